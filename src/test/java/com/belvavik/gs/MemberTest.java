/*
 * Drives the User tab's screens under Robolectric against the test server and checks both what
 * each screen shows and what the server keeps afterwards. Most tests log the seeded member in,
 * start from the splash screen, tap an entry on the User tab and build the activity from the
 * intent that tap queued. Screens the tab does not reach are built directly, after the member is
 * stored. Server-side effects are read back with state, and rowsOf narrows them to one member, so
 * each assertion ties a UI action to the record it produced.
 */
package com.belvavik.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.belvavik.gs.user.CollectionActivity;
import com.belvavik.gs.user.FeedBackActivity;
import com.belvavik.gs.user.FollowShopListActivity;
import com.belvavik.gs.user.HelpCenterActivity;
import com.belvavik.gs.user.MyAchieveActivity;
import com.belvavik.gs.user.MyPartnerActivity;
import com.belvavik.gs.user.MyQrActivity;
import com.belvavik.gs.user.OpenAcountActivity;
import com.belvavik.gs.user.SetActivity;
import com.belvavik.gs.user.ShareFirendsActivity;
import com.belvavik.gs.user.TradeRecordActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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

/** The user's favourites, followed shops, feedback, help centre, achievements and the other user screens. */
public class MemberTest extends AppTestBase {

    // ------------------------------------------------------------------ favourites

    @Test
    public void favouritesFromUserTabShowGoodsAndOpenOne() throws Exception {
        // The intent comes from tapping the favourites entry on the User tab, so this also proves
        // the tab routes to CollectionActivity; open builds the screen from that intent.
        CollectionActivity coll = open(CollectionActivity.class, openFromUserTab(R.id.tv_coll));
        RecyclerView list = coll.findViewById(R.id.rcy_view);
        // the seeded favourites of member 1, with the goods' current prices / points
        waitFor(() -> screenText(list).contains("烟台红富士苹果 5斤"));
        String text = screenText(list);
        // Each good's name is checked with a price in yuan or a points value, so a row that lost
        // its price or points fails; the screen text is passed as the failure message.
        assertTrue(text, text.contains("¥39.9") && text.contains("玻尿酸补水面膜 10片") && text.contains("30积分")
                && text.contains("不锈钢保温杯 500ml") && text.contains("800积分"));
        assertEquals("我的收藏", ((TextView) coll.findViewById(R.id.common_title_text)).getText().toString());

        // Under Robolectric a tap only queues the intent, so the test reads the next started
        // activity instead of a live screen; goodsId is a String extra, "3" for this good.
        tap(childWith(list, "烟台红富士苹果 5斤"));
        Intent next = shadowOf(coll).getNextStartedActivity();
        assertEquals(GoodsHotDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("goodsId"));
    }

    @Test
    public void removingAFavouriteReloadsTheList() throws Exception {
        CollectionActivity coll = open(CollectionActivity.class, openFromUserTab(R.id.tv_coll));
        RecyclerView list = coll.findViewById(R.id.rcy_view);
        waitFor(() -> screenText(list).contains("玻尿酸补水面膜 10片"));

        // The img_coll heart in that row removes the favourite; waiting for the name to vanish
        // proves the list was reloaded.
        tap(childWith(list, "玻尿酸补水面膜 10片").findViewById(R.id.img_coll));
        waitFor(() -> !screenText(list).contains("玻尿酸补水面膜 10片"));
        assertTrue(screenText(list).contains("烟台红富士苹果 5斤"));
        // Three goods were shown and one was removed, so exactly two collects records must remain
        // for member 1.
        assertEquals(2, rowsOf("collects", 1));
    }

    // ------------------------------------------------------------------ followed shops

