package com.belvavik.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.user.ChangLoginPswdActivity;
import com.belvavik.gs.user.ChangTradePswdActivity;
import com.belvavik.gs.user.ForgetPassActivity;
import com.belvavik.gs.user.LoginActivity;
import com.belvavik.gs.user.RegisActivity;
import com.belvavik.gs.user.SetActivity;
import com.belvavik.gs.user.SetWithdrawalActivity;
import com.belvavik.gs.user.UserFragment;
import com.belvavik.gs.user.UserInfoActivity;
import com.belvavik.gs.util.Util;
import com.google.gson.JsonObject;
import com.interheart.meiwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/** The User tab and the member's account: login, register, forgotten password, profile, settings, passwords. */
public class AccountTest extends AppTestBase {

    private static final String PHONE = "13800000000";

    /** Logged out, every entry leads to login; logged in, the tab shows the member from the server and opens its screens. */
    @Test
    public void userTabShowsMemberFromServerAndOpensItsScreens() throws Exception {
        MainActivity main = startFromSplash();
        UserFragment tab = userTab(main);
        assertEquals("去登录", text(tab.getView(), R.id.tv_username));
        tap(tab.getView().findViewById(R.id.tv_coll));
        next(main, LoginActivity.class);

        storeSeededUser();
        main = startFromSplash();
        final UserFragment tab2 = userTab(main);
        waitFor(() -> text(tab2.getView(), R.id.tv_username).equals("测试用户"));
        assertEquals("2000", text(tab2.getView(), R.id.tv_score_num));   // the member's points
        // the badges answer: the member has one seeded order waiting for payment
        waitFor(() -> tab2.getView().findViewById(R.id.tv_unpay).getVisibility() == View.VISIBLE
                && text(tab2.getView(), R.id.tv_unpay).equals("1"));
        // the first banner is shown as the advert (showing it makes the picture tappable)
        waitFor(() -> tab2.getView().findViewById(R.id.sdv_adv).hasOnClickListeners());
        tap(tab2.getView().findViewById(R.id.img_set));
        next(main, SetActivity.class);
        tap(tab2.getView().findViewById(R.id.sdv_pic));
        next(main, UserInfoActivity.class);
    }

    /** A member who never entered an id card opens the User tab and sees the name and points from the server. */
    @Test
    public void userTabShowsMemberWithoutIdCard() throws Exception {
        state("members").get(0).getAsJsonObject().remove("idCard");
        storeSeededUser();
        final UserFragment tab = userTab(startFromSplash());
        waitFor(() -> text(tab.getView(), R.id.tv_username).equals("测试用户"));
        assertEquals("2000", text(tab.getView(), R.id.tv_score_num));
        assertNull(Util.getCurrentUser().getIdCard());
    }

    /** Logging in stores the member and remembers the phone for the next login screen. */
    @Test
    public void loginStoresMemberAndPhone() throws Exception {
        MainActivity main = startFromSplash();
        tap(userTab(main).getView().findViewById(R.id.tv_username));
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.edt_usrname, PHONE);
        type(login, R.id.edt_password, "123456");
        tap(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        SignInfo user = Util.getCurrentUser();
        assertEquals(1, user.getUid());
        assertEquals(Util.Md5("123456"), user.getPassword());
        assertEquals(PHONE, text(build(LoginActivity.class), R.id.edt_usrname));
    }

    /**
     * A new phone gets a code, registers with it and the inviting member's code, comes back to login with phone and
     * password and logs in.
     */
    @Test
    public void newMemberRegistersWithTheSentCodeAndLogsIn() throws Exception {
        LoginActivity login = build(LoginActivity.class);
        tap(login.findViewById(R.id.btn_reg));
        Intent regisIntent = shadowOf(login).peekNextStartedActivityForResult().intent;
        RegisActivity regis = next(login, RegisActivity.class);
        String phone = "13900000001";
        type(regis, R.id.edt_usrname, phone);
        tap(regis.findViewById(R.id.tv_auth_code));
        waitFor(() -> "验证码已发送，5分钟内有效".equals(ShadowToast.getTextOfLatestToast()));
        type(regis, R.id.edt_auth_code, server.sentCode(phone));
        type(regis, R.id.new_pass, "abc123");
        type(regis, R.id.confirm_new_pass, "abc123");
        type(regis, R.id.et_invent_code, "T10001");
        tap(regis.findViewById(R.id.btn_confirm));
        waitFor(regis::isFinishing);
        assertEquals(1, state("members").get(1).getAsJsonObject().get("invitedBy").getAsInt());

        shadowOf(login).receiveResult(regisIntent, Activity.RESULT_OK, shadowOf(regis).getResultIntent());
        assertEquals(phone, text(login, R.id.edt_usrname));
        tap(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        assertEquals(phone, Util.getCurrentUser().getMobile());
        assertEquals(2, Util.getCurrentUser().getUid());
    }

    /** A registered phone gets a code, sets a new password with it, and that password logs in. */
    @Test
    public void forgottenPasswordIsResetWithTheSentCode() throws Exception {
        LoginActivity login = build(LoginActivity.class);
        tap(login.findViewById(R.id.tv_forget));
        ForgetPassActivity forget = next(login, ForgetPassActivity.class);
        type(forget, R.id.edt_usrname, PHONE);
        tap(forget.findViewById(R.id.tv_auth_code));
        waitFor(() -> "验证码已发送，5分钟内有效".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.edt_auth_code, server.sentCode(PHONE));
        type(forget, R.id.new_pass, "newpass1");
        type(forget, R.id.confirm_new_pass, "newpass1");
        tap(forget.findViewById(R.id.btn_confirm));
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login(PHONE, "newpass1").isFinishing());
    }

