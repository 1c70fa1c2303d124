/*
 * Cart, addresses, order creation and payment of the shop server replacement (issue 6).
 * State: db.buckets (cart lines {bId, memId, gId, pId, count, isChoose}), db.addresses,
 * db.orders, db.pointRecords; each array is created when first needed.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static shopserver.ShopServer.FAIL;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.integer;
import static shopserver.ShopServer.str;

final class CartApis {

    private CartApis() {
    }

    static void register(ShopServer s) {
        s.on("app/goods/bucket", (data, session) -> operBucket(s, data, session.needMember()));
        s.on("app/goods/bucketList", (data, session) -> bucketList(s, session.needMember()));
    }

    /** The state array of that name, created empty when the seed has none. */
    static JsonArray list(ShopServer s, String name) {
        if (!s.db.has(name)) {
            s.db.add(name, new JsonArray());
        }
        return s.db.getAsJsonArray(name);
    }

    /** The next id of a state array: one more than the largest value of its key. */
    static int nextId(JsonArray array, String key) {
        int max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, integer(e.getAsJsonObject(), key, 0));
        }
        return max + 1;
    }

    /** A property (by its id, the pId of a cart line) of a goods entry, or null. */
    static JsonObject property(JsonObject goods, int pId) {
        return goods.has("properties") ? find(goods.getAsJsonArray("properties"), "id", pId) : null;
    }

    /** The member's cart line with that bId, or null. */
    private static JsonObject ownLine(ShopServer s, int memId, int bId) {
        JsonObject line = find(list(s, "buckets"), "bId", bId);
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
            for (JsonElement e : list(s, "buckets")) {
                JsonObject b = e.getAsJsonObject();
                if (integer(b, "memId", 0) == memId && str(b, "gId").equals(str(goods, "id"))
                        && integer(b, "pId", 0) == pId) {
                    line = b;
                }
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("bId", nextId(list(s, "buckets"), "bId"));
                line.addProperty("memId", memId);
                line.addProperty("gId", integer(goods, "id", 0));
                line.addProperty("pId", pId);
                line.addProperty("count", 0);
                line.addProperty("isChoose", 1);
                list(s, "buckets").add(line);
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
        for (JsonElement e : list(s, "buckets")) {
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
        b.add("price", property.get("price"));
        b.add("giveJifen", property.get("giveJifen"));
        b.add("stockPoints", property.get("saleJifen"));
        b.add("storeCount", property.get("storeCount"));
        b.add("info", property.get("name"));
        b.add("attName", property.get("name"));
        b.add("pName", property.get("name"));
        b.addProperty("roadFee", 0);
        b.addProperty("isFreeSend", 0);
        return b;
    }
}
