/*
 * Orders and after-sale of the shop server replacement, written from the app's callers
 * (presenter/OrderListPresenter, OrderDetailPresenter, ExpressagePresenter, AppraisePresenter,
 * RefundPresenter, RefundRecordPresenter) and the beans they parse (bean/order/*, ExpressageBean,
 * RefundRecordList, RefundInfo). Works on db.orders (created by app/order/create), adds to
 * db.comments and keeps after-sale requests in db.refunds. Also stands in for Aliyun OSS:
 * util/oss/UploadImgUtil puts the picture bytes here (HTTP PUT) and they are served back on GET.
 */
package shopserver;

import static shopserver.ShopServer.FAIL;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.integer;
import static shopserver.ShopServer.nextId;
import static shopserver.ShopServer.page;
import static shopserver.ShopServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

final class OrderApis {

    /** OrderStatus titles, by status value 0..7. */
    private static final String[] STATUS = {"待付款", "待发货", "待收货", "已完成", "已取消", "退款中", "已退款", "待审核"};
    /** After-sale (refund) states: 0 waiting for review, 1 accepted, 2 refunded, 3 refused. */
    private static final String[] REFUND = {"退款审核中", "退款处理中", "已退款", "退款被拒绝"};

    private OrderApis() {
    }

    static void register(ShopServer s) {
        s.on("/app/order/myList", (data, session) -> myList(s, data, session));
        s.on("/app/order/cancelOrder", (data, session) -> changeStatus(s, data, session, 0, 4, "当前订单不能取消"));
        s.on("/app/order/confirmGoods", (data, session) -> changeStatus(s, data, session, 2, 3, "当前订单不能确认收货"));
        s.on("/app/order/myNoPayDetail", (data, session) -> detail(order(s, data, session, "orderId")));
        s.on("/app/order/myDetail", (data, session) -> detail(order(s, data, session, "orderId")));
        s.on("app/order/applyTax", (data, session) -> applyTax(s, data, session));
        s.on("app/order/queryLogisInfo", (data, session) -> logistics(order(s, data, session, "orderId")));
        s.on("app/goods/comment", (data, session) -> comment(s, data, session));
        s.on("/app/order/refundApply", (data, session) -> refundApply(s, data, session));
        s.on("app/order/refundRecordList", (data, session) -> refundRecords(s, data, session));
        s.on("/app/order/refundInfo", (data, session) -> refundInfo(s, data, session));
        Map<String, byte[]> objects = new HashMap<>();
        s.onRaw((ex, path) -> ossObject(objects, ex, path));
    }

    // ------------------------------------------------------------------ orders

