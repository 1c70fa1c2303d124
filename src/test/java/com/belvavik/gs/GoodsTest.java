/*
 * Drives the goods detail screen end to end against the test shop server: favourites, the spec
 * dialog for cart and buy-now, group-buy joins, the open-groups list, comments with the photo
 * pager, and the share dialog. Each test starts the app from the splash screen and builds
 * GoodsHotDetailsActivity from the intent that MainActivity recorded. It waits for the server's
 * answer to be bound, taps views, and then checks the screen text, the next started intent via
 * Robolectric shadows and, at times, the server's own data through api(). openFromHome, openGoods
 * and openDetails produce the detail screen. openSpecDialog and prePayLine read the spec dialog
 * and the bundle handed to PrePayActivity.
 */
package com.belvavik.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavik.gs.bean.ShoppingCartBean;
import com.belvavik.gs.goods.AppraiseListActivity;
import com.belvavik.gs.goods.GoodsAppraiseFragment;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.belvavik.gs.home.WaitAssembleListActivity;
import com.belvavik.gs.share.ShareDialog;
import com.belvavik.gs.shoppingcart.PrePayActivity;
import com.belvavik.gs.user.LoginActivity;
import com.belvavik.gs.widget.dialog.GoodsSelectDialog;
import com.google.gson.JsonArray;
import com.interheart.meiwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Goods details, comments, open groups, image viewer and share, from the Home tab on. */
public class GoodsTest extends AppTestBase {

    /** A goods item opened as the Home rows open it shows the server's details; favouriting it holds on reopening, and so does un-favouriting. */
    @Test
    public void detailsAndFavouriteHoldOnReopen() throws Exception {
        storeSeededUser();
        GoodsHotDetailsActivity detail = openGoods("8", "纯棉四件套");
        // screenText gathers the visible text of the tree, so the contains checks can find the
        // spec, price, sales and points lines.
        String screen = screenText(detail.getWindow().getDecorView());
        assertTrue(screen, screen.contains("可选规格: 灰色 / 蓝色"));
        assertTrue(screen, screen.contains("¥199.0"));
        assertTrue(screen, screen.contains("销量15"));
        assertTrue(screen, screen.contains("送100积分"));
        // similar goods of the same sale type
        assertTrue(screen, screen.contains("玻尿酸补水面膜"));
        ImageView collect = detail.findViewById(R.id.iv_collect);
        // drawableRes compares the resource id the drawable was created from, not its pixels.
        assertEquals(R.drawable.icon_un_collect_black, drawableRes(collect));

        tap(collect);
        // The favourite request is answered asynchronously, so the icon is polled until it
        // switches.
        waitFor(() -> drawableRes(collect) == R.drawable.collect_ed);
        // Reopening with the same intent builds a new activity, so its icon can only reflect what
        // the server now returns.
        GoodsHotDetailsActivity again = openDetails(detail.getIntent(), "纯棉四件套");
        ImageView collectAgain = again.findViewById(R.id.iv_collect);
        assertEquals(R.drawable.collect_ed, drawableRes(collectAgain));

        tap(collectAgain);
        waitFor(() -> drawableRes(collectAgain) == R.drawable.icon_un_collect_black);
        GoodsHotDetailsActivity third = openDetails(detail.getIntent(), "纯棉四件套");
        assertEquals(R.drawable.icon_un_collect_black, drawableRes(third.findViewById(R.id.iv_collect)));
        // Reads the server directly; isCollect 0 shows the un-favourite reached the server and was
        // not only an icon change.
        assertEquals(0, api("app/goods/details", "{\"gId\":\"8\",\"memId\":\"1\"}")
                .getAsJsonObject("data").get("isCollect").getAsInt());
    }

