/*
 * Static helpers for screens: money formatting, card-number grouping and masking in a TextView,
 * phone and ID-number checks, a sort icon, status-bar styling per Android version and a bracketed
 * tax sum. None keeps state; setScreamColor and isLightColor alone are instance methods, so they
 * need a PublicUtil object.
 */
package com.belvavik.gs.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.ColorUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.interheart.meiwy.R;

import java.util.regex.Pattern;

public class PublicUtil {

    public static final String SM_NOTIFY = "验证码已发送，5分钟内有效";

    //设置公司品牌logo，请求p端code
    public static final int REQUEST_P_LOGO = 100;
    //设置公司品牌logo，请求f端code
    public static final int REQUEST_F_LOGO = 101;
    //设置公司品牌logo，请求b端code
    public static final int REQUEST_B_LOGO = 102;

    /**
     * Truncates to int, then divides as integers: 2500.7f gives 2500/1000 = 2, plus 2, so 4.0. Any
     * score from 0 up to but not including 1000 gives 2.0.
     */
    public static double getService(float serviceScore) {
        return (int) serviceScore / 1000 + 2;
    }

    public static String formatPoint2(double money) {
        return String.format("%.2f", money);
    }

    public static String formatPoint2(String money) {
        // Null or empty input gives "0.00". Text that Double.valueOf cannot parse, such as "abc",
        // comes back unchanged.
        if (TextUtils.isEmpty(money))
            return "0.00";
        Double db = null;
        try {
            db = Double.valueOf(money);
            return String.format("%.2f", db);
        } catch (Exception e) {
            return money;
        }
    }

    /**
     * 筛选项右边的图标
     *
     * @param context
     * @param tv
     * @param type
     */
    public static void setPriceTypeRightDrawable(Context context, TextView tv, int type) {
        Drawable drawable_right;
        if (type == 1) {
            drawable_right = context.getResources().getDrawable(R.drawable.rank_up);
        } else if (type == 2) {
            drawable_right = context.getResources().getDrawable(R.drawable.rank_down);
        } else if (type == 3) {
            drawable_right = context.getResources().getDrawable(R.drawable.rank_none);
        } else {
            drawable_right = context.getResources().getDrawable(R.drawable.rank_none);
        }
        // 这一步必须要做,否则不会显示.
        drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
        // setCompoundDrawables uses the bounds set above. This call also clears any left, top or
        // bottom icon on the view.
        tv.setCompoundDrawables(null, null, drawable_right, null);
    }

