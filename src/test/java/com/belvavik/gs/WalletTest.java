/*
 * Robolectric tests that drive the wallet screens (bank cards, balance and withdrawals, points,
 * invoice titles, coupons) against the server whose data they read back through api and state.
 * Each test stores the seeded member first. It then reaches a screen from the User tab or builds
 * its activity straight from an Intent. Loads answer asynchronously, so checks wait with waitFor
 * on screen text, toasts or isFinishing before asserting. A move to another screen is followed by
 * reading the next started Intent and building that activity from it, and results are handed back
 * with receiveResult because separately built activities are not linked. Toasts and dialogs are
 * read from Robolectric's latest ones, so each is read right after the tap that makes it.
 */
package com.belvavik.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.bean.ShoppingCartBean;
import com.belvavik.gs.shoppingcart.PrePayActivity;
import com.belvavik.gs.user.AddCardActivity;
import com.belvavik.gs.user.CardMangerActivity;
import com.belvavik.gs.user.CashActivity;
import com.belvavik.gs.user.CashCheckActivity;
import com.belvavik.gs.user.CashResultActivity;
import com.belvavik.gs.user.InvoiceAddActivity;
import com.belvavik.gs.user.MyCouPonFragment;
import com.belvavik.gs.user.MyIntegralActivity;
import com.belvavik.gs.user.MyInvoiceActivity;
import com.belvavik.gs.user.MyPointsActivity_2;
import com.belvavik.gs.user.MyWalletActivity;
import com.belvavik.gs.user.SetWithdrawalActivity;
import com.belvavik.gs.user.UserFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.interheart.meiwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** Bank cards, wallet and withdrawals, points, invoice titles and coupons. */
public class WalletTest extends AppTestBase {

    @Test
    public void userAddsBankCardAndDeletesIt() throws Exception {
        storeSeededUser();
        UserFragment user = userTab();
        tap(user.getView().findViewById(R.id.tv_bank));
        // Tapping tv_bank only starts an Intent. The card list is then built from that same
        // Intent, so it gets whatever extras the User tab put in it.
        Intent toCards = shadowOf(user.getActivity()).getNextStartedActivity();
        assertNotNull(toCards);
        assertEquals(CardMangerActivity.class.getName(), toCards.getComponent().getClassName());
        ActivityController<CardMangerActivity> cards = Robolectric.buildActivity(CardMangerActivity.class, toCards).setup();
        final View list = cards.get().findViewById(R.id.rcy_view);
        // The seeded member's card is expected to show masked down to its last four digits.
        waitFor(() -> screenText(list).contains("**** **** **** 4567"));

        tap(cards.get().findViewById(R.id.tv_right));
        AddCardActivity add = next(cards.get(), AddCardActivity.class);
        ((EditText) add.findViewById(R.id.et_userName)).setText("测试用户");
        tap(add.findViewById(R.id.tv_bankname));
        tap(dialogView(R.id.tv_sure));      // the first bank of bank.json
        ((EditText) add.findViewById(R.id.et_branch)).setText("海淀支行");
        ((EditText) add.findViewById(R.id.et_bankcard)).setText("6228480000001234");
        tap(add.findViewById(R.id.tv_cityname));
        // The city picker is taken as the latest dialog and its 确定 button is found by text. If
        // that text is missing, byText gives null and the tap gets null.
        tap(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        tap(add.findViewById(R.id.txt_add));
        // Waiting for isFinishing covers the asynchronous save, so the success toast is only
        // checked after it.
        waitFor(add::isFinishing);
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());

        cards.pause().resume();                       // back on the card list, which reloads
        // The new card 6228480000001234 shows as its last four digits, with the bank picked as the
        // first entry in the dialog above.
        waitFor(() -> screenText(list).contains("**** **** **** 1234"));
        assertTrue(screenText(list).contains("中国工商银行"));

        // The delete button is taken from the row holding the new card, not the first row, so the
        // seeded 4567 card must survive. dialog_commit_tv then confirms the delete dialog.
        View row = childWith((RecyclerView) list, "**** **** **** 1234");
        tap(row.findViewById(R.id.tv_delete));
        tap(dialogView(R.id.dialog_commit_tv));
        // Checks for 1234 anywhere in the list, so no trace of the deleted card may remain.
        waitFor(() -> !screenText(list).contains("1234"));
        assertTrue(screenText(list).contains("**** **** **** 4567"));
    }

