/*
 * Lets a signed-in user rate and review one ordered goods item with up to five attached pictures
 * and submits the result through AppraisePresenter. The item arrives as a GoodsBean extra;
 * onCreate fills the header and keeps ordGoodsId. Pictures come from the album (request 1001) or
 * the camera (request 1002) and are queued in selectedUris, each with a preview in flLogoImg. On
 * submit the queue is uploaded one picture at a time through UploadImgUtil, each success moving a
 * URL into uploadedUrls, and only when the queue is empty does submitAppraise send text, stars and
 * URLs; a successful response posts ReflashEvent(5) and closes the screen.
 */
package com.belvavik.gs.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.ImagePagerActivity;
import com.belvavik.gs.SelectPhotoActivity;
import com.belvavik.gs.config.PermissionGroups;
import com.belvavik.gs.presenter.AppraisePresenter;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.bean.order.GoodsBean;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.util.IPath;
import com.belvavik.gs.util.NetworkUitls;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.event.ReflashEvent;
import com.belvavik.gs.util.oss.UploadImgUtil;
import com.belvavik.gs.widget.FlowLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalrorel.commonlib.util.FileProvider7;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the presenter's results through the IObjModeView callbacks and the picture upload
 * outcomes through UploadListener.
 */
public class AppraiseActivity extends TranSlucentActivity implements IObjModeView, UploadImgUtil.UploadListener {
    private static final String LOG_TAG = "AppraiseActivity";

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @BindView(R.id.fl_logo_img)
    FlowLayout flLogoImg;

    @BindView(R.id.edt_mark)
    EditText edtMark;

    @BindView(R.id.txt_pic)
    TextView txtPic;

    private View popupView;
    private TextView cameraText;
    private TextView albumText;
    private TextView cancelText;
    private PopupWindow popupWindow;
    private RelativeLayout imageLayout;

    @BindView(R.id.common_title_text)
    TextView commonTitleText;

    @BindView(R.id.sdv_logo)
    SimpleDraweeView sdvLogo;                //商品Logo

    @BindView(R.id.txt_name)
    TextView txtName;                           //商品名称

    @BindView(R.id.txt_price)
    TextView txtPrice;                          //商品价格

    @BindView(R.id.txt_info)
    TextView txtInfo;                           //商品简介

