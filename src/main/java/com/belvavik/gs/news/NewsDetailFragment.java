/*
 * Shows one category's news as a paged list with pull-to-refresh. newInstance puts the category id
 * in the arguments, and onCreate reads it back. onCreateView binds the views, creates the
 * presenter and list, and sends the first request. Refresh and load-more only move the page
 * counter and call loadData. The presenter answers through loadDataOKWithCode or
 * loadDataFailureWithCode, which merge the results into newsList and settle the loading, empty and
 * no-more states. newsList is shared with the adapter, so each change to it is followed by
 * notifyDataSetChanged.
 */
package com.belvavik.gs.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.NewsDetailPresenter;
import com.belvavik.gs.bean.NewsListBean;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailFragment extends Fragment implements IObjModeView, SuperRecyclerView.LoadingListener {

    /**
     * Key that newInstance uses to store the category id; onCreate reads it with 0 as the default.
     */
    private static final String CATE_ID_KEY = "cateId";
    @BindView(R.id.rcy_view)
    SuperRecyclerView rcyView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.fr_loading)
    FrameLayout frLoading;
    private NewsDetailPresenter presenter;
    /**
     * Tags this fragment's requests, and only responses that carry this code are merged into the
     * list.
     */
    private final int requestCode = 10;
    private List<NewsListBean> newsList = new ArrayList<>();
    /**
     * 1-based page number sent with each request; a success on page 1 replaces the list instead of
     * extending it.
     */
    private int page = 1;
    /**
     * Also the last-page threshold: a response shorter than this turns load-more off.
     */
    private final int pageSize = 10;
    private NewsListAdapter adapter;

    private int cateId;

    public NewsDetailFragment() {
    }

    public static NewsDetailFragment newInstance(int cateId) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle args = new Bundle();
        args.putInt(CATE_ID_KEY, cateId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the bundle has no such key, cateId stays 0.
        cateId = getArguments().getInt(CATE_ID_KEY, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_detail_fragment_layout,
                                     container,
                                     false);
        ButterKnife.bind(this, view);
        presenter = new NewsDetailPresenter(this);
        setupRecyclerView();
        // The first request goes out as soon as the view exists; a recreated view keeps the pages
        // already held.
        if (newsList.isEmpty()) {
            loadData();
        } else {
            updateLoadingState();
        }
        return view;
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyView.setLayoutManager(manager);

        rcyView.setRefreshEnabled(true);
        rcyView.setLoadMoreEnabled(true);
        rcyView.setLoadingListener(this);
        rcyView.setRefreshProgressStyle(23);
        rcyView.setLoadingMoreProgressStyle(17);

        adapter = new NewsListAdapter(getContext(), newsList);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj, int position) {
                // position indexes newsList directly, which matches the rows because the adapter
                // displays the same list.
                NewsWebActivity.startInstance(getActivity(), newsList.get(position).getAId(), null);
            }
        });
        rcyView.setAdapter(adapter);
    }

    private void loadData() {
        // Results come back through loadDataOKWithCode or loadDataFailureWithCode with the same
        // request code.
        presenter.loadNewsList(requestCode, cateId, page, pageSize);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next success clear the list and turn load-more back on.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; a failed load-more steps the counter back.
        page++;
        loadData();
    }

    @Override
    public void showData(ObjModeBean obj) {

    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean obj) {
        // Example with pageSize 10: a first response of 7 items replaces the list, marks no more
        // and turns load-more off. A response of exactly 10 leaves load-more on, so page 2 can be
        // requested.
        if (code == requestCode) {
            // Unchecked cast: for this code the response data must be a list of NewsListBean.
            List<NewsListBean> list = (List<NewsListBean>) obj.getData();
            if (page == 1) {
                newsList.clear();
                // Turned back on here because an earlier short page may have switched it off.
                rcyView.setLoadMoreEnabled(true);
            }
            if (list != null) {
                newsList.addAll(list);
                if (list.size() < pageSize) {
                    rcyView.setNoMore(true);
                    rcyView.setLoadMoreEnabled(false);
                }
            }
        }
        // Runs for every code, so the indicators stop even when the response was not merged.
        updateLoadingState();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        if (code == requestCode && page > 1) {
            // Example: load-more raised page from 2 to 3 and failed, so page goes back to 2 and
            // the next load-more asks for page 3 again. A failed page-1 request leaves the counter
            // at 1.
            page--;
        }
        updateLoadingState();
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void updateLoadingState() {
        // The initial loading frame is hidden at the first answer and stays hidden. Both list
        // indicators are stopped because either refresh or load-more may have sent the request.
        frLoading.setVisibility(View.GONE);
        rcyView.completeRefresh();
        rcyView.completeLoadMore();
        // The empty placeholder shows whenever newsList holds nothing, including after a failed
        // first load.
        rlEmpty.setVisibility(newsList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // presenter is created in onCreateView, so it is null if the view was never built.
            presenter.detachView();
        }
        super.onDestroy();
    }
}
