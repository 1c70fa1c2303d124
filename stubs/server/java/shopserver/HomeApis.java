/*
 * Home area endpoints of the shop server replacement (see ShopServer): the goods lists by sale type,
 * the seckill list, the group-buy list and the help / about content pages. Every answer is computed
 * from the request and the in-memory state; the list banners come from the seed's "listBanners",
 * the content pages from "helps" and "aboutInfos".
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.page;

final class HomeApis {

    private HomeApis() {
    }

    static void register(ShopServer s) {
        // GoodsListPresenter.loadGoodsList {pi, ps, saleType, putong (1 with saleType 0)} -> HotListBean
        s.on("app/goods/list", (data, session) -> {
            int saleType = ShopServer.integer(data, "saleType", 0);
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : goods(s)) {
                if (ShopServer.integer(g, "saleType", 0) == saleType) {
                    goods.add(hotBean(g, saleType == 5 ? ShopServer.integer(g, "jifen", 0) : 0));
                }
            }
            return hotList(s, String.valueOf(saleType), page(goods, data));
        });
        // GoodsListPresenter.loadHotList {pi, ps} -> HotListBean of the points goods (jifen = points price)
        s.on("app/home/hotList", (data, session) -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : goods(s)) {
                if (ShopServer.integer(g, "saleType", 0) == 4) {
                    goods.add(hotBean(g, ShopServer.integer(g, "jifenSale", 0)));
                }
            }
            return hotList(s, "4", page(goods, data));
        });
        // RushGoodsPresenter.loadRushGoods {userId?, pi, ps} -> RushGoodsListBean
        s.on("/app/home/msList", (data, session) -> {
            JsonArray stList = new JsonArray();
            List<String> slots = new ArrayList<>();
            long remainTime = 0;
            for (JsonObject slot : s.seckillSlots()) {
                long remain = s.slotRemain(slot);
                JsonObject t = new JsonObject();
                t.add("uuid", slot.get("uuid"));
                t.add("time", slot.get("start"));
                t.addProperty("flag", remain > 0 ? 1 : 0);
                stList.add(t);
                slots.add(ShopServer.str(slot, "uuid"));
                remainTime = Math.max(remainTime, remain);
            }
            List<JsonObject> sList = new ArrayList<>();
            for (String uuid : slots) {
                for (JsonObject g : goods(s)) {
                    JsonObject ms = g.getAsJsonObject("seckill");
                    if (ms != null && uuid.equals(ShopServer.str(ms, "slot"))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", ShopServer.str(g, "id"));
                        item.addProperty("uuid", uuid);
                        item.add("name", g.get("name"));
                        item.add("logo", g.get("logo"));
                        item.add("price", ms.get("price"));
                        item.add("orgPrice", g.get("price"));
                        item.add("total", ms.get("total"));
                        item.addProperty("remain", ShopServer.seckillLeft(g));
                        sList.add(item);
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("pics", banners(s, "ms"));
            out.add("stList", stList);
            out.add("sList", page(sList, data));
            out.addProperty("remainTime", remainTime);
            return out;
        });
        // JoinTeamPresenter.loadJoinTeamList {pi, ps} -> JoinTeamListBean of the group-buy goods
        s.on("app/home/ptList", (data, session) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : goods(s)) {
                JsonObject pt = g.getAsJsonObject("pt");
                if (pt != null) {
                    JsonObject item = new JsonObject();
                    item.add("id", g.get("id"));
                    item.add("logo", g.get("logo"));
                    item.add("name", g.get("name"));
                    item.addProperty("info", "已拼" + ShopServer.integer(g, "sales", 0) + "件");
                    item.add("persons", pt.get("needNumber"));
                    item.add("orgPrice", g.get("price"));
                    item.add("ptPrice", pt.get("price"));
                    list.add(item);
                }
            }
            JsonObject out = new JsonObject();
            out.add("pics", banners(s, "pt"));
            out.add("list", page(list, data));
            return out;
        });
        // WebContentPresenter.loadHelp {bjid} -> HelpResponseBean
        s.on("app/usr/helpContent", (data, session) -> content(s, "helps", ShopServer.str(data, "bjid")));
        // WebContentPresenter.loadAbout {itemId} -> AboutCenterResponseBean
        s.on("app/member/abountInfo", (data, session) -> content(s, "aboutInfos", ShopServer.str(data, "itemId")));
    }

    private static List<JsonObject> goods(ShopServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("goods")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** bean/HotBean: id, name, logo, price, jifen. */
    private static JsonObject hotBean(JsonObject g, int jifen) {
        JsonObject b = new JsonObject();
        b.add("id", g.get("id"));
        b.add("name", g.get("name"));
        b.add("logo", g.get("logo"));
        b.add("price", g.get("price"));
        b.addProperty("jifen", jifen);
        return b;
    }

    /** bean/HotListBean: banner (first picture), list, pics. */
    private static JsonObject hotList(ShopServer s, String area, JsonArray list) {
        JsonArray pics = banners(s, area);
        JsonObject out = new JsonObject();
        out.addProperty("banner", pics.size() > 0 ? ShopServer.str(pics.get(0).getAsJsonObject(), "logo") : "");
        out.add("list", list);
        out.add("pics", pics);
        return out;
    }

    /** The header pictures (bean/goods/GoodsBannerBean: logo) of one list: "0"/"4"/"5" sale type, "ms", "pt". */
    private static JsonArray banners(ShopServer s, String area) {
        JsonArray out = new JsonArray();
        if (s.db.has("listBanners")) {
            for (JsonElement e : s.db.getAsJsonArray("listBanners")) {
                JsonObject b = e.getAsJsonObject();
                if (area.equals(ShopServer.str(b, "area"))) {
                    JsonObject pic = new JsonObject();
                    pic.add("logo", b.get("logo"));
                    out.add(pic);
                }
            }
        }
        return out;
    }

    /** A content page {bjid, title, content, remark, updatedon} of the given state list, by its bjid. */
    private static JsonObject content(ShopServer s, String list, String id) throws ShopServer.Failure {
        JsonObject page = s.db.has(list) ? ShopServer.find(s.db.getAsJsonArray(list), "bjid", id) : null;
        if (page == null) {
            throw new ShopServer.Failure(ShopServer.FAIL, "内容不存在");
        }
        return page;
    }
}
