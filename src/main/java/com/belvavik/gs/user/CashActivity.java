/*
 * Lets the user withdraw part of a balance to a bank card. onCreate reads the ceiling from the
 * intent and asks CashPresenter for the user's cards; showData puts the first one on screen, and a
 * BackBankCardBean posted on the default EventBus can replace it. Each edit of the amount field
 * runs afterTextChanged into setUI, which caps the amount at the ceiling and shows the fee and the
 * net sum. The submit button checks the amount and that a card is set, then passes both to
 * CashCheckActivity and closes this screen.
 */
package com.belvavik.gs.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.CashPresenter;
import com.belvavik.gs.bean.BackBankCardBean;
import com.belvavik.gs.util.PublicUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提款金额Activity，自动检测绑定的银行卡，如果有多个银行卡，这里就是只能提款一个银行卡
 */
public class CashActivity extends TranSlucentActivity implements IObjModeView, TextWatcher {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.tv_tx_yue)
    TextView tvTxYue;
    @BindView(R.id.rel_dian_head)
    RelativeLayout relDianHead;
    @BindView(R.id.et_cash)
    EditText etCash;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.rel_dian)
    RelativeLayout relDian;
    @BindView(R.id.tv_bk_name)
    TextView tvBkName;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_bk_no)
    TextView tvBkNo;
    @BindView(R.id.tv_notice)
    TextView tv_notice;


    /**
     * Loads the card list; results come back through showData because this activity is the
     * presenter's view.
     */
    private CashPresenter bankCardPresenter;

    /**
     * Upper limit for the amount, read from the intent; every amount entered or filled in is held
     * to it.
     */
    private double maxMoney;

    /**
     * Stay null until a card is shown; the submit handler treats an empty bankId as no card
     * chosen.
     */
    private String bankId, bankAccount;
    private String bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        ButterKnife.bind(this);
        // Registered before the ceiling check, so even the early finish path is balanced by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        commonTitleText.setText("提现");
        maxMoney = getIntent().getDoubleExtra("maxMoney", 0);
        // A missing extra also reads as 0 here, so starting this screen without a positive balance
        // closes it right away.
        if (maxMoney == 0) {
            finish();
            return;
        }
        tvTxYue.setText(maxMoney + "");

        bankCardPresenter = new CashPresenter(this);
        bankCardPresenter.loadBankCards();
        // The watcher is attached only after the views are bound, since setUI writes to them on
        // every edit.
        etCash.addTextChangedListener(this);


        // Null takes the empty branch of setUI, so both summary lines start at zero before
        // anything is typed.
        setUI(null);

    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean modeBean) {

    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Receives the trimmed field text; it may rewrite etCash, which fires afterTextChanged and
     * calls this method again with the new text.
     */
    public void setUI(String str) {
        if (TextUtils.isEmpty(str)) {
            tvService.setText("手续费: 0.00");
            tvGet.setText("到账金额: 0.00");
            return;
        }

        try {
            // Example: with maxMoney 50 and input 60, the field is reset to the formatted 50 and
            // this run stops; the rerun it triggers sees a string equal to the formatted ceiling,
            // so the string check keeps it from resetting again.
            if (maxMoney < Double.valueOf(str) && !str.equals(PublicUtil.formatPoint2(maxMoney))) {
                etCash.setText(PublicUtil.formatPoint2(maxMoney));
                etCash.setSelection(etCash.getText().toString().length());
                return;
            }
            // The fee comes from PublicUtil.getService on the entered amount; this method only
            // formats and subtracts it.
            double money = PublicUtil.getService(Float.valueOf(str));
            tvService.setText("手续费: " + PublicUtil.formatPoint2(money));

            double received = Float.valueOf(str);
            // Net amount is clamped at zero, so a fee of 12 on an input of 10 shows 0 instead of a
            // negative sum.
            received = received - money > 0 ? received - money : 0.00d;

            tvGet.setText("到账金额: " + PublicUtil.formatPoint2(received));

        } catch (Exception e) {
            Util.showToast(this, "输入金额有误");
            tvService.setText("手续费: 0");
            tvGet.setText("到账金额: 0");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming keeps surrounding spaces from making the number parse fail.
        String str = s.toString().trim();
        setUI(str);
    }

    @Override
    public void showData(ObjModeBean modeBean) {
        // Only code "0" is handled; any other code leaves the card area as it was, with no
        // message.
        if (modeBean.getCode().equals("0")) {
            List<BackBankCardBean> list = (List<BackBankCardBean>) modeBean.getData();
            if (list == null || list.size() == 0) {            //说明没有默认的银行卡
                Toast.makeText(this, "请先添加银行卡", Toast.LENGTH_SHORT).show();
                return;
            }
            // When several cards come back, only the first is used, so that one becomes the
            // withdrawal card.
            BackBankCardBean backBankCardBean = list.get(0);                    //为了确定默认的银行卡这里只取第一个数值

            showBankCard(backBankCardBean);
        }
    }


    private void showBankCard(BackBankCardBean backBankCardBean) {
        // bankId is stored as text so the submit check can use TextUtils.isEmpty and pass it on as
        // a string.
        bankId = backBankCardBean.getBankId() + "";
        bankName = backBankCardBean.getBankName();

        tv_user_name.setText(backBankCardBean.getUserName());

        bankAccount = backBankCardBean.getAccount();
        PublicUtil.showBankCardNumberByAsterisk(tvBkNo, bankAccount);

        tvBkName.setText(bankName);
    }

    @OnClick({R.id.back_img, R.id.tv_all_tx, R.id.tv_tx, R.id.tv_change_card, R.id.tv_bk_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // The exit animation is applied after onBackPressed, so it covers this screen's
                // own closing.
                onBackPressed();
                Util.changeViewOutAnim(this);
                break;
            case R.id.tv_all_tx:
                // Fills in the full ceiling; the resulting text change runs setUI, which updates
                // the fee and net lines.
                etCash.setText(PublicUtil.formatPoint2(maxMoney));
                etCash.setSelection(etCash.getText().toString().length());
                break;
            case R.id.tv_tx:
                String cashStr = etCash.getText().toString().trim();
                try {
                    // An empty field makes the parse throw, landing in the catch below; amounts
                    // under 10 are refused before the card check.
                    if (Float.valueOf(cashStr) < 10) {
                        Util.showToast(this, "提现金额最少10元");
                        return;
                    }


                    // Stays empty when showData found no cards and no card event arrived, so
                    // submit is blocked until a card is shown.
                    if (TextUtils.isEmpty(bankId)) {
                        Util.showToast(this, "请选择提现银行");
                        return;
                    }
                    // Passes the raw trimmed text, not a reformatted number, so CashCheckActivity
                    // gets the amount exactly as typed.
                    CashCheckActivity.startActivity(this, cashStr, bankId, bankName, bankAccount);
                    Util.changeViewInAnim(this);
                    finish();
                } catch (Exception e) {
                    Util.showToast(this, "输入金额有误");
                }
                break;
            case R.id.tv_change_card:
                CardMangerActivity.startInstance(this, 1);
                break;

        }
    }

    /**
     * Delivered on the main thread, so showBankCard can write to the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanEvent(BackBankCardBean event) {
        //选择了另一张银行卡
        if (event != null)
            showBankCard(event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so the bus no longer delivers card events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Callers must pass a positive maxMoney; with 0 the new screen closes itself in onCreate.
     */
    public static void startActivity(Context mContext, double maxMoney) {
        mContext.startActivity(new Intent(mContext, CashActivity.class).putExtra("maxMoney", maxMoney));
    }

}
