/*
 * Bottom-anchored dialog where the user picks one variant from a four-column grid and a quantity,
 * then reports the chosen index and count to a listener. The views exist only after onCreate binds
 * them, so the setters that touch views must be called after the dialog has been created, for
 * example after show(). Choosing a variant resets the count to 1 and caps it at that variant's
 * stock. The saleType and buyNow values given at construction decide the confirm button's label
 * and colour and which price fields appear.
 */
package com.belvavik.gs.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.PropertyBean;
import com.belvavik.gs.bean.order.SaleType;
import com.belvavik.gs.goods.adapter.PropertyAdapter;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class GoodsSelectDialog extends Dialog {

	@BindView(R.id.sdv_logo)
	SimpleDraweeView sdvLogo;
	@BindView(R.id.txt_name)
	TextView tvGoodsName;
	@BindView(R.id.txt_info)
	TextView tvGoodsInfo;
	@BindView(R.id.tv_price)
	TextView tvPrice;
	@BindView(R.id.tx_num)
	TextView tvCount;

	@BindView(R.id.rcy_goods_model)
	SuperRecyclerView rcyGoodsModel;
	@BindView(R.id.tv_comfirm)
	TextView tvConfrim;
	@BindView(R.id.tv_price_integral)
	TextView tvPriceIntegral;

	private PropertyAdapter adapter;

	/**
	 * Index into properties, not a variant id. It is 0 after each setProperties.
	 */
	private int selectedIndex;
	/**
	 * updateCount keeps count between 1 and stock. Stock stays 1 until a variant supplies its own
	 * store count.
	 */
	private int count = 1;
	private int stock = 1;
	private List<PropertyBean> properties = new ArrayList<>();
	private Activity activity;
	/**
	 * Compared against the literal codes 0, 1, 2, 4 and 5 and against SaleType.INTEGRAL.
	 */
	private int saleType;
	private boolean buyNow;

	public GoodsSelectDialog(Activity activity,  int themeResId,int saleType,boolean now ) {
		super(activity, themeResId);
		this.activity = activity;
		this.saleType = saleType;
		this.buyNow = now;
	}

	public void setLogoUrl(String url) {
		FrescoUtil.setImageUrl(activity, sdvLogo, url, R.drawable.default_rectangle);
	}

	public void setGoodsName(String name) {
		tvGoodsName.setText(name);
	}

	public void setGoodsInfo(String info) {
		tvGoodsInfo.setText(info);
	}

	/**
	 * The items are copied into the dialog's own list, which the adapter then shares. Later
	 * changes to the caller's list are therefore not seen.
	 */
	public void setProperties(List<PropertyBean> proprtries) {
		properties.clear();
		properties.addAll(proprtries);

		adapter = new PropertyAdapter(activity, properties);
		GridLayoutManager manager = new GridLayoutManager(activity, 4);
		manager.setOrientation(GridLayoutManager.VERTICAL);
		int spaceLarge = DisplayUtil.getInstance().dip2px(activity, 15);
		rcyGoodsModel.addItemDecoration(new GridSpacingDecoration(spaceLarge));
		rcyGoodsModel.setLayoutManager(manager);
		rcyGoodsModel.setRefreshEnabled(false);
		rcyGoodsModel.setLoadMoreEnabled(false);
		rcyGoodsModel.setAdapter(adapter);
		adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, Object data, int position) {
				// Switching variants always restarts the quantity. For example, with count 5,
				// tapping a variant whose stock is 3 gives count 1.
				selectedIndex = position;
				stock = properties.get(position).getStoreCount();
				count = 1;
				updateCount();
				updatePrice();
				adapter.setSelectedId(properties.get(position).getId());
			}
		});
		selectedIndex = 0;
		// With an empty list, no selection is drawn, and stock and the price text keep their
		// previous values.
		if(properties.size()>0){
			adapter.setSelectedId(properties.get(0).getId());
			stock = properties.get(0).getStoreCount();
			updatePrice();
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Reads properties.get(selectedIndex), so it needs a non-empty list.
	 */
	private void updatePrice() {
		// Buy-now with sale type 2 shows the original price. This check comes before the integral
		// check.
		if(buyNow && saleType == 2){
			tvPrice.setText(activity.getString(R.string.rmb, String.valueOf(properties.get(selectedIndex).getOrgPrice())));
		}else {
			if(saleType == SaleType.INTEGRAL.getValue()){
				tvPrice.setText(activity.getString(R.string.integral, String.valueOf(properties.get(selectedIndex).getSaleJifen())));
			}else {
				tvPrice.setText(activity.getString(R.string.rmb, String.valueOf(properties.get(selectedIndex).getPrice())));
			}
		}

		// Only types 5 (points given) and 1 (struck-through original price) change
		// tvPriceIntegral. Other types leave it as the layout set it.
		if(saleType == 5){
			tvPriceIntegral.setVisibility(View.VISIBLE);
			tvPriceIntegral.setText("送" + properties.get(selectedIndex).getGiveJifen() + "积分");
		}else if(saleType == 1){
			tvPriceIntegral.setVisibility(View.VISIBLE);
			tvPriceIntegral.setText("原价: " + activity.getString(R.string.rmb, String.valueOf(properties.get(selectedIndex).getOrgPrice())));
			// setFlags replaces all paint flags with these two, rather than adding to the existing
			// ones.
			tvPriceIntegral.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = View.inflate(activity, R.layout.dialog_goods_select, null);
		setContentView(view);
		ButterKnife.bind(this, view);

		// The button depends only on constructor values, so setting it once at creation is enough.
		updateConfirmButton();
	}

	private void updateConfirmButton() {
		int yellow = getContext().getResources().getColor(R.color.color_ffc600);
		int red = getContext().getResources().getColor(R.color.color_fa4b47);
		// Sale type codes not listed here, such as 3, keep the layout's text and colour.
		if(saleType == 0 || saleType == 5){
			tvConfrim.setText(buyNow? "开始购买" : "加入购物车");
			tvConfrim.setBackgroundColor(buyNow? red : yellow);
		}else if(saleType == 1){
			tvConfrim.setText(buyNow? "开始秒杀" : "加入购物车");
			tvConfrim.setBackgroundColor(buyNow? red : yellow);
		}else if(saleType == 2){
			tvConfrim.setText(buyNow? "原价购买" : "我要开团");
			tvConfrim.setBackgroundColor(buyNow? yellow : red);
		}else if(saleType == 4){
			tvConfrim.setText(buyNow? "开始兑换" : "加入购物车");
			tvConfrim.setBackgroundColor(buyNow? red : yellow);
		}
	}

	@OnClick({ R.id.bt_reduce, R.id.bt_add, R.id.tv_comfirm })
	void onViewClick(View view) {
		// All three buttons do nothing until a listener is set, so even the count cannot change.
		if(listener==null) return;
		switch (view.getId()) {
			case R.id.bt_reduce:
				// Decrementing below 1 is undone by updateCount. For example, count 1 becomes 0
				// and then 1 again.
				count--;
				updateCount();
				break;

			case R.id.bt_add:
				count++;
				updateCount();
				break;

			case R.id.tv_comfirm:
				// Confirm is ignored until setProperties has created the adapter.
				if(adapter==null) return;
				listener.onConfirm(selectedIndex, count);
				break;
		}
	}

	private void updateCount(){
		// The upper clamp runs before the lower one. With stock 0 and count 2, count becomes 0 and
		// the toast shows, then count is raised to 1.
		if (count > stock) {
			count = stock;
			Toast.makeText(activity, "库存不足", Toast.LENGTH_SHORT).show();
		}
		if(count<1){
			count = 1;
		}
		tvCount.setText(String.valueOf(count));
	}

	private OnConfirmListener listener;

	public void setOnConfirmListener(OnConfirmListener listener) {
		this.listener = listener;
	}

	public interface OnConfirmListener {
		/**
		 * selectedId receives the list index from selectedIndex, not a PropertyBean id.
		 */
		void onConfirm(int selectedId, int selectedNum);
	}

	@Override
	public void show() {
		// The window settings (full width, no decor padding, transparent background, slide
		// animation, bottom gravity) are applied before super.show displays the dialog.
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(attributes);
		window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
		window.setWindowAnimations(R.style.ButtomInOutAnim);
		window.setGravity(Gravity.BOTTOM);

		super.show();
	}
}
