/*
 * Small working replacement of LitePal 1.x (org.litepal) written for this project from its callers:
 * MyApplication, bean/SignInfo, bean/CityBean, bean/SearchHisBean, SearchActivity, util/Util.
 * It stores the models in one SQLite database ("litepal.db") through android.database.sqlite.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePal {
    private static Context context;
    private static SQLiteOpenHelper helper;

    /** Keeps the application context; the database is opened on first use. */
    public static synchronized void initialize(Context context) {
        LitePal.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new application (as each Robolectric test has) opens its own database file.
        helper = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            // Tables are created by the models on first use, so the helper itself creates none.
            helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