    @Test
    public void addCardRefusesMissingOrShortCardNumber() throws Exception {
        storeSeededUser();
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_userName)).setText("测试用户");
        tap(add.findViewById(R.id.tv_bankname));
        tap(dialogView(R.id.tv_sure));
        ((EditText) add.findViewById(R.id.et_branch)).setText("海淀支行");
        // The first save leaves the card number empty, which must give the hit_card_num prompt.
        tap(add.findViewById(R.id.txt_add));
        assertEquals(add.getString(R.string.hit_card_num), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_bankcard)).setText("6228 4800");
        // Eight digits with a space must be refused as a format error rather than with the
        // empty-number prompt.
        tap(add.findViewById(R.id.txt_add));
        assertEquals("银行卡格式错误", ShadowToast.getTextOfLatestToast());
        // Neither refusal may close the screen.
        assertFalse(add.isFinishing());
    }

    @Test
    public void walletShowsBalanceAndRecords() throws Exception {
        SignInfo signInfo = storeSeededUser();
        // hasTradeCode is set to 1 and saved before the wallet is built, so tv_get_money leads to
        // CashActivity. The next test leaves it unset and gets SetWithdrawalActivity instead.
        signInfo.setHasTradeCode(1);
        signInfo.save();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        final View screen = wallet.findViewById(android.R.id.content);
        // Waiting for the 订单返现 record makes sure records and balance have loaded before tv_balance
        // is read.
        waitFor(() -> screenText(screen).contains("订单返现"));
        assertEquals("100.5", ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
        // Spending records are shown with a minus and the yuan sign, here -¥50.0.
        assertTrue(screenText(screen).contains("-¥50.0"));
        tap(wallet.findViewById(R.id.tv_get_money));
        Intent cash = shadowOf(wallet).getNextStartedActivity();
        assertEquals(CashActivity.class.getName(), cash.getComponent().getClassName());
        // The balance on screen is passed on as the maxMoney double extra, compared within 0.001.
        assertEquals(100.5, cash.getDoubleExtra("maxMoney", 0), 0.001);
    }

    @Test
    public void walletSendsUserWithoutTradeCodeToSetOne() throws Exception {
        storeSeededUser();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        tap(wallet.findViewById(R.id.tv_get_money));
        assertEquals(SetWithdrawalActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawToPickedCardLowersBalanceOnceCodeMatches() throws Exception {
        storeSeededUser();
        // A second card is added straight through the server, so there is a card other than the
        // default to pick.
        api("app/member/addBankCard", "{\"memberId\":1,\"ownBank\":\"中国农业银行\",\"cardNo\":\"6228480000005678\",\"cardHolder\":\"测试用户\"}");
        Intent start = new Intent(context, CashActivity.class).putExtra("maxMoney", 100.5);
        CashActivity cash = Robolectric.buildActivity(CashActivity.class, start).setup().get();
        final TextView bank = cash.findViewById(R.id.tv_bk_name);
        // The withdraw screen first shows the seeded ICBC card, which is waited for before
        // changing card.
        waitFor(() -> "中国工商银行".equals(bank.getText().toString()));

        tap(cash.findViewById(R.id.tv_change_card));
        CardMangerActivity pick = next(cash, CardMangerActivity.class);
        RecyclerView cards = pick.findViewById(R.id.rcy_view);
        waitFor(() -> screenText(cards).contains("5678"));
        // Tapping a row in the picker closes it and sets the bank name on CashActivity at once,
        // with no wait.
        tap(childWith(cards, "5678"));
        assertTrue(pick.isFinishing());
        assertEquals("中国农业银行", bank.getText().toString());

        ((EditText) cash.findViewById(R.id.et_cash)).setText("60");
        // Worked example: 60 entered gives 58.00 received, a fee of 2.00. The same 2.00 shows up
        // with 10.10 further down.
        assertEquals("到账金额: 58.00", ((TextView) cash.findViewById(R.id.tv_get)).getText().toString());
        tap(cash.findViewById(R.id.tv_tx));
        CashCheckActivity check = next(cash, CashCheckActivity.class);
        // The phone 13800000000 showing means the screen has loaded, and by then a code is
        // recorded in cashCodes, as the countdown test asserts.
        waitFor(() -> ((TextView) check.findViewById(R.id.tv_value)).getText().toString().contains("13800000000"));
        ((EditText) check.findViewById(R.id.edt_auth_code)).setText(sentCashCode());
        ((EditText) check.findViewById(R.id.edt_with_pass)).setText("654321");
        // With the sent code and password 654321, the check screen finishes and opens
        // CashResultActivity.
        tap(check.findViewById(R.id.txt_add));
        waitFor(check::isFinishing);
        assertEquals(CashResultActivity.class.getName(),
                shadowOf(check).getNextStartedActivity().getComponent().getClassName());

        // A fresh wallet screen reads the balance back: 100.5 minus the 60 withdrawn gives 40.5.
        // The new record names the picked bank and shows 待打款.
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        final View screen = wallet.findViewById(android.R.id.content);
        waitFor(() -> screenText(screen).contains("提现到中国农业银行"));
        assertEquals("40.5", ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
        assertTrue(screenText(screen).contains("待打款"));
    }

    @Test
    public void cashOverBalanceOrWithWrongCodeIsRefused() throws Exception {
        storeSeededUser();
        Intent start = new Intent(context, CashActivity.class).putExtra("maxMoney", 100.5);
        CashActivity cash = Robolectric.buildActivity(CashActivity.class, start).setup().get();
        EditText amount = cash.findViewById(R.id.et_cash);
        // Typing 500 against a balance of 100.5 is rewritten at once to the balance with two
        // decimals.
        amount.setText("500");
        assertEquals("100.50", amount.getText().toString());       // the screen caps the entry at the balance

        // the server refuses more than the balance, and a code other than the one sent
        Intent over = new Intent(context, CashCheckActivity.class).putExtra("cash", "500").putExtra("bankId", "1")
                .putExtra("bankName", "中国工商银行").putExtra("bankAcount", "6222020200004567");
        // The check screen is built directly with cash 500, past the cap above, so the server's
        // own balance check is what refuses it.
        CashCheckActivity check = Robolectric.buildActivity(CashCheckActivity.class, over).setup().get();
        waitFor(() -> ((TextView) check.findViewById(R.id.tv_value)).getText().toString().contains("13800000000"));
        ((EditText) check.findViewById(R.id.edt_auth_code)).setText(sentCashCode());
        ((EditText) check.findViewById(R.id.edt_with_pass)).setText("654321");
        tap(check.findViewById(R.id.txt_add));
        // The refusal arrives asynchronously, so the toast is waited for rather than asserted.
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) check.findViewById(R.id.edt_auth_code)).setText("000000".equals(sentCashCode()) ? "111111" : "000000");
        // The code typed before this tap always differs from the sent one: 111111 if the sent code
        // is 000000, else 000000.
        tap(check.findViewById(R.id.txt_add));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After both refusals the screen stays open and has started no result screen.
        assertFalse(check.isFinishing());
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    /** With a balance of 10.1, tapping 全部提现 fills in the whole balance and its fee and received amount. */
    @Test
    public void withdrawAllFillsInABalanceWithCents() throws Exception {
        storeSeededUser();
        // maxMoney 10.1 has one decimal, so the filled-in text must show the padding to two,
        // 10.10.
        Intent start = new Intent(context, CashActivity.class).putExtra("maxMoney", 10.1);
        CashActivity cash = Robolectric.buildActivity(CashActivity.class, start).setup().get();
        tap(cash.findViewById(R.id.tv_all_tx));
        assertEquals("10.10", ((EditText) cash.findViewById(R.id.et_cash)).getText().toString());
        // 8.10 is 10.10 less the same 2.00 fee seen when 60 gave 58.00.
        assertEquals("到账金额: 8.10", ((TextView) cash.findViewById(R.id.tv_get)).getText().toString());
    }

    /** Once the code's countdown has run out, tapping 获取验证码 again sends the member a new code. */
    @Test
    public void codeCanBeRequestedAgainAfterTheCountdown() throws Exception {
        storeSeededUser();
        Intent start = new Intent(context, CashCheckActivity.class).putExtra("cash", "60").putExtra("bankId", "1")
                .putExtra("bankName", "中国工商银行").putExtra("bankAcount", "6222020200004567");
        CashCheckActivity check = Robolectric.buildActivity(CashCheckActivity.class, start).setup().get();
        waitFor(() -> ((TextView) check.findViewById(R.id.tv_value)).getText().toString().contains("13800000000"));
        // Opening the check screen sends one code by itself, so exactly one entry exists before
        // any resend.
        assertEquals(1, state("cashCodes").size());
        // Idling the main looper for 121 seconds of virtual time runs the countdown out.
        // tv_auth_code must then read the auth_code string again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        TextView resend = check.findViewById(R.id.tv_auth_code);
        assertEquals(check.getString(R.string.auth_code), resend.getText().toString());
        tap(resend);
        // The resend adds a second entry, which sentCashCode would then return as the latest.
        waitFor(() -> state("cashCodes").size() == 2);
    }

    @Test
    public void pointsRecordsShowWhatAnOrderEarned() throws Exception {
        storeSeededUser();
        UserFragment user = userTab();
        tap(user.getView().findViewById(R.id.tv_score));
        MyIntegralActivity points = next(user.getActivity(), MyIntegralActivity.class);
        final View screen = points.findViewById(android.R.id.content);
        // The record names the order DD20261208001 that earned it, and tv_jifen holds the total
        // with its unit.
        waitFor(() -> screenText(screen).contains("订单DD20261208001赠送积分"));
        assertTrue(screenText(screen).contains("+1900积分"));
        assertEquals("2000积分", ((TextView) points.findViewById(R.id.tv_jifen)).getText().toString());
    }

    @Test
    public void pointsListShowsTotalShareAndRecords() throws Exception {
        storeSeededUser();
        MyPointsActivity_2 points = Robolectric.buildActivity(MyPointsActivity_2.class).setup().get();
        final View screen = points.findViewById(android.R.id.content);
        waitFor(() -> screenText(screen).contains("注册赠送积分"));
        assertEquals("2000", ((TextView) points.findViewById(R.id.tv_integral_all_value)).getText().toString());
        // The share is expected with two decimals and a percent sign.
        assertEquals("100.00%", ((TextView) points.findViewById(R.id.tv_integral_use_value)).getText().toString());
        assertTrue(screenText(screen).contains("+1900"));
        tap(points.findViewById(R.id.tv_buy));
        // tv_buy is expected to give only the up_tip toast.
        assertEquals(points.getString(R.string.up_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userAddsInvoiceTitleAndPicksItWhileConfirmingOrder() throws Exception {
        storeSeededUser();
        UserFragment user = userTab();
        tap(user.getView().findViewById(R.id.tv_quan));
        MyInvoiceActivity invoices = next(user.getActivity(), MyInvoiceActivity.class);
        final View screen = invoices.findViewById(android.R.id.content);
        waitFor(() -> screenText(screen).contains("北京某某科技有限公司"));

        tap(invoices.findViewById(R.id.btn_add));
        Intent addIntent = shadowOf(invoices).getNextStartedActivity();
        // The add screen is built from the Intent the list started, so that same Intent can carry
        // its result back later.
        InvoiceAddActivity add = Robolectric.buildActivity(InvoiceAddActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.edt_title)).setText("张三");
        ((EditText) add.findViewById(R.id.edt_code)).setText("13900000000");
        // A personal title with a phone number in edt_code, which the list later shows as
        // 手机号：13900000000.
        tap(add.findViewById(R.id.btn_save));
        waitFor(add::isFinishing);
        // The result is delivered to the list by hand as RESULT_OK, and the list is expected to
        // reload and show 张三.
        shadowOf(invoices).receiveResult(addIntent, Activity.RESULT_OK, null);
        waitFor(() -> screenText(screen).contains("张三"));
        assertTrue(screenText(screen).contains("手机号：13900000000"));
        // outside select mode a title opens for editing, loaded from the server
        tap(childWith((RecyclerView) invoices.findViewById(R.id.rcy_view), "北京某某科技有限公司"));
        InvoiceAddActivity edit = next(invoices, InvoiceAddActivity.class);
        // Waiting for rb_company to be checked shows the company title's details have loaded
        // before its tax number is read.
        waitFor(() -> ((RadioButton) edit.findViewById(R.id.rb_company)).isChecked());
        assertEquals("91110105MA00000000", ((EditText) edit.findViewById(R.id.edt_code)).getText().toString());

        // confirming an order: the invoice entry opens the titles in select mode
        ShoppingCartBean line = new ShoppingCartBean();
        // One cart line is enough for PrePayActivity, which takes the goods as the chooseGoods
        // ArrayList extra.
        line.setGoodsName("有机大米 5kg");
        line.setPrice(59.9);
        line.setBuyGoodsNumber(1);
        ArrayList<ShoppingCartBean> goods = new ArrayList<>();
        goods.add(line);
        PrePayActivity prePay = Robolectric.buildActivity(PrePayActivity.class,
                new Intent(context, PrePayActivity.class).putExtra("chooseGoods", goods)).setup().get();
        tap(prePay.findViewById(R.id.sw_ticket));
        // sw_ticket opens the titles in select mode. pickInvoiceTitle picks 张三 there and returns
        // that screen, which must have finished.
        assertTrue(pickInvoiceTitle(prePay, "张三").isFinishing());
        assertEquals("张三", ((TextView) prePay.findViewById(R.id.tv_ticket)).getText().toString());
        // The server now holds two titles: the seeded company and 张三.
        assertEquals(2, api("app/member/invoice/list", "{\"memberId\":1}").getAsJsonArray("data").size());
    }

    @Test
    public void userDeletesAnInvoiceTitleFromItsEditScreen() throws Exception {
        storeSeededUser();
        UserFragment user = userTab();
        tap(user.getView().findViewById(R.id.tv_quan));
        MyInvoiceActivity invoices = next(user.getActivity(), MyInvoiceActivity.class);
        final View screen = invoices.findViewById(android.R.id.content);
        waitFor(() -> screenText(screen).contains("北京某某科技有限公司"));
        tap(childWith((RecyclerView) invoices.findViewById(R.id.rcy_view), "北京某某科技有限公司"));
        Intent editIntent = shadowOf(invoices).getNextStartedActivity();
        InvoiceAddActivity edit = Robolectric.buildActivity(InvoiceAddActivity.class, editIntent).setup().get();
        waitFor(() -> ((RadioButton) edit.findViewById(R.id.rb_company)).isChecked());
        // The delete button is found by its text 删除 under the edit screen's content view.
        tap(byText(edit.findViewById(android.R.id.content), "删除"));
        waitFor(edit::isFinishing);
        // The edit screen's own result code is passed back, whatever it set, and the list is
        // expected to reload without the title.
        shadowOf(invoices).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        waitFor(() -> !screenText(screen).contains("北京某某科技有限公司"));
    }

    @Test
    public void couponsAreListedByUseState() throws Exception {
        storeSeededUser();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyCouPonFragment coupons = MyCouPonFragment.newInstance("0");
        // commitNow runs the transaction at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, coupons).commitNow();
        final RecyclerView list = coupons.getView().findViewById(R.id.rcy_view);
        // State "0" is expected to list two coupons, one of them 满400元使用 全平台通用.
        waitFor(() -> rowCount(list) == 2);
        assertTrue(screenText(list).contains("满400元使用 全平台通用"));
    }

    // ------------------------------------------------------------------ helpers

    /** Starts the app with the stored user and taps the User tab. */
    private UserFragment userTab() throws Exception {
        MainActivity main = startFromSplash();
        // Drains every Intent the start-up started, so after a tap getNextStartedActivity gives
        // only what that tap started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start itself started
        }
        tap(main.findViewById(R.id.tab_user));
        // Idling lets the tab switch and its fragment transaction run before the fragments are
        // searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first UserFragment among the attached fragments is returned. With none, the test
        // fails with an AssertionError.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return (UserFragment) f;
            }
        }
        throw new AssertionError("no user tab");
    }

    private static View dialogView(int id) {
        // Only the latest dialog is searched. If no dialog was shown, getLatestDialog gives null
        // and this throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView().findViewById(id);
    }

    private static View byText(View root, String text) {
        // A depth-first search in child order, root first, that returns the first TextView whose
        // whole text equals the given text, or null. Buttons match too, since they are TextViews.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The last withdrawal code the server "sent by SMS" to the seeded member, as the user reads it on the phone. */
    private String sentCashCode() throws Exception {
        JsonArray codes = state("cashCodes");
        // The last entry is the newest code, so after a resend the new one is read. With no code
        // recorded yet, get(-1) throws.
        JsonElement last = codes.get(codes.size() - 1);
        return last.getAsJsonObject().get("code").getAsString();
    }
}
