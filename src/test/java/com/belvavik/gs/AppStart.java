/*
 * Starts the app from the splash and waits until the Home list has an adapter and at least one
 * laid-out child, since its rows come from the server. It then prints the text of the MainActivity
 * window and draws the decor view into an ARGB bitmap the size of the window. The NATIVE graphics
 * mode lets Robolectric's Canvas draw real pixels.
 */
package com.belvavik.gs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the shop server replacement, points the app at
 * it, launches SplashActivity, allows its permission request, runs until MainActivity shows the Home tab, then
 * prints the text on the screen and writes target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = startFromSplash();
        final RecyclerView list = main.findViewById(com.interheart.meiwy.R.id.recyclerView);
        // Waits for a laid-out row, not only an adapter, so that the printed text and the picture
        // include the list.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        View root = main.getWindow().getDecorView();
        System.out.println("=== " + main.getClass().getSimpleName() + " (server " + server.url() + ") ===");
        System.out.print(screenText(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
