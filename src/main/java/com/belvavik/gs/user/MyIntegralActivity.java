/*
 * Shows the user's points total and a paged list of point records. onCreate enables refresh and
 * load-more and requests page 1. Refresh resets to page 1, load-more advances pageIndex before
 * asking, and a failure steps it back. Each successful page updates the total and appends to
 * records, or replaces them on page 1. A page that comes back short marks the end of the list.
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
import com.belvavik.gs.bean.IntegralBean;
import com.belvavik.gs.presenter.IntegralPresenter;
import com.belvavik.gs.uiadpter.IntegralDetailAdapter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分：当前积分和积分收支明细（分页）。
 */
public class MyIntegralActivity extends TranSlucentActivity implements IObjModeView, SuperRecyclerView.LoadingListener {

    private TextView tvJifen;
    private SuperRecyclerView rcyView;
    private RelativeLayout rlEmpty;
    private IntegralPresenter presenter;
    private IntegralDetailAdapter adapter;
    private final List<IntegralBean.ListBean> records = new ArrayList<>();
    /**
     * 1-based number of the last page requested. It is changed before the request, so the
     * callbacks read it as the page just answered.
     */
    private int pageIndex = 1;
    /**
     * A page with fewer than 20 items is taken as the last one.
     */
    private final int pageSize = 20;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyIntegralActivity.class));
        Util.changeViewInAnim(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        ((TextView) findViewById(R.id.common_title_text)).setText(R.string.my_jifen);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Util.changeViewOutAnim(MyIntegralActivity.this);
            }
        });
        tvJifen = (TextView) findViewById(R.id.tv_jifen);
        rcyView = (SuperRecyclerView) findViewById(R.id.rcy_view);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);

        rcyView.setLayoutManager(new LinearLayoutManager(this));
        rcyView.setRefreshEnabled(true);
        rcyView.setLoadMoreEnabled(true);
        rcyView.setLoadingListener(this);
        adapter = new IntegralDetailAdapter(this, records);
        rcyView.setAdapter(adapter);

        presenter = new IntegralPresenter(this);
        DialogUtil.getInstance().showDialog(this);
        loadData();
    }

    private void loadData() {
        presenter.loadIntegralList(pageIndex, pageSize);
    }

    @Override
    public void showData(ObjModeBean result) {
        DialogUtil.getInstance().dismissDialog();
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean result) {
        DialogUtil.getInstance().dismissDialog();
        // Both spinners are stopped before any early return, so neither keeps running after an
        // error.
        rcyView.completeRefresh();
        rcyView.completeLoadMore();
        if (result == null) return;
        if (!"0".equals(result.getCode())) {
            Util.showToast(this, result.getMsg());
            return;
        }
        IntegralBean data = (IntegralBean) result.getData();
        if (data == null) return;
        // The value is cast to long so no fractional part is shown; for example, 120.7 would show
        // as 120.
        tvJifen.setText(getString(R.string.integral, String.valueOf((long) data.getJifen())));
        List<IntegralBean.ListBean> list = data.getList();
        // Only page 1 clears the list, so later pages append; a refresh that fails keeps the old
        // rows.
        if (pageIndex == 1) records.clear();
        if (list != null) records.addAll(list);
        // With 45 records, pages 1 and 2 bring 20 each and page 3 brings 5, which stops load-more.
        // With exactly 40, page 3 comes back empty and stops it instead.
        if (list == null || list.size() < pageSize) rcyView.setNoMore(true);
        adapter.notifyDataSetChanged();
        rlEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        rcyView.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        DialogUtil.getInstance().dismissDialog();
        rcyView.completeRefresh();
        rcyView.completeLoadMore();
        // Undoes the increment from onLoadMore, so the next load-more asks for the same page
        // again; page 1 is never lowered.
        if (pageIndex > 1) pageIndex--;
        Util.showToast(this, msg);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Clears the end-of-list flag that a short page set, so load-more works again after a
        // refresh.
        rcyView.setNoMore(false);
        loadData();
    }

    @Override
    public void onLoadMore() {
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
