/*
 * Turns images into JPEG bytes for upload, captures a View as a Bitmap, and saves a Bitmap as a
 * JPEG file. Both getImageBytes variants read the image size first and pick a power-of-two sample
 * size with sampleSize. They then decode at that reduced size and compress with toJpeg at quality
 * 80. The instance methods are reached through the lazily created singleton.
 */
package com.belvavik.gs.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片转字节、截取 View、保存图片.
 */
public class BitmapUtil {

    /** 上传图片的最长边 (像素), 超出时按 2 的倍数缩小 */
    private static final int MAX_SIDE = 1280;

    private static BitmapUtil instance;

    public static synchronized BitmapUtil getInstance() {
        if (instance == null) {
            instance = new BitmapUtil();
        }
        return instance;
    }

    /** Uri 指向的图片压缩为 JPEG 字节; 读不到或不是图片时返回 null */
    public static byte[] getImageBytes(Context context, Uri uri) {
        try {
            // The first pass reads only width and height, without allocating pixels, so the sample
            // size can be chosen before the real decode.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds);
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            // A null bitmap from a failed decode becomes a null result here.
            return toJpeg(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 图片文件压缩为 JPEG 字节; 读不到或不是图片时返回 null */
    public static byte[] getImageBytes(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds);
        return toJpeg(BitmapFactory.decodeFile(file.getPath(), options));
    }

    public byte[] Bitmap2Bytes(Bitmap bitmap) {
        return toJpeg(bitmap);
    }

    /** 把 View 当前的样子画到一张同尺寸的 Bitmap 上 */
    public Bitmap getBitmapByView(View view) {
        // The view must already be laid out; a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** 以 JPEG (质量 90) 保存到 path/fileName, 并通知媒体库扫描该文件 */
    public void savePic(Context context, Bitmap bitmap, String path, String fileName) throws IOException {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
        // The scan broadcast is sent only after the stream is closed, so the file is complete when
        // scanned.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    private static int sampleSize(BitmapFactory.Options bounds) {
        int sample = 1;
        // Doubles until the longer side divided by sample fits. For 4000x3000, 4000/1 and 4000/2
        // are both over 1280, then 4000/4 = 1000, so the result is 4. If reading the bounds
        // failed, the sizes are -1 and the result is 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    private static byte[] toJpeg(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