    /** A spec chosen in the dialog goes into the server's cart; the badge takes the server's count; the cart button opens the cart tab. */
    @Test
    public void chosenSpecGoesIntoServersCart() throws Exception {
        storeSeededUser();
        GoodsHotDetailsActivity detail = openGoods("8", "纯棉四件套");
        TextView badge = detail.findViewById(R.id.tv_cart_count);
        // The seeded member's cart starts empty, so the badge reads "0".
        assertEquals("0", badge.getText().toString());
        Dialog dialog = openSpecDialog(detail, R.id.tv_add_cart);
        assertEquals("加入购物车", ((TextView) dialog.findViewById(R.id.tv_comfirm)).getText().toString());
        assertEquals("¥199.0", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        // Choosing the second spec switches the dialog to that spec's price, from 199.0 to 298.5.
        clickRow(dialog.findViewById(R.id.rcy_goods_model), "蓝色");
        assertEquals("¥298.5", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        // 蓝色 has one left: the quantity stays at 1
        tap(dialog.findViewById(R.id.bt_add));
        assertEquals("库存不足", lastToast());
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tx_num)).getText().toString());
        tap(dialog.findViewById(R.id.tv_comfirm));
        // The badge only changes after the add-to-cart request is answered, hence the wait.
        waitFor(() -> badge.getText().toString().equals("1"));
        assertEquals("已添加到购物车", lastToast());
        assertFalse(dialog.isShowing());
        // The cart holds one line for goods 8 with spec 82, the one chosen above; buy-now without
        // a choice takes 81 instead.
        JsonArray cart = api("app/goods/bucketList", "{\"memId\":1}").getAsJsonArray("data");
        assertEquals(1, cart.size());
        assertEquals("8", cart.get(0).getAsJsonObject().get("gId").getAsString());
        assertEquals(82, cart.get(0).getAsJsonObject().get("pId").getAsInt());
        assertEquals(1, cart.get(0).getAsJsonObject().get("count").getAsInt());