    @BindView(R.id.txt_att)
    TextView txtAtt;                            //商品属性，数量描述

    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.img_4)
    ImageView img4;
    @BindView(R.id.img_5)
    ImageView img5;

    /**
     * onCreate reads the bean back under the same "goodsBean" key with getParcelableExtra; without
     * it the screen shows no goods data.
     */
    public static void startInstance(Activity activity, GoodsBean gb) {
        Intent intent = new Intent(activity, AppraiseActivity.class);
        intent.putExtra("goodsBean", gb);
        activity.startActivity(intent);
        Util.changeViewInAnim(activity);
    }

    public final int REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    public final int REQUEST_CAMERA = 2;
    private File photoFile;
    private Uri cameraUri;  //拍照存入图片 uri
    /**
     * Pictures picked but not yet uploaded; album and camera results append, the delete button and
     * each upload success remove one, so its size also drives the n/5 counter and the limit
     * checks.
     */
    private ArrayList<Uri> selectedUris = new ArrayList<Uri>();           //记录已选图片
    /**
     * Converted URLs of finished uploads, in upload order, sent as picList; a failed upload leaves
     * them in place for the retry.
     */
    private List<String> uploadedUrls=new ArrayList<>();                  //记录已上传图片的url
    private List<Uri> imageUris=new ArrayList<>();

    /**
     * Limit on queued pictures, checked before showing the picker, opening the album and starting
     * the camera.
     */
    private int maxCount=5;

    /**
     * The picture currently being uploaded; uploadSuccess removes exactly this Uri from the queue.
     */
    private Uri currentUri;
    private int pendingIndex=0;
    private String imagePath;
    /**
     * Stays -1 unless a GoodsBean extra supplies the real id.
     */
    private int ordGoodsId=-1;
    /**
     * Rating sent as stars; it remains 5 unless one of the five star images is tapped.
     */
    private int starCount=5;

    private Drawable starOnDrawable;
    private Drawable starOffDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appra);
        ButterKnife.bind(this);

        // Without the extra, no goods info is filled and no AppraisePresenter is created here.
        if (getIntent()!=null&&getIntent().getParcelableExtra("goodsBean")!=null){
            GoodsBean gb=getIntent().getParcelableExtra("goodsBean");
            ordGoodsId=gb.getOrdGoodsId();

            fillGoodsInfo(gb);

            iPresenter = new AppraisePresenter(this);
        }
    }

    private void fillGoodsInfo(GoodsBean gb){
        commonTitleText.setText("商品评价");

        starOffDrawable=getResources().getDrawable(R.drawable.star_un);
        starOnDrawable=getResources().getDrawable(R.drawable.star_on);

        FrescoUtil.setImageUrl(sdvLogo, gb.getGoodsLogo(), 250, 250);
        txtName.setText(gb.getGoodsName());
        txtInfo.setText(gb.getBrief());
        // The attribute placeholder gets an empty string, so the line shows only the count.
        txtAtt.setText(mContext.getString(R.string.goods_item_attr_count, "", gb.getGoodsCount()));

        // saleType 4 shows the points total, otherwise the money total; for example unit value 12
        // and count 3 give 36, which is inserted into the integral or rmb resource string.
        if (gb.getSaleType() == 4) {
            txtPrice.setText(getString(R.string.integral, gb.getJifen() * gb.getGoodsCount() + ""));
        } else {
            txtPrice.setText(getString(R.string.rmb, gb.getSalePrice() * gb.getGoodsCount() + ""));
        }
    }

    @OnClick({R.id.iv_logo, R.id.back_img, R.id.txt_add,R.id.img_1,R.id.img_2,R.id.img_3,R.id.img_4,R.id.img_5})
    public void onClick(View v) {
        switch (v.getId()) {
            // The add button opens the camera/album chooser only while fewer than maxCount
            // pictures are queued.
            case R.id.iv_logo:
                if (selectedUris.size() < maxCount)
                    showPickerPopup();
                else
                    Util.showToast(this, "最多选择" + maxCount + "张图片！");
                break;
            case R.id.back_img:
                // The keyboard is closed before leaving so it does not stay up over the previous
                // screen.
                Util.closeInput(this);
                onBackPressed();
                Util.changeViewOutAnim(this);
                break;
            case R.id.txt_add:
                boolean next=true;
                // An empty review stops here with a toast; no dialog or upload starts.
                if (edtMark.getText().length()==0){
                    Util.showToast(this, "请填写反馈内容！");
                    next=false;
                }
                if (next){
                    // The progress dialog opened here stays up through every upload and is
                    // dismissed by the presenter callbacks or by submitAppraise's failure branch.
                    DialogUtil.getInstance().showDialog(this);
                    // uploadSuccess removes each uploaded Uri from selectedUris, so whatever is
                    // still in the list is pending and the next upload takes index 0.
                    if (selectedUris!=null&&selectedUris.size()>0){
                        //还有图片尚未上传
                        uploadImage(selectedUris.get(0));
                    }else{
                        submitAppraise();
                    }
                }
                break;

            case R.id.img_1:
                updateStarImages(R.id.img_1);
                break;
            case R.id.img_2:
                updateStarImages(R.id.img_2);
                break;
            case R.id.img_3:
                updateStarImages(R.id.img_3);
                break;
            case R.id.img_4:
                updateStarImages(R.id.img_4);
                break;
            case R.id.img_5:
                updateStarImages(R.id.img_5);
                break;
            default:
                break;
        }
    }

    private void submitAppraise(){
        SignInfo signInfo = Util.getCurrentUser();
        // With no network or no signed-in user nothing is sent, and the progress dialog opened by
        // txt_add is dismissed here.
        if (NetworkUitls.isNetworkConnected(this) && signInfo != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("memId",signInfo.getUid());
            params.put("ordGoodsId",ordGoodsId);
            // picList is left out entirely when no picture was uploaded.
            if (uploadedUrls.size()>0)params.put("picList",uploadedUrls);
            params.put("content",edtMark.getText().toString());
            params.put("stars",starCount);
            ((AppraisePresenter) iPresenter).loadComment(this, params);
        } else {
            DialogUtil.getInstance().dismissDialog();
            Util.showToast(this, "提交失败！");
        }
    }

    @Override
    public void showData(ObjModeBean data) {
        DialogUtil.getInstance().dismissDialog();
    }

    @Override
    public void loadDataOKWithCode(int what, ObjModeBean data) {
        DialogUtil.getInstance().dismissDialog();

        // Only request code 1 is checked; any other code just closes the dialog.
        if (what == 1) {
            if (data != null && data.getCode().equals("0")){
                Util.showToast(this, "提交成功!");
                // Server code "0" means success: other screens are told to refresh and this one
                // finishes; any other code keeps the screen open with the server message.
                EventBus.getDefault().post(new ReflashEvent(5));
                finish();
            } else {
                Util.showToast(this, "提交失败！" + (data != null ? data.getMsg() : ""));
            }
        }
    }

    @Override
    public void loadDataFailureWithCode(int what, String msg) {
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(this, msg);
    }

    private void appendUploadedPic(String urlStr){
        uploadedUrls.add(urlStr);
        if (selectedUris!=null&&(uploadedUrls==null||uploadedUrls.size()<selectedUris.size())){
            //还有图片尚未上传
            int index=0;
            if (uploadedUrls!=null)index=uploadedUrls.size();
            uploadImage(selectedUris.get(index));
        }else{
            submitAppraise();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this activity from UploadImgUtil so later upload results are not delivered to
        // it.
        UploadImgUtil.getInstance(this).setUploadListener(null);
    }

    private void showPickerPopup() {
        Util.closeInput(this);
        // The popup content is inflated fresh on each call, while the PopupWindow itself is
        // created once and reused with the new content.
        popupView = View.inflate(this, R.layout.pop_select_img, null);
        cameraText = popupView.findViewById(R.id.tv_camera);
        albumText = popupView.findViewById(R.id.tv_album);
        cancelText = popupView.findViewById(R.id.tv_cancel);
        imageLayout = popupView.findViewById(R.id.rl_img);

        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                requestCameraPermission();
            }
        });
        albumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                requestAlbumPermission();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
        imageLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_in));
        if (popupWindow == null) {
            //自定义window的宽高
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Full-screen size with a partly transparent black backdrop dims the activity behind
            // the chooser.
            ColorDrawable dw = new ColorDrawable(0x66000000);
            popupWindow.setBackgroundDrawable(dw);
            // Focusable so the popup takes key and touch input; outside touches do not close it,
            // leaving the three buttons as the way out.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
        }
        popupWindow.setContentView(popupView);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // commonTitleText only supplies the window token; Gravity.BOTTOM places the popup at the
        // bottom of the screen.
        popupWindow.showAtLocation(commonTitleText, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
    }

    private void openAlbum() {
        if (selectedUris.size() < maxCount) {
            Intent intent = new Intent(this, SelectPhotoActivity.class);
            intent.putExtra("type",1);
            // The picker may return only the remaining slots, for example 2 queued pictures leave
            // max 3.
            intent.putExtra("max",maxCount-selectedUris.size());
            startActivityForResult(intent, 1001);
            Util.changeViewInAnim(this);
        } else {
            Util.showToast(this, "最多选择" + maxCount + "张图片！");
        }
    }

    private void requestAlbumPermission() {
        RxPermissions permissions = new RxPermissions(this);
        // Only the first entry of the permission group is requested; a grant opens the album,
        // while either kind of denial is just logged.
        permissions.requestEach(PermissionGroups.ALBUM[0])
                .subscribe(p -> {
                    // will emit 1 Permission object
                    if (p.granted) {
                        // All requested permissions are granted
                        if (p.name.equals(PermissionGroups.ALBUM[0])) {
                            // 申请的权限已被授予
                            openAlbum();
                        }
                    } else if (p.shouldShowRequestPermissionRationale) {
                        // At least one permission is denied without never ask again
                        Log.e(LOG_TAG, "testRxPermission CallBack onPermissionsDenied() : " + p.name + "request denied");
                    } else {
                        // At least one denied permission with ask never again
                        // Need to go to the settings
                        Log.e(LOG_TAG, "testRxPermission CallBack onPermissionsDenied() : this " + p.name + " is denied and never ask again");
                    }
                });
    }

    private void requestCameraPermission() {
        RxPermissions permissions = new RxPermissions(this);
        // Same flow as the album request: a grant opens the camera, a denial is only logged.
        permissions.requestEach(PermissionGroups.CAMERA[0])
                .subscribe(p -> {
                    // will emit 1 Permission object
                    if (p.granted) {
                        // All requested permissions are granted
                        if (p.name.equals(PermissionGroups.CAMERA[0])) {
                            // 申请的CAMERA权限已被授予
                            openCamera();
                        }
                    } else if (p.shouldShowRequestPermissionRationale) {
                        // At least one permission is denied without never ask again
                        Log.e(LOG_TAG, "testRxPermission CallBack onPermissionsDenied() : " + p.name + "request denied");
                    } else {
                        // At least one denied permission with ask never again
                        // Need to go to the settings
                        Log.e(LOG_TAG, "testRxPermission CallBack onPermissionsDenied() : this " + p.name + " is denied and never ask again");
                    }
                });
    }

    private void openCamera() {
        if (selectedUris.size() < maxCount) {
            photoFile = IPath.getDir();
            cameraUri = FileProvider7.getUriForFile(this, photoFile);//将File转换成Uri地址
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, 1002);
        } else {
            Util.showToast(this, "最多选择" + maxCount + "张图片！");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album result carries picked paths as strings under "drr"; each is parsed, queued and
        // previewed, and the counter is refreshed per item.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {  // 选择完相册后返回
            cameraUri = null;
            java.util.List<String> imageUriStr = data.getStringArrayListExtra("drr");//获得选择的图片路径集合
            if (imageUriStr != null && imageUriStr.size() > 0) {
                for (int i = 0; i < imageUriStr.size(); i++) {
                    Uri uri = Uri.parse(imageUriStr.get(i));
                    selectedUris.add(uri);  //把选择的图片列表保存在内存中
                    updatePicCountText();
                    addImagePreview(uri, i);
                }
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {    // 拍照后返回
            // The camera result needs no Intent data because the photo was written to photoFile.
            Uri uri = new Uri.Builder().scheme("file").path(photoFile.getAbsolutePath()).build();
            selectedUris.add(uri);  //把相机返回的图片保存在内存中
            updatePicCountText();
            addImagePreview(uri, selectedUris.size() - 1);
        }
    }

    private void addImagePreview(Uri uri, int i) {
        View view = LayoutInflater.from(this).inflate(R.layout.image_del, null);
        // Each preview is a 60dp square with 10dp top and 15dp right margins, converted to pixels
        // for this screen.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtil.getInstance().dip2px(this, 60.0F),
                DisplayUtil.getInstance().dip2px(this, 60.0F));
        layoutParams.setMargins(0, DisplayUtil.getInstance().dip2px(this, 10.0F),
                DisplayUtil.getInstance().dip2px(this, 15.0F), 0);

        SimpleDraweeView sdvImg = view.findViewById(R.id.iv_img);
        FrescoUtil.setImageUrl(sdvImg, uri, DisplayUtil.getInstance().dip2px(this, 60.0F),
                DisplayUtil.getInstance().dip2px(this, 60.0F));

        sdvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the tapped picture's position by comparing Uri strings; for queue [a, b,
                // c] tapping b gives index 1, and a Uri no longer queued gives the queue size.
                int index=0;
                if (selectedUris!=null){
                    for (Uri uu:selectedUris){
                        if (uu.toString().equals(uri.toString())){
                            break;
                        }
                        index++;
                    }
                }
                ImagePagerActivity.startActivity(AppraiseActivity.this,"反馈图片",index,selectedUris);
                Util.changeViewInAnim(AppraiseActivity.this);
            }
        });

        ImageView ivSel=view.findViewById(R.id.iv_del);
        ivSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting drops both the preview and the queued Uri and shows the add button
                // again, since the count is now below the limit.
                flLogoImg.removeView(view);
                selectedUris.remove(uri);
                updatePicCountText();
                ivLogo.setVisibility(View.VISIBLE);
            }
        });
        // Inserting at childCount - 1 places each preview before the current last child of
        // flLogoImg.
        flLogoImg.addView(view, flLogoImg.getChildCount() - 1, layoutParams);
        // The add button is hidden once five pictures are queued, matching maxCount.
        if (selectedUris.size() == 5)
            ivLogo.setVisibility(View.INVISIBLE);
    }

    private void updatePicCountText(){
        txtPic.setText("最多添加"+maxCount+"张图片"+selectedUris.size() +"/"+maxCount);
    }

    private void uploadImage(Uri uri){
        // Recorded so uploadSuccess knows which Uri to remove from the queue.
        currentUri=uri;

        DialogUtil.getInstance().showDialog(this);
        // The listener is set before every upload so results come back to this activity even after
        // an earlier clear.
        UploadImgUtil.getInstance(this).setUploadListener(this);
        UploadImgUtil.getInstance(this).uploadImg(uri);
    }

    @Override
    public void uploadSuccess(String urlStr) {
        // The returned value is converted by IPath.getAliUrl before being stored; with three
        // queued pictures this runs three times, each time uploading index 0, then submits with
        // three URLs.
        String url= IPath.getAliUrl(urlStr);
        uploadedUrls.add(url);
        cameraUri=null;
        selectedUris.remove(currentUri);
        if (selectedUris.size()>0){
            uploadImage(selectedUris.get(0));
        }else{
            DialogUtil.getInstance().dismissDialog();
            submitAppraise();
        }
    }

    /**
     * A failed upload keeps the collected URLs and every pending pick, so a retry resumes with the
     * remaining pictures; the previews in flLogoImg stay on screen.
     */
    @Override
    public void uploadFail() {
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(this, "上传失败，请重试");
    }

    @Override
    public void setUploadProgress(long progress, long max) {

    }

    /**
     * Tapping star n fills stars 1 to n and empties the rest; for example img_3 lights the first
     * three, clears four and five, and sets starCount to 3.
     */
    private void updateStarImages(int resId){
        if (resId==R.id.img_1){
            img1.setImageDrawable(starOnDrawable);
            img2.setImageDrawable(starOffDrawable);
            img3.setImageDrawable(starOffDrawable);
            img4.setImageDrawable(starOffDrawable);
            img5.setImageDrawable(starOffDrawable);
            starCount=1;
        }else if (resId==R.id.img_2){
            img1.setImageDrawable(starOnDrawable);
            img2.setImageDrawable(starOnDrawable);
            img3.setImageDrawable(starOffDrawable);
            img4.setImageDrawable(starOffDrawable);
            img5.setImageDrawable(starOffDrawable);
            starCount=2;
        }else if (resId==R.id.img_3){
            img1.setImageDrawable(starOnDrawable);
            img2.setImageDrawable(starOnDrawable);
            img3.setImageDrawable(starOnDrawable);
            img4.setImageDrawable(starOffDrawable);
            img5.setImageDrawable(starOffDrawable);
            starCount=3;
        }else if (resId==R.id.img_4){
            img1.setImageDrawable(starOnDrawable);
            img2.setImageDrawable(starOnDrawable);
            img3.setImageDrawable(starOnDrawable);
            img4.setImageDrawable(starOnDrawable);
            img5.setImageDrawable(starOffDrawable);
            starCount=4;
        }else if (resId==R.id.img_5){
            img1.setImageDrawable(starOnDrawable);
            img2.setImageDrawable(starOnDrawable);
            img3.setImageDrawable(starOnDrawable);
            img4.setImageDrawable(starOnDrawable);
            img5.setImageDrawable(starOnDrawable);
            starCount=5;
        }
    }
}