    /** The profile and a picked avatar are saved on the server, the avatar is served back and the tab shows the new name. */
    @Test
    public void profileAndAvatarAreSaved() throws Exception {
        storeSeededUser();
        MainActivity main = startFromSplash();
        final UserFragment tab = userTab(main);
        tap(tab.getView().findViewById(R.id.sdv_pic));
        final UserInfoActivity info = next(main, UserInfoActivity.class);
        waitFor(() -> text(info, R.id.et_usrname).equals("测试用户"));

        File picked = new File(context.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(info).callOnActivityResult(1001, Activity.RESULT_OK,
                new Intent().putExtra("drr", Uri.fromFile(picked).toString()));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // the upload has answered

        type(info, R.id.et_usrname, "新昵称");
        ((RadioButton) info.findViewById(R.id.rb_woman)).setChecked(true);
        type(info, R.id.tv_year_month_day, "1991-2-3");
        type(info, R.id.et_card_id, "11010519491231002X");
        tap(info.findViewById(R.id.btn_save));
        waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject member = ok(api("app/member/info", "{\"memId\":1}")).getAsJsonObject();
        assertEquals("新昵称", member.get("nickName").getAsString());
        assertEquals(2, member.get("gender").getAsInt());
        assertEquals("1991-2-3", member.get("birthday").getAsString());
        assertEquals("11010519491231002X", member.get("idCard").getAsString());
        String avatar = member.get("headPic").getAsString();
        assertTrue(avatar, avatar.startsWith(server.url() + "/img/upload/"));
        try (Response picture = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(avatar).build()).execute()) {
            assertEquals("image/jpeg", picture.header("Content-Type"));   // the uploaded bytes, not a drawn placeholder
            assertTrue(picture.body().bytes().length > 0);
        }
        assertEquals("新昵称", text(tab.getView(), R.id.tv_username));   // InfoEvent back to the tab
    }

