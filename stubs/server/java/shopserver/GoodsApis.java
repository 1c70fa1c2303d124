/*
 * Goods endpoints of the shop server replacement (see ShopServer): the goods detail screen
 * (goods/GoodsHotDetailsActivity through presenter/GoodsHotDetailsPresenter), favourites, and the
 * paged comment list (presenter/GoodsAppraisePresenter, AppraiseListPresenter). State: db.goods,
 * db.ptGroups (open groups of group-buy goods), db.collects, db.comments, and db.buckets (read
 * for the cart count; written by CartApis).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.FAIL;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.integer;
import static shopserver.ShopServer.nextId;
import static shopserver.ShopServer.page;
import static shopserver.ShopServer.str;

final class GoodsApis {

    private GoodsApis() {
    }

    static void register(ShopServer s) {
        s.on("app/goods/details", (data, session) -> details(s, data, session.member()));
        s.on("app/member/collect", (data, session) -> collect(s, data, session.needMember()));
        s.on("app/member/collect/del", (data, session) -> deleteCollect(s, data));
        s.on("app/goods/commentList", (data, session) -> commentList(s, data));
    }

    static JsonObject goods(ShopServer s, String id) throws ShopServer.Failure {
        JsonObject g = find(s.db.getAsJsonArray("goods"), "id", id);
        if (g == null) {
            throw new ShopServer.Failure(FAIL, "商品不存在");
        }
        return g;
    }

    /**
     * The sale type the detail screen shows (bean/order/SaleType): 2 for group-buy goods, 1 for
     * seckill goods whose slot is running now, else the goods' own type (0, 4, 5).
     */
    static int shownSaleType(ShopServer s, JsonObject g) {
        if (g.has("pt")) {
            return 2;
        }
        if (g.has("seckill")) {
            JsonObject slot = find(s.db.getAsJsonArray("seckillSlots"), "uuid", str(g.getAsJsonObject("seckill"), "slot"));
            if (slot != null && s.slotRemain(slot) > 0) {
                return 1;
            }
        }
        return integer(g, "saleType", 0);
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** app/goods/details {gId, memId (when logged in)} -> HotGoodsDetails (with the GoodsDetails fields it extends). */
    static Object details(ShopServer s, JsonObject data, JsonObject member) throws ShopServer.Failure {
        JsonObject g = goods(s, str(data, "gId"));
        int saleType = shownSaleType(s, g);
        double price = g.get("price").getAsDouble();
        // group and seckill prices are given for the goods' base price; each spec scales by its own price
        double factor = 1;
        JsonObject out = new JsonObject();
        out.add("name", g.get("name"));
        out.add("logo", g.get("logo"));
        out.add("picList", g.get("pics"));
        out.addProperty("saleType", saleType);
        out.addProperty("saleCount", integer(g, "sales", 0));
        out.addProperty("giveJifen", integer(g, "jifen", 0));
        out.addProperty("reStoreCount", integer(g, "stock", 0));
        for (String key : CartApis.FREIGHT) {
            out.add(key, g.get(key));
        }
        if (saleType == 2) {
            double ptPrice = g.getAsJsonObject("pt").get("price").getAsDouble();
            factor = ptPrice / price;
            out.addProperty("price", ptPrice);
            out.addProperty("ptPrice", ptPrice);
            out.addProperty("orgPrice", price);
        } else if (saleType == 1) {
            JsonObject ms = g.getAsJsonObject("seckill");
            factor = ms.get("price").getAsDouble() / price;
            out.addProperty("price", ms.get("price").getAsDouble());
            out.addProperty("orgPrice", price);
            out.addProperty("total", integer(ms, "total", 0));
            out.addProperty("remain", ShopServer.seckillLeft(g));
        } else {
            out.addProperty("price", saleType == 4 ? integer(g, "jifenSale", 0) : price);
            out.add("orgPrice", g.get("orgPrice"));
        }
        JsonArray properties = new JsonArray();
        StringBuilder brief = new StringBuilder();
        for (JsonElement e : g.getAsJsonArray("properties")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (saleType == 1 || saleType == 2) {
                p.addProperty("orgPrice", p.get("price").getAsDouble());
                p.addProperty("price", round2(p.get("price").getAsDouble() * factor));
            }
            properties.add(p);
            brief.append(brief.length() == 0 ? "可选规格: " : " / ").append(str(p, "name"));
        }
        out.addProperty("brief", brief.toString());
        out.add("propertyList", properties);
        StringBuilder content = new StringBuilder("<h3>" + str(g, "name") + "</h3>");
        for (JsonElement pic : g.getAsJsonArray("pics")) {
            content.append("<img src=\"").append(pic.getAsString()).append("\"/>");
        }
        out.addProperty("content", content.toString());
        if (saleType == 2) {
            JsonArray groups = new JsonArray();
            for (JsonElement e : s.list("ptGroups")) {
                JsonObject pt = e.getAsJsonObject();
                if (str(pt, "gId").equals(str(g, "id"))) {
                    groups.add(ptingBean(s, g, pt, factor));
                }
            }
            out.add("ptingList", groups);
        } else {
            JsonArray similar = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("goods")) {
                JsonObject o = e.getAsJsonObject();
                if (o != g && integer(o, "saleType", 0) == integer(g, "saleType", 0) && !o.has("pt") && similar.size() < 4) {
                    JsonObject item = new JsonObject();
                    item.add("id", o.get("id"));
                    item.add("name", o.get("name"));
                    item.add("logo", o.get("logo"));
                    item.add("price", o.get("price"));
                    item.add("saleJifen", o.get("jifenSale"));
                    item.add("giveJifen", o.get("jifen"));
                    similar.add(item);
                }
            }
            out.add("similarList", similar);
        }
        int isCollect = 0, collectId = 0, bucketCount = 0;
        if (member != null) {
            int memId = integer(member, "memId", 0);
            for (JsonElement e : s.list("collects")) {
                JsonObject c = e.getAsJsonObject();
                if (integer(c, "memId", 0) == memId && str(c, "gId").equals(str(g, "id"))) {
                    isCollect = 1;
                    collectId = integer(c, "id", 0);
                }
            }
            // the cart's line count, as app/goods/bucket answers it (CartApis cartTotal)
            bucketCount = s.countOf("buckets", memId, null, 0);
        }
        out.addProperty("isCollect", isCollect);
        out.addProperty("collectId", collectId);
        out.addProperty("bucketCount", bucketCount);
        // the same goods as the old detail screen (GoodsDetailsActivity) reads it: bean/GoodsDetails
        out.add("goodsName", g.get("name"));
        out.add("goodsImg", g.get("logo"));
        out.add("goodsContent", out.get("content"));
        out.add("shopPrice", g.get("price"));
        out.add("postage", g.get("roadFee"));
        out.addProperty("integral", integer(g, "jifenSale", 0));
        out.addProperty("fenHong", String.valueOf(integer(g, "jifen", 0)));
        out.addProperty("isFavorite", isCollect);
        out.addProperty("cartTotal", bucketCount);
        JsonArray attrs = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("properties")) {
            JsonObject a = new JsonObject();
            a.add("goodsAttrId", e.getAsJsonObject().get("id"));
            attrs.add(a);
        }
        out.add("goodsAttr", attrs);
        return out;
    }

    /** bean/PtingBean of one open group; remainTime in seconds, gpId the spec (property id) as text. */
    private static JsonObject ptingBean(ShopServer s, JsonObject g, JsonObject pt, double factor) {
        JsonObject b = new JsonObject();
        b.add("ptId", pt.get("ptId"));
        b.addProperty("gpId", str(pt, "pId"));
        JsonObject property = find(g.getAsJsonArray("properties"), "id", str(pt, "pId"));
        b.addProperty("ptPrice", property == null ? g.getAsJsonObject("pt").get("price").getAsDouble()
                : round2(property.get("price").getAsDouble() * factor));
        int need = integer(g.getAsJsonObject("pt"), "needNumber", 2);
        b.addProperty("needNumber", need);
        b.addProperty("leftNeedNumber", Math.max(0, need - pt.getAsJsonArray("members").size()));
        JsonObject leader = find(s.db.getAsJsonArray("members"), "memId", pt.getAsJsonArray("members").get(0).getAsInt());
        b.addProperty("nickName", leader != null ? str(leader, "nickName") : str(pt, "nickName"));
        b.addProperty("headPic", leader != null ? str(leader, "headPic") : str(pt, "headPic"));
        if (!pt.has("endTime")) {
            // a seeded group runs for its "minutes" from the server's start
            pt.addProperty("endTime", s.now().plusMinutes(integer(pt, "minutes", 60)).toString());
        }
        long remain = Duration.between(s.now(), LocalDateTime.parse(str(pt, "endTime"))).getSeconds();
        b.addProperty("remainTime", Math.max(0, remain));
        b.addProperty("info", "还差" + b.get("leftNeedNumber").getAsInt() + "人");
        return b;
    }

    /** app/member/collect {memberId, gId, oper} -> HotGoodsDetails with collectId (the existing one if already collected). */
    static Object collect(ShopServer s, JsonObject data, JsonObject member) throws ShopServer.Failure {
        JsonObject g = goods(s, str(data, "gId"));
        int memId = integer(member, "memId", 0);
        JsonArray collects = s.list("collects");
        JsonObject row = null;
        for (JsonElement e : collects) {
            JsonObject c = e.getAsJsonObject();
            if (integer(c, "memId", 0) == memId && str(c, "gId").equals(str(g, "id"))) {
                row = c;
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", nextId(collects, "id"));
            row.addProperty("memId", memId);
            row.add("gId", g.get("id"));
            row.addProperty("createTime", s.nowText());
            collects.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("isCollect", 1);
        out.add("collectId", row.get("id"));
        return out;
    }

    /** app/member/collect/del {id} -> nothing; removes that favourite. */
    static Object deleteCollect(ShopServer s, JsonObject data) throws ShopServer.Failure {
        JsonArray collects = s.list("collects");
        for (int i = 0; i < collects.size(); i++) {
            if (str(collects.get(i).getAsJsonObject(), "id").equals(str(data, "id"))) {
                collects.remove(i);
                return new JsonObject();
            }
        }
        throw new ShopServer.Failure(FAIL, "收藏不存在");
    }

    /** app/goods/commentList {id (goods id), pi (from 1), ps} -> CommentList {list}, newest first. */
    static Object commentList(ShopServer s, JsonObject data) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "gId").equals(str(data, "id"))) {
                all.add(c);
            }
        }
        all.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
        JsonArray page = new JsonArray();
        for (JsonElement e : page(all, data)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"nickName", "headPic", "time", "content", "stars"}) {
                item.add(key, c.get(key));
            }
            item.add("picList", c.has("picList") ? c.get("picList") : new JsonArray());
            page.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("list", page);
        return out;
    }
}
