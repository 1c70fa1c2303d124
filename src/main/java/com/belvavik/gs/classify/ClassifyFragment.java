/*
 * Shows a two-pane category browser: a vertical list of top-level categories beside a three-column
 * grid of the selected category's children. Both adapters wrap the categories and childCategories
 * fields, so every update changes those lists in place instead of replacing them. The presenter's
 * success callback fills the lists and selects the first category. A tap in the list, or a
 * MainIndexEvent carrying a categoryId, switches the selection, and a tap in the grid opens a
 * goods search for that child. The pageType argument picks which request initData sends and
 * whether the grid gets a header.
 */
package com.belvavik.gs.classify;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.MyApplication;
import com.belvavik.gs.SearchActivity;
import com.belvavik.gs.bean.GoodsCategoryBean;
import com.belvavik.gs.bean.WrapList;
import com.belvavik.gs.presenter.ClassifyPresenter;
import com.belvavik.gs.uiadpter.ClassifyAdapter;
import com.belvavik.gs.uiadpter.GoodsCategoryChildAdapter;
import com.belvavik.gs.util.BaseFragment;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.event.MainIndexEvent;
import com.belvavik.gs.widget.GridSpacingItemDecoration;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类
 */
public class ClassifyFragment extends BaseFragment implements IObjModeView {

    @BindView(R.id.rcy_view)
    SuperRecyclerView rcyClassify;
    @BindView(R.id.rcy_view_list)
    SuperRecyclerView rcyClassifyDetail;

    private ClassifyAdapter categoryAdapter;
    private GoodsCategoryChildAdapter detailAdapter;

    private ClassifyPresenter presenter;
    private final int requestCode = 11;

    private List<GoodsCategoryBean> categories = new ArrayList<>();
    private List<GoodsCategoryBean.ChildrenBean> childCategories = new ArrayList<>();

    public static final String PAGE_TYPE_KEY = "pageType";

    /**
     * 页面类型：0 或 1，决定加载哪种分类数据
     */
    private int pageType = 0;

    /**
     * Stores type in the arguments bundle, and onCreate reads it back into pageType: 0 loads goods
     * categories with a grid header, 1 loads the brand list without one, and any other value loads
     * nothing.
     */
    public static ClassifyFragment newInstance(int type) {
        ClassifyFragment fragment = new ClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            pageType = arguments.getInt(PAGE_TYPE_KEY);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // This registration is paired with the unregister in onDestroyView; onScanEvent only
        // receives events while the fragment is registered.
        EventBus.getDefault().register(this);
        presenter = new ClassifyPresenter(this);

        // The adapters are built over the still-empty lists before any data arrives, so the
        // callback only has to fill the lists and notify.
        refreshAll();
    }

    public void refreshAll() {
        setupCategoryList();
        setupDetailList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Relies on presenter, which initView creates. Both branches send the same requestCode, so
        // loadDataOKWithCode handles category and brand responses the same way.
        if (pageType == 0)
            presenter.loadGoodsCategory(requestCode);
        else if (pageType == 1)
            presenter.loadBrandList(requestCode);
    }

    private void setupCategoryList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyClassify.setLayoutManager(manager);
        rcyClassify.setRefreshEnabled(false);
        rcyClassify.setLoadMoreEnabled(false);

