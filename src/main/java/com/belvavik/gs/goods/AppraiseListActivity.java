/*
 * Shows every comment for one goods id as a paged, vertically scrolling list with pull-to-refresh
 * and load-more. onCreate reads the "goodsId" extra and creates the presenter, and then
 * initRecyclerView sets up the list and requests page 1. The page field is the shared state:
 * onRefresh resets it to 1, onLoadMore increments it, and a failed load steps it back. Results
 * come back through loadDataOKWithCode, which replaces the list for page 1 and appends for later
 * pages. Every callback first dismisses the loading dialog and ends any refresh or load-more
 * animation.
 */
package com.belvavik.gs.goods;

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

import com.interheart.meiwy.R;
import com.belvavik.gs.goods.adapter.CommentAdapter;
import com.belvavik.gs.presenter.AppraiseListPresenter;
import com.belvavik.gs.bean.CommentBean;
import com.belvavik.gs.bean.CommentList;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.recycleview.GridSpacingDecoration;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价列表
 */

public class AppraiseListActivity extends TranSlucentActivity implements IObjModeView, SuperRecyclerView.LoadingListener {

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
    private CommentAdapter commentAdapter;
    /**
     * Backing list given to the adapter; it is changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<CommentBean> commentList = new ArrayList<>();
    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
    /**
     * A first page shorter than this is taken to be the only page; for example, 30 results, which
     * is under 50, marks the list as having no more.
     */
    private int pageSize = 50;
    /**
     * Replaced in onCreate by the intent extra, which is null if the extra was not set.
     */
    private String goodsId = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_list);
        ButterKnife.bind(this);

        goodsId = getIntent().getStringExtra("goodsId");
        commonTitleText.setText("评价列表");
        tvRight.setVisibility(View.GONE);
        // Must exist before initRecyclerView runs, because that method issues the first request
        // through it.
        iPresenter = new AppraiseListPresenter(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(layoutManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        mRcyView.addItemDecoration(new GridSpacingDecoration(
                DisplayUtil.getInstance().dip2px(this, 1)));
        commentAdapter = new CommentAdapter(this, commentList);
        mRcyView.setAdapter(commentAdapter);
        // The initial load uses the starting page value of 1.
        loadComments();
    }

    private void loadComments() {
        // The dialog stays up until one of the view callbacks below, or onDestroy, dismisses it.
        DialogUtil.getInstance().showDialog(this);
        ((AppraiseListPresenter)iPresenter).loadCommentList(page, pageSize, goodsId);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogUtil.getInstance().dismissDialog();
    }

    @Override
    public void showData(ObjModeBean objModeBean) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean objModeBean) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
        // Only code 1 counts as success; any other code just ends the indicators and leaves the
        // list as it was.
        if (code == 1) {
            CommentList commentArrBean = (CommentList) objModeBean.getData();
            if (commentArrBean == null) {
                return;
            }
            List<CommentBean> list = commentArrBean.getList();
            if (list == null || list.size() <= 0) {
                // An empty page 1 means there are no comments at all, so the empty view replaces
                // the list. An empty later page, such as page 3 after two full pages, only tells
                // the list there is no more to load.
                if (page == 1) {
                    commentList.clear();
                    commentAdapter.notifyDataSetChanged();
                    rlEmpty.setVisibility(View.VISIBLE);
                    mRcyView.setVisibility(View.GONE);
                } else {
                    mRcyView.setNoMore(true);
                }
            } else {
                rlEmpty.setVisibility(View.GONE);
                mRcyView.setVisibility(View.VISIBLE);
                // Page 1 replaces the rows instead of appending to them, so a refresh does not
                // duplicate rows.
                if (page == 1) {
                    commentList.clear();
                    if (list == null || list.size() < pageSize)
                        mRcyView.setNoMore(true);
                }
                commentList.addAll(list);
                commentAdapter.notifyDataSetChanged();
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
        // A failed load-more steps page back, so the next load-more asks for the same page again.
        if (page > 1) {
            page--;
        }
        Util.showToast(this, msg);
    }

    /**
     * Puts the goods id in the intent as the "goodsId" extra that onCreate reads.
     */
    public static void startActivity(Context context, String goodsId) {
        Intent intent = new Intent(context, AppraiseListActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply replace the whole list in loadDataOKWithCode.
        page = 1;
        loadComments();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request so that loadComments sends the next page number.
        page++;
        loadComments();
    }
}
