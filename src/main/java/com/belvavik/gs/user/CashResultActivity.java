/*
 * Shows the outcome screen after a withdrawal succeeds, setting its title when created. Both the
 * back image and the add button leave it the same way, through onBackPressed followed by the exit
 * transition. It takes no extras, so startActivity needs only a context.
 */
package com.belvavik.gs.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;

public class CashResultActivity extends TranSlucentActivity {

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
    @BindView(R.id.tv_s)
    TextView tvS;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.txt_add)
    TextView txtAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_result);
        ButterKnife.bind(this);
        commonTitleText.setText("提现结果");
    }

    @OnClick({R.id.back_img, R.id.txt_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                Util.changeViewOutAnim(this);
                break;
            // Handled exactly like the back image, so this button simply closes the screen.
            case R.id.txt_add:
                onBackPressed();
                Util.changeViewOutAnim(this);
                break;
        }
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CashResultActivity.class));
    }
}
