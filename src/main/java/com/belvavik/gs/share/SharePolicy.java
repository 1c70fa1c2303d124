/*
 * Base for the platform share senders: subclasses implement share2 and set listener and context,
 * and every request they build reports to umListener. umListener shows a toast for success,
 * failure or cancel using context, then forwards the outcome to listener, with the SDK media
 * translated back to a Platform.
 */
package com.belvavik.gs.share;

import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class SharePolicy {
    public abstract void share2(ShareConfig config);

    public ShareCallback listener;
    public Context context;

    /**
     * Created with the object, but it reads listener and context only when a callback fires, so
     * the values the subclass constructors set are the ones used.
     */
    public UMShareListener umListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(context,
                    com.interheart.meiwy.R.string.share_success,
                    Toast.LENGTH_SHORT).show();
            if (listener != null)
                listener.onSuccess(toPlatform(share_media));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(context,
                    com.interheart.meiwy.R.string.share_failed,
                    Toast.LENGTH_SHORT).show();
            if (listener != null)
                listener.onError(toPlatform(share_media), throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(context,
                    com.interheart.meiwy.R.string.share_cancel,
                    Toast.LENGTH_SHORT).show();
            if (listener != null)
                listener.onCancel(toPlatform(share_media));
        }

        // Media with no Platform counterpart maps to null, and that null is what the listener then
        // receives.
        private Platform toPlatform(SHARE_MEDIA shareMedia){
            if (shareMedia == SHARE_MEDIA.QQ)
                return Platform.QQ;
            else if (shareMedia == SHARE_MEDIA.QZONE)
                return Platform.QZONE;
            else if (shareMedia == SHARE_MEDIA.WEIXIN)
                return Platform.WEIXIN;
            else if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE)
                return Platform.CIRCLE;
            else if (shareMedia == SHARE_MEDIA.SINA)
                return Platform.WEIBO;
            else
                return null;
        }
    };
}
