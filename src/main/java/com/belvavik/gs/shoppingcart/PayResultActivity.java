/*
 * Shows the outcome of a payment, with a grid of recommended goods below it. startInstance packs
 * the order number, sale type and awarded points into the Intent; onCreate reads them back, builds
 * the success message, sets up the paged grid and asks RecommendPresenter for the first page. The
 * presenter replies through the IObjModeView callbacks, and loadDataOKWithCode merges each page
 * into searchHisList according to pageNum. The pull-to-refresh and load-more listeners change that
 * same pageNum. Each button and each grid item opens another screen and then closes this one.
 */
package com.belvavik.gs.shoppingcart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.MainActivity;
import com.belvavik.gs.MyApplication;
import com.belvavik.gs.presenter.RecommendPresenter;
import com.belvavik.gs.bean.SearchBean;
import com.belvavik.gs.bean.SearchHisBean;
import com.belvavik.gs.bean.order.SaleType;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.belvavik.gs.uiadpter.SearchHistoryGoodsAdapter;
import com.belvavik.gs.user.MyIntegralActivity;
import com.belvavik.gs.user.OrderListActivity;
import com.belvavik.gs.util.DateUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.widget.GridSpacingItemDecoration;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PayResultActivity extends TranSlucentActivity implements IObjModeView {
    @BindView( R.id.common_title_text )
    TextView commonTitleText;
    @BindView( R.id.tv_s )
    TextView tvS;
    @BindView( R.id.tv_time )
    TextView tvTime;
    @BindView( R.id.tv_my_integral )
    TextView tvIntegral;
    @BindView( R.id.rcy_view )
    SuperRecyclerView mRcyView;
    @BindView( R.id.rl_empty )
    RelativeLayout rlEmpty;


    private RecommendPresenter presenter;
    private SearchHistoryGoodsAdapter hisAdapter;
    private ArrayList<SearchHisBean> searchHisList = new ArrayList<>();

    private int pageNum = 1;
    private int pageSize = 10;

    private int saleType;
    private int giveIntegral;
    private String orderNo;

    /**
     * The extra keys must match the ones onCreate reads; a mismatch silently falls back to the
     * defaults there.
     */
    public static void startInstance(Activity activity, String orderNo, int saleType, int giveIntegral) {
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("saleType", saleType);
        intent.putExtra("giveIntegral", giveIntegral);
        activity.startActivity(intent);
        Util.changeViewInAnim(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        commonTitleText.setText("支付结果");

        // A missing giveIntegral reads as 0, which keeps the plain success text and leaves
        // tvIntegral as the layout declares it.
        saleType = getIntent().getIntExtra("saleType", SaleType.NORMAL.getValue());
        giveIntegral = getIntent().getIntExtra("giveIntegral",0);
        orderNo = getIntent().getStringExtra( "orderNo" );
        String temp = "支付成功!";
        // For example, giveIntegral 50 shows the points entry and puts 50 into the message; a
        // negative value also takes this branch.
        if(giveIntegral!=0){
            tvIntegral.setVisibility(View.VISIBLE);
            temp = "支付成功，"+giveIntegral+"积分已到您账户!";
        }
        tvS.setText(temp);
        tvTime.setText(DateUtil.getInstance().getCurrentTime());

        // The grid and adapter must exist before any page arrives, since loadDataOKWithCode writes
        // to hisAdapter. A refresh fired before the presenter is created is ignored by loadData's
        // null check.
        initRcyView();
        presenter = new RecommendPresenter(this);
        loadData();
    }

    public void initRcyView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every item takes one span, so two items sit side by side in each row.
                return 1;
            }
        });
        mRcyView.setLayoutManager(gridLayoutManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes loadDataOKWithCode clear the list instead of
                // appending to it.
                pageNum = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // pageNum moves forward before the request, so the response handler already sees
                // the page it asked for.
                pageNum++;
                loadData();
            }
        });
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);

        // Converts 8 density-independent units to pixels; at density 2.0 the gap is 16 px, in a
        // grid of 2 columns to match the layout manager.
        int spacingInPixels = (int) (MyApplication.density * 8.0F);
        mRcyView.addItemDecoration(new GridSpacingItemDecoration(spacingInPixels, 2));

        hisAdapter = new SearchHistoryGoodsAdapter(this, searchHisList);
        mRcyView.setAdapter(hisAdapter);
        hisAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // The item id is turned into a String by concatenation; this screen then closes so
                // going back from the detail skips it.
                GoodsHotDetailsActivity.startInstance(PayResultActivity.this, "" + searchHisList.get(position).getId());
                onBackPressed();
            }
        });
    }

    /**
     * presenter is null until onCreate creates it, so an early refresh or load-more does nothing
     * here.
     */
    private void loadData(){
        if (presenter != null)
            presenter.loadRecommendList( pageNum, pageSize );
    }

    @OnClick( {R.id.back_img, R.id.tv_my_integral, R.id.tv_order_detail} )
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Starts MainActivity before closing this screen, so leaving the result page goes to
            // the main screen, then plays the exit animation.
            case R.id.back_img:
                startActivity(new Intent(this,MainActivity.class));
                onBackPressed();
                Util.changeViewOutAnim(this);
                break;
            case R.id.tv_my_integral:
                MyIntegralActivity.startActivity( this );
                onBackPressed();
                break;
            case R.id.tv_order_detail:
                OrderListActivity.startInstance(this,1);
                onBackPressed();
                break;
        }
    }

    @Override
    public void showData(ObjModeBean objb) {

    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean objb) {
        finishRefreshAndLoadMore();
        if (code == 1) {
            // The cast expects the presenter to deliver a SearchBean for this view; any other data
            // type throws here.
            SearchBean bean = (SearchBean) objb.getData();
            List<SearchHisBean> list = bean.getList();
            if (list != null && list.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                mRcyView.setVisibility(View.VISIBLE);
                if (pageNum == 1) {
                    searchHisList.clear();
                    // Only a short first page marks the end; later pages stop only when one comes
                    // back empty.
                    if (list.size() < pageSize)
                        mRcyView.setNoMore(true);
                }
                searchHisList.addAll(list);
                hisAdapter.notifyDataSetChanged();
            } else if (pageNum == 1) {
                searchHisList.clear();
                hisAdapter.notifyDataSetChanged();
                rlEmpty.setVisibility(View.VISIBLE);
                mRcyView.setVisibility(View.GONE);
            } else {
                mRcyView.setNoMore(true);
            }
        }
    }

    @Override
    public void loadDataFailureWithCode(int code, String result) {
        // result is shown to the user as is, and the spinners stop so the list can be pulled
        // again.
        Util.showToast(this, result);
        finishRefreshAndLoadMore();
    }

    /**
     * Both are completed because either a refresh or a load-more may be in progress; the null
     * check covers callbacks that arrive while mRcyView is null.
     */
    private void finishRefreshAndLoadMore() {
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
    }
}
