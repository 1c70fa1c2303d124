/*
 * Confirms a cash withdrawal to a bank card. The screen is opened through startActivity with the
 * amount and bank details as extras. onCreate reads them, and setUI computes and shows the fee and
 * the arrival amount, then requests a verification code by clicking the code button.
 * CashCheckPresenter carries out the requests and reports back through loadDataOKWithCode or
 * loadDataFailureWithCode, which close the loading dialog, drive the resend countdown and, once
 * the withdrawal succeeds, post a ReflashEvent and move to CashResultActivity. The mobile number,
 * the amount and the computed fee figures are fields written at start and read when the withdrawal
 * is submitted.
 */
package com.belvavik.gs.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.CashCheckPresenter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.PublicUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.event.ReflashEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class CashCheckActivity extends TranSlucentActivity implements IObjModeView {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_bk_name)
    TextView tvBkName;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.edt_auth_code)
    EditText edtAuthCode;
    @BindView(R.id.tv_auth_code)
    TextView tvAuthCode;
    @BindView(R.id.edt_with_pass)
    EditText edtWithPass;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_change_password)
    TextView tvChangePassword;

    /**
     * Compared against the status passed to loadDataFailureWithCode; only a failure reported with
     * 1001 resets the countdown and the code button.
     */
    private final int registerRequestCode = 1001;
    private final int authRequestCode = 1002;

    private CashCheckPresenter presenter;
    private String mobile;
    private String cashAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_check);
        ButterKnife.bind(this);
        commonTitleText.setText("手机号码验证");
        presenter = new CashCheckPresenter(this);
        // mobile stays null when no user is signed in, and that null is what sendCashCode and the
        // submitted params then receive.
        if (Util.getCurrentUser() != null) {
            mobile = Util.getCurrentUser().getMobile();
        }
        // These keys must match the ones written in startActivity, including the spelling
        // "bankAcount".
        cashAmount = getIntent().getStringExtra("cash");
        bankId = getIntent().getStringExtra("bankId");
        bankName = getIntent().getStringExtra("bankName");
        bankAccount = getIntent().getStringExtra("bankAcount");
        // setUI runs after all extras are read because it uses the amount and bank fields and ends
        // by requesting a code.
        setUI();
    }

    private String bankId;
    private String bankName;
    private String bankAccount;
    /**
     * Set by setUI and sent unchanged with the withdrawal; arrivalAmount keeps its raw value even
     * when the display clamps it to zero.
     */
    private double serviceFee;
    private double arrivalAmount;

    public void setUI() {
        // An absent or empty amount closes the screen before any code is requested.
        if (TextUtils.isEmpty(cashAmount)) {
            tvService.setText("手续费: ¥0.00");
            tvGet.setText("到账金额: ¥0.00");
            finish();
            return;
        } else {
            try {
                // Float.valueOf throws NumberFormatException on text such as "12a", which lands in
                // the catch below.
                float amount = Float.valueOf(cashAmount);
                serviceFee = PublicUtil.getService(amount);
                // Example: an amount of "100" with a fee of 2.0 gives 98.0 here; a fee larger than
                // the amount gives a negative value that is shown as 0 but still stored.
                arrivalAmount = amount - serviceFee;
                tvService.setText("手续费: ¥" + PublicUtil.formatPoint2(serviceFee));
                tvGet.setText("到账金额: ¥" + PublicUtil.formatPoint2(arrivalAmount > 0 ? arrivalAmount : 0));
            } catch (Exception e) {
                Util.showToast(this, "输入金额有误");
                tvService.setText("手续费: ¥0.00");
                tvGet.setText("到账金额: ¥0.00");
                finish();
            }
        }
        tvAmount.setText("¥" + cashAmount);
        // Only the last four characters of a longer account are shown, so bank "X" with account
        // "12345678" displays "X(5678)"; accounts of four characters or fewer show the bank name
        // alone.
        if (TextUtils.isEmpty(bankAccount) || bankAccount.length() <= 4) {
            tvBkName.setText(bankName);
        } else {
            tvBkName.setText(bankName + "(" +
                    bankAccount.substring(
                            bankAccount.length() - 4)
                    + ")");
        }
        // Goes through the view's click listener, so opening the screen sends a code request and
        // shows the loading dialog without a tap.
        tvAuthCode.performClick();
    }


    @Override
    public void showData(ObjModeBean bean) {
        // Every reply closes the loading dialog opened before the request.
        DialogUtil.getInstance().dismissDialog();
        if (bean == null) {
            return;
        }
    }

    @Override
    public void loadDataOKWithCode(int status, ObjModeBean bean) {
        DialogUtil.getInstance().dismissDialog();
        if (bean == null) {
            return;
        }
        // Status 1 is handled as the reply to a code request and status 2 as the reply to the
        // withdrawal submission; a code of "0" counts as success in both.
        if (status == 1) {
            if (bean.getCode().equals("0")) {
                // The button is made unclickable so no new request can start while the countdown
                // runs.
                countDownTimer.start();
                tvAuthCode.setClickable(false);
                Util.showToast(this, "验证码已发送，5分钟内有效");
                tvValue.setText("验证码已经发送到" + mobile);
                tvValue.setVisibility(View.VISIBLE);
            } else {
                Util.showToast(this, TextUtils.isEmpty(bean.getMsg()) ? "获取验证码失败" : bean.getMsg());
            }
        } else if (status == 2) {
            Log.e("ME", bean.getMsg() + "    " + bean.getCode());
            if (bean.getCode().equals("0")) {
                // Notifies EventBus subscribers of ReflashEvent before this screen opens the
                // result screen and finishes.
                EventBus.getDefault().post(new ReflashEvent(3));
                CashResultActivity.startActivity(this);
                finish();
                Util.changeViewInAnim(this);
            } else {
                Util.showToast(this, bean.getMsg());
            }
        }
    }

    @Override
    public void loadDataFailureWithCode(int status, String msg) {
        DialogUtil.getInstance().dismissDialog();
        if (status == registerRequestCode) {
            countDownTimer.cancel();
            tvAuthCode.setClickable(true);
            tvAuthCode.setText(R.string.auth_code);
            Util.showToast(this, TextUtils.isEmpty(msg) ? "注册失败" : msg);
        } else if (status == authRequestCode) {
            Util.showToast(this, TextUtils.isEmpty(msg) ? "获取验证码失败" : msg);
        } else {
            Util.showToast(this, msg);
        }
    }

    /**
     * Runs for 60 * 2000 = 120000 ms with a tick every 1000 ms; integer division shows whole
     * seconds, so 119500 ms left appears as "119". It is created with the activity, so the start
     * and the cancels elsewhere all act on this one instance.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Reasserted on each tick so the button stays disabled for the whole countdown.
            tvAuthCode.setClickable(false);
            tvAuthCode.setText("" + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            // Re-enables the button once the time runs out so the user can request another code.
            tvAuthCode.setClickable(true);
            tvAuthCode.setText(R.string.auth_code);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.back_img, R.id.tv_auth_code, R.id.txt_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                Util.changeViewOutAnim(this);
                break;
            case R.id.tv_auth_code:
                Util.closeInput(this);
                // The loading dialog shown next is closed by whichever callback the presenter
                // reports.
                presenter.sendCashCode(mobile);
                DialogUtil.getInstance().showDialog(this);
                break;
            case R.id.txt_add:
                String code = edtAuthCode.getText().toString().trim();
                // Both inputs are trimmed, so entries made only of whitespace are rejected here
                // without any request.
                if (TextUtils.isEmpty(code)) {
                    Util.showToast(this, "输入验证码");
                    return;
                }

                String buyPass = edtWithPass.getText().toString().trim();
                if (TextUtils.isEmpty(buyPass)) {
                    Util.showToast(this, "输入提现密码");
                    return;
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("makPhone", mobile);
                params.put("userId", Util.getCurrentUser().getUid());
                // Integer.valueOf requires bankId to be a decimal integer string; anything else
                // throws NumberFormatException.
                params.put("bankId", Integer.valueOf(bankId));
                params.put("cashAmount", cashAmount);
                // The fee values go out as Java double strings, so a fee of 2 is sent as "2.0".
                params.put("recProcess", String.valueOf(serviceFee));
                params.put("recShould", String.valueOf(arrivalAmount));
                params.put("code", code);
                // The password is passed through Util.Md5 before it is sent, not in the form
                // typed.
                params.put("passwd", Util.Md5(buyPass));

                // Unlike the code request, no loading dialog is shown before this call.
                presenter.cashToBank2(params);
                break;
        }
    }

    /**
     * Callers pass the amount as text that setUI later parses as a float; the extras go under the
     * keys onCreate reads.
     */
    public static void startActivity(Context context, String cashAmount, String bankId, String bankName, String bankAcount) {
        context.startActivity(new Intent(context, CashCheckActivity.class)
                .putExtra("cash", cashAmount)
                .putExtra("bankId", bankId)
                .putExtra("bankAcount", bankAcount)
                .putExtra("bankName", bankName));
    }
}
