/*
 * Screen for requesting a refund on one purchased goods entry passed in through the intent. It
 * shows the item, lets the user pick a reason, write a description, attach photos from the camera
 * or album, and optionally enter a courier name and tracking number. Chosen photos collect as Uris
 * in imageUris. On submit they are uploaded one after another through UploadImgUtil; each success
 * removes the finished Uri and starts the next. When the list is empty, submitRefund posts the
 * form through RefundPresenter as request type 1. A success reply posts a ReflashEvent and closes
 * the screen. The camera target file path is saved across recreation so a capture result can still
 * be read.
 */
package com.belvavik.gs.user.apply;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.ImagePagerActivity;
import com.belvavik.gs.SelectPhotoActivity;
import com.belvavik.gs.config.PermissionGroups;
import com.belvavik.gs.presenter.RefundPresenter;
import com.belvavik.gs.bean.order.GoodsBean;
import com.belvavik.gs.bean.order.SaleType;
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
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalrorel.commonlib.util.FileProvider7;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//申请退款
public class ApplyRefundActivity extends TranSlucentActivity implements IObjModeView, UploadImgUtil.UploadListener {

    /**
     * These fields are filled and cleared by the generated ViewBinder, so they must stay
     * non-private and match its field names.
     */
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.edt_mark)
    EditText edtMark;
    @BindView(R.id.txt_pic)
    TextView txtPic;
    @BindView(R.id.fl_logo_img)
    FlowLayout flLogoImg;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.img_pic)
    SimpleDraweeView imgPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_rname)
    TextView tvRname;
    @BindView(R.id.edt_k_name)
    EditText etExpressName;
    @BindView(R.id.edt_k_num)
    EditText etExpressNum;

    /**
     * The window is created lazily once and reused; popupView and its child views are inflated
     * again every time the popup is shown.
     */
    private PopupWindow popupWindow;
    private View popupView;
    private TextView tvCamera;
    private TextView tvAlbum;
    private TextView tvCancel;
    private RelativeLayout rlImg;
    public final int REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    public final int REQUEST_CAMERA = 2;
    /**
     * This is the file the camera writes into. It is kept in the saved state so the request-1002
     * result can find it after the activity is recreated.
     */
    private File cameraImageFile;
    private Uri cameraUri;
    /**
     * These are photos picked but not yet uploaded. uploadSuccess removes each one when its upload
     * finishes, so the list works as the upload queue.
     */
    private ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * Full URLs of finished uploads; submitRefund joins them into the "pics" parameter.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    private final int maxImageCount = 3;
    private int pendingIndex = 0;
    private Uri pendingUri;//正在上传的
    /**
     * The fixed choices are filled in initData and offered by the reason dialog; the picked text
     * ends up in tvRname.
     */
    private ArrayList<String> reasons = new ArrayList<>();
    private GoodsBean goods;

    /**
     * The item goes into the intent under "goodsBean", which is the key initData reads back with
     * getParcelableExtra.
     */
    public static void startInstance(Activity activity, GoodsBean goods) {
        Intent intent = new Intent(activity, ApplyRefundActivity.class);
        intent.putExtra("goodsBean", goods);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        ButterKnife.bind(this);
        // The presenter is created before any click can reach submitRefund, which casts it to
        // RefundPresenter.
        iPresenter = new RefundPresenter(this);
        initData();
        // The camera app may run while this activity is destroyed. Restoring the path here lets
        // the camera branch of onActivityResult build its Uri instead of reading a null
        // cameraImageFile.
        if (savedInstanceState != null && savedInstanceState.getString("cameraImageFile") != null) {
            cameraImageFile = new File(savedInstanceState.getString("cameraImageFile"));
        }
    }

    private void initData() {
        commonTitleText.setText("申请退款");
        reasons.add("误购");
        reasons.add("卖家发错货");
        reasons.add("质量问题");
        reasons.add("商品与描述不符");
        reasons.add("其他");
        // If no item was passed, the header stays empty and submitRefund later returns without
        // sending anything.
        goods = getIntent().getParcelableExtra("goodsBean");
        if (goods != null) {
            FrescoUtil.setImageUrl(imgPic, goods.getGoodsLogo());
            tvName.setText(goods.getGoodsName());
            // Items sold for points show getJifen through R.string.integral; every other sale type
            // shows getSalePrice through R.string.rmb.
            if (goods.getSaleType() == SaleType.INTEGRAL.getValue()) {
                tvPrice.setText(getString(R.string.integral, String.valueOf(goods.getJifen())));
            } else {
                tvPrice.setText(getString(R.string.rmb, String.valueOf(goods.getSalePrice())));
            }
        }
    }

    private void submitRefund() {
        // Both early returns leave silently with no toast, so an offline or item-less submit
        // simply does nothing.
        if (!NetworkUitls.isNetworkConnected(this)) {
            return;
        }
        if (goods == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderGid", goods.getOrdGoodsId());
        // The key is used as spelled. The value is whatever tvRname shows, which is an empty
        // string if no reason was chosen.
        params.put("resion", tvRname.getText().toString().trim());
        params.put("content", edtMark.getText().toString().trim());
        // Each URL is followed by a comma, so uploads "a" and "b" give "a,b,"; with no uploads the
        // key is left out.
        if (uploadedUrls.size() > 0) {
            StringBuilder urlBuilder = new StringBuilder();
            for (String url : uploadedUrls) {
                urlBuilder.append(url).append(",");
            }
            params.put("pics", urlBuilder.toString());
        }
        String companyName = etExpressName.getText().toString().trim();
        String deliverySn = etExpressNum.getText().toString().trim();
        // Courier name and tracking number must come as a pair. Either one alone shows a toast and
        // aborts; both empty sends neither key.
        if (!TextUtils.isEmpty(companyName)) {
            if (TextUtils.isEmpty(deliverySn)) {
                Toast.makeText(this, "请填写快递单号", Toast.LENGTH_SHORT).show();
                return;
            } else {
                params.put("deliveryCompany", companyName);
            }
        }
        if (!TextUtils.isEmpty(deliverySn)) {
            if (TextUtils.isEmpty(companyName)) {
                Toast.makeText(this, "请填写快递公司", Toast.LENGTH_SHORT).show();
                return;
            } else {
                params.put("deliverySn", deliverySn);
            }
        }
        ((RefundPresenter) iPresenter).applyRefund(1, this, params);
    }


    @Override
    public void showData(ObjModeBean objModeBean) {
        // The loading dialog is dismissed before the null check so it closes even when no bean
        // arrives.
        DialogUtil.getInstance().createLoadingDialog(ApplyRefundActivity.this).dismiss();
        if (objModeBean == null)
            return;
        if (objModeBean.getCode().equals("0")) {

        } else {
        }
    }

    @Override
    public void loadDataOKWithCode(int type, ObjModeBean bean) {
        // Success means code "0". ReflashEvent(6) tells EventBus subscribers to refresh before
        // this screen finishes.
        if (type == 1) {//申请退款
            DialogUtil.getInstance().dismissDialog();
            if (bean != null && bean.getCode().equals("0")) {
                Util.showToast(this, "提交成功!");
                EventBus.getDefault().post(new ReflashEvent(6));
                finish();
            } else {
                Util.showToast(this, "提交失败!");
            }
        } else if (type == 2) {//上传图片
            if (bean.getCode().equals("0")) {
                addUploadedFile(bean);
            }
        }
    }

    @Override
    public void loadDataFailureWithCode(int type, String msg) {
        // Failures of either request type show the server message and take down the loading
        // dialog.
        Util.showToast(this, msg);
        DialogUtil.getInstance().createLoadingDialog(ApplyRefundActivity.this).dismiss();
    }

    /**
     * Appends the new file name and uses the uploaded count as the index of the next image.
     * Example: with two images selected, after the first reply the count is 1, which is less than
     * 2, so imageUris.get(1) is uploaded; after the second reply the count is 2 and the form is
     * submitted.
     */
    private void addUploadedFile(ObjModeBean bean) {
        uploadedUrls.add(bean.getFileName());
        int index = uploadedUrls == null ? 0 : uploadedUrls.size();
        if (imageUris == null) {
            submitRefund();
            return;
        }
        if (uploadedUrls == null) {
            uploadImage(imageUris.get(0));
        } else if (uploadedUrls.size() < imageUris.size()) {
            uploadImage(imageUris.get(index));
        } else {
            submitRefund();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is saved only after a camera shot has been started; otherwise the bundle key
        // stays absent and onCreate skips the restore.
        if (cameraImageFile != null) {
            outState.putString("cameraImageFile", cameraImageFile.getAbsolutePath());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.back_img, R.id.iv_logo, R.id.tv_reason, R.id.txt_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // The keyboard is closed before leaving, and the exit animation is applied right
                // after onBackPressed.
                Util.closeInput(this);
                this.onBackPressed();
                Util.changeViewOutAnim(this);
                break;
            case R.id.iv_logo:
                // Opens the camera-or-album chooser; openAlbum and openCamera each apply their own
                // limit of three images.
                if (imageUris.size() <= maxImageCount) {
                    showSelectImgPopup();
                } else {
                    Util.showToast(this, "最多选择" + maxImageCount + "张图片！");
                }
                break;
            case R.id.tv_reason:
                // Shows the fixed reason list; the chosen text is written into tvRname, which
                // submitRefund later sends.
                DialogUtil.getInstance().showSelectReaDialog(reasons, this, 0, new DialogUtil.OnSelectListener() {
                    @Override
                    public void onSelected(int which, String content) {
                        tvRname.setText(content);
                    }

                    @Override
                    public void onDialogDisMiss() {

                    }
                });
                break;
            case R.id.txt_add:
                // A problem description is required, and the check runs before any upload starts.
                if (edtMark.getText().length() == 0) {
                    Util.showToast(this, "请填写问题描述！");
                    return;
                }
                if (imageUris == null) {
                    submitRefund();
                    return;
                }
                // If any image is selected, a loading dialog opens and the first image is
                // uploaded; the upload chain ends in submitRefund. With no images the form is sent
                // at once.
                if (uploadedUrls == null) {
                    DialogUtil.getInstance().showDialog(this);
                    uploadImage(imageUris.get(0));
                } else if (imageUris.size() > 0) {
                    DialogUtil.getInstance().showDialog(this);
                    uploadImage(imageUris.get(0));
                } else {
                    submitRefund();
                }
                break;
        }
    }


    /**
     * Each choice in the popup dismisses it first, then requests the permission that its source
     * needs.
     */
    private void showSelectImgPopup() {
        Util.closeInput(this);
        popupView = View.inflate(this, R.layout.pop_select_img, null);
        tvCamera = (TextView) popupView.findViewById(R.id.tv_camera);
        tvAlbum = (TextView) popupView.findViewById(R.id.tv_album);
        tvCancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        rlImg = (RelativeLayout) popupView.findViewById(R.id.rl_img);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                checkCameraPermission();
            }
        });

        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                checkAlbumPermission();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
        rlImg.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_in));
        // The window fills the screen over a translucent backdrop. It takes focus so key input
        // goes to it, and outside touches are turned off.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            ColorDrawable dw = new ColorDrawable(0x66000000);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
        }
        // 设置弹出窗体的布局
        popupWindow.setContentView(popupView);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The title view is used only as an anchor into this activity's window; the popup is
        // pinned to the bottom with no offset.
        popupWindow.showAtLocation(commonTitleText, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
    }


    private void checkAlbumPermission() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        // Only the first entry of PermissionGroups.ALBUM is requested. A grant opens the album,
        // and both denial branches do nothing.
        rxPermissions.requestEach(PermissionGroups.ALBUM[0]).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // `permission.name` is granted !
                    if (permission.name.equals(PermissionGroups.ALBUM[0])) {
                        openAlbum();
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied permission without ask never again  用户拒绝了该权限，没有选中『不再询问』（Never ask again）
                } else {
                    // Denied permission with ask never again   用户拒绝了该权限，并且选中『不再询问』
                }
            }
        });
    }

    private void openAlbum() {
        // The picker is given the remaining slots as "max", so with one image already chosen it
        // allows two more; request code 1001 is matched in onActivityResult.
        if (imageUris.size() < 3) {
            Intent intent = new Intent(this, SelectPhotoActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("max", 3 - imageUris.size());
            startActivityForResult(intent, 1001);
            Util.changeViewInAnim(this);
        } else {
            Util.showToast(this, "最多选择3张图片！");
        }
    }

    private void checkCameraPermission() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(PermissionGroups.CAMERA[0]).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // `permission.name` is granted !
                    if (permission.name.equals(PermissionGroups.CAMERA[0])) {
                        openCamera();
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied permission without ask never again
                } else {
                    // Denied permission with ask never again
                }
            }
        });
    }

    /**
     * 打开相机拍照
     */
    private void openCamera() {
        // The target file from IPath.getDir is wrapped by FileProvider7 into the Uri handed to the
        // camera as EXTRA_OUTPUT, so the photo lands in cameraImageFile.
        if (imageUris.size() < 3) {
            cameraImageFile = IPath.getDir();
            cameraUri = FileProvider7.getUriForFile(this, cameraImageFile);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(cameraIntent, 1002);
        } else {
            Util.showToast(this, "最多选择3张图片！");
        }
    }

    /**
     * 回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理结果
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {//相册
            cameraUri = null;
            // The album picker returns path strings under "drr". Each is parsed into a Uri,
            // queued, counted in the label and given a thumbnail.
            ArrayList<String> paths = data.getStringArrayListExtra("drr");
            if (paths != null && paths.size() > 0) {
                for (int i = 0; i < paths.size(); i++) {
                    Uri uri = Uri.parse(paths.get(i));
                    imageUris.add(uri);
                    updateImageCountText();
                    addImageThumb(uri, i);
                }
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {//相机
            // The queued Uri is a file-scheme Uri built from cameraImageFile's path, not the
            // cameraUri given to the camera.
            Uri uri = new Uri.Builder().scheme("file").path(cameraImageFile.getAbsolutePath()).build();
            imageUris.add(uri);
            updateImageCountText();
            addImageThumb(uri, imageUris.size() - 1);
        }
    }

    private void addImageThumb(final Uri imageUri, int index) {
        final View itemView = LayoutInflater.from(this).inflate(R.layout.image_del, null);
        // Each thumbnail is 60dp square, with a 10dp top margin and a 15dp right margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil.getInstance().dip2px(this, 60), DisplayUtil.getInstance().dip2px(this, 60));
        params.setMargins(0, DisplayUtil.getInstance().dip2px(this, 10), DisplayUtil.getInstance().dip2px(this, 15), 0);
        SimpleDraweeView imageView = (SimpleDraweeView) itemView.findViewById(R.id.iv_img);
        FrescoUtil.setImageUrl(imageView, imageUri, DisplayUtil.getInstance().dip2px(this, 60), DisplayUtil.getInstance().dip2px(this, 60));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds this image's position by comparing Uri strings. If the image was already
                // deleted, currentItem ends equal to the list size.
                ArrayList<String> uris = new ArrayList<>();
                int currentItem = 0;
                if (imageUris != null) {
                    for (Uri uri : imageUris) {
                        uris.add(uri.toString());
                    }
                    for (Uri uri : imageUris) {
                        if (uri.toString().equals(imageUri.toString())) {
                            break;
                        } else {
                            currentItem++;
                        }
                    }
                }
                ImagePagerActivity.startActivity(mContext, "反馈图片", currentItem, imageUris);
                Util.changeViewInAnim(mContext);
            }
        });
        ImageView deleteImg = (ImageView) itemView.findViewById(R.id.iv_del);
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting removes both the thumbnail and its queued Uri, then updates the count
                // and shows the add icon again.
                flLogoImg.removeView(itemView);
                imageUris.remove(imageUri);
                updateImageCountText();
                ivLogo.setVisibility(View.VISIBLE);
            }
        });
        // Inserting at childCount - 1 places the thumbnail just before the current last child of
        // flLogoImg.
        flLogoImg.addView(itemView, flLogoImg.getChildCount() - 1, params);
        if (imageUris.size() == 5) {
            ivLogo.setVisibility(View.INVISIBLE);
        }
    }

    private void updateImageCountText() {
        // The label shows the live count, for example "…2/3" with two images queued.
        txtPic.setText("最多添加3张图片" + imageUris.size() + "/3");

    }


    private void uploadImage(Uri uri) {
        // pendingUri records which image is in flight so uploadSuccess can remove exactly that
        // entry from the queue.
        pendingUri = uri;
        DialogUtil.getInstance().showDialog(this);
        // The listener is registered again on each upload because UploadImgUtil is reached through
        // a shared getInstance accessor.
        UploadImgUtil.getInstance(this).setUploadListener(this);
        UploadImgUtil.getInstance(this).uploadImg(uri);
    }

    @Override
    public void setUploadProgress(long currentSize, long totalSize) {

    }

    @Override
    public void uploadSuccess(String objectKey) {
        // The returned key is turned into a full URL by IPath.getAliUrl before it is stored for
        // the "pics" parameter.
        objectKey = IPath.getAliUrl(objectKey);
        uploadedUrls.add(objectKey);
        cameraUri = null;
        // Drains the queue from its head. Example: [a, b] uploads a, then removes it, leaving [b],
        // so b is uploaded; after that the queue is empty, so the dialog closes and the form is
        // sent.
        imageUris.remove(pendingUri);
        if (imageUris.size() > 0) {
            uploadImage(imageUris.get(0));
        } else {
            DialogUtil.getInstance().dismissDialog();
            submitRefund();
        }

    }

    @Override
    public void uploadFail() {
        // A failure stops the chain. Unsent Uris stay queued and finished URLs stay in
        // uploadedUrls, so the next submit resumes from the current head.
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(ApplyRefundActivity.this, "上传失败，请重试");
    }
}