    @Test
    public void followedShopsFromUserTab() throws Exception {
        FollowShopListActivity shops = open(FollowShopListActivity.class, openFromUserTab(R.id.tv_store));
        RecyclerView list = shops.findViewById(R.id.rcy_view);
        // one row per shop the member follows (the adapter shows fixed text in each row)
        waitFor(() -> rowCount(list) > 0);
        // The row count is matched against member 1's cares records, then pinned to 2 so that an
        // empty list on both sides cannot pass.
        assertEquals(rowsOf("cares", 1), rowCount(list));
        assertEquals(2, rowCount(list));
        // With rows present, the empty-state layout must be GONE.
        assertEquals(View.GONE, shops.findViewById(R.id.rl_empty).getVisibility());
    }

    // ------------------------------------------------------------------ feedback

    @Test
    public void feedbackFromSettingsIsKeptByServer() throws Exception {
        // openFeedback already waits for the server's suggestion types, so the type rows exist
        // before one is tapped.
        FeedBackActivity feedback = openFeedback();
        RecyclerView types = feedback.findViewById(R.id.rcy_view);
        tap(childWith(types, "商品问题").findViewById(R.id.suggest_type_title));
        ((EditText) feedback.findViewById(R.id.edt_mark)).setText("苹果有磕碰");
        tap(feedback.findViewById(R.id.txt_add));

        waitFor(feedback::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        // Picking "商品问题" must be stored as sugType 2, and memId 1 is the seeded member; get(0)
        // expects this to be the only feedback stored in the test.
        JsonObject kept = state("feedbacks").get(0).getAsJsonObject();
        assertEquals(1, kept.get("memId").getAsInt());
        assertEquals(2, kept.get("sugType").getAsInt());
        assertEquals("苹果有磕碰", kept.get("content").getAsString());
    }

    @Test
    public void feedbackNeedsTypeAndText() throws Exception {
        FeedBackActivity feedback = openFeedback();
        View submit = feedback.findViewById(R.id.txt_add);
        // nothing chosen, nothing typed: both messages, nothing sent
        tap(submit);
        // One tap with nothing filled in raises both toasts; showedToast looks at every toast
        // since the last reset, so both can be checked.
        assertTrue(ShadowToast.showedToast("请选择意见类型！"));
        assertTrue(ShadowToast.showedToast("请填写反馈内容！"));

        // a type but an empty text: the app's message
        ShadowToast.reset();
        tap(childWith(feedback.findViewById(R.id.rcy_view), "功能建议").findViewById(R.id.suggest_type_title));
        tap(submit);
        assertEquals("请填写反馈内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("请选择意见类型！"));

        // only blanks pass the app's check; the server refuses them and the screen stays
        ((EditText) feedback.findViewById(R.id.edt_mark)).setText("   ");
        tap(submit);
        // The server's message lacks the full-width "！" of the app's own, so waiting for this
        // exact text proves the request reached the server and was refused there.
        waitFor(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        // Nothing was stored, so the blank text did not get through as feedback.
        assertEquals(0, state("feedbacks").size());
    }

    // ------------------------------------------------------------------ help centre

    @Test
    public void helpCentreListsEntriesAndOpensOne() throws Exception {
        HelpCenterActivity help = open(HelpCenterActivity.class, openFromUserTab(R.id.tv_help));
        RecyclerView list = help.findViewById(R.id.rcy_view);
        waitFor(() -> screenText(list).contains("如何申请退款"));
        assertTrue(screenText(list).contains("如何下单购买") && screenText(list).contains("积分怎么获得和使用"));

        tap(childWith(list, "积分怎么获得和使用"));
        // Only the queued intent is checked; the title extra must be the tapped entry's own text,
        // so a mix-up between rows would show here.
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(WebContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("积分怎么获得和使用", next.getStringExtra("title"));
        assertEquals(WebContentActivity.TYPE_HELP, next.getStringExtra("type"));
        assertEquals("2", next.getStringExtra("id"));
    }

    // ------------------------------------------------------------------ achievements

    @Test
    public void achievementsFromUserTab() throws Exception {
        MyAchieveActivity achieve = open(MyAchieveActivity.class, openFromUserTab(R.id.tv_team));
        TextView amount = achieve.findViewById(R.id.tv_achieve_value);
        TextView people = achieve.findViewById(R.id.tv_person_value);
        // The values arrive asynchronously, so the test waits for the amount before matching
        // formats.
        waitFor(() -> amount.getText().length() > 0);
        // The amount must be "￥" then digits with an optional decimal part, e.g. "￥128" or
        // "￥128.50" pass and "128" fails; the head count must be plain digits.
        assertTrue(amount.getText().toString(), amount.getText().toString().matches("￥\\d+(\\.\\d+)?"));
        assertTrue(people.getText().toString().matches("\\d+"));
    }

    // ------------------------------------------------------------------ unreached screens, started directly

    @Test
    public void myQrShowsTheShareUrlAsQrCode() throws Exception {
        // the member as the User tab's profile refresh keeps it (UserFragment.loadDataOKWithCode)
        String shareUrl = server.url() + "/page/test.html";
        // The member is stored with a nickname, area code and share URL before MyQrActivity is
        // built; the share URL points at the test server.
        SignInfo user = storeSeededUser();
        user.setNickname("测试用户");
        user.setAdCode("110105");
        user.setShareAdUrl(shareUrl);
        user.save();
        MyQrActivity qr = Robolectric.buildActivity(MyQrActivity.class).setup().get();
        // The name is shown with the prefix "我是", and the area code is shown as stored.
        assertEquals("我是测试用户", ((TextView) qr.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("110105", ((TextView) qr.findViewById(R.id.tv_code)).getText().toString());
        // The QR image is decoded back from the ImageView's bitmap, so the test checks what the
        // code holds rather than its pixels.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_myqr)).getDrawable()).getBitmap();
        assertEquals(shareUrl, decodeQr(code));

        // long press: "识别二维码" opens the share page
        qr.findViewById(R.id.iv_myqr).performLongClick();
        // The long press shows a dialog, and its tv_camera entry is the one that opens the page.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_camera));
        Intent next = shadowOf(qr).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shareUrl, next.getStringExtra("url"));
    }

    @Test
    public void shareFriendsCarouselShrinksThePageLeaving() throws Exception {
        ShareFirendsActivity share = Robolectric.buildActivity(ShareFirendsActivity.class).setup().get();
        RecyclerView pager = share.findViewById(R.id.rcy_pager);
        // Waits until the pager has laid out at least one page before scrolling it.
        waitFor(() -> pager.getChildCount() > 0);
        assertEquals(3, pager.getAdapter().getItemCount());
        View first = pager.getChildAt(0);
        // Scrolling half a page moves the first page partly out; its scale must fall below 1 but
        // not under 0.96, e.g. 0.98 passes and 0.95 fails.
        pager.scrollBy(first.getWidth() / 2, 0);
        assertTrue("scale " + first.getScaleX(), first.getScaleX() < 1f && first.getScaleX() >= 0.96f);
    }

    @Test
    public void partnerApplicationIsKeptByServer() throws Exception {
        // The member must be stored first, because the request is checked as member 1's.
        storeSeededUser();
        MyPartnerActivity partner = Robolectric.buildActivity(MyPartnerActivity.class).setup().get();
        tap(partner.findViewById(R.id.btn_confirm));
        waitFor(partner::isFinishing);
        assertEquals("您加入合伙人计划的意愿已成功提交；我们会在3个工作日内与您联系！", ShadowToast.getTextOfLatestToast());
        // Exactly one partnerApplies record for member 1, so a double submit would fail.
        assertEquals(1, rowsOf("partnerApplies", 1));
    }

    @Test
    public void openAccountSendsNameAndIdCard() throws Exception {
        storeSeededUser();
        OpenAcountActivity open = Robolectric.buildActivity(OpenAcountActivity.class).setup().get();
        ((EditText) open.findViewById(R.id.edt_usrname)).setText("张三");
        ((EditText) open.findViewById(R.id.edt_idcard)).setText("11010519491231002X");
        tap(open.findViewById(R.id.txt_add));
        // The test waits on the server's stored records rather than on the screen.
        waitFor(() -> state("accountApplies").size() > 0);
        JsonObject kept = state("accountApplies").get(0).getAsJsonObject();
        assertEquals(1, kept.get("memId").getAsInt());
        assertEquals("张三", kept.get("name").getAsString());
        assertEquals("11010519491231002X", kept.get("idCard").getAsString());
    }

    @Test
    public void openAccountChecksNameAndIdCard() throws Exception {
        storeSeededUser();
        OpenAcountActivity open = Robolectric.buildActivity(OpenAcountActivity.class).setup().get();
        View submit = open.findViewById(R.id.txt_add);
        // The checks run in order: empty name, then empty id card, then an invalid one; each tap
        // shows only the first failing check's message.
        tap(submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) open.findViewById(R.id.edt_usrname)).setText("张三");
        tap(submit);
        assertEquals("输入身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) open.findViewById(R.id.edt_idcard)).setText("110105194912310021"); // wrong check digit
        tap(submit);
        assertEquals(open.getString(R.string.idcard_wrong), ShadowToast.getTextOfLatestToast());
        // None of the three refused taps reached the server.
        assertEquals(0, state("accountApplies").size());
    }

    @Test
    public void tradeRecordsReplaceThePlaceholderRows() throws Exception {
        TradeRecordActivity trade = Robolectric.buildActivity(TradeRecordActivity.class).setup().get();
        RecyclerView list = trade.findViewById(R.id.rcy_view);
        // the screen starts with 5 placeholder rows; the server's page replaces them
        waitFor(() -> rowCount(list) != 5);
        // The row count must equal the server's tradeRecords size, pinned to 3 so that it differs
        // from the five placeholders.
        assertEquals(state("tradeRecords").size(), rowCount(list));
        assertEquals(3, rowCount(list));
    }

    // ------------------------------------------------------------------ helpers

    /** Starts the app logged in, opens the User tab and taps the view; returns the intent it started. */
    private static Intent openFromUserTab(int viewId) throws Exception {
        storeSeededUser();
        MainActivity main = startFromSplash();
        // Starting from the splash screen queues intents of its own; draining them here makes the
        // intent read after the tap the one the tapped view started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own intents
        }
        tap(main.findViewById(R.id.tab_user));
        // viewId must be an entry on the User tab that starts an activity, or assertNotNull fails.
        tap(main.findViewById(viewId));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** User tab -> settings -> feedback, with the server's feedback types shown. */
    private static FeedBackActivity openFeedback() throws Exception {
        // Settings is reached from the User tab's img_set, and feedback from tv_feedback inside
        // it.
        SetActivity set = open(SetActivity.class, openFromUserTab(R.id.img_set));
        tap(set.findViewById(R.id.tv_feedback));
        FeedBackActivity feedback = open(FeedBackActivity.class, shadowOf(set).getNextStartedActivity());
        RecyclerView types = feedback.findViewById(R.id.rcy_view);
        // Waiting for both the first and the last type ("功能建议" and "其他") means the server's whole
        // list is shown before callers tap a type.
        waitFor(() -> screenText(types).contains("功能建议") && screenText(types).contains("其他"));
        return feedback;
    }

    /**
     * Counts the elements under key whose memId equals memId, e.g. two collects of member 1 and
     * one of member 2 give 2 for member 1; each element must be a JSON object with a memId field,
     * or the loop throws.
     */
    private int rowsOf(String key, int memId) throws Exception {
        int n = 0;
        for (JsonElement e : state(key)) {
            if (e.getAsJsonObject().get("memId").getAsInt() == memId) {
                n++;
            }
        }
        return n;
    }

    private static String decodeQr(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // getPixels with stride w copies the bitmap row by row into ARGB ints, the form
        // RGBLuminanceSource takes.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // PURE_BARCODE tells ZXing the image holds only the code, unrotated and without noise,
        // which fits a bitmap drawn by the app; HybridBinarizer turns luminance into black and
        // white.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
