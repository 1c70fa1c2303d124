package com.belvavik.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvavik.gs.brand.BrandActivity;
import com.belvavik.gs.brand.BrandListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Brand list page (static data): the ranked brands show and one opens the brand page. */
public class BrandTest extends AppTestBase {

    @Test
    public void rankedBrandOpensBrandPage() throws Exception {
        BrandListActivity brands = Robolectric.buildActivity(BrandListActivity.class).setup().get();
        waitFor(() -> screenText(brands.getWindow().getDecorView()).contains("Top1"));
        clickRow(brands.getWindow().getDecorView(), "Top1");
        Intent intent = shadowOf(brands).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(BrandActivity.class, intent).setup().get());
    }
}