        tap(detail.findViewById(R.id.ll_shopping_cart));
        // getNextStartedActivity hands back the next recorded intent and removes it. Index 2 is
        // the third of MainActivity's tabs, which is the cart in the tab order home, classify,
        // cart, user.
        Intent cartTab = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), cartTab.getComponent().getClassName());
        assertEquals(2, cartTab.getIntExtra("mainIndex", -1));
    }

    /** Buy now without choosing a spec takes the first spec, with the chosen quantity, to PrePayActivity. */
    @Test
    public void buyNowStartsPrePayWithFirstSpec() throws Exception {
        storeSeededUser();
        GoodsHotDetailsActivity detail = openGoods("8", "纯棉四件套");
        Dialog dialog = openSpecDialog(detail, R.id.tv_goods_buy);
        assertEquals("开始购买", ((TextView) dialog.findViewById(R.id.tv_comfirm)).getText().toString());
        // One tap on the plus button raises the quantity from 1 to 2, which appears below as
        // getBuyGoodsNumber 2.
        tap(dialog.findViewById(R.id.bt_add));
        tap(dialog.findViewById(R.id.tv_comfirm));
        // Buy-now passes sale type 5 and no group id; an absent group id reads as -1.
        ShoppingCartBean line = prePayLine(shadowOf(detail).getNextStartedActivity(), 5, -1);
        assertEquals(81, line.getAttrId());
        assertEquals("灰色", line.getAttrName());
        assertEquals(2, line.getBuyGoodsNumber());
        assertEquals(199.0, line.getPrice(), 0.001);
        assertEquals("8", line.getGoodsId());
    }

    /** Logged out, the details show, and favourite, add to cart and buy now each go to LoginActivity. */
    @Test
    public void loggedOutActionsGoToLogin() throws Exception {
        // No member is stored here, so the app treats the user as logged out.
        GoodsHotDetailsActivity detail = openGoods("8", "纯棉四件套");
        assertEquals(R.drawable.icon_un_collect_black, drawableRes(detail.findViewById(R.id.iv_collect)));
        for (int button : new int[]{R.id.iv_collect, R.id.tv_add_cart, R.id.tv_goods_buy}) {
            tap(detail.findViewById(button));
            // Each of the three buttons records a LoginActivity start instead of running its
            // action.
            Intent next = shadowOf(detail).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
        // None of the taps left the spec dialog open.
        assertFalse(ShadowDialog.getLatestDialog() instanceof GoodsSelectDialog);
    }

    /** Joining a group: a group row of the page joins that group; buy alone is sale type 0 at the original price; starting a group has no group id. */
    @Test
    public void groupGoodsJoinBuyAloneAndStartGroup() throws Exception {
        storeSeededUser();
        GoodsHotDetailsActivity detail = openFromHome("麦饭石不粘炒锅");
        String screen = screenText(detail.getWindow().getDecorView());
        assertTrue(screen, screen.contains("拼团价: 99.0"));
        assertTrue(screen, screen.contains("小林  正在拼团") && screen.contains("阿梅  正在拼团"));
        // the page shows two of the three open groups
        assertFalse(screen, screen.contains("老周"));
        // The origin-price bar is hidden for this group item; the buy-alone button used below is
        // found under ll_join_team.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_buy_origin).getVisibility());

        // findText returns the leader-name TextView, and its parent is the group row whose join
        // button is tapped.
        TextView row = findText(detail.findViewById(R.id.rcy_view), "阿梅");
        tap(((View) row.getParent()).findViewById(R.id.tv_join_team));
        // Joining a listed group uses sale type 2 and that row's group id 702. The spec 72 and
        // price 148.5 come from the group, not from the page's 99.0 group price.
        ShoppingCartBean join = prePayLine(shadowOf(detail).getNextStartedActivity(), 2, 702);
        assertEquals(72, join.getAttrId());
        assertEquals(148.5, join.getPrice(), 0.001);

        // The View overload searches only under ll_join_team. That matters because group rows
        // reuse the id tv_join_team, and a search from the decor view could hit a row first.
        Dialog alone = openSpecDialog(detail.findViewById(R.id.ll_join_team), R.id.tv_buy_origin);
        assertEquals("原价购买", ((TextView) alone.findViewById(R.id.tv_comfirm)).getText().toString());
        tap(alone.findViewById(R.id.tv_comfirm));
        // Buying alone passes sale type 0, no group id and the original price 129.0.
        assertEquals(129.0, prePayLine(shadowOf(detail).getNextStartedActivity(), 0, -1).getPrice(), 0.001);

        Dialog start = openSpecDialog(detail.findViewById(R.id.ll_join_team), R.id.tv_join_team);
        assertEquals("我要开团", ((TextView) start.findViewById(R.id.tv_comfirm)).getText().toString());
        tap(start.findViewById(R.id.tv_comfirm));
        // Starting a group passes sale type 2, no group id and the page's group price 99.0.
        assertEquals(99.0, prePayLine(shadowOf(detail).getNextStartedActivity(), 2, -1).getPrice(), 0.001);
    }

    /** A group-buy order costs what the confirm screen showed: the spec's group price and the goods' freight. */
    @Test
    public void groupOrderCostsTheSpecsGroupPriceWithFreight() throws Exception {
        storeSeededUser();
        // Saves a default address for member 1 first, so PrePayActivity has one to load and show.
        api("app/member/address/save", "{memId:1,name:'张三',mobile:'13900000000',province:'北京市',provinceId:'110000',"
                + "city:'北京市',cityId:'110100',region:'朝阳区',regionId:'110105',address:'建国路1号',isDefault:1}");
        GoodsHotDetailsActivity detail = openFromHome("麦饭石不粘炒锅");
        tap(((View) findText(detail.findViewById(R.id.rcy_view), "阿梅").getParent()).findViewById(R.id.tv_join_team));
        PrePayActivity prePay = Robolectric.buildActivity(PrePayActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        View screen = prePay.getWindow().getDecorView();
        // The address name appearing signals that the confirm screen's requests have been
        // answered.
        waitFor(() -> screenText(screen).contains("张三"));
        assertEquals("¥12.0", ((TextView) prePay.findViewById(R.id.tv_all_postage)).getText().toString());
        // 148.5 for the spec's group price plus 12.0 freight gives the 160.5 total.
        assertTrue(screenText(screen).contains("合计 ¥160.5"));
        tap(prePay.findViewById(R.id.btn_confirm));
        // Confirming places the order; the screen finishes and records the next activity with the
        // amount.
        waitFor(prePay::isFinishing);
        // The amount handed on equals the total that the screen showed.
        assertEquals(160.5, shadowOf(prePay).getNextStartedActivity().getDoubleExtra("payAmount", 0), 0.001);
    }

    /** "More" lists all open groups; the one picked comes back as its position and is joined through PrePayActivity. */
    @Test
    public void waitAssembleListReturnsPickedGroup() throws Exception {
        storeSeededUser();
        GoodsHotDetailsActivity detail = openFromHome("麦饭石不粘炒锅");
        // This tap records the list intent, which is later answered through receiveResult.
        tap(detail.findViewById(R.id.tv_more_pting));
        Intent request = shadowOf(detail).getNextStartedActivity();
        assertEquals(WaitAssembleListActivity.class.getName(), request.getComponent().getClassName());
        WaitAssembleListActivity list = Robolectric.buildActivity(WaitAssembleListActivity.class, request).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcy_view);
        waitFor(() -> findText(rows, "小林") != null);
        String screen = screenText(rows);
        assertTrue(screen, screen.contains("小林  正在拼团") && screen.contains("还差2人成团"));
        // the third group is below the first two (after the list's hidden header row)
        rows.scrollToPosition(3);
        waitFor(() -> findText(rows, "老周") != null);
        tap(((View) findText(rows, "老周").getParent()).findViewById(R.id.tv_join_team));
        // Joining from the list finishes it with RESULT_OK. The position is 0-based over the
        // groups, so the third group returns 2.
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(2, result.getIntExtra("position", -1));

        // Feeding the result back makes the detail screen start PrePayActivity for group 703, with
        // its spec 71 at 99.0.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, result);
        ShoppingCartBean line = prePayLine(shadowOf(detail).getNextStartedActivity(), 2, 703);
        assertEquals(71, line.getAttrId());
        assertEquals(99.0, line.getPrice(), 0.001);
    }

    /** The comment tab previews the server's comments, newest first; the full list opens, and a photo opens the pager at that photo. */
    @Test
    public void commentsListAndPhotoPager() throws Exception {
        // No login is stored; the comment tab loads without one.
        GoodsHotDetailsActivity detail = openGoods("8", "纯棉四件套");
        GoodsAppraiseFragment tab = null;
        // Keeps the last GoodsAppraiseFragment among the activity's fragments.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsAppraiseFragment) {
                tab = (GoodsAppraiseFragment) f;
            }
        }
        View tabView = tab.getView();
        waitFor(() -> screenText(tabView).contains("面料很舒服"));
        String preview = screenText(tabView);
        // Comparing the positions of the three texts checks the order, newest first.
        assertTrue(preview, preview.indexOf("性价比高") < preview.indexOf("颜色和图片一样")
                && preview.indexOf("颜色和图片一样") < preview.indexOf("面料很舒服"));

        tap(tabView.findViewById(R.id.tv_appr));
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(AppraiseListActivity.class.getName(), open.getComponent().getClassName());
        // The full list is opened for the same goods id.
        assertEquals("8", open.getStringExtra("goodsId"));
        AppraiseListActivity all = Robolectric.buildActivity(AppraiseListActivity.class, open).setup().get();
        RecyclerView rows = all.findViewById(R.id.rcy_view);
        waitFor(() -> findText(rows, "面料很舒服") != null);
        assertTrue(screenText(rows).contains("小林") && screenText(rows).contains("大伟") && screenText(rows).contains("阿梅"));
        String shown = screenText(all.getWindow().getDecorView());
        // Checks the list's title is shown and that another screen's text sharing this layout is
        // not.
        assertTrue(shown, shown.contains("评价列表") && !shown.contains("提现"));

        View comment = findText(rows, "面料很舒服");
        // Climbs from the text to the row, which is the view directly under the RecyclerView.
        while (comment.getParent() != rows) {
            comment = (View) comment.getParent();
        }
        ViewGroup photos = comment.findViewById(R.id.fl_logo_img);
        assertEquals(2, photos.getChildCount());
        ((com.superrecycleview.superlibrary.recycleview.SuperRecyclerView) rows).refresh();   // a pull-down
        // After the pull-down the rows are bound again, so the comment is found anew. It must
        // still hold two photos, not a doubled set.
        waitForRequests();
        comment = findText(rows, "面料很舒服");
        while (comment.getParent() != rows) {
            comment = (View) comment.getParent();
        }
        photos = comment.findViewById(R.id.fl_logo_img);
        assertEquals(2, photos.getChildCount());
        // Tapping the second photo should open the pager at index 1.
        tap(photos.getChildAt(1).findViewById(R.id.iv_img));
        Intent pager = shadowOf(all).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, pager).setup().get();
        ViewPager images = viewer.findViewById(R.id.view_pager);
        TextView title = viewer.findViewById(R.id.common_title_text);
        assertEquals(2, images.getAdapter().getCount());
        assertEquals(1, images.getCurrentItem());
        assertEquals("评价图片(2/2)", title.getText().toString());
        // The images extra carries Uris in display order; the second one ends with that comment's
        // second picture path.
        assertTrue(((Uri) pager.getParcelableArrayListExtra("images").get(1)).toString().endsWith("/img/comment1-2.png"));
        images.setCurrentItem(0);
        // The title follows the pager: moving to item 0 shows (1/2).
        assertEquals("评价图片(1/2)", title.getText().toString());
    }

    /** The share button opens the share dialog; without WeChat it says so and stays; with WeChat the share goes through and the dialog closes. */
    @Test
    public void shareDialogSharesThroughInstalledClient() throws Exception {
        GoodsHotDetailsActivity detail = openGoods("8", "纯棉四件套");
        tap(detail.findViewById(R.id.iv_share));
        // ShareDialog is added as a fragment tagged with the activity's simple name. Fragment
        // transactions commit later, hence the wait.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("GoodsHotDetailsActivity") != null);
        ShareDialog share = (ShareDialog) detail.getSupportFragmentManager().findFragmentByTag("GoodsHotDetailsActivity");
        RecyclerView targets = share.getView().findViewById(R.id.rcy_view);
        // The share targets load after the dialog shows, so the test waits for a row before
        // tapping.
        waitFor(() -> findText(targets, "朋友圈") != null);
        clickRow(targets, "微信");
        // With no client installed, a toast says so and the dialog stays added.
        assertEquals("该客户端尚未安装", lastToast());
        assertTrue(share.isAdded());

        // Registers a package under that name with the shadow package manager, so the same tap now
        // shares, toasts success and dismisses the dialog.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(detail.getPackageManager()).installPackage(wechat);
        clickRow(targets, "微信");
        waitFor(() -> "分享成功".equals(lastToast()));
        assertFalse(share.isAdded());
    }

    // ------------------------------------------------------------------ steps

    /** Starts the app, taps the goods item of the Home tab's group-buy section, returns the detail screen showing the server's details. */
    private GoodsHotDetailsActivity openFromHome(String name) throws Exception {
        MainActivity main = startFromSplash();
        // The first fragment of MainActivity is taken to be the Home tab's HomeFragment.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        final RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        waitFor(() -> findText(list, name) != null);
        View item = findText(list, name);
        // Climbs from the name text to the first ancestor with a click listener, which is the
        // item's tappable container.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        tap(item);
        return openDetails(shadowOf(main).getNextStartedActivity(), name);
    }

    /**
     * Starts the app and opens a goods item the way the Home tab's goods rows do (HomeJifenGoodsAdapter:
     * GoodsHotDetailsActivity.startInstance with the goods id).
     */
    private GoodsHotDetailsActivity openGoods(String id, String name) throws Exception {
        MainActivity main = startFromSplash();
        // Under Robolectric, startInstance only records the intent on main, and openDetails builds
        // the screen from it.
        GoodsHotDetailsActivity.startInstance(main, id);
        return openDetails(shadowOf(main).getNextStartedActivity(), name);
    }

    /** Builds the detail screen from its intent and waits for the server's answer. */
    private static GoodsHotDetailsActivity openDetails(Intent intent, String name) throws Exception {
        // Fails early if the intent targets any other screen.
        assertEquals(GoodsHotDetailsActivity.class.getName(), intent.getComponent().getClassName());
        final GoodsHotDetailsActivity detail = Robolectric.buildActivity(GoodsHotDetailsActivity.class, intent).setup().get();
        final TextView title = detail.findViewById(R.id.tv_goods_title);
        // The title begins with the name only once the details response is bound.
        waitFor(() -> title.getText().toString().startsWith(name));
        return detail;
    }

    /** The first visible TextView under root whose text contains the given text, or null. */
    private static TextView findText(View root, String text) {
        // Views that are GONE or INVISIBLE are skipped with their subtree. The search is depth
        // first in child order, which is what "first" means here.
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
    private static void clickRow(RecyclerView list, String text) {
        View v = findText(list, text);
        assertNotNull("no row " + text, v);
        // Climbs to the view directly under the list, which is the row, and taps the whole row.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** Opens the spec dialog with the given button and returns it. */
    private static Dialog openSpecDialog(Activity detail, int button) throws Exception {
        return openSpecDialog(detail.getWindow().getDecorView(), button);
    }

    /** Opens the spec dialog with the button under that view and returns it. */
    private static Dialog openSpecDialog(View detail, int button) throws Exception {
        tap(detail.findViewById(button));
        // The most recently created dialog is taken to be the one this tap opened. The test then
        // waits until its spec rows are bound.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        waitFor(() -> ((RecyclerView) dialog.findViewById(R.id.rcy_goods_model)).getChildCount() > 0);
        return dialog;
    }

    /** Checks the intent starts PrePayActivity with the bundle the detail screen builds, and returns its one goods line. */
    private static ShoppingCartBean prePayLine(Intent intent, int saleType, int groupId) {
        assertEquals(PrePayActivity.class.getName(), intent.getComponent().getClassName());
        Bundle extras = intent.getBundleExtra("extras");
        // The default -9 makes a missing sale_type fail every expected value. A missing group_id
        // reads -1, so an expected -1 means no group.
        assertEquals(saleType, extras.getInt("sale_type", -9));
        assertEquals(groupId, extras.getInt("group_id", -1));
        ArrayList<ShoppingCartBean> goods = intent.getParcelableArrayListExtra("chooseGoods");
        // The bundle always carries exactly one goods line in these flows.
        assertEquals(1, goods.size());
        return goods.get(0);
    }

    private static int drawableRes(ImageView view) {
        // The shadow reports the resource id the drawable was inflated from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
