/*
 * Bank cards, withdrawals, points list, invoice titles and coupons of the shop server replacement,
 * written from the app's presenters (BankCardPresenter, AddCardPresenter, CashPresenter,
 * CashCheckPresenter, SharesPointPresenter, InvoicePresenter, PrePayPresenter, CouponPresenter).
 *
 * State (db):
 *   bankCards      {bankId, memId, bankName, bankCode, branchName, account, userName, cardType, cardAddress,
 *                   province, provinceId, city, cityId, isDefault}
 *   balanceRecords {id, memId, title, tradeType (0 income, 1 expense), tradeAmount, orderNo, status ("0" waiting
 *                   to be paid out, "1" paid out), createTime}; a member's balance is its income minus its
 *                   expenses. A withdrawal adds an expense row.
 *   cashCodes      {memId, mobile, code, createTime}: the withdrawal codes "sent by SMS" (the last one counts)
 *   pointRecords   {id, memId, title, tradeType (0 earn, 1 spend), tradeAmount, orderNo?, createTime}
 *   invoices       {id, memId, title, type (0 person, 1 company), code, default (0/1)}
 *   orders         (written by CartApis and OrderApis) rows with an invoiceId are the member's order invoice records
 *   coupons        {id, memId, useState, isHas, maxAmount, obj, give}
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static shopserver.ShopServer.FAIL;
import static shopserver.ShopServer.balance;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.integer;
import static shopserver.ShopServer.nextId;
import static shopserver.ShopServer.page;
import static shopserver.ShopServer.str;

final class WalletApis {

    private final ShopServer s;
    private final Random random = new Random();

    private WalletApis(ShopServer s) {
        this.s = s;
    }

    static void register(ShopServer s) {
        WalletApis w = new WalletApis(s);
        s.on("app/agent/bankCardList", w::bankCardList);
        s.on("app/member/addBankCard", w::addBankCard);
        s.on("/app/member/delBankCard", w::delBankCard);
        s.on("app/usr/sendcashcode", w::sendCashCode);
        s.on("/app/usr/cash", w::cash);
        s.on("app/usr/jifenList", w::jifenList);
        s.on("app/member/invoice/list", w::invoiceList);
        s.on("app/member/invoice/save", w::invoiceSave);
        s.on("app/member/invoice/del", w::invoiceDel);
        s.on("app/member/invoice/info", w::invoiceInfo);
        s.on("app/member/invoice/ordlist", w::invoiceOrdList);
        s.on("/appMy/xzBank", w::coupons);
    }

    // ------------------------------------------------------------------ bank cards

    /** app/agent/bankCardList {memberId | userId, pi?, ps?} -> [BackBankCardBean {bankId, bankName, account, userName}]. */
    private Object bankCardList(JsonObject data, ShopServer.Session session) throws ShopServer.Failure {
        int memId = integer(session.needMember(), "memId", 0);
        List<JsonObject> cards = rows("bankCards", memId);
        cards.sort((a, b) -> integer(b, "isDefault", 0) - integer(a, "isDefault", 0));
        JsonArray out = new JsonArray();
        for (JsonElement e : page(cards, data)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject card = new JsonObject();
            card.add("bankId", c.get("bankId"));
            card.add("bankName", c.get("bankName"));
            card.add("account", c.get("account"));
            card.add("userName", c.get("userName"));
            out.add(card);
        }
        return out;
    }

    /** app/member/addBankCard {memberId, ownBank, bankCode, braunchName, cardNo, cardHolder, cardType, cardAddress, province(Id), city(Id), isDefault}. */
    private Object addBankCard(JsonObject data, ShopServer.Session session) throws ShopServer.Failure {
        int memId = integer(session.needMember(), "memId", 0);
        String cardNo = str(data, "cardNo").replace(" ", "");
        if (cardNo.isEmpty()) {
            throw new ShopServer.Failure(FAIL, "请输入银行卡号");
        }
        if (!cardNo.matches("\\d{16,19}")) {
            throw new ShopServer.Failure(FAIL, "银行卡格式错误");
        }
        if (str(data, "cardHolder").isEmpty() || str(data, "ownBank").isEmpty()) {
            throw new ShopServer.Failure(FAIL, "请填写持卡人和开户银行");
        }
        for (JsonObject c : rows("bankCards", memId)) {
            if (str(c, "account").equals(cardNo)) {
                throw new ShopServer.Failure(FAIL, "该银行卡已添加");
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("bankId", nextId(s.list("bankCards"), "bankId"));
        card.addProperty("memId", memId);
        card.addProperty("bankName", str(data, "ownBank"));
        card.addProperty("bankCode", str(data, "bankCode"));
        card.addProperty("branchName", str(data, "braunchName"));
        card.addProperty("account", cardNo);
        card.addProperty("userName", str(data, "cardHolder"));
        card.addProperty("cardType", integer(data, "cardType", 0));
        for (String key : new String[]{"cardAddress", "province", "provinceId", "city", "cityId"}) {
            card.addProperty(key, str(data, key));
        }
        card.addProperty("isDefault", integer(data, "isDefault", 0));
        s.list("bankCards").add(card);
        return new JsonObject();
    }

    /** /app/member/delBankCard {id}: the app sends only the card's id. */
    private Object delBankCard(JsonObject data, ShopServer.Session session) throws ShopServer.Failure {
        JsonObject card = find(s.list("bankCards"), "bankId", integer(data, "id", 0));
        if (card == null) {
            throw new ShopServer.Failure(FAIL, "银行卡不存在");
        }
        s.list("bankCards").remove(card);
        return new JsonObject();
    }

    // ------------------------------------------------------------------ withdrawals

    /** app/usr/sendcashcode {userId, mobile}: "sends" a 6-digit code to the member's mobile (kept in db.cashCodes). */
    private Object sendCashCode(JsonObject data, ShopServer.Session session) throws ShopServer.Failure {
        JsonObject member = session.needMember();
        JsonObject sms = new JsonObject();
        sms.addProperty("memId", integer(member, "memId", 0));
        sms.addProperty("mobile", str(member, "mobile"));
        sms.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        sms.addProperty("createTime", s.nowText());
        s.list("cashCodes").add(sms);
        return new JsonObject();
    }

    /**
     * /app/usr/cash {makPhone, userId, bankId, cashAmount, recProcess, recShould, code, passwd}: the code must be the
     * last one sent to the member, the card the member's, the amount within the balance, and passwd the member's
     * pay password when one is set; then an expense row waiting to be paid out lowers the balance.
     */
    private Object cash(JsonObject data, ShopServer.Session session) throws ShopServer.Failure {
        JsonObject member = session.needMember();
        int memId = integer(member, "memId", 0);
        List<JsonObject> codes = rows("cashCodes", memId);
        if (codes.isEmpty() || !str(codes.get(codes.size() - 1), "code").equals(str(data, "code"))) {
            throw new ShopServer.Failure(FAIL, "验证码错误");
        }
        if (member.has("payPassword") && !str(member, "payPassword").equalsIgnoreCase(str(data, "passwd"))) {
            throw new ShopServer.Failure(FAIL, "提现密码错误");
        }
        JsonObject card = find(s.list("bankCards"), "bankId", integer(data, "bankId", 0));
        if (card == null || integer(card, "memId", 0) != memId) {
            throw new ShopServer.Failure(FAIL, "请选择提现银行");
        }
        double amount;
        try {
            amount = Double.parseDouble(str(data, "cashAmount"));
        } catch (NumberFormatException e) {
            throw new ShopServer.Failure(FAIL, "输入金额有误");
        }
        if (amount <= 0) {
            throw new ShopServer.Failure(FAIL, "输入金额有误");
        }
        if (amount > balance(rows("balanceRecords", memId)) + 1e-9) {
            throw new ShopServer.Failure(FAIL, "余额不足");
        }
        s.list("cashCodes").remove(codes.get(codes.size() - 1));
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId(s.list("balanceRecords"), "id"));
        row.addProperty("memId", memId);
        row.addProperty("title", "提现到" + str(card, "bankName"));
        row.addProperty("tradeType", 1);
        row.addProperty("tradeAmount", amount);
        row.addProperty("orderNo", "TX" + System.currentTimeMillis());
        row.addProperty("status", "0");
        row.addProperty("createTime", s.nowText());
        s.list("balanceRecords").add(row);
        return new JsonObject();
    }

    // ------------------------------------------------------------------ points

    /**
     * app/usr/jifenList {userId, pi, ps, objType} -> SharesPoint: totalJiFen the member's points, totalUserJiFen all
     * members' points, fenHongRatio the member's share of them in percent, total the number of records, list the
     * member's point records newest first {title, tradeCount, tradeType, createdon, orderNo}.
     */
    private Object jifenList(JsonObject data, ShopServer.Session session) throws ShopServer.Failure {
        JsonObject member = session.needMember();
        int memId = integer(member, "memId", 0);
        int all = 0;
        for (JsonElement e : s.list("members")) {
            all += integer(e.getAsJsonObject(), "jifen", 0);
        }
        List<JsonObject> records = newestFirst(rows("pointRecords", memId));
        JsonArray items = new JsonArray();
        for (JsonElement e : page(records, data)) {
            JsonObject r = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("title", r.get("title"));
            item.add("tradeCount", r.get("tradeAmount"));
            item.add("tradeType", r.get("tradeType"));
            item.add("createdon", r.get("createTime"));
            item.addProperty("orderNo", str(r, "orderNo"));
            items.add(item);
        }
        int jifen = integer(member, "jifen", 0);
        JsonObject out = new JsonObject();
        out.addProperty("totalJiFen", jifen);
        out.addProperty("totalUserJiFen", all);
        out.addProperty("fenHongRatio", String.format("%.2f", all == 0 ? 0.0 : jifen * 100.0 / all));
        out.addProperty("total", records.size());
        out.add("list", items);
        return out;
    }

    // ------------------------------------------------------------------ invoices

    /** app/member/invoice/list {memberId, pi, ps} -> [InvoiceBean] of the member's invoice titles, the default first. */
    private Object invoiceList(JsonObject data, ShopServer.Session session) throws ShopServer.Failure {
        int memId = integer(session.needMember(), "memId", 0);
        List<JsonObject> invoices = rows("invoices", memId);
        invoices.sort((a, b) -> integer(b, "default", 0) - integer(a, "default", 0));
        JsonArray out = new JsonArray();
        for (JsonElement e : page(invoices, data)) {
            JsonObject i = e.getAsJsonObject();
            out.add(invoiceBean(i));
        }
        return out;
    }

    /** app/member/invoice/save {memberId, id?, title, type, code, default}: adds a title, or changes the member's own. */
    private Object invoiceSave(JsonObject data, ShopServer.Session session) throws ShopServer.Failure {
        int memId = integer(session.needMember(), "memId", 0);
        if (str(data, "title").isEmpty() || str(data, "code").isEmpty()) {
            throw new ShopServer.Failure(FAIL, "请填写发票抬头和号码");
        }
        JsonObject invoice;
        if (data.has("id")) {
            invoice = ownInvoice(memId, data);
        } else {
            invoice = new JsonObject();
            invoice.addProperty("id", nextId(s.list("invoices"), "id"));
            invoice.addProperty("memId", memId);
            s.list("invoices").add(invoice);
        }
        int isDefault = integer(data, "default", 0);
        if (isDefault == 1) {
            for (JsonObject other : rows("invoices", memId)) {
                other.addProperty("default", 0);
            }
        }
        invoice.addProperty("title", str(data, "title"));
        invoice.addProperty("type", integer(data, "type", 0));
        invoice.addProperty("code", str(data, "code"));
        invoice.addProperty("default", isDefault);
        return new JsonObject();
    }

    /** app/member/invoice/del {memberId, id}. */
    private Object invoiceDel(JsonObject data, ShopServer.Session session) throws ShopServer.Failure {
        int memId = integer(session.needMember(), "memId", 0);
        s.list("invoices").remove(ownInvoice(memId, data));
        return new JsonObject();
    }

    /** app/member/invoice/info {memberId, id} -> InvoiceBean. */
    private Object invoiceInfo(JsonObject data, ShopServer.Session session) throws ShopServer.Failure {
        int memId = integer(session.needMember(), "memId", 0);
        return invoiceBean(ownInvoice(memId, data));
    }

    /** app/member/invoice/ordlist {memberId, pi, ps} -> [InvoiceBean] of the member's orders that carry an invoice, newest first. */
    private Object invoiceOrdList(JsonObject data, ShopServer.Session session) throws ShopServer.Failure {
        int memId = integer(session.needMember(), "memId", 0);
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : newestFirst(rows("orders", memId))) {
            if (integer(o, "invoiceId", 0) > 0) {
                orders.add(o);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : page(orders, data)) {
            JsonObject o = e.getAsJsonObject();
            out.add(orderInvoiceBean(o));
        }
        return out;
    }

    private JsonObject ownInvoice(int memId, JsonObject data) throws ShopServer.Failure {
        JsonObject invoice = find(s.list("invoices"), "id", integer(data, "id", 0));
        if (invoice == null || integer(invoice, "memId", 0) != memId) {
            throw new ShopServer.Failure(FAIL, "发票抬头不存在");
        }
        return invoice;
    }

    /** bean/InvoiceBean of an invoice title: id, title, type, code, default. */
    private static JsonObject invoiceBean(JsonObject i) {
        JsonObject b = new JsonObject();
        for (String key : new String[]{"id", "title", "type", "code", "default"}) {
            b.add(key, i.get(key));
        }
        return b;
    }

    /** bean/InvoiceBean of an order's invoice: id (orderId), the title's title/type/code, content (goods), amount, createTime. */
    private JsonObject orderInvoiceBean(JsonObject order) {
        JsonObject b = new JsonObject();
        b.add("id", order.get("orderId"));
        JsonObject title = find(s.list("invoices"), "id", integer(order, "invoiceId", 0));
        if (title != null) {
            b.add("title", title.get("title"));
            b.add("type", title.get("type"));
            b.add("code", title.get("code"));
        }
        StringBuilder content = new StringBuilder();
        if (order.has("goods")) {
            for (JsonElement e : order.getAsJsonArray("goods")) {
                content.append(content.length() > 0 ? "、" : "").append(str(e.getAsJsonObject(), "goodsName"));
            }
        }
        b.addProperty("content", content.toString());
        b.addProperty("amount", String.format("%.2f", order.has("payAmount") ? order.get("payAmount").getAsDouble() : 0));
        b.add("createTime", order.get("createTime"));
        return b;
    }

    // ------------------------------------------------------------------ coupons

    /** /appMy/xzBank {memid, use_state} -> [CouponBean {isHas, maxAmount, obj, give}] of the member's coupons in that state. */
    private Object coupons(JsonObject data, ShopServer.Session session) throws ShopServer.Failure {
        int memId = integer(data, "memid", 0);
        if (find(s.list("members"), "memId", memId) == null) {
            throw new ShopServer.Failure(ShopServer.NOT_LOGGED_IN, "请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : rows("coupons", memId)) {
            if (str(c, "useState").equals(str(data, "use_state"))) {
                JsonObject coupon = new JsonObject();
                for (String key : new String[]{"isHas", "maxAmount", "obj", "give"}) {
                    coupon.add(key, c.get(key));
                }
                out.add(coupon);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ helpers

    /** The rows of a state list that belong to the member, in stored order. */
    private List<JsonObject> rows(String name, int memId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(name)) {
            if (integer(e.getAsJsonObject(), "memId", 0) == memId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return rows;
    }
}
