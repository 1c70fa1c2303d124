/*
 * Shows a paged list in a fragment, fed by the same presenter call with request code 10.
 * onCreateView binds the views, creates the presenter, sets up the list and requests page 1.
 * Refresh and load-more change pageNumber and request again. loadDataOKWithCode replaces or
 * appends newsList, which the adapter holds, then finishes the loading indicators.
 */
package com.belvavik.gs.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.RushGoodsPresenter;
import com.belvavik.gs.bean.NewsListBean;
import com.belvavik.gs.news.NewsListAdapter;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RushGoodsFragment extends Fragment implements IObjModeView, SuperRecyclerView.LoadingListener {

	@BindView(R.id.rcy_view)
	SuperRecyclerView rcyView;
	@BindView(R.id.rl_empty)
	RelativeLayout rlEmpty;
	@BindView(R.id.fr_loading)
	FrameLayout frLoading;

	private RushGoodsPresenter presenter;
	private NewsListAdapter adapter;
	private final int pageSize = 10;
	private List<NewsListBean> newsList = new ArrayList<>();
	private int pageNumber = 1;
	private final int pageCount = 10;
	
	private String timeArg;
	/**
	 * The time string is stored in the arguments under the key time, and onCreate reads it through
	 * getArguments. Instances must therefore come from here rather than from the bare constructor.
	 */
	public static RushGoodsFragment newInstance(String param){
		RushGoodsFragment fragment = new RushGoodsFragment();
		Bundle args = new Bundle();
		args.putString("time", param);
		fragment.setArguments(args);
		return fragment;
	}

	public RushGoodsFragment() {
		
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		timeArg = getArguments().getString("time");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// The presenter must exist before requestData, and the first page is requested as soon as
		// the view is created.
		View view = inflater.inflate(R.layout.news_detail_fragment_layout, container, false);
		ButterKnife.bind(this, view);
		presenter = new RushGoodsPresenter(this);
		initRecyclerView();
		requestData();
		return view;
	}

	private void initRecyclerView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				getContext());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rcyView.setLayoutManager(linearLayoutManager);
		rcyView.setRefreshEnabled(true);
		rcyView.setLoadMoreEnabled(true);
		rcyView.setLoadingListener(this);
		rcyView.setRefreshProgressStyle(23);
		rcyView.setLoadingMoreProgressStyle(17);
		adapter = new NewsListAdapter(getContext(), newsList);
		adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View itemView, Object item, int position) {
			}
		});

		rcyView.setAdapter(adapter);
	}

	private void requestData() {
		presenter.loadRushGoods(10, pageNumber, pageSize);
	}

	@Override
	public void onRefresh() {
		pageNumber = 1;
		requestData();
	}

	@Override
	public void onLoadMore() {
		pageNumber++;
		requestData();
	}

	@Override
	public void loadDataOKWithCode(int requestCode, ObjModeBean mode) {
		if (requestCode == 10) {
			List<NewsListBean> data = (List<NewsListBean>) mode.getData();
			if (pageNumber == 1) {
				newsList.clear();
				// A refresh re-enables load-more that an earlier short page may have turned off.
				rcyView.setLoadMoreEnabled(true);
			}

			if (data != null) {
				newsList.addAll(data);
				// A page shorter than pageCount is treated as the last one: with pageCount 10, a
				// page of 7 items sets no-more and disables load-more.
				if (data.size() < pageCount) {
					rcyView.setNoMore(true);
					rcyView.setLoadMoreEnabled(false);
				}
			}
		}
		// These run for any request code, so the indicators finish even for responses this
		// fragment does not handle.
		finishLoading();
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void loadDataFailureWithCode(int requestCode, String errorInfo) {
		finishLoading();
		Toast.makeText(getContext(), errorInfo, Toast.LENGTH_SHORT).show();
	}

	private void finishLoading() {
		frLoading.setVisibility(View.GONE);

		rcyView.completeRefresh();
		rcyView.completeLoadMore();
		// The empty view shows exactly when no items have been loaded.
		rlEmpty.setVisibility(newsList.size() <= 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showData(ObjModeBean mode) {
	}

	@Override
	public void onDestroy() {
		// The presenter is detached before the superclass tears the fragment down.
		if (presenter != null) {
			presenter.detachView();
		}
		super.onDestroy();
	}
}
