/*
 * Shows a paged, pull-to-refresh list of team-purchase entries, with an image banner added as the
 * list header. onCreate binds the views, creates a JoinTeamPresenter in iPresenter, builds the
 * list in initView and requests page 1. Refresh and load-more change the shared page counter and
 * then call loadData. The presenter answers through the IObjModeView callbacks, and
 * loadDataOKWithCode replaces or extends joinTeamList in place, depending on page. Every callback
 * first dismisses the dialog and stops both spinners, so neither can stay on after a reply.
 */
package com.belvavik.gs.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.JoinTeamPresenter;
import com.belvavik.gs.bean.goods.GoodsBannerBean;
import com.belvavik.gs.bean.goods.JoinTeamListBean;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.belvavik.gs.home.adpter.AssembleListAdapter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.widget.BannerItemClickListener;
import com.belvavik.gs.widget.ConvenientBanner;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

/** 拼团列表 */
public class AssembleListActivity extends TranSlucentActivity implements IObjModeView, SuperRecyclerView.LoadingListener {
    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView;
    @BindView(R.id.common_title_text)
    TextView common_title_text;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * The adapter is given this exact list, so results are cleared and appended into it rather
     * than assigned. The click handlers read rows from it by position.
     */
    private ArrayList<JoinTeamListBean.ListBean> joinTeamList = new ArrayList<>();
    private AssembleListAdapter adapter;
    private List<GoodsBannerBean> bannerList = new ArrayList<>();
    /**
     * page is the page being requested or last loaded, starting at 1. A first page shorter than
     * pageSize ends paging, so for example 30 rows, being fewer than 50, mark the list as
     * complete.
     */
    private int page = 1, pageSize = 50; // 每页50条

    /**
     * Starts the activity from the caller, then lets Util.changeViewInAnim apply the entry
     * transition to the calling activity.
     */
    public static void startInstance(Activity activity) {
        activity.startActivity(new Intent(activity, AssembleListActivity.class));
        Util.changeViewInAnim(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assemble);
        ButterKnife.bind(this);
        common_title_text.setText("拼团列表");
        // The presenter must exist before loadData, which casts iPresenter to JoinTeamPresenter.
        iPresenter = new JoinTeamPresenter(this);

        // initView runs before loadData so the adapter and its backing list are in place before
        // any result is applied.
        initView();
        loadData();
    }

    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(linearLayoutManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        // A 1 dp gap between rows, converted to pixels for the decoration.
        mRcyView.addItemDecoration(new GridSpacingDecoration(DisplayUtil.getInstance().dip2px(this, 1)));
        adapter = new AssembleListAdapter(this, joinTeamList);
        mRcyView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int position) {
                // Opens the goods details page, passing the row's id as a string.
                GoodsHotDetailsActivity.startInstance(AssembleListActivity.this, String.valueOf(joinTeamList.get(position).getId()));
            }
        });
        adapter.setOnItemChildClickListener(new SuperBaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(SuperBaseAdapter adapter, View view, int i) {
                GoodsHotDetailsActivity.startInstance(AssembleListActivity.this, String.valueOf(joinTeamList.get(i).getId()));
            }
        });
        // Inflated against the list's parent only for layout params and not attached there,
        // because the adapter adds it as a header.
        View headView = getLayoutInflater().inflate(R.layout.item_jointeam_list_head, (ViewGroup) mRcyView.getParent(), false);
        ConvenientBanner mRecyclerViewHeaderBanner = (ConvenientBanner) headView.findViewById(R.id.convenientBanner);
        mRecyclerViewHeaderBanner.setManualPageable(true);
        mRecyclerViewHeaderBanner.setPointViewVisible(true);
        mRecyclerViewHeaderBanner.setPageIndicator(new int[]{R.drawable.img_circle_indicate_gray, R.drawable.img_circle_indicate_sel});
        mRecyclerViewHeaderBanner.setCanLoop(true);  //设置可循环
        mRecyclerViewHeaderBanner.startTurning(4000); //每隔4秒播放一张图片
        mRecyclerViewHeaderBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        mRecyclerViewHeaderBanner.setOnItemClickListener(new BannerItemClickListener() {
            @Override
            public void onItemClick(int po) {
                // A banner tap only logs the page index.
                Log.e("po", "po=" + po);
            }
        });
        // The header is added after the adapter is set; the notify redraws the list with it.
        adapter.addHeaderView(headView);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next result replace the rows and rebuild the banner.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; loadDataFailureWithCode undoes the step if the
        // request fails.
        page++;
        loadData();
    }

    private void loadData() {
        // The blocking dialog shows only for page 1; later pages rely on the list's own load-more
        // indicator.
        if (page == 1) DialogUtil.getInstance().showDialog(this);
        ((JoinTeamPresenter) iPresenter).loadJoinTeamList(page, pageSize);
    }

    /**
     * Only stops the dialog and spinners; no rows are changed here.
     */
    @Override
    public void showData(ObjModeBean bean) {
        DialogUtil.getInstance().dismissDialog();
        finishRefresh();
    }

    @Override
    public void loadDataOKWithCode(int type, ObjModeBean bean) {
        DialogUtil.getInstance().dismissDialog();
        finishRefresh();
        // Only type 1 carries list data; other types just end the loading state.
        if (type == 1) {
            JoinTeamListBean jtl = (JoinTeamListBean) bean.getData();
            List<JoinTeamListBean.ListBean> list = jtl.getList();
            if (list != null && list.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                mRcyView.setVisibility(View.VISIBLE);
                // On page 1 the old rows are dropped and the banner URLs are rebuilt from each
                // picture's logo field, so the banner changes only with a first-page result.
                if (page == 1) {
                    joinTeamList.clear();
                    if (list.size() < pageSize) mRcyView.setNoMore(true);

                    bannerList.clear();
                    bannerList.addAll(jtl.getPics());
                    List<String> bannerUrls = new ArrayList<>();
                    for (GoodsBannerBean gbb : bannerList) bannerUrls.add(gbb.getLogo());
                    adapter.setBannerUrls(bannerUrls);
                }
                // Appends after any page-1 clearing, so later pages extend the list and page 1
                // replaces it.
                joinTeamList.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page shows the empty placeholder instead of the list, while an
                // empty later page means the end was reached.
                if (page == 1) {
                    joinTeamList.clear();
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
        finishRefresh();
        // A failure keeps whatever rows are already shown, steps a load-more page back so it is
        // requested again, and reports the message.
        if (page > 1) page--;
        Util.showToast(AssembleListActivity.this, message);
    }

    // 结束刷新动画
    private void finishRefresh() {
        // Guards against the callbacks arriving while the list view is not bound.
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
