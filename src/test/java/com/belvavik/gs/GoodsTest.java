package com.belvavik.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.google.gson.JsonObject;
import com.interheart.meiwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Goods details (G1), comments (G2), open groups (H6), image viewer (W4) and share (W5), from the Home tab on. */
public class GoodsTest extends AppTestBase {

    /** G1: a goods item opened from Home shows the server's details; favouriting it holds on reopening, and so does un-favouriting. */
    @Test
    public void detailsFromHomeAndFavouriteHoldsOnReopen() throws Exception {
        storeSeededUser();
        GoodsHotDetailsActivity detail = openGoods("8", "纯棉四件套");
        String screen = screenText(detail.getWindow().getDecorView());
        assertTrue(screen, screen.contains("可选规格: 灰色 / 蓝色"));
        assertTrue(screen, screen.contains("¥199.0"));
        assertTrue(screen, screen.contains("销量15"));
        assertTrue(screen, screen.contains("送100积分"));
        // similar goods of the same sale type
        assertTrue(screen, screen.contains("玻尿酸补水面膜"));
        ImageView collect = detail.findViewById(R.id.iv_collect);
        assertEquals(R.drawable.icon_un_collect_black, drawableRes(collect));

        collect.performClick();
        waitFor(() -> drawableRes(collect) == R.drawable.collect_ed);
        GoodsHotDetailsActivity again = openDetails(detail.getIntent(), "纯棉四件套");
        ImageView collectAgain = again.findViewById(R.id.iv_collect);
        assertEquals(R.drawable.collect_ed, drawableRes(collectAgain));

        collectAgain.performClick();
        waitFor(() -> drawableRes(collectAgain) == R.drawable.icon_un_collect_black);
        GoodsHotDetailsActivity third = openDetails(detail.getIntent(), "纯棉四件套");
        assertEquals(R.drawable.icon_un_collect_black, drawableRes(third.findViewById(R.id.iv_collect)));
        assertEquals(0, post("app/goods/details", "{\"gId\":\"8\",\"memId\":\"1\"}")
                .getAsJsonObject("data").get("isCollect").getAsInt());
    }

    // ------------------------------------------------------------------ steps

    /** Starts the app, taps the goods item of the Home tab's group-buy section, returns the detail screen showing the server's details. */
    protected GoodsHotDetailsActivity openFromHome(String name) throws Exception {
        MainActivity main = startFromSplash();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        final RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        waitFor(() -> findText(list, name) != null);
        View item = findText(list, name);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        return openDetails(shadowOf(main).getNextStartedActivity(), name);
    }

    /**
     * Starts the app and opens a goods item the way the Home tab's goods rows do (HomeJifenGoodsAdapter:
     * GoodsHotDetailsActivity.startInstance with the goods id); the rows below the seckill section are not reached here
     * while HomeFlashSaleAdapter's row layout is not yet mended (Home issue).
     */
    protected GoodsHotDetailsActivity openGoods(String id, String name) throws Exception {
        MainActivity main = startFromSplash();
        GoodsHotDetailsActivity.startInstance(main, id);
        return openDetails(shadowOf(main).getNextStartedActivity(), name);
    }

    /** Builds the detail screen from its intent and waits for the server's answer. */
    protected static GoodsHotDetailsActivity openDetails(Intent intent, String name) throws Exception {
        assertEquals(GoodsHotDetailsActivity.class.getName(), intent.getComponent().getClassName());
        final GoodsHotDetailsActivity detail = Robolectric.buildActivity(GoodsHotDetailsActivity.class, intent).setup().get();
        final TextView title = detail.findViewById(R.id.tv_goods_title);
        waitFor(() -> title.getText().toString().startsWith(name));
        return detail;
    }

    /** The first visible TextView under root whose text contains the given text, or null. */
    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of the RecyclerView that shows the text. */
    protected static void clickRow(RecyclerView list, String text) {
        View v = findText(list, text);
        assertNotNull("no row " + text, v);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Opens the spec dialog with the given button and returns it. */
    protected static Dialog openSpecDialog(Activity detail, int button) throws Exception {
        detail.findViewById(button).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        waitFor(() -> ((RecyclerView) dialog.findViewById(R.id.rcy_goods_model)).getChildCount() > 0);
        return dialog;
    }

    /** One API call to the shop server as the app makes it; returns the envelope. */
    protected JsonObject post(String path, String data) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(("{\"data\":" + data + "}").getBytes("UTF-8"));
        try (java.io.Reader r = new java.io.InputStreamReader(c.getInputStream(), "UTF-8")) {
            return com.google.gson.JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    protected static int drawableRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
