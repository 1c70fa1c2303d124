/*
 * Checks the brand screens, which fill their lists without asking the server. A ranked brand's row
 * opens the brand page, and tapping the goods tab a second time does not add its rows again.
 */
package com.belvavik.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belvavik.gs.brand.BrandActivity;
import com.belvavik.gs.brand.BrandListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/** Brand list page (static data): the ranked brands show and one opens the brand page. */
public class BrandTest extends AppTestBase {

    @Test
    public void rankedBrandOpensBrandPage() throws Exception {
        BrandListActivity brands = Robolectric.buildActivity(BrandListActivity.class).setup().get();
        waitFor(() -> screenText(brands.getWindow().getDecorView()).contains("Top1"));
        // Taps the row that holds the first view whose text contains Top1.
        clickRow(brands.getWindow().getDecorView(), "Top1");
        Intent intent = shadowOf(brands).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), intent.getComponent().getClassName());
        // The brand page must be built from the intent the list started, with the extras that list
        // put in it.
        assertNotNull(Robolectric.buildActivity(BrandActivity.class, intent).setup().get());
    }

    /** Tapping the 商品 tab twice shows its title and its ten goods once, after the brand header and the tabs. */
    @Test
    public void goodsTabTappedTwiceShowsItsRowsOnce() throws Exception {
        BrandActivity brand = Robolectric.buildActivity(BrandActivity.class).setup().get();
        View screen = brand.getWindow().getDecorView();
        RecyclerView list = brand.findViewById(com.interheart.meiwy.R.id.recyclerView);
        for (int i = 0; i < 2; i++) {
            // Each round first waits for the tab row to appear in the list, because the tap
            // redraws the rows.
            waitFor(() -> screenText(list).contains("头条"));
            ArrayList<View> tabs = new ArrayList<>();
            screen.findViewsWithText(tabs, "头条", View.FIND_VIEWS_WITH_TEXT);
            // Finds the tab strip through the view holding the first tab's text, then taps the
            // strip's second child, the goods tab.
            tap(((ViewGroup) tabs.get(0).getParent()).getChildAt(1));
        }
        // One row each for the brand header, the tabs and the goods tab's title, then ten goods:
        // 13 in all. rowCount already leaves out the hidden refresh header.
        assertEquals(1 + 1 + 1 + 10, rowCount(list));
    }
}