        categoryAdapter = new ClassifyAdapter(this, categories);
        categoryAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object o, int position) {
                // Tapping the row that is already selected does nothing, so the grid's scroll
                // position is kept.
                if (categoryAdapter.getSelectedPosition() == position)
                    return;
                categoryAdapter.setSelectedPosition(position);
                // getY needs API 11 or later. pivotY defaults to half the item's height, so this
                // scrolls the tapped row's centre to the list's middle: with a list height of 800,
                // item y of 600 and item height of 100, it scrolls 600 - 400 + 50 = 250 px.
                if (rcyClassify.getHeight() > 0 && Build.VERSION.SDK_INT > 10)
                    rcyClassify.smoothScrollBy(0, (int) (itemView.getY() - rcyClassify.getHeight() / 2 + itemView.getPivotY()));
                rcyClassifyDetail.smoothScrollToPosition(0);
                // Clearing and refilling the shared list lets detailAdapter show the new children
                // without building a new adapter.
                childCategories.clear();
                childCategories.addAll(categories.get(position).getChildren());
                detailAdapter.setHeaderImage(categories.get(position).getLogo());
            }
        });
        rcyClassify.setAdapter(categoryAdapter);
    }

    private void setupDetailList() {
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rcyClassifyDetail.setLayoutManager(manager);
        rcyClassifyDetail.setRefreshEnabled(false);
        rcyClassifyDetail.setLoadMoreEnabled(false);
        // Passes 5 dp converted to pixels (15 px at density 3.0) together with the column count.
        rcyClassifyDetail.addItemDecoration(new GridSpacingItemDecoration((int) (MyApplication.density * 5.0F), 3));

        DisplayUtil.getInstance().dip2px(getContext(), 10.0F);

        detailAdapter = new GoodsCategoryChildAdapter(getContext(), childCategories);
        detailAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object o, int position) {
                GoodsCategoryBean.ChildrenBean bean = childCategories.get(position);

                //通过类别跳转
                GoodsSearchActivity.startInstance(getActivity(), bean.getName(), bean.getId(), -1);
            }
        });
        rcyClassifyDetail.setAdapter(detailAdapter);

        // Only the category page gets a header and a span lookup; brand pages keep plain one-cell
        // items.
        if (pageType == 0) {
            View view = getActivity().getLayoutInflater()
                    .inflate(R.layout.classify_sec_list_item_head, ((ViewGroup) rcyClassifyDetail.getParent()), false);
            detailAdapter.addHeaderView(view);

            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // Checks the view type one position back: a type of 16 takes all 3 cells, and any
                // other type takes 1.
                @Override
                public int getSpanSize(int position) {
                    // the header row spans the whole grid
                    return detailAdapter.getItemViewType(position - 1) == 16 ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void showData(ObjModeBean bean) {

    }

    @Override
    public void loadDataOKWithCode(int requestCode, ObjModeBean response) {
        // Responses carrying any other request code are ignored.
        if (requestCode == this.requestCode) {
            try {
                // Any failure in this block, such as the data not being a WrapList, is caught and
                // printed, and the adapters are not notified.
                List<GoodsCategoryBean> oriCategories = ((WrapList<GoodsCategoryBean>) response.getData()).getList();

                categories.clear();
                childCategories.clear();
                categories.addAll(oriCategories);
                // With an empty result both lists end up empty and the header image keeps its
                // previous value.
                if (categories.size() > 0) {
                    childCategories.addAll(categories.get(0).getChildren());
                    detailAdapter.setHeaderImage(categories.get(0).getLogo());
                }
                categoryAdapter.notifyDataSetChanged();
                detailAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadDataFailureWithCode(int requestCode, String msg) {
        if (requestCode == this.requestCode)
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    //扫码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanEvent(MainIndexEvent event) {
        // -1 is the default when the intent has no categoryId, so such events are ignored.
        final int categoryId = event.getIntent().getIntExtra("categoryId", -1);
        if (categoryId == -1)
            return;
        // Searches linearly by id; the first match becomes the selection, and nothing changes if
        // no category matches.
        for (int i = 0; i < categories.size(); i++) {
            GoodsCategoryBean category = categories.get(i);
            if (category.getId() != categoryId) {
                continue;
            }
            categoryAdapter.setSelectedPosition(i);
            rcyClassifyDetail.smoothScrollToPosition(0);
            childCategories.clear();
            childCategories.addAll(category.getChildren());
            detailAdapter.notifyDataSetChanged();
            detailAdapter.setHeaderImage(category.getLogo());
            break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // EventBus rejects a second register of the same subscriber, so unregistering here lets
        // the next initView register again.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @OnClick(R.id.rl_search)
    public void onViewClicked(View view) {
        // Only the search bar is wired to this handler, and a tap on it opens SearchActivity.
        switch (view.getId()) {
            case R.id.rl_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The screen color is reset to white only when the fragment becomes visible again.
        if (!hidden) {
            setScreamColor("#ffffff");
        }
    }
}
