/*
 * Cart, addresses, order creation and payment of the shop server replacement.
 * State: db.buckets (cart lines {bId, memId, gId, pId, count, isChoose}), db.addresses,
 * db.orders, db.pointRecords; each array is created when first needed.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.format.DateTimeFormatter;

import static shopserver.ShopServer.FAIL;
import static shopserver.ShopServer.balance;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.integer;
import static shopserver.ShopServer.nextId;
import static shopserver.ShopServer.page;
import static shopserver.ShopServer.str;

final class CartApis {

    private CartApis() {
    }

    static void register(ShopServer s) {
        s.on("app/goods/bucket", (data, session) -> operBucket(s, data, session.needMember()));
        s.on("app/goods/bucketList", (data, session) -> bucketList(s, session.needMember()));
        s.on("app/goods/delBucket", (data, session) -> delBucket(s, data, session.needMember()));
        s.on("app/goods/chooseGoods", (data, session) -> chooseGoods(s, data));
        s.on("app/member/address/list", (data, session) -> addressList(s, session.needMember()));
        s.on("app/member/address/save", (data, session) -> saveAddress(s, data, session.needMember()));
        s.on("app/member/address/del", (data, session) -> delAddress(s, data));
        s.on("app/member/balanceRecord", (data, session) -> balanceRecord(s, data, session.needMember()));
        s.on("app/order/create", (data, session) -> createOrder(s, data, session.needMember()));
        s.on("app/order/pay", (data, session) -> payInfo(s, data));
        s.on("app/order/lancall", (data, session) -> payState(s, data));
        s.on("app/usr/balancedetails", (data, session) -> balanceDetails(s, data, session.needMember()));
    }

    /** A property (by its id, the pId of a cart line) of a goods entry, or null. */
    static JsonObject property(JsonObject goods, int pId) {
        return goods.has("properties") ? find(goods.getAsJsonArray("properties"), "id", pId) : null;
    }

    /** The member's cart line with that bId, or null. */
    private static JsonObject ownLine(ShopServer s, int memId, int bId) {
        JsonObject line = find(s.list("buckets"), "bId", bId);
        return line != null && integer(line, "memId", 0) == memId ? line : null;
    }

    /** How many lines the member's cart holds (the cart badge counts lines). */
    private static int cartTotal(ShopServer s, int memId) {
        return s.countOf("buckets", memId, null, 0);
    }

    /**
     * app/goods/bucket {memId, gId, pId, count, optional bId} -> AddShopCarBean {cartTotal}.
     * With bId, count is added to that line (the cart's plus/minus send 1 / -1); without, count is
     * added to the member's line of the same goods and property, or a new chosen line is made.
     */
    private static Object operBucket(ShopServer s, JsonObject data, JsonObject member) throws ShopServer.Failure {
        int memId = integer(member, "memId", 0);
        int count = integer(data, "count", 0);
        JsonObject line;
        if (data.has("bId")) {
            line = ownLine(s, memId, integer(data, "bId", 0));
            if (line == null) {
                throw new ShopServer.Failure(FAIL, "购物车中没有该商品");
            }
        } else {
            JsonObject goods = find(s.db.getAsJsonArray("goods"), "id", str(data, "gId"));
            if (goods == null) {
                throw new ShopServer.Failure(FAIL, "商品不存在");
            }
            int pId = integer(data, "pId", 0);
            if (property(goods, pId) == null) {
                throw new ShopServer.Failure(FAIL, "请选择商品规格");
            }
            if (count < 1) {
                throw new ShopServer.Failure(FAIL, "请选择数量");
            }
            line = null;
            for (JsonElement e : s.list("buckets")) {
                JsonObject b = e.getAsJsonObject();
                if (integer(b, "memId", 0) == memId && str(b, "gId").equals(str(goods, "id"))
                        && integer(b, "pId", 0) == pId) {
                    line = b;
                }
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("bId", nextId(s.list("buckets"), "bId"));
                line.addProperty("memId", memId);
                line.addProperty("gId", integer(goods, "id", 0));
                line.addProperty("pId", pId);
                line.addProperty("count", 0);
                line.addProperty("isChoose", 1);
                s.list("buckets").add(line);
            }
        }
        int newCount = integer(line, "count", 0) + count;
        if (newCount < 1) {
            throw new ShopServer.Failure(FAIL, "数量不能少于1");
        }
        JsonObject goods = find(s.db.getAsJsonArray("goods"), "id", str(line, "gId"));
        JsonObject property = goods == null ? null : property(goods, integer(line, "pId", 0));
        if (property != null && newCount > integer(property, "storeCount", 0)) {
            throw new ShopServer.Failure(FAIL, "库存不足");
        }
        line.addProperty("count", newCount);
        JsonObject out = new JsonObject();
        out.addProperty("cartTotal", cartTotal(s, memId));
        return out;
    }

    /** app/goods/bucketList {memId} -> [ShoppingCartBean], the member's lines in the order they were added. */
    private static Object bucketList(ShopServer s, JsonObject member) {
        int memId = integer(member, "memId", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("buckets")) {
            JsonObject line = e.getAsJsonObject();
            if (integer(line, "memId", 0) == memId) {
                JsonObject bean = cartBean(s, line);
                if (bean != null) {
                    out.add(bean);
                }
            }
        }
        return out;
    }

    /** bean/ShoppingCartBean of a cart line, from its goods and property; null when the goods is gone. */
    static JsonObject cartBean(ShopServer s, JsonObject line) {
        JsonObject goods = find(s.db.getAsJsonArray("goods"), "id", str(line, "gId"));
        JsonObject property = goods == null ? null : property(goods, integer(line, "pId", 0));
        if (property == null) {
            return null;
        }
        JsonObject b = new JsonObject();
        b.add("bId", line.get("bId"));
        b.addProperty("gId", str(goods, "id"));
        b.add("pId", line.get("pId"));
        b.add("count", line.get("count"));
        b.add("isChoose", line.get("isChoose"));
        b.add("name", goods.get("name"));
        b.add("logo", goods.get("logo"));
        b.add("saleType", goods.get("saleType"));
        // points goods (sale type 4) carry their points price as the price, as the app reads them
        b.add("price", integer(goods, "saleType", 0) == 4 ? property.get("saleJifen") : property.get("price"));
        b.add("giveJifen", property.get("giveJifen"));
        b.add("storeCount", property.get("storeCount"));
        b.add("info", property.get("name"));
        b.add("attName", property.get("name"));
        b.add("pName", property.get("name"));
        for (String key : FREIGHT) {
            b.add(key, goods.get(key));
        }
        return b;
    }

    /** A goods' freight rules (absent: none), as ShoppingCartBean and HotGoodsDetails carry them. */
    static final String[] FREIGHT = {"roadFee", "isFreeSend", "freeSendAmount", "freeSendCount"};

    /** A line's freight as PrePayActivity computes it: roadFee a piece, none once a free-send goods reaches its amount or count. */
    private static double freight(JsonObject goods, double price, int count) {
        if (!goods.has("roadFee") || integer(goods, "isFreeSend", 0) == 1 && (count >= integer(goods, "freeSendCount", 0)
                || price * count >= goods.get("freeSendAmount").getAsDouble())) {
            return 0;
        }
        return goods.get("roadFee").getAsDouble() * count;
    }

    /** app/goods/delBucket {bId, memId} -> null: removes the member's cart line. */
    private static Object delBucket(ShopServer s, JsonObject data, JsonObject member) throws ShopServer.Failure {
        JsonObject line = ownLine(s, integer(member, "memId", 0), integer(data, "bId", 0));
        if (line == null) {
            throw new ShopServer.Failure(FAIL, "购物车中没有该商品");
        }
        s.list("buckets").remove(line);
        return null;
    }

    /**
     * app/goods/chooseGoods [ShoppingCartBean...] -> null: the request data is the list of changed
     * lines itself (ShopServer hands it on under "list"); each line's isChoose is stored by its bId.
     */
    private static Object chooseGoods(ShopServer s, JsonObject data) throws ShopServer.Failure {
        if (!data.has("list")) {
            throw new ShopServer.Failure(FAIL, "请选择商品");
        }
        for (JsonElement e : data.getAsJsonArray("list")) {
            JsonObject bean = e.getAsJsonObject();
            JsonObject line = find(s.list("buckets"), "bId", integer(bean, "bId", 0));
            if (line != null) {
                line.addProperty("isChoose", integer(bean, "isChoose", 0) == 1 ? 1 : 0);
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ addresses

    private static final String[] ADDRESS_FIELDS = {"name", "mobile", "province", "city", "region",
            "provinceId", "cityId", "regionId", "address"};

    /** app/member/address/list {memId} -> [AddressBean], the default one first. */
    private static Object addressList(ShopServer s, JsonObject member) {
        int memId = integer(member, "memId", 0);
        JsonArray out = new JsonArray();
        for (int isDefault = 1; isDefault >= 0; isDefault--) {
            for (JsonElement e : s.list("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (integer(a, "memId", 0) == memId && integer(a, "isDefault", 0) == isDefault) {
                    out.add(a);
                }
            }
        }
        return out;
    }

    /**
     * app/member/address/save {memId, name, mobile, province, provinceId, city, cityId, region,
     * regionId, address, isDefault, id when editing} -> null. A member has one default address:
     * a new default clears the others, and the first address is always the default.
     */
    private static Object saveAddress(ShopServer s, JsonObject data, JsonObject member) throws ShopServer.Failure {
        int memId = integer(member, "memId", 0);
        for (String key : ADDRESS_FIELDS) {
            if (str(data, key).trim().isEmpty()) {
                throw new ShopServer.Failure(FAIL, "请填写完整的收货地址");
            }
        }
        JsonArray addresses = s.list("addresses");
        JsonObject address;
        if (data.has("id")) {
            address = find(addresses, "id", integer(data, "id", 0));
            if (address == null || integer(address, "memId", 0) != memId) {
                throw new ShopServer.Failure(FAIL, "地址不存在");
            }
        } else {
            address = new JsonObject();
            address.addProperty("id", nextId(addresses, "id"));
            address.addProperty("memId", memId);
            addresses.add(address);
        }
        for (String key : ADDRESS_FIELDS) {
            address.addProperty(key, str(data, key).trim());
        }
        boolean isDefault = integer(data, "isDefault", 0) == 1 || s.countOf("addresses", memId, null, 0) == 1;
        if (isDefault) {
            for (JsonElement e : addresses) {
                if (integer(e.getAsJsonObject(), "memId", 0) == memId) {
                    e.getAsJsonObject().addProperty("isDefault", 0);
                }
            }
        }
        address.addProperty("isDefault", isDefault ? 1 : 0);
        return null;
    }

    /**
     * app/member/address/del {id} -> null (the app sends no member); when the default goes, the
     * member's first other address becomes the default.
     */
    private static Object delAddress(ShopServer s, JsonObject data) throws ShopServer.Failure {
        JsonArray addresses = s.list("addresses");
        JsonObject address = find(addresses, "id", integer(data, "id", 0));
        if (address == null) {
            throw new ShopServer.Failure(FAIL, "地址不存在");
        }
        addresses.remove(address);
        if (integer(address, "isDefault", 0) == 1) {
            for (JsonElement e : addresses) {
                if (str(e.getAsJsonObject(), "memId").equals(str(address, "memId"))) {
                    e.getAsJsonObject().addProperty("isDefault", 1);
                    break;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ points

    /**
     * app/member/balanceRecord {memberId, pi, ps, type} -> IntegralBean {jifen (the member's points),
     * list (point records, newest first, page pi of size ps; pages count from 1, 0 is read as 1)}.
     */
    private static Object balanceRecord(ShopServer s, JsonObject data, JsonObject member) {
        int memId = integer(member, "memId", 0);
        JsonArray mine = newestFirst(s.list("pointRecords"), memId);
        JsonObject out = new JsonObject();
        out.addProperty("jifen", integer(member, "jifen", 0));
        out.add("list", page(mine, data));
        // the same answer serves the achievements screen (AchieveBean): the members this member invited, and
        // the income of its balance records
        JsonArray invited = new JsonArray();
        for (JsonElement e : s.db.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (integer(m, "invitedBy", 0) == memId) {
                JsonObject u = new JsonObject();
                u.add("headpic", m.get("headPic"));
                u.add("userName", m.get("nickName"));
                u.add("mobile", m.get("mobile"));
                u.addProperty("zhishu", 1);
                invited.add(u);
            }
        }
        double income = 0;
        for (JsonElement e : newestFirst(s.list("balanceRecords"), memId)) {
            if (integer(e.getAsJsonObject(), "tradeType", 0) == 0) {
                income += e.getAsJsonObject().get("tradeAmount").getAsDouble();
            }
        }
        out.addProperty("userCount", invited.size());
        out.addProperty("totalAmount", String.valueOf(Math.round(income * 100) / 100.0));
        out.add("userList", invited);
        return out;
    }

    /** The member's rows of a state array, the last added first. */
    private static JsonArray newestFirst(JsonArray all, int memId) {
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (integer(all.get(i).getAsJsonObject(), "memId", 0) == memId) {
                out.add(all.get(i));
            }
        }
        return out;
    }

    /** Changes a member's points and writes the point record (tradeType 0 earn, 1 spend). */
    private static void points(ShopServer s, JsonObject member, int amount, String title, String orderNo) {
        member.addProperty("jifen", integer(member, "jifen", 0) + amount);
        JsonArray records = s.list("pointRecords");
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId(records, "id"));
        r.add("memId", member.get("memId"));
        r.addProperty("title", title);
        r.addProperty("tradeType", amount >= 0 ? 0 : 1);
        r.addProperty("tradeAmount", String.valueOf(Math.abs(amount)));
        r.addProperty("orderNo", orderNo);
        r.addProperty("createTime", s.nowText());
        records.add(r);
    }

    // ------------------------------------------------------------------ orders

    /**
     * app/order/create {memberId, addressId, optional invoiceId, orderType (SaleType), note,
     * goods: [{gpId (property id), count, optional groupId}]} -> ResponseCreateOrderBean
     * {orderId (the order number), orderAmount (money to pay), jifen (points to pay)}.
     * Prices come from the goods' properties (a seckill or group-buy order at the spec's share of
     * the seckill / group price, as app/goods/details shows it), freight as PrePayActivity adds it;
     * points goods (sale type 4) cost their property's saleJifen in points, goods with given points
     * add giveJifen per piece. The order starts unpaid (status 0);
     * one with no money to pay is settled at once with the member's points (status 1). The
     * member's chosen cart lines of the ordered properties are removed.
     */
    private static Object createOrder(ShopServer s, JsonObject data, JsonObject member) throws ShopServer.Failure {
        int memId = integer(member, "memId", 0);
        JsonObject address = find(s.list("addresses"), "id", integer(data, "addressId", 0));
        if (address == null || integer(address, "memId", 0) != memId) {
            throw new ShopServer.Failure(FAIL, "请选择收货地址");
        }
        if (!data.has("goods") || !data.get("goods").isJsonArray() || data.getAsJsonArray("goods").size() == 0) {
            throw new ShopServer.Failure(FAIL, "请选择商品");
        }
        int orderType = integer(data, "orderType", 0);
        JsonArray orders = s.list("orders");
        int ordGoodsId = 0;
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("goods")) {
                ordGoodsId = Math.max(ordGoodsId, nextId(o.getAsJsonArray("goods"), "ordGoodsId") - 1);
            }
        }
        JsonArray lines = new JsonArray();
        double goodsAmount = 0, roadFee = 0;
        int saleJifen = 0, giveJifen = 0;
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject item = e.getAsJsonObject();
            int pId = integer(item, "gpId", 0);
            int count = integer(item, "count", 0);
            JsonObject goods = null, property = null;
            for (JsonElement g : s.db.getAsJsonArray("goods")) {
                if (property(g.getAsJsonObject(), pId) != null) {
                    goods = g.getAsJsonObject();
                    property = property(goods, pId);
                }
            }
            if (property == null) {
                throw new ShopServer.Failure(FAIL, "商品不存在");
            }
            if (count < 1 || count > integer(property, "storeCount", 0)) {
                throw new ShopServer.Failure(FAIL, str(goods, "name") + " 库存不足");
            }
            int saleType = integer(goods, "saleType", 0);
            double price = property.get("price").getAsDouble();
            JsonObject special = goods.getAsJsonObject(orderType == 1 ? "seckill" : orderType == 2 ? "pt" : "");
            if (special != null) {
                price = Math.round(price * special.get("price").getAsDouble() / goods.get("price").getAsDouble() * 100) / 100.0;
            }
            roadFee += freight(goods, price, count);
            int jifen;
            if (saleType == 4) {
                price = 0;
                jifen = integer(property, "saleJifen", 0);
                saleJifen += jifen * count;
            } else {
                jifen = integer(property, "giveJifen", 0);
                giveJifen += jifen * count;
                goodsAmount += price * count;
            }
            JsonObject line = new JsonObject();
            line.addProperty("ordGoodsId", ++ordGoodsId);
            line.addProperty("goodsId", integer(goods, "id", 0));
            line.addProperty("pId", pId);
            line.add("goodsName", goods.get("name"));
            line.add("goodsLogo", goods.get("logo"));
            line.add("propertyName", property.get("name"));
            line.addProperty("salePrice", price);
            line.addProperty("goodsCount", count);
            line.addProperty("jifen", jifen);
            line.addProperty("saleType", saleType);
            line.addProperty("isComment", 0);
            line.addProperty("isRefund", 0);
            lines.add(line);
        }
        if (saleJifen > integer(member, "jifen", 0)) {
            throw new ShopServer.Failure(FAIL, "您的积分不足支付");
        }
        goodsAmount = Math.round(goodsAmount * 100) / 100.0;
        int orderId = nextId(orders, "orderId");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("orderNo", s.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", orderId));
        order.addProperty("memId", memId);
        order.addProperty("status", 0);
        order.addProperty("saleType", orderType);
        order.addProperty("createTime", s.nowText());
        order.addProperty("payTime", "");
        order.addProperty("payWay", 0);
        order.add("receiverName", address.get("name"));
        order.add("receiverMobile", address.get("mobile"));
        order.addProperty("receiverAddress", str(address, "province") + str(address, "city")
                + str(address, "region") + str(address, "address"));
        order.addProperty("note", str(data, "note").trim());
        order.addProperty("goodsAmount", goodsAmount);
        order.addProperty("roadFee", roadFee);
        order.addProperty("payAmount", goodsAmount + roadFee);
        order.addProperty("saleJifen", saleJifen);
        order.addProperty("giveJifen", giveJifen);
        order.addProperty("invoiceId", integer(data, "invoiceId", 0));
        order.addProperty("invoiceStatus", 0);
        order.addProperty("deliveryCompany", "");
        order.addProperty("deliverySn", "");
        order.add("goods", lines);
        orders.add(order);
        JsonArray buckets = s.list("buckets");
        for (int i = buckets.size() - 1; i >= 0; i--) {
            JsonObject bucket = buckets.get(i).getAsJsonObject();
            if (integer(bucket, "memId", 0) == memId && integer(bucket, "isChoose", 0) == 1
                    && find(lines, "pId", integer(bucket, "pId", 0)) != null) {
                buckets.remove(i);
            }
        }
        if (goodsAmount + roadFee == 0) {
            settle(s, order, 4);
        }
        JsonObject out = new JsonObject();
        out.add("orderId", order.get("orderNo"));
        out.addProperty("orderAmount", goodsAmount + roadFee);
        out.addProperty("jifen", saleJifen);
        return out;
    }

    /**
     * Marks an unpaid order paid by that pay way (bean/order/PayWay: 1 WeChat, 2 Alipay, 4 points):
     * status 1 (wait send), pay time, the points it costs taken from the member and the points it
     * gives added. No billing service here ever calls this: only an order with nothing to pay in
     * money, or a test's own call, settles an order.
     */
    static void settle(ShopServer s, JsonObject order, int payWay) {
        JsonObject member = find(s.db.getAsJsonArray("members"), "memId", integer(order, "memId", 0));
        order.addProperty("status", 1);
        order.addProperty("payWay", payWay);
        order.addProperty("payTime", s.nowText());
        if (integer(order, "saleJifen", 0) > 0) {
            points(s, member, -integer(order, "saleJifen", 0), "积分兑换 订单" + str(order, "orderNo"), str(order, "orderNo"));
        }
        if (integer(order, "giveJifen", 0) > 0) {
            points(s, member, integer(order, "giveJifen", 0), "购物赠送 订单" + str(order, "orderNo"), str(order, "orderNo"));
        }
    }

    /** The order with that order number (the app sends it as "orderId"). */
    static JsonObject order(ShopServer s, JsonObject data) throws ShopServer.Failure {
        JsonObject order = find(s.list("orders"), "orderNo", str(data, "orderId"));
        if (order == null) {
            throw new ShopServer.Failure(FAIL, "订单不存在");
        }
        return order;
    }

    /**
     * app/order/pay {orderId (order number), payway} -> OrderResult: the pay request for an unpaid
     * order, for WeChat (payway 1) the wxsign object, for Alipay (2) the alisign order string.
     * It only describes the payment; the order stays unpaid.
     */
    private static Object payInfo(ShopServer s, JsonObject data) throws ShopServer.Failure {
        JsonObject order = order(s, data);
        if (integer(order, "status", 0) != 0) {
            throw new ShopServer.Failure(FAIL, "订单已支付或已关闭");
        }
        String orderNo = str(order, "orderNo");
        String amount = String.format("%.2f", order.get("payAmount").getAsDouble());
        JsonObject out = new JsonObject();
        int payway = integer(data, "payway", 0);
        if (payway == 1) {
            JsonObject sign = new JsonObject();
            sign.addProperty("appid", "wx-shop");
            sign.addProperty("partnerid", "shop");
            sign.addProperty("prepayid", "wx" + orderNo);
            sign.addProperty("noncestr", Integer.toHexString(orderNo.hashCode()));
            sign.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            sign.addProperty("package", "Sign=WXPay");
            // The sign is only a hex hash code of the order number and amount, not the MD5 or
            // HMAC-SHA256 signature that WeChat Pay computes over all the request fields with the
            // merchant key. The prepayid is also made up here from the order number instead of
            // being returned by WeChat's unified order call. The WeChat SDK therefore cannot start
            // a real payment with this object.
            sign.addProperty("sign", Integer.toHexString((orderNo + amount).hashCode()).toUpperCase());
            out.add("wxsign", sign);
        } else if (payway == 2) {
            // The order string has no sign, sign_type, timestamp or version parameter, which a
            // real Alipay app-pay order string carries along with its RSA signature. The Alipay
            // SDK cannot start a real payment from this string.
            out.addProperty("alisign", "app_id=shop&method=alipay.trade.app.pay&charset=utf-8"
                    + "&biz_content={\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + amount
                    + "\",\"subject\":\"订单" + orderNo + "\"}");
        } else {
            throw new ShopServer.Failure(FAIL, "不支持的支付方式");
        }
        return out;
    }

    /** app/order/lancall {orderId (order number)} -> {status}: succeeds only once the order is paid. */
    private static Object payState(ShopServer s, JsonObject data) throws ShopServer.Failure {
        JsonObject order = order(s, data);
        if (integer(order, "status", 0) == 0) {
            throw new ShopServer.Failure(FAIL, "订单未支付");
        }
        JsonObject out = new JsonObject();
        out.add("status", order.get("status"));
        return out;
    }

    /**
     * app/usr/balancedetails {userId, pi, ps} -> WalletBean {totalAmount (the member's balance: income minus
     * expenses of its db.balanceRecords), details (those records, newest first, page pi of size ps)}.
     */
    private static Object balanceDetails(ShopServer s, JsonObject data, JsonObject member) {
        JsonArray mine = newestFirst(s.list("balanceRecords"), integer(member, "memId", 0));
        JsonObject out = new JsonObject();
        out.addProperty("totalAmount", Math.round(balance(mine) * 100) / 100.0);
        JsonArray details = new JsonArray();
        for (JsonElement e : page(mine, data)) {
            JsonObject r = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            for (String key : new String[]{"title", "orderNo", "status", "tradeAmount", "tradeType"}) {
                d.add(key, r.get(key));
            }
            d.add("createdon", r.get("createTime"));
            details.add(d);
        }
        out.add("details", details);
        return out;
    }
}
