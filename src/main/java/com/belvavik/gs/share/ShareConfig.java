/*
 * Holds the content shared to one platform and the platform it targets; subclasses decide in
 * checkParamsIsValid which fields a content kind needs. ShareImage collects image sources through
 * chained setters, checkImgIsValid tells whether any source is present, and getImage turns the
 * first present source into a UMImage for the request.
 */
package com.belvavik.gs.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.media.UMImage;

public abstract class ShareConfig {

    /**------------内容配置(使用哪一个，配置哪个)---------------*/
    public CharSequence title;//标题
    public CharSequence summary;//简要说明(纯文本就配置这一个属性)
    public ShareImage imgBean;//缩略图
    public CharSequence targetURL;//网页地址

    /**------------公共参数配置---------------*/
    public Platform platformType;
    public Context context;

    /**
     * 检查配置参数是否合法  必须继承
     */
    public abstract boolean checkParamsIsValid();

    /**
     * Any one of these fields is enough for checkImgIsValid; a resId of 0 counts as unset.
     */
    public static class ShareImage{
        public CharSequence url;
        public CharSequence filePath;
        public int resId;
        public Bitmap bitmap;
        public byte[] data;

        public ShareImage setUrl(CharSequence url) {
            this.url = url;
            return this;
        }

        public ShareImage setFilePath(CharSequence filePath) {
            this.filePath = filePath;
            return this;
        }

        public ShareImage setResId(int resId) {
            this.resId = resId;
            return this;
        }

        public ShareImage setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public ShareImage setData(byte[] data) {
            this.data = data;
            return this;
        }
    }

    /**
     * Sources are tried in the order resId, url, filePath, bitmap, data, so a ShareImage holding
     * both a url and a bitmap yields the url image. imgBean is dereferenced directly; the policies
     * reach this only after checkImgIsValid returned true. With no source set, the result is null.
     */
    public UMImage getImage(){
        if (imgBean.resId != 0)
            return new UMImage(context, imgBean.resId);
        if (!TextUtils.isEmpty(imgBean.url))
            return new UMImage(context, imgBean.url.toString());
        if (!TextUtils.isEmpty(imgBean.filePath))
            return new UMImage(context, imgBean.filePath.toString());
        if (imgBean.bitmap != null)
            return new UMImage(context, imgBean.bitmap);
        if (imgBean.data != null)
            return new UMImage(context, imgBean.data);
        return null;
    }

    /**
     * 判断图片参数是否合法
     */
    public boolean checkImgIsValid(){
        return imgBean != null && (imgBean.resId != 0 ||
                !TextUtils.isEmpty(imgBean.url) ||
                !TextUtils.isEmpty(imgBean.filePath) ||
                imgBean.bitmap != null ||
                imgBean.data != null);
    }
}
