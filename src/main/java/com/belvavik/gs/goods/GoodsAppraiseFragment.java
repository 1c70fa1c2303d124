/*
 * Shows a short preview of a product's comments, with a button that opens the full
 * AppraiseListActivity. onCreate reads the "goodsId" argument and asks the presenter for page 1
 * with 5 items before any view exists. initView later binds the views and sets up a fixed list.
 * The reply lands in showData, which replaces the preview on code "0"; loadDataFailureWithCode
 * shows the empty state instead. Unlike AppraiseListActivity, success here is read from the string
 * code of the bean, not from the numeric code argument.
 */
package com.belvavik.gs.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.GoodsAppraisePresenter;
import com.belvavik.gs.goods.adapter.CommentAdapter;
import com.belvavik.gs.bean.CommentBean;
import com.belvavik.gs.bean.CommentList;
import com.belvavik.gs.util.BaseFragment;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.recycleview.GridSpacingDecoration;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价
 */

public class GoodsAppraiseFragment extends BaseFragment implements IObjModeView {

    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView;
    @BindView(R.id.tv_appr)
    TextView tvAppr;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * Stays "-1" only when the fragment has no arguments.
     */
    private String goodsId = "-1";
    private GoodsAppraisePresenter presenter;
    private CommentAdapter commentAdapter;
    private List<CommentBean> commentList = new ArrayList<>();

    /**
     * Passing the id through arguments lets onCreate read it back, including after the system
     * re-creates the fragment.
     */
    public static GoodsAppraiseFragment newInstance(String goodsId) {
        GoodsAppraiseFragment fragment = new GoodsAppraiseFragment();
        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        presenter = new GoodsAppraisePresenter(this);
        // Without arguments, no request is made and the preview stays empty.
        if (bundle != null) {
            goodsId = bundle.getString("goodsId");
            presenter.loadCommentList(1, 5, goodsId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_appraise;
    }

    @Override
    protected void initView(View root) {
        // The views must be bound before initRecyclerView touches mRcyView.
        ButterKnife.bind(this, root);
        initRecyclerView();
    }

    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(layoutManager);
        // Refresh and load-more are off because the preview shows only the single 5-item reply.
        mRcyView.setRefreshEnabled(false);
        mRcyView.setLoadMoreEnabled(false);
        mRcyView.addItemDecoration(new GridSpacingDecoration(
                DisplayUtil.getInstance().dip2px(getContext(), 1)));
        commentAdapter = new CommentAdapter(getContext(), commentList);
        mRcyView.setAdapter(commentAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showData(ObjModeBean objModeBean) {
        // A null bean is ignored, leaving whatever the preview showed before.
        if (objModeBean == null)
            return;
        if (objModeBean.getCode().equals("0")) {
            CommentList commentArrBean = (CommentList) objModeBean.getData();
            if (commentArrBean == null) {
                return;
            }
            List<CommentBean> list = commentArrBean.getList();
            // With no comments, the list and the button to the full list are hidden together, so
            // the button appears only when there is something to expand.
            if (list == null || list.size() <= 0) {
                commentList.clear();
                commentAdapter.notifyDataSetChanged();
                rlEmpty.setVisibility(View.VISIBLE);
                mRcyView.setVisibility(View.GONE);
                tvAppr.setVisibility(View.GONE);
            } else {
                rlEmpty.setVisibility(View.GONE);
                mRcyView.setVisibility(View.VISIBLE);
                tvAppr.setVisibility(View.VISIBLE);
                // Clearing and then adding makes each reply replace the preview instead of growing
                // it.
                commentList.clear();
                commentList.addAll(list);
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean objModeBean) {

    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        // Any failure is shown the same way as an empty result, dropping comments that were
        // already displayed.
        commentList.clear();
        commentAdapter.notifyDataSetChanged();
        rlEmpty.setVisibility(View.VISIBLE);
        mRcyView.setVisibility(View.GONE);
        tvAppr.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached along with the views; it is normally set, because onCreate
        // runs before the views are created.
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick(R.id.tv_appr)
    public void onViewClicked() {
        // Uses the same "goodsId" extra that AppraiseListActivity.onCreate reads, the same intent
        // that its startActivity helper builds.
        Intent intent = new Intent(getActivity(), AppraiseListActivity.class);
        intent.putExtra("goodsId", goodsId);
        startActivity(intent);
    }

}
