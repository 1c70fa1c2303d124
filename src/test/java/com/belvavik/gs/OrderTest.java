/*
 * Drives the order screens reached from the User tab, the after-sale screens and the photo picker
 * under Robolectric against the test server. Order lists are a ViewPager of fragments whose views
 * tab() fetches by pager tag. Text is found by exact match among shown views, so most steps wait
 * for server data to appear before tapping it. Screens started by a tap are built from the queued
 * intent with next, and results the app expects back are handed over with receiveResult. The
 * picker reads images through the Gallery provider and the files putImageInGallery writes, so any
 * test that picks a photo must add one first; api calls check what the server kept.
 */
package com.belvavik.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvavik.gs.goods.AppraiseActivity;
import com.belvavik.gs.shoppingcart.PayActivity;
import com.belvavik.gs.user.MyInvoiceActivity;
import com.belvavik.gs.user.OrderDetailActivity;
import com.belvavik.gs.user.OrderListActivity;
import com.belvavik.gs.user.RefundRecordListActivity;
import com.belvavik.gs.user.apply.ApplyRefundActivity;
import com.belvavik.gs.user.apply.ServiceActivity;
import com.belvavik.gs.user.order.ExpressageActivity;
import com.google.gson.JsonObject;
import com.interheart.meiwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Orders and after-sale and the photo picker, from the user tab on. */
public class OrderTest extends AppTestBase {

    // ------------------------------------------------------------------ order tabs

    @Test
    public void orderTabsShowOrdersAndCancelOrConfirmMovesThem() throws Exception {
        // As the checks below show, the tab positions are 0 all, 1 awaiting payment, 2 awaiting
        // shipping, 3 awaiting receipt and 4 completed.
        OrderListActivity list = openOrders(R.id.tv_all_order);
        waitForText(tab(list, 0), "待付款");
        // Orders are found by the creation time shown in their head row.
        assertTrue(screenText(tab(list, 0)).contains("2018-12-01 10:00:00"));
        waitForText(tab(list, 2), "2018-11-28 09:30:00");
        waitForText(tab(list, 4), "2018-11-20 11:15:00");
        // Before receipt is confirmed, the completed tab must not hold the order still awaiting
        // receipt.
        assertFalse(screenText(tab(list, 4)).contains("2018-11-25 15:00:00"));

        // cancel the unpaid order: it leaves the wait-pay tab and shows as cancelled
        tap(find(tab(list, 1), "取消订单"));
        // Cancelling asks for confirmation in a dialog, and nothing changes until "确定" is tapped.
        tapInDialog("确定");
        waitFor(() -> !screenText(tab(list, 1)).contains("2018-12-01 10:00:00"));
        // In the all tab the order stays, with "已取消" on the line after its time in the screen
        // text.
        waitForText(tab(list, 0), "2018-12-01 10:00:00\n已取消");

        // confirm receipt: the order moves from wait-receive to complete
        tap(find(tab(list, 3), "确认收货"));
        tapInDialog("确定");
        // Waiting on both tabs checks the whole move: the order appears under completed and leaves
        // awaiting receipt.
        waitForText(tab(list, 4), "2018-11-25 15:00:00");
        waitFor(() -> !screenText(tab(list, 3)).contains("2018-11-25 15:00:00"));
    }

    // ------------------------------------------------------------------ order detail

