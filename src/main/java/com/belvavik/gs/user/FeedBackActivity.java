/*
 * Runs a feedback screen that loads suggestion types from the presenter into a three-column grid
 * and lets the user attach images from the album or the camera, up to a limit of five. The
 * attached images show as thumbnails in a flow layout. On submit, the selected images are uploaded
 * one at a time through the shared UploadImgUtil, and then the content, the chosen type and the
 * uploaded URLs go to the presenter. selectedUris drives the thumbnail count, the picker limits
 * and the upload queue, and uploadedUrls collects the upload results. The presenter answers
 * through showData for the type list and through loadDataOKWithCode with code 1 for the submission
 * result.
 */
package com.belvavik.gs.user;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.belvavik.gs.presenter.FeedBackPresenter;
import com.belvavik.gs.bean.SugtypeBean;
import com.belvavik.gs.uiadpter.FeedBackTypeAdapter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.util.IPath;
import com.belvavik.gs.util.NetworkUitls;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.oss.UploadImgUtil;
import com.belvavik.gs.widget.FlowLayout;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.GridSpacingDecoration;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalrorel.commonlib.util.FileProvider7;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈界面
 *
 */
public class FeedBackActivity extends TranSlucentActivity implements IObjModeView, UploadImgUtil.UploadListener {
    private static final String TAG = "FeedBackActivity";

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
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
    @BindView(R.id.rcy_view)
    SuperRecyclerView rcyView;

    private PopupWindow popupWindow;
    private View popupView;
    private TextView tvCamera;
    private TextView tvAlbum;
    private TextView tvCancel;
    private RelativeLayout rlImg;

    /**
     * Images chosen but not yet uploaded. During submission this list shrinks as each upload
     * succeeds, so the same list serves as the upload queue.
     */
    private ArrayList<Uri> selectedUris = new ArrayList<Uri>();

    /**
     * URLs returned by successful uploads. It is only ever appended to, so it keeps earlier
     * results after a failed upload.
     */
    private List<String> uploadedUrls = new ArrayList<String>();
    private List<Uri> uriList = new ArrayList<Uri>();
    /**
     * Caps the total of selected images. The album picker, the camera and the add thumbnail all
     * check against it.
     */
    private int maxPicCount = 5;
    private Uri photoUri;
    /**
     * Target file for the camera shot. It is saved across instance state so the camera result can
     * still be read if the activity is recreated.
     */
    private File photoFile;

    public final int REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    public final int REQUEST_CAMERA = 2;
    /**
     * The image currently being uploaded, so that uploadSuccess knows which entry to remove from
     * selectedUris.
     */
    private Uri uploadingUri;

