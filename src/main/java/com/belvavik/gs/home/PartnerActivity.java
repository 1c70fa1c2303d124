/*
 * Screen that shows a title, a background image and an add button, and asks NewsContentPresenter
 * for content with argument 1 once it is created. onCreate must set the layout and run
 * ButterKnife.bind before touching commonTitleText, since the bound fields are null until then.
 * The presenter reports back through the IObjModeView callbacks. showData reads the result as a
 * NewsContentBean and shows a toast if that read throws. Clicks on the back image and the add text
 * arrive through onViewClicked.
 */
package com.belvavik.gs.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.NewsContentPresenter;
import com.belvavik.gs.bean.NewsContentBean;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;

public class PartnerActivity extends TranSlucentActivity implements IObjModeView {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.sv_bg)
    SimpleDraweeView svBg;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Any extras on the given intent are copied onto the launch intent; a null intent launches the
     * screen with no extras.
     */
    public static void startInstance(Activity activity, int requestType, Intent intent) {
        Intent i = new Intent(activity, PartnerActivity.class);
        if (intent != null) {
            i.putExtras(intent);
        }
        activity.startActivity(i);
        Util.changeViewInAnim(activity);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part);
        ButterKnife.bind(this);
        commonTitleText.setText("成为店长");
        // getData casts iPresenter to NewsContentPresenter, so this assignment has to come before
        // that call.
        iPresenter = new NewsContentPresenter(this);

        getIntent();
        getData();
    }

    public void getData() {
        ((NewsContentPresenter) iPresenter).loadNewsContent(1);
    }

    @Override
    public void showData(ObjModeBean bean) {
        try {
            NewsContentBean data = (NewsContentBean) bean.getData();
        } catch (Exception e) {
            e.printStackTrace();
            // The catch covers a null bean or data of another type, turning either into a long
            // toast instead of a crash.
            Toast.makeText(this, "页面数据异常", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void loadDataOKWithCode(int requestType, ObjModeBean bean) {
    }

    @Override
    public void loadDataFailureWithCode(int requestType, String str) {
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.back_img, R.id.txt_add})
    public void onViewClicked(View view) {
        // back_img behaves like the system back action; txt_add opens PartGoodListActivity without
        // waiting for a result.
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.txt_add:
                startActivity(new Intent(this, PartGoodListActivity.class));
                break;
        }
    }

}
