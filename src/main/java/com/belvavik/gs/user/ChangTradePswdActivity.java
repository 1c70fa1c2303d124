/*
 * Screen for changing the signed-in user's withdrawal password. The confirm click validates three
 * trimmed fields in a fixed order, then requires a network connection and a current user. It then
 * shows the shared progress dialog and passes Util.Md5 values of the old and new codes to
 * ChangTradePswdPresenter. showData and loadDataFailureWithCode each dismiss that dialog. Success
 * is response code "0", which closes the screen without changing any local user data.
 */
package com.belvavik.gs.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.ChangTradePswdPresenter;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.NetworkUitls;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改提现密码
 */
public class ChangTradePswdActivity extends TranSlucentActivity implements IObjModeView {

    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.edt_usrname)
    EditText edtUsrname;
    @BindView(R.id.edt_with_pass)
    EditText edtWithPass;
    @BindView(R.id.confirm_new_pass)
    EditText confirmNewPass;

    private ChangTradePswdPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_trade_pswd_layout);
        // Binding has to follow setContentView so that the lookups find the inflated views before
        // commonTitleText is used.
        ButterKnife.bind(this);
        commonTitleText.setText("修改提现密码");
        presenter = new ChangTradePswdPresenter(this);
        initData();
    }

    private void initData() {
    }

    @OnClick({R.id.back_img, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                Util.changeViewOutAnim(this);
                break;
            case R.id.btn_confirm:
                // edtUsrname holds the old code and edtWithPass the new one; trimming makes
                // whitespace-only input fail the empty checks.
                final String oldCode = edtUsrname.getText().toString().trim();
                final String newCode = edtWithPass.getText().toString().trim();
                final String conCode = confirmNewPass.getText().toString().trim();

                // Only the first failing check shows a toast and the method returns. For example,
                // a filled old code with a blank new code shows only the new-password hint.
                if (TextUtils.isEmpty(oldCode)) {
                    Util.showToast(this, R.string.hint_oldpassword);
                    return;
                }
                if (TextUtils.isEmpty(newCode)) {
                    Util.showToast(this, R.string.hint_newpassword);
                    return;
                }
                if (TextUtils.isEmpty(conCode)) {
                    Util.showToast(this, R.string.hint_renewpassword);
                    return;
                }
                // The match test runs on trimmed values, so trailing spaces never cause a
                // mismatch.
                if (!newCode.equals(conCode)) {
                    Util.showToast(this, R.string.hint_different_password);
                    return;
                }

                // A missing connection or missing user returns without feedback, before any dialog
                // is shown.
                if (!NetworkUitls.isNetworkConnected(this)) {
                    return;
                }

                final SignInfo mSignInfo = Util.getCurrentUser();
                if (mSignInfo == null) {
                    return;
                }
                // Shown only once every check has passed; one of the callbacks below dismisses it.
                DialogUtil.getInstance().showDialog(this);

                Map<String, Object> param = new HashMap<>();
                // The keys userId, oldCode and newCode differ from those of the login-password
                // request, and there is no repeated confirmation entry.
                param.put("userId", mSignInfo.getUid());
                param.put("oldCode", Util.Md5(oldCode));
                param.put("newCode", Util.Md5(newCode));
                presenter.changeTradePassword(param);

                break;
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChangTradePswdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showData(ObjModeBean bean) {
        // Dismissed ahead of the null check so a null bean still clears the dialog.
        DialogUtil.getInstance().dismissDialog();
        if (bean == null) {
            return;
        }
        // Unlike the login-password screen, success only shows a toast and closes; no SignInfo
        // field is updated.
        if (bean.getCode().equals("0")) {
            Util.showToast(this, "修改提现密码成功");
            finish();
            Util.changeViewOutAnim(this);
        } else {
            // Uses the server's message when present, otherwise a fixed failure text.
            Util.showToast(this, TextUtils.isEmpty(bean.getMsg()) ? "修改密码失败" : bean.getMsg());
        }
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean bean) {

    }

    /**
     * 错误回调
     */
    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        // Clears the dialog opened in onClick and shows msg as received.
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(this, msg);
    }
}