    /**
     * Feedback type chosen through setType. A value of 0 means no type has been chosen, and
     * submission is then blocked.
     */
    private int type = 0;
    private String typeName;
    private FeedBackTypeAdapter typeAdapter;
    /**
     * The same list instance is given to the adapter, so showData can refill it in place and then
     * just notify the adapter.
     */
    private List<SugtypeBean> sugtypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file path written by onSaveInstanceState, so a pending camera result
        // still has a file to read.
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString("photoFile");
            if (path != null) photoFile = new File(path);
        }
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initViews();

        iPresenter = new FeedBackPresenter(this);
        // Asks the presenter for the suggestion types of the current user. The answer comes back
        // in showData.
        Map<String, Object> params = new HashMap();
        params.put("makId", Util.getCurrentUser().getUid());
        ((FeedBackPresenter) iPresenter).loadSugtypes(params);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) outState.putString("photoFile", photoFile.getAbsolutePath());
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        commonTitleText.setText("意见反馈");

        // Three columns, with pull-to-refresh and load-more both turned off, because the grid only
        // shows the fixed list of types.
        GridLayoutManager mgr = new GridLayoutManager(this, 3);
        mgr.setOrientation(GridLayoutManager.VERTICAL);
        rcyView.setLayoutManager(mgr);
        rcyView.setRefreshEnabled(false);
        rcyView.setLoadMoreEnabled(false);
        rcyView.addItemDecoration(new GridSpacingDecoration(20));
        typeAdapter = new FeedBackTypeAdapter(this, sugtypes);
        rcyView.setAdapter(typeAdapter);

    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {

        // With no network this closes the loading dialog shown by the caller and returns.
        if (!NetworkUitls.isNetworkConnected(this)) {
            DialogUtil.getInstance().dismissDialog();
            Util.showToast(this, "网络未连接，请检查网络");
            return;
        }

        // pics is sent only when at least one upload succeeded. content and sugType are always
        // sent.
        Map<String, Object> params = new HashMap();
        params.put("memberId", Util.getCurrentUser().getUid());
        if (uploadedUrls.size() > 0)
            params.put("pics", uploadedUrls);
        params.put("content", edtMark.getText().toString());
        params.put("sugType", type);
        ((FeedBackPresenter) iPresenter).addSuggest2(this, params);
    }

    @Override
    public void showData(ObjModeBean emb) {

        // Dismisses the dialog even on failure, so a loading indicator is never left on screen.
        DialogUtil.getInstance().dismissDialog();

        // Only a response code of "0" counts as success. Then the type list is replaced completely
        // rather than added to.
        if (emb != null && emb.getCode().equals("0")) {
            sugtypes.clear();
            List<SugtypeBean> qData = (List<SugtypeBean>) emb.getData();
            sugtypes.addAll(qData);
            typeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean emb) {
        DialogUtil.getInstance().dismissDialog();
        // Code 1 marks the submission request. On success the screen closes, and on failure it
        // shows the server message, or nothing extra when the response is null.
        if (code == 1) {
            if (emb != null && emb.getCode().equals("0")) {
                Util.showToast(this, "提交成功!");
                finish();
            } else {
                Util.showToast(this, "提交失败！" + (emb != null ? emb.getMsg() : ""));
            }
        }
    }

    @Override
    public void loadDataFailureWithCode(int code, String e) {
        // Any presenter failure only closes the dialog and shows the error text. State is kept, so
        // the user can tap submit again.
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(this, e);
    }

    /**
     * Uploads images in index order: the count of URLs already collected gives the index of the
     * next image. For example, with 3 selected and 1 URL stored, 1 < 3, so index 1 is uploaded
     * next. Once the counts match, it submits.
     */
    private void onPicUploaded(String url) {
        uploadedUrls.add(url);
        if (selectedUris != null && (uploadedUrls == null || uploadedUrls.size() < selectedUris.size())) {

            int index = (uploadedUrls != null ? uploadedUrls.size() : 0);
            Uri uri = selectedUris.get(index);
            uploadImage(uri);
        } else {
            //上传图片完毕，开始提交数据
            submitFeedback();
        }
    }

    @Override
    public void setUploadProgress(long uploadBytes, long totalBytes) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The upload helper is a shared instance, so its listener is cleared here to stop
        // callbacks reaching a destroyed activity.
        UploadImgUtil.getInstance(this).setUploadListener(null);
    }

    @OnClick({R.id.back_img, R.id.iv_logo, R.id.txt_add})
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.back_img:
                // The keyboard is closed before leaving, then the exit animation runs.
                Util.closeInput(this);
                onBackPressed();
                Util.changeViewOutAnim(this);
                break;
            case R.id.iv_logo:
                // The add thumbnail can still be tapped when the list is full, for example if its
                // visibility was restored, so the limit is checked here as well.
                if (selectedUris.size()<maxPicCount) {
                    showImagePicker();
                } else {
                    Util.showToast(this, "最多选择"+maxPicCount+"张图片！");
                }
                break;
            case R.id.txt_add:
                // Both checks always run, so an empty form with no type shows two toasts in a row.
                boolean correct = true;
                if (type == 0) {
                    Util.showToast(this, "请选择意见类型！");
                    correct = false;
                }
                if (edtMark.getText().length() == 0) {
                    Util.showToast(this, "请填写反馈内容！");
                    correct = false;
                }
                if (correct == true) {
                    // This dialog stays up through the whole upload chain and the submission.
                    // uploadImage shows it again for each image.
                    DialogUtil.getInstance().showDialog(this);

                    //开始提交数据
                    if (selectedUris != null && selectedUris.size() > 0) {
                        int index = 0;
                        // Starts the upload chain at the first selected image. Each success then
                        // starts the next one.
                        uploadImage(selectedUris.get(index));
                    } else {
                        submitFeedback();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 选择图片操作
     */
    private void showImagePicker() {
        Util.closeInput(this);
        // The popup view is inflated again and its listeners rebound each time, while the
        // PopupWindow itself is reused.
        popupView = View.inflate(FeedBackActivity.this, R.layout.pop_select_img, null);
        tvCamera = (TextView) popupView.findViewById(R.id.tv_camera);
        tvAlbum = (TextView) popupView.findViewById(R.id.tv_album);
        tvCancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        rlImg = (RelativeLayout) popupView.findViewById(R.id.rl_img);
        tvCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each option closes the popup before asking for a permission, so the system
                // permission dialog is not shown over it.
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
        // The window settings are applied only once, when the popup is first created. Later calls
        // just swap in the new content view.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LayoutParams.MATCH_PARENT);
            ColorDrawable dw = new ColorDrawable(0x66000000);// 0x66 Transparency
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
        }
        popupWindow.setContentView(popupView);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the title only to get a window token. Gravity BOTTOM with full-screen size
        // fills the screen with the dimmed background.
        popupWindow.showAtLocation(commonTitleText, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
    }

    /**
     * 启动相册
     */
    private void openAlbum() {
        if (selectedUris.size()<maxPicCount) {
            Intent intent = new Intent(this, SelectPhotoActivity.class);
            intent.putExtra("type", 1);
            // Only the remaining slots are offered. For example, with 2 already selected and a
            // limit of 5, the picker gets max = 3.
            intent.putExtra("max", maxPicCount - selectedUris.size());
            startActivityForResult(intent, 1001);
            Util.changeViewInAnim(this);
        } else {
            Util.showToast(this, "最多选择"+maxPicCount+"张图片！");
        }
    }

    /**
     * 检测相册权限
     */
    private void checkAlbumPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        // Only the first permission of the album group is requested. requestEach reports each
        // permission separately, so the name is checked before opening.
        rxPermission.requestEach(PermissionGroups.ALBUM_PERMISSIONS[0])
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            if (permission.name.equals(PermissionGroups.ALBUM_PERMISSIONS[0])) {
                                openAlbum();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 拒绝申请权限
                            Log.e(TAG, "testRxPermission CallBack onPermissionsDenied() : " + permission.name + "request denied");
                        } else {
                            // 拒绝了并且勾选了不再显示的
                            Log.e(TAG, "testRxPermission CallBack onPermissionsDenied() : this " + permission.name
                                    + " is denied and never ask again");
                        }
                    }
                });
    }

    /**
     * 检测相机权限
     */
    private void checkCameraPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        // Same flow as the album check, but for the first camera permission, which leads to
        // openCamera.
        rxPermission.requestEach(PermissionGroups.CAMERA_PERMISSIONS[0])
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            if (permission.name.equals(PermissionGroups.CAMERA_PERMISSIONS[0])) {
                                openCamera();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 拒绝申请权限
                            Log.e(TAG, "testRxPermission CallBack onPermissionsDenied() : " + permission.name + "request denied");
                        } else {
                            // 拒绝了并且勾选了不再显示的
                            Log.e(TAG, "testRxPermission CallBack onPermissionsDenied() : this " + permission.name
                                    + " is denied and never ask again");
                        }
                    }
                });
    }

    private void openCamera() {
        if (selectedUris.size()<maxPicCount) {
            // A new file is chosen for each shot. It goes to the camera as a provider URI, which
            // the camera app can write to.
            photoFile = IPath.getDir();
            photoUri = FileProvider7.getUriForFile(this, photoFile);
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(openCameraIntent, 1002);
        } else {
            Util.showToast(this, "最多选择"+maxPicCount+"张图片！");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is the album picker. Its paths come back as strings under "drr", and each
        // one becomes a selected image and a thumbnail.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && null != data) {
            photoUri = null;
            List<String> list = data.getStringArrayListExtra("drr");
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    Uri uri = Uri.parse(list.get(i));
                    selectedUris.add(uri);
                    // The count text is refreshed for each image, so it reads correctly after
                    // every addition.
                    updatePicCountText();
                    addImageView(uri, i);
                }
            }
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // Request 1002 is the camera. No intent data is needed because the image was written
            // to photoFile. A file-scheme URI is built from the path, since only photoFile is
            // restored after recreation.
            Uri uri = new Uri.Builder()
                    .scheme(ContentResolver.SCHEME_FILE)
                    .path(photoFile.getAbsolutePath())
                    .build();
            selectedUris.add(uri);
            updatePicCountText();
            addImageView(uri, selectedUris.size() - 1);
        }
    }

    /**
     * 添加 选择的图片到FlowLayout
     */
    private void addImageView(final Uri imageUri, int position) {
        final View v = LayoutInflater.from(this).inflate(R.layout.image_del, null);
        // Thumbnails are 60dp squares with 10dp top and 15dp right margins. The image is decoded
        // at the same 60dp size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil.getInstance().dip2px(this, 60.0f), DisplayUtil.getInstance().dip2px(this, 60.0f));
        params.setMargins(0, DisplayUtil.getInstance().dip2px(this, 10.0f), DisplayUtil.getInstance().dip2px(this, 15.0f), 0);
        SimpleDraweeView img = (SimpleDraweeView) v.findViewById(R.id.iv_img);
        FrescoUtil.setImageUrl(img, imageUri, DisplayUtil.getInstance().dip2px(this, 60.0f), DisplayUtil.getInstance().dip2px(this, 60.0f));
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> imgs = new ArrayList<String>();
                int pos = 0;
                // pos is the index of the first selected URI whose string matches this
                // thumbnail's. If none matches, pos ends up equal to the list size.
                if (selectedUris != null) {
                    for (Uri uri : selectedUris) {
                        imgs.add(uri.toString());
                    }
                    for (Uri uri : selectedUris) {
                        if (uri.toString().equals(imageUri.toString())) {
                            break;
                        }
                        pos++;
                    }
                }
                ImagePagerActivity.startActivity(FeedBackActivity.this, "反馈图片", pos, selectedUris);
                Util.changeViewInAnim(FeedBackActivity.this);
            }
        });
        ImageView del = (ImageView) v.findViewById(R.id.iv_del);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting removes both the thumbnail and its URI. The add thumbnail is shown
                // again, since there is now at least one free slot.
                flLogoImg.removeView(v);
                selectedUris.remove(imageUri);
                updatePicCountText();
                ivLogo.setVisibility(View.VISIBLE);
            }
        });
        // Inserting at childCount - 1 keeps whatever is currently the last child of the flow
        // layout at the end, after the new thumbnail.
        flLogoImg.addView(v, flLogoImg.getChildCount() - 1, params);
        // The add thumbnail is hidden once the limit is reached. For example, the fifth image of
        // five hides it.
        if (selectedUris.size() == maxPicCount) ivLogo.setVisibility(View.INVISIBLE);
    }

    private void updatePicCountText() {
        // For example, with 3 of 5 selected the text ends in "3/5".
        txtPic.setText("最多添加" + maxPicCount + "张图片" + selectedUris.size() + "/" + maxPicCount);
    }

    //上传图片到ali
    private void uploadImage(Uri imgUri) {
        // The URI is recorded before the upload starts, so the success callback can remove exactly
        // this entry.
        uploadingUri = imgUri;
        DialogUtil.getInstance().showDialog(this);
        // The listener is set again on each upload, because the shared instance may have been
        // cleared or pointed at another listener.
        UploadImgUtil.getInstance(FeedBackActivity.this).setUploadListener(FeedBackActivity.this);
        UploadImgUtil.getInstance(FeedBackActivity.this).uploadImg(imgUri);
    }

    @Override
    public void uploadSuccess(String url) {
        // The URL is converted through IPath before it is stored, and the converted form is what
        // gets submitted.
        String aliUrl = IPath.getAliUrl(url);
        uploadedUrls.add(aliUrl);
        photoUri = null;
        // Removing the finished image makes index 0 the next one in the queue. For example, after
        // the first of three succeeds, two remain and the former second one is uploaded.
        selectedUris.remove(uploadingUri);
        if (selectedUris.size() > 0) {
            uploadImage(selectedUris.get(0));
        } else {
            // The queue is empty, so every selected image is uploaded. The dialog is closed before
            // submitting, and submitFeedback does not reopen it.
            DialogUtil.getInstance().dismissDialog();
            //其他照片传完，开始提交申请
            this.submitFeedback();
        }
    }

    @Override
    public void uploadFail() {
        // A failure keeps the pending selections and the URLs already uploaded, so a retry
        // continues from the image that failed.
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(this, "上传失败，请重试");
    }

    /**
     * Starts this screen from any context without extras, because everything is loaded in
     * onCreate.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    public int getType() {
        return type;
    }
    /**
     * Sets the chosen feedback type that submitFeedback sends as sugType. Any value other than 0
     * lets submission go ahead.
     */
    public void setType(int type) {
        this.type = type;
    }
    /**
     * Holds the name of the chosen type. In this class it is only set and read through these
     * accessors and is not part of the submitted request.
     */
    public String getTypeName() {
        return typeName;
    }
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
