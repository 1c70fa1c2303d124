/*
 * Lets a user enter a name and an ID card number, attach photos to three slots (hand-held, front
 * and back) from the camera or a photo picker, upload them one at a time and then submit an
 * account-opening request. A click on a photo view records the slot in pickTarget and opens a
 * source dialog. onActivityResult then stores the chosen local Uri in that slot's PicBean and
 * clears its URL. The add button validates the input and starts a chain: uploadImage reads the
 * bytes off the main thread, the callback names them and hands them to the presenter, and
 * loadDataOKWithCode stores the returned file name and starts the next upload, until submitAccount
 * sends all the URLs.
 */
package com.belvavik.gs.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.SelectPhotoActivity;
import com.belvavik.gs.presenter.OpenAcountPresenter;
import com.belvavik.gs.bean.ImgDataInfo;
import com.belvavik.gs.bean.PicBean;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.util.BitmapUtil;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.util.NetworkUitls;
import com.belvavik.gs.util.PublicUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.WeakRefHandler;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OpenAcountActivity extends TranSlucentActivity implements IObjModeView {

    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.sdv_hand)
    SimpleDraweeView sdv_hand;
    @BindView(R.id.sdv_front)
    SimpleDraweeView sdv_front;
    @BindView(R.id.sdv_back)
    SimpleDraweeView sdv_back;
    @BindView(R.id.edt_usrname)
    EditText edtUsrname;
    @BindView(R.id.edt_idcard)
    EditText edt_idcard;

    /**
     * These hold the camera output file and its file Uri. They are set before the capture intent
     * starts and read in applyCameraImage, so they must still be set when the result arrives.
     */
    File photoFile;
    private Uri photoUri;

    private OpenAcountPresenter presenter;
    /**
     * These request codes are matched in onRequestPermissionsResult; 1001 and 1002 are separate
     * activity request codes for the picker and the camera.
     */
    public final int REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    public final int REQUEST_CAMERA = 2;

    private static final int MAX_PHOTO_COUNT = 5;
    /**
     * This is the slot chosen by the last photo-view click: 100 is hand-held, 101 is front and 102
     * is back. It stays at -1 until the first click, and both apply methods ignore a result while
     * it is -1.
     */
    private int pickTarget = -1;

    private List<PicBean> picBeans = new ArrayList<PicBean>();
    /**
     * Each slot holds the local Uri the user chose and, once uploaded, the server file name. An
     * empty URL together with a non-null local Uri means the slot is waiting to be uploaded.
     */
    private PicBean handPic;
    private PicBean frontPic;
    private PicBean backPic;

    private Handler handler;
    /**
     * This is read once at creation; its uid is sent as makId in submitAccount.
     */
    private SignInfo currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_acount);
        // Binding must happen before commonTitleText is used on the next line.
        ButterKnife.bind(this);
        commonTitleText.setText("申请开户");
        presenter = new OpenAcountPresenter(this);
        // The PicBeans start empty, so with no photos chosen no slot is waiting and a click on add
        // goes straight to submitAccount.
        handPic = new PicBean();
        frontPic = new PicBean();
        backPic = new PicBean();
        currentUser = Util.getCurrentUser();
        // The callback field is already set here because field initialisers run before onCreate.
        handler = new WeakRefHandler(callback);
    }

    @Override
    public void showData(ObjModeBean t) {
        DialogUtil.getInstance().dismissDialog();
        if(t!=null){
            if(t.getCode().equals("0")){

            }
        }
    }

    @Override
    public void loadDataOKWithCode(int requestCode, ObjModeBean t) {
        // Request code 1 is treated as an image upload result, and only a result code of "0" moves
        // the upload chain forward.
        if (requestCode == 1) {
            if (t.getCode().equals("0")) {
                Log.d("ADDINF","upload == "+t.getFileName());
                handleUploadResult(t);
            }
        }
    }
    /**
     * Slot of the upload in flight: 1 hand-held, 2 front, 3 back. It is set wherever an upload is
     * started, both from the add button and inside handleUploadResult.
     */
    private int uploadIndex = 1;

    /**
     * Stores the returned file name in the slot that was uploading, then starts the first slot
     * still waiting, checking hand, front and back in that order. Example: hand and back are
     * chosen but front is not. The first result fills handPic. Front is skipped because it has no
     * local Uri. Back uploads with uploadIndex 3, and its result leads to submitAccount.
     */
    private void handleUploadResult(ObjModeBean t) {
        if (uploadIndex == 1) {
            handPic.setUrl(t.getFileName());
        } else if (uploadIndex == 2) {
            frontPic.setUrl(t.getFileName());
        } else if (uploadIndex == 3) {
            backPic.setUrl(t.getFileName());
        }
        // This uses the same test and order as the add button. The slot that just finished now has
        // a URL, so it is not chosen again.
        if (TextUtils.isEmpty(handPic.getUrl()) && handPic.getLocal_uri() != null) {
            uploadIndex = 1;
            uploadImage(handPic.getLocal_uri(), 1);
        } else if (TextUtils.isEmpty(frontPic.getUrl()) && frontPic.getLocal_uri() != null) {
            uploadIndex = 2;
            uploadImage(frontPic.getLocal_uri(), 2);
        } else if (TextUtils.isEmpty(backPic.getUrl()) && backPic.getLocal_uri() != null) {
            uploadIndex = 3;
            uploadImage(backPic.getLocal_uri(), 3);
        } else {
            submitAccount();
        }
    }

    @Override
    public void loadDataFailureWithCode(int requestCode, String failure) {
        // Any failure closes the progress dialog and ends the chain. A later click on add resumes
        // from the first slot still waiting, because slots that finished keep their URL.
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(this, failure);
    }


    @OnClick({R.id.sdv_hand, R.id.sdv_front, R.id.sdv_back, R.id.txt_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sdv_hand:
                // Only the slot code is recorded here; the photo itself is applied when the camera
                // or picker returns.
                pickTarget = 100;
                showPhotoSourceDialog();
                break;
            case R.id.sdv_front:
                pickTarget = 101;
                showPhotoSourceDialog();
                break;
            case R.id.sdv_back:
                pickTarget = 102;
                showPhotoSourceDialog();
                break;
            case R.id.txt_add:
                if(checkInput()){
                    DialogUtil.getInstance().showDialog(OpenAcountActivity.this);
                    // Only the first waiting upload starts here; the others follow one by one from
                    // handleUploadResult. If every chosen slot already has a URL, for example
                    // after a submit that found no network, it submits at once.
                    if (TextUtils.isEmpty(handPic.getUrl()) && handPic.getLocal_uri() != null) {
                        uploadIndex = 1;
                        uploadImage(handPic.getLocal_uri(), 1);
                    }else if (TextUtils.isEmpty(frontPic.getUrl()) && frontPic.getLocal_uri() != null) {
                        uploadIndex = 2;
                        uploadImage(frontPic.getLocal_uri(), 2);
                    } else if (TextUtils.isEmpty(backPic.getUrl()) && backPic.getLocal_uri() != null) {
                        uploadIndex = 3;
                        uploadImage(backPic.getLocal_uri(), 3);
                    } else {
                        submitAccount();
                    }
                }
                break;

        }
    }

    /**
     * Checks the trimmed name, then whether the ID number is present, then the ID number's format.
     * The first check that fails shows a toast and returns false.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(edtUsrname.getText().toString().trim())) {
            Util.showToast(this, "请输入姓名");
            return false;
        }

        if(TextUtils.isEmpty(edt_idcard.getText().toString().trim())){
            Util.showToast(this, "输入身份证号");
            return false;
        }

        if(!PublicUtil.isIdCardRight(edt_idcard.getText().toString().trim())){
            Util.showToast(this,R.string.idcard_wrong);
            return false;
        }

        return true;
    }


    /*选择图片来源*/
    private void showPhotoSourceDialog() {
        // The camera choice goes to openCamera and the album choice to openGallery; each one
        // checks its own permission first.
        DialogUtil.getInstance().showSelectCameraSdCardDialog(this, new DialogUtil.CameraSdCardListener() {
            @Override
            public void cameraListener() {
                openCamera();
            }

            @Override
            public void sdCardListener() {
                openGallery();
            }
        });
    }

    /**
     * 打开照相功能
     */
    private void openCamera() {
        // Without the camera permission: if the system asks for a rationale, an alert is shown;
        // the permission is then requested and the result arrives in onRequestPermissionsResult.
        int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(OpenAcountActivity.this,
                    Manifest.permission.CAMERA)) {
                DialogUtil.getInstance().showAlertDialog(this, getString(R.string.warning),
                        getString(R.string.camera_permission), getString(R.string.sure), null);
            }
            ActivityCompat.requestPermissions(OpenAcountActivity.this,
                    new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else {
            // A fresh UUID name each time means repeated captures never overwrite each other. The
            // parent directory is created the first time.
            photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/jcmaker/dish/" + UUID.randomUUID() + ".jpg");
            if (!photoFile.getParentFile().exists()) {
                photoFile.getParentFile().mkdirs();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The Uri is kept in a field because the camera result is handled from stored state;
            // onActivityResult does not read data for 1002.
            photoUri = Uri.fromFile(photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 1002);
        }
    }

    private void openGallery() {

        int hasWriteSdcardPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The picker is opened only once the write-storage permission is granted; otherwise the
        // request continues in onRequestPermissionsResult.
        if (hasWriteSdcardPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(OpenAcountActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DialogUtil.getInstance().showAlertDialog(this, getString(R.string.warning),
                        getString(R.string.storage_permission), getString(R.string.sure), null);
            }
            ActivityCompat.requestPermissions(OpenAcountActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_EXTERNAL_STORAGE);
        } else {
            startActivityForResult(new Intent(this, SelectPhotoActivity.class), 1001);
            Util.changeViewInAnim(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results need data, because the path arrives in the "drr" extra; camera results
        // rely on the stored photoUri instead. A cancelled result leaves the slot unchanged.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            applyPickedImage(data);
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            applyCameraImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read, since each request here asks for a single
        // permission.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case REQUEST_WRITE_EXTERNAL_STORAGE:
                    // On grant, the action the user picked is carried out, so they do not need to
                    // tap again.
                    Intent intent = new Intent(this, SelectPhotoActivity.class);
                    intent.putExtra("type", 0);
                    startActivityForResult(intent, 1001);
                    Util.changeViewInAnim(this);
                    break;
                case REQUEST_CAMERA:
                    // The capture starts here the same way as in openCamera, using its own
                    // directory, and photoFile and photoUri are set before the intent starts.
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/gs/dish/" + UUID.randomUUID() + ".jpg");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    photoFile = file;
                    photoUri = Uri.fromFile(file);
                    Intent in = new Intent("android.media.action.IMAGE_CAPTURE");
                    in.putExtra("output", photoUri);
                    startActivityForResult(in, 1002);
                    break;
            }
        } else {
            // When the rationale check returns false after a denial, the system will no longer
            // show the prompt, so a toast explains why the permission is needed.
            switch (requestCode) {
                case REQUEST_WRITE_EXTERNAL_STORAGE:
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(OpenAcountActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Util.showToast(OpenAcountActivity.this, getString(R.string.storage_permission));
                    }
                    break;
                case REQUEST_CAMERA:
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(OpenAcountActivity.this,
                            Manifest.permission.CAMERA)) {
                        Util.showToast(OpenAcountActivity.this, getString(R.string.camera_permission));
                    }
                    break;
            }
        }
    }

    private void applyCameraImage() {

        // These branches only log; the slot below is set from photoUri on every API level.
        if (Build.VERSION.SDK_INT >= 24) {
            Log.d("onReques", ">setUrlByCamre = " + photoFile.getAbsolutePath());
        } else {
            Log.d("onReques", "<setUrlByCamre = " + photoUri);
        }


        // A camera photo for the hand-held slot previews at 375 by 250 dp, while the other slots
        // and all picker results use 80 by 80 dp.
        if (pickTarget == 100) {
            handPic.setLocal_uri(photoUri);
            handPic.setUrl(null);
            FrescoUtil.setImageUrl(sdv_hand,
                    handPic.getLocal_uri().toString(),
                    DisplayUtil.getInstance().dip2px(OpenAcountActivity.this, 375),
                    DisplayUtil.getInstance().dip2px(OpenAcountActivity.this, 250));
        } else if (pickTarget == 101) {
            frontPic.setLocal_uri(photoUri);
            frontPic.setUrl(null);
            FrescoUtil.setImageUrl(sdv_front,
                    frontPic.getLocal_uri().toString(),
                    DisplayUtil.getInstance().dip2px(OpenAcountActivity.this, 80),
                    DisplayUtil.getInstance().dip2px(OpenAcountActivity.this, 80));
        } else if (pickTarget == 102) {
            backPic.setLocal_uri(photoUri);
            backPic.setUrl(null);
            FrescoUtil.setImageUrl(sdv_back,
                    backPic.getLocal_uri().toString(),
                    DisplayUtil.getInstance().dip2px(OpenAcountActivity.this, 80),
                    DisplayUtil.getInstance().dip2px(OpenAcountActivity.this, 80));
        }
    }

    private void applyPickedImage(Intent data) {
        if (pickTarget == 100) {
            // An empty "drr" extra keeps the slot's previous local Uri and URL, and the preview is
            // drawn from whatever Uri the slot holds.
            if (!TextUtils.isEmpty(data.getStringExtra("drr"))) {
                handPic.setLocal_uri(Uri.parse(data.getStringExtra("drr")));
                handPic.setUrl(null);
            }
            FrescoUtil.setImageUrl(sdv_hand,
                    handPic.getLocal_uri().toString(),
                    DisplayUtil.getInstance().dip2px(OpenAcountActivity.this, 80),
                    DisplayUtil.getInstance().dip2px(OpenAcountActivity.this, 80));
        } else if (pickTarget == 101) {
            if (!TextUtils.isEmpty(data.getStringExtra("drr"))) {
                frontPic.setLocal_uri(Uri.parse(data.getStringExtra("drr")));
                frontPic.setUrl(null);
            }
            FrescoUtil.setImageUrl(sdv_front,
                    frontPic.getLocal_uri().toString(),
                    DisplayUtil.getInstance().dip2px(OpenAcountActivity.this, 80),
                    DisplayUtil.getInstance().dip2px(OpenAcountActivity.this, 80));
        } else if (pickTarget == 102) {
            if (!TextUtils.isEmpty(data.getStringExtra("drr"))) {
                backPic.setLocal_uri(Uri.parse(data.getStringExtra("drr")));
                backPic.setUrl(null);
            }
            FrescoUtil.setImageUrl(sdv_back,
                    backPic.getLocal_uri().toString(),
                    DisplayUtil.getInstance().dip2px(OpenAcountActivity.this, 80),
                    DisplayUtil.getInstance().dip2px(OpenAcountActivity.this, 80));
        }
    }

    /**
     * The bytes are read on a new thread. arg1 carries the slot number and obj carries the bytes
     * with the Uri string as key. The message goes straight to the handler's handleMessage, so the
     * callback runs on this worker thread, which is why it shows toasts through runOnUiThread.
     */
    private void uploadImage(final Uri uri, final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = BitmapUtil.getImageBytes(OpenAcountActivity.this, uri);
                Message message = new Message();
                ImgDataInfo imgDataInfo = new ImgDataInfo();
                imgDataInfo.setData(bytes);
                imgDataInfo.setKey(uri.toString());
                message.arg1 = type;
                message.obj = imgDataInfo;
                handler.handleMessage(message);
            }
        }).start();
    }

    /*本地图片对应的上传文件名*/
    private Map<String, String> uploadedNames = null;

    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Once the activity is finishing, the result is dropped and the chain stops.
            if (isFinishing()) return true;
            final int picType = msg.arg1;
            ImgDataInfo imgDataInfo = (ImgDataInfo) msg.obj;
            byte[] data = imgDataInfo.getData();
            // Missing or empty bytes stop the chain with a toast for the slot concerned. The slot
            // keeps its local Uri, so the user must pick a new photo before trying again.
            if (data == null || data.length == 0) {
                DialogUtil.getInstance().dismissDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (picType == 1) {
                            Util.showToast(OpenAcountActivity.this, "手持身份证图片不存在或者异常,请替换后重新上传");
                        } else if (picType == 2) {
                            Util.showToast(OpenAcountActivity.this, "身份证正面图片不存在或者异常,请替换后重新上传");
                        } else if (picType == 3) {
                            Util.showToast(OpenAcountActivity.this, "身份证背面图片不存在或者异常,请替换后重新上传");
                        }
                    }
                });
                return true;
            }
            // Every upload gets a new random name. handleUploadResult later stores the file name
            // carried by the presenter's result, not this local value.
            String name = UUID.randomUUID().toString() + ".jpg";
            if (uploadedNames == null) uploadedNames = new HashMap<>();
            uploadedNames.put(imgDataInfo.getKey(), name);
            presenter.uploadImage(data, name);
            return true;
        }

    };


    private void submitAccount() {

        // Without a network the dialog closes and nothing is sent. Uploaded URLs stay in the
        // slots, so the next click on add submits directly.
        if (!NetworkUitls.isNetworkConnected(OpenAcountActivity.this)) {
            DialogUtil.getInstance().dismissDialog();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("makImg", handPic.getUrl());
        // The front and back URLs are joined with a single comma; for example, "f.jpg" and "b.jpg"
        // give "f.jpg,b.jpg".
        params.put("makPhoto", frontPic.getUrl() + "," + backPic.getUrl() );
        params.put("makId", currentUser.getUid());
        params.put("makName", edtUsrname.getText().toString().trim());
        params.put("idCard", edt_idcard.getText().toString().trim());
        presenter.openAccount( params);
    }

    /**
     * This static helper opens the screen and plays the shared entry animation.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, OpenAcountActivity.class));
        Util.changeViewInAnim(activity);
    }

}
