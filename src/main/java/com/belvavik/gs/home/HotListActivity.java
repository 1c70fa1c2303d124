/*
 * Shows hot-selling goods in a two-column grid with a banner image above it. The list pages 50 at
 * a time with pull-to-refresh and load-more. GoodsListPresenter fetches each page, and results
 * come back through the IObjModeView callbacks. Those callbacks replace or extend hotList, which
 * the adapter shares. loadData never shows the loading dialog, but every callback still dismisses
 * it.
 */
package com.belvavik.gs.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.MyApplication;
import com.belvavik.gs.bean.HotBean;
import com.belvavik.gs.bean.HotListBean;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.belvavik.gs.home.adpter.HotListAdapter;
import com.belvavik.gs.presenter.GoodsListPresenter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.widget.GridSpacingItemDecoration;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/** 热销产品 */
public class HotListActivity extends TranSlucentActivity implements IObjModeView, SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {
    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView;
    @BindView(R.id.common_title_text)
    TextView common_title_text;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.img_pic)
    SimpleDraweeView imgPic;

    /**
     * Backing list shared with the adapter; onItemClick indexes it by position.
     */
    private ArrayList<HotBean> hotList = new ArrayList<>();
    private HotListAdapter adapter;
    private int page = 1, pageSize = 50; // 每页50条

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the team-list layout, so that layout must also contain img_pic for the binder's
        // fourth lookup.
        setContentView(R.layout.activity_assemble);
        ButterKnife.bind(this);
        common_title_text.setText("热销产品");
        iPresenter = new GoodsListPresenter(this);
        initView();
        loadData();
    }

    public void initView() {
        // Two columns; the spacing decoration below is also given 2 so gaps match the column
        // count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRcyView.setLayoutManager(gridLayoutManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        // 8 dp converted to pixels with the application's screen density, truncated to int.
        mRcyView.addItemDecoration(new GridSpacingItemDecoration((int) (8 * MyApplication.density), 2));
        adapter = new HotListAdapter(this, hotList);
        // The activity itself handles row taps through onItemClick.
        adapter.setOnItemClickListener(this);
        mRcyView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Back to page 1 so the reply replaces the rows.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; a failed load-more steps it back.
        page++;
        loadData();
    }

    @Override
    public void onItemClick(View itemView, Object item, int position) {
        GoodsHotDetailsActivity.startInstance(HotListActivity.this, String.valueOf(hotList.get(position).getId()));
    }

    private void loadData() {
        ((GoodsListPresenter) iPresenter).loadHotList(page, pageSize);
    }


    @Override
    public void showData(ObjModeBean bean) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
    }

    @Override
    public void loadDataOKWithCode(int type, ObjModeBean bean) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
        if (type == 1) {
            HotListBean hl = (HotListBean) bean.getData();
            // The banner image is reloaded at 600 by 300 on every type 1 reply, later pages
            // included.
            FrescoUtil.setImageUrl(imgPic, hl.getBanner(), 600, 300);
            List<HotBean> list = hl.getgList();
            if (list != null && list.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                mRcyView.setVisibility(View.VISIBLE);
                if (page == 1) {
                    hotList.clear();
                    // A first page shorter than pageSize, for example 20 of 50, disables further
                    // load-more.
                    if (list.size() < pageSize) mRcyView.setNoMore(true);
                }
                hotList.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // With no rows, page 1 shows the empty placeholder, while a later page only
                // signals the end.
                if (page == 1) {
                    hotList.clear();
                    adapter.notifyDataSetChanged();
                    rlEmpty.setVisibility(View.VISIBLE);
                    mRcyView.setVisibility(View.GONE);
                } else mRcyView.setNoMore(true);
            }
        }
    }

    @Override
    public void loadDataFailureWithCode(int type, String message) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
        // A failed first page clears the grid and shows the empty placeholder; a failed later page
        // steps page back so the next load-more asks for it again.
        if (page == 1) {
            hotList.clear();
            adapter.notifyDataSetChanged();
            rlEmpty.setVisibility(View.VISIBLE);
            mRcyView.setVisibility(View.GONE);
        } else page--;
        Util.showToast(HotListActivity.this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Launches this screen from the caller and applies the entry transition.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HotListActivity.class));
        Util.changeViewInAnim(activity);
    }


}
