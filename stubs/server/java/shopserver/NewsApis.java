package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static shopserver.ShopServer.FAIL;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.integer;

/** News endpoints of the shop server replacement: categories, a category's articles by page, one article. */
final class NewsApis {

    static void register(ShopServer s) {
        // /app/news/category {} -> the news categories
        s.on("/app/news/category", (data, session) -> s.db.getAsJsonArray("newsCategories"));
        // /app/news/list {cateId, pi, ps} -> NewsListBean page of that category, newest first as seeded
        s.on("/app/news/list", (data, session) -> {
            int cateId = integer(data, "cateId", 0);
            int pi = Math.max(1, integer(data, "pi", 1));
            int ps = Math.max(1, integer(data, "ps", 10));
            JsonArray page = new JsonArray();
            int index = 0;
            for (JsonElement e : s.db.getAsJsonArray("news")) {
                JsonObject a = e.getAsJsonObject();
                if (integer(a, "cateId", 0) != cateId) {
                    continue;
                }
                if (index >= (pi - 1) * ps && index < pi * ps) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"aId", "aTitle", "aImg", "tag", "createdon"}) {
                        item.add(key, a.get(key));
                    }
                    page.add(item);
                }
                index++;
            }
            return page;
        });
        // /app/news/content {artId} -> NewsContentBean
        s.on("/app/news/content", (data, session) -> {
            JsonObject a = find(s.db.getAsJsonArray("news"), "aId", integer(data, "artId", 0));
            if (a == null) {
                throw new ShopServer.Failure(FAIL, "文章不存在");
            }
            return a;
        });
    }
}
