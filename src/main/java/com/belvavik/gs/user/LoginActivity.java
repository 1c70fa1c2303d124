/*
 * Shows the login form and sends a mobile number and hashed password to LoginPresenter, which
 * answers through the IObjModeView callbacks. onCreate binds views, creates the presenter and
 * prefills the last successfully used phone from preferences. onClick validates input, shows a
 * progress dialog and calls login3. Then showData or loadDataFailureWithCode dismisses that
 * dialog; on success the user record is updated, the phone is remembered and the activity closes.
 * Registration returns a phone and password through onActivityResult to refill the form.
 */
package com.belvavik.gs.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.MyApplication;
import com.belvavik.gs.presenter.LoginPresenter;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.NetworkUitls;
import com.belvavik.gs.util.SharePrefenceUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.api.HostConfig;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;

import java.util.HashMap;

/**
 * 类描述： 登录页面
 */

public class LoginActivity extends TranSlucentActivity implements IObjModeView {

    @BindView(R.id.edt_usrname)
    EditText edtUsrname;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_reg)
    Button btnReg;
    @BindView(R.id.iv_close)
    ImageView ivClose;    // 返回
    @BindView(R.id.iv_pswd_eye)
    ImageView ivPswdEye;
    @BindView(R.id.tv_phone_notice)
    TextView tvPhoneNtice;

    @BindView(R.id.tv_set_type)
    TextView tv_set_type;
    /**
     * Tracks which transformation edtPassword currently uses; false matches the masked default,
     * and every eye tap flips it.
     */
    private boolean passwordVisible = false;
    private LoginPresenter presenter;
    /**
     * Request code used when launching RegisActivity; onActivityResult does not compare against
     * it, so any result that carries data refills the form.
     */
    public static final int REGIS_CODE = 1;
    /**
     * Set from the host_setting preference each time the host dialog opens.
     */
    String hostSetting;   // 当前环境配置取缓存

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        presenter = new LoginPresenter(this);
        // LoginPhone is written by showData after a successful login, so a returning user sees the
        // last number; a null or empty value leaves the field blank.
        String lastPhone = MyApplication.preferences.getString("LoginPhone",null);
        if(!TextUtils.isEmpty(lastPhone)){
            edtUsrname.setText(lastPhone);
        }

        tv_set_type.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned in onCreate, so it is checked before detaching the view.
        if (presenter != null) {

            presenter.detachView();
        }
    }

    /**
     * One handler serves all six views wired by the view binder, and each branch is chosen by the
     * clicked view's id.
     */
    @OnClick({R.id.btn_login, R.id.btn_reg, R.id.iv_close, R.id.tv_forget, R.id.iv_pswd_eye, R.id.iv_delete_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // 登录操作
                String phone = edtUsrname.getText().toString().trim();
                String password = edtPassword.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Util.showToast(this, R.string.hint_mobile);
                } else if (phone.length() != 11) {
                    Util.showToast(this, R.string.hint_correct_mobile);
                } else if (TextUtils.isEmpty(password)) {
                    Util.showToast(this, R.string.hint_password);
                } else {
                    Util.closeInput(this);
                    // If there is no network connection the method returns here, so nothing is
                    // sent and no progress dialog is shown.
                    if (!NetworkUitls.isNetworkConnected(this)) {
                        return;
                    }
                    // The password leaves the form only as Util.Md5 of its trimmed text, under the
                    // keys mobile and password.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("mobile", phone);
                    params.put("password", Util.Md5(password));
                    presenter.login3(params);
                    // The dialog opened here is closed by showData or loadDataFailureWithCode when
                    // the presenter answers.
                    DialogUtil.getInstance().showDialog(this);
                }
                break;
            case R.id.btn_reg:
                // 注册
                Util.closeInput(this);
                // Started for a result so that RegisActivity can hand back phone and pswd extras
                // to onActivityResult.
                startActivityForResult(new Intent(this, RegisActivity.class), REGIS_CODE);
                Util.changeViewInAnim(this);
                break;
            case R.id.iv_close:
                // 点击x
                onBackPressed();
                break;
            case R.id.iv_pswd_eye:
                // 点击切换密码可见
                if(passwordVisible){
                    //隐藏密码
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPswdEye.setImageResource(R.drawable.password_eye);
                }else{
                    //显示密码
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPswdEye.setImageResource(R.drawable.password_eye_v);
                }
                passwordVisible = !passwordVisible;
                // Puts the cursor after the last character, so typing continues at the end after
                // the toggle.
                edtPassword.setSelection(edtPassword.getText().length()); // 光标重置
                break;
            case R.id.tv_forget:
                Util.closeInput(this);
                // The keyboard is closed first, as in the register branch, before the next screen
                // opens.
                ForgetPassActivity.startActivity(this);
                Util.changeViewInAnim(this);
                break;
            case R.id.iv_delete_phone:
                // 清空手机号
                edtUsrname.setText("");
                break;

        }
    }


    /**
     * Opens a dialog, as wide as the screen minus dip2px of 60, offering the dev, test, stage and
     * product hosts. The stored choice is pre-checked. Tapping an option saves it under
     * host_setting, applies it through HostConfig.setHost and dismisses the dialog.
     */
    private void showHostSettingDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DisplayUtil.getInstance().getScreenWidth(this) - DisplayUtil.getInstance().dip2px(LoginActivity.this, 60);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.test_set);

        final RadioButton btnDev = (RadioButton) window.findViewById(R.id.btn_dev);
        final RadioButton btnTest = (RadioButton) window.findViewById(R.id.btn_test);
        final RadioButton btnStage = (RadioButton) window.findViewById(R.id.btn_stage);
        final RadioButton btnProduct = (RadioButton) window.findViewById(R.id.btn_product);
        hostSetting = SharePrefenceUtil.getString(this, "host_setting");
        // Any stored value other than dev, test or stage checks product; an empty or missing
        // preference leaves every option unchecked.
        if(!TextUtils.isEmpty(hostSetting)){
            if(hostSetting.equals("dev")){
                btnDev.setChecked(true);
            }else if(hostSetting.equals("test")){
                btnTest.setChecked(true);
            }else if(hostSetting.equals("stage")){
                btnStage.setChecked(true);
            }else{
                btnProduct.setChecked(true);
            }
        }
        // Each option writes the same key the dialog reads above, so the choice is pre-checked the
        // next time it opens.
        btnDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnDev.setChecked(true);
                SharePrefenceUtil.setValue(LoginActivity.this.mContext, "host_setting", "dev");
                HostConfig.setHost("dev");
                dialog.dismiss();
            }
        });
        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTest.setChecked(true);
                SharePrefenceUtil.setValue(LoginActivity.this.mContext, "host_setting", "test");
                HostConfig.setHost("test");
                dialog.dismiss();
            }
        });
        btnStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnStage.setChecked(true);
                SharePrefenceUtil.setValue(LoginActivity.this.mContext, "host_setting", "stage");
                HostConfig.setHost("stage");
                dialog.dismiss();
            }
        });
        btnProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnProduct.setChecked(true);
                SharePrefenceUtil.setValue(LoginActivity.this.mContext, "host_setting", "product");
                HostConfig.setHost("product");
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null data intent refills the form; a result without data leaves both fields
        // untouched.
        if (data != null) {
            edtUsrname.setText(data.getStringExtra("phone"));
            edtPassword.setText(data.getStringExtra("pswd"));
        }
    }

    @Override
    public void showData(ObjModeBean bean) {
        // The progress dialog is dismissed first so that it closes on both the success and the
        // failure path.
        DialogUtil.getInstance().dismissDialog();
        // Success needs a non-null bean, code "0" and SignInfo data; anything else shows the
        // server message, or 登录失败 when the bean is null or its message is empty.
        if (bean != null && bean.getCode().equals("0") && bean.getData() instanceof SignInfo) {
            Util.showToast(this, "登录成功");
            SignInfo userinfo = (SignInfo) bean.getData();
            userinfo.setPassword(Util.Md5(edtPassword.getText().toString().trim()));
            // The stored current user is updated in place, so its other fields keep their saved
            // values; a fresh SignInfo is used when none is stored yet.
            SignInfo last = Util.getCurrentUser();
            if (last == null) {
                last = new SignInfo();
            }
            last.setUid(userinfo.getUid());
            last.setInviteCode(userinfo.getInviteCode());  // 邀请码
            last.setPassword(Util.Md5(edtPassword.getText().toString().trim()));
            // Mobile and password are read back from the form, which still holds the values that
            // were submitted.
            last.setMobile(edtUsrname.getText().toString().trim());
            last.save();
            // commit writes synchronously, so LoginPhone is stored before finish closes the screen
            // and onCreate can prefill it next time.
            MyApplication.preferences.edit().putString("LoginPhone", last.getMobile()).commit();
            finish();
            Util.changeViewOutAnim(this);
        } else {
            Util.showToast(this, bean == null || TextUtils.isEmpty(bean.getMsg()) ? "登录失败" : bean.getMsg());
        }
    }

    @Override
    public void loadDataOKWithCode(int requestCode, ObjModeBean bean) {
        // 登录不需要
    }

    @Override
    public void loadDataFailureWithCode(int requestCode, String msg) {
        DialogUtil.getInstance().dismissDialog();
        tvPhoneNtice.setText(msg);
        Util.showToast(this, TextUtils.isEmpty(msg) ? "登录失败" : msg);
    }

    /**
     * Plain launcher with no extras and no transition animation, unlike the other screens opened
     * from here.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
