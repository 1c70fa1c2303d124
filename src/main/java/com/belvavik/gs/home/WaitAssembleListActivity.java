/*
 * Shows a list of PtingBean items passed in by the caller and returns the position of the row
 * whose child view is tapped. startInstance puts the list and three goods strings into the intent
 * and starts the screen for a result. onCreate builds the list view and adapter, then fills the
 * shared ptingBeans list from those extras. Paging state (page, pageSize) and the presenter
 * callbacks reset the list and switch between the list and the empty-state layout. onDestroy
 * cancels the adapter's timers.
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
import com.belvavik.gs.presenter.JoinTeamPresenter;
import com.belvavik.gs.bean.PtingBean;
import com.belvavik.gs.bean.goods.JoinTeamListBean;
import com.belvavik.gs.home.adpter.WaitAssembleAdapter;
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

public class WaitAssembleListActivity extends TranSlucentActivity implements IObjModeView, SuperRecyclerView.LoadingListener {


    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.common_title_text)
    TextView common_title_text;

    /**
     * Opens the list for a result; the chosen item's position comes back as the "position" extra.
     */
    public static void startInstance(Activity activity, ArrayList<PtingBean> ptingBeanList, String goodsLogo, String goodsName, String originMoney, int requestCode) {
        // The extra keys here must match those read in onCreate: "ptingBeanList", "logo", "name"
        // and "info". originMoney travels under "info".
        Intent i = new Intent(activity, WaitAssembleListActivity.class);
        i.putParcelableArrayListExtra("ptingBeanList", ptingBeanList);
        i.putExtra("logo", goodsLogo);
        i.putExtra("name", goodsName);
        i.putExtra("info", originMoney);
        activity.startActivityForResult(i, requestCode);
        Util.changeViewInAnim(activity);
    }

    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    private WaitAssembleAdapter adapter;
    /**
     * Created with the field, so the adapter is handed the same list object that onCreate and
     * loadDataOKWithCode later fill or clear.
     */
    private ArrayList<PtingBean> ptingBeans = new ArrayList<>();
    private int page = 1;
    /**
     * Used to detect the end of data: a first page with fewer items, such as 30 when this is 50,
     * marks the list as having no more.
     */
    private int pageSize = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assemble);
        ButterKnife.bind(this);
        common_title_text.setText("待拼团列表");
        iPresenter = new JoinTeamPresenter(this);

        // initView has to run first because it creates adapter, which the lines below call.
        initView();
        loadData();
        Intent i = getIntent();
        if (i == null)
            return;
        // The goods strings go to the adapter before the list is filled; any missing extra arrives
        // as null.
        adapter.setGoodsInfo(getIntent().getStringExtra("logo"), getIntent().getStringExtra("name"), getIntent().getStringExtra("info"));
        ArrayList<PtingBean> beans = i.getParcelableArrayListExtra("ptingBeanList");
        if (beans != null) {
            ptingBeans.addAll(beans);
        }
        adapter.notifyDataSetChanged();
    }
    public void initView() {
        rlRoot.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(manager);
        // Pull-to-refresh and load-more gestures are both switched off here, yet this activity is
        // still registered as the listener for onRefresh and onLoadMore.
        mRcyView.setRefreshEnabled(false);
        mRcyView.setLoadMoreEnabled(false);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        mRcyView.addItemDecoration(new GridSpacingDecoration(DisplayUtil.getInstance().dip2px(this, 1.0F)));
        // Rows are built from the ptingBeans field itself, so later changes to that list need
        // notifyDataSetChanged to show.
        adapter = new WaitAssembleAdapter(this, ptingBeans);
        mRcyView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
            }
        });
        adapter.setOnItemChildClickListener(new SuperBaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(SuperBaseAdapter adapter, View view, int position) {
                Intent intent = new Intent();//resultCode must be -1 ,if not,RESULT_CANCED is reached in onActivityResult
                intent.putExtra("position", position);
                // RESULT_OK with the tapped row's index lets the caller of startInstance pick the
                // matching PtingBean from the list it sent.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    /**
     * Currently issues no request.
     */
    private void loadData() {
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next successful response clear ptingBeans before use.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData();
    }

    @Override
    public void showData(ObjModeBean bean) {
        // Each callback dismisses the shared dialog and stops the list's loading indicators,
        // whether the request succeeded or failed.
        DialogUtil.getInstance().dismissDialog();
        completeLoading();
    }

    @Override
    public void loadDataOKWithCode(int requestType, ObjModeBean bean) {
        DialogUtil.getInstance().dismissDialog();
        completeLoading();
        switch (requestType) {
            case 1:
                // Only request type 1 is handled. The result's data must be a JoinTeamListBean, or
                // the cast throws.
                List<JoinTeamListBean.ListBean> beans = ((JoinTeamListBean) bean.getData()).getList();
                if (beans != null && beans.size() > 0) {
                    rlEmpty.setVisibility(View.GONE);
                    mRcyView.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        ptingBeans.clear();
                        if (beans.size() < pageSize) {
                            mRcyView.setNoMore(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty first page clears the rows and shows rlEmpty in place of the list.
                    // An empty later page only marks that nothing more can be loaded.
                    if (page == 1) {
                        ptingBeans.clear();
                        adapter.notifyDataSetChanged();
                        rlEmpty.setVisibility(View.VISIBLE);
                        mRcyView.setVisibility(View.GONE);
                    } else {
                        mRcyView.setNoMore(true);
                    }
                }
                break;
        }
    }


    @Override
    public void loadDataFailureWithCode(int requestType, String str) {
        DialogUtil.getInstance().dismissDialog();
        completeLoading();
        Util.showToast(this, str);
    }

    private void completeLoading() {
        // Both indicators are stopped because the callbacks do not track which kind of load was
        // running. The null check covers a list view that is not bound.
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // adapter is created in initView, so this check covers an activity destroyed before that
        // ran.
        if (adapter != null)
            adapter.cancelTimers();
    }

}
