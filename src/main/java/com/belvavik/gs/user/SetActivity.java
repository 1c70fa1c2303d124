/*
 * Shows a settings menu whose rows open other screens and whose logout button signs the user out
 * after a confirmation. Clicks from the bound views reach onClick, which picks a destination by
 * view id and plays the slide-in animation after each launch. The activity implements IObjModeView
 * but makes no presenter requests, so its callbacks do nothing.
 */
package com.belvavik.gs.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.WebContentActivity;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;


public class SetActivity extends TranSlucentActivity implements IObjModeView {


    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Set to this in onCreate, so it always refers to the activity itself.
     */
    Context activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        activity = this;
        // The title is set only after binding, because commonTitleText is null before
        // ButterKnife.bind runs.
        commonTitleText.setText("设置");
        initViews();
    }

    @OnClick({R.id.tv_change_login_password, R.id.tv_address, R.id.tv_bankcard, R.id.tv_change_trade_password, R.id.tv_feedback, R.id.tv_agreenment, R.id.tv_aboutus, R.id.btn_logout})
    public void onClick(View v) {
        // Every branch except logout starts a new screen and then calls changeViewInAnim, so the
        // animation applies to the transition just requested.
        switch (v.getId()) {
            case R.id.btn_logout:
                showLogoutDialog();
                break;
            case R.id.tv_change_login_password://变更登录密码
                ChangLoginPswdActivity.startActivity(this);
                Util.changeViewInAnim(this);
                break;
            case R.id.tv_address://地址管理
                // The arguments are passed as they stand; AddressListActivity defines what they
                // mean.
                AddressListActivity.startInstance(this, -1, false, 0);
                Util.changeViewInAnim(this);
                break;
            case R.id.tv_bankcard: //银行卡管理
                CardMangerActivity.startInstance(this, 0);
                Util.changeViewInAnim(this);
                break;
            case R.id.tv_change_trade_password: //变更交易密码
                SetWithdrawalActivity.startActivity(this);
                Util.changeViewInAnim(this);
                break;
            case R.id.tv_feedback: //意见反馈
                FeedBackActivity.startActivity(this);
                Util.changeViewInAnim(this);
                break;
            case R.id.tv_agreenment://服务协议
                // Agreement and about-us both open WebContentActivity with a title and fixed
                // string codes, differing only in the second code.
                WebContentActivity.startActivity(SetActivity.this, "服务协议", "2", "18",null);
                Util.changeViewInAnim(this);
                break;
            case R.id.tv_aboutus://关于我们
                WebContentActivity.startActivity(SetActivity.this, "关于我们", "2", "17",null);
                Util.changeViewInAnim(this);
                break;
        }
    }

    /**
     * Nothing happens until the user picks the confirm button; cancel runs an empty handler and
     * leaves the user signed in.
     */
    private void showLogoutDialog() {
        DialogUtil.showPublicDialog(this, "提示", "取消", "退出",
                "确定退出?", false, new DialogUtil.DialogBack() {

                    @Override
                    public void clickOK() {
                        // The LogoutEvent is posted to the default EventBus before the stored user
                        // is removed and the screen is closed.
                        EventBus.getDefault().post(new LogoutEvent());
                        Util.deleteUser();
                        SetActivity.this.finish();
                    }

                    @Override
                    public void clickNO() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Launches the screen from the given context with no extras.
     */
    public static void startActivity(Context context) {
        Intent i = new Intent(context, SetActivity.class);
        context.startActivity(i);

    }

    private void initViews() {
    }

    /**
     * No request is ever made from this screen, so this and the other IObjModeView callbacks have
     * nothing to handle.
     */
    @Override
    public void loadDataFailureWithCode(int what, String obj) {

    }

    @Override
    public void loadDataOKWithCode(int what, ObjModeBean object) {

    }

    @Override
    public void showData(ObjModeBean object) {

    }
}
