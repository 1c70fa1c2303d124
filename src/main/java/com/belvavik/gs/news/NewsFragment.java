/*
 * Shows a news list inside the BaseFragment flow. initView binds the views and creates the
 * presenter, and initData builds the recycler and starts in the empty state. Data reaches the list
 * only through showData, which replaces the list on page 1, appends on later pages, and switches
 * between the recycler and the empty placeholder. Refresh and load-more here only change the page
 * counter and show the empty state. The adapter displays newsList, so item clicks look rows up in
 * it by position.
 */
package com.belvavik.gs.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.NewsPresenter;
import com.belvavik.gs.bean.NewsListBean;
import com.belvavik.gs.uiadpter.NewsListAdapter;
import com.belvavik.gs.util.BaseFragment;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */
public class NewsFragment extends BaseFragment implements IObjModeView, SuperBaseAdapter.OnItemClickListener,SuperRecyclerView.LoadingListener {

    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.rcy_view)
    SuperRecyclerView rcyView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    private NewsPresenter presenter;
    private int page = 1;
    /**
     * A first page shorter than this marks the list as complete.
     */
    private int pageSize = 50;
    private ArrayList<NewsListBean> newsList = new ArrayList<>();
    private NewsListAdapter adapter;

    public NewsFragment() {
        // Required empty public constructor
    }

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_fragment_layout;
    }

    @Override
    protected void initView(View mainView) {
        // Binding has to come before initData, because its setup and empty-state calls use the
        // bound views.
        ButterKnife.bind(this, mainView);
        presenter = new NewsPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setupRecyclerView();
        showEmptyState();
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyView.setLayoutManager(manager);
        rcyView.setRefreshEnabled(true);
        rcyView.setLoadMoreEnabled(true);
        // This is the adapter imported from the uiadpter package, not the same-package
        // NewsListAdapter, and it is given the fragment itself and the shared newsList.
        adapter = new NewsListAdapter(this,newsList);
        adapter.setOnItemClickListener(this);
        rcyView.setAdapter(adapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showData(ObjModeBean obj) {
        // Closes any dialog held by the DialogUtil singleton before the result is handled.
        DialogUtil.getInstance().dismissDialog();
        // rcyView is null once the views are unbound, so the indicators are stopped only when it
        // exists.
        if(rcyView != null){
            rcyView.completeRefresh();
            rcyView.completeLoadMore();
        }
        //list 数据  这是新闻列表
            List<NewsListBean> list = (List<NewsListBean>) obj.getData();
            if(list != null && list.size() > 0){
                rlEmpty.setVisibility(View.GONE);
                rcyView.setVisibility(View.VISIBLE);

                // Example: page 1 with 20 items clears the list, marks no more because 20 < 50,
                // then adds the 20 items; page 2 with 20 items only appends.
                if(page == 1){
                    newsList.clear();
                    if(list.size() < pageSize){
                        rcyView.setNoMore(true);
                    }
                }
                newsList.addAll(list);

                adapter.notifyDataSetChanged();
            }else{
                // An empty or null answer on page 1 clears the list and shows the placeholder; on
                // a later page it only marks the end.
                if(page == 1){
                    newsList.clear();
                    adapter.notifyDataSetChanged();
                    rlEmpty.setVisibility(View.VISIBLE);
                    rcyView.setVisibility(View.GONE);
                }else{
                    rcyView.setNoMore(true);
                }
            }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment becomes visible again, setScreamColor is called with white.
            setScreamColor("#ffffff");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    private void showEmptyState(){
        rlEmpty.setVisibility(View.VISIBLE);
        rcyView.setVisibility(View.GONE);
    }

    @Override
    public void loadDataFailureWithCode(int code, String msg){
        // The presenter's message is not shown; every failure code gets the same fixed toast text.
        Toast.makeText(getContext(), "获取数据异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean obj) {

    }
    @Override
    public void onItemClick(View view, Object obj, int position) {
        // position indexes newsList, the list the adapter displays.
        NewsWebActivity.startInstance(getActivity(),newsList.get(position).getAId(),null);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so the next showData replaces the list.
        page = 1;
        showEmptyState();
    }

    @Override
    public void onLoadMore() {
        // Advances the page so the next showData appends; no request is sent from here.
        page++;
        showEmptyState();
    }


}
