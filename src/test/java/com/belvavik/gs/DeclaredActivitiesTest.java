package com.belvavik.gs;

import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Every Activity the manifest declares starts with its layout and resources (whatever extras it also expects). */
public class DeclaredActivitiesTest extends AppTestBase {

    @Test
    public void everyDeclaredActivityInflates() throws Exception {
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> broken = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(android.app.Activity.class)).setup();
            } catch (Throwable t) {
                for (Throwable c = t; c != null; c = c.getCause()) {
                    if (c instanceof Resources.NotFoundException || c instanceof InflateException
                            || c instanceof ClassCastException || c instanceof ClassNotFoundException) {
                        broken.add(info.name + ": " + c);
                        break;
                    }
                }
            }
        }
        assertTrue(activities.length + " declared; broken: " + broken, broken.isEmpty());
    }
}
