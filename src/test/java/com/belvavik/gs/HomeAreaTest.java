/*
 * Covers what the Home tab opens: goods lists by sale type, the seckill slots and countdown, the
 * group-buy list, and the web and content pages, plus SetActivity's content pages. Tests start
 * from MainActivity and find sections in the Home feed by scrolling its RecyclerView one position
 * at a time. findInList, allText and rowWith each force a layout at every position, so off-screen
 * rows get views. Started intents are read from the shadows and opened with open(). Some tests
 * rewrite the seed through restartServer or fix server.clock; that must happen before
 * startFromSplash, so the app's first requests see the change.
 */
package com.belvavik.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.belvavik.gs.goods.GoodsListActivity;
import com.belvavik.gs.goods.RushGoodsActivity;
import com.belvavik.gs.home.AssembleListActivity;
import com.belvavik.gs.user.SetActivity;
import com.belvavik.gs.util.SharePrefenceUtil;
import com.belvavik.gs.util.api.HostConfig;
import com.belvavik.gs.widget.CBLoopViewPager;
import com.belvavik.gs.widget.ConvenientBanner;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.interheart.meiwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.function.Consumer;
import java.util.function.Predicate;

import shopserver.ShopServer;

/** Home area: goods lists by sale type, seckill, group-buy and the web pages, each opened from the Home tab. */
public class HomeAreaTest extends AppTestBase {

    // ------------------------------------------------------------------ goods list by sale type

    @Test
    public void normalGoodsListOpensFromHomeAndItemOpensDetail() throws Exception {
        // tapMore taps the "more" link of the titled section, and open builds the list screen from
        // the recorded intent.
        GoodsListActivity list = open(GoodsListActivity.class, tapMore(startFromSplash(), "普通区推荐"));
        RecyclerView rows = list.findViewById(R.id.rcy_view);
        waitFor(() -> allText(rows).contains("每日坚果礼盒 750g"));
        String text = allText(rows);
        assertTrue(screenText(list.getWindow().getDecorView()).contains("普通区产品"));
        // the sale-type-0 goods of the seed with their cash price, and no goods of the other areas
        assertTrue(text.contains("无线蓝牙耳机") && text.contains("¥89.0"));
        assertFalse(text.contains("玻尿酸补水面膜") || text.contains("不锈钢保温杯"));
        // the header banner holds the server's picture of the normal area
        ConvenientBanner banner = list.findViewById(R.id.convenientBanner);
        // Integer division, so any adapter count from 300 to 599 passes this check.
        assertEquals(1, ((CBLoopViewPager) banner.getChildAt(0)).getAdapter().getCount() / 300);

        // rowWith leaves the row scrolled into view, so the click lands on a bound row; it should
        // open goods 10.
        rowWith(rows, "无线蓝牙耳机").performClick();
        assertDetailOf(list, "10");
    }

    @Test
    public void saleTypeSelectsAreaTitleAndPrices() throws Exception {
        MainActivity main = startFromSplash();
        // 优惠区 (5): cash price plus the points given
        GoodsListActivity discount = open(GoodsListActivity.class, tapMore(main, "优惠区推荐"));
        RecyclerView rows = discount.findViewById(R.id.rcy_view);
        waitFor(() -> allText(rows).contains("玻尿酸补水面膜 10片"));
        assertEquals("优惠区产品", ((TextView) discount.findViewById(R.id.common_title_text)).getText().toString());
        // screenText ends each text with a newline, so the price and points of one row read as
        // "¥79.0\n30积分".
        assertTrue(screenText(rowWith(rows, "玻尿酸补水面膜 10片")).contains("¥79.0\n30积分"));
        assertFalse(allText(rows).contains("每日坚果礼盒"));
        // 积分区 (4): the points price only, from app/home/hotList
        GoodsListActivity points = open(GoodsListActivity.class, tapMore(main, "积分兑换"));
        RecyclerView pointRows = points.findViewById(R.id.rcy_view);
        waitFor(() -> allText(pointRows).contains("不锈钢保温杯 500ml"));
        assertEquals("积分区产品", ((TextView) points.findViewById(R.id.common_title_text)).getText().toString());
        String row = screenText(rowWith(pointRows, "静音加湿器 4L"));
        // A points-area row shows the points price and no currency sign.
        assertTrue(row.contains("1500积分") && !row.contains("¥"));
        assertFalse(allText(pointRows).contains("玻尿酸补水面膜"));
    }

