package com.belvavik.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The start: SplashActivity decides, MainActivity shows the Home tab with the server's feed. */
public class StartTest extends AppTestBase {

    @Test
    public void startShowsHomeTabWithServerFeed() throws Exception {
        MainActivity main = startFromSplash();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        final RecyclerView list = home.getView().findViewById(com.interheart.meiwy.R.id.recyclerView);
        // category names and the group-buy goods come from the server's seed data
        waitFor(() -> screenText(list).contains("食品生鲜") && screenText(list).contains("¥29.9"));
        assertTrue(home.isVisible());
    }

    @Test
    public void storedUserIsLoggedInAgainAtStart() throws Exception {
        storeSeededUser();
        assertNotNull(startFromSplash());
        SignInfo user = Util.getCurrentUser();
        assertEquals(1, user.getUid());
        assertEquals("T10001", user.getInviteCode());
    }

    @Test
    public void noNetworkStillReachesMain() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(context.getString(com.interheart.meiwy.R.string.neterror), ShadowToast.getTextOfLatestToast());
    }
}
