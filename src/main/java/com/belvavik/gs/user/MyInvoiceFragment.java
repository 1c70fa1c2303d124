/*
 * Shows the user's invoices in a pull-to-refresh, load-more list where row clicks do nothing. The
 * presenter is created in onAttach, and onCreateView binds the views and requests page 1. Results
 * arrive in loadDataOKWithCode or loadDataFailureWithCode, which merge pages into the invoices
 * list the adapter was built on. page is the shared cursor: onRefresh resets it to 1, onLoadMore
 * increments it, and a failure on a later page steps it back.
 */
package com.belvavik.gs.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.InvoicePresenter;
import com.belvavik.gs.bean.InvoiceBean;
import com.belvavik.gs.user.adapter.InvoiceAdapter;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyInvoiceFragment extends Fragment implements IObjModeView, SuperRecyclerView.LoadingListener {


    @BindView(R.id.rcy_view)
    SuperRecyclerView rcyView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.fr_loading)
    FrameLayout frLoading;

    private InvoicePresenter presenter;
    private InvoiceAdapter adapter;
    /**
     * The adapter holds this same list, so additions and clears show only after
     * notifyDataSetChanged.
     */
    private List<InvoiceBean> invoices = new ArrayList<>();
    private int page = 1;
    private int pageSize = 50;


    public static MyInvoiceFragment newInstance() {
        MyInvoiceFragment fragment = new MyInvoiceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_base, container, false);
        ButterKnife.bind(this, view);
        setupRecycler();
        loadInvoices(true);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Made here so it exists before onCreateView issues the first request.
        presenter = new InvoicePresenter(this, getContext());
    }

    private void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyView.setLayoutManager(linearLayoutManager);
        rcyView.setRefreshEnabled(true);
        rcyView.setLoadMoreEnabled(true);
        rcyView.setLoadingListener(this);
        rcyView.setRefreshProgressStyle(23);
        rcyView.setLoadingMoreProgressStyle(17);
        adapter = new InvoiceAdapter(getContext(), invoices);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {

            }
        });
        rcyView.setAdapter(adapter);
    }

    private void loadInvoices(boolean showLoading) {
        if (showLoading) frLoading.setVisibility(View.VISIBLE);
        // 20 is the code loadDataOKWithCode and loadDataFailureWithCode check to recognize this
        // list's responses.
        presenter.loadInvoices(20, page, pageSize);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadInvoices(false);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request so the answer is merged as that page.
        page++;
        loadInvoices(false);
    }

    @Override
    public void showData(ObjModeBean obj) {
        hideLoading();
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean obj) {
        // The loading overlay and both list indicators are ended first, whether or not the code
        // matches.
        hideLoading();

        if (20 == code) {//加载发票列表
            if (null != obj && obj.getCode().equals("0")) {
                List<InvoiceBean> baseBeen = (List<InvoiceBean>) obj.getData();
                if (null != baseBeen && baseBeen.size() > 0) {
                    rlEmpty.setVisibility(View.GONE);
                    // On a first page the list is replaced. With pageSize 50, a first page of 12
                    // items also turns load-more off, since 12 < 50.
                    if (page == 1) {
                        invoices.clear();
                        if (baseBeen.size() < pageSize) {
                            rcyView.setNoMore(true);
                        }
                    }
                    invoices.addAll(baseBeen);
                } else {
                    // No rows: on page 1 the list is emptied and the empty view shown; on a later
                    // page load-more is simply turned off.
                    if (page == 1) {
                        invoices.clear();
                        rlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        rcyView.setNoMore(true);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // A response with another code, or no response object, leaves the list as it is
                // and shows the empty view.
                rlEmpty.setVisibility(View.VISIBLE);
                if (null != obj) Util.showToast(getActivity(), obj.getMsg());
            }
        }
    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        hideLoading();
        // Rolls back a later page that failed, for example page 2 back to 1, so the next load-more
        // asks for it again.
        if (20 == code && page > 1) page--;
        rlEmpty.setVisibility(View.VISIBLE);
        Util.showToast(getContext(), msg);
    }

    private void hideLoading() {
        frLoading.setVisibility(View.GONE);
        if (rcyView != null) {
            rcyView.completeRefresh();
            rcyView.completeLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
    }

}
