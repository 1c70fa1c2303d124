/*
 * The member's own lists and requests, written from the app's presenters (CollectionPresenter,
 * FollowShopPresenter, FeedBackPresenter, HelpCenterPresenter, PartnerPresenter, OpenAcountPresenter,
 * TradeRecordPresenter): favourites, followed shops, feedback types and feedback, help entries,
 * partner and account applications, trade records. State: db.collects (favourites, written by the
 * goods endpoints), db.cares, db.sugTypes, db.helps, db.tradeRecords (seeded), db.feedbacks,
 * db.partnerApplies, db.accountApplies (created on the first request).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.FAIL;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.integer;
import static shopserver.ShopServer.page;
import static shopserver.ShopServer.str;

final class MemberApis {

    private MemberApis() {
    }

    static void register(ShopServer s) {
        s.on("app/member/collect/list", (data, session) -> collectList(s, data, session.needMember()));
        s.on("app/member/care/list", (data, session) -> page(mine(s, "cares", session.needMember()), data));
        s.on("app/member/sugtypes", (data, session) -> s.list("sugTypes"));
        s.on("/appMy/addOpi", (data, session) -> addOpinion(s, data, session.needMember()));
        s.on("app/member/help", (data, session) -> helpList(s));
        s.on("app/usr/applyPartner", (data, session) -> applyPartner(s, session.needMember()));
        s.on("app/usr/open_acount", (data, session) -> openAccount(s, data));
        s.on("/app/news/trade_record", (data, session) -> tradeRecords(s, data));
    }

    /**
     * app/member/collect/list {memberId, pi, ps} -> [GoodsListBean]: the member's favourites, newest
     * first, with the goods' current name, logo, price and points.
     */
    private static Object collectList(ShopServer s, JsonObject data, JsonObject member) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : mine(s, "collects", member)) {
            JsonObject g = find(s.db.getAsJsonArray("goods"), "id", str(c, "gId"));
            if (g == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", c.get("id"));
            item.add("goodsId", g.get("id"));
            item.add("goodsName", g.get("name"));
            item.add("goodsLogo", g.get("logo"));
            item.add("goodsImg", g.get("logo"));
            item.add("goodsPrice", g.get("price"));
            item.add("saleType", g.get("saleType"));
            item.add("jifen", g.get("jifen"));
            item.add("jifenSale", g.get("jifenSale"));
            rows.add(item);
        }
        return page(rows, data);
    }

    /** /appMy/addOpi {memberId, sugType, content, pics?} -> keeps the feedback in db.feedbacks. */
    private static Object addOpinion(ShopServer s, JsonObject data, JsonObject member) throws ShopServer.Failure {
        String content = str(data, "content").trim();
        if (content.isEmpty()) {
            throw new ShopServer.Failure(FAIL, "请填写反馈内容");
        }
        if (find(s.list("sugTypes"), "rowId", integer(data, "sugType", 0)) == null) {
            throw new ShopServer.Failure(FAIL, "请选择意见类型");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", s.list("feedbacks").size() + 1);
        row.add("memId", member.get("memId"));
        row.addProperty("sugType", integer(data, "sugType", 0));
        row.addProperty("content", content);
        row.add("pics", data.has("pics") ? data.get("pics") : new JsonArray());
        row.addProperty("createTime", s.nowText());
        s.list("feedbacks").add(row);
        return null;
    }

    /** app/member/help {} -> [HelpBean]: bjid and title of every help entry (the text is read by bjid). */
    private static Object helpList(ShopServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("helps")) {
            JsonObject item = new JsonObject();
            item.add("bjid", e.getAsJsonObject().get("bjid"));
            item.add("title", e.getAsJsonObject().get("title"));
            out.add(item);
        }
        return out;
    }

    /** app/usr/applyPartner {userId} -> keeps the member's wish to become a partner in db.partnerApplies. */
    private static Object applyPartner(ShopServer s, JsonObject member) {
        JsonObject row = new JsonObject();
        row.addProperty("id", s.list("partnerApplies").size() + 1);
        row.add("memId", member.get("memId"));
        row.addProperty("createTime", s.nowText());
        s.list("partnerApplies").add(row);
        return null;
    }

    /**
     * app/usr/open_acount {makId, makName, idCard, makImg (hand-held photo), makPhoto ("front,back")}
     * -> keeps the account application in db.accountApplies.
     */
    private static Object openAccount(ShopServer s, JsonObject data) throws ShopServer.Failure {
        JsonObject member = find(s.db.getAsJsonArray("members"), "memId", integer(data, "makId", 0));
        if (member == null) {
            throw new ShopServer.Failure(ShopServer.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", s.list("accountApplies").size() + 1);
        row.add("memId", member.get("memId"));
        row.addProperty("name", str(data, "makName"));
        row.addProperty("idCard", str(data, "idCard"));
        row.addProperty("handPic", str(data, "makImg"));
        row.addProperty("cardPics", str(data, "makPhoto"));
        row.addProperty("createTime", s.nowText());
        s.list("accountApplies").add(row);
        return null;
    }

    /** /app/news/trade_record {pi, ps} -> TradeRecordBean {list}: one page of the trade records, newest first. */
    private static Object tradeRecords(ShopServer s, JsonObject data) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.list("tradeRecords")) {
            rows.add(0, e.getAsJsonObject());
        }
        JsonObject out = new JsonObject();
        out.add("list", page(rows, data));
        return out;
    }

    // ------------------------------------------------------------------ helpers

    /** The member's rows of a state list, newest (last added) first. */
    private static List<JsonObject> mine(ShopServer s, String key, JsonObject member) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.list(key)) {
            if (str(e.getAsJsonObject(), "memId").equals(str(member, "memId"))) {
                rows.add(0, e.getAsJsonObject());
            }
        }
        return rows;
    }
}
