/*
 * Starts a share either directly on one chosen channel or through a picker dialog offering WeChat
 * friends and Moments. shareWebPage builds a webpage config for the channel, checks that the
 * target client is installed, then hands a matching policy and that config to ShareManager.
 * showShareDialog builds both WeChat configs and passes them with their policies to
 * ShareDialog.Builder.
 */
package com.belvavik.gs.share;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.interheart.meiwy.R;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.api.HostConfig;

/**
 * 用于App分享的主入口
 */
public class ShareHelper {

    /**
     * 分享网页
     * @param imgUrl 用于分享显示的图片地址
     * @param title 分享的标题
     * @param text 分享的内容
     * @param targetUrl 分享的跳转地址
     * @param channel 分享渠道（微信好友{1}、微信朋友圈{2}、分享到QQ{3}、分享到QQ空间{4}）
     */
    public static void shareWebPage(final Activity activity, String imgUrl, String title, String text,  String targetUrl , final int channel){

        // The image is requested at 150 by 150; if the resulting URL is empty the launcher icon
        // resource is shared instead.
        ShareConfig.ShareImage image = new ShareConfig.ShareImage().setUrl(Util.getAliImageFillSmall(imgUrl,150,150));
        if(TextUtils.isEmpty(image.url)) image.setResId(R.mipmap.ic_launcher);

        ShareConfig shareConfig = null;
        // Channels 1 to 4 map to WeChat, Moments, QQ and QQ Zone; any other value leaves the
        // config null.
        if(channel == 1){
            shareConfig = WXShareConfig.createInstance(activity, WXShareConfig.ContentType.WEBPAGE, title, text, targetUrl, image);
        }else if(channel == 2){
            shareConfig = CircleShareConfig.createInstance(activity,CircleShareConfig.ContentType.WEBPAGE, title, text, targetUrl, image);
        }else if(channel == 3){
            shareConfig = QQShareConfig.createInstance(activity, QQShareConfig.ContentType.WEBPAGE, title, text, targetUrl, image);
        }else if(channel == 4){
            shareConfig = QZoneShareConfig.createInstance(activity, QZoneShareConfig.ContentType.WEBPAGE, title, text, targetUrl, image);
        }

        // Unknown channels end here silently, with no toast.
        if(shareConfig == null){
            return;
        }

        // Installation is checked against the config's platform type, so a missing client shows a
        // toast and nothing is shared.
        if (PlatformChecker.getInstance().isInstalled(activity, shareConfig.platformType)) {
            if(channel == 1){
                // The policies here get a null callback, so the caller is not told how the share
                // ends.
                WXShareHandler handler = new WXShareHandler(activity, null);
                ShareManager.getInstance().share(handler, shareConfig);
            }else if(channel == 2){
                CircleSharePolicy circle = new CircleSharePolicy(activity, null);
                ShareManager.getInstance().share(circle, shareConfig);
            }else if(channel == 3){
                QQSharePolicy qq = new QQSharePolicy(activity, null);
                ShareManager.getInstance().share(qq, shareConfig);
            }else if(channel == 4){
                QZoneSharePolicy q = new QZoneSharePolicy(activity, null);
                ShareManager.getInstance().share(q, shareConfig);
            }
        }else{
            Toast.makeText(activity,"该客户端尚未安装",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 显示分享的dialog对话框
     * @param activity  当前界面
     * @param imgUrl    分享的图片地址
     * @param title     分享的标题
     * @param text      分享的内容
     * @param targetUrl 分享的跳转地址
     */
    public static void showShareDialog(final FragmentActivity activity, String imgUrl, String title, String text, String targetUrl, ShareCallback callback, ShareDialog.OnItemPickedListener itemPickedListener) {

        ShareConfig.ShareImage image = new ShareConfig.ShareImage();
        // Unlike shareWebPage, the icon fallback is chosen from the raw imgUrl before any
        // resizing.
        if (TextUtils.isEmpty(imgUrl)) image.setResId(R.mipmap.ic_launcher);
        else image.setUrl(Util.getAliImageFillSmall(imgUrl,150,150));

        // An empty target URL falls back to HostConfig.HOST so the webpage share still has a link.
        if(TextUtils.isEmpty(targetUrl)) targetUrl = HostConfig.HOST;

        WXShareConfig wxConfig = WXShareConfig.createInstance(activity, WXShareConfig.ContentType.WEBPAGE, title, text, targetUrl, image);
        CircleShareConfig circleConfig = CircleShareConfig.createInstance(activity, CircleShareConfig.ContentType.WEBPAGE, title, text, targetUrl, image);
        ShareDialog.Builder builder = new ShareDialog.Builder(activity);
        // Policies and configs are added in the same WeChat, Moments order; ShareItem.createItems
        // pairs its lists by position.
        builder.addPolicy(new WXShareHandler(activity, callback), new CircleSharePolicy(activity, callback))
                .addConfig(wxConfig, circleConfig).show2(activity, itemPickedListener);
    }

}
