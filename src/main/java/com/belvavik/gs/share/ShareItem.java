/*
 * Pairs share policies with their configs and picks the icon and label resources shown for each
 * pair from the config's platform type.
 */
package com.belvavik.gs.share;

import com.interheart.meiwy.R;

import java.util.ArrayList;
import java.util.List;

public class ShareItem {


    public ShareConfig config;
    public SharePolicy target;
    public int iconRes;
    public int textRes;

    /**
     * Lists are matched by index: configs needs at least as many entries as targets, extra configs
     * are ignored, and a shorter configs list throws IndexOutOfBoundsException.
     */
    public static List<ShareItem> createItems(List<SharePolicy> targets, List<ShareConfig> configs) {
        List<ShareItem> list = new ArrayList<>();
        for(int i = 0; i < targets.size(); i++) {
            ShareItem item = new ShareItem();
            item.target = targets.get(i);
            item.config = configs.get(i);
            item.iconRes = getIconRes(item.config.platformType);
            item.textRes = getTextRes(item.config.platformType);
            list.add(item);
        }
        return list;
    }

    /**
     * Platforms outside QQ, QZONE, WEIXIN, CIRCLE and WEIBO get 0, meaning no resource; getTextRes
     * follows the same mapping.
     */
    private static int getIconRes(Platform platform) {
        return platform == Platform.QQ ? R.drawable.img_share_qq : platform == Platform.QZONE ? R.drawable.img_share_zone :
                platform == Platform.WEIXIN ? R.drawable.img_share_wx : platform == Platform.CIRCLE ? R.drawable.img_share_circle : platform == Platform.WEIBO ? R.drawable.img_share_wb : 0;
    }

    private static int getTextRes(Platform platform) {
        return platform == Platform.QQ ? R.string.share_qq : platform == Platform.QZONE ? R.string.share_qq_zone :
                platform == Platform.WEIXIN ? R.string.share_weixin : platform == Platform.CIRCLE ? R.string.share_circle : platform == Platform.WEIBO ? R.string.share_weibo : 0;
    }

}
