/*
 * Static helpers used across screens: short toasts, the logged-in user and search history kept
 * through LitePal, slide animations between activities, MD5 hex strings, hiding the soft keyboard,
 * reading versionName, and building OSS image-processing addresses and a full HTML page for a
 * WebView. The methods share no state; the user lookups read whatever SignInfo rows are stored at
 * the time of the call.
 */
package com.belvavik.gs.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.belvavik.gs.bean.SearchHisBean;
import com.belvavik.gs.bean.SignInfo;
import com.interheart.meiwy.R;

import org.litepal.crud.DataSupport;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * 公共工具: 提示、当前登录用户 (LitePal 保存的 SignInfo)、页面切换动画、MD5、输入法、版本号、阿里云图片处理参数等.
 */
public class Util {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** 本地保存的登录用户 (只保存一个), 未登录时为 null */
    public static SignInfo getCurrentUser() {
        // If more than one row were stored, only the first found would be returned.
        return DataSupport.findFirst(SignInfo.class);
    }

    /** 本地保存的、用户 id 为 uid 的登录信息, 没有时为 null */
    public static SignInfo getUserById(int uid) {
        // The id is compared as text against the memId column; with duplicate rows the first one
        // wins.
        List<SignInfo> list = DataSupport.where("memId = ?", String.valueOf(uid)).find(SignInfo.class);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** 退出登录: 删除本地保存的登录信息 */
    public static void deleteUser() {
        // Deletes every stored SignInfo row one at a time.
        for (SignInfo info : DataSupport.findAll(SignInfo.class)) {
            info.delete();
        }
    }

    /** 当前用户所属店铺 id, 未登录时为 null */
    public static String getShopID() {
        SignInfo user = getCurrentUser();
        return user == null ? null : user.getShopId();
    }

    /** 搜索历史中关键字为 name 的一条, 没有时为 null */
    public static SearchHisBean getSearchByName(String name) {
        // Exact match on the name column; "" and a differently cased word do not match.
        List<SearchHisBean> list = DataSupport.where("name = ?", name).find(SearchHisBean.class);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** 打开新页面的动画: 新页面从右侧滑入 (在 startActivity 之后调用) */
    public static void changeViewInAnim(Activity activity) {
        // overridePendingTransition only affects a transition that has already been started, which
        // is why the call order matters.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /** 关闭页面的动画: 当前页面向右滑出 (在 finish 之后调用) */
    public static void changeViewOutAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /** 字符串 (UTF-8) 的 MD5, 32 位小写十六进制 */
    public static String Md5(String str) {
        try {
            // Hashing UTF-8 bytes keeps the result the same on every device whatever its default
            // charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0 to 255, so -1 is written as "ff"
                // and each byte always gives two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is always provided on Android, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /** 收起软键盘 */
    public static void closeInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view the decor view still has the window token the input manager
            // needs.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 应用的 versionName, 取不到时为 "" */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName is reported as "", the same as a missing package.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 阿里云 OSS 缩略图: 等比缩放到 width x height 以内 */
    public static String getAliImageSmall(String url, int width, int height) {
        // Example: ("a.jpg", 200, 100) gives
        // "a.jpg?x-oss-process=image/resize,m_lfit,w_200,h_100".
        return aliProcess(url, "image/resize,m_lfit,w_" + width + ",h_" + height);
    }

    /** 阿里云 OSS 缩略图: 等比缩放后居中裁剪为 width x height */
    public static String getAliImageFillSmall(String url, int width, int height) {
        return aliProcess(url, "image/resize,m_fill,w_" + width + ",h_" + height);
    }

    /** 商品详情 HTML 包成完整页面, 图片宽度不超过屏幕 */
    public static String getImgContent(String content) {
        // The content is inserted as given, with no escaping.
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>"
                + "<style>img{max-width:100% !important;height:auto !important;}</style>"
                + "</head><body>" + content + "</body></html>";
    }

    private static String aliProcess(String url, String process) {
        if (TextUtils.isEmpty(url)) {
            // Null or "" is returned as it is, without a processing parameter.
            return url;
        }
        // Uses "&" when the address already has a query, so "a.jpg?t=1" becomes
        // "a.jpg?t=1&x-oss-process=...".
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=" + process;
    }
}
