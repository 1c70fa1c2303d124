/*
 * Registration screen that validates a phone number, verification code and matching password pair,
 * then sends them through a RegisPresenter built with this activity as its IObjModeView.
 * Requesting a code and submitting both show a loading dialog first, and each result callback
 * dismisses it before reading the reply. A successful code request starts a 120-second countdown
 * that detaches and later restores the code link's click handling. A successful registration hands
 * the phone and password back to the calling screen as the result and finishes.
 */
package com.belvavik.gs.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.RegisPresenter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.NetworkUitls;
import com.belvavik.gs.util.PublicUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;

import java.util.HashMap;
import java.util.Map;

public class RegisActivity extends TranSlucentActivity implements View.OnClickListener,IObjModeView {

    private RegisPresenter presenter;


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.edt_usrname)
    EditText edtUsrname;
    @BindView(R.id.tv_auth_code)
    TextView tvAuthCode;
    @BindView(R.id.edt_auth_code)
    EditText edtAuthCode;
    @BindView(R.id.new_pass)
    EditText newPass;
    @BindView(R.id.confirm_new_pass)
    EditText confirmNewPass;
    @BindView(R.id.et_invent_code)
    EditText et_invent_code;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_pswd_eye)
    ImageView ivPswdEye;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    /**
     * Counts down 120000 ms in 1000 ms ticks while the code link stays unclickable, then turns it
     * back into a resend link.
     */
    private CountDownTimer authCodeTimer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division, so 119400 ms remaining displays as
            // 119.
            tvAuthCode.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            // Re-attaches this activity as the listener, because clearing it when the countdown
            // started also dropped the binding set up by ButterKnife; clicks then reach onClick
            // with the same view id.
            tvAuthCode.setOnClickListener(RegisActivity.this);
            tvAuthCode.setText(R.string.resend_auth_code);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // The presenter must be created after binding so the views exist when its callbacks
        // arrive.
        presenter = new RegisPresenter(this);
    }

    @Override
    public void showData(ObjModeBean modeObject) {
        // Dismisses the dialog opened on submit, even when the reply is null.
        DialogUtil.getInstance().dismissDialog();
        if (modeObject == null)
            return;

        // A code of "0" is treated as success; any other code leaves the form open with the
        // message shown.
        if (modeObject.getCode().equals("0")) {
            Util.showToast(this, "注册成功！");

            Intent intent = new Intent();
            intent.putExtra("phone", edtUsrname.getText().toString().trim());
            // The confirm field equals the new password here, because submission only proceeds
            // when both match.
            intent.putExtra("pswd", confirmNewPass.getText().toString().trim());
            setResult(RESULT_OK, intent);
            Util.changeViewOutAnim(this);
            finish();
        } else {
            tvNotice.setText(modeObject.getMsg());
            Util.showToast(this, TextUtils.isEmpty(modeObject.getMsg()) ? "注册失败!" : modeObject.getMsg());


        }
    }

    @Override
    public void loadDataOKWithCode(int what, ObjModeBean mode) {
        DialogUtil.getInstance().dismissDialog();
        if (mode == null)
            return;
        // A what value of 1 is the verification-code reply; replies with any other value are
        // ignored apart from closing the dialog.
        if (what == 1) {
            if (mode.getCode().equals("0")) {
                authCodeTimer.start();
                // Clearing the listener stops repeat requests while the countdown runs; onFinish
                // restores it.
                tvAuthCode.setOnClickListener(null);
                Util.showToast(this, "验证码已发送，5分钟内有效");
            } else
                Util.showToast(this, TextUtils.isEmpty(mode.getMsg()) ? "获取验证码失败" : mode.getMsg());
        }

    }

    @Override
    public void loadDataFailureWithCode(int what, String msg) {
        // Any failed request lands here, so the message is written both to the notice line and a
        // toast.
        DialogUtil.getInstance().dismissDialog();
        tvNotice.setText(msg);
        Util.showToast(this, msg);
    }


    @Override
    @OnClick({R.id.tv_auth_code,R.id.btn_confirm,R.id.btn_login,R.id.iv_close, R.id.iv_delete_phone, R.id.iv_pswd_eye})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                onBackPressed();
                Util.changeViewOutAnim(this);
                break;
            case R.id.iv_delete_phone:
                edtUsrname.setText("");
                break;
            case R.id.iv_pswd_eye:
                // Masked fields switch to plain text and back, and the eye icon changes to match
                // the new state.
                if (this.passwordVisible) {
                    this.newPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    this.confirmNewPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    this.ivPswdEye.setImageResource(R.drawable.password_eye);
                } else {//显示为可阅读的
                    this.newPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    this.confirmNewPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    this.ivPswdEye.setImageResource(R.drawable.password_eye_v);
                }
                this.passwordVisible = !this.passwordVisible;
                // Changing the transformation method can move the caret, so it is put back at the
                // end of each field.
                this.newPass.setSelection(this.newPass.getText().length());
                this.confirmNewPass.setSelection(this.confirmNewPass.getText().length());
                break;
            case R.id.btn_login:

                onBackPressed();
                break;
            case R.id.tv_auth_code:

                // The keyboard is closed before validation so the toasts are not hidden behind it.
                Util.closeInput(this);
                String usename = edtUsrname.getText().toString().trim();
                if (TextUtils.isEmpty(usename)) {
                    Util.showToast(this, R.string.hint_mobile);
                    return;
                }

                // Checks run in order, empty then format, and the first failure shows its toast
                // and stops without a request.
                if (!PublicUtil.isMobileNO(usename)) {
                    Util.showToast(this, R.string.wrong_mobile);
                    return;
                }

                DialogUtil.getInstance().showDialog(this);
                presenter.requestAuthCode(usename);
                break;
            case R.id.btn_confirm:
                String user = edtUsrname.getText().toString().trim();
                String authCode = edtAuthCode.getText().toString().trim();
                String newPassword = newPass.getText().toString().trim();
                String confirm = confirmNewPass.getText().toString().trim();

                if (TextUtils.isEmpty(user)) {
                    Util.showToast(this, R.string.hint_mobile);
                    return;
                }

                if (!PublicUtil.isMobileNO(user)) {
                    Util.showToast(this, R.string.wrong_mobile);
                    return;
                }

                // Each field is checked in screen order, so only the first problem is reported per
                // tap.
                if (TextUtils.isEmpty(authCode)) {
                    Util.showToast(this, R.string.hint_auth_code);
                    return;
                }

                if (TextUtils.isEmpty(newPassword)) {
                    Util.showToast(this, R.string.hint_password);
                    return;
                }

                if (TextUtils.isEmpty(confirm)) {
                    Util.showToast(this, R.string.hint_password);
                    return;
                }

                if (!newPassword.equals(confirm)) {
                    Util.showToast(this, R.string.hint_different_password);
                    return;
                }

                // The connection check comes last, after all local checks, so no dialog is opened
                // when offline.
                if (!NetworkUitls.isNetworkConnected(this)) {
                    Util.showToast(this, "当前没有网络");
                    return;
                }
                DialogUtil.getInstance().showDialog(RegisActivity.this);
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile", user);
                // The password is sent through Util.Md5 rather than as typed.
                params.put("password", Util.Md5(confirm));
                params.put("validCode", authCode);
                // The invite code is optional and goes out as an empty string when left blank.
                params.put("inviteCode", et_invent_code.getText().toString().trim());
                presenter.register(params);

                break;
        }
    }

    /**
     * Starts false to match the fields' masked state when the layout is first shown.
     */
    private boolean passwordVisible = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps ticks from updating the code link after the activity is gone.
        if (authCodeTimer != null)
            authCodeTimer.cancel();
    }

}
