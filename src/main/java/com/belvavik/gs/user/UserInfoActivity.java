/*
 * Screen that loads, edits and saves the current user's nickname, gender, birthday, ID card number
 * and avatar. onCreate binds views and the presenter, then setData requests the profile; showData
 * copies the reply into the shared SignInfo, stores it and fills the form through showUserInfo.
 * The avatar flow goes chooser, permission, camera or gallery, onActivityResult, uploadImage, and
 * the uploaded URL lands in headPicBean. Saving validates the form, writes the values into
 * userInfo in memory, and stores them locally only when the save reply (request code 3) succeeds.
 * A loading dialog is shown before each request and dismissed in the result and failure callbacks.
 */
package com.belvavik.gs.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.SelectPhotoActivity;
import com.belvavik.gs.config.PermissionGroups;
import com.belvavik.gs.presenter.UserInfoPresenter;
import com.belvavik.gs.bean.PicBean;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.FileUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.util.IPath;
import com.belvavik.gs.util.PublicUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.event.InfoEvent;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalrorel.commonlib.util.FileProvider7;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息界面：显示并修改昵称、性别、生日、身份证号和头像
 */
public class UserInfoActivity extends TranSlucentActivity implements IObjModeView {
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.sdv_person)
    SimpleDraweeView sdv_person;
    @BindView(R.id.et_usrname)
    EditText et_usrname;
    @BindView(R.id.rb_man)
    RadioButton rb_man;
    @BindView(R.id.rb_woman)
    RadioButton rb_woman;
    @BindView(R.id.tv_year_month_day)
    TextView tv_year_month_day;
    @BindView(R.id.et_card_id)
    EditText et_card_id;

    /**
     * Current user object; set in setData and then changed in place by showData, the save button
     * and upResult, so it must be non-null before any of those run.
     */
    private SignInfo userInfo;
    /**
     * Photo file the camera writes into; it is kept across recreation through the saved instance
     * state because handleCameraResult reads its path.
     */
    private File cameraFile;
    private Uri photoUri;
    /**
     * Holds the avatar URL sent on save; an empty URL blocks saving.
     */
    private PicBean headPicBean = new PicBean();

    /**
     * Date shown first when the birthday picker opens; replaced by the stored birthday in
     * showUserInfo and by each pick the user makes.
     */
    private int birthYear = 1970;
    private int birthMonth = 1;
    private int birthDay = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path saved in onSaveInstanceState, so a camera result that
        // comes back to a recreated activity can still find its file.
        String savedCameraPath = savedInstanceState == null ? null : savedInstanceState.getString("cameraFile");
        if (savedCameraPath != null) {
            cameraFile = new File(savedCameraPath);
        }
        setContentView(R.layout.activity_user_info);
        // Views must be bound before setData, because the reply path ends in showUserInfo, which
        // writes into them.
        ButterKnife.bind(this);
        // The presenter must exist before setData calls loadInfo on it.
        iPresenter = new UserInfoPresenter(this);
        commonTitleText.setText("个人信息");
        setData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending camera file is saved; the other state is reloaded from the server in
        // onCreate.
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }


    /**
     * 界面加载用户数据
     */
    public void setData() {
        // With no logged-in user, nothing is requested and no dialog is shown, so the form stays
        // empty.
        userInfo = Util.getCurrentUser();
        if (userInfo == null) {
            return;
        }
        // This dialog stays up until showData or loadDataFailureWithCode dismisses it.
        DialogUtil.getInstance().showDialog(this);
        Map<String, Object> parmMap = new HashMap<>();
        parmMap.put("memId", userInfo.getUid());
        ((UserInfoPresenter) iPresenter).loadInfo(parmMap);
    }

    /**
     * 把用户信息显示到界面上
     */
    private void showUserInfo() {
        // Missing nicknames become an empty field, and the cursor is put after the last character.
        et_usrname.setText(TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname());
        et_usrname.setSelection(et_usrname.getText().toString().length());
        // Genders 0 and 1 both select the man button and 2 selects the woman button; any other
        // value leaves both buttons as they were.
        switch (userInfo.getGender()) {
            case 0:
            case 1:
                //男
                rb_man.setChecked(true);
                rb_woman.setChecked(false);
                break;
            case 2:
                //女
                rb_man.setChecked(false);
                rb_woman.setChecked(true);
                break;
        }
        et_card_id.setText(TextUtils.isEmpty(userInfo.getIdCard()) ? "" : userInfo.getIdCard());

        // The birthday is expected as year-month-day with hyphens; its parts become the picker's
        // starting date.
        String dateStr = userInfo.getBirthday();
        if (TextUtils.isEmpty(dateStr)) {
            tv_year_month_day.setText("");
        } else {
            //转换日期
            try {
                // Example: "1990-5-12" gives 1990, 5 and 12. "1990" alone throws at item[1] after
                // birthYear is already set, so the text is cleared but the year keeps the parsed
                // value.
                String[] item = dateStr.split("-");
                birthYear = Integer.valueOf(item[0]);
                birthMonth = Integer.valueOf(item[1]);
                birthDay = Integer.valueOf(item[2]);

                tv_year_month_day.setText(dateStr);
            } catch (Exception e) {
                tv_year_month_day.setText("");
            }
        }

        // Putting the stored avatar URL into headPicBean lets a user save again without uploading
        // a new picture; the image is requested at 80 dp on each side, converted to pixels.
        headPicBean.setUrl(userInfo.getHeadpic());
        FrescoUtil.setImageUrl(sdv_person, userInfo.getHeadpic(), DisplayUtil.getInstance().dip2px(this, 80.0F), DisplayUtil.getInstance().dip2px(this, 80.0F));
    }


    /**
     * 收到用户信息后更新本地数据并刷新界面
     *
     * @param objModeBean
     */
    @Override
    public void showData(ObjModeBean objModeBean) {
        DialogUtil.getInstance().dismissDialog();
        // Only response code "0" counts as success; a null or failed reply leaves the form
        // unchanged after the dialog closes.
        if (null == objModeBean || !objModeBean.getCode().equals("0")) {
            return;
        }
        // The nickname, ID card and birthday are trimmed when present, while the other fields are
        // copied as they arrive into the existing userInfo object.
        SignInfo signInfo = (SignInfo) objModeBean.getData();
        // These three values are trimmed when the response carries them.
        userInfo.setNickname(signInfo.getNickname() == null ? null : signInfo.getNickname().trim());
        userInfo.setIdCard(signInfo.getIdCard() == null ? null : signInfo.getIdCard().trim());
        userInfo.setBirthday(signInfo.getBirthday() == null ? null : signInfo.getBirthday().trim());
        userInfo.setHeadpic(signInfo.getHeadpic());
        userInfo.setGender(signInfo.getGender());
        userInfo.setInviteCode(signInfo.getInviteCode());
        userInfo.setUid(signInfo.getUid());
        userInfo.setHasTradeCode(signInfo.getHasTradeCode());
        userInfo.setDpCount(signInfo.getDpCount());
        userInfo.setLlCount(signInfo.getLlCount());
        userInfo.setJfCount(signInfo.getJfCount());
        userInfo.setScCount(signInfo.getScCount());
        userInfo.setMemType(signInfo.getMemType());

        // Stores the refreshed user locally before the form is redrawn from it.
        userInfo.save();

        showUserInfo();
    }

    /**
     * 根据请求的类型处理返回的数据
     *
     * @param requestCode 用于控制请求的类型
     * @param dataModel
     */
    @Override
    public void loadDataOKWithCode(int requestCode, ObjModeBean dataModel) {
        DialogUtil.getInstance().dismissDialog();
        // Code 1 is the avatar upload reply; its file name becomes the avatar URL that will be
        // saved.
        if (requestCode == 1) {
            if (dataModel.getCode().equals("0")) {
                String picUrl = dataModel.getFileName();
                headPicBean.setUrl(picUrl);
            }
        } else if (requestCode == 3) { //保存个人信息
            DialogUtil.getInstance().dismissDialog();
            // The edited values were already written into userInfo when save was pressed, so only
            // the local store and the InfoEvent broadcast wait for the server's success.
            if (dataModel.getCode().equals("0")) {
                //更新本地数据
                userInfo.save();
                //通知信息已更新
                EventBus.getDefault().post(new InfoEvent());
                Util.showToast(this, "保存成功！");
            } else {
                Util.showToast(this, "更改失败！");
            }

        }
    }

    /**
     * 请求失败时提示错误信息
     *
     * @param requestCode
     * @param msg
     */
    @Override
    public void loadDataFailureWithCode(int requestCode, String msg) {
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(this, msg);
    }


    /**
     * One handler serves the avatar, birthday and save views and picks its action by view id.
     */
    @OnClick({R.id.sdv_person, R.id.tv_year_month_day, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sdv_person:
                showPhotoChooser();
                break;
            case R.id.tv_year_month_day:
                // The picker opens at the last parsed or picked date.
                DialogUtil.showChooseOneTime(this, birthYear, birthMonth, birthDay, new DialogUtil.OnSelectOneDateListener() {
                    @Override
                    public void onSelected(int year, int month, int day) {
                        birthYear = year;
                        birthMonth = month;
                        birthDay = day;
                        // Example: 1990, 5, 3 becomes "1990-5-3" with no zero padding;
                        // showUserInfo parses the same format back.
                        tv_year_month_day.setText(birthYear + "-" + birthMonth + "-" + birthDay);
                    }

                    @Override
                    public void onDialogDisMiss() {

                    }
                });
                break;
            case R.id.btn_save:
                // Checks run in this order and stop at the first failure: nickname, birthday, ID
                // card present, ID card format, avatar URL.
                String nameStr = et_usrname.getText().toString().trim();
                String birthStr = tv_year_month_day.getText().toString().trim();
                String idCardStr = et_card_id.getText().toString().trim();
                if (TextUtils.isEmpty(nameStr)) {
                    Util.showToast(this, "请输入昵称");
                    return;
                }

                if (TextUtils.isEmpty(birthStr)) {
                    Util.showToast(this, "请选择出生年月");
                    return;
                }

                if (TextUtils.isEmpty(idCardStr)) {
                    Util.showToast(this, "请输入身份证号");
                    return;
                }

                if (!PublicUtil.isIdCardRight(idCardStr)) {
                    Util.showToast(this, "身份证号格式不正确");
                    return;
                }

                if (TextUtils.isEmpty(headPicBean.getUrl())) {
                    Util.showToast(this, "请选择头像");
                    return;
                }

                //保存
                HashMap<String, Object> params = new HashMap<>();
                // The member id is read from the current user again here rather than from
                // userInfo.
                params.put("memId", Util.getCurrentUser().getUid());
                params.put("nickName", nameStr);
                params.put("idCard", idCardStr);
                params.put("birthday", birthStr);
                params.put("headPic", headPicBean.getUrl());

                // Only a checked woman button sends 2; otherwise, even with neither button
                // checked, 1 is sent.
                if (rb_woman.isChecked()) {
                    params.put("gender", 2);
                    userInfo.setGender(2);
                } else {
                    params.put("gender", 1);
                    userInfo.setGender(1);
                }

                // userInfo changes in memory before the request; loadDataOKWithCode stores it only
                // when code 3 succeeds.
                userInfo.setNickname(nameStr);
                userInfo.setIdCard(idCardStr);
                userInfo.setBirthday(birthStr);
                userInfo.setHeadpic(headPicBean.getUrl());

                DialogUtil.getInstance().showDialog(this);
                ((UserInfoPresenter) iPresenter).saveInfo2(params);

                break;
        }
    }

    /*--------------------上传图片-----------------------------------------*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1001 is the gallery chooser and needs returned data; the camera file is dropped
        // because the gallery path does not use it.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            handlePickedImage(data);
            cameraFile = null;
            return;
        }
        // Code 1002 is the camera; the photo is written to the output file, so the result intent
        // is not read.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            handleCameraResult();
        }
    }

    /**
     * 处理从相册中选取了图片的返回数据
     *
     * @param data
     */
    private void handlePickedImage(Intent data) {
        // The gallery screen returns the picked image as a URI string under "drr"; an empty value
        // changes nothing.
        if (!TextUtils.isEmpty(data.getStringExtra("drr"))) {
            photoUri = Uri.parse(data.getStringExtra("drr"));
            FrescoUtil.setImageUrl(sdv_person, photoUri.toString(), DisplayUtil.getInstance().dip2px(this, 80.0F), DisplayUtil.getInstance().dip2px(this, 80.0F));
            uploadImage(photoUri, "headPic");
        }
    }

    /**
     * 处理拍照返回的数据
     *
     */
    private void handleCameraResult() {
        // A file-scheme URI is built from the saved path so that the preview and uploadImage work
        // from the real file rather than the provider URI given to the camera.
        Uri uri = new Uri.Builder().scheme("file").path(cameraFile.getAbsolutePath()).build();
        FrescoUtil.setImageUrl(sdv_person, uri, DisplayUtil.getInstance().dip2px(this, 80.0F), DisplayUtil.getInstance().dip2px(this, 80.0F));
        uploadImage(uri, "headPic");
    }

    /**
     * 选择照片源
     */
    private void showPhotoChooser() {
        DialogUtil.getInstance().showSelectCameraSdCardDialog(this, new DialogUtil.CameraSdCardListener() {
            @Override
            public void cameraListener() {
                requestCameraPermission();
            }

            @Override
            public void sdCardListener() {
                requestGalleryPermission();
            }
        });
    }

    /**
     * 申请拍照权限
     */
    private void requestCameraPermission() {
        // Only the first permission in the group is requested; the camera opens only when it is
        // granted, and a denial does nothing.
        new RxPermissions(this).requestEach(PermissionGroups.CAMERA_PERMISSIONS[0]).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(final Permission permission) throws Exception {
                if (permission.granted) {
                    if (permission.name.equals(PermissionGroups.CAMERA_PERMISSIONS[0]))
                        launchCamera();
                } else if (permission.shouldShowRequestPermissionRationale) {

                } else {

                }
            }
        });
    }

    /**
     * 拍照
     */
    private void launchCamera() {
        // The file from IPath becomes the camera's output target, and FileProvider7 turns it into
        // a URI that can be handed to the camera app.
        cameraFile = IPath.getDir();
        photoUri = FileProvider7.getUriForFile(this, cameraFile);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 1002);
    }

    /**
     * 申请相册权限
     */
    private void requestGalleryPermission() {
        new RxPermissions(this).requestEach(PermissionGroups.GALLERY_PERMISSIONS[0]).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(final Permission permission) throws Exception {
                if (permission.granted) {
                    if (permission.name.equals(PermissionGroups.GALLERY_PERMISSIONS[0]))
                        openGallery();
                } else if (permission.shouldShowRequestPermissionRationale) {

                } else {

                }

            }
        });
    }


    /**
     * 选取相册
     */
    private void openGallery() {
        Intent intent = new Intent(this, SelectPhotoActivity.class);
        // Type 0 is passed to the photo selector, and request code 1001 matches the gallery branch
        // in onActivityResult.
        intent.putExtra("type", 0);
        startActivityForResult(intent, 1001);
        Util.changeViewInAnim(this);
    }

    /**
     * Starts this screen from any Context.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    /**
     * 上传图片
     *
     * @param uri
     * @param type
     */
    private void uploadImage(Uri uri, String type) {
        DialogUtil.getInstance().showDialog(this);
        File file = null;
        // getRealPathFromURI may fail or return null; new File(null) throws NullPointerException,
        // so both cases leave file null and end in the read-failure toast.
        try {
            file = new File(FileUtil.getInstance().getRealPathFromURI(this, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (file == null) {
            DialogUtil.getInstance().dismissDialog();
            Util.showToast(this, "图片读取失败");
            return;
        }
        // A random UUID plus ".jpg" names the upload on the server, so names of different uploads
        // do not clash.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        ((UserInfoPresenter) iPresenter).uploadImage(file, type, fileName);
    }

    /**
     * Upload callback; for request code 1 the returned path replaces the avatar on screen and in
     * memory, but it is stored locally only after a later successful save.
     */
    public void upResult(int requestCode, String path, String msg) {
        DialogUtil.getInstance().dismissDialog();
        if (requestCode == 1) {
            photoUri = null;
            headPicBean.setUrl(path);

            userInfo.setHeadpic(path);
            FrescoUtil.setImageUrl(sdv_person, userInfo.getHeadpic(), DisplayUtil.getInstance().dip2px(this, 80.0F), DisplayUtil.getInstance().dip2px(this, 80.0F));
        }
    }

}
