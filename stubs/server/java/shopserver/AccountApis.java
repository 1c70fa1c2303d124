/*
 * The member account endpoints of the shop server replacement: the user centre (info, order badges, banners),
 * verification codes, registration, forgotten password, profile and avatar upload, login/pay/trade passwords.
 * Codes sent for a phone are kept in db.sentCodes {mobile: code}; a code is used up by the request it passes.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

import static shopserver.ShopServer.FAIL;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.integer;
import static shopserver.ShopServer.str;

final class AccountApis {

    private static final Random RANDOM = new Random();

    static void register(ShopServer s) {
        // {memId} -> SignInfo
        s.on("app/member/info", (data, session) -> s.signInfo(session.needMember()));

        // {memId} -> [RedNoticeBean {val, count}]: 0 wait pay, 1 wait send, 2 wait receive, 3 complete with goods
        // not yet commented, 4 refunding
        s.on("app/order/redNum", (data, session) -> {
            int memId = integer(session.needMember(), "memId", 0);
            int[] counts = new int[5];
            if (s.db.has("orders")) {
                for (JsonElement e : s.db.getAsJsonArray("orders")) {
                    JsonObject order = e.getAsJsonObject();
                    if (integer(order, "memId", 0) != memId) {
                        continue;
                    }
                    int status = integer(order, "status", -1);
                    if (status >= 0 && status <= 2) {
                        counts[status]++;
                    } else if (status == 3 && hasUncommented(order)) {
                        counts[3]++;
                    } else if (status == 5) {
                        counts[4]++;
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (int val = 0; val < counts.length; val++) {
                JsonObject bean = new JsonObject();
                bean.addProperty("val", val);
                bean.addProperty("count", counts[val]);
                list.add(bean);
            }
            return list;
        });

        // {palce, pi, ps} -> [BannerBean {logo}], page pi of size ps
        s.on("app/home/banner", (data, session) -> ShopServer.page(s.db.getAsJsonArray("banners"), data));

        // {mobile} -> {validCode}: a new code for the phone, kept until used
        s.on("app/common/sendcode", (data, session) -> {
            String mobile = str(data, "mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new ShopServer.Failure(FAIL, "手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            if (!s.db.has("sentCodes")) {
                s.db.add("sentCodes", new JsonObject());
            }
            s.db.getAsJsonObject("sentCodes").addProperty(mobile, code);
            JsonObject out = new JsonObject();
            out.addProperty("validCode", code);
            return out;
        });

        // {mobile, password (MD5), validCode, inviteCode (an inviting member's code, or "")} -> SignInfo of the new member
        s.on("app/member/regist", (data, session) -> {
            String mobile = str(data, "mobile");
            String password = str(data, "password");
            if (mobile.isEmpty() || password.isEmpty()) {
                throw new ShopServer.Failure(FAIL, "请输入手机号和密码");
            }
            JsonArray members = s.db.getAsJsonArray("members");
            if (find(members, "mobile", mobile) != null) {
                throw new ShopServer.Failure(FAIL, "该手机号已注册");
            }
            useCode(s, mobile, str(data, "validCode"));
            int memId = ShopServer.nextId(members, "memId");
            JsonObject member = new JsonObject();
            member.addProperty("memId", memId);
            member.addProperty("mobile", mobile);
            member.addProperty("password", password);
            member.addProperty("nickName", "");
            member.addProperty("headPic", "");
            member.addProperty("gender", 0);
            member.addProperty("birthday", "");
            member.addProperty("idCard", "");
            member.addProperty("inviteCode", "T" + (10000 + memId));
            JsonObject inviter = find(members, "inviteCode", str(data, "inviteCode"));
            if (inviter != null) {
                member.add("invitedBy", inviter.get("memId"));
            }
            member.addProperty("memType", 0);
            member.addProperty("hasTradeCode", 0);
            member.addProperty("jifen", 0);
            members.add(member);
            return s.signInfo(member);
        });

        // {phone} -> ok when the phone belongs to a member
        s.on("appSys/getPhone", (data, session) -> {
            if (find(s.db.getAsJsonArray("members"), "mobile", str(data, "phone")) == null) {
                throw new ShopServer.Failure(FAIL, "该手机号未注册");
            }
            return null;
        });

        // {mobile, validCode, newPsw (MD5)}
        s.on("app/member/forgetPsw", (data, session) -> {
            String mobile = str(data, "mobile");
            JsonObject member = find(s.db.getAsJsonArray("members"), "mobile", mobile);
            if (member == null) {
                throw new ShopServer.Failure(FAIL, "该手机号未注册");
            }
            if (str(data, "newPsw").isEmpty()) {
                throw new ShopServer.Failure(FAIL, "请输入新密码");
            }
            useCode(s, mobile, str(data, "validCode"));
            member.addProperty("password", str(data, "newPsw"));
            return null;
        });

        // {memId, nickName, idCard, birthday, headPic, gender}
        s.on("app/member/saveInfo", (data, session) -> {
            JsonObject member = session.needMember();
            for (String key : new String[]{"nickName", "idCard", "birthday"}) {
                member.addProperty(key, str(data, key));
            }
            // a picture of this server is kept as its own path, so that it follows the server's address
            String headPic = str(data, "headPic");
            member.addProperty("headPic", headPic.startsWith(session.base + "/") ? headPic.substring(session.base.length()) : headPic);
            member.addProperty("gender", integer(data, "gender", 0));
            return null;
        });

        // multipart part "file" (stored by ShopServer) -> FileUpload {path}
        s.on("/app/upload/file", (data, session) -> {
            if (str(data, "file").isEmpty()) {
                throw new ShopServer.Failure(FAIL, "没有上传文件");
            }
            JsonObject out = new JsonObject();
            out.addProperty("path", str(data, "file"));
            return out;
        });

        // {memberId, oldPwd, newPwd, newPwd2} (MD5)
        s.on("app/member/resetPwd", (data, session) -> {
            JsonObject member = session.needMember();
            if (!str(data, "oldPwd").equalsIgnoreCase(str(member, "password"))) {
                throw new ShopServer.Failure(FAIL, "原密码错误");
            }
            if (str(data, "newPwd").isEmpty() || !str(data, "newPwd").equals(str(data, "newPwd2"))) {
                throw new ShopServer.Failure(FAIL, "两次输入的新密码不一致");
            }
            member.addProperty("password", str(data, "newPwd"));
            return null;
        });

        // {memberId, payPassword, password (the login password)} (MD5)
        s.on("app/member/setPayPwd", (data, session) -> {
            JsonObject member = session.needMember();
            if (!str(data, "password").equalsIgnoreCase(str(member, "password"))) {
                throw new ShopServer.Failure(FAIL, "登录密码不正确");
            }
            if (str(data, "payPassword").isEmpty()) {
                throw new ShopServer.Failure(FAIL, "请输入提现密码");
            }
            member.addProperty("payPassword", str(data, "payPassword"));
            member.addProperty("hasTradeCode", 1);
            return null;
        });

        // {userId, oldCode, newCode} (MD5)
        s.on("app/usr/modTradeCode", (data, session) -> {
            JsonObject member = session.needMember();
            if (!str(data, "oldCode").equalsIgnoreCase(str(member, "payPassword"))) {
                throw new ShopServer.Failure(FAIL, "原提现密码错误");
            }
            if (str(data, "newCode").isEmpty()) {
                throw new ShopServer.Failure(FAIL, "请输入新密码");
            }
            member.addProperty("payPassword", str(data, "newCode"));
            return null;
        });
    }

    /** Checks the code last sent to the phone and uses it up. */
    private static void useCode(ShopServer s, String mobile, String code) throws ShopServer.Failure {
        String sent = s.sentCode(mobile);
        if (sent == null || !sent.equals(code)) {
            throw new ShopServer.Failure(FAIL, "验证码错误");
        }
        s.db.getAsJsonObject("sentCodes").remove(mobile);
    }

    private static boolean hasUncommented(JsonObject order) {
        if (order.has("goods")) {
            for (JsonElement g : order.getAsJsonArray("goods")) {
                if (integer(g.getAsJsonObject(), "isComment", 0) == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
