/*
 * Shows the refund and after-sales records as a list with pull-to-refresh and load-more, backed by
 * a RefundRecordPresenter. onCreate binds the views, stores the presenter in the inherited
 * iPresenter field, sets up the list and loads page 1. The presenter answers through
 * loadDataOKWithCode with each page or loadDataFailureWithCode on error; showData only ends the
 * progress display. Tapping a record opens ServiceActivity with that record's id.
 */
package com.belvavik.gs.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.RefundRecordPresenter;
import com.belvavik.gs.bean.RefundRecordList;
import com.belvavik.gs.bean.WrapList;
import com.belvavik.gs.user.adapter.RefundRecordAdapter;
import com.belvavik.gs.user.apply.ServiceActivity;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款/售后记录列表
 */
public class RefundRecordListActivity extends TranSlucentActivity implements IObjModeView, SuperRecyclerView.LoadingListener {

    @BindView(R.id.common_title_text)
    TextView common_title_text;
    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    private RefundRecordAdapter adapter;
    private ArrayList<RefundRecordList> records = new ArrayList<>();

    private int pageNum = 1;
    /**
     * Twenty records per request; a shorter first page ends paging at once.
     */
    private int pageSize = 20;

    public static void startInstance(Activity activity) {
        Intent intent = new Intent(activity, RefundRecordListActivity.class);
        activity.startActivity(intent);
        Util.changeViewInAnim(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assemble);
        ButterKnife.bind(this);
        common_title_text.setText("退款/售后");

        // Must be set before loadData, which casts iPresenter and calls it without a null check.
        iPresenter = new RefundRecordPresenter(this);
        initView();
        loadData();
    }

    public void initView() {
        // init Recycler view
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(manager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);

        adapter = new RefundRecordAdapter(this, records);
        mRcyView.setAdapter(adapter);

        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // position indexes records directly, one list row per record.
                ServiceActivity.startInstance(RefundRecordListActivity.this.mContext, records.get(position).getId());
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // pageNum moves forward before the request, and a failure moves it back.
        pageNum++;
        loadData();
    }

    private void loadData() {
        // The blocking progress dialog is shown only for first-page loads; load-more relies on the
        // list's own footer.
        if (pageNum == 1) {
            DialogUtil.getInstance().showDialog(this);
        }
        ((RefundRecordPresenter) iPresenter).loadRefundRecords(pageNum, pageSize);
    }

    @Override
    public void showData(ObjModeBean bean) {
        DialogUtil.getInstance().dismissDialog();
        finishRefresh();
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean bean) {
        DialogUtil.getInstance().dismissDialog();
        finishRefresh();

        // Only code 1 is read as data; any other code just ends the refresh and changes nothing.
        if (code == 1) {
            WrapList wrapList = (WrapList) bean.getData();
            List<RefundRecordList> recordList = wrapList.getList();

            if (recordList != null && recordList.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                mRcyView.setVisibility(View.VISIBLE);
                if (pageNum == 1) {
                    records.clear();
                    // A short first page, for example 12 of 20, ends paging at once. A short later
                    // page does not; the end is only detected when an empty page comes back.
                    if (recordList.size() < pageSize) {
                        mRcyView.setNoMore(true);
                    }
                }
                records.addAll(recordList);
                adapter.notifyDataSetChanged();
            } else {
                //表示为空
                if (pageNum == 1) {
                    records.clear();
                    adapter.notifyDataSetChanged();
                    rlEmpty.setVisibility(View.VISIBLE);
                    mRcyView.setVisibility(View.GONE);
                } else {
                    // An empty later page means there is no more data; pageNum stays at that
                    // page's number.
                    mRcyView.setNoMore(true);
                }
            }
        }
    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        // Any failure after page 1 steps pageNum back, so the next load-more asks for the same
        // page again.
        if (pageNum > 1) {
            pageNum--;
        }
        DialogUtil.getInstance().dismissDialog();
        finishRefresh();
        Util.showToast(this, msg);
    }

    private void finishRefresh() {
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (iPresenter != null) {
            iPresenter.detachView();
        }
    }

}
