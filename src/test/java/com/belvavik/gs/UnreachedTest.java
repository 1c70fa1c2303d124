/*
 * Starts app screens and fragments one at a time under Robolectric against the test server. Each
 * test checks what the screen shows, which activity it starts next and which toast it leaves.
 * Activities are built directly from intents carrying the extras their screens read. Fragments go
 * through host into a bare FragmentActivity, inside a TouchRecorder that keeps the children's last
 * request to stop the parent intercepting touches. The tests share the latest toast, the member
 * stored by storeSeededUser and the server, which one test stops before its fragment asks.
 */
package com.belvavik.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvavik.gs.bean.goods.CustomPosterShareBean;
import com.belvavik.gs.goods.CustomPosterActivity;
import com.belvavik.gs.goods.GoodsBasicInfoFragment;
import com.belvavik.gs.goods.GoodsDetailsActivity;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.belvavik.gs.goods.RushGoodsFragment;
import com.belvavik.gs.home.HotListActivity;
import com.belvavik.gs.home.PartGoodListActivity;
import com.belvavik.gs.home.PartnerActivity;
import com.belvavik.gs.user.apply.ApplyListActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.interheart.meiwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

/** The screens and fragments nothing in the app starts (inventory section 4), each started directly. */
public class UnreachedTest extends AppTestBase {

    /** A plain support FragmentActivity showing the fragment in a container that records its children's touch requests. */
    private static TouchRecorder host(Fragment fragment) {
        // setup() takes the host to resumed, so the fragment is added to a live activity and runs
        // its own lifecycle right away.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TouchRecorder container = new TouchRecorder(activity);
        // The container needs an id because the transaction adds the fragment by container id, and
        // a new view has none.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        // commitNow applies the transaction synchronously, so the fragment's views exist before
        // the looper is idled.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        // Idling the main looper runs work that was posted during the fragment's creation, so its
        // views are settled when the container is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return container;
    }

    /**
     * A FrameLayout that keeps the last disallow-intercept request coming up from a child.
     */
    static class TouchRecorder extends FrameLayout {
        /**
         * Null until a child asks for the first time, then only the latest value, so a test sees
         * just the last request made during its gesture.
         */
        Boolean disallowed;

        TouchRecorder(Context context) {
            super(context);
        }

