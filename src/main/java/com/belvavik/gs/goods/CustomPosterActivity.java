/*
 * Shows a shareable goods poster: the signed-in user's avatar and name, the goods image, title and
 * price, and a QR code of the share link. startInstance passes a CustomPosterShareBean under the
 * "extras" key. onCreate binds the views and then calls populateViews, which returns after the
 * user section if no bean was passed. Tapping save renders cardView to a bitmap, writes it as a
 * JPEG to the file returned by IPath.getDir, and broadcasts a media-scan request for that file.
 * The IObjModeView callbacks are left empty.
 */
package com.belvavik.gs.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.bean.goods.CustomPosterShareBean;
import com.belvavik.gs.bean.order.SaleType;
import com.belvavik.gs.util.BitmapUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.util.IPath;
import com.belvavik.gs.util.MyLogUtil;
import com.belvavik.gs.util.QRCodeUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class CustomPosterActivity extends TranSlucentActivity implements IObjModeView {


    @BindView(R.id.common_title_text)
    TextView common_title_text;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.sdv_head)
    SimpleDraweeView sdvUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.sdv_goods_logo)
    SimpleDraweeView sdvGoodsLogo;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrCode;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * A null bean still starts the screen, but without extras, so only the title and user section
     * get filled.
     */
    public static void startInstance(Activity context, CustomPosterShareBean shareBean) {
        Intent intent = new Intent(context, CustomPosterActivity.class);
        if (shareBean != null) {
            intent.putExtra("extras",shareBean);

        }
        context.startActivity(intent);
        Util.changeViewInAnim(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_custom_poster);
        // Binding must run before populateViews, because every field it uses is assigned by the
        // generated binder.
        ButterKnife.bind(this);
        populateViews();
    }

    private void populateViews() {
        common_title_text.setText("商品海报");
        SignInfo signInfo = Util.getCurrentUser();
        if (signInfo != null) {

            // 80dp is converted to pixels so the avatar is requested at its on-screen size.
            int wxSize = DisplayUtil.getInstance().dip2px(this,80);
            FrescoUtil.setImageUrl(sdvUserHead,signInfo.getHeadpic(),wxSize,wxSize);


            // Uses the nickname and falls back to the mobile number only when the nickname is null
            // or empty.
            final String phone = TextUtils.isEmpty(signInfo.getNickname()) ? signInfo.getMobile() : signInfo.getNickname();

            // Text longer than 11 characters is cut to its first 10 plus "...". For example, a
            // 12-character name shows 10 characters and the ellipsis, while an 11-digit mobile
            // number shows in full.
            String mobile = phone.length() > 11 ? phone.substring(0, 10) + "..." : phone;
            tvUserName.setText(mobile);


        }
        Intent intent = getIntent();
        // Without the bean, the goods image, title, price and QR code stay empty.
        if (intent==null||!intent.hasExtra("extras")){
            return;
        }
        CustomPosterShareBean shareBean = intent.getParcelableExtra("extras");
        MyLogUtil.e("title",shareBean.getGoodsTitle());
        MyLogUtil.e("logo",shareBean.getGoodsLogo());
        MyLogUtil.e("shreUrl",shareBean.getShareUrl());
        MyLogUtil.e("price",""+shareBean.getGoodsPrice());

        FrescoUtil.setImageUrl(sdvGoodsLogo,shareBean.getGoodsLogo());
        tvGoodsTitle.setText(shareBean.getGoodsTitle());
        // Points goods show the raw double after a points label, so 100 becomes "100.0". Other
        // types are formatted to two decimals, so 12.5 becomes "12.50" and then "￥12.50".
        if (shareBean.getType() == SaleType.INTEGRAL.getValue()) {
            tvPrice.setText("积分:" + shareBean.getGoodsPrice());
        } else {
            DecimalFormat format = new DecimalFormat("#0.00");

            tvPrice.setText(buildPriceText("￥", format.format(shareBean.getGoodsPrice())));
        }
        // Make the goods image square once its width is known
        sdvGoodsLogo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = sdvGoodsLogo.getLayoutParams();
                // Height is set to the measured width; the listener removes itself after the first
                // pass so the resulting relayout does not trigger it again.
                layoutParams.height = sdvGoodsLogo.getMeasuredWidth();
                sdvGoodsLogo.setLayoutParams(layoutParams);
                sdvGoodsLogo.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
        // The launcher icon is decoded as the logo for the QR image, which is built from the share
        // URL at 80dp square with black modules on white.
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        ivQrCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(shareBean.getShareUrl(), DisplayUtil.getInstance().dip2px(this, 80), "utf-8", 0, Color.BLACK, Color.WHITE, null, logoBitmap, 0.3F));

    }



    /**
     * Enlarges the number while leaving the sign normal size. The prefix is always at index 0
     * here, so start + 1 is the first digit; for "￥12.50" the span covers "12.50" at 1.7 times
     * size.
     */
    private SpannableStringBuilder buildPriceText(String prefix, String price) {
        String priceText = prefix + price;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(priceText);
        int start = priceText.indexOf(prefix);
        int end = priceText.length();
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.7f);
        // Enlarge everything after the one-character currency sign
        stringBuilder.setSpan(relativeSizeSpan, start + 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    @Override
    public void loadDataOKWithCode(int iwhat, ObjModeBean obj) {

    }

    @Override
    public void loadDataFailureWithCode(int iwhat, String msg) {

    }

    @Override
    public void showData(final ObjModeBean obj) {

    }

    /**
     * Only the save view is wired, so the switch has a single case.
     */
    @OnClick(R.id.tv_save)
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                saveViewAsImage(cardView);
                break;
        }
    }

    /**
     * Snapshots the poster card through BitmapUtil and writes it as quality-90 JPEG. A false
     * result from compress shows a retry toast, but the file is still scanned. An IOException
     * shows a failure toast and skips the scan broadcast.
     */
    private void saveViewAsImage(View view) {
        Bitmap bitmap = BitmapUtil.getInstance().getBitmapByView(view);
        try {
            File filePic = IPath.getDir();
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(filePic));
            boolean flag = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            if (flag) {
                Util.showToast(this, "保存成功 " + filePic.getAbsolutePath());
            } else {
                Util.showToast(this, "请重新保存 " + filePic.getAbsolutePath());
            }
            out.flush();
            out.close();
            Uri imgUri = Uri.fromFile(filePic);
            // The media-scan broadcast asks the system to index the new file so it appears in
            // gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imgUri);
            this.sendBroadcast(intent);
        } catch (IOException e) {
            e.printStackTrace();
            Util.showToast(this, "图片保存失败");
        }
        // The snapshot is recycled on both paths, so it must not be used after this call.
        bitmap.recycle();
    }


}
