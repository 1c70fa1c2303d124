/*
 * Runs a keyword search with paged results and a stored search history. Tapping the search icon,
 * or picking a history row, calls getData. getData stores the term in the LitePal history table if
 * it is new, then asks the presenter for one page. showData takes the reply, hides the history
 * panel and then fills or extends the two-column result grid, or shows the empty view. pageNumber
 * is shared by all of these: load-more raises it before getData, the search button resets it to 1,
 * and failures or empty keywords step it back.
 */
package com.belvavik.gs;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.SearchPresenter;
import com.belvavik.gs.bean.SearchBean;
import com.belvavik.gs.bean.SearchHisBean;
import com.belvavik.gs.uiadpter.SearchHistoryAdapter;
import com.belvavik.gs.uiadpter.SearchGoodsAdapter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.MyLogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Serves both as the view for SearchPresenter's callbacks and as the load-more listener of the
 * result grid.
 */
public class SearchActivity extends TranSlucentActivity implements IObjModeView, SuperRecyclerView.LoadingListener {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.tv_search)
    ImageView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rcy_view)
    SuperRecyclerView rcyView;
    @BindView(R.id.img_clean)
    ImageView imgClean;
    @BindView(R.id.ll_search_his)
    RelativeLayout llSearchHis;
    @BindView(R.id.rcy_view_his)
    SuperRecyclerView rcyViewHis;
    @BindView(R.id.tip_pic)
    ImageView tipPic;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.lin_empty)
    LinearLayout linEmpty;

    /**
     * Backs the history list; getHis refills it from the database.
     */
    List<SearchHisBean> historyList = new ArrayList<>();
    /**
     * Backs the result grid; cleared on page 1 and appended to for later pages.
     */
    List<SearchHisBean> resultList = new ArrayList<>();
    SearchHistoryAdapter historyAdapter;
    SearchGoodsAdapter resultAdapter;
    /**
     * One-based page index sent as "pi". It increases on load-more and resets to 1 when the search
     * button starts a new search.
     */
    private int pageNumber = 1;
    /**
     * Sent as "ps"; a first page shorter than this marks the grid as having no more pages.
     */
    private int pageSize = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before the init methods, which configure the bound recycler views.
        ButterKnife.bind(this);
        iPresenter = new SearchPresenter(this);

        initResultView();
        initHistoryView();

    }

    private void initHistoryView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyViewHis.setLayoutManager(manager);
        // The history list shows every saved term at once, so refresh and load-more are both off.
        rcyViewHis.setRefreshEnabled(false);
        rcyViewHis.setLoadMoreEnabled(false);
        historyAdapter = new SearchHistoryAdapter(this, historyList);
        historyAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int pos) {
                SearchHisBean bean = (SearchHisBean) item;
                // Puts the tapped term in the search box so that getData searches for it.
                editSearch.setText(bean.getName());
                getData();
            }
        });

        rcyViewHis.setAdapter(historyAdapter);
        // Needs historyAdapter assigned above, since getHis notifies it.
        getHis();
    }

    public void getHis() {
        historyList.clear();
        // Reloads every stored history row; an empty table leaves the list empty, and the adapter
        // still redraws.
        List<SearchHisBean> dataList = DataSupport.findAll(SearchHisBean.class);
        if (dataList != null && dataList.size() > 0) {
            historyList.addAll(dataList);
        }
        historyAdapter.notifyDataSetChanged();
    }

    private void initResultView() {
        GridLayoutManager manager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every item takes one span, so the 2-span grid shows two items per row.
                return 1;
            }
        });
        rcyView.setLayoutManager(manager);
        rcyView.setRefreshEnabled(false);
        // Only load-more is on; reaching the end of the grid calls onLoadMore through the listener
        // set next.
        rcyView.setLoadMoreEnabled(true);

        rcyView.setLoadingListener(this);

        // Passes ten dp, converted to pixels, to the spacing decoration of the grid.
        int sp10 = DisplayUtil.getInstance().dip2px(SearchActivity.this, 10.0F);
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(sp10);
        rcyView.addItemDecoration(gridSpacingDecoration);

        resultAdapter = new SearchGoodsAdapter(this, resultList);
        rcyView.setAdapter(resultAdapter);
    }


    @OnClick({R.id.tv_search, R.id.img_clean})
    public void onViewClicked(View view) {
        // Both bound icons call this. Only the search icon has a case, which hides the keyboard
        // and restarts paging at 1 before searching.
        switch (view.getId()) {
            case R.id.tv_search:
                Util.closeInput(this);
                pageNumber = 1;
                getData();
                break;
        }
    }


    @Override
    public void showData(ObjModeBean objModeBean) {
        // The dialog and the load-more footer are stopped before the code check, so they end even
        // when the reply is null or its code is not "0".
        DialogUtil.getInstance().dismissDialog();
        rcyView.completeLoadMore();
        if (objModeBean != null && objModeBean.getCode().equals("0")) {
            llSearchHis.setVisibility(View.GONE);
            rcyViewHis.setVisibility(View.GONE);

            SearchBean bean = (SearchBean) objModeBean.getData();
            List<SearchHisBean> currentList = bean.getList();
            // A total of 0 on page 1 means nothing matched, so the grid is emptied and swapped for
            // the empty view; on a later page it only ends load-more.
            if (bean.getTotal() == 0) {
                if (pageNumber == 1) {
                    resultList.clear();
                    resultAdapter.notifyDataSetChanged();
                    linEmpty.setVisibility(View.VISIBLE);
                    rcyView.setVisibility(View.GONE);
                } else {
                    rcyView.setNoMore(true);
                }
            } else {
                linEmpty.setVisibility(View.GONE);
                rcyView.setVisibility(View.VISIBLE);

                // Example: page 1 returning 30 items against a page size of 50 replaces the list
                // and sets no-more; a full 50 leaves load-more open.
                if (pageNumber == 1) {
                    resultList.clear();
                    if (currentList.size() < pageSize) {
                        rcyView.setNoMore(true);
                    }
                }
                // Later pages are appended after the items that earlier pages loaded.
                resultList.addAll(currentList);
                resultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean objModeBean) {
        // Only closes the dialog; the code and the bean are not used.
        DialogUtil.getInstance().dismissDialog();
    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        DialogUtil.getInstance().dismissDialog();
        rcyView.completeLoadMore();
        // A failed later page is stepped back, so the next load-more asks for it again.
        if (pageNumber > 1) {
            pageNumber--;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Raised before the request so getData sends the next page; getData or a failure steps it
        // back when no page arrives.
        pageNumber++;
        getData();
    }

    /**
     * Sends no request when the trimmed keyword is empty: no dialog appears, and a page raised by
     * load-more is stepped back.
     */
    public void getData() {
        String key = editSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            DialogUtil.getInstance().showDialog(SearchActivity.this);
            // The term is saved only when getSearchByName returns no existing row for it.
            SearchHisBean hisBean = Util.getSearchByName(key);
            if (hisBean == null) {
                hisBean = new SearchHisBean();
                hisBean.setName(key);
                boolean isSave = hisBean.save();
                // The save result is only logged; the search goes ahead either way.
                MyLogUtil.e("保存状态==" + isSave);
            }
            // Request parameters are the page index, the page size and the trimmed keyword, handed
            // to the presenter's search2.
            HashMap<String, Object> map = new HashMap<>();
            map.put("pi", pageNumber);
            map.put("ps", pageSize);
            map.put("keyword", key);
            ((SearchPresenter) iPresenter).search2(map);
        } else {
            if (pageNumber > 1) {
                pageNumber--;
            }
            // Ends any load-more footer that onLoadMore started, since no reply will come to stop
            // it.
            rcyView.completeLoadMore();
        }
    }
}
