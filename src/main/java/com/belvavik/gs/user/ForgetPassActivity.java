/*
 * Resets a forgotten password in three server steps. Tapping the code button checks the number
 * locally and calls judgePhone, which replies with code 3. If the number is registered, a code is
 * requested (reply code 1) and a 120-second countdown starts. The confirm button checks every
 * field and calls forgetPassword, whose reply arrives in showData. While the countdown runs, the
 * code button's click listener is removed, and onFinish restores it; this is what blocks repeat
 * requests.
 */
package com.belvavik.gs.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.ForgetPassPresenter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.PublicUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;

/**
 * 忘记密码：先确认手机号已注册（judgePhone），再发验证码，最后用验证码重设登录密码。
 */
public class ForgetPassActivity extends TranSlucentActivity implements View.OnClickListener, IObjModeView {

    private EditText edtUsrname;
    private EditText edtAuthCode;
    private TextView tvAuthCode;
    private EditText newPass;
    private EditText confirmNewPass;

    private ForgetPassPresenter presenter;

    /**
     * Counts down 120000 ms in 1000 ms steps. The same timer object is reused, so another start()
     * restarts the count from the beginning.
     */
    private CountDownTimer authCodeTimer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 119998 ms left shows 119 and 45678 shows 45.
            tvAuthCode.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            // Re-attaches the listener that was removed when the code was sent, so the button can
            // be tapped again.
            tvAuthCode.setOnClickListener(ForgetPassActivity.this);
            tvAuthCode.setText(R.string.resend_auth_code);
        }
    };

    /**
     * Unlike the starters of the other screens shown, this one runs no in-animation.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ForgetPassActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        ((TextView) findViewById(R.id.common_title_text)).setText("忘记密码");
        edtUsrname = (EditText) findViewById(R.id.edt_usrname);
        edtAuthCode = (EditText) findViewById(R.id.edt_auth_code);
        tvAuthCode = (TextView) findViewById(R.id.tv_auth_code);
        newPass = (EditText) findViewById(R.id.new_pass);
        confirmNewPass = (EditText) findViewById(R.id.confirm_new_pass);
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        tvAuthCode.setOnClickListener(this);
        presenter = new ForgetPassPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                Util.closeInput(this);
                finish();
                Util.changeViewOutAnim(this);
                break;
            case R.id.tv_auth_code: {
                Util.closeInput(this);
                String mobile = edtUsrname.getText().toString().trim();
                // The empty check comes first, so the format check never sees an empty string.
                if (TextUtils.isEmpty(mobile)) {
                    Util.showToast(this, R.string.hint_mobile);
                    return;
                }
                // Only the format is checked locally; whether the number is registered is asked of
                // the server next.
                if (!PublicUtil.isMobileNO(mobile)) {
                    Util.showToast(this, R.string.wrong_mobile);
                    return;
                }
                DialogUtil.getInstance().showDialog(this);
                // Only checks registration; the code itself is requested after the code-3 reply.
                presenter.judgePhone(mobile);
                break;
            }
            case R.id.btn_confirm: {
                // Every field is read again here, so the number may differ from the one the code
                // was sent to.
                String mobile = edtUsrname.getText().toString().trim();
                String authCode = edtAuthCode.getText().toString().trim();
                String password = newPass.getText().toString().trim();
                String confirm = confirmNewPass.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    Util.showToast(this, R.string.hint_mobile);
                    return;
                }
                if (!PublicUtil.isMobileNO(mobile)) {
                    Util.showToast(this, R.string.wrong_mobile);
                    return;
                }
                if (TextUtils.isEmpty(authCode)) {
                    Util.showToast(this, R.string.hint_auth_code);
                    return;
                }
                // The checks run in order: empty mobile, bad format, empty code, empty password,
                // mismatch. The first failure shows its toast and stops.
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirm)) {
                    Util.showToast(this, R.string.hint_newpassword);
                    return;
                }
                // Both values are compared after trim, so " abc" and "abc" count as equal.
                if (!password.equals(confirm)) {
                    Util.showToast(this, R.string.hint_different_password);
                    return;
                }
                // The keyboard closes only once every check has passed.
                Util.closeInput(this);
                DialogUtil.getInstance().showDialog(this);
                presenter.forgetPassword(mobile, authCode, password);
                break;
            }
        }
    }

    /**
     * 重设密码的结果
     */
    @Override
    public void showData(ObjModeBean result) {
        DialogUtil.getInstance().dismissDialog();
        if (result == null) return;
        // On "0" the screen closes. On failure it stays open so the user can retry, with a
        // fallback message when msg is empty.
        if ("0".equals(result.getCode())) {
            Util.showToast(this, "密码重置成功");
            finish();
            Util.changeViewOutAnim(this);
        } else {
            Util.showToast(this, TextUtils.isEmpty(result.getMsg()) ? "密码重置失败" : result.getMsg());
        }
    }

    /**
     * 1 验证码已发送；3 手机号检查结果（"0" 表示该手机号已注册，可以发送验证码）
     */
    @Override
    public void loadDataOKWithCode(int code, ObjModeBean result) {
        DialogUtil.getInstance().dismissDialog();
        if (result == null) return;
        // code tells which request replied, since both judgePhone and loadAuthCode report here.
        if (code == 3) {
            if ("0".equals(result.getCode())) {
                // The dialog was dismissed just above, so it is shown again for the chained
                // request.
                DialogUtil.getInstance().showDialog(this);
                // The field is read again instead of reusing the checked value, so an edit made
                // while judgePhone ran is what gets sent.
                presenter.loadAuthCode(edtUsrname.getText().toString().trim());
            } else {
                Util.showToast(this, TextUtils.isEmpty(result.getMsg()) ? "该手机号未注册" : result.getMsg());
            }
        } else if (code == 1) {
            if ("0".equals(result.getCode())) {
                // Starting the count and dropping the listener happen together, and onFinish
                // restores the listener.
                authCodeTimer.start();
                tvAuthCode.setOnClickListener(null);
                Util.showToast(this, PublicUtil.SM_NOTIFY);
            } else {
                Util.showToast(this, TextUtils.isEmpty(result.getMsg()) ? "获取验证码失败" : result.getMsg());
            }
        }
    }

    /**
     * A failure of any request only closes the dialog and shows msg. The code button stays
     * tappable because the listener is removed only on a successful send.
     */
    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so onTick and onFinish don't touch the views of a destroyed activity.
        authCodeTimer.cancel();
        DialogUtil.getInstance().dismissDialog();
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }
}
