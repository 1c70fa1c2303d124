/*
 * News endpoints of the shop server replacement: a category's articles by page, one article.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static shopserver.ShopServer.FAIL;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.integer;
import static shopserver.ShopServer.page;

final class NewsApis {

    static void register(ShopServer s) {
        // /app/news/list {cateId, pi, ps} -> NewsListBean page of that category, newest first as seeded
        s.on("/app/news/list", (data, session) -> {
            int cateId = integer(data, "cateId", 0);
            JsonArray articles = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("news")) {
                JsonObject a = e.getAsJsonObject();
                if (integer(a, "cateId", 0) == cateId) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"aId", "aTitle", "aImg", "tag", "createdon"}) {
                        item.add(key, a.get(key));
                    }
                    articles.add(item);
                }
            }
            return page(articles, data);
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
