/*
 * Shows the signed-in user's promotion card: their ad code, a greeting name, a round head picture
 * and a QR code that encodes their share URL with the head picture as its centre logo. onCreate
 * binds the views and calls showUserInfo, which reads the current user once into the user field
 * that the later handlers rely on. The QR code is drawn twice: at once, and again from the image
 * pipeline's success callback after the head picture has loaded, so the logo can come from Fresco.
 * A tap on the right title item opens the share dialog. A long press on the QR code offers to open
 * the share URL or to save the whole card as an image.
 */
package com.belvavik.gs.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.interheart.meiwy.R;
import com.belvavik.gs.WebActivity;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.share.ShareHelper;
import com.belvavik.gs.util.BitmapUtil;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.util.QRCodeUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.dalrorel.commonlib.util.Tools;

import java.io.File;

public class MyQrActivity extends TranSlucentActivity implements IObjModeView {
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_myqr)
    ImageView ivMyqr;
    @BindView(R.id.sdv_pic)
    SimpleDraweeView sdvPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code_tip)
    TextView tvCodeTip;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Set only in showUserInfo and left null when nobody is signed in; doOnClick checks it, and
     * showQrCode is reached only after showUserInfo's null check.
     */
    private SignInfo user;
    
    /**
     * Starts this screen from the given activity, then runs the shared transition helper on that
     * caller.
     */
    public static void startInstance(Activity activity) {
        activity.startActivity(new Intent(activity, MyQrActivity.class));
        Util.changeViewInAnim(activity);
    }
    
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myqr);
        ButterKnife.bind(this);
        showUserInfo();
    }
    
    private void showUserInfo() {
        commonTitleText.setText("分享推广码");
        tvRight.setText("分享");
        Drawable d = getResources().getDrawable(R.drawable.ic_share_un);
        // A compound drawable with no bounds is not drawn, so its bounds are set from the
        // drawable's own minimum size before it is attached to the left of the text.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        tvRight.setCompoundDrawables(d, null, null, null);
        tvRight.setVisibility(View.VISIBLE);
        user = Util.getCurrentUser();
        if(null != user) {
            tvCode.setText(user.getAdCode());
            // Falls back to the mobile number when the nickname is null or empty.
            if(!TextUtils.isEmpty(user.getNickname())) {
                tvName.setText("我是" + user.getNickname());
            }else {
                tvName.setText(user.getMobile());
            }
            //圆形的头像需要申明小一点，30dp
            int headPicSize_dp = 30;
            // dip2px turns the 30dp size into pixels for this screen; the same value is used for
            // width and height because the picture is round.
            int headPicSize = DisplayUtil.getInstance().dip2px(this, headPicSize_dp);
            loadHeadPic(user.getHeadpic(), headPicSize, headPicSize);/* 中间的，头像 */
            // First QR draw, which does not wait for the head picture; the callback in loadHeadPic
            // draws it again once that picture has arrived.
            showQrCode(user.getHeadpic());
        }
    }
    
    private void loadHeadPic(String url, int width, int height) {
        // With an empty URL no request is made, so the QR code keeps only the version drawn
        // without waiting.
        if(!TextUtils.isEmpty(url)) {
            // ResizeOptions asks the pipeline to decode the picture at about the given size rather
            // than at full resolution.
            final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(width, height))
                    .setRequestListener(new BaseRequestListener() {/* 生成二维码需要头像，要在头像下载好之后生成 */
                                            @Override public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
                                                // The pipeline calls back on its own thread; the view is drawn on the main thread.
                                                runOnUiThread(new Runnable() {
                                                    @Override public void run() {
                                                        showQrCode(url);
                                                    }
                                                });
                                            }
                                        })
                    .build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(sdvPic.getController()).build();
            sdvPic.setController(controller);
        }
    }
    
    private void showQrCode(String headPicUrl) {
        // The logo depends on what FrescoUtil finds for this URL at call time, which is why the
        // draw is repeated after the download succeeds.
        Bitmap logo = FrescoUtil.getFrescoBitmap(headPicUrl);
        // Encodes the user's share URL at 80dp converted to pixels, black on white, with the head
        // picture as the centre logo.
        ivMyqr.setImageBitmap(QRCodeUtil.createQRCodeBitmap(user.getShareAdUrl(), DisplayUtil.getInstance().dip2px(this, 80), "utf-8", 0, Color.BLACK, Color.WHITE,
                null, logo,
                0.2f));
        
    }
    
    @OnClick({R.id.tv_right})
    void doOnClick(View v) {
        switch(v.getId()) {
            case R.id.tv_right:
                //分享
                if(null != user) {
                    // The share card uses the head picture, the screen title and the greeting
                    // shown in tvName, and links to the share URL.
                    ShareHelper.showShareDialog(this, user.getHeadpic(), commonTitleText.getText().toString()
                            , tvName.getText().toString(), user.getShareAdUrl(), null, null);
                }
                break;
            default:
                break;
        }
    }
    
    @OnLongClick(R.id.iv_myqr)
    boolean onViewLongClick(View v) {
        // flag is never changed, so the long press is always reported as handled and the view does
        // not also fire a normal click.
        boolean flag = true;
        switch(v.getId()) {
            case R.id.iv_myqr:
                DialogUtil.getInstance().showSelectDialog(this, "识别二维码", "保存相册", new DialogUtil.OnItemSelect() {
                    @Override public void onItemClick(int position) {
                        // Item 0 opens the share URL in the in-app web screen, item 1 saves the
                        // card, and any other position does nothing.
                        if(position == 0) {
                            WebActivity.startInstance(MyQrActivity.this, user.getShareAdUrl(), "分享推广码");
                        }else if(position == 1) {
                            saveQrToAlbum();
                        }
                    }
                });
                break;
            default:
                break;
        }
        return flag;
    }
    
    private void saveQrToAlbum() {
        try {
            // Captures llRoot, so the saved image is the whole card with name and code, not just
            // the QR bitmap.
            Bitmap bmp = BitmapUtil.getInstance().getBitmapByView(llRoot);
            // 保存图片到外部存储
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_PICTURES;
            // Example: an app name of Demo and an ad code of A12 give Demo_A12.jpg in the public
            // Pictures folder.
            String fileName = Tools.getAppName(this) + "_" + user.getAdCode() + ".jpg";
            BitmapUtil.getInstance().savePic(this, bmp, path, fileName);
            
            // 文件路径
            Toast.makeText(this, "图片已保存:" + path + File.separator + fileName, Toast.LENGTH_LONG).show();
            
            // 回收bitmap
            bmp.recycle();
            
        } catch(Exception e) {
            // Any failure in capturing, building the path or saving ends here with a failure toast
            // instead of crashing the screen.
            e.printStackTrace();
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * This class creates no presenter, so the three callbacks required by IObjModeView are left
     * empty.
     */
    @Override
    public void showData(ObjModeBean obj) {
    
    }
    
    @Override
    public void loadDataOKWithCode(int code, ObjModeBean obj) {
    
    }
    
    @Override
    public void loadDataFailureWithCode(int str, String obj) {
    
    }
    
}
