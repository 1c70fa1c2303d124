/*
 * Covers the cart tab, addresses, the confirm-order screen and payment, all against the shop
 * server for the stored member 1. Each test seeds what it needs through the server's API: cart
 * lines with app/goods/bucket and addresses with app/member/address/save. It then starts from the
 * splash and drives the screens, handing results between screens back by hand with receiveResult.
 * Most checks read the server's answers. Orders are read from its raw state, minus the seeded
 * orders that countSeededOrders counts before each test. row, clickText and withText find views by
 * their text, and nextStarted looks past unrelated screens that were started.
 */
package com.belvavik.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavik.gs.bean.ShoppingCartBean;
import com.belvavik.gs.shoppingcart.PayActivity;
import com.belvavik.gs.shoppingcart.PayResultActivity;
import com.belvavik.gs.shoppingcart.PrePayActivity;
import com.belvavik.gs.user.AddAddressActivity;
import com.belvavik.gs.user.AddressListActivity;
import com.belvavik.gs.user.MyPointsActivity_2;
import com.belvavik.gs.user.OrderListActivity;
import com.belvavik.gs.util.event.WxPayEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.interheart.meiwy.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Cart tab, addresses, confirm order, payment and its result. */
public class CartTest extends AppTestBase {

    /**
     * The default address used by the order tests, written as JSON with unquoted keys and single
     * quotes. isDefault:1 makes it the default, and string replaces turn it into a second,
     * non-default address.
     */
    private static final String ADDRESS = "{memId:1,name:'张三',mobile:'13900000000',province:'北京市',provinceId:'110000',"
            + "city:'北京市',cityId:'110100',region:'朝阳区',regionId:'110105',address:'建国路1号',isDefault:1}";

