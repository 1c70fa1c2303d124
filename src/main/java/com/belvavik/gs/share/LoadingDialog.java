/*
 * A plain Dialog that shows the app's loading layout as its content; the two-argument constructor
 * applies the platform Theme_Panel style whatever theme is passed.
 */
package com.belvavik.gs.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.interheart.meiwy.R;

public class LoadingDialog extends Dialog {

    /**控件：加载图片*/
    private ImageView loadingImage;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, android.R.style.Theme_Panel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent, so its root layout parameters are not applied
        // against a container.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.loading,null));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
