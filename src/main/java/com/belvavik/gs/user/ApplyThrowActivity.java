/*
 * Shows the apply-throw screen: a title header and a confirm button. startActivity opens it with
 * no extras and no result expected. onCreate sets the layout, binds the views, keeps a context
 * reference and sets the title.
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
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;

/**
 * 申请代抛
 */

public class ApplyThrowActivity extends TranSlucentActivity implements IObjModeView {
	@BindView(R.id.back_img)
	ImageView backImg;
	@BindView(R.id.common_title_text)
	TextView commonTitleText;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.title_head)
	RelativeLayout titleHead;
	/**
	 * Holds this activity itself; set in onCreate.
	 */
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_throw);
		// Binding must follow setContentView, since the views are looked up in the inflated
		// layout.
		ButterKnife.bind(this);
		context = this;
		commonTitleText.setText("申请代抛");
		initViews();
	}

	@OnClick(R.id.btn_confirm)
	public void onClick(View view) {
		// Taps are told apart by view id; btn_confirm is the only bound id.
		switch (view.getId()) {
			case R.id.btn_confirm:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Starts the screen from any Context, with no extras and no result expected.
	 */
	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, ApplyThrowActivity.class));
	}

	private void initViews() {

	}

	@Override
	public void showData(ObjModeBean bean) {

	}

	@Override
	public void loadDataOKWithCode(int interfaceCode, ObjModeBean bean) {

	}

	@Override
	public void loadDataFailureWithCode(int interfaceCode, String message) {

	}
}
