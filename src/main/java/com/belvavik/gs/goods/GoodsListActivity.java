/*
 * Shows a two-column, pageable grid of goods for one sale area chosen by the launching intent,
 * with a banner header above the items. onCreate reads the area, titles the screen, builds the
 * presenter and the grid, then asks for page 1; refresh and load-more change pageIndex and call
 * loadData again. The presenter answers through loadDataOKWithCode or loadDataFailureWithCode,
 * which close the progress dialog, stop the refresh and load-more indicators and then replace or
 * extend hotList, the list shared with the adapter, or show the empty view.
 */
package com.belvavik.gs.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.interheart.meiwy.R;
import com.belvavik.gs.MyApplication;
import com.belvavik.gs.presenter.GoodsListPresenter;
import com.belvavik.gs.bean.HotBean;
import com.belvavik.gs.bean.HotListBean;
import com.belvavik.gs.bean.goods.GoodsBannerBean;
import com.belvavik.gs.goods.adapter.HotGoodsAdapter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.widget.BannerItemClickListener;
import com.belvavik.gs.widget.ConvenientBanner;
import com.belvavik.gs.widget.GridSpacingItemDecoration;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends TranSlucentActivity implements IObjModeView, SuperRecyclerView.LoadingListener {

	@BindView(R.id.common_title_text)
	TextView common_title_text;
	@BindView(R.id.rcy_view)
	SuperRecyclerView mRcyView;
	@BindView(R.id.rl_empty)
	RelativeLayout rlEmpty;
	
	/**
	 * Read once in onCreate; it picks the title, the adapter mode and which presenter request
	 * loadData sends.
	 */
	private int saleType=0;//0.普通 ,4 .积分 ,5 .优惠购

	private HotGoodsAdapter adapter;
	private ArrayList<HotBean> hotList = new ArrayList<>();
	private List<GoodsBannerBean> bannerList = new ArrayList<>();

	/**
	 * 1-based page to request next; onRefresh resets it to 1 and onLoadMore raises it.
	 */
	private int pageIndex = 1;
	/**
	 * Also the end-of-data threshold: a first page with fewer items than this turns load-more off.
	 */
	private int pageSize = 20;

	/**
	 * Passes the area as the saleType extra, which onCreate reads back with 0 as the default.
	 */
	public static void startInstance(Activity ctx,int saleType) {
		Intent it = new Intent(ctx,GoodsListActivity.class);
		it.putExtra("saleType", saleType);
		ctx.startActivity(it);
		Util.changeViewInAnim(ctx);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assemble);
		ButterKnife.bind(this);
		saleType=getIntent().getIntExtra("saleType",0);
		// Values other than 0, 4 and 5 keep the layout's own title but still go to the adapter and
		// to loadGoodsList.
		if(saleType==0){
			common_title_text.setText("普通区产品");
		}else if(saleType==5){
			common_title_text.setText("优惠区产品");
		}else if(saleType==4){
			common_title_text.setText("积分区产品");
		}
		iPresenter = new GoodsListPresenter(this);
		initView();
		
		loadData();
	}

	public void initView(){
		GridLayoutManager layoutManager = new GridLayoutManager(this,2);
		mRcyView.setLayoutManager(layoutManager);
		mRcyView.setRefreshEnabled(true);
		mRcyView.setLoadMoreEnabled(true);
		mRcyView.setLoadingListener(this);
		mRcyView.setRefreshProgressStyle(23);
		mRcyView.setLoadingMoreProgressStyle(17);

		// The spacing is 8 dp in pixels, e.g. 24 px at density 3; the 2 matches the grid's span
		// count.
		mRcyView.addItemDecoration(new GridSpacingItemDecoration((int) (MyApplication.density * 8f), 2, true)); //设置item之间的间距

		// The adapter holds hotList itself, so the callbacks below change the list in place and
		// then notify instead of passing a new list.
		adapter = new HotGoodsAdapter(this,hotList,saleType);
		adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, Object viewModel, int pos) {
				GoodsHotDetailsActivity.startInstance(GoodsListActivity.this,String.valueOf(hotList.get(pos).getId()));
			}
		});
		mRcyView.setAdapter(adapter);

		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				int vtype = adapter.getItemViewType(position - 1); //getLayoutPosition()方法，在于adapter添加了头结点后，position会+1，所以 -1
				// 16、17 为头部和底部视图类型，占满整行
				return vtype == 16 || vtype == 17 ? layoutManager.getSpanCount() : 1;
			}
		});
		
		// The parent is used only for layout params since attach is false; addHeaderView below
		// places the view.
		final View headView = getLayoutInflater().inflate(R.layout.item_jointeam_list_head, (ViewGroup) mRcyView.getParent(), false);
		ConvenientBanner convenientBanner = (ConvenientBanner) headView.findViewById(R.id.convenientBanner);
		convenientBanner.setManualPageable(true);
		convenientBanner.setPointViewVisible(true);
		convenientBanner.setPageIndicator(new int[]{R.drawable.img_circle_indicate_gray, R.drawable.img_circle_indicate_sel});
		convenientBanner.setCanLoop(true);
		// Turns pages every 4000 ms and, with looping on, wraps back to the first.
		convenientBanner.startTurning(4000);
		convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
		convenientBanner.setOnItemClickListener(new BannerItemClickListener() {
			@Override
			public void onItemClick(int position) {
			}
		});
		adapter.addHeaderView(headView);
		adapter.notifyDataSetChanged();
	}

	private void loadData(){
		// Whichever result callback answers closes this dialog.
		DialogUtil.getInstance().showDialog(this);
		// The points area uses the hot-list request, which takes no area; every other area asks
		// for goods filtered by saleType.
		if(saleType==4){//积分
			((GoodsListPresenter)iPresenter).loadHotList(pageIndex,pageSize);
		}else{
			((GoodsListPresenter)iPresenter).loadGoodsList(pageIndex,pageSize,saleType);
		}
		
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadData();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request and is rolled back on failure, so a failed
		// load-more is retried on the next attempt.
		pageIndex++;
		loadData();
	}

	@Override
	public void showData(ObjModeBean bean) {
		DialogUtil.getInstance().dismissDialog();
		stopRefreshing();
	}

	@Override
	public void loadDataOKWithCode(int code, ObjModeBean bean) {
		DialogUtil.getInstance().dismissDialog();
		stopRefreshing();
		// Only code 1 is handled; any other code stops the dialog and indicators but leaves the
		// list and views unchanged.
		if(code==1){
			HotListBean data = (HotListBean) bean.getData();
			List<HotBean> list = data.getgList();
			if(list!=null&&list.size()>0){
				rlEmpty.setVisibility(View.GONE);
				mRcyView.setVisibility(View.VISIBLE);
				// Page 1 replaces the list and the banner images; e.g. with pageSize 20, a first
				// page of 12 items also marks the end so load-more stops.
				if(pageIndex==1){
					hotList.clear();
					if(list.size()<pageSize){
						mRcyView.setNoMore(true);
					}
					bannerList.clear();
					bannerList.addAll(data.getPics());
					List<String> imglist = new ArrayList<>();
					// Each banner gives its logo string to the image list handed to the adapter.
					for(GoodsBannerBean bannerBean:bannerList){
						imglist.add(bannerBean.getLogo());
					}
					adapter.setBannerImages(imglist);
				}
				hotList.addAll(list);
				adapter.notifyDataSetChanged();
			}else{
				// An empty first page leaves nothing to show, so the empty view replaces the grid;
				// an empty later page only ends load-more.
				if(pageIndex==1){
					hotList.clear();
					adapter.notifyDataSetChanged();
					rlEmpty.setVisibility(View.VISIBLE);
					mRcyView.setVisibility(View.GONE);
				}else{
					mRcyView.setNoMore(true);
				}
			}
		}
	}

	@Override
	public void loadDataFailureWithCode(int code, String msg) {
		DialogUtil.getInstance().dismissDialog();
		stopRefreshing();
		// A failed first page clears the grid and shows the empty view; a failed later page keeps
		// what is shown.
		if(pageIndex==1){
			hotList.clear();
			adapter.notifyDataSetChanged();
			rlEmpty.setVisibility(View.VISIBLE);
			mRcyView.setVisibility(View.GONE);
		}else{
			pageIndex--;
		}
		
		Util.showToast(GoodsListActivity.this, msg);
	}

	/**
	 * Ends both indicators because either a refresh or a load-more may have sent the request;
	 * nothing is called while mRcyView is null.
	 */
	private void stopRefreshing(){
		if(mRcyView!=null){
			mRcyView.completeRefresh();
			mRcyView.completeLoadMore();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