    /** Settings lead on to their screens; logging out forgets the member and brings the Home tab back. */
    @Test
    public void settingsLeadOnAndLogoutReturnsHome() throws Exception {
        SetActivity set = openSettings();
        tap(set.findViewById(R.id.tv_change_login_password));
        next(set, ChangLoginPswdActivity.class);
        tap(set.findViewById(R.id.tv_change_trade_password));
        next(set, SetWithdrawalActivity.class);

        tap(set.findViewById(R.id.btn_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_commit_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Util.getCurrentUser());
        assertTrue(set.isFinishing());
        assertTrue(mainOfSettings.findViewById(R.id.tab_home).isSelected());
        assertTrue(userTab.isHidden());
    }

    /** The login password is changed on the server; the new one then logs in. */
    @Test
    public void loginPasswordChangeTakesEffect() throws Exception {
        SetActivity set = openSettings();
        tap(set.findViewById(R.id.tv_change_login_password));
        ChangLoginPswdActivity change = next(set, ChangLoginPswdActivity.class);
        type(change, R.id.edt_usrname, "123456");
        type(change, R.id.edt_with_pass, "654321");
        type(change, R.id.confirm_new_pass, "654321");
        tap(change.findViewById(R.id.btn_confirm));
        waitFor(change::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Util.Md5("654321"), Util.getCurrentUser().getPassword());
        Util.deleteUser();
        assertTrue(login(PHONE, "654321").isFinishing());
    }

    /** The withdrawal password is set on the server after the server confirms the login password. */
    @Test
    public void withdrawalPasswordIsSet() throws Exception {
        SetActivity set = openSettings();
        tap(set.findViewById(R.id.tv_change_trade_password));
        SetWithdrawalActivity withdraw = next(set, SetWithdrawalActivity.class);
        assertEquals("设置提现密码", text(withdraw, R.id.common_title_text));
        type(withdraw, R.id.edt_usrname, "123456");
        type(withdraw, R.id.edt_with_pass, "111111");
        type(withdraw, R.id.confirm_with_pass, "111111");
        tap(withdraw.findViewById(R.id.btn_confirm));
        waitFor(withdraw::isFinishing);
        assertEquals(1, Util.getCurrentUser().getHasTradeCode());
        assertEquals(1, ok(api("app/member/info", "{\"memId\":1}")).getAsJsonObject().get("hasTradeCode").getAsInt());

        // the login password was changed on another phone: the old one this phone still holds is refused by the server
        state("members").get(0).getAsJsonObject().addProperty("password", Util.Md5("654321"));
        SetWithdrawalActivity again = build(SetWithdrawalActivity.class);
        type(again, R.id.edt_usrname, "123456");
        type(again, R.id.edt_with_pass, "222222");
        type(again, R.id.confirm_with_pass, "222222");
        tap(again.findViewById(R.id.btn_confirm));
        waitFor(() -> "登录密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Util.Md5("111111"), state("members").get(0).getAsJsonObject().get("payPassword").getAsString());
    }

    /** Nothing starts this screen; started, it changes the withdrawal password; the old one is then refused. */
    @Test
    public void tradePasswordChangeWorksWhenStarted() throws Exception {
        storeSeededUser();
        ok(api("app/member/setPayPwd", "{\"memberId\":1,\"payPassword\":\"" + Util.Md5("111111") + "\",\"password\":\""
                + Util.Md5("123456") + "\"}"));
        for (String expected : new String[]{"修改提现密码成功", "原提现密码错误"}) {
            ChangTradePswdActivity change = build(ChangTradePswdActivity.class);
            type(change, R.id.edt_usrname, "111111");
            type(change, R.id.edt_with_pass, "222222");
            type(change, R.id.confirm_new_pass, "222222");
            tap(change.findViewById(R.id.btn_confirm));
            waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** Error paths: a wrong password, a wrong code and an empty field each show the app's message, and nothing is stored. */
    @Test
    public void wrongPasswordWrongCodeAndEmptyFieldAreRefused() throws Exception {
        LoginActivity login = login(PHONE, "wrong1");
        assertEquals("密码错误", text(login, R.id.tv_phone_notice));
        assertFalse(login.isFinishing());
        assertNull(Util.getCurrentUser());

        RegisActivity regis = build(RegisActivity.class);
        String phone = "13900000002";
        type(regis, R.id.edt_usrname, phone);
        tap(regis.findViewById(R.id.tv_auth_code));
        waitFor(() -> server.sentCode(phone) != null);
        type(regis, R.id.edt_auth_code, String.format("%06d", (Integer.parseInt(server.sentCode(phone)) + 1) % 1000000));
        type(regis, R.id.new_pass, "abc123");
        type(regis, R.id.confirm_new_pass, "abc123");
        tap(regis.findViewById(R.id.btn_confirm));
        waitFor(() -> "验证码错误".equals(text(regis, R.id.tv_notice)));
        assertFalse(regis.isFinishing());
        assertEquals("该手机号未注册", text(login(phone, "abc123"), R.id.tv_phone_notice));

        LoginActivity empty = build(LoginActivity.class);
        type(empty, R.id.edt_usrname, PHONE);
        tap(empty.findViewById(R.id.btn_login));
        assertEquals(context.getString(R.string.hint_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertFalse(empty.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity mainOfSettings;
    private UserFragment userTab;

    /** Logged in, from the start: the User tab, then its settings entry. */
    private SetActivity openSettings() throws Exception {
        storeSeededUser();
        mainOfSettings = startFromSplash();
        userTab = userTab(mainOfSettings);
        tap(userTab.getView().findViewById(R.id.img_set));
        return next(mainOfSettings, SetActivity.class);
    }

    /** Taps the User tab and returns its fragment. */
    private static UserFragment userTab(MainActivity main) {
        main.findViewById(R.id.tab_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return (UserFragment) f;
            }
        }
        throw new AssertionError("no User tab");
    }

    /** Logs in through a new login screen and returns it once the server has answered. */
    private static LoginActivity login(String phone, String password) throws Exception {
        final LoginActivity login = build(LoginActivity.class);
        type(login, R.id.edt_usrname, phone);
        type(login, R.id.edt_password, password);
        tap(login.findViewById(R.id.btn_login));
        waitFor(() -> login.isFinishing() || text(login, R.id.tv_phone_notice).length() > 0);
        return login;
    }

    private static <T extends Activity> T build(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
