/*
 * Drives the app's start path under Robolectric against the test server. The tests cover the Home
 * tab's feed in MainActivity, logging a stored member in again, the no-network and
 * denied-permission branches, and the number of Home tabs after the activity is recreated. Each
 * test builds its own activities and reads their results from Robolectric shadows, the latest
 * toast and the static current user in Util. storeSeededUser has to run before the splash is built
 * so that the splash finds a member to log in.
 */
package com.belvavik.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The start: SplashActivity decides, MainActivity shows the Home tab with the server's feed. */
public class StartTest extends AppTestBase {

    @Test
    public void startShowsHomeTabWithServerFeed() throws Exception {
        MainActivity main = startFromSplash();
        // Index 0 assumes the Home fragment is the first one the manager holds after start, and
        // the cast throws if another fragment comes first.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        final RecyclerView list = home.getView().findViewById(com.interheart.meiwy.R.id.recyclerView);
        // category names and the group-buy goods come from the server's seed data
        waitFor(() -> screenText(list).contains("食品生鲜") && screenText(list).contains("¥29.9"));
        // Visibility is checked only after the feed has arrived, so a Home fragment that was added
        // but hidden fails here.
        assertTrue(home.isVisible());
    }

    @Test
    public void storedUserIsLoggedInAgainAtStart() throws Exception {
        // The member must be stored before the splash runs, because the login happens during start
        // and not later.
        storeSeededUser();
        assertNotNull(startFromSplash());
        SignInfo user = Util.getCurrentUser();
        // uid 1 and invite code T10001 must match what storeSeededUser stored, which shows the
        // user was refreshed at start and not left empty.
        assertEquals(1, user.getUid());
        assertEquals("T10001", user.getInviteCode());
    }

    @Test
    public void noNetworkStillReachesMain() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the ConnectivityManager reports no connection, which sends
        // the splash down its offline branch.
        shadowOf(cm).setActiveNetworkInfo(null);
        // setup() runs create, start and resume, so the splash has already decided and queued its
        // next activity when get() returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The toast is compared with the string resource rather than a literal, so the test
        // follows whatever that resource holds.
        assertEquals(context.getString(com.interheart.meiwy.R.string.neterror), ShadowToast.getTextOfLatestToast());
    }

    /** A member who denies the permission asked at start is logged in again and reaches the home screen. */
    @Test
    public void deniedPermissionStillLogsInAndReachesMain() throws Exception {
        storeSeededUser();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The request recorded by requestPermissions supplies the request code and permission
        // names that the callback below must get back.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // the permission dialog is the first screen started; the user answers "deny"
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        // One result per requested permission, all denied; the array length has to match
        // requestedPermissions, as it does when the framework delivers the answer.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // The callback is called by hand, as the framework would call it after the dialog closes.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // A one-element array lets the lambda keep the intent it found, since a captured local
        // must be effectively final.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the value is kept on the first
        // successful poll; the permission intent was already taken on the line above.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("T10001", Util.getCurrentUser().getInviteCode());
    }

    /** After the screen is turned, the Home tab shows once, not twice over itself. */
    @Test
    public void turnedMainShowsOneHomeTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting before recreate means the activity is rebuilt after its first round of requests
        // and not in the middle of one.
        waitForRequests();
        // recreate destroys the activity and builds it again from saved state, so the fragment
        // manager restores the fragments it held; if the new instance also added a fresh Home
        // fragment, two would be counted.
        controller.recreate();
        waitForRequests();
        int shown = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            // Only visible Home fragments count, so a restored copy that is kept hidden does not
            // fail the test.
            if (fragment instanceof HomeFragment && fragment.isVisible()) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}