    @Test
    public void orderDetailShowsTheOrderPaysThroughPayActivityAndAsksForInvoice() throws Exception {
        OrderListActivity list = openOrders(R.id.tv_order_wait_pay);
        OrderDetailActivity detail = openDetail(list, 1, "2018-12-01 10:00:00");
        View screen = detail.findViewById(android.R.id.content);
        // The order number appears once the detail has loaded from the server.
        waitForText(screen, "20181201100001");
        assertTrue(screenText(screen).contains("北京市 北京市 朝阳区 建国路88号"));
        assertTrue(screenText(screen).contains("每日坚果礼盒 750g"));

        tap(find(screen, "去支付"));
        // Paying hands the order number and amount to PayActivity; 89.0 is compared with a
        // tolerance of 0.001 because the extra is a double.
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("20181201100001", pay.getStringExtra("orderNo"));
        assertEquals(89.0, pay.getDoubleExtra("payAmount", 0), 0.001);
        // The detail closes itself after starting payment.
        assertTrue(detail.isFinishing());

        // a completed order: ask for an invoice with a chosen title; the button goes once the server has it
        OrderDetailActivity done = openDetail(list, 4, "2018-11-20 11:15:00");
        View doneScreen = done.findViewById(android.R.id.content);
        waitForText(doneScreen, "20181120111500");
        tap(find(doneScreen, "申请开票"));
        // Asking for an invoice starts MyInvoiceActivity to pick a title; Robolectric does not run
        // it, so its answer, invoice id 7, is delivered with receiveResult.
        Intent pick = shadowOf(done).getNextStartedActivity();
        assertEquals(MyInvoiceActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(done).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("invoice_id", 7));
        // After the result the button disappears once the server has the request.
        waitFor(() -> !screenText(doneScreen).contains("申请开票"));
        // Sending the same request directly is refused with this message, which proves the server
        // already holds invoice 7 for this sub-order.
        assertEquals("该订单已申请开票", api("app/order/applyTax", "{\"invoiceId\":7,\"subOrderId\":\"20181120111500\"}")
                .get("msg").getAsString());
    }

