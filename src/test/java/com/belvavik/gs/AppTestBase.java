/*
 * Gives every Robolectric test a fresh shop server and fresh app state, along with the shared
 * tools the tests drive the app with. startServer resets two pieces of static state that would
 * leak between tests, starts the server and writes its URL into the host preference before any
 * screen reads the host. stopServer drains the app's requests and then stops the server. Answers
 * arrive on OkHttp threads and post back to the paused main looper, so every wait goes through
 * waitFor, which idles the looper and polls a condition. The other helpers drive screens (tap,
 * next, open, clickRow), read them (screenText, rowCount, childWith) or call the server directly
 * (api, ok, state).
 */
package com.belvavik.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.shoppingcart.PrePayActivity;
import com.belvavik.gs.user.MyInvoiceActivity;
import com.belvavik.gs.util.SharePrefenceUtil;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.api.HostConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

/**
 * Starts the shop server replacement in-process, points the app at it through the host_setting preference (as a
 * user's setting would), and drives the main looper while the app's requests run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    /**
     * Replaced in every test's startServer. Tests read its url() rather than fixing a port, and
     * its sentCode for the codes it sent.
     */
    protected ShopServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's debounce flag is static and re-armed by a runnable posted to the view; a test that ended before
        // it ran must not take the next test's taps.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so it is set with a null target. True lets the first tap of this
        // test through.
        enabled.setBoolean(null, true);
        // Screens of earlier tests are never destroyed and stay subscribed: each test gets a fresh default EventBus.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static instance cleared, the next EventBus.getDefault() builds a new bus with
        // no subscribers.
        bus.set(null, null);
        server = ShopServer.start(0);
        context = RuntimeEnvironment.getApplication();
        // The URL must be stored under HostConfig.HOST_SET before HostConfig.getHost reads it. The
        // app's requests then go to this server.
        SharePrefenceUtil.setValue(context, HostConfig.HOST_SET, server.url());
        HostConfig.getHost(context);
    }

    @After
    public void stopServer() throws Exception {
        // Requests still under way answer on the main looper: let them end in this test, not in the next one's setup.
        // ButterKnife takes the next click only after a posted runnable has run; the last idle runs it.
        waitForRequests();
        // Stopped only after waitForRequests, so no answer is still being handled when the server
        // goes away.
        server.stop();
    }

    /** Runs the main looper until no request of the app is under way and each answer has been handled. */
    public static void waitForRequests() throws Exception {
        java.lang.reflect.Field client = com.belvavik.gs.util.api.ApiAdapter.class.getDeclaredField("client");
        client.setAccessible(true);
        // Reads the static OkHttpClient that ApiAdapter keeps. A null client means no request has
        // been made yet, and the wait ends at once.
        final okhttp3.OkHttpClient http = (okhttp3.OkHttpClient) client.get(null);
        // runningCallsCount counts calls still under way. Each idle inside waitFor also runs the
        // answers that finished calls have posted.
        waitFor(() -> http == null || http.dispatcher().runningCallsCount() == 0);
    }

    /** Stores the server's seeded member (13800000000 / 123456) as LoginActivity does after logging in. */
    public static SignInfo storeSeededUser() {
        SignInfo user = new SignInfo();
        // uid 1 and the MD5 of 123456 match the server's seeded member. save() stores it where
        // Util.getCurrentUser finds it.
        user.setUid(1);
        user.setMobile("13800000000");
        user.setPassword(Util.Md5("123456"));
        user.save();
        return user;
    }

    /** Runs the main looper until the condition holds (requests answer on OkHttp's threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The 15-second deadline is measured on the wall clock, because answers come from real
        // threads. The condition is checked after each idle, so a condition that is already true
        // returns after a single idle.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Pauses 10 ms between rounds so that OkHttp's threads can post their answers.
            Thread.sleep(10);
        }
    }

    /** Answers the permission dialog the way a user who taps "allow" would. */
    public static void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // An activity that asked for no permission is left as it is.
        if (request == null) {
            return;
        }
        // Grants the permissions to the application first, so later checks pass. Then the
        // activity's callback gets the same request code and an all-granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Launches SplashActivity, answers its permission request and returns the MainActivity it starts. */
    public static MainActivity startFromSplash() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        grantRequestedPermissions(splash);
        final Intent[] next = new Intent[1];
        // The started intent is polled because the splash may start MainActivity only after its
        // posted work has run. The one-element array carries the intent out of the lambda, which
        // can only capture effectively final locals.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Builds MainActivity with the splash's own intent, so whatever the splash put in it
        // reaches the screen.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** The visible text on the screen, one view a line, in layout order. */
    public static String screenText(View view) {
        StringBuilder text = new StringBuilder();
        // A view that is not VISIBLE is skipped together with its children. The walk is depth
        // first, so lines follow the view tree's order.
        if (view.getVisibility() == View.VISIBLE) {
            // Any TextView subclass counts, including buttons and edit texts. Views with empty
            // text add no line.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                text.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    text.append(screenText(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return text.toString();
    }

    /** Taps the list row (the child of a RecyclerView) that shows the given text. */
    public static void clickRow(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches text that contains the given text,
        // ignoring case. The first match is used, and get(0) throws when nothing matches.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs to the direct child of the RecyclerView, because a row's click listener sits on
        // the row itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** The adapter's rows a list shows (a SuperRecyclerView puts a hidden refresh-header row before them, as the library does). */
    public static int rowCount(RecyclerView list) {
        int count = list.getAdapter().getItemCount();
        // For example, a SuperRecyclerView whose adapter reports 14 items shows 13 rows.
        return list instanceof com.superrecycleview.superlibrary.recycleview.SuperRecyclerView ? count - 1 : count;
    }

    /** Calls the shop server as the app does: POSTs the Request {"data": data} to the path; returns the answer's envelope. */
    protected JsonObject api(String path, String data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/" + path).openConnection();
        // setDoOutput(true) turns the request into a POST. The data must already be JSON text,
        // because it is wrapped unchanged inside the envelope.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so only successful answers reach the
        // parser.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** The envelope's data, asserting that the call succeeded (code 0). */
    protected static JsonElement ok(JsonObject envelope) {
        // The whole envelope is the failure message, so a refused call shows what the server
        // answered. Comparing the code as a string accepts both the number 0 and the string "0".
        assertEquals(envelope.toString(), "0", envelope.get("code").getAsString());
        return envelope.get("data");
    }

    /** A list of the server's state, read from the server as it holds it (empty when absent). */
    protected JsonArray state(String key) throws Exception {
        // Reads the private db field by reflection. The array returned is the server's own object,
        // so changes made to it alter what the server answers later.
        Field field = ShopServer.class.getDeclaredField("db");
        field.setAccessible(true);
        JsonObject db = (JsonObject) field.get(server);
        // A missing key gives a new empty array, which is not part of the server's state.
        return db.has(key) ? db.getAsJsonArray(key) : new JsonArray();
    }

    /**
     * A user's tap, which a click listener takes: on the view, or on the list row holding it when the view itself takes
     * no taps. Then the main looper runs, as between two real taps (ButterKnife takes the next click from a posted runnable).
     */
    protected static void tap(View view) {
        assertNotNull(view);
        View target = view;
        // Climbs to the nearest ancestor with a click listener but stops at a direct child of a
        // RecyclerView, so a tap inside a row lands on that row at most.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View
                && !(target.getParent() instanceof RecyclerView)) {
            target = (View) target.getParent();
        }
        // performClick returns true only when a listener ran, so a tap that nothing takes fails
        // here.
        assertTrue(target.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the invoice titles from the confirm-order screen's invoice entry, picks the title and hands it back. */
    protected static MyInvoiceActivity pickInvoiceTitle(PrePayActivity prePay, String title) throws Exception {
        tap(prePay.findViewById(com.interheart.meiwy.R.id.tv_ticket));
        Intent pickIntent = shadowOf(prePay).getNextStartedActivity();
        // The pick screen is built from the very intent prePay started, so any extras prePay set
        // reach it.
        MyInvoiceActivity pick = Robolectric.buildActivity(MyInvoiceActivity.class, pickIntent).setup().get();
        RecyclerView titles = pick.findViewById(com.interheart.meiwy.R.id.rcy_view);
        // Waits for the titles to arrive in the list.
        waitFor(() -> screenText(titles).contains(title));
        tap(childWith(titles, title));
        // Delivers the pick screen's result code and intent to prePay with the original request
        // intent, since no activity stack does this.
        shadowOf(prePay).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        return pick;
    }

    /** The screen the intent starts, checked to be of the class, built and set up. */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertNotNull("no screen was started", intent);
        // Checks the class before building, so a tap that started the wrong screen fails with both
        // class names.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen the activity started last, checked to be of the class, built and set up. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the queue. Each started screen can be opened
        // once, and a second next for the same tap fails as "no screen was started".
        return open(cls, shadowOf(from).getNextStartedActivity());
    }

    /** The list's row (a child) whose text contains the given text. */
    protected static View childWith(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // The text must sit within one view's line, because screenText joins views with
            // newlines. The first matching row wins.
            if (screenText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in:\n" + screenText(list));
    }
}
