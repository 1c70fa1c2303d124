/*
 * Loads images into SimpleDraweeView through Fresco, either by plain URI or through a controller
 * whose request asks the decoder to shrink the image to a target size. It also reads an already
 * downloaded image back from Fresco's main disk cache as a Bitmap. The string overloads parse the
 * address and hand off to the Uri overload or to setImageURI. The disk read rebuilds the
 * pipeline's default encoded cache key for the bare address, so it only finds files that were
 * stored under that same key.
 */
package com.belvavik.gs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.InputStream;

/**
 * 用 Fresco 给 SimpleDraweeView 加载图片.
 */
public class FrescoUtil {

    /** 按原尺寸加载网络/本地地址; 地址为 null 时清空图片 */
    public static void setImageUrl(SimpleDraweeView view, String url) {
        // Passing a null Uri makes the view drop its current image instead of starting a request.
        view.setImageURI(url == null ? null : Uri.parse(url));
    }

    /** 解码时缩小到约 width x height 像素 */
    public static void setImageUrl(SimpleDraweeView view, String url, int width, int height) {
        // Both null and "" clear the view here, so Uri.parse never sees an empty address.
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        setImageUrl(view, Uri.parse(url), width, height);
    }

    /** 解码时缩小到约 width x height 像素 */
    public static void setImageUrl(SimpleDraweeView view, Uri uri, int width, int height) {
        // ResizeOptions only shrinks the decoded bitmap, so the view still sizes itself from its
        // own layout.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        // Handing over the old controller lets Fresco reuse it rather than build a new one on
        // every bind, such as in a recycled list row.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }

    /** 加载完成前显示占位图 placeholderRes */
    public static void setImageUrl(Context context, SimpleDraweeView view, String url, int placeholderRes) {
        // The placeholder is set on the hierarchy first, so it is already showing when the load
        // starts.
        view.getHierarchy().setPlaceholderImage(placeholderRes);
        setImageUrl(view, url);
    }

    /** 显示 drawable 资源 */
    public static void setLocalImage(SimpleDraweeView view, int resId) {
        view.setImageURI(UriUtil.getUriForResourceId(resId));
    }

    /**
     * 取 Fresco 磁盘缓存里已下载的图片; 还没下载过 (或地址为空) 时返回 null.
     */
    public static Bitmap getFrescoBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The key comes from a fresh request with no resize or postprocessor, so it matches files
        // cached under the plain address.
        CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(url), null);
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(key);
        // A null resource means nothing is stored under this key on disk.
        if (resource == null) {
            return null;
        }
        try {
            InputStream in = resource.openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // The stream is closed even when decoding throws.
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
