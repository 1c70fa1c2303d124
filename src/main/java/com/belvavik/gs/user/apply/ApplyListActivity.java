/*
 * Shows a list screen for refund and after-sales requests with pull-to-refresh, load-more and a
 * withdraw button. onCreate binds the views and creates the presenter. setupList then wires the
 * SuperRecyclerView and triggers the first loadData. A refresh resets pageIndex to 1, and a
 * load-more increments it before asking the presenter again. The presenter answers through three
 * IObjModeView callbacks, each of which closes the progress dialog and ends any refresh or
 * load-more spinner. The success callback also stores the wallet total in cashAmount, which the
 * withdraw click checks.
 */
package com.belvavik.gs.user.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.ApplyListPresenter;
import com.belvavik.gs.bean.WalletBean;
import com.belvavik.gs.bean.order.OrderBaseEntity;
import com.belvavik.gs.user.CashActivity;
import com.belvavik.gs.user.SetWithdrawalActivity;
import com.belvavik.gs.user.adapter.OrderAdapter;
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

/**
 * Desc  退款/售后申请列表
 */
public class ApplyListActivity extends TranSlucentActivity implements IObjModeView, SuperRecyclerView.LoadingListener {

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
    @BindView(R.id.fr_loading)
    FrameLayout frLoading;

    /**
     * This same list instance is handed to OrderAdapter, so the adapter reads whatever this list
     * holds.
     */
    private List<OrderBaseEntity> orderList = new ArrayList<OrderBaseEntity>();
    private OrderAdapter adapter;
    private ApplyListPresenter presenter;

    /**
     * The page counter starts at 1 and goes to the presenter with pageSize, which asks for 50 rows
     * per request.
     */
    private int pageIndex = 1;
    private int pageSize = 50;

    /**
     * cashAmount stays 0 until a success callback brings a WalletBean, and the tv_get_money click
     * reads it.
     */
    private double cashAmount;//提现金额


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_list);
        ButterKnife.bind(this);

        commonTitleText.setText("退款/售后");
        tvRight.setText("筛选");
        tvRight.setVisibility(View.GONE);

        // The presenter must exist before setupList, because setupList ends in loadData, which
        // calls it.
        presenter = new ApplyListPresenter(this);

        setupList();
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(layoutManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        // One dp is converted to pixels and used as the spacing between rows.
        mRcyView.addItemDecoration(new GridSpacingDecoration(DisplayUtil.getInstance().dip2px(this, 1.0F)));
        adapter = new OrderAdapter(this, orderList);
        mRcyView.setAdapter(adapter);

        // The first page is requested as soon as the list is wired.
        loadData();
    }

    private void loadData() {
        // Shows the shared progress dialog, which each of the three result callbacks dismisses.
        DialogUtil.getInstance().showDialog(this);

        presenter.loadWallet(pageIndex, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here too keeps a dialog opened for a request from outliving the activity.
        DialogUtil.getInstance().dismissDialog();
        if (presenter != null) {
            // The view is detached from the presenter before the reference is dropped, and the
            // null check skips this when no presenter was set.
            presenter.detachView();
            presenter = null;
        }
    }

    @OnClick({R.id.tv_right, R.id.tv_get_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_money:
                // A hasTradeCode of 0 sends the user to set up a withdrawal code first; any other
                // value leads on to the amount check.
                if (Util.getCurrentUser().getHasTradeCode() == 0) {
                    SetWithdrawalActivity.startActivity(this);
                    Util.changeViewInAnim(this);
                } else {
                    // The comparison is strict: a balance of 10 shows the toast, while 10.01 opens
                    // CashActivity with that amount.
                    if (cashAmount > 10) {
                        CashActivity.startActivity(this, cashAmount);
                        Util.changeViewInAnim(this);
                    } else {
                        Util.showToast(this, "提现金额不足10元");
                    }
                }
                break;
        }
    }

    @Override
    public void showData(ObjModeBean bean) {
        DialogUtil.getInstance().dismissDialog();
        // The guard skips the spinner calls when the list field is null.
        if (mRcyView != null) {

            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean bean) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {

            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
        // The wallet answer's balance is the amount the withdraw button offers.
        WalletBean walletBean = (WalletBean) bean.getData();
        // Null data leaves the previous cashAmount in place, so the amount stays 0 until the first
        // success that carries a wallet.
        if (walletBean != null) {
            cashAmount = walletBean.getTotalAmount();
        }
    }

    @Override
    public void loadDataFailureWithCode(int code, String failString) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {

            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }

        // The presenter's failure text is shown as-is, and cashAmount is left unchanged.
        Util.showToast(this, failString);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ApplyListActivity.class);

        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at the first page.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // For example, after the first load (page 1) a load-more requests page 2 with 50 rows.
        pageIndex++;
        loadData();
    }
}