    @Test
    public void goodsListPagesOnScrollAndShowsEmptyArea() throws Exception {
        // 25 goods of sale type 0 and none of sale type 5
        restartServer(seed -> {
            // Removes every sale-type-5 goods item and adds 19 copies of the first goods with ids
            // 101 to 119.
            JsonArray goods = seed.getAsJsonArray("goods");
            JsonObject first = goods.get(0).getAsJsonObject();
            // Iterates backwards so a removal never shifts an index that has not been visited yet.
            for (int i = goods.size() - 1; i >= 0; i--) {
                if (goods.get(i).getAsJsonObject().get("saleType").getAsInt() == 5) {
                    goods.remove(i);
                }
            }
            for (int id = 101; id <= 119; id++) {
                // deepCopy keeps each copy independent, so changing id and name does not alter the
                // first goods or the other copies.
                JsonObject copy = first.deepCopy();
                copy.addProperty("id", id);
                copy.addProperty("name", "测试商品" + id);
                goods.add(copy);
            }
        });
        GoodsListActivity list = open(GoodsListActivity.class, listIntent(0));
        RecyclerView rows = list.findViewById(R.id.rcy_view);
        // One header row plus a first page of 20 goods.
        waitFor(() -> rowCount(rows) == 1 + 20);
        // scrolling to the end asks for page 2, which holds the last 5
        layout(rows);
        // An offset far beyond the content reaches the end whatever the row heights are.
        rows.scrollBy(0, 100000);
        waitFor(() -> rowCount(rows) == 1 + 25);
        assertTrue(allText(rows).contains("测试商品119"));

        // Sale type 5 was emptied above, so this list shows its empty view instead of rows.
        GoodsListActivity empty = open(GoodsListActivity.class, listIntent(5));
        waitFor(() -> empty.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.rcy_view).getVisibility());
        assertTrue(screenText(empty.getWindow().getDecorView()).contains("暂无数据"));
    }

    // ------------------------------------------------------------------ seckill

    @Test
    public void seckillOpensFromFlashSaleMoreWithRunningSlotAndCountdown() throws Exception {
        // the server's clock at noon: the seed's 10:00-14:00 slot runs, two hours before its end
        server.clock = Clock.fixed(Instant.parse("2026-12-10T12:00:00Z"), ZoneOffset.UTC);
        // The app starts only after the clock is fixed, so the slots it loads are judged at that
        // time.
        MainActivity main = startFromSplash();
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        // The flash-sale "more" link is found by id, and only once it is actually shown.
        waitFor(() -> findInList(feed, v -> v.getId() == R.id.container_more && v.isShown()) != null);
        // Clears earlier recorded starts so the next intent read is the one this tap produces.
        shadowOf(main).clearNextStartedActivities();
        findInList(feed, v -> v.getId() == R.id.container_more && v.isShown()).performClick();
        RushGoodsActivity rush = open(RushGoodsActivity.class, shadowOf(main).getNextStartedActivity());
        TabLayout tabs = rush.findViewById(R.id.tab_layout);
        // Tabs are added only after the slot request is answered.
        waitFor(() -> tabs.getTabCount() > 0);

        // the slots not over yet: the running one comes first, with its goods
        assertEquals(3, tabs.getTabCount());
        // Each custom tab shows the start time and a status line, each followed by a newline.
        assertEquals("10:00\n秒杀中\n", screenText(tabs.getTabAt(0).getCustomView()));
        RecyclerView rows = rush.findViewById(R.id.rcy_view);
        assertTrue(allText(rows).contains("进口车厘子 2斤装"));

        // the countdown runs down second by second
        TextView countDown = rush.findViewById(R.id.tv_count_down);
        // The slot ends at 14:00 and the clock reads 12:00, which gives 7200 seconds. The check
        // allows up to ten seconds of drift.
        long before = seconds(countDown.getText().toString());
        assertTrue(before > 7190 && before <= 7200);
        // Advances the main looper by three seconds and runs the ticks posted in that time; each
        // tick takes one second off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(before - 3, seconds(countDown.getText().toString()));

        rowWith(rows, "进口车厘子 2斤装").performClick();
        assertDetailOf(rush, "2");
    }

    @Test
    public void seckillSlotTabsFilterGoodsAndUpcomingGoodsDoNotOpen() throws Exception {
        // a slot running all day with goods 1, and one that starts at midnight with goods 2
        restartServer(seed -> {
            // The "now" slot spans 00:00 to 24:00, so it runs at any time of day. The "later" slot
            // starts at 24:00, so it has not begun. Goods 1 goes to "now", goods 2 to "later", and
            // other seckill goods to "over", a uuid no slot has.
            JsonArray slots = new JsonArray();
            slots.add(JsonParser.parseString("{\"uuid\":\"now\",\"start\":\"00:00\",\"end\":\"24:00\"}"));
            slots.add(JsonParser.parseString("{\"uuid\":\"later\",\"start\":\"24:00\",\"end\":\"24:00\"}"));
            seed.add("seckillSlots", slots);
            for (JsonElement e : seed.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g.has("seckill")) {
                    String id = g.get("id").getAsString();
                    g.getAsJsonObject("seckill").addProperty("slot", id.equals("1") ? "now" : id.equals("2") ? "later" : "over");
                }
            }
        });
        // on the Home tab the slot strip switches the flash-sale goods
        MainActivity main = startFromSplash();
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        Predicate<View> laterTab = v -> v instanceof TextView && "24:00\n即将开抢".equals(((TextView) v).getText().toString());
        // Waits for both the slot strip and the running slot's stock line.
        waitFor(() -> findInList(feed, laterTab) != null && allText(feed).contains("还剩38件商品等你秒杀"));
        findInList(feed, laterTab).performClick();
        String feedText = allText(feed);
        // After the switch, the feed shows goods 2 with its two prices and its own stock line, and
        // the running slot's stock line is gone.
        assertTrue(feedText.contains("进口车厘子 2斤装\n¥69.0\n¥99.0\n还剩10件商品等你秒杀") && !feedText.contains("还剩38件"));
        shadowOf(main).clearNextStartedActivities();
        // A card of a slot that has not started records no activity start.
        findInList(feed, v -> v.getId() == R.id.card_view).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // The tap above started nothing, so the recorded-start queue is still empty from the
        // earlier clear.
        findInList(feed, v -> v.getId() == R.id.container_more && v.isShown()).performClick();
        RushGoodsActivity rush = open(RushGoodsActivity.class, shadowOf(main).getNextStartedActivity());
        TabLayout tabs = rush.findViewById(R.id.tab_layout);
        RecyclerView rows = rush.findViewById(R.id.rcy_view);
        // Only "now" and "later" remain as slots, so two tabs are expected.
        waitFor(() -> tabs.getTabCount() == 2);
        assertTrue(allText(rows).contains("每日坚果礼盒") && !allText(rows).contains("进口车厘子"));

        // a tap on the second tab shows its goods, which do not open before their slot runs
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("24:00\n即将开始\n", screenText(tabs.getTabAt(1).getCustomView()));
        assertTrue(allText(rows).contains("进口车厘子 2斤装") && !allText(rows).contains("每日坚果礼盒"));
        rowWith(rows, "进口车厘子 2斤装").performClick();
        // Upcoming goods on this screen also open nothing.
        assertNull(shadowOf(rush).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ group-buy list

    @Test
    public void groupBuyListOpensFromHomeAndRowsOpenDetail() throws Exception {
        AssembleListActivity list = open(AssembleListActivity.class, tapMore(startFromSplash(), "大家一起拼"));
        RecyclerView rows = list.findViewById(R.id.rcy_view);
        waitFor(() -> allText(rows).contains("烟台红富士苹果 5斤"));
        // the seed's three group-buy goods with their group price and size
        String apple = screenText(rowWith(rows, "烟台红富士苹果 5斤"));
        assertTrue(apple, apple.contains("2人团") && apple.contains("¥39.9") && apple.contains("拼团价：¥29.9"));
        assertTrue(screenText(rowWith(rows, "麦饭石不粘炒锅 32cm")).contains("3人团"));
        assertTrue(allText(rows).contains("304不锈钢电热水壶 1.7L"));
        assertFalse(allText(rows).contains("每日坚果礼盒"));

        rowWith(rows, "麦饭石不粘炒锅 32cm").performClick();
        assertDetailOf(list, "7");
        // The "open a group" button of a row opens that goods' details as well, here goods 3.
        View open = rowWith(rows, "烟台红富士苹果 5斤").findViewById(R.id.txt_open);
        assertEquals("去开团", ((TextView) open).getText().toString());
        open.performClick();
        assertDetailOf(list, "3");
    }

    // ------------------------------------------------------------------ web pages

    @Test
    public void bannerWithUrlOpensServerPageInWebActivity() throws Exception {
        MainActivity main = startFromSplash();
        // Banner page 0 carries a link, and page 1 carries content.
        tapBanner(main, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The expected URL is built from the running server's address.
        String url = server.url() + "/page/test.html";
        assertEquals(url, intent.getStringExtra("url"));

        WebActivity web = open(WebActivity.class, intent);
        // The shadow WebView records the last URL passed to loadUrl.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_wv)).getLastLoadedUrl());
        assertEquals("标题", ((TextView) web.findViewById(R.id.common_title_text)).getText().toString());
    }

    @Test
    public void bannerWithContentOpensContentPage() throws Exception {
        MainActivity main = startFromSplash();
        tapBanner(main, 1);
        WebContentActivity page = open(WebContentActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("标题", ((TextView) page.findViewById(R.id.common_title_text)).getText().toString());
        assertTrue(loadedHtml(page).contains("<p>新人专享: 注册即送 100 积分</p>"));
    }

    @Test
    public void contentPagesLoadAboutAgreementAndHelpFromServer() throws Exception {
        storeSeededUser();
        // Built without an intent; the stored member is enough for this screen.
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.tv_aboutus).performClick();
        WebContentActivity about = open(WebContentActivity.class, shadowOf(set).getNextStartedActivity());
        waitFor(() -> loadedHtml(about).contains("美物优选: 精选好物"));
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.common_title_text)).getText().toString());

        set.findViewById(R.id.tv_agreenment).performClick();
        WebContentActivity agreement = open(WebContentActivity.class, shadowOf(set).getNextStartedActivity());
        waitFor(() -> loadedHtml(agreement).contains("用户注册即表示同意本协议"));

        // a help entry as HelpCenterActivity opens it, and one the server does not have
        WebContentActivity.startActivity(set, "积分怎么用", WebContentActivity.TYPE_HELP, "2", null);
        WebContentActivity help = open(WebContentActivity.class, shadowOf(set).getNextStartedActivity());
        waitFor(() -> loadedHtml(help).contains("100 积分抵 1 元"));
        // Id "99" is not on the server: a toast appears and nothing is loaded, so loadedHtml reads
        // "".
        WebContentActivity.startActivity(set, "无", WebContentActivity.TYPE_HELP, "99", null);
        WebContentActivity missing = open(WebContentActivity.class, shadowOf(set).getNextStartedActivity());
        waitFor(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", loadedHtml(missing));
    }

    // ------------------------------------------------------------------ helpers

    private Intent listIntent(int saleType) {
        // Opens the list directly with a saleType extra, without going through Home.
        return new Intent(context, GoodsListActivity.class).putExtra("saleType", saleType);
    }

    private static void assertDetailOf(Activity from, String goodsId) {
        // Reads the next recorded start; assertNotNull fails the test when the tap started
        // nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(GoodsHotDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(goodsId, intent.getStringExtra("goodsId"));
    }

    /** Waits for the Home feed, taps the "more" link of the section with this title and returns the started intent. */
    private static Intent tapMore(MainActivity main, String title) throws Exception {
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        // The section is found by a TextView whose text equals the title exactly, and its parent
        // holds the txt_more link.
        Predicate<View> titled = v -> v instanceof TextView && title.equals(((TextView) v).getText().toString());
        waitFor(() -> findInList(feed, titled) != null);
        shadowOf(main).clearNextStartedActivities();
        ((View) findInList(feed, titled).getParent()).findViewById(R.id.txt_more).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Waits for the Home banners, turns the banner to the page and taps it as a finger would. */
    private static void tapBanner(MainActivity main, int page) throws Exception {
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        // Waits until the banner exists and its adapter holds 3 pages.
        waitFor(() -> {
            ConvenientBanner b = (ConvenientBanner) findInList(feed, v -> v.getId() == R.id.home_banner);
            return b != null && ((CBLoopViewPager) b.getChildAt(0)).getAdapter().getCount() == 3;
        });
        ConvenientBanner banner = (ConvenientBanner) findInList(feed, v -> v.getId() == R.id.home_banner);
        CBLoopViewPager pager = (CBLoopViewPager) banner.getChildAt(0);
        // Switches page without animation so the tap lands on that page at once.
        pager.setCurrentItem(page, false);
        // The touch point is horizontally centred and a quarter of the way down the banner.
        float x = banner.getWidth() / 2f, y = banner.getHeight() / 4f;
        shadowOf(main).clearNextStartedActivities();
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, so the banner sees a tap with no movement.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String loadedHtml(WebContentActivity page) {
        WebView web = page.findViewById(R.id.web_wv);
        // No loadDataWithBaseURL call leaves the shadow's record null, which is read as "".
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Lays the list out at its size on the screen. */
    private static void layout(View view) {
        // Uses 720 by 1280 when the list has no size yet, so measure and layout still produce
        // rows.
        int w = view.getWidth() > 0 ? view.getWidth() : 720, h = view.getHeight() > 0 ? view.getHeight() : 1280;
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + w, view.getTop() + h);
    }

    /** Scrolls the list row by row until a shown view passes the test; null when none does. */
    private static View findInList(RecyclerView list, Predicate<View> test) {
        // Each position is scrolled to and laid out, because only attached children can be
        // searched. The first match in position order wins, and the list stays scrolled there.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            layout(list);
            View found = find(list, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, Predicate<View> test) {
        // A view that is not VISIBLE hides its whole subtree from the test.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of every row of the list, scrolled through from the top. */
    private static String allText(RecyclerView list) {
        // Rows visible at several positions are appended more than once; callers only use
        // contains. The list is returned to the top afterwards.
        StringBuilder text = new StringBuilder();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            layout(list);
            text.append(screenText(list));
        }
        list.scrollToPosition(0);
        layout(list);
        return text.toString();
    }

    /** The row of the list that shows this text, scrolled into view. */
    private static View rowWith(RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Appending "\n" requires a TextView whose text ends with the given text. For
                // example, "每日坚果礼盒" matches nothing in a row showing "每日坚果礼盒 750g".
                if (screenText(list.getChildAt(i)).contains(text + "\n")) {
                    return list.getChildAt(i);
                }
            }
        }
        // Throwing AssertionError fails the test with the missing text.
        throw new AssertionError("no row shows " + text);
    }

    private static long seconds(String hms) {
        String[] p = hms.split(":");
        // Converts "H:M:S" to seconds, for example "1:59:58" gives 3600 + 3540 + 58 = 7198.
        return Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Long.parseLong(p[2]);
    }

    /** Restarts the shop server on a copy of the seed changed by edit, and points the app at it. */
    private void restartServer(Consumer<JsonObject> edit) throws Exception {
        // Reads the seed file from a path relative to the working directory.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/shop-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        File file = File.createTempFile("shop-data", ".json");
        // The edited copy is removed when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        // The server reads shop.data when it starts. Port 0 lets it pick any free port.
        System.setProperty("shop.data", file.getPath());
        try {
            server = ShopServer.start(0);
        } finally {
            // Cleared in finally so later starts use the default seed, even if this start fails.
            System.clearProperty("shop.data");
        }
        // The new server runs on a different port, so its URL is stored under HOST_SET and getHost
        // is called to load it.
        SharePrefenceUtil.setValue(context, HostConfig.HOST_SET, server.url());
        HostConfig.getHost(context);
    }
}
