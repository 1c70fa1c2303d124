/*
 * Screen for setting a withdrawal password, or changing one the user already has. onCreate binds
 * the views, creates the presenter and picks the title from the current user's trade-code flag. A
 * confirm click checks the form locally, then sends an MD5-hashed request through the presenter
 * with a loading dialog showing. The result comes back through showData on success or
 * loadDataFailureWithCode on failure, and both close that dialog.
 */
package com.belvavik.gs.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.SetWithdrawalPresenter;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.NetworkUitls;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.event.ReflashEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 提现密码设置页面
 */

public class SetWithdrawalActivity extends TranSlucentActivity implements IObjModeView {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.edt_usrname)
    EditText edtUsrname;
    @BindView(R.id.tv_change_password)
    TextView tvChangePassword;
    @BindView(R.id.edt_with_pass)
    EditText edtWithPass;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.confirm_with_pass)
    EditText confirmWithPass;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private SetWithdrawalPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_withdraw);
        ButterKnife.bind(this);
        presenter = new SetWithdrawalPresenter(this);
        initData();
        // A value of 0 means no withdrawal password is set yet; any other value gets the "change"
        // title and no toast.
        if (Util.getCurrentUser().getHasTradeCode() == 0) {
            commonTitleText.setText("设置提现密码");
            Util.showToast(this, "你还没设置过提现密码哦");
        } else {
            commonTitleText.setText("修改提现密码");
        }
    }

    /**
     * description:设置提现密码成功后返回
     */
    @Override
    public void showData(ObjModeBean data) {
        // This runs before the null check, so the dialog opened on confirm closes even when no
        // data arrives.
        DialogUtil.getInstance().dismissDialog();
        if (data == null) {
            return;
        }
        // Only code "0" counts as success; any other code shows the server message, or a fixed
        // failure text when that message is empty.
        if (data.getCode().equals("0")) {
            Util.showToast(SetWithdrawalActivity.this, "设置提现密码成功");
            SignInfo info = Util.getCurrentUser();
            // Saving the flag as 1 means the next opening of this screen takes the "change" branch
            // in onCreate.
            info.setHasTradeCode(1);
            info.save();
            // Subscribers to ReflashEvent receive it with value 2 before this screen closes.
            EventBus.getDefault().post(new ReflashEvent(2));
            finish();
            Util.changeViewOutAnim(SetWithdrawalActivity.this);
        } else {
            Util.showToast(SetWithdrawalActivity.this, TextUtils.isEmpty(data.getMsg()) ? "设置提现密码失败" : data.getMsg());
        }
    }

    /**
     * description:请求失败返回
     */
    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        // The failure path must also close the loading dialog, or it would stay on screen.
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(this, msg);
    }

    /**
     * This activity handles its request results in showData and loadDataFailureWithCode.
     */
    @Override
    public void loadDataOKWithCode(int code, ObjModeBean data) {

    }

    @OnClick({R.id.back_img, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                // All three inputs are trimmed, so " abc " is checked and hashed as "abc".
                String loginPassword = edtUsrname.getText().toString().trim();
                String cashPass = edtWithPass.getText().toString().trim();
                String confirmCashPass = confirmWithPass.getText().toString().trim();
                // The checks run in order, and only the first failing one shows its toast before
                // returning.
                if (TextUtils.isEmpty(loginPassword)) {
                    Util.showToast(SetWithdrawalActivity.this, R.string.input_log_password);
                    return;
                }
                if (TextUtils.isEmpty(cashPass)) {
                    Util.showToast(SetWithdrawalActivity.this, R.string.edit_withdrawal_password);
                    return;
                }
                if (TextUtils.isEmpty(confirmCashPass)) {
                    Util.showToast(SetWithdrawalActivity.this, R.string.confirm_withdrawal_password);
                    return;
                }
                if (!cashPass.equals(confirmCashPass)) {
                    Util.showToast(SetWithdrawalActivity.this, R.string.hint_different_password);
                    return;
                }
                // Without a connection the method returns before the dialog is shown, so nothing
                // is left open.
                if (!NetworkUitls.isNetworkConnected(this)) {
                    return;
                }
                SignInfo signInfo = Util.getCurrentUser();
                if (signInfo == null) {
                    return;
                }
                // The MD5 of the typed login password must match the stored password value; on a
                // mismatch no request is sent.
                if (!signInfo.getPassword().equals(Util.Md5(loginPassword))) {
                    Util.showToast(this, "登录密码不正确");
                    return;
                }
                DialogUtil.getInstance().showDialog(SetWithdrawalActivity.this);
                // Both passwords go to the server only as MD5 hashes, keyed with the user's uid as
                // memberId.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("memberId", signInfo.getUid());
                map.put("payPassword", Util.Md5(cashPass));
                // The server checks the login password too; the stored hash above may be out of date.
                map.put("password", Util.Md5(loginPassword));
                presenter.setWithdrawPassword(map);
                break;
            default:
                break;
        }
    }

    /**
     * Launches this screen from any Context with no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SetWithdrawalActivity.class);
        context.startActivity(intent);
    }

    private void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
