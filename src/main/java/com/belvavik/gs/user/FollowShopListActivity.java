/*
 * Lists followed shops page by page. onCreate loads page 1, pull-to-refresh resets to page 1, and
 * load-more advances pageIndex before asking the presenter. Results arrive in loadDataOKWithCode,
 * which clears the list only for page 1, appends the page, and switches between the list and the
 * empty view. pageIndex is the state shared by the request and reply sides, so a failed load steps
 * it back.
 */
package com.belvavik.gs.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.BrandBean;
import com.belvavik.gs.presenter.FollowShopPresenter;
import com.belvavik.gs.user.adapter.FollowShopAdapter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注的店铺列表（分页）。
 */
public class FollowShopListActivity extends TranSlucentActivity implements IObjModeView, SuperRecyclerView.LoadingListener {

    private SuperRecyclerView rcyView;
    private RelativeLayout rlEmpty;
    private FollowShopPresenter presenter;
    private FollowShopAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private final List<BrandBean> shops = new ArrayList<>();
    /**
     * Counts from 1, and page 1 means a fresh list.
     */
    private int pageIndex = 1;
    /**
     * A page shorter than this turns off load-more.
     */
    private final int pageSize = 20;

    public static void startInstance(Activity activity) {
        activity.startActivity(new Intent(activity, FollowShopListActivity.class));
        Util.changeViewInAnim(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_shop);
        ((TextView) findViewById(R.id.common_title_text)).setText("关注的店铺");
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Util.changeViewOutAnim(FollowShopListActivity.this);
            }
        });
        rcyView = (SuperRecyclerView) findViewById(R.id.rcy_view);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);

        rcyView.setLayoutManager(new LinearLayoutManager(this));
        rcyView.setRefreshEnabled(true);
        rcyView.setLoadMoreEnabled(true);
        rcyView.setLoadingListener(this);
        adapter = new FollowShopAdapter(this, shops);
        rcyView.setAdapter(adapter);

        presenter = new FollowShopPresenter(this);
        DialogUtil.getInstance().showDialog(this);
        loadData();
    }

    /**
     * Reads pageIndex at call time, so callers must set it first.
     */
    private void loadData() {
        presenter.loadFollowShops(pageIndex, pageSize);
    }

    @Override
    public void showData(ObjModeBean result) {
        // Only closes the dialog, because results are handled in loadDataOKWithCode.
        DialogUtil.getInstance().dismissDialog();
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean result) {
        DialogUtil.getInstance().dismissDialog();
        // Both spinners are stopped whatever the outcome, since either a refresh or a load-more
        // may have started this request.
        rcyView.completeRefresh();
        rcyView.completeLoadMore();
        if (result == null) return;
        if (!"0".equals(result.getCode())) {
            Util.showToast(this, result.getMsg());
            return;
        }
        // Unchecked cast; the element type is not verified here.
        List<BrandBean> list = (List<BrandBean>) result.getData();
        // Page 1 replaces the list, while later pages append to it.
        if (pageIndex == 1) shops.clear();
        if (list != null) shops.addAll(list);
        // With pageSize 20, a page of 13 shops, or a null list, turns off further load-more.
        if (list == null || list.size() < pageSize) rcyView.setNoMore(true);
        adapter.notifyDataSetChanged();
        // The empty view shows only when no shop has been loaded at all, not when a later page
        // comes back empty.
        rlEmpty.setVisibility(shops.isEmpty() ? View.VISIBLE : View.GONE);
        rcyView.setVisibility(shops.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        DialogUtil.getInstance().dismissDialog();
        rcyView.completeRefresh();
        rcyView.completeLoadMore();
        // Undoes the increment from onLoadMore so the next try asks for the same page. A failure
        // on page 3 sets it to 2, and the next load-more asks for 3 again, while page 1 stays at
        // 1.
        if (pageIndex > 1) pageIndex--;
        Util.showToast(this, msg);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Re-enables the load-more that a short page may have turned off.
        rcyView.setNoMore(false);
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; loadDataFailureWithCode reverts it on error.
        pageIndex++;
        loadData();
    }

    @Override
    protected void onDestroy() {
        DialogUtil.getInstance().dismissDialog();
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }
}