        @Override
        public void requestDisallowInterceptTouchEvent(boolean disallow) {
            disallowed = disallow;
            // The request is still passed on, so it travels up the view tree as usual.
            super.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /** The hot list shows the server's hotList goods, and a row opens that goods' detail screen. */
    @Test
    public void hotListShowsServerGoodsAndOpensOne() throws Exception {
        HotListActivity hot = Robolectric.buildActivity(HotListActivity.class).setup().get();
        RecyclerView list = hot.findViewById(R.id.rcy_view);
        // The adapter is null and the list empty until the hot-list answer arrives, so both are
        // waited on before rows are counted.
        waitFor(() -> list.getAdapter() != null && rowCount(list) > 0);
        // app/home/hotList answers the points goods (saleType 4): ids 6, 9, 12
        assertEquals(3, rowCount(list));
        assertTrue(screenText(list).contains("快充数据线 1m"));
        clickRow(list, "快充数据线 1m");
        Intent next = shadowOf(hot).getNextStartedActivity();
        assertEquals(GoodsHotDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The goods id is passed as a String extra, so it is compared with "9" and not with the
        // number 9.
        assertEquals("9", next.getStringExtra("goodsId"));
    }

    /** "成为店长" loads its article and "加入" opens the gift-pack list, which asks the server for it (no member sent). */
    @Test
    public void partnerOpensGiftPackList() throws Exception {
        PartnerActivity partner = Robolectric.buildActivity(PartnerActivity.class).setup().get();
        assertTrue(screenText(partner.getWindow().getDecorView()).contains("成为店长"));
        // Tapping the join control starts the next screen at once, so the next started activity
        // can be read straight after.
        tap(partner.findViewById(R.id.txt_add));
        Intent next = shadowOf(partner).getNextStartedActivity();
        assertEquals(PartGoodListActivity.class.getName(), next.getComponent().getClassName());
        // The next screen is built from the recorded intent, so it gets exactly the extras that
        // the partner screen put in.
        PartGoodListActivity list = Robolectric.buildActivity(PartGoodListActivity.class, next).setup().get();
        assertTrue(screenText(list.getWindow().getDecorView()).contains("购买店长大礼包"));
        // MyCollectPresenter sends no member, so the server refuses the list
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Besides the server's refusal, the other error text must not have been shown, so the
        // refusal is not treated as a failed page load.
        assertFalse(ShadowToast.showedToast("页面数据异常"));
    }

    /** The old detail screen shows the goods from app/goods/details; its add-to-cart sends no member and is refused. */
    @Test
    public void oldDetailScreenShowsGoods() throws Exception {
        // A member is stored, yet the add-to-cart call sends none, which is why it still ends in
        // the refusal toast.
        storeSeededUser();
        GoodsDetailsActivity detail = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent(context, GoodsDetailsActivity.class).putExtra("goodsId", "12")).setup().get();
        TextView title = detail.findViewById(R.id.tv_goods_title);
        // The title stays empty until app/goods/details answers, so its length marks the moment
        // the goods has been shown.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("静音加湿器 4L", title.getText().toString());
        // The price line joins the cash part and the points part, here 0.0 and 1500, into one
        // string.
        assertEquals("¥0.0+1500积分", ((TextView) detail.findViewById(R.id.tv_goods_price)).getText().toString());
        assertEquals("包邮", ((TextView) detail.findViewById(R.id.tv_express_info)).getText().toString());
        // one spec, so the tap sends it straight to app/goods/bucket
        tap(detail.findViewById(R.id.tv_add_cart));
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The poster carries a QR code of the share address and "保存图片" writes the poster as a picture. */
    @Test
    public void posterShowsQrCodeAndSavesImage() throws Exception {
        storeSeededUser();
        // The bean is built by hand because the screen reads all its data from the single "extras"
        // extra.
        CustomPosterShareBean bean = new CustomPosterShareBean();
        bean.setGoodsTitle("进口车厘子 2斤装");
        // A price of 99 has to appear with two decimals as ￥99.00, which checks the screen's
        // formatting.
        bean.setGoodsPrice(99);
        // The share address includes the live server's url, so the decoded QR text can be compared
        // exactly.
        bean.setShareUrl(server.url() + "/share/goods/2");
        CustomPosterActivity poster = Robolectric.buildActivity(CustomPosterActivity.class,
                new Intent(context, CustomPosterActivity.class).putExtra("extras", bean)).setup().get();
        assertEquals("￥99.00", ((TextView) poster.findViewById(R.id.tv_price)).getText().toString());
        // The QR image must be held as a BitmapDrawable; any other drawable would make this cast
        // throw.
        Bitmap qr = ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // The pixels are copied row by row with a stride of one width, in the form that
        // RGBLuminanceSource reads.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // PURE_BARCODE tells the reader that the image holds only the code, so no search for it in
        // a larger picture is needed.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals(server.url() + "/share/goods/2", read);

        tap(poster.findViewById(R.id.tv_save));
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("保存成功 "));
        // The text after the prefix is taken as the saved file's path, and a non-empty file there
        // proves the poster was written.
        assertTrue(new File(toast.substring("保存成功 ".length())).length() > 0);
    }

    /** The basic-info page scrolls its info itself and hands an upward drag at its bottom to its parent (the next page). */
    @Test
    public void basicInfoHandsUpwardDragAtBottomToParent() {
        TouchRecorder parent = host(GoodsBasicInfoFragment.newInstance());
        // the fragment's views are filled from outside: a long description makes the page scroll
        StringBuilder text = new StringBuilder();
        // Eighty lines make the text taller than the scroll view, so the page has room to scroll.
        for (int i = 0; i < 80; i++) {
            text.append("商品详情第").append(i).append("行\n");
        }
        ((TextView) parent.findViewById(R.id.picture_text_tv)).setText(text);
        // Idling lets the new text be laid out before the drag starts.
        shadowOf(Looper.getMainLooper()).idle();
        ScrollView scroll = parent.findViewById(R.id.basic_info_scroll);
        // Moving from y=300 to y=297 is an upward drag while the page is at its top with content
        // below, so the page keeps the gesture and asks the parent not to intercept.
        drag(scroll, 300, 297);
        assertEquals(Boolean.TRUE, parent.disallowed);
        // ScrollView clamps scrollTo to its range, so an oversized offset lands exactly at the
        // bottom.
        scroll.scrollTo(0, 100000);
        // The same upward drag at the bottom leaves the page nothing to scroll, so it releases the
        // gesture and the recorded value turns false.
        drag(scroll, 300, 297);
        assertEquals(Boolean.FALSE, parent.disallowed);
    }

    /** A finger down and its first small move (below the touch slop, before the scroll view drags itself). */
    private static void drag(View view, float fromY, float toY) {
        // Both events share one down time, as events of a single gesture must, and the move
        // follows 10 ms later.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
    }

    /** The seckill fragment's request goes out through RushGoodsPresenter; when it fails the fragment shows the message and its empty view. */
    @Test
    public void rushGoodsFragmentShowsFailedRequest() throws Exception {
        // The server is stopped before the fragment exists, so its first request fails.
        server.stop();
        TouchRecorder parent = host(RushGoodsFragment.newInstance("10:00"));
        // The loading view is hidden only once the request has ended, here with a failure.
        waitFor(() -> parent.findViewById(R.id.fr_loading).getVisibility() == View.GONE);
        assertEquals("网络连接错误", ShadowToast.getTextOfLatestToast());
        // After the failure the empty view is shown instead of a list.
        assertEquals(View.VISIBLE, parent.findViewById(R.id.rl_empty).getVisibility());
    }

    /** The apply list asks for the wallet list, and shows no "提现" (its layout hides it, as the comments list shares it). */
    @Test
    public void applyListAsksTheWalletList() throws Exception {
        storeSeededUser();
        ApplyListActivity apply = Robolectric.buildActivity(ApplyListActivity.class).setup().get();
        String shown = screenText(apply.getWindow().getDecorView());
        // The screen text is passed as the failure message, so a failed check prints what was
        // actually shown.
        assertTrue(shown, shown.contains("退款/售后") && !shown.contains("提现"));
        // the loading dialog goes when the wallet list answers
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // No toast at all is expected, meaning the wallet answer was taken without an error
        // message.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
