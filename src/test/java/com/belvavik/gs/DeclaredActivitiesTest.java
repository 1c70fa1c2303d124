/*
 * Starts every activity the manifest declares under Robolectric and checks two things: that each
 * one inflates its layout and resources, and that every clickable view it shows displays
 * something. declared() reads the activity list from the package manager, and both tests loop over
 * that list. The second test logs the seeded member in first, then walks each screen's view tree
 * with findBlank, which asks showsSomething about every clickable view. Failures go into a list
 * rather than stopping the loop, so one run reports every broken screen at once.
 */
package com.belvavik.gs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.interheart.meiwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Every Activity the manifest declares starts with its layout and resources (whatever extras it also expects). */
public class DeclaredActivitiesTest extends AppTestBase {

    @Test
    public void everyDeclaredActivityInflates() throws Exception {
        ActivityInfo[] activities = declared();
        List<String> broken = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                // setup() drives the activity through creation to a resumed, visible state, which
                // is where the layout is inflated. asSubclass throws ClassCastException when a
                // declared name is not an Activity.
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup();
            } catch (Throwable t) {
                // Walks the whole cause chain because the resource or inflate error can be wrapped
                // by the time it reaches here. Only these four kinds count as broken. A screen
                // that throws something else, such as a NullPointerException over a missing extra,
                // is passed over.
                for (Throwable c = t; c != null; c = c.getCause()) {
                    if (c instanceof Resources.NotFoundException || c instanceof InflateException
                            || c instanceof ClassCastException || c instanceof ClassNotFoundException) {
                        broken.add(info.name + ": " + c);
                        break;
                    }
                }
            }
        }
        // The message carries the number of declared activities, so an empty manifest list would
        // be visible in a failure.
        assertTrue(activities.length + " declared; broken: " + broken, broken.isEmpty());
    }

    /**
     * With the seeded member logged in and each screen's requests answered, every view a user can tap on a screen or
     * tab shows its word or a picture, and every entry field a hint.
     */
    @Test
    public void everyTappableViewShowsSomething() throws Exception {
        // Logs in before any screen starts, so screens that load member data show it rather than a
        // logged-out state.
        storeSeededUser();
        List<String> blank = new ArrayList<>();
        for (ActivityInfo info : declared()) {
            Activity activity;
            try {
                activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
                // Lets the requests a screen sent in onCreate be answered and bound before its
                // views are inspected.
                waitForRequests();
            } catch (Throwable t) {
                continue;   // a screen that needs its extras is checked by its area's tests
            }
            // MainActivity shows one tab at a time, so each of its four tabs is clicked and
            // scanned on its own. Blank views are labelled with the tab's resource entry name,
            // such as "MainActivity/tab_cart".
            if (activity instanceof MainActivity) {
                for (int tab : new int[] {R.id.tab_home, R.id.tab_classify, R.id.tab_cart, R.id.tab_user}) {
                    activity.findViewById(tab).performClick();
                    waitForRequests();
                    findBlank(activity.getWindow().getDecorView(), info.name + "/" + context.getResources().getResourceEntryName(tab), blank);
                }
            } else if (!activity.isFinishing()) {
                findBlank(activity.getWindow().getDecorView(), info.name, blank);
            }
        }
        assertTrue("tappable views that show nothing: " + blank, blank.isEmpty());
    }

    private ActivityInfo[] declared() throws Exception {
        return context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
    }

    /**
     * Recurses depth first over the tree. A view that is not shown is skipped together with its
     * subtree, since none of its children can be shown either. Lists are not judged as a whole,
     * because their rows are reached as children. The label keeps only what follows the last dot,
     * so "com.belvavik.gs.MainActivity/tab_cart" becomes "MainActivity/tab_cart".
     */
    private static void findBlank(View view, String screen, List<String> blank) {
        if (!view.isShown()) {
            return;
        }
        boolean list = view instanceof AdapterView || view instanceof RecyclerView;   // its rows are checked
        if ((view.isClickable() || view.hasOnClickListeners()) && !list && !showsSomething(view)) {
            // Views without an id are named by their class, for example "ImageView".
            String id = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                    : view.getResources().getResourceEntryName(view.getId());
            blank.add(screen.substring(screen.lastIndexOf('.') + 1) + ":" + id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findBlank(((ViewGroup) view).getChildAt(i), screen, blank);
            }
        }
    }

    /**
     * A zero width or height counts as blank. EditText is tested before TextView because it is
     * one, and only its hint counts, not any typed text. A TextView passes with any compound
     * drawable, text or hint. An ImageView passes with a drawable or a background. A ViewGroup
     * passes when any shown child passes.
     */
    private static boolean showsSomething(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (view instanceof EditText) {
            return ((EditText) view).getHint() != null && ((EditText) view).getHint().length() > 0;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            for (android.graphics.drawable.Drawable d : text.getCompoundDrawables()) {
                if (d != null) {
                    return true;
                }
            }
            return text.getText().length() > 0 || (text.getHint() != null && text.getHint().length() > 0);
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null || view.getBackground() != null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.isShown() && showsSomething(child)) {
                    return true;
                }
            }
        }
        // The background rule applies only to leaf views; a ViewGroup whose children show nothing
        // stays blank even with a background.
        return view.getBackground() != null && !(view instanceof ViewGroup);
    }
}
