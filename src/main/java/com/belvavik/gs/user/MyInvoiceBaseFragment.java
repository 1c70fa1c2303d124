/*
 * Shows the user's invoices in a pull-to-refresh, load-more list. Normally a row opens for
 * editing; in select mode, picking a row returns it to the hosting activity. The presenter is made
 * in onAttach, and onCreateView binds the views and requests the first page. Answers arrive in
 * loadDataOKWithCode or loadDataFailureWithCode, which merge pages into the shared invoices list
 * the adapter reads. page is the only cursor: refresh resets it to 1, load-more bumps it, and a
 * failed later page rolls it back. A successful result from InvoiceAddActivity triggers a refresh.
 */
package com.belvavik.gs.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.InvoicePresenter;
import com.belvavik.gs.bean.InvoiceBean;
import com.belvavik.gs.user.adapter.InvoiceTypeAdapter;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyInvoiceBaseFragment extends Fragment implements IObjModeView, SuperRecyclerView.LoadingListener {

    @BindView(R.id.rcy_view)
    SuperRecyclerView rcyView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.fr_loading)
    FrameLayout frLoading;
    @BindView(R.id.btn_add)
    Button btnAdd;

    /**
     * Set from the isSelect argument in onCreateView; decides whether a row click returns the
     * invoice or opens it for editing.
     */
    private boolean selectMode;

    private InvoicePresenter presenter;
    private InvoiceTypeAdapter adapter;
    /**
     * The adapter is built on this same list, so changes made here show only after
     * notifyDataSetChanged.
     */
    private List<InvoiceBean> invoices = new ArrayList<>();
    /**
     * One-based page cursor sent with each request; the callbacks also read it to tell a first
     * page from a later one.
     */
    private int page = 1;
    private int pageSize = 50;


    public static MyInvoiceBaseFragment newInstance(boolean selectMode) {
        MyInvoiceBaseFragment fragment = new MyInvoiceBaseFragment();
        Bundle args = new Bundle();
        args.putBoolean("isSelect",selectMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here, before onCreateView, because onCreateView calls loadInvoices straight
        // away.
        presenter = new InvoicePresenter(this, getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_base, container, false);
        ButterKnife.bind(this, view);
        btnAdd.setVisibility(View.VISIBLE);
        if (getArguments() != null) {
            selectMode = getArguments().getBoolean("isSelect", false);
        }
        setupRecycler();
        // Only this first load shows the full-screen loading overlay; refresh and load-more rely
        // on the list's own indicators.
        loadInvoices(true);
        return view;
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
        adapter = new InvoiceTypeAdapter(getContext(), invoices);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // In select mode the clicked row's title and id go back to the calling activity as
                // an OK result, and that activity finishes; position indexes invoices directly.
                if(selectMode) {
                    Activity activity = getActivity();
                    if (activity == null) return;
                    Intent data1 = new Intent();
                    data1.putExtra( "invoice_title",invoices.get(position).getTitle());
                    data1.putExtra( "invoice_id",invoices.get(position).getId());
                    activity.setResult(Activity.RESULT_OK,data1);
                    activity.finish();
                    return;
                }
                // Otherwise the row's id is passed so the add screen opens that invoice for
                // editing.
                openInvoiceAdd(invoices.get(position).getId());
            }
        });
        rcyView.setAdapter(adapter);
    }

    private void loadInvoices(boolean showLoading) {
        if (showLoading) frLoading.setVisibility(View.VISIBLE);
        // The first argument, 10, is the code the callbacks compare against to recognize this
        // list's responses.
        presenter.loadInvoices(10, page, pageSize);
    }

    private void openInvoiceAdd(int index) {
        Intent intent = new Intent(getContext(), InvoiceAddActivity.class);
        // -1 stands for a new invoice, so no invoiceId extra is sent.
        if (index != -1) intent.putExtra("invoiceId", index);
        startActivityForResult(intent, 10);
    }

    @OnClick({R.id.btn_add})
    void onViewClick(View view) {
        if (view.getId() == R.id.btn_add) {
            //添加发票
            openInvoiceAdd(-1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 10 reloads, starting again at page 1.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }


    @Override
    public void onRefresh() {
        page = 1;
        loadInvoices(false);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; loadDataFailureWithCode steps it back if that page
        // fails.
        page++;
        loadInvoices(false);
    }

    @Override
    public void showData(ObjModeBean obj) {
        hideLoading();
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean obj) {
        hideLoading();

        if (10 == code) {//加载发票列表
            if (null != obj && obj.getCode().equals("0")) {
                List<InvoiceBean> baseBeen = (List<InvoiceBean>) obj.getData();
                if (null != baseBeen && baseBeen.size() > 0) {
                    rlEmpty.setVisibility(View.GONE);
                    // Example with pageSize 50: a first page of 30 replaces the list and turns
                    // load-more off since 30 < 50. A first page of 50 leaves load-more on, and
                    // page 2 is then appended.
                    if (page == 1) {
                        invoices.clear();
                        if (baseBeen.size() < pageSize) {
                            rcyView.setNoMore(true);
                        }
                    }
                    invoices.addAll(baseBeen);
                } else {
                    // An empty first page clears the list and shows the empty view; an empty later
                    // page only ends load-more.
                    if (page == 1) {
                        invoices.clear();
                        rlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        rcyView.setNoMore(true);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
                // obj can be null on this branch, so the message is only shown when it exists.
                if (obj != null) Util.showToast(getActivity(), obj.getMsg());
            }
        }
    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        hideLoading();
        // Example: if page 3 fails, page goes back to 2, so the next load-more asks for page 3
        // again; page 1 is never decremented.
        if (10 == code && page > 1) page--;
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
