package com.belvavik.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvavik.gs.bean.SearchHisBean;
import com.belvavik.gs.classify.ClassifyFragment;
import com.belvavik.gs.classify.GoodsSearchActivity;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Classify tab, catalogue search with sort and filter, keyword search with history. */
public class CatalogTest extends AppTestBase {

    /** The Classify tab lists the server's categories; a category shows its children; a child opens the catalogue search. */
    @Test
    public void classifyTabBrowsesCategoriesAndOpensChild() throws Exception {
        MainActivity main = startFromSplash();
        main.findViewById(R.id.tab_classify).performClick();
        ClassifyFragment classify = classifyFragment(main);
        final SuperRecyclerView categories = classify.getView().findViewById(R.id.rcy_view);
        final SuperRecyclerView children = classify.getView().findViewById(R.id.rcy_view_list);
        waitFor(() -> screenText(categories).equals("食品生鲜\n美妆个护\n家居生活\n数码家电\n")
                && screenText(children).equals("休闲零食\n新鲜水果\n"));
        // the header row takes the grid's width, the children sit three to a row below it
        assertTrue(childWith(children, "休闲零食").getWidth() < children.getWidth() / 2);

        childWith(categories, "美妆个护").performClick();
        waitFor(() -> screenText(children).equals("面部护肤\n洗护清洁\n"));

        childWith(children, "洗护清洁").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsSearchActivity.class.getName(), next.getComponent().getClassName());
        GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class, next).setup().get();
        awaitNames(search.findViewById(R.id.rcy_view), "氨基酸洗发水 500ml");
        assertEquals("洗护清洁\n", screenText(search.findViewById(R.id.title_head)));
    }

    /** A MainIndexEvent carrying categoryId selects that category. */
    @Test
    public void categoryIdIntentSelectsCategory() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("mainIndex", 1)).setup();
        ClassifyFragment classify = classifyFragment(controller.get());
        final SuperRecyclerView children = classify.getView().findViewById(R.id.rcy_view_list);
        waitFor(() -> screenText(children).contains("休闲零食"));

        controller.newIntent(new Intent(context, MainActivity.class).putExtra("categoryId", 3));
        waitFor(() -> screenText(children).equals("厨房用品\n床上家纺\n"));
        // an id that no category has changes nothing
        controller.newIntent(new Intent(context, MainActivity.class).putExtra("categoryId", 99));
        waitFor(() -> true);
        assertEquals("厨房用品\n床上家纺\n", screenText(children));
    }

    /** A home category opens the catalogue search over its goods; a result opens the goods detail. */
    @Test
    public void catalogueSearchShowsCategoryGoodsAndOpensDetail() throws Exception {
        GoodsSearchActivity search = openTopCategory(4, "数码家电");
        SuperRecyclerView goods = search.findViewById(R.id.rcy_view);
        // comprehensive order: recommended goods first
        awaitNames(goods, "快充数据线 1m", "无线蓝牙耳机", "静音加湿器 4L", "304不锈钢电热水壶 1.7L");
        assertTrue(screenText(goods).contains("¥199.0"));

        childWith(goods, "无线蓝牙耳机").performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsHotDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("goodsId"));
    }

    /** Sorting: price rises on the first tap and falls on the next; sales puts the best sellers first. */
    @Test
    public void sortTabsReorderResults() throws Exception {
        GoodsSearchActivity search = openTopCategory(4, "数码家电");
        SuperRecyclerView goods = search.findViewById(R.id.rcy_view);
        awaitNames(goods, "快充数据线 1m", "无线蓝牙耳机", "静音加湿器 4L", "304不锈钢电热水壶 1.7L");

        search.findViewById(R.id.tv_price).performClick();
        awaitNames(goods, "快充数据线 1m", "静音加湿器 4L", "304不锈钢电热水壶 1.7L", "无线蓝牙耳机");
        search.findViewById(R.id.tv_price).performClick();
        awaitNames(goods, "无线蓝牙耳机", "304不锈钢电热水壶 1.7L", "快充数据线 1m", "静音加湿器 4L");
        search.findViewById(R.id.tv_sell_count).performClick();
        awaitNames(goods, "快充数据线 1m", "无线蓝牙耳机", "304不锈钢电热水壶 1.7L", "静音加湿器 4L");
        // after another sort the price tab starts again from rising
        search.findViewById(R.id.tv_price).performClick();
        awaitNames(goods, "快充数据线 1m", "静音加湿器 4L", "304不锈钢电热水壶 1.7L", "无线蓝牙耳机");
    }

    /** Filter: the choose popup narrows the results by listing time and price range; no match shows the empty view. */
    @Test
    public void chooseFilterNarrowsResults() throws Exception {
        GoodsSearchActivity search = openTopCategory(4, "数码家电");
        SuperRecyclerView goods = search.findViewById(R.id.rcy_view);
        awaitNames(goods, "快充数据线 1m", "无线蓝牙耳机", "静音加湿器 4L", "304不锈钢电热水壶 1.7L");

        search.findViewById(R.id.tv_choose).performClick();
        waitForRequests();   // the tap also reloads the list unfiltered; a user chooses after it answers
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        tapGridItem(content.findViewById(R.id.gv_type1), 0); // 6个月
        tapGridItem(content.findViewById(R.id.gv_type2), 0); // 200以下
        content.findViewById(R.id.bt_commit).performClick();
        assertFalse(popup.isShowing());
        // the kettle went on sale 500 days ago
        awaitNames(goods, "快充数据线 1m", "无线蓝牙耳机", "静音加湿器 4L");

        search.findViewById(R.id.tv_choose).performClick();
        waitForRequests();
        tapGridItem(content.findViewById(R.id.gv_type2), 1); // 200-1000
        content.findViewById(R.id.bt_commit).performClick();
        View empty = search.findViewById(R.id.rl_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, goods.getVisibility());
        assertTrue(screenText(empty).contains("暂无相关商品"));
    }

    /** The search bars of the Home and Classify tabs open the keyword search; results come from the server, the keyword is kept and shown on the next visit. */
    @Test
    public void keywordSearchFromSearchBarsKeepsHistory() throws Exception {
        MainActivity main = startFromSplash();
        main.findViewById(R.id.tab_classify).performClick();
        classifyFragment(main).getView().findViewById(R.id.rl_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tab_home).performClick();
        waitFor(() -> true);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        home.getView().findViewById(R.id.tv_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        SuperRecyclerView results = search.findViewById(R.id.rcy_view);
        search(search, "苹果");
        waitFor(() -> screenText(results).contains("烟台红富士苹果 5斤"));
        assertEquals("烟台红富士苹果 5斤\n¥39.9\n", screenText(results));
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_his).getVisibility());

        search(search, "不存在的商品");
        View empty = search.findViewById(R.id.lin_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(screenText(empty).contains("没有找到相关商品"));

        // next visit: both keywords are listed; tapping one searches it again
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        SuperRecyclerView history = again.findViewById(R.id.rcy_view_his);
        waitFor(() -> screenText(history).equals("苹果\n删除\n不存在的商品\n删除\n"));
        childWith(history, "苹果").performClick();
        SuperRecyclerView againResults = again.findViewById(R.id.rcy_view);
        waitFor(() -> screenText(againResults).contains("烟台红富士苹果 5斤"));
        assertEquals("苹果", ((EditText) again.findViewById(R.id.edit_search)).getText().toString());
    }

    /** A points goods shows its points price among the keyword results. */
    @Test
    public void keywordSearchShowsPointsPrice() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SuperRecyclerView results = search.findViewById(R.id.rcy_view);
        search(search, "保温杯");
        waitFor(() -> screenText(results).contains("不锈钢保温杯 500ml"));
        assertEquals("不锈钢保温杯 500ml\n800积分\n", screenText(results));
    }

    /**
     * Paging of a keyword's results: a scroll to the end with the box cleared asks nothing and the next one asks the
     * next page, and each page answered lets the list ask for the one after it.
     */
    @Test
    public void keywordResultsLoadPageAfterPage() throws Exception {
        JsonArray goods = state("goods");
        for (int i = 0; i < 110; i++) {
            JsonObject copy = goods.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", 1000 + i);
            copy.addProperty("name", "试吃装 " + i);
            goods.add(copy);
        }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SuperRecyclerView results = search.findViewById(R.id.rcy_view);
        search(search, "试吃装");
        waitFor(() -> rowCount(results) == 50);
        EditText box = search.findViewById(R.id.edit_search);
        box.setText("");
        results.scrollBy(0, 100000);
        box.setText("试吃装");
        results.scrollBy(0, -1000);
        results.scrollBy(0, 100000);
        waitFor(() -> rowCount(results) == 100);
        results.scrollBy(0, 100000);
        waitFor(() -> rowCount(results) == 110);
    }

    /** History rules: a keyword is kept once (trimmed), a blank box searches and keeps nothing, and 删除 removes an entry. */
    @Test
    public void historyKeepsEachKeywordOnceAndDeletes() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SuperRecyclerView results = search.findViewById(R.id.rcy_view);
        search(search, "耳机");
        waitFor(() -> screenText(results).contains("无线蓝牙耳机"));
        search(search, "  耳机 ");
        search(search, "   ");
        search(search, "Pot");
        waitFor(() -> DataSupport.findAll(SearchHisBean.class).size() == 2);
        List<String> kept = new ArrayList<>();
        for (SearchHisBean bean : DataSupport.findAll(SearchHisBean.class)) {
            kept.add(bean.getName());
        }
        assertEquals(Arrays.asList("耳机", "Pot"), kept);

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SuperRecyclerView history = again.findViewById(R.id.rcy_view_his);
        waitFor(() -> screenText(history).equals("耳机\n删除\nPot\n删除\n"));
        childWith(history, "耳机").findViewById(R.id.rec_close).performClick();
        waitFor(() -> screenText(history).equals("Pot\n删除\n"));
        assertEquals(1, DataSupport.findAll(SearchHisBean.class).size());
    }

    // ------------------------------------------------------------------ helpers

    private static ClassifyFragment classifyFragment(MainActivity main) throws Exception {
        final ClassifyFragment[] found = new ClassifyFragment[1];
        waitFor(() -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (f instanceof ClassifyFragment && f.getView() != null) {
                        found[0] = (ClassifyFragment) f;
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** GoodsSearchActivity as the Home tab's category cells open it: a top category's name and id. */
    private GoodsSearchActivity openTopCategory(int id, String name) {
        Intent intent = new Intent(context, GoodsSearchActivity.class)
                .putExtra("typeName", name).putExtra("typeId", -1).putExtra("appCatalogId", id);
        return Robolectric.buildActivity(GoodsSearchActivity.class, intent).setup().get();
    }

    /** Types the keyword and taps the search button, then lets the tap settle. */
    private static void search(SearchActivity activity, String keyword) throws Exception {
        ((EditText) activity.findViewById(R.id.edit_search)).setText(keyword);
        activity.findViewById(R.id.tv_search).performClick();
        waitFor(() -> true);
    }

    /** Waits until the goods list shows these names in this order. */
    private static void awaitNames(SuperRecyclerView list, String... expected) throws Exception {
        try {
            waitFor(() -> names(list).equals(Arrays.asList(expected)));
        } catch (AssertionError timedOut) {
            assertEquals(Arrays.asList(expected), names(list));
        }
    }

    private static List<String> names(SuperRecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.txt_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static void tapGridItem(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }
}
