/*
 * Lets the signed-in user apply to become a partner: the confirm button sends the user id to
 * PartnerPresenter. The answer arrives in showData or loadDataFailureWithCode. A busy dialog opens
 * before the request and is dismissed in both callbacks. A response with code "0" shows a
 * confirmation toast and closes the screen with the exit animation; anything else shows the server
 * message or a fixed failure text.
 */
package com.belvavik.gs.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.PartnerPresenter;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;

import java.util.HashMap;

/**
 * 用户申请成为合伙人
 */
public class MyPartnerActivity extends TranSlucentActivity implements IObjModeView {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.sdv_pic)
    SimpleDraweeView sdvPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private PartnerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner);
        ButterKnife.bind(this);
        commonTitleText.setText("成为合伙人");
        presenter = new PartnerPresenter(this);
    }

    @Override
    public void showData(ObjModeBean obj) {
        DialogUtil.getInstance().dismissDialog();
        if (null != obj && obj.getCode().equals("0")) {
            Util.showToast(this, "您加入合伙人计划的意愿已成功提交；我们会在3个工作日内与您联系！");
            finish();
            Util.changeViewOutAnim(this);
        } else {
            // The fixed failure text is used when there is no response or its message is empty.
            Util.showToast(this, obj == null || TextUtils.isEmpty(obj.getMsg()) ? "申请失败" : obj.getMsg());
        }
    }

    @Override
    public void loadDataOKWithCode(int i, ObjModeBean objModeBean) {

    }

    @Override
    public void loadDataFailureWithCode(int i, String s) {
        DialogUtil.getInstance().dismissDialog();
        // An empty failure message falls back to the same fixed failure text that showData uses.
        Util.showToast(this, TextUtils.isEmpty(s) ? "申请失败" : s);
    }

    /**
     * Entry point for other screens; it needs only a Context, and no extras are passed.
     */
    public static void startActivity(Context context) {
        Intent i = new Intent(context, MyPartnerActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
    }

    @OnClick({R.id.back_img, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // The exit animation follows onBackPressed, so leaving by the back image looks the
                // same as leaving after a successful application.
                onBackPressed();
                Util.changeViewOutAnim(this);
                break;
            case R.id.btn_confirm:
                SignInfo signInfo = Util.getCurrentUser();
                // Without a signed-in user the click does nothing: no dialog and no request.
                if (null != signInfo) {
                    DialogUtil.getInstance().showDialog(this);
                    HashMap<String, String> map = new HashMap<>();
                    // The uid is sent as a string under userId, the only field in the request map.
                    map.put("userId", (signInfo.getUid() + ""));
                    presenter.applyPartner2(map);
                }
                break;
        }
    }
}