    /** /app/order/myList {memId, pi, ps, status (-1 all)} -> WrapList of OrderBean, newest first. */
    private static Object myList(ShopServer s, JsonObject data, ShopServer.Session session) throws ShopServer.Failure {
        int memId = integer(session.needMember(), "memId", 0);
        int status = integer(data, "status", -1);
        JsonArray all = new JsonArray();
        for (JsonElement e : orders(s)) {
            JsonObject o = e.getAsJsonObject();
            if (integer(o, "memId", 0) == memId && (status == -1 || integer(o, "status", -1) == status)) {
                all.add(o);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : page(newestFirst(all, "createTime"), data)) {
            JsonObject o = e.getAsJsonObject();
            JsonObject bean = new JsonObject();
            // The app passes this id on as the order number (OrderDetailActivity, PayActivity).
            bean.add("orderId", o.get("orderNo"));
            bean.add("status", o.get("status"));
            bean.addProperty("statusStr", statusStr(o));
            bean.add("createTime", o.get("createTime"));
            int total = 0;
            for (JsonElement g : o.getAsJsonArray("goods")) {
                total += integer(g.getAsJsonObject(), "goodsCount", 0);
            }
            bean.addProperty("goodsTotal", total);
            bean.add("payAmount", o.get("payAmount"));
            bean.add("saleJifen", o.get("saleJifen"));
            bean.add("saleType", o.get("saleType"));
            bean.add("orderGoodsList", goodsBeans(o));
            list.add(bean);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** cancelOrder / confirmGoods {orderId (id or number), memId?}: moves the order from one status to the next. */
    private static Object changeStatus(ShopServer s, JsonObject data, ShopServer.Session session, int from, int to,
                                       String refused) throws ShopServer.Failure {
        JsonObject o = order(s, data, session, "orderId");
        if (integer(o, "status", -1) != from) {
            throw new ShopServer.Failure(FAIL, refused);
        }
        o.addProperty("status", to);
        return new JsonObject();
    }

    /** OrderDetailBean of an order. */
    private static Object detail(JsonObject o) {
        JsonObject d = new JsonObject();
        d.add("orderId", o.get("orderId"));
        d.add("orderSn", o.get("orderNo"));
        for (String key : new String[]{"invoiceStatus", "receiverName", "receiverMobile", "receiverAddress",
                "deliveryCompany", "deliverySn", "goodsAmount", "roadFee", "payAmount", "saleJifen", "createTime",
                "payTime"}) {
            d.add(key, o.get(key));
        }
        d.addProperty("isFreeSend", o.get("roadFee").getAsDouble() == 0 ? 1 : 0);
        String[] payWays = {"", "微信支付", "支付宝支付", "钱包支付", "积分兑换", "余额支付"};
        int payWay = integer(o, "payWay", 0);
        d.addProperty("payWayStr", payWay > 0 && payWay < payWays.length ? payWays[payWay] : "");
        d.add("orderGoodsList", goodsBeans(o));
        return d;
    }

    /** app/order/applyTax {invoiceId, subOrderId (order number)}: asks for an invoice of a completed order, once. */
    private static Object applyTax(ShopServer s, JsonObject data, ShopServer.Session session) throws ShopServer.Failure {
        JsonObject o = order(s, data, session, "subOrderId");
        int invoiceId = integer(data, "invoiceId", 0);
        if (invoiceId <= 0) {
            throw new ShopServer.Failure(FAIL, "请选择发票抬头");
        }
        if (integer(o, "status", -1) != 3) {
            throw new ShopServer.Failure(FAIL, "订单完成后才能申请开票");
        }
        if (integer(o, "invoiceStatus", 0) != 0) {
            throw new ShopServer.Failure(FAIL, "该订单已申请开票");
        }
        o.addProperty("invoiceId", invoiceId);
        o.addProperty("invoiceStatus", 1);
        return new JsonObject();
    }

    /**
     * app/order/queryLogisInfo {orderId} -> ExpressageBean; the steps come from the order's status and
     * times, newest first (the step id picks the icon: 0 submitted, 1 paid, 5 sent, 2 received).
     */
    private static Object logistics(JsonObject o) {
        int status = integer(o, "status", 0);
        boolean sent = !str(o, "deliverySn").isEmpty();
        JsonArray steps = new JsonArray();
        step(steps, 0, "您的订单已提交", str(o, "createTime"));
        if (!str(o, "payTime").isEmpty()) {
            step(steps, 1, "订单已付款，商家正在备货", str(o, "payTime"));
        }
        if (sent) {
            step(steps, 5, "商家已发货，" + str(o, "deliveryCompany") + " 运单号 " + str(o, "deliverySn"), str(o, "payTime"));
        }
        if (status == 3) {
            step(steps, 2, "买家已确认收货", "");
        } else if (status == 4) {
            step(steps, 0, "订单已取消", "");
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = steps.size() - 1; i >= 0; i--) {
            newestFirst.add(steps.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("deliveryCompany", o.get("deliveryCompany"));
        out.add("deliverySn", o.get("deliverySn"));
        out.add("info", newestFirst);
        return out;
    }

    private static void step(JsonArray steps, int id, String context, String time) {
        JsonObject step = new JsonObject();
        step.addProperty("id", id);
        step.addProperty("context", context);
        step.addProperty("time", time);
        steps.add(step);
    }

    // ------------------------------------------------------------------ review and after-sale

    /** app/goods/comment {memId, ordGoodsId, content, stars, picList?}: reviews a received goods line once. */
    private static Object comment(ShopServer s, JsonObject data, ShopServer.Session session) throws ShopServer.Failure {
        JsonObject member = session.needMember();
        JsonObject[] found = orderGoods(s, integer(member, "memId", 0), integer(data, "ordGoodsId", 0));
        JsonObject line = found[1];
        if (integer(found[0], "status", -1) != 3) {
            throw new ShopServer.Failure(FAIL, "确认收货后才能评价");
        }
        if (integer(line, "isComment", 0) != 0) {
            throw new ShopServer.Failure(FAIL, "该商品已评价");
        }
        String content = str(data, "content").trim();
        if (content.isEmpty()) {
            throw new ShopServer.Failure(FAIL, "请填写评价内容");
        }
        int stars = integer(data, "stars", 5);
        JsonArray comments = s.list("comments");
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId(comments, "id"));
        c.add("gId", line.get("goodsId"));
        c.add("memId", member.get("memId"));
        c.add("nickName", member.get("nickName"));
        c.add("headPic", member.get("headPic"));
        c.addProperty("content", content);
        c.addProperty("stars", Math.max(1, Math.min(5, stars)));
        c.add("picList", data.has("picList") && data.get("picList").isJsonArray() ? data.get("picList") : new JsonArray());
        c.addProperty("time", s.nowText());
        comments.add(c);
        line.addProperty("isComment", 1);
        return new JsonObject();
    }

    /**
     * /app/order/refundApply {memberId, orderGid, resion, content, pics ("a,b,")?, deliveryCompany?, deliverySn?}:
     * an after-sale request for a paid goods line that is not a points goods and has no open request.
     */
    private static Object refundApply(ShopServer s, JsonObject data, ShopServer.Session session) throws ShopServer.Failure {
        int memId = integer(session.needMember(), "memId", 0);
        JsonObject[] found = orderGoods(s, memId, integer(data, "orderGid", 0));
        JsonObject line = found[1];
        int status = integer(found[0], "status", -1);
        if (status < 1 || status > 3 || integer(line, "saleType", 0) == 4) {
            throw new ShopServer.Failure(FAIL, "该商品不能申请退款");
        }
        int refund = integer(line, "isRefund", 0);
        if (refund != 0 && refund != 3) {
            throw new ShopServer.Failure(FAIL, "该商品已申请退款");
        }
        if (str(data, "resion").trim().isEmpty()) {
            throw new ShopServer.Failure(FAIL, "请选择退款原因");
        }
        if (str(data, "content").trim().isEmpty()) {
            throw new ShopServer.Failure(FAIL, "请填写问题描述");
        }
        JsonArray refunds = s.list("refunds");
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId(refunds, "id"));
        r.addProperty("memId", memId);
        r.add("orderId", found[0].get("orderId"));
        r.add("ordGoodsId", line.get("ordGoodsId"));
        r.addProperty("reason", str(data, "resion").trim());
        r.addProperty("content", str(data, "content").trim());
        r.addProperty("pics", str(data, "pics"));
        r.addProperty("deliveryCompany", str(data, "deliveryCompany"));
        r.addProperty("deliverySn", str(data, "deliverySn"));
        r.addProperty("deliveryTime", str(data, "deliverySn").isEmpty() ? "" : s.nowText());
        r.addProperty("authorStatus", 0);
        r.addProperty("createTime", s.nowText());
        refunds.add(r);
        line.addProperty("isRefund", 1);
        return new JsonObject();
    }

    /** app/order/refundRecordList {memberId, pi, ps} -> WrapList of RefundRecordList, newest first. */
    private static Object refundRecords(ShopServer s, JsonObject data, ShopServer.Session session) throws ShopServer.Failure {
        int memId = integer(session.needMember(), "memId", 0);
        JsonArray mine = new JsonArray();
        for (JsonElement e : s.list("refunds")) {
            if (integer(e.getAsJsonObject(), "memId", 0) == memId) {
                mine.add(e);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : page(newestFirst(mine, "id"), data)) {
            JsonObject r = e.getAsJsonObject();
            JsonObject line = orderGoods(s, memId, integer(r, "ordGoodsId", 0))[1];
            JsonObject bean = new JsonObject();
            bean.add("id", r.get("id"));
            bean.add("createTime", r.get("createTime"));
            bean.add("authorStatus", r.get("authorStatus"));
            bean.addProperty("authorStatusStr", REFUND[integer(r, "authorStatus", 0)]);
            bean.add("goodsLogo", line.get("goodsLogo"));
            bean.add("goodsName", line.get("goodsName"));
            bean.add("brief", r.get("reason"));
            bean.add("propertyName", line.get("propertyName"));
            bean.add("count", line.get("goodsCount"));
            bean.add("price", line.get("salePrice"));
            bean.addProperty("totalPrice", Math.round(line.get("salePrice").getAsDouble()
                    * integer(line, "goodsCount", 0) * 100) / 100.0);
            out.add(bean);
        }
        JsonObject wrap = new JsonObject();
        wrap.add("list", out);
        return wrap;
    }

    /** /app/order/refundInfo {memberId, id} -> RefundInfo. */
    private static Object refundInfo(ShopServer s, JsonObject data, ShopServer.Session session) throws ShopServer.Failure {
        int memId = integer(session.needMember(), "memId", 0);
        JsonObject r = find(s.list("refunds"), "id", integer(data, "id", 0));
        if (r == null || integer(r, "memId", 0) != memId) {
            throw new ShopServer.Failure(FAIL, "退款记录不存在");
        }
        JsonObject info = new JsonObject();
        info.add("authorStatus", r.get("authorStatus"));
        info.addProperty("authorStatusStr", REFUND[integer(r, "authorStatus", 0)]);
        for (String key : new String[]{"deliveryCompany", "deliverySn", "deliveryTime", "content", "pics"}) {
            info.add(key, r.get(key));
        }
        return info;
    }

    // ------------------------------------------------------------------ OSS put-object stand-in

    /**
     * The OSS SDK puts an object with HTTP PUT to {endpoint}/{bucket}/{key} (an IP endpoint is
     * addressed path-style); the bytes are kept and served back on GET of the same path.
     */
    private static boolean ossObject(Map<String, byte[]> objects, HttpExchange ex, String path) throws IOException {
        byte[] body;
        if ("PUT".equals(ex.getRequestMethod())) {
            byte[] bytes = ShopServer.readAll(ex.getRequestBody());
            objects.put(path, bytes);
            ex.getResponseHeaders().set("ETag", "\"" + md5(bytes) + "\"");
            // The request id here is the number of stored objects in hex, so a second PUT to a key
            // already stored repeats the last id, unlike OSS, which gives every request its own
            // id.
            ex.getResponseHeaders().set("x-oss-request-id", Integer.toHexString(objects.size()));
            body = new byte[0];
        } else if ("GET".equals(ex.getRequestMethod()) && objects.containsKey(path)) {
            // A GET here always answers image/jpeg, whatever type the PUT carried, unlike OSS,
            // which returns the Content-Type stored with the object.
            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
            body = objects.get(path);
        } else {
            // A GET of a key never put, or any other method, is not answered here and goes on to
            // the server's other routes, unlike OSS, which answers a missing key with HTTP 404
            // NoSuchKey.
            return false;
        }
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
        return true;
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ helpers

    private static JsonArray orders(ShopServer s) {
        return s.list("orders");
    }

    /**
     * The order named by data[key]: the app sends either the order id or the order number under the
     * same key (the list passes the number on as "orderId"). A given member must own it.
     */
    private static JsonObject order(ShopServer s, JsonObject data, ShopServer.Session session, String key)
            throws ShopServer.Failure {
        String id = str(data, key);
        JsonObject o = id.isEmpty() ? null : find(orders(s), "orderNo", id);
        if (o == null && !id.isEmpty()) {
            o = find(orders(s), "orderId", id);
        }
        JsonObject member = session.member();
        if (o == null || (member != null && integer(o, "memId", 0) != integer(member, "memId", 0))) {
            throw new ShopServer.Failure(FAIL, "订单不存在");
        }
        return o;
    }

    /** {order, goods line} of the member's order goods line with that ordGoodsId. */
    private static JsonObject[] orderGoods(ShopServer s, int memId, int ordGoodsId) throws ShopServer.Failure {
        for (JsonElement e : orders(s)) {
            JsonObject o = e.getAsJsonObject();
            if (integer(o, "memId", 0) == memId) {
                JsonObject line = find(o.getAsJsonArray("goods"), "ordGoodsId", ordGoodsId);
                if (line != null) {
                    return new JsonObject[]{o, line};
                }
            }
        }
        throw new ShopServer.Failure(FAIL, "订单商品不存在");
    }

    /** bean/order/GoodsBean rows of an order's goods. */
    private static JsonArray goodsBeans(JsonObject o) {
        JsonArray out = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject b = new JsonObject();
            for (String key : new String[]{"ordGoodsId", "goodsId", "goodsName", "goodsLogo", "salePrice",
                    "goodsCount", "jifen", "saleType", "isComment", "isRefund"}) {
                b.add(key, g.get(key));
            }
            b.add("brief", g.get("propertyName"));
            int refund = integer(g, "isRefund", 0);
            b.addProperty("isRefundStr", refund > 0 && refund < REFUND.length ? REFUND[refund == 1 ? 0 : refund] : "");
            out.add(b);
        }
        return out;
    }

    private static String statusStr(JsonObject o) {
        int status = integer(o, "status", 0);
        return status >= 0 && status < STATUS.length ? STATUS[status] : "";
    }

    /** A copy sorted by the field, largest (text or number) first. */
    private static JsonArray newestFirst(JsonArray rows, String field) {
        java.util.List<JsonObject> sorted = new java.util.ArrayList<>();
        for (JsonElement e : rows) {
            sorted.add(e.getAsJsonObject());
        }
        sorted.sort((a, b) -> {
            JsonElement x = a.get(field), y = b.get(field);
            if (x.getAsJsonPrimitive().isNumber()) {
                return Double.compare(y.getAsDouble(), x.getAsDouble());
            }
            return y.getAsString().compareTo(x.getAsString());
        });
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        return out;
    }
}