    /**
     * 银行卡信息设置
     *
     * @param bankcard_et
     * @param initText
     */
    public static void showBankCardNumberByAsterisk(TextView bankcard_et, String initText) {
        initText = initText.replace(" ", "");

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < initText.length(); i++) {
            // True only for the last four indexes, so a string of four or fewer characters is not
            // masked. Spaces are stripped first, and initText must not be null.
            if (i > (initText.length() - 5)) {
                sb.append(initText.charAt(i));
            } else {
                sb.append("*");
            }
            // No space follows the last character: "6222021234567890" becomes "**** **** ****
            // 7890".
            if (i % 4 == 3 && i != initText.length() - 1) {
                sb.append(" ");
            }
        }
        // setText runs only when the text changes, so repeat calls with the same input leave the
        // view alone.
        if (!bankcard_et.getText().toString().equals(sb.toString())) {
            bankcard_et.setText("" + sb.toString());
        }
    }

    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles))
            return false;
        // Exactly 11 digits, the first 1 and the second 2-9. matches() needs the whole string to
        // fit, so spaces or a leading +86 fail.
        return mobiles.matches("[1][23456789]\\d{9}");
    }

    //使用正则表达式判断是否符合身份证号
    public static boolean isIdCardRight(String idCard) {
        // Two shapes: 15 digits, or 18 characters ending in a digit or X/x. Month and day are
        // checked only by range, not against the calendar.
        String rgex = "^(^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$)|(^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}[Xx])$)$";
        if (!Pattern.compile(rgex).matcher(idCard).matches())
            return false;
        int a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q;
        // Only 18-character input gets past here: for a 15-digit match, substring(15, 16) throws
        // and the catch returns false.
        try {
            a = Integer.valueOf(idCard.substring(0, 1));
            b = Integer.valueOf(idCard.substring(1, 2));
            c = Integer.valueOf(idCard.substring(2, 3));
            d = Integer.valueOf(idCard.substring(3, 4));
            e = Integer.valueOf(idCard.substring(4, 5));
            f = Integer.valueOf(idCard.substring(5, 6));
            g = Integer.valueOf(idCard.substring(6, 7));
            h = Integer.valueOf(idCard.substring(7, 8));
            i = Integer.valueOf(idCard.substring(8, 9));
            j = Integer.valueOf(idCard.substring(9, 10));
            k = Integer.valueOf(idCard.substring(10, 11));
            l = Integer.valueOf(idCard.substring(11, 12));
            m = Integer.valueOf(idCard.substring(12, 13));
            n = Integer.valueOf(idCard.substring(13, 14));
            o = Integer.valueOf(idCard.substring(14, 15));
            p = Integer.valueOf(idCard.substring(15, 16));
            q = Integer.valueOf(idCard.substring(16, 17));
        } catch (Exception execption) {
            return false;
        }
        //前17位加权求和后对11取余，余数与校验码一一对应
        String value = null;
        String lastCode = idCard.substring(17, 18);
        // Weighted sum of the 17 digits mod 11. For example, 12345678901234567 sums to 368, 368 %
        // 11 = 5, and case 5 expects "7". The remainder is always 0-10, so value is always set.
        int c2 = (a * 7 + b * 9 + c * 10 + d * 5 + e * 8 + f * 4 + g * 2 + h * 1 + i * 6 + j * 3 + k * 7 + l * 9 + m * 10 + n * 5 + o * 8 + p * 4 + q * 2) % 11;
        switch (c2) {
            case 0:
                value = "1";
                break;
            case 1:
                value = "0";
                break;
            case 2:
                value = "X";
                break;
            case 3:
                value = "9";
                break;
            case 4:
                value = "8";
                break;
            case 5:
                value = "7";
                break;
            case 6:
                value = "6";
                break;
            case 7:
                value = "5";
                break;
            case 8:
                value = "4";
                break;
            case 9:
                value = "3";
                break;
            case 10:
                value = "2";
                break;
        }
        // Upper-casing lets a trailing x match X.
        if (!value.equals(lastCode.toUpperCase())) {
            return false;
        }
        return true;
    }

    public static void setStatusBarFullTransparent(Activity activity) {
        // The layout flags let content draw under the bar, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is required for setStatusBarColor to apply. API 19-20 can only go translucent, and below
        // 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {//5.0 及以上
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {//4.4到5.0
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //设置状态栏颜色
    public void setScreamColor(Activity activity, String color) {
        // parseColor throws IllegalArgumentException on strings it does not recognise, on any API
        // level, because it runs before the version check.
        int backgroundColor = Color.parseColor(color);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so older devices keep their bar color.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(backgroundColor);
            // setSystemUiVisibility replaces all flags, so this undoes the layout flags of
            // setStatusBarFullTransparent. Light backgrounds get dark icons.
            if (isLightColor(backgroundColor)) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(0);//View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
    }

    /**
     * 根据颜色值判断是不是亮色。
     *
     * @param color color
     * @return true 亮色，false，非亮色。
     */
    private boolean isLightColor(@ColorInt int color) {
        // Luminance runs from 0 (black) to 1 (white). Mid grey #808080 is about 0.22, so it counts
        // as dark.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * 在EditText里显示银行卡信息
     *
     * @param bankcard_et
     * @param initText
     */
    public static void showBankCardNumber(TextView bankcard_et, String initText) {
        initText = initText.replace(" ", "");

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < initText.length(); i++) {
            sb.append(initText.charAt(i));
            // Spaces are stripped first: "622202123456789" becomes "6222 0212 3456 789".
            if (i % 4 == 3 && i != initText.length() - 1) {
                sb.append(" ");
            }
        }
        if (!bankcard_et.getText().toString().equals(sb.toString())) {
            bankcard_et.setText("" + sb.toString());
            // Puts the cursor at the end after the text is replaced.
            if (bankcard_et instanceof EditText)
                ((EditText) bankcard_et).setSelection(bankcard_et.getText().toString().length());
        }
    }

    /**
     * Tax on the part above 5000, in seven brackets from 3% to 45%. Each constant is the tax of
     * the lower brackets (90 = 3000 x 3%, 990 = 90 + 9000 x 10%, up to 20840). Example: 10000
     * gives 2000 x 0.1 + 90 = 290. Amounts up to 5000, negatives and NaN give 0.
     */
    public static float getTax_new(float amount) {
        float taxAmount = 0.00f;
        if (amount <= 5000) {
            taxAmount = 0;
        } else if (amount <= 8000) {
            taxAmount = (amount - 5000) * 0.03f;
        } else if (amount <= 17000) {
            taxAmount = (amount - 8000) * 0.1f + 90;
        } else if (amount <= 30000) {
            taxAmount = (amount - 17000) * 0.2f + 990;
        } else if (amount <= 40000) {
            taxAmount = (amount - 30000) * 0.25f + 3590;
        } else if (amount <= 60000) {
            taxAmount = (amount - 40000) * 0.3f + 6090;
        } else if (amount <= 85000) {
            taxAmount = (amount - 60000) * 0.35f + 12090;
        } else if (amount > 85000) {
            taxAmount = (amount - 85000) * 0.45f + 20840;
        }
        return taxAmount;
    }

}
