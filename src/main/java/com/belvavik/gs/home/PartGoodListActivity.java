/*
 * Shows a single list of PingBean entries, loaded by MyCollectPresenter.loadCollectList, with
 * pull-to-refresh and load-more both disabled. onCreate binds the views, sets up the presenter and
 * list, and loads page 1 behind a dialog. loadDataOKWithCode branches on the reply type. Type 1
 * fills pingList, type 2 reloads from page 1, and type 10 only redraws the rows. A failure leaves
 * the rows as they are and shows the message.
 */
package com.belvavik.gs.home;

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
import com.belvavik.gs.presenter.MyCollectPresenter;
import com.belvavik.gs.bean.HomeGoodsDataBean;
import com.belvavik.gs.bean.PingBean;
import com.belvavik.gs.home.adpter.PartGoodListAdapter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

/** 购买店长大礼包 */
public class PartGoodListActivity extends TranSlucentActivity implements IObjModeView, SuperBaseAdapter.OnItemClickListener {
    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView;
    @BindView(R.id.common_title_text)
    TextView common_title_text;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Backing list handed to the adapter and updated in place.
     */
    private ArrayList<PingBean> pingList = new ArrayList<>();
    private PartGoodListAdapter adapter;
    /**
     * Refresh and load-more are off, so page moves only when a type 2 reply sets it back to 1.
     */
    private int page = 1, pageSize = 50; // 每页50条

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_goods);
        ButterKnife.bind(this);
        common_title_text.setText("购买店长大礼包");
        iPresenter = new MyCollectPresenter(this);

        initView();
        loadData();
    }

    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(linearLayoutManager);
        // With both gestures disabled no loading listener is set, which is why the activity does
        // not implement LoadingListener.
        mRcyView.setRefreshEnabled(false);
        mRcyView.setLoadMoreEnabled(false);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        mRcyView.addItemDecoration(new GridSpacingDecoration(DisplayUtil.getInstance().dip2px(this, 1)));
        adapter = new PartGoodListAdapter(this, pingList);
        mRcyView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    private void loadData() {
        // The dialog is shown on every load, including reloads triggered by a type 2 reply.
        DialogUtil.getInstance().showDialog(this);
        ((MyCollectPresenter) iPresenter).loadCollectList(page, pageSize);
    }

    @Override
    public void onItemClick(View itemView, Object item, int position) {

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
            // The data is cast unchecked to a list of PingBean, so a wrong element type only fails
            // when a row is read.
            List<PingBean> list = (List<PingBean>) bean.getData();
            if (list != null && list.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                mRcyView.setVisibility(View.VISIBLE);
                if (page == 1) {
                    pingList.clear();
                    // Fewer than pageSize rows on page 1 marks the list as complete.
                    if (list.size() < pageSize) mRcyView.setNoMore(true);
                }
                pingList.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // An empty page 1 swaps the list for the empty placeholder.
                if (page == 1) {
                    pingList.clear();
                    adapter.notifyDataSetChanged();
                    rlEmpty.setVisibility(View.VISIBLE);
                    mRcyView.setVisibility(View.GONE);
                } else mRcyView.setNoMore(true);
            }
        }
        else if (type == 2) { // 重新加载
            // Resets to the first page and requests it again, so the reply arrives as a new type
            // 1.
            page = 1;
            loadData();
        }
        else if (type == 10) {
            HomeGoodsDataBean goodsData = (HomeGoodsDataBean) bean.getData();
            // For type 10 the rows are only redrawn; pingList is left unchanged.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadDataFailureWithCode(int type, String message) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
        // Failures keep the current rows and page and only show the message.
        Util.showToast(PartGoodListActivity.this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Launches this screen from the caller, then applies the entry transition.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PartGoodListActivity.class));
        Util.changeViewInAnim(activity);
    }

}
