/*
 * Shows the wallet: the total balance and a paged list of detail rows loaded through
 * ApplyListPresenter. onCreate binds the views, creates the presenter and then sets up the list,
 * which requests page one at once. Pull-to-refresh resets pageIndex to 1 and load-more advances
 * it, and both go through loadWalletData. The presenter answers through the IObjModeView
 * callbacks, which stop the loading indicators, store the balance and either replace or extend the
 * shared details list that the adapter shows. The withdraw button leads either to setting up a
 * trade code or to cash-out, depending on the user and the stored balance.
 */
package com.belvavik.gs.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.ApplyListPresenter;
import com.belvavik.gs.bean.WalletBean;
import com.belvavik.gs.uiadpter.WalletDetailAdapter;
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
 * 我的页钱包
 */

public class MyWalletActivity extends TranSlucentActivity implements IObjModeView, SuperRecyclerView.LoadingListener {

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
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * Backing list shared with the adapter by reference; it is only cleared and appended in place,
     * each time followed by notifyDataSetChanged.
     */
    private List<WalletBean.DetailsBean> details = new ArrayList<>();
    private WalletDetailAdapter adapter;
    private ApplyListPresenter presenter;
    /**
     * 1-based page number sent with each request; the page size of 50 is also the threshold for
     * deciding that no more pages exist.
     */
    private int pageIndex=1;
    private int pageSize=50;
    /**
     * Total from the last successful response; it stays 0 until then, which keeps withdrawal
     * blocked.
     */
    private double balance;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);
        ButterKnife.bind(this);
        commonTitleText.setText("我的钱包");
        tvRight.setText("筛选");
        tvRight.setVisibility(View.GONE);
        // Created before initRecyclerView because that method ends by requesting data through the
        // presenter.
        presenter = new ApplyListPresenter(this);

        initRecyclerView();
    }
    private void initRecyclerView() {
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(manager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        //分割线
        mRcyView.addItemDecoration(new GridSpacingDecoration(DisplayUtil.getInstance().dip2px(this,1)));

        adapter=new WalletDetailAdapter(this,details);
        mRcyView.setAdapter(adapter);

        loadWalletData();
    }

    private void loadWalletData() {
        // Shows the shared progress dialog; each of the three callbacks dismisses it, whether the
        // load succeeded or failed.
        DialogUtil.getInstance().showDialog(this);
        presenter.loadWallet(pageIndex,pageSize);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        DialogUtil.getInstance().dismissDialog();
        if(null != presenter) {
            presenter.detachView();
            presenter = null;
        }
    }

    @OnClick({R.id.tv_right,R.id.tv_get_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_money:
                // A user whose HasTradeCode is 0 is sent to set one up first and never reaches the
                // balance check.
                if (Util.getCurrentUser().getHasTradeCode()==0){
                    SetWithdrawalActivity.startActivity(this);
                    Util.changeViewInAnim(this);
                    return;
                }
                  //判断余额
               if (balance>10) {
                   CashActivity.startActivity(this,balance);
                   Util.changeViewInAnim(this);
               }else {
                   Util.showToast(this,"提现金额不足10元");
               }
                break;
        }
    }

    @Override public void showData(ObjModeBean obj) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
    }

    @Override public void loadDataOKWithCode(int str, ObjModeBean obj) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
        // Only code 1 is treated as data; any other code just stops the indicators.
        if (str == 1) {
            WalletBean walletBean = (WalletBean) obj.getData();
            if (walletBean != null) {
                balance = walletBean.getTotalAmount();
                tv_balance.setText(String.valueOf( walletBean.getTotalAmount()));
                List<WalletBean.DetailsBean> list = walletBean.getDetails();
                if (list != null && list.size() > 0) {
                    rlEmpty.setVisibility(View.GONE);
                    mRcyView.setVisibility(View.VISIBLE);
                    // Page one replaces the list. Example: a first page of 30 rows is below
                    // pageSize 50, so load-more is switched off; a full 50-row page leaves it on.
                    if (pageIndex == 1) {
                        details.clear();
                        if (list.size() < pageSize) {
                            mRcyView.setNoMore(true);
                        }
                    }
                    details.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty view in place of the list, while an
                    // empty later page just marks the end of the data.
                    if (pageIndex == 1) {
                        details.clear();
                        adapter.notifyDataSetChanged();
                        rlEmpty.setVisibility(View.VISIBLE);
                        mRcyView.setVisibility(View.GONE);
                    } else {
                        mRcyView.setNoMore(true);
                    }
                }

            }
        }

    }

    @Override public void loadDataFailureWithCode(int str, String obj) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
        // The index never drops below 1, so a failed refresh still asks for page one next time.
        if (pageIndex > 1) {
            pageIndex--;
        }
        Util.showToast(this, obj);
    }
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }

    @Override
    public void onRefresh() {
        // Back to page one, so the response clears the old rows instead of appending to them.
        pageIndex=1;
        loadWalletData();
    }

    @Override
    public void onLoadMore() {
        // pageIndex is rolled back on failure, so a failed load-more requests that page again on
        // the next attempt.
        pageIndex++;
        loadWalletData();
    }
}
