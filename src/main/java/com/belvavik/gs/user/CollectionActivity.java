/*
 * Shows goods in a two-column grid with pull-to-refresh, in a mode picked by the pageType extra.
 * The collection mode pages through CollectionPresenter.loadCollectList; the goods-list mode calls
 * loadHomeData. onRefresh and onLoadMore set pageIndex and call loadData, which shows the shared
 * progress dialog. Every callback dismisses that dialog and ends the list's refresh and load-more
 * states. loadDataOKWithCode switches on code: 1 fills goodsList, 2 restarts from page one.
 * pageIndex is the state shared by the paging listeners and the result handler.
 */
package com.belvavik.gs.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.interheart.meiwy.R;
import com.belvavik.gs.MyApplication;
import com.belvavik.gs.presenter.CollectionPresenter;
import com.belvavik.gs.bean.GoodsListBean;
import com.belvavik.gs.bean.HomeGoodsDataBean;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.belvavik.gs.uiadpter.CollectionGoodsAdapter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.widget.GridSpacingItemDecoration;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends TranSlucentActivity implements IObjModeView,
        SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {

    /**
     * Values carried by the pageType extra; any value other than TYPE_COLOLECTION gets the
     * goods-list title.
     */
    public static final int TYPE_COLOLECTION = 100; //收藏商品列表
    public static final int TYPE_GOODS_LIST = 101; //商品列表

    private static final String PAGE_TYPE_KEY = "pageType";

    @BindView(R.id.common_title_text)
    TextView common_title_text;

    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView;

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;//空数据

    private CollectionPresenter presenter;
    private CollectionGoodsAdapter adapter;
    /**
     * Cleared and refilled in place, and every change is followed by adapter.notifyDataSetChanged.
     */
    private ArrayList<GoodsListBean> goodsList = new ArrayList<>();
    /**
     * Counts from 1; onRefresh resets it to 1 and onLoadMore increments it before each request.
     */
    private int pageIndex = 1;
    private int pageSize = 50;
    private int pageType;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_collection );
        ButterKnife.bind( this );

        // A missing extra falls back to the collection mode.
        pageType = getIntent().getIntExtra(PAGE_TYPE_KEY, TYPE_COLOLECTION);

        if(pageType == TYPE_COLOLECTION){
            common_title_text.setText("我的收藏");
        } else{
            common_title_text.setText("商品列表");
        }

        presenter = new CollectionPresenter(this);

        initView();
        loadData();
    }

    public void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        // Every item takes one span, so with two spans each row holds two items.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRcyView.setLayoutManager(gridLayoutManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);

        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);

        // Converts 8 dp to pixels for the gap between grid cells; for example, density 2.0 gives
        // 16 px.
        int space = (int) (8 * MyApplication.density);
        mRcyView.addItemDecoration(new GridSpacingItemDecoration(space, 2));

        adapter = new CollectionGoodsAdapter(CollectionActivity.this, goodsList, pageType);
        mRcyView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    private void loadData(){
        // Shown for every request, including refresh and load-more, and dismissed in whichever
        // callback arrives.
        DialogUtil.getInstance().showDialog(this);
        if (pageType == TYPE_COLOLECTION) {
            presenter.loadCollectList(pageIndex, pageSize);
        } else if(pageType == TYPE_GOODS_LIST){
            //调用接口获取商品列表
            presenter.loadHomeData(10);
        }
    }

    @Override
    public void showData(ObjModeBean bean) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            // Both indicators are ended whichever one started the request.
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
    }

    public void cancleFavourite(int goodId) {
        presenter.deleteCollect(2, goodId);
    }

    /**
     * 数据成功回调
     */
    @Override
    public void loadDataOKWithCode(int code, ObjModeBean bean) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
        // Code 1 carries a page of GoodsListBean. An empty result on page 1 shows rlEmpty and
        // hides the grid; on a later page it only marks the end of the list.
        if(code == 1){
            List<GoodsListBean> lists = (List<GoodsListBean>) bean.getData() ;
            if (lists != null && lists.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                mRcyView.setVisibility(View.VISIBLE);
                // The first page replaces the list. With pageSize 50, a first page of 30 items
                // sets no-more at once, while a full 50 leaves load-more enabled.
                if (pageIndex == 1) {
                    goodsList.clear();
                    if (lists.size() < pageSize) {
                        mRcyView.setNoMore(true);
                    }
                }
                goodsList.addAll(lists);
                adapter.notifyDataSetChanged();
            } else {
                if (pageIndex == 1) {
                    goodsList.clear();
                    adapter.notifyDataSetChanged();
                    rlEmpty.setVisibility(View.VISIBLE);
                    mRcyView.setVisibility(View.GONE);
                } else {
                    mRcyView.setNoMore(true);
                }
            }
        } else if(code == 2){
            // Code 2 resets paging and reloads, so the list is rebuilt from the first page.
            pageIndex = 1;
            loadData();
        } else if(code == 10){
            // Code 10 casts the data to HomeGoodsDataBean and refreshes the adapter; goodsList
            // itself is left unchanged.
            HomeGoodsDataBean homeGoodsDataBean = (HomeGoodsDataBean)bean.getData();

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 错误回调
     */
    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
        Util.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Detaches this view from the presenter before the activity is torn down.
            presenter.detachView();
        }
        super.onDestroy();
    }

    public static void startActivity(Activity activity, int pageType) {
        Intent intent = new Intent(activity, CollectionActivity.class);
        intent.putExtra(PAGE_TYPE_KEY, pageType);
        activity.startActivity(intent);
        // The entry animation is applied right after the new screen is started.
        Util.changeViewInAnim(activity);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page number moves forward before the request, so each load-more asks for the next
        // page.
        pageIndex++;
        loadData();
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // position indexes goodsList directly, so the list and the adapter must stay in step; the
        // goods id is passed on as a String.
        GoodsHotDetailsActivity.startInstance(this, String.valueOf(goodsList.get(position).getGoodsId()));
    }
}
