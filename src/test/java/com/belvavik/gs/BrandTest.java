package com.belvavik.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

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
        ArrayList<View> found = new ArrayList<>();
        brands.getWindow().getDecorView().findViewsWithText(found, "Top1", View.FIND_VIEWS_WITH_TEXT);
        View item = found.get(0);
        ViewParent parent = item.getParent();
        while (!(parent instanceof RecyclerView)) {
            item = (View) parent;
            parent = item.getParent();
        }
        item.performClick();
        Intent intent = shadowOf(brands).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(BrandActivity.class, intent).setup().get());
    }
}
