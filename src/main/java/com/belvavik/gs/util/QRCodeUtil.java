/*
 * Renders a string as a square QR-code Bitmap with ZXing. The four short overloads fill in UTF-8,
 * margin 4 and black on white, then call the full method. It encodes at error-correction level H,
 * copies the module matrix into a pixel array (colored from a scaled foreground image if one is
 * given), and passes the result to addLogo when a logo is supplied. Empty content, a non-positive
 * width or a WriterException yield null.
 */
package com.belvavik.gs.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCodeUtil {

    /**
     * 创建二维码图片
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(@Nullable final String content, final int widthPix) {
        return createQRCodeBitmap(content, widthPix, "UTF-8", 4, Color.BLACK, Color.WHITE, null, null, 0f);
    }

    /**
     * 创建二维码图片
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(@Nullable final String content, final int widthPix, @ColorInt final int colorBlack, @ColorInt final int colorWhite) {
        // ratio has no effect here because no logo is passed.
        return createQRCodeBitmap(content, widthPix, "UTF-8", 4, colorBlack, colorWhite, null, null, 0);
    }

    /**
     * 创建二维码图片，在其中心添加logo图片{@code logoBitmap}
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(final String content, final int widthPix, @Nullable final Bitmap logoBitmap, final float ratio) {
        // A ratio outside [0, 1] becomes 0.2 in addLogo. A ratio of exactly 0 is kept and shrinks
        // the logo to nothing.
        return createQRCodeBitmap(content, widthPix, "UTF-8", 4, Color.BLACK, Color.WHITE, null, logoBitmap, ratio);
    }

    /**
     * 创建二维码图片：前景填充自定义图片{@code foregroundBitmap}
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(final String content, final int widthPix, @Nullable final Bitmap foregroundBitmap) {
        return createQRCodeBitmap(content, widthPix, "UTF-8", 4, Color.BLACK, Color.WHITE, foregroundBitmap, null, 0);
    }

    /**
     * 创建二维码图片
     *
     * @param content          要输入的字符串
     * @param widthPix         输出二维码图片的边长
     * @param characterSet     默认"UTF-8"
     * @param margin           边距
     * @param colorBlack       前景色
     * @param colorWhite       背景色
     * @param foregroundBitmap 前景填充图片
     * @param logoBitmap       中心logo图片
     * @param ratio            归一化参数，有效取值[0,1]，{@code logoBitmap != null}时生效 ps: 0.2f
     * @return 返回生成的二维码
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(@Nullable final String content, final int widthPix, @Nullable final String characterSet, @IntRange(from = 0) int margin,
                                            @ColorInt final int colorBlack, @ColorInt final int colorWhite, @Nullable final Bitmap foregroundBitmap, @Nullable final Bitmap logoBitmap, final float ratio) {
        if (TextUtils.isEmpty(content)) return null;
        if (widthPix <= 0) return null;
        try {
            Hashtable<EncodeHintType, Object> hs = new Hashtable<>();
            if (!TextUtils.isEmpty(characterSet)) hs.put(EncodeHintType.CHARACTER_SET, characterSet);// 字符编码
            // Level H lets roughly 30% of the code be recovered, which keeps it readable when a
            // centered logo covers part of it.
            hs.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);// 容错级别
            // The margin counts QR modules, not pixels.
            hs.put(EncodeHintType.MARGIN, margin);// 空白边距
            final BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, widthPix, hs);
            // Scaled to a widthPix square so getPixel(x, y) stays in bounds in the loop. false
            // means no filtering.
            final Bitmap fgBitmap = foregroundBitmap == null ? null : Bitmap.createScaledBitmap(foregroundBitmap, widthPix, widthPix, false);
            // Pixels are stored row by row: for widthPix 300, pixel (x 5, y 2) goes to index 2 x
            // 300 + 5 = 605.
            final int[] pixels = new int[widthPix * widthPix];
            for (int y = 0; y < widthPix; ++y) {
                for (int x = 0; x < widthPix; ++x) {
                    // Dark modules take the foreground image's color at the same spot, so the
                    // picture shows only where the code is dark. Light modules always use
                    // colorWhite.
                    if (matrix.get(x, y)) {// 黑块
                        if (fgBitmap != null) {
                            pixels[y * widthPix + x] = fgBitmap.getPixel(x, y);// 自定义图像色
                        } else {
                            pixels[y * widthPix + x] = colorBlack;
                        }
                    } else {
                        pixels[y * widthPix + x] = colorWhite;
                    }
                }
            }
            Bitmap qrBitmap = Bitmap.createBitmap(widthPix, widthPix, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, widthPix);
            if (logoBitmap != null) return addLogo(qrBitmap, logoBitmap, ratio);
            return qrBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param bitmap         源图片
     * @param logoBitmap     logoBitmap
     * @param scaleLogoRatio 归一化参数，有效取值[0,1]
     * @return 新的图片
     */
    @Nullable
    private static Bitmap addLogo(@Nullable Bitmap bitmap, @Nullable final Bitmap logoBitmap, float scaleLogoRatio) {
        if (bitmap == null) return null;
        if (logoBitmap == null) return bitmap;
        if (scaleLogoRatio < 0 || scaleLogoRatio > 1) scaleLogoRatio = 0.2f;
        final int srcWidth = bitmap.getWidth();
        final int srcHeight = bitmap.getHeight();
        final int logoWidth = logoBitmap.getWidth();
        final int logoHeight = logoBitmap.getHeight();
        // Draws onto a fresh ARGB_8888 bitmap, so the QR bitmap passed in is not modified.
        Bitmap retBitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(retBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Scaling about the center makes the drawn logo ratio x the source size. With a source of
        // 400, a logo of 100 and ratio 0.2, the scale is 0.8, so the logo placed at 150-250 is
        // drawn at 160-240: 80 px wide and centered.
        canvas.scale(scaleLogoRatio * srcWidth / logoWidth, scaleLogoRatio * srcHeight / logoHeight, srcWidth / 2, srcHeight / 2);
        canvas.drawBitmap(logoBitmap, srcWidth / 2 - logoWidth / 2, srcHeight / 2 - logoHeight / 2, null);
        return retBitmap;
    }
}
