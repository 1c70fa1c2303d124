/*
 * Shows a paged two-column grid of goods for a catalog category or a keyword search, with sort
 * tabs and a filter popup. onCreate reads the category extras and binds the views, and initView
 * configures the grid and triggers the first getData. getData builds the request parameters from
 * shared state (pageIndex, sortType, sortAsc, fbMonth, priceLevel and the keyword) and hands them
 * to the presenter. Results come back through loadDataOKWithCode or loadDataFailureWithCode, which
 * replace or append goodsList. Tab clicks, pull-to-refresh and the popup's commit button reset
 * pageIndex to 1 before refetching, while load-more increments it.
 */
package com.belvavik.gs.classify;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.MyApplication;
import com.belvavik.gs.presenter.SearchPresenter2;
import com.belvavik.gs.bean.SearchBean;
import com.belvavik.gs.bean.SearchHisBean;
import com.belvavik.gs.bean.SelectBean;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.belvavik.gs.uiadpter.ChooseAdapter;
import com.belvavik.gs.uiadpter.SearchHistoryGoodsAdapter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.widget.GridSpacingItemDecoration;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类目搜索
 */
public class GoodsSearchActivity extends TranSlucentActivity implements IObjModeView, SuperRecyclerView.LoadingListener {


    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView;
    @BindView(R.id.tv_comprehensive)
    TextView tv_comprehensive;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_sell_count)
    TextView tv_sell_count;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.common_title_text)
    TextView common_title_text;
    @BindView(R.id.title_head)
    RelativeLayout title_head;
    /**
     * Same four TextViews as the single-view fields, in the order comprehensive, price, sell
     * count, choose; setCondition iterates it to colour only the tapped tab.
     */
    @BindViews({R.id.tv_comprehensive, R.id.tv_price, R.id.tv_sell_count, R.id.tv_choose})
    List<TextView> sortTypeList;
    @BindView(R.id.tv_choose)
    TextView tv_choose;

    /**
     * Built lazily on the first tv_choose click; monthList, monthAdapter, priceList and
     * priceAdapter stay null until then.
     */
    private PopupWindow filterPopup;
    private ArrayList<SelectBean> monthList;
    private ChooseAdapter monthAdapter;
    private ArrayList<SelectBean> priceList;
    private ChooseAdapter priceAdapter;
    private SearchPresenter2 presenter;
    private SearchHistoryGoodsAdapter adapter;
    private String typeName;
    private int typeId;
    /**
     * The list the adapter renders; it is mutated in place, so it must not be reassigned, or the
     * adapter would keep showing the old instance.
     */
    private ArrayList<SearchHisBean> goodsList = new ArrayList<>();
    /**
     * 1-based page number sent as "pi"; every path that changes the query resets it to 1 so
     * results restart from the top.
     */
    private int pageIndex = 1;
    private int pageSize = 50;
    /**
     * Key of the selected month option, or null when none is selected; only a non-empty value is
     * sent.
     */
    private String fbMonth;
    private String priceLevel;
    /**
     * Sent only when typeId is -1; it defaults to -1 if the extra is missing.
     */
    private int appCatalogId = -1;

    /**
     * Values sent as the "sort" parameter.
     */
    private static final int SORT_COMPREHENSIVE = 0;
    private static final int SORT_CHOOSE = 1;
    private static final int SORT_PRICE = 2;
    private static final int SORT_SELL_COUNT = 3;

    private int sortType = SORT_COMPREHENSIVE;
    /**
     * Sent as "asc" only while sortType is SORT_PRICE; the price tab toggles it between 0 and 1.
     */
    private int sortAsc = 0;

    public static void startInstance(Activity activity, String typeName, int typeId, int appCatalogId) {
        // typeName decides the header: an empty name shows the search bar, a non-empty one shows
        // it as the title.
        activity.startActivity(new Intent(activity, GoodsSearchActivity.class).putExtra("typeName", typeName).putExtra("typeId", typeId).putExtra("appCatalogId", appCatalogId));
        Util.changeViewInAnim(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        ButterKnife.bind(this);
        typeName = getIntent().getStringExtra("typeName");
        typeId = getIntent().getIntExtra("typeId", -1);
        appCatalogId = getIntent().getIntExtra("appCatalogId", -1);
        // With no category name the screen works as a free-text search, so the editable search row
        // replaces the title bar.
        if (TextUtils.isEmpty(typeName)) {
            ll_search.setVisibility(View.VISIBLE);
            title_head.setVisibility(View.GONE);
        } else {
            ll_search.setVisibility(View.GONE);
            title_head.setVisibility(View.VISIBLE);
            common_title_text.setText(typeName);
        }
        presenter = new SearchPresenter2(this);
        initView();

    }

    public void initView() {
        GridLayoutManager gridManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        // Every item takes one of the two spans, so goods fill the grid two per row.
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRcyView.setLayoutManager(gridManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);

        // Spacing is 8 density-independent units converted to pixels; for example, a density of 3
        // gives 24 px between the two columns.
        mRcyView.addItemDecoration(new GridSpacingItemDecoration((int) (8 * MyApplication.density), 2));

        adapter = new SearchHistoryGoodsAdapter(this, goodsList);
        mRcyView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // position indexes goodsList directly, so the list and the adapter must stay in
                // step.
                GoodsHotDetailsActivity.startInstance(mContext, goodsList.get(position).getId() + "");
            }
        });

        // The first page loads as soon as the view is set up, with an empty keyword and the
        // default comprehensive sort.
        getData();
    }

    /**
     * 获取搜索到的商品
     */
    public void getData() {
        // Reads the keyword on every request, so refresh and load-more reuse whatever is currently
        // typed.
        String search_key = edit_search.getText().toString().trim();
        HashMap<String, Object> params = new HashMap<>();
        SignInfo user = Util.getCurrentUser();
        if (user != null) {
            params.put("userId", user.getUid());
        }
        // A real category id takes priority; appCatalogId is sent only in its absence, even when
        // it is also -1.
        if (typeId != -1) {
            params.put("catalogId", typeId);
        } else {
            params.put("appCatalogId", appCatalogId);
        }
        if (!TextUtils.isEmpty(search_key))
            params.put("keyword", search_key);
        params.put("pi", pageIndex);
        params.put("ps", pageSize);
        if (!TextUtils.isEmpty(fbMonth))
            params.put("fbMonth", fbMonth);//发表时间
        if (!TextUtils.isEmpty(priceLevel))
            params.put("priceLevel", priceLevel);//价格
        if (sortType != -1)
            params.put("sort", sortType);
        // Direction applies only to the price sort; other sorts send no "asc".
        if (sortType == SORT_PRICE)
            params.put("asc", sortAsc);
        // The dialog opened here is dismissed in both result callbacks.
        DialogUtil.getInstance().showDialog(this);
        presenter.search3(params);
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean obj) {
        DialogUtil.getInstance().dismissDialog();
        // Both spinners are stopped whichever one started the request.
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
        if (code == 1) {
            SearchBean bean = (SearchBean) obj.getData();
            List<SearchHisBean> list = bean.getList();
            if (list != null && list.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                mRcyView.setVisibility(View.VISIBLE);
                if (pageIndex == 1) {
                    goodsList.clear();
                    if (list.size() < pageSize) {
                        mRcyView.setNoMore(true);
                    }
                }
                goodsList.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page clears the grid and shows the empty view; an empty later
                // page only stops further loading.
                if (pageIndex == 1) {
                    goodsList.clear();
                    adapter.notifyDataSetChanged();
                    rlEmpty.setVisibility(View.VISIBLE);
                    mRcyView.setVisibility(View.GONE);
                } else {
                    mRcyView.setNoMore(true);
                }
            }
        }
    }

    @Override
    public void showData(ObjModeBean obj) {

    }

    /**
     * Stops the dialog and spinners so the user can retry, and shows the server message; goodsList
     * is left unchanged.
     */
    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
        Util.showToast(GoodsSearchActivity.this, msg);
    }

    @Override
    protected void onDestroy() {
        // Detaching stops the presenter from calling back into this destroyed activity.
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    /**
     * Every tap resets paging and refetches once at the end. The search button changes no sort
     * state and only reruns the query with the current keyword.
     */
    @OnClick({R.id.iv_search, R.id.tv_comprehensive, R.id.tv_price, R.id.tv_sell_count, R.id.tv_choose})
    public void onViewClicked(View view) {
        pageIndex = 1;
        switch (view.getId()) {
            case R.id.iv_search:
                //点击搜索按钮
                break;
            case R.id.tv_comprehensive:
                //综合
                sortType = SORT_COMPREHENSIVE;
                setCondition(view);
                break;
            case R.id.tv_choose:
                //筛选
                sortType = SORT_CHOOSE;
                setCondition(view);
                // The popup opens while getData below already refetches with the current filters;
                // choosing in the popup then fetches again on commit.
                showFilterPopup(view);
                break;
            case R.id.tv_price:
                //价格：每次点击切换排序方向
                sortType = SORT_PRICE;
                // The tab's tag holds the last direction. A null tag, on first use or after
                // another tab cleared it, starts at isRise true. Trace: first tap sets the tag
                // true and sortAsc 0, which shows rank_down; the second tap sets the tag false and
                // sortAsc 1, which shows rank_up.
                boolean isRise = true;
                if (view.getTag() != null) {
                    isRise = (boolean) view.getTag();
                    isRise = !isRise;
                }
                view.setTag(isRise);
                sortAsc = isRise ? SORT_COMPREHENSIVE : 1;
                setCondition(view);
                break;
            case R.id.tv_sell_count:
                //销量
                sortType = SORT_SELL_COUNT;
                setCondition(view);
                break;
        }
        getData();
    }

    /**
     * Colours the tapped tab and resets the others, then sets the price tab's arrow.
     */
    public void setCondition(View view) {
        int nor_color = getResources().getColor(R.color.color_333333);
        int sel_color = getResources().getColor(R.color.color_ff732e);
        for (TextView textView : sortTypeList) {
            textView.setTextColor(view.getId() == textView.getId() ? sel_color : nor_color);
        }
        //设置图标
        Drawable drawable;
        if (view.getId() == R.id.tv_price) {
            // sortAsc 0 shows the down arrow and 1 the up arrow, so this must run after
            // onViewClicked updates sortAsc.
            drawable = getResources().getDrawable(sortAsc == SORT_COMPREHENSIVE ? R.drawable.rank_down : R.drawable.rank_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.rank_none);
            // Clearing the tag makes the next price tap start again from isRise true.
            tv_price.setTag(null);
        }
        // setCompoundDrawables does not size the drawable itself, so bounds must be set first or
        // nothing is drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_price.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 清除所有选中
     */
    public void clearSelectTag() {
        // Does nothing until the popup has built the option lists. When it runs, it resets both
        // filters and every checkbox state.
        if (monthList == null) return;
        fbMonth = null;
        priceLevel = null;
        for (int i = 0; i < monthList.size(); i++) {
            SelectBean bean = monthList.get(i);
            bean.setSelect(false);
            monthList.set(i, bean);
        }
        monthAdapter.notifyDataSetChanged();
        for (int i = 0; i < priceList.size(); i++) {
            SelectBean bean = priceList.get(i);
            bean.setSelect(false);
            priceList.set(i, bean);
        }
        priceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Keeps the current sort, filters and keyword and fetches the next page, which
        // loadDataOKWithCode appends.
        pageIndex++;
        getData();
    }

    /**
     * 弹出筛选popup
     */
    private void showFilterPopup(final View anchorView) {
        if (filterPopup == null) {
            View fab_popup = LayoutInflater.from(this).inflate(R.layout.pop_choose_type, null);
            filterPopup = new PopupWindow(fab_popup, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            GridView monthGridView = (GridView) fab_popup.findViewById(R.id.gv_type1);
            GridView priceGridView = (GridView) fab_popup.findViewById(R.id.gv_type2);
            Button commitButton = (Button) fab_popup.findViewById(R.id.bt_commit);
            LinearLayout llChooseType = (LinearLayout) fab_popup.findViewById(R.id.ll_chhoose_type);

            // Each option pairs the key sent to the server with its label; the commit handler
            // reads the key.
            monthList = new ArrayList<>();
            monthList.add(new SelectBean("6", "6个月"));
            monthList.add(new SelectBean("12", "12个月"));
            monthList.add(new SelectBean("18", "18个月"));
            monthList.add(new SelectBean("24", "24个月"));
            monthAdapter = new ChooseAdapter(this, monthList);
            monthGridView.setAdapter(monthAdapter);
            monthGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Single-choice toggle: all options are cleared, then the tapped one takes the
                    // inverse of its old state. Tapping a selected option deselects it, so at most
                    // one option is ever selected.
                    boolean isSelect = monthList.get(position).isSelect();
                    for (int i = 0; i < monthList.size(); i++) {
                        SelectBean bean = monthList.get(i);
                        bean.setSelect(false);
                        if (i == position) {
                            bean.setSelect(!isSelect);
                        }
                        monthList.set(i, bean);
                    }
                    monthAdapter.notifyDataSetChanged();
                }
            });
            priceList = new ArrayList<>();
            priceList.add(new SelectBean("1", "200以下"));
            priceList.add(new SelectBean("2", "200-1000"));
            priceList.add(new SelectBean("3", "1000-3000"));
            priceList.add(new SelectBean("4", "3000以上"));
            priceAdapter = new ChooseAdapter(this, priceList);
            priceGridView.setAdapter(priceAdapter);
            priceGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    boolean isSelect = priceList.get(position).isSelect();
                    for (int i = 0; i < priceList.size(); i++) {
                        SelectBean bean = priceList.get(i);
                        bean.setSelect(false);
                        if (i == position) {
                            bean.setSelect(!isSelect);
                        }
                        priceList.set(i, bean);
                    }
                    priceAdapter.notifyDataSetChanged();
                }
            });
            // A transparent background, together with outside-touchable and focusable, lets taps
            // outside the popup and the back key dismiss it.
            Drawable drawable = this.getResources().getDrawable(android.R.color.transparent);
            filterPopup.setBackgroundDrawable(drawable);
            filterPopup.setOutsideTouchable(true);
            filterPopup.setFocusable(true);
            filterPopup.update();
            // Tapping this container closes the popup without applying the selection.
            llChooseType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterPopup.dismiss();
                }
            });
            commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each filter takes the key of the first selected option, or null if none is
                    // selected. For example, choosing "12个月" and no price sends fbMonth "12" and
                    // omits priceLevel.
                    fbMonth = null;
                    for (int i = 0; i < monthList.size(); i++) {
                        SelectBean bean = monthList.get(i);
                        if (bean.isSelect()) {
                            fbMonth = bean.getKey();
                            break;
                        }
                    }
                    priceLevel = null;
                    for (int i = 0; i < priceList.size(); i++) {
                        SelectBean bean = priceList.get(i);
                        if (bean.isSelect()) {
                            priceLevel = bean.getKey();
                            break;
                        }
                    }
                    sortType = 4;
                    // anchorView is the tv_choose tab, so the choose tab stays highlighted and the
                    // price arrow resets.
                    setCondition(anchorView);
                    pageIndex = 1;
                    getData();
                    filterPopup.dismiss();
                }
            });
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filterPopup.dismiss();
                }
            });
        }
        // On API 24 and above the popup is given an explicit height so that it covers only the
        // area below the anchor instead of using MATCH_PARENT. For example, a 1920 px screen with
        // the anchor's bottom at 400 px gives a height of 1520.
        if (Build.VERSION.SDK_INT >= 24) { //版本判断 //当前属于7.0及以上版本
            Rect rect = new Rect();
            anchorView.getGlobalVisibleRect(rect);//用于获取tv在当前窗口内的绝对坐标
            int h = anchorView.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            filterPopup.setHeight(h);
            filterPopup.showAsDropDown(anchorView, 0, 0);
        } else {
            //当前属于7.0以下版本
            filterPopup.showAsDropDown(anchorView, 0, 0);
        }
    }


}
