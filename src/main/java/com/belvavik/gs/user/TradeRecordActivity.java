/*
 * Paged list of trade records. onCreate binds the views, hides the right-hand filter text, creates
 * a TradeRecordPresenter and sets up a SuperRecyclerView with pull-to-refresh and load-more wired
 * to this activity. pageIndex and pageSize are shared by onRefresh, onLoadMore and loadRecords,
 * which shows a progress dialog and asks the presenter for that page. Results arrive in
 * loadDataOKWithCode, which replaces the list on page 1, appends on later pages and toggles the
 * empty view. Failures arrive in loadDataFailureWithCode, which rolls pageIndex back. Every
 * callback closes the dialog and ends both loading states.
 */
package com.belvavik.gs.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.TradeRecordPresenter;
import com.belvavik.gs.bean.TradeRecordBean;
import com.belvavik.gs.uiadpter.TradeRecordAdapter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class TradeRecordActivity extends TranSlucentActivity implements IObjModeView, SuperRecyclerView
        .LoadingListener {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView;
    @BindView(R.id.tip_pic)
    ImageView tipPic;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    private TradeRecordAdapter adapter;
    private TradeRecordPresenter presenter;
    /**
     * This list is passed to the adapter, and every change to it is followed by
     * notifyDataSetChanged so the adapter redraws.
     */
    private List<TradeRecordBean.ListBean> records = new ArrayList<>();
    /**
     * The 1-based page number of the latest request; it is raised before a load-more and lowered
     * again if that request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 50;
    /**
     * Becomes true once any code 1 response for page 1 arrives; until then a failure empties the
     * list.
     */
    private boolean firstPageLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_record);
        ButterKnife.bind(this);
        commonTitleText.setText("交易记录");
        tvRight.setText("筛选");
        tvRight.setVisibility(View.GONE);
        presenter = new TradeRecordPresenter(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRcyView.setLayoutManager(manager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        mRcyView.addItemDecoration(new GridSpacingDecoration(DisplayUtil.getInstance().dip2px
                (TradeRecordActivity.this, 1)));
        adapter = new TradeRecordAdapter(TradeRecordActivity.this, records);
        mRcyView.setAdapter(adapter);
        // Five empty ListBean entries fill the list until page 1 arrives and clears them. If a
        // request fails before then, clearPlaceholders empties the list.
        records.add(new TradeRecordBean.ListBean());
        records.add(new TradeRecordBean.ListBean());
        records.add(new TradeRecordBean.ListBean());
        records.add(new TradeRecordBean.ListBean());
        records.add(new TradeRecordBean.ListBean());
        // The first request uses pageIndex 1.
        loadRecords();
    }

    private void loadRecords() {
        // Whichever of the three result callbacks runs closes the dialog opened here.
        DialogUtil.getInstance().showDialog(this);
        presenter.loadTradeRecords(pageIndex, pageSize);
    }

    private void clearPlaceholders() {
        // Acts only before page 1 has ever loaded; after that, a failed refresh or load-more keeps
        // the records already shown.
        if (!firstPageLoaded) {
            records.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogUtil.getInstance().dismissDialog();
        if (presenter != null) {
            // Detaches this view from the presenter and drops the reference.
            presenter.detachView();
            presenter = null;
        }
    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:

                break;
            default:
                break;
        }
    }

    @Override
    public void showData(ObjModeBean data) {
        // Closes the dialog and ends both loading states but leaves the list untouched; records
        // change only in loadDataOKWithCode.
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean data) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
        // Only code 1 updates the list, and data.getData() is read as a TradeRecordBean; other
        // codes only end the loading states.
        if (code == 1) {
            List<TradeRecordBean.ListBean> tempRecords = ((TradeRecordBean) data.getData()).getList();
            if (pageIndex == 1) {
                firstPageLoaded = true;
            }
            if (tempRecords != null && tempRecords.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                mRcyView.setVisibility(View.VISIBLE);
                // Page 1 replaces the list. If it has fewer than pageSize rows, for example 30 of
                // 50, there is no second page and load-more is turned off. Later non-empty pages
                // are appended without this check.
                if (pageIndex == 1) {
                    records.clear();
                    if (tempRecords.size() < pageSize) {
                        mRcyView.setNoMore(true);
                    }
                }
                records.addAll(tempRecords);
                adapter.notifyDataSetChanged();
            } else {
                // An empty page 1 clears the list and swaps the recycler for the empty-state
                // layout; an empty later page only turns off load-more.
                if (pageIndex == 1) {
                    records.clear();
                    adapter.notifyDataSetChanged();
                    rlEmpty.setVisibility(View.VISIBLE);
                    mRcyView.setVisibility(View.GONE);
                } else {
                    mRcyView.setNoMore(true);
                }
            }

        }
    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
        // Undoes the increment made in onLoadMore so the next load-more asks for the same page,
        // and never lowers pageIndex below 1. For example, if loading page 3 fails, pageIndex goes
        // back to 2 and the next onLoadMore requests page 3 again.
        if (pageIndex > 1) {
            --pageIndex;
        }
        clearPlaceholders();
        Util.showToast(TradeRecordActivity.this, msg);
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, TradeRecordActivity.class);
        activity.startActivity(intent);
        // Plays the enter animation after the new screen is started.
        Util.changeViewInAnim(activity);
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, so the next success replaces the list instead of appending
        // to it.
        pageIndex = 1;
        loadRecords();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; loadDataFailureWithCode decrements it if this page
        // fails.
        ++pageIndex;
        loadRecords();
    }
}
