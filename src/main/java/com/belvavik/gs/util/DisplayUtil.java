/*
 * Converts dp to pixels and reads screen width and height from the Context's resources. The
 * singleton also holds one DisplayMetrics object for callers to fill and read.
 */
package com.belvavik.gs.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸换算与屏幕宽高.
 */
public class DisplayUtil {

    private static DisplayUtil instance;

    /** 共享的屏幕参数, 由调用者填充 (getWindowManager().getDefaultDisplay().getMetrics(...)) 后读取 */
    private final DisplayMetrics displayMetrics = new DisplayMetrics();

    public static synchronized DisplayUtil getInstance() {
        if (instance == null) {
            instance = new DisplayUtil();
        }
        return instance;
    }

    public DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    /** dp 转 px, 四舍五入 */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 is 27.5 + 0.5 = 28
        // px.
        return (int) (dpValue * scale + 0.5f);
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenWidthctx(Context context) {
        // Returns the same value as getScreenWidth.
        return getScreenWidth(context);
    }

    public int getScreenHeightctx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