    /** The badge at start, the cart's lines and totals, plus, minus and choosing one line. */
    @Test
    public void cartTabShowsLinesTotalsAndChangesQuantities() throws Exception {
        storeSeededUser();
        // Two lines: goods 1 with option 11 twice, and goods 4 with option 41 once. The badge
        // counts lines, not pieces, so it shows 2.
        ok(api("app/goods/bucket", "{memId:1,gId:'1',pId:11,count:2}"));
        ok(api("app/goods/bucket", "{memId:1,gId:'4',pId:41,count:1}"));
        MainActivity main = startFromSplash();
        TextView badge = main.findViewById(R.id.tv_cart_red);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));

        // The totals below are 2 x 89 for the first line plus 79 for the second.
        View cart = openCart(main);
        // 2 x 89 + 79, and the 30 points the mask gives
        waitFor(() -> screenText(cart).contains("750g") && screenText(cart).contains("¥257.0 送30积分"));

        tap(row(cart, "每日坚果礼盒").findViewById(R.id.bt_add));
        waitFor(() -> screenText(cart).contains("¥346.0 送30积分"));
        tap(row(cart, "每日坚果礼盒").findViewById(R.id.bt_reduce));
        waitFor(() -> screenText(cart).contains("¥257.0 送30积分"));
        assertEquals(2, line(1).get("count").getAsInt());

        // Unchecking the 79 line leaves 2 x 89 = 178.0 on screen, which is read without waiting.
        // The server stores the choice as isChoose 0, while the badge still counts both lines.
        tap(row(cart, "玻尿酸补水面膜").findViewById(R.id.v_check));
        assertTrue(screenText(cart).contains("¥178.0"));
        waitFor(() -> line(2).get("isChoose").getAsInt() == 0);
        assertEquals("2", badge.getText().toString());
    }

    /** Delete after confirming, nothing chosen, minus at one piece deletes, the empty cart. */
    @Test
    public void cartDeleteNothingChosenAndEmpty() throws Exception {
        storeSeededUser();
        ok(api("app/goods/bucket", "{memId:1,gId:'1',pId:11,count:1}"));
        ok(api("app/goods/bucket", "{memId:1,gId:'2',pId:21,count:1}"));
        MainActivity main = startFromSplash();
        View cart = openCart(main);
        waitFor(() -> screenText(cart).contains("进口车厘子"));

        // Delete asks for confirmation. Tapping the dialog's confirm text removes the line on the
        // server as well, so one line is left.
        tap(row(cart, "每日坚果礼盒").findViewById(R.id.tv_del));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> !screenText(cart).contains("每日坚果礼盒"));
        assertEquals(1, bucketList().size());

        // With its only line unchecked, checkout is refused on the screen. The toast is read
        // without waiting, and no PrePayActivity is among the screens started.
        tap(row(cart, "进口车厘子").findViewById(R.id.v_check));
        tap(cart.findViewById(R.id.txt_buy));
        assertEquals("请选择商品！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(main, PrePayActivity.class));
        waitForRequests();   // the choice is saved and the cart reloaded before the next tap, as at a user's pace

        // Minus on a one-piece line removes the line instead of going to zero. The cart then shows
        // its empty text, and the badge is gone.
        tap(row(cart, "进口车厘子").findViewById(R.id.bt_reduce));
        waitFor(() -> screenText(cart).contains("购物车是空的"));
        assertEquals(0, bucketList().size());
        assertEquals(View.GONE, main.findViewById(R.id.tv_cart_red).getVisibility());
    }

    /**
     * Addresses in choose mode, with the branch "no address": the order can't be confirmed; an address
     * added through the list (city picker included) is chosen and shown.
     */
    @Test
    public void addressAddedAndChosenForTheOrder() throws Exception {
        storeSeededUser();
        ok(api("app/goods/bucket", "{memId:1,gId:'1',pId:11,count:1}"));
        PrePayActivity prePay = checkout(startFromSplash());
        // Lets the confirm screen's address request answer, so the add-address entry is final
        // before the checks.
        waitForRequests();
        assertTrue(screenText(prePay.getWindow().getDecorView()).contains("添加收货地址"));
        // Without an address, confirming shows only a toast, and the server gets no order.
        tap(prePay.findViewById(R.id.btn_confirm));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders().size());

        tap(prePay.findViewById(R.id.tv_add_address));
        // Both intents are kept, because each result is later delivered against the request that
        // started the screen.
        Intent toList = shadowOf(prePay).getNextStartedActivity();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, toList).setup().get();
        waitFor(() -> screenText(list.getWindow().getDecorView()).contains("暂无收货地址"));
        tap(list.findViewById(R.id.tv_right));
        Intent toAdd = shadowOf(list).getNextStartedActivity();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, toAdd).setup().get();
        ((EditText) add.findViewById(R.id.edt_usrname)).setText("张三");
        ((EditText) add.findViewById(R.id.edt_phone)).setText("13900000000");
        ((EditText) add.findViewById(R.id.edt_address)).setText("建国路1号");
        tap(add.findViewById(R.id.txt_city));
        // Confirms the city picker without scrolling, which takes its first entries. The server
        // then stores the new address with region id 110101 and, as the first address, as the
        // default.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("北京市北京市东城区", ((TextView) add.findViewById(R.id.txt_city)).getText().toString());
        tap(add.findViewById(R.id.txt_add));
        waitFor(add::isFinishing);
        JsonObject saved = addresses().get(0).getAsJsonObject();
        assertEquals("110101", saved.get("regionId").getAsString());
        assertEquals(1, saved.get("isDefault").getAsInt());

        // RESULT_OK with no data is enough for the list to reload and mark the new address as
        // chosen.
        shadowOf(list).receiveResult(toAdd, Activity.RESULT_OK, null);
        waitFor(() -> screenText(list.getWindow().getDecorView()).contains("已选"));
        tap(list.findViewById(R.id.btn_commit));
        assertTrue(list.isFinishing());
        // Hands the list's own result code and intent back to the confirm screen.
        shadowOf(prePay).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        String screen = screenText(prePay.getWindow().getDecorView());
        // Name and phone are separated by two spaces. The address line runs province, city,
        // district and street with no separators.
        assertTrue(screen, screen.contains("张三  13900000000") && screen.contains("北京市北京市东城区建国路1号"));
    }

    /** Managing addresses (from the User tab): edit makes another address the default, delete passes the default on. */
    @Test
    public void addressEditedAndDeleted() throws Exception {
        storeSeededUser();
        ok(api("app/member/address/save", ADDRESS));
        // The same address with another name and isDefault 0.
        ok(api("app/member/address/save", ADDRESS.replace("张三", "李四").replace("isDefault:1", "isDefault:0")));
        MainActivity main = startFromSplash();
        tap(main.findViewById(R.id.tab_user));
        // Lets the User tab's own requests finish before the address entry is tapped.
        waitForRequests();
        tap(main.findViewById(R.id.tv_addr));
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View listView = list.getWindow().getDecorView();
        waitFor(() -> screenText(listView).contains("李四"));
        // (?s) lets .* cross the newlines that screenText puts between views, so the pattern
        // checks order: the default address comes first, carrying the default mark.
        assertTrue(screenText(listView).matches("(?s).*张三.*默认.*李四.*"));

        // Tapping a row opens that address in the edit screen, titled as an edit.
        tap(row(listView, "李四"));
        Intent toEdit = shadowOf(list).getNextStartedActivity();
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, toEdit).setup().get();
        assertTrue(screenText(edit.getWindow().getDecorView()).contains("编辑收货地址"));
        ((android.widget.CheckBox) edit.findViewById(R.id.cb_default_box)).setChecked(true);
        tap(edit.findViewById(R.id.txt_add));
        waitFor(edit::isFinishing);
        // the list answers the default first
        assertEquals("李四", addresses().get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, addresses().get(0).getAsJsonObject().get("isDefault").getAsInt());
        assertEquals(0, addresses().get(1).getAsJsonObject().get("isDefault").getAsInt());

        // The list reloads after RESULT_OK and now puts the edited address, the new default,
        // first.
        shadowOf(list).receiveResult(toEdit, Activity.RESULT_OK, null);
        waitFor(() -> screenText(listView).matches("(?s).*李四.*默认.*张三.*"));
        tap(row(listView, "李四"));
        AddAddressActivity del = Robolectric.buildActivity(AddAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Delete in the edit screen asks for confirmation too. Only the other address remains, and
        // it becomes the default.
        tap(del.findViewById(R.id.tv_del));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(del::isFinishing);
        assertEquals(1, addresses().size());
        assertEquals("张三", addresses().get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, addresses().get(0).getAsJsonObject().get("isDefault").getAsInt());
    }

    /** Checkout with the default address creates the unpaid order on the server and opens the payment screen. */
    @Test
    public void confirmOrderCreatesUnpaidOrder() throws Exception {
        PayActivity pay = toPayScreen();
        // Two pieces at 79 give 158.0 and 2 x 30 = 60 points. Status 0 is the unpaid order, and
        // confirming it emptied the cart.
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(158.0, order.get("payAmount").getAsDouble(), 0.001);
        assertEquals(60, order.get("giveJifen").getAsInt());
        assertEquals("北京市北京市朝阳区建国路1号", order.get("receiverAddress").getAsString());
        assertEquals(0, bucketList().size());
        String screen = screenText(pay.getWindow().getDecorView());
        assertTrue(screen, screen.contains("付款金额 ¥158.0") && screen.contains("微信支付") && screen.contains("支付宝支付"));
    }

    /**
     * WeChat (the stand-in) and Alipay (the SDK, which can't pay on the JVM) leave the order
     * unpaid; a success callback for an unpaid order is refused by lancall; once the test itself
     * marks the order paid, the callback leads to the result screen.
     */
    @Test
    public void paymentStaysUnpaidUntilTheOrderIsPaid() throws Exception {
        PayActivity pay = toPayScreen();
        // Kept for markPaid, which finds the order by this number.
        String orderNo = orders().get(0).getAsJsonObject().get("orderNo").getAsString();

        // The first pay tap uses the method the screen starts with, WeChat. It fails, and the
        // order stays at status 0.
        tap(pay.findViewById(R.id.btn_pay));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, orders().get(0).getAsJsonObject().get("status").getAsInt());

        // Clears the earlier failure toast. Otherwise the next wait would be met at once by the
        // first payment's message.
        ShadowToast.reset();
        tap(row(pay.getWindow().getDecorView(), "支付宝支付"));
        tap(pay.findViewById(R.id.btn_pay));
        // the Alipay SDK can't pay on the JVM: whatever it answers is a failure or a cancel
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())
                || "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, orders().get(0).getAsJsonObject().get("status").getAsInt());

        // Posts the success event that a WeChat payment would post. The order is still unpaid, so
        // the screen refuses it and starts no result screen.
        EventBus.getDefault().post(new WxPayEvent(PayActivity.PAY_RESULT_CODE_SUCCESS));
        waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(pay, PayResultActivity.class));

        // Once markPaid has set status 1 in the server's state, the same event finishes the
        // payment screen and starts the result screen.
        markPaid(orderNo);
        EventBus.getDefault().post(new WxPayEvent(PayActivity.PAY_RESULT_CODE_SUCCESS));
        waitFor(pay::isFinishing);
        Intent toResult = nextStarted(pay, PayResultActivity.class);
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, toResult).setup().get();
        assertTrue(screenText(result.getWindow().getDecorView()).contains("支付成功，60积分已到您账户!"));
    }

    /** Confirm order: the user picks an invoice title, then turns the invoice switch off; the order goes without an invoice. */
    @Test
    public void invoiceSwitchedOffIsNotSentWithTheOrder() throws Exception {
        storeSeededUser();
        ok(api("app/goods/bucket", "{memId:1,gId:'4',pId:41,count:1}"));
        ok(api("app/member/address/save", ADDRESS));
        PrePayActivity prePay = checkout(startFromSplash());
        waitFor(() -> screenText(prePay.getWindow().getDecorView()).contains("张三  13900000000"));
        // Lets the confirm screen's remaining requests finish before the invoice switch is
        // touched.
        waitForRequests();
        // The switch is turned on before the title is picked.
        tap(prePay.findViewById(R.id.sw_ticket));
        pickInvoiceTitle(prePay, "北京某某科技有限公司");
        assertEquals("北京某某科技有限公司", ((TextView) prePay.findViewById(R.id.tv_ticket)).getText().toString());

        // Turning the switch off again means the order goes out with invoiceId 0, even though a
        // title was picked.
        tap(prePay.findViewById(R.id.sw_ticket));
        tap(prePay.findViewById(R.id.btn_confirm));
        waitFor(prePay::isFinishing);
        assertEquals(0, orders().get(0).getAsJsonObject().get("invoiceId").getAsInt());
    }

    /** A points-only order (as the goods page's buy-now sends it) is settled with points and goes to the result screen. */
    @Test
    public void pointsOnlyOrderGoesToResult() throws Exception {
        storeSeededUser();
        ok(api("app/member/address/save", ADDRESS));
        MainActivity main = startFromSplash();
        // One piece of the points goods, as set up by pointsPrePay.
        PrePayActivity prePay = pointsPrePay(main, 1);
        assertTrue(screenText(prePay.getWindow().getDecorView()).contains("合计 800积分"));
        tap(prePay.findViewById(R.id.btn_confirm));
        Intent[] toResult = new Intent[1];
        // The array carries the result intent out of the lambda. nextStarted looks past any other
        // screen the confirm screen started.
        waitFor(() -> (toResult[0] = nextStarted(prePay, PayResultActivity.class)) != null);
        JsonObject order = orders().get(0).getAsJsonObject();
        // Status 1 means the points order is settled at once, with 800 points taken.
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(800, order.get("saleJifen").getAsInt());
        // The member's 2000 points drop by 800 to 1200, and the first record shows 800 traded.
        JsonObject points = ok(api("app/member/balanceRecord", "{memberId:1,pi:1,ps:10}")).getAsJsonObject();
        assertEquals(1200, points.get("jifen").getAsInt());
        assertEquals("800", points.getAsJsonArray("list").get(0).getAsJsonObject().get("tradeAmount").getAsString());
        MyPointsActivity_2 records = Robolectric.buildActivity(MyPointsActivity_2.class).setup().get();
        // The points screen lists that record with the order's number.
        waitFor(() -> screenText(records.getWindow().getDecorView()).contains("订单号: " + order.get("orderNo").getAsString()));

        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, toResult[0]).setup().get();
        assertTrue(screenText(result.getWindow().getDecorView()).contains("支付成功!"));
        // The result screen's order-detail entry opens the order list.
        tap(result.findViewById(R.id.tv_order_detail));
        assertEquals(OrderListActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /** More points than the member holds (3 x 800 > 2000) creates no order. */
    @Test
    public void pointsOrderBeyondBalanceIsRefused() throws Exception {
        storeSeededUser();
        ok(api("app/member/address/save", ADDRESS));
        PrePayActivity prePay = pointsPrePay(startFromSplash(), 3);
        // 3 x 800 = 2400 points against a balance of 2000. The toast is read right after the tap,
        // and the server still has no order and 2000 points.
        tap(prePay.findViewById(R.id.btn_confirm));
        assertEquals("您的积分不足支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders().size());
        assertEquals(2000, ok(api("app/member/balanceRecord", "{memberId:1,pi:1,ps:10}")).getAsJsonObject()
                .get("jifen").getAsInt());
    }

    // ------------------------------------------------------------------ helpers

    /** Logged in, two masks in the cart and a default address; checkout and confirm; the payment screen. */
    private PayActivity toPayScreen() throws Exception {
        storeSeededUser();
        // Two pieces at 79, for a total of 158.0 and 60 points.
        ok(api("app/goods/bucket", "{memId:1,gId:'4',pId:41,count:2}"));
        ok(api("app/member/address/save", ADDRESS));
        PrePayActivity prePay = checkout(startFromSplash());
        View screen = prePay.getWindow().getDecorView();
        // Waits for the default address before confirming, since confirming without one is
        // refused.
        waitFor(() -> screenText(screen).contains("张三  13900000000"));
        assertTrue(screenText(screen).contains("合计 ¥158.0"));
        tap(prePay.findViewById(R.id.btn_confirm));
        waitFor(prePay::isFinishing);
        // nextStarted takes the PayActivity intent even if other screens were started first.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, nextStarted(prePay, PayActivity.class)).setup().get();
        // Lets the payment screen's own requests finish before the caller taps.
        waitForRequests();
        return pay;
    }

    /**
     * The cart is the fragment at index 1 in the fragment manager's list, so the tabs' fragments
     * must be listed in that order.
     */
    private static View openCart(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.tab_cart));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().getFragments().get(1).getView();
    }

    /** The Cart tab's checkout with what is chosen; the confirm-order screen it opens. */
    private static PrePayActivity checkout(MainActivity main) throws Exception {
        View cart = openCart(main);
        // Any price in the cart means its lines have loaded, so checkout sends what is on the
        // screen.
        waitFor(() -> screenText(cart).contains("¥"));
        tap(cart.findViewById(R.id.txt_buy));
        return Robolectric.buildActivity(PrePayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The confirm-order screen as the goods page's buy-now opens it for the points goods 6 (800 points, white). */
    private static PrePayActivity pointsPrePay(MainActivity main, int count) throws Exception {
        ShoppingCartBean line = new ShoppingCartBean();
        // The sale type 4 is set both on the line and in the extras. The price 800 is counted in
        // points for this order.
        line.setSaleType(4);
        line.setGoodsId("6");
        line.setAttrId(61);
        line.setGoodsName("不锈钢保温杯 500ml");
        line.setPrice(800);
        line.setBuyGoodsNumber(count);
        ArrayList<ShoppingCartBean> goods = new ArrayList<>();
        goods.add(line);
        Bundle extras = new Bundle();
        extras.putInt(PrePayActivity.SALE_TYPE, 4);
        // startInstance starts the screen from main. The intent it leaves is then built into the
        // screen.
        PrePayActivity.startInstance(main, goods, extras);
        PrePayActivity prePay = Robolectric.buildActivity(PrePayActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        // Waits for the default address to show, then lets the screen's other requests finish.
        waitFor(() -> screenText(prePay.getWindow().getDecorView()).contains("张三"));
        waitForRequests();
        return prePay;
    }

    private static Intent nextStarted(Activity from, Class<?> cls) {
        Intent next;
        // Takes started intents off the queue until one matches. Intents passed over are gone for
        // later calls. Returns null when none is left.
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** The list row (a direct child of a RecyclerView) showing the text. */
    private static View row(View root, String text) {
        // A row is a direct child of a RecyclerView whose text contains the given text. The search
        // is depth first, so the first matching row wins, and it returns null when there is none.
        if (root.getParent() instanceof RecyclerView && screenText(root).contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the visible view whose text is exactly the given one. */
    private static void clickText(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + screenText(root));
        }
        tap(view);
    }

    private static View withText(View root, String text) {
        // A view that is not VISIBLE never matches, and neither do its children.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match must be the whole text. row, by contrast, accepts text contained within a row.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private JsonArray bucketList() throws Exception {
        // The server's cart lines for member 1.
        return ok(api("app/goods/bucketList", "{memId:1}")).getAsJsonArray();
    }

    /**
     * Finds the line by its bId among the server's lines, and fails when it is absent.
     */
    private JsonObject line(int bId) throws Exception {
        for (JsonElement e : bucketList()) {
            if (e.getAsJsonObject().get("bId").getAsInt() == bId) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no cart line " + bId);
    }

    private JsonArray addresses() throws Exception {
        return ok(api("app/member/address/list", "{memId:1}")).getAsJsonArray();
    }

    /** The server's orders (no order API of this area reads them back, so straight from its state). */
    /** The orders created since the server started (the seed's orders come first). */
    private JsonArray orders() throws Exception {
        JsonArray created = new JsonArray();
        JsonArray all = state("orders");
        // Skips the first seededOrders entries, so index 0 is the first order this test created.
        // The elements are the server's own objects, not copies.
        for (int i = seededOrders; i < all.size(); i++) {
            created.add(all.get(i));
        }
        return created;
    }

    private int seededOrders;

    @Before
    public void countSeededOrders() throws Exception {
        seededOrders = state("orders").size();
    }

    /** The test's own call that marks an order paid, as a completed billing payment would. */
    private void markPaid(String orderNo) throws Exception {
        for (JsonElement e : orders()) {
            if (orderNo.equals(e.getAsJsonObject().get("orderNo").getAsString())) {
                // Changes the order object in the server's own state, because orders hands out the
                // server's elements. The next call the server answers therefore sees status 1.
                e.getAsJsonObject().addProperty("status", 1);
            }
        }
    }
}
