/*
 * Lists the signed-in user's coupons filtered by one use state, which is fixed at creation through
 * the newInstance arguments. initView builds the list and the presenter. initData and
 * pull-to-refresh both call loadData, which sends the user's uid and the stored state. loadData
 * needs the views and presenter from initView, so initView must run before initData. Success and
 * failure both come back to this fragment, which refills coupons and toggles the empty
 * placeholder.
 */
package com.belvavik.gs.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.CouponBean;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.presenter.CouponPresenter;
import com.belvavik.gs.user.adapter.CouponAdapter;
import com.belvavik.gs.util.BaseFragment;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：按使用状态（参数 "use_state"）列出优惠券。
 */
public class MyCouPonFragment extends BaseFragment implements IObjModeView, SuperRecyclerView.LoadingListener {

    private static final String USE_STATE_KEY = "use_state";

    private SuperRecyclerView rcyView;
    private RelativeLayout rlEmpty;
    private CouponPresenter presenter;
    private CouponAdapter adapter;
    /**
     * The adapter shares this list by reference, so it is refilled in place.
     */
    private final List<CouponBean> coupons = new ArrayList<>();

    public static MyCouPonFragment newInstance(String useState) {
        MyCouPonFragment fragment = new MyCouPonFragment();
        Bundle args = new Bundle();
        // The state is kept in the arguments so it survives the fragment being recreated by the
        // system.
        args.putString(USE_STATE_KEY, useState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_coupon;
    }

    @Override
    protected void initView(View view) {
        rcyView = (SuperRecyclerView) view.findViewById(R.id.rcy_view);
        rlEmpty = (RelativeLayout) view.findViewById(R.id.rl_empty);
        rcyView.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyView.setRefreshEnabled(true);
        rcyView.setLoadMoreEnabled(false);
        rcyView.setLoadingListener(this);
        adapter = new CouponAdapter(getContext(), coupons);
        rcyView.setAdapter(adapter);
        presenter = new CouponPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadData();
    }

    private void loadData() {
        SignInfo user = Util.getCurrentUser();
        // With no signed-in user nothing is requested, and the spinner is stopped so a
        // pull-to-refresh does not hang.
        if (user == null) {
            rcyView.completeRefresh();
            return;
        }
        // Missing arguments give a null state, which is passed on as is.
        String useState = getArguments() == null ? null : getArguments().getString(USE_STATE_KEY);
        presenter.loadBankCards(String.valueOf(user.getUid()), useState);
    }

    @Override
    public void showData(ObjModeBean result) {
        // A response that arrives before initView has set up the views is dropped.
        if (rcyView == null) return;
        rcyView.completeRefresh();
        if (result == null) return;
        if (!"0".equals(result.getCode())) {
            Util.showToast(getContext(), result.getMsg());
            return;
        }
        // 请求未声明数据类型，这里把原始 JSON 数据转成 CouponBean 列表
        Gson gson = new Gson();
        // If data is null, Gson writes it as "null" and parses that back to null, which the next
        // check turns into an empty list.
        List<CouponBean> list = gson.fromJson(gson.toJson(result.getData()),
                new TypeToken<List<CouponBean>>() {}.getType());
        coupons.clear();
        if (list != null) coupons.addAll(list);
        adapter.notifyDataSetChanged();
        rlEmpty.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
        rcyView.setVisibility(coupons.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean result) {
        // Both success callbacks share one path, so a response is handled the same whichever route
        // it takes.
        showData(result);
    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        // rcyView is checked because a failure can arrive before the views exist.
        if (rcyView != null) rcyView.completeRefresh();
        Util.showToast(getContext(), msg);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }
}
