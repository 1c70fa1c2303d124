/*
 * Shows flash-sale goods split into time-slot tabs, with paging and a countdown. onCreate binds
 * the views, sets up the list and asks the presenter for page 1. A success with request code 10
 * reaches loadDataOKWithCode: on page 1 it rebuilds the slots and tabs, and on every page it
 * appends goods, filters them for the selected tab and restarts the countdown. goodsList keeps
 * every loaded item, displayGoods (shared with the adapter) keeps only the selected slot's items,
 * and timeList maps tab positions to slot uuids.
 */
package com.belvavik.gs.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.RushGoodsPresenter;
import com.belvavik.gs.bean.PingGoodsBean;
import com.belvavik.gs.bean.PingTimeBean;
import com.belvavik.gs.bean.goods.RushGoodsListBean;
import com.belvavik.gs.goods.adapter.GroupGoodsAdapter;
import com.belvavik.gs.util.DateUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.MyCountDownTimer;
import com.belvavik.gs.util.MyLogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class RushGoodsActivity extends TranSlucentActivity implements IObjModeView, SuperRecyclerView.LoadingListener {

	@BindView(R.id.tab_layout)
	TabLayout tabLayout;
	
	@BindView(R.id.tv_count_down)
	TextView tvCountDown;

	@BindView(R.id.rcy_view)
	SuperRecyclerView rcyView;
	@BindView(R.id.rl_empty)
	RelativeLayout rlEmpty;
	@BindView(R.id.fr_loading)
	FrameLayout frLoading;
	
	@BindView(R.id.sdv_top_pic)
	SimpleDraweeView sdvTopBanner;
	@BindView(R.id.common_title_text)
	TextView commonTitleText;

	private RushGoodsPresenter presenter;
	
	/**
	 * Time slots from the first page. Index i matches tab i, and each slot's uuid and flag drive
	 * both the filtering and whether an item may be opened.
	 */
	private List<PingTimeBean> timeList = new ArrayList<>();
	
	private GroupGoodsAdapter adapter;
	private final int pageSize = 10;
	/**
	 * displayGoods is the same list object the adapter holds, so it is cleared and refilled in
	 * place rather than replaced.
	 */
	private List<PingGoodsBean> goodsList = new ArrayList<>();
	private List<PingGoodsBean> displayGoods = new ArrayList<>();
	private int pageNumber = 1;
	private final int pageCount = 10;
	private MyCountDownTimer countDownTimer;
	/**
	 * Milliseconds left on the current countdown. It is set from the response's seconds times 1000
	 * and lowered by 1000 on each tick.
	 */
	private long remainTime = 1000;
	private String timeText;
	
	public static void startInstance(Activity act){
		Intent in = new Intent(act, RushGoodsActivity.class);
		act.startActivity(in);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_rush);
		ButterKnife.bind(this);
		commonTitleText.setText("秒杀列表");
		
		initRecyclerView();
		
		presenter = new RushGoodsPresenter(this);
		onRefresh();
	}

	private void initRecyclerView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rcyView.addItemDecoration(new GridSpacingDecoration(DisplayUtil.getInstance().dip2px(this, 10)));
		rcyView.setLayoutManager(linearLayoutManager);
		rcyView.setRefreshEnabled(true);
		rcyView.setLoadMoreEnabled(true);
		rcyView.setLoadingListener(this);
		rcyView.setRefreshProgressStyle(23);
		rcyView.setLoadingMoreProgressStyle(17);
		adapter = new GroupGoodsAdapter(this, displayGoods);
		adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View itemView, Object item, int position) {
				// The goods uuid links an item to a time slot. Both sides are trimmed before
				// comparing, and an empty uuid ends the click with no action.
				String uuid = displayGoods.get(position).getUuid().trim();
				if(TextUtils.isEmpty(uuid)){
					return;
				}
				// Details open only when a matching time slot is currently running
				boolean isOpen = false;
				for (PingTimeBean timeBean : timeList) {
					if(uuid.equals(timeBean.getUuid().trim())){
						if(timeBean.getFlag() == 1){
							isOpen = true;
							break;
						}
					}
				}
				if(!isOpen){
					return;
				}
				GoodsHotDetailsActivity.startInstance(mContext, displayGoods.get(position).getId());
			}
		});

		rcyView.setAdapter(adapter);
	}

	private void startCountDown() {
		cancelCountDown();

		// The earlier cancel means only one timer updates the label. onTick lowers remainTime by
		// its own 1000 step instead of reading millisUntilFinished: a response of 90 seconds gives
		// 90000, and the first tick shows 89000 formatted.
		countDownTimer = new MyCountDownTimer(remainTime, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				remainTime = remainTime - 1000;
				MyLogUtil.e("onTick==>" + remainTime + "");
				updateCountDownText();
			}

			@Override
			public void onFinish() {
				MyLogUtil.e("onFinish==>" + remainTime + "");
				cancelCountDown();
			}
		};
		countDownTimer.start();
	}
	
	private void updateCountDownText(){
		if (null == tvCountDown){
			return;
		}
		timeText = DateUtil.getFromatTime(remainTime).trim();
		if(TextUtils.isEmpty(timeText)){
			timeText = "00:00:00";
		}
		tvCountDown.setText(timeText);
	}

	@Override
	public void onRefresh() {
		pageNumber = 1;
		requestData();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request, and loadDataFailureWithCode steps it back if
		// the request fails.
		pageNumber++;
		requestData();
	}

	private void requestData() {
		presenter.loadRushGoods(10,
				pageNumber, pageSize);
	}
	
	private void initTabs(){
		// Existing tabs are removed first because this runs again on every page-1 response. With
		// no slots, the tab bar is left empty.
		tabLayout.removeAllTabs();
		if(timeList.size() == 0){
			return;
		}
		for (int i = 0; i < timeList.size(); i++) {
			tabLayout.addTab(tabLayout.newTab());
		}
		for (int i = 0; i < timeList.size(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			if(tab != null){
				tab.setCustomView(createTabView(i));
			}
		}
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				if (tab.getCustomView() == null) {
					return;
				}
				// The red arrow background marks the selected tab. It comes off the old tab here
				// and goes onto the new one in onTabSelected, which also refilters the list.
				tab.getCustomView().findViewById(R.id.ll_tab).setBackground(null);
			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				if (tab.getCustomView() == null) {
					return;
				}
				Drawable drawable = getResources().getDrawable(R.drawable.ic_red_arrow);
				tab.getCustomView().findViewById(R.id.ll_tab).setBackground(drawable);
				filterGoods();
			}
		});
        final TabLayout.Tab tab = tabLayout.getTabAt(0);
        if(tab != null){
            tab.select();
        }
	}
	
	private View createTabView(int position) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View tabView = inflater.inflate(R.layout.item_tab_rush, null);
		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(-1, -1);
		tabView.setLayoutParams(llParams);
		TextView tvTitle = (TextView) tabView.findViewById(R.id.tv_title);
		tvTitle.setText(timeList.get(position).getTime());
		TextView tvStatus = (TextView) tabView.findViewById(R.id.tv_status);
		// Flag 1 marks a running slot, the same test the item click uses. Any other value gets the
		// upcoming label.
		tvStatus.setText(timeList.get(position).getFlag() == 1 ? "秒杀中" : "即将开始");
		if(position == 0){
			Drawable drawable = getResources().getDrawable(R.drawable.ic_red_arrow);
			tabView.findViewById(R.id.ll_tab).setBackground(drawable);
		}
		return tabView;
	}
	
	private void filterGoods(){
		// getSelectedTabPosition returns -1 when no tab is selected, for example when the response
		// had no time slots. displayGoods is then left as it was.
		int position = tabLayout.getSelectedTabPosition();
		if(position == -1){
			return;
		}
		displayGoods.clear();
		for (PingGoodsBean goodsBean : goodsList) {
			// Only goods whose uuid exactly equals the selected slot's uuid are shown. Unlike the
			// click handler, no trimming is done here.
			String uuid = timeList.get(position).getUuid();
			String tabUuid = goodsBean.getUuid();
			if(uuid.equals(tabUuid)){
				displayGoods.add(goodsBean);
			}
		}
		
		adapter.notifyDataSetChanged();
	}

	@Override
	public void loadDataOKWithCode(int requestCode, ObjModeBean mode) {
		if (requestCode == 10) {
			try {
				RushGoodsListBean data = (RushGoodsListBean) mode
						.getData();
				// Page 1 replaces the slots, tabs and goods. Later pages only append goods under
				// the existing tabs, and the filterGoods call after the append shows the new
				// goods.
				if (pageNumber == 1) {
					timeList.clear();
					timeList.addAll(data.getStList());
					initTabs();
					goodsList.clear();
				}
				
				goodsList.addAll(data.getsList());
				filterGoods();
				// The server's remaining time is in seconds: 3600 becomes 3600000 ms, and the
				// countdown restarts from it on every successful response.
				remainTime = data.getRemainTime() * 1000L;
				startCountDown();
			} catch (Exception e) {
				e.printStackTrace();
			}
			finishLoading();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void loadDataFailureWithCode(int requestCode, String errorInfo) {
		finishLoading();
		// Undoes the increment from onLoadMore. A failed page 3 returns to 2, so the next
		// load-more asks for 3 again; page 1 is never lowered.
		if (pageNumber > 1) pageNumber--;
		Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
	}

	private void finishLoading() {
		frLoading.setVisibility(View.GONE);
		rcyView.completeRefresh();
		rcyView.completeLoadMore();
		// The empty view depends on goodsList, not displayGoods. It appears only when nothing at
		// all has loaded, even if the selected slot has no goods.
		rlEmpty.setVisibility(goodsList.size() <= 0 ? View.VISIBLE
				: View.GONE);
	}

	private void cancelCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = null;
	}

	@Override
	public void showData(ObjModeBean mode) {
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.detachView();
		}
		cancelCountDown();
	}
}
