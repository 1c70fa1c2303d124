/*
 * Shows a paged promotion-achievement list with totals for people and amount, loaded through
 * AchievePresenter. onCreate binds views and creates the presenter, then initView sets up the
 * SuperRecyclerView with refresh and load-more and requests page 1. Refresh and load-more change
 * the shared pageNum before calling loadData. The presenter answers through loadDataOKWithCode or
 * loadDataFailureWithCode, which stop the loading indicators, merge results into achieveUsers and
 * choose between the list and the empty layout.
 */
package com.belvavik.gs.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.AchievePresenter;
import com.belvavik.gs.bean.AchieveBean;
import com.belvavik.gs.uiadpter.AchieveRankAdapter;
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
 * 类描述：推广成就
 */

public class MyAchieveActivity extends TranSlucentActivity implements IObjModeView, SuperRecyclerView.LoadingListener {

    private AchievePresenter presenter;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_person_value)
    TextView tvPersonValue;  //总人数
    @BindView(R.id.tv_achieve_value)
    TextView tvAchieveValue; // 总成就金额价值

    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    private AchieveRankAdapter adapter;
    /**
     * The adapter is built on this list, so it is cleared and appended in place and the adapter
     * notifications always see the same instance.
     */
    private List<AchieveBean.UserListBean> achieveUsers = new ArrayList<>();

    /**
     * pageNum is the page requested next, starting at 1; pageSize also serves as the threshold
     * below which a first page counts as complete.
     */
    private int pageNum = 1;
    private int pageSize = 50;

    public static void startActivity(Activity mContext) {
        Intent intent = new Intent(mContext, MyAchieveActivity.class);
        mContext.startActivity(intent);
        Util.changeViewInAnim(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achieve);
        ButterKnife.bind(this);
        commonTitleText.setText(getString(R.string.user_team));
        presenter = new AchievePresenter(this);
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(layoutManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        // The activity is its own loading listener, so pull-to-refresh calls onRefresh and
        // reaching the end of the list calls onLoadMore.
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        mRcyView.addItemDecoration(new GridSpacingDecoration(DisplayUtil.getInstance().dip2px(MyAchieveActivity.this,1f)));
        adapter = new AchieveRankAdapter(this,achieveUsers);
        mRcyView.setAdapter(adapter);
        // The first request goes out here, with pageNum still 1.
        loadData();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showAchieveSummary(AchieveBean bean){
        // The user count is shown as a plain number and the amount behind a ￥ sign, both taken
        // directly from the bean.
        tvPersonValue.setText(String.valueOf(bean.getUserCount()));
        tvAchieveValue.setText("￥" + bean.getTotalAmount());
    }

    /**
     * 文本高亮显示
     */
    private SpannableStringBuilder highlightText(String sourceStr,String highLightStr,int start) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(sourceStr);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF732E"));
        // 包含start，但是不包含end
        spannable.setSpan(span,start,start+highLightStr.length()+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    private void loadData() {
        DialogUtil.getInstance().showDialog(this);
        // The progress dialog opened here is closed in every presenter callback.
        presenter.loadAchieveList(pageNum,pageSize);
    }

    @Override
    public void showData(ObjModeBean bean) {
        DialogUtil.getInstance().dismissDialog();
        // Both refresh and load-more indicators are ended, whichever one started the request.
        if(mRcyView!=null){
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
    }

    @Override
    public void loadDataOKWithCode(final int requestCode, ObjModeBean bean) {
        DialogUtil.getInstance().dismissDialog();
        if(mRcyView!=null){
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
        // Only request code 1 is handled; any other code just ends the loading state.
        if (requestCode == 1) {
            AchieveBean data = (AchieveBean) bean.getData();
            // Null data returns after the indicators stop, leaving the list and the summary as
            // they were.
            if(data==null){
                return;
            }
            showAchieveSummary(data); //展示收益情况

            List<AchieveBean.UserListBean> userList = data.getUserList();
            if(userList!=null && userList.size()>0) {
                rlEmpty.setVisibility(View.GONE);
                mRcyView.setVisibility(View.VISIBLE);
                // Page 1 replaces the list and later pages append to it. With pageSize 50, a first
                // page of 30 users sets noMore at once, while a full first page of 50 leaves
                // load-more enabled.
                if(pageNum == 1){
                    achieveUsers.clear();
                    if(userList.size()<pageSize){ //加载完了
                        mRcyView.setNoMore(true);
                    }
                }
                achieveUsers.addAll(userList);
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page shows rlEmpty in place of the list; an empty later page only
                // marks that there is no more data.
                if(pageNum == 1){
                    achieveUsers.clear();
                    adapter.notifyDataSetChanged();
                    rlEmpty.setVisibility(View.VISIBLE);
                    mRcyView.setVisibility(View.GONE);
                }else{
                    mRcyView.setNoMore(true);
                }
            }
        }
    }


    @Override
    public void loadDataFailureWithCode(final int requestCode, String msg) {
        DialogUtil.getInstance().dismissDialog();
        if(mRcyView!=null){
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
        // Rolls back the increment from onLoadMore so that a retry asks for the same page: a
        // failed page 3 leaves pageNum at 2, and the next load-more requests 3 again. Page 1 is
        // never decremented.
        if(pageNum > 1){
            pageNum -= 1;
        }
        Util.showToast(this,msg);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1, so the next success clears achieveUsers before adding
        // users.
        pageNum = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        pageNum += 1;
        loadData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog still open if the activity goes away during a request, then detaches
        // and drops the presenter.
        DialogUtil.getInstance().dismissDialog();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

}