    @Test
    public void orderFromTheAllTabOpensWithItsOwnButtons() throws Exception {
        // The same unpaid order is opened from the all tab (position 0) instead of the
        // awaiting-payment tab.
        OrderListActivity list = openOrders(R.id.tv_all_order);
        OrderDetailActivity detail = openDetail(list, 0, "2018-12-01 10:00:00");
        View screen = detail.findViewById(android.R.id.content);
        waitForText(screen, "20181201100001");
        tap(find(screen, "去支付"));
        // Its pay button still goes to PayActivity, so the detail's buttons follow the order, not
        // the tab it came from.
        assertEquals(PayActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** Offline, the user opens an unpaid order, whose detail can't load, and taps 去支付: told the order could not be loaded. */
    @Test
    public void payOnAnUnloadedOrderDetailIsRefused() throws Exception {
        OrderListActivity list = openOrders(R.id.tv_order_wait_pay);
        View tab = tab(list, 1);
        waitForText(tab, "2018-12-01 10:00:00");
        // The list's own requests are finished before the server stops, so only the detail's load
        // meets the stopped server.
        waitForRequests();
        server.stop();
        tap(find(tab, "2018-12-01 10:00:00"));
        OrderDetailActivity detail = next(list, OrderDetailActivity.class);
        // The failed detail load shows "网络连接错误".
        waitFor(() -> "网络连接错误".equals(ShadowToast.getTextOfLatestToast()));

        tap(find(detail.findViewById(android.R.id.content), "去支付"));
        assertEquals("订单信息获取失败", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }

    // ------------------------------------------------------------------ logistics

    @Test
    public void logisticsFollowTheOrder() throws Exception {
        OrderListActivity list = openOrders(R.id.tv_order_receive);
        View tab = tab(list, 3);
        // The tab's orders load asynchronously, so the test waits for the button text before
        // tapping it.
        waitForText(tab, "查看物流");
        tap(find(tab, "查看物流"));
        ExpressageActivity express = next(list, ExpressageActivity.class);
        View screen = express.findViewById(android.R.id.content);
        // The waybill number shows once tracking has loaded; the rest of the text is then read in
        // one snapshot.
        waitForText(screen, "运单号:SF1000000003");
        String text = screenText(screen);
        assertTrue(text.contains("快递公司:顺丰速运"));
        // newest step first: sent, paid, submitted
        int sent = text.indexOf("商家已发货");
        // Each event's index must follow the one before, e.g. 10, 40 and 70 pass; a missing event
        // gives -1 and breaks the chain.
        assertTrue(sent >= 0 && sent < text.indexOf("订单已付款") && text.indexOf("订单已付款") < text.indexOf("您的订单已提交"));
    }

    // ------------------------------------------------------------------ review (+ photo picker multi pick)

    @Test
    public void reviewWithAPhotoMarksTheLineReviewed() throws Exception {
        // The picker needs at least one image, so one is written and registered before the flow
        // starts.
        putImageInGallery("IMG_0001.png", "Camera");
        OrderListActivity list = openOrders(R.id.tv_order_apprsise);
        // The completed order in tab 4 has a line that can still be reviewed.
        OrderDetailActivity detail = openDetail(list, 4, "2018-11-20 11:15:00");
        View screen = detail.findViewById(android.R.id.content);
        waitForText(screen, "评价");
        tap(find(screen, "评价"));
        AppraiseActivity appraise = next(detail, AppraiseActivity.class);

        addPhotoFromAlbum(appraise);
        // After one photo, the form's counter reads "1/5".
        assertTrue(screenText(appraise.findViewById(android.R.id.content)).contains("1/5"));

        tap(appraise.findViewById(R.id.img_4));
        ((EditText) appraise.findViewById(R.id.edt_mark)).setText("锅很好用");
        tap(appraise.findViewById(R.id.txt_add));
        // The form closes once the server accepts the review, with the "提交成功!" toast.
        waitFor(appraise::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());

        // the order's detail now shows the line reviewed (the comment is sent only after the photo's upload),
        // and its 已评价 does not open the review again
        waitForText(screen, "已评价");
        tap(find(screen, "已评价"));
        Intent started = shadowOf(detail).getNextStartedActivity();
        // Any started activity is allowed except another AppraiseActivity.
        assertFalse("the review screen opened again", started != null && AppraiseActivity.class.getName().equals(started.getComponent().getClassName()));
    }

    // ------------------------------------------------------------------ refund request

    @Test
    public void refundRequestWithAPhotoShowsOnTheOrderLine() throws Exception {
        putImageInGallery("IMG_0001.png", "Camera");
        OrderListActivity list = openOrders(R.id.tv_order_wait_send);
        OrderDetailActivity detail = openDetail(list, 2, "2018-11-28 09:30:00");
        View screen = detail.findViewById(android.R.id.content);
        waitForText(screen, "申请退款");
        tap(find(screen, "申请退款"));
        ApplyRefundActivity refund = next(detail, ApplyRefundActivity.class);
        tap(refund.findViewById(R.id.tv_reason));
        // Confirming the reason dialog without moving it keeps its first reason, which shows as
        // "误购".
        tapInDialog("");
        assertEquals("误购", ((TextView) refund.findViewById(R.id.tv_rname)).getText().toString());
        ((EditText) refund.findViewById(R.id.edt_mark)).setText("买多了");
        // The same helper as for reviews picks the gallery's newest image.
        addPhotoFromAlbum(refund);
        tap(refund.findViewById(R.id.txt_add));
        waitFor(refund::isFinishing);
        // Back on the detail, the line shows the refund under review and its refund button is
        // gone.
        waitForText(screen, "退款审核中");
        assertFalse(screenText(screen).contains("申请退款"));

        // the request keeps the photo, which the server serves back
        JsonObject record = api("app/order/refundRecordList", "{\"memberId\":1}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        JsonObject info = api("app/order/refundInfo", "{\"memberId\":1,\"id\":" + record.get("id") + "}")
                .getAsJsonObject("data");
        assertEquals("买多了", info.get("content").getAsString());
        // pics is a comma-separated list; its first entry must be a temp image on the test server
        // that actually serves bytes.
        String pic = info.get("pics").getAsString().split(",")[0];
        assertTrue(pic.startsWith(server.url() + "/consume-img/temp/"));
        assertTrue(get(pic).length > 0);
    }

    // ------------------------------------------------------------------ refund records

    @Test
    public void refundRecordsListTheRequestAndItsDetail() throws Exception {
        storeSeededUser();
        // The refund is created through the API instead of the UI, so this test covers only the
        // list and the detail; a "code" of "0" is the server's success answer.
        JsonObject answer = api("app/order/refundApply", "{\"memberId\":1,\"orderGid\":301,\"resion\":\"质量问题\","
                + "\"content\":\"左耳没有声音\",\"pics\":\"" + server.url() + "/img/r1.png,\"}");
        assertEquals("0", answer.get("code").getAsString());
        // userTab is used rather than openOrders, because the after-sale entry opens
        // RefundRecordListActivity.
        MainActivity main = userTab();
        tap(main.findViewById(R.id.tv_order_aftersale));
        RefundRecordListActivity records = next(main, RefundRecordListActivity.class);
        View screen = records.findViewById(android.R.id.content);
        waitForText(screen, "无线蓝牙耳机");
        assertTrue(screenText(screen).contains("退款审核中"));
        tap(find(screen, "无线蓝牙耳机"));
        ServiceActivity service = next(records, ServiceActivity.class);
        View serviceScreen = service.findViewById(android.R.id.content);
        waitForText(serviceScreen, "左耳没有声音");
        assertTrue(screenText(serviceScreen).contains("退款审核中"));
        ViewGroup pics = service.findViewById(R.id.fl_logo_img);
        // pics ends with a comma, yet fl_logo_img must hold exactly one child for the one image
        // URL.
        assertEquals(1, pics.getChildCount());
    }

    // ------------------------------------------------------------------ branches

    @Test
    public void emptyReviewAndRefundWithoutReasonAreRefused() throws Exception {
        OrderListActivity list = openOrders(R.id.tv_order_apprsise);
        OrderDetailActivity detail = openDetail(list, 4, "2018-11-20 11:15:00");
        View screen = detail.findViewById(android.R.id.content);
        waitForText(screen, "评价");

        // an empty review is stopped by the screen and nothing reaches the server
        tap(find(screen, "评价"));
        AppraiseActivity appraise = next(detail, AppraiseActivity.class);
        tap(appraise.findViewById(R.id.txt_add));
        assertEquals("请填写反馈内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(appraise.isFinishing());
        // The server has its own blank check: a text of one space is refused with "请填写评价内容".
        assertEquals("请填写评价内容", api("app/goods/comment", "{\"memId\":1,\"ordGoodsId\":401,\"content\":\" \"}")
                .get("msg").getAsString());

        // a refund without a reason is refused by the server; the line can still be refunded
        tap(find(screen, "申请退款"));
        ApplyRefundActivity refund = next(detail, ApplyRefundActivity.class);
        ((EditText) refund.findViewById(R.id.edt_mark)).setText("不想要了");
        tap(refund.findViewById(R.id.txt_add));
        waitFor(() -> "请选择退款原因".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refund.isFinishing());
        // The refused request left member 1 with no refund records.
        assertEquals(0, api("app/order/refundRecordList", "{\"memberId\":1}").getAsJsonObject("data")
                .getAsJsonArray("list").size());

        // an unpaid order's goods have no refund; a line is reviewed once
        assertEquals("该商品不能申请退款", api("app/order/refundApply",
                "{\"memberId\":1,\"orderGid\":101,\"resion\":\"误购\",\"content\":\"x\"}").get("msg").getAsString());
        // The first real comment on order goods 401 succeeds, which also shows the empty attempt
        // above stored nothing; the repeat below is refused.
        assertEquals("0", api("app/goods/comment", "{\"memId\":1,\"ordGoodsId\":401,\"content\":\"好\"}")
                .get("code").getAsString());
        assertEquals("该商品已评价", api("app/goods/comment", "{\"memId\":1,\"ordGoodsId\":401,\"content\":\"好\"}")
                .get("msg").getAsString());
    }

    // ------------------------------------------------------------------ photo picker

    @Test
    public void photoPickerPicksOneOrSeveralAndSwitchesAlbums() throws Exception {
        // Two images go into two albums; insertion order sets their age, so the older one sits
        // second in the newest-first grid.
        String older = putImageInGallery("IMG_0001.png", "Camera");
        String newer = putImageInGallery("IMG_0002.jpg", "Screenshots");

        // single: a tap returns that picture's path
        SelectPhotoActivity single = Robolectric.buildActivity(SelectPhotoActivity.class,
                new Intent(context, SelectPhotoActivity.class).putExtra("type", 0)).setup().get();
        // The type 0 picker is single pick; a count of 2 means both gallery rows were loaded.
        GridView grid = single.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 1, 1);
        assertEquals("file://" + older, shadowOf(single).getResultIntent().getStringExtra("drr"));

        // multi with max 1: a second pick is refused, a second tap unpicks; the album popup narrows the grid
        SelectPhotoActivity multi = Robolectric.buildActivity(SelectPhotoActivity.class,
                new Intent(context, SelectPhotoActivity.class).putExtra("type", 1).putExtra("max", 1)).setup().get();
        GridView multiGrid = multi.findViewById(R.id.gridview);
        waitFor(() -> multiGrid.getAdapter() != null && multiGrid.getAdapter().getCount() == 2);
        // Position 0 holds the newer picture, which confirms the grid shows newest first.
        assertEquals("file://" + newer, ((com.belvavik.gs.util.bean.ImageBean) multiGrid.getAdapter().getItem(0)).getPath_file());
        // With max 1: pick 0 (newer), try 1 (refused with the limit toast), then tap 0 again to
        // unpick it, leaving nothing picked.
        multiGrid.performItemClick(null, 0, 0);
        multiGrid.performItemClick(null, 1, 1);
        assertEquals("最多选择1张图片！", ShadowToast.getTextOfLatestToast());
        multiGrid.performItemClick(null, 0, 0);
        tap(multi.findViewById(R.id.tv_title));
        // Tapping the title opens the album list as a PopupWindow, fetched from the application
        // shadow.
        PopupWindow albums = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView folders = albums.getContentView().findViewById(R.id.listView);
        assertEquals(3, folders.getAdapter().getCount());   // 全部图片, Screenshots, Camera
        // Position 2 is the Camera album; choosing it retitles the screen and leaves only the
        // older picture.
        folders.performItemClick(folders.getAdapter().getView(2, null, folders), 2, 2);
        assertEquals("Camera", ((TextView) multi.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, multiGrid.getAdapter().getCount());
        multiGrid.performItemClick(null, 0, 0);
        // btn_right returns the picks as a string list in "drr", here only the older picture's
        // path.
        tap(multi.findViewById(R.id.btn_right));
        List<String> expected = new ArrayList<>();
        expected.add("file://" + older);
        assertEquals(expected, shadowOf(multi).getResultIntent().getStringArrayListExtra("drr"));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs the seeded member in, starts the app, opens the user tab and taps one of its order entries. */
    private OrderListActivity openOrders(int entry) throws Exception {
        storeSeededUser();
        MainActivity main = userTab();
        main.findViewById(entry).performClick();
        return next(main, OrderListActivity.class);
    }

    /**
     * Idling the main looper after the tab tap lets the user tab finish its pending work, so its
     * entries can be found and clicked.
     */
    private static MainActivity userTab() throws Exception {
        MainActivity main = startFromSplash();
        tap(main.findViewById(R.id.tab_user));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /** The view of the order list's tab at that position, after showing it. */
    private static View tab(OrderListActivity list, int position) {
        // Switching without a smooth scroll and then idling creates that page's fragment at once,
        // so the lookup below can find it.
        ViewPager pager = list.findViewById(R.id.viewPager);
        pager.setCurrentItem(position, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages; a page that was never created gives null here.
        return list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position)
                .getView();
    }

    /** Taps an order's head row in a tab and opens the detail it starts. */
    private OrderDetailActivity openDetail(OrderListActivity list, int position, String createTime) throws Exception {
        // The head row is found by the order's creation time, which is shown once the tab's data
        // has loaded.
        View tab = tab(list, position);
        waitForText(tab, createTime);
        tap(find(tab, createTime));
        return next(list, OrderDetailActivity.class);
    }

    private static void waitForText(View view, String text) throws Exception {
        // Polls screenText until it contains text as a substring, so a time inside a longer line
        // also counts.
        waitFor(() -> screenText(view).contains(text));
    }

    /** The first shown TextView with exactly that text. */
    private static TextView find(View view, String text) {
        // Only shown views whose text equals text exactly can match; the search is depth-first, so
        // the first match in child order wins, and null comes back when nothing matches.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the button with that text in the latest dialog; "" taps its confirm view (tv_sure). */
    private static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Searches the dialog's decor view, because dialog content is not part of the activity's
        // views.
        View root = dialog.getWindow().getDecorView();
        tap(text.isEmpty() ? root.findViewById(R.id.tv_sure) : find(root, text));
    }

    /**
     * JUnit makes a new test instance for each test, so the Gallery provider is registered once
     * per test, and that also gives it a fresh row list.
     */
    private boolean galleryReady;

    /** Adds one picture to the review / refund form: the add button, "album" in its popup, the picker's first picture. */
    private static void addPhotoFromAlbum(Activity form) throws Exception {
        // iv_logo opens a popup whose tv_album entry starts the picker.
        tap(form.findViewById(R.id.iv_logo));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is built from the intent the form started, so it gets the form's extras;
        // Robolectric does not deliver its result, so the result is handed back with
        // receiveResult.
        SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, pick).setup().get();
        GridView grid = picker.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // Position 0 is the gallery's newest picture.
        grid.performItemClick(null, 0, 0);
        tap(picker.findViewById(R.id.btn_right));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Puts a picture where the photo picker looks: a file and its MediaStore row. */
    private String putImageInGallery(String name, String album) throws Exception {
        // Storage permissions are granted first, so the picker can read the images.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!galleryReady) {
            // setupContentProvider registers Gallery under the MediaStore authority and runs its
            // onCreate, which resets rows.
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
            galleryReady = true;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), album);
        dir.mkdirs();
        File file = new File(dir, name);
        // A blank 8 by 8 RGB image is enough for the picker; ImageIO writes PNG for ".png" names
        // and JPEG otherwise.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, name.endsWith(".png") ? "png" : "jpg", file);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
        // DATE_MODIFIED is in seconds; adding the row count makes each later picture newer even
        // within the same second, e.g. now+0 and then now+1.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000 + Gallery.rows.size());
        // The insert goes through the content resolver so that it reaches Gallery, which keeps the
        // values as one row.
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    /** The device's image store as the picker reads it: inserted image rows, no thumbnails. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because the picker queries a provider instance Robolectric creates, not this
         * test; onCreate replaces the list each time the provider is registered.
         */
        static List<ContentValues> rows;

        @Override
        public boolean onCreate() {
            rows = new ArrayList<>();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The columns returned are id, file path, album name and date.
            String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED};
            // Any other URI, such as a thumbnail query, gets an empty cursor with the requested
            // columns.
            if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                return new MatrixCursor(projection);
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            // Rows come back last-inserted first whatever sortOrder asks; ids are the index plus
            // 1, e.g. the first inserted row gets id 1.
            for (int i = rows.size() - 1; i >= 0; i--) {   // newest first
                ContentValues row = rows.get(i);
                cursor.addRow(new Object[]{i + 1, row.get(columns[1]), row.get(columns[2]), row.get(columns[3])});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The returned URI ends in the new row count, the same id that query gives the row:
            // the first insert returns .../1.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public String getType(Uri uri) {
            // Every row is an image, whatever the URI.
            return "image/*";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Rows are never deleted or updated; both methods report 0 changes.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Downloads the URL's body through a plain URL stream.
     */
    private static byte[] get(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies in 8 KiB chunks until read returns no bytes, then closes the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
