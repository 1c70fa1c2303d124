/*
 * The shop server's catalogue endpoints: the category tree (ClassifyFragment) and the goods search
 * of GoodsSearchActivity, SearchActivity and RecommendPresenter, all computed from the seeded state.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static shopserver.ShopServer.find;
import static shopserver.ShopServer.integer;
import static shopserver.ShopServer.str;

final class CatalogApis {
    /** Sort codes GoodsSearchActivity sends as "sort" (1 and 4 come from its filter: comprehensive order). */
    private static final int SORT_PRICE = 2;
    private static final int SORT_SALES = 3;

    private CatalogApis() {
    }

    static void register(ShopServer s) {
        // {} -> WrapList<GoodsCategoryBean>: the top categories with their children.
        s.on("app/home/cataloglist", (data, session) -> wrap(tree(s.db.getAsJsonArray("categories"))));
        s.on("app/goods/search", (data, session) -> search(s, data));
    }

    private static JsonObject wrap(JsonArray list) {
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** GoodsCategoryBean JSON: id, name, logo, children [{id, name, logo}]. */
    private static JsonArray tree(JsonArray nodes) {
        JsonArray list = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            JsonObject item = node(node);
            JsonArray children = new JsonArray();
            for (JsonElement c : node.getAsJsonArray("children")) {
                children.add(node(c.getAsJsonObject()));
            }
            item.add("children", children);
            list.add(item);
        }
        return list;
    }

    private static JsonObject node(JsonObject o) {
        JsonObject item = new JsonObject();
        item.add("id", o.get("id"));
        item.add("name", o.get("name"));
        item.add("logo", o.get("logo"));
        return item;
    }

    /**
     * app/goods/search {keyword, catalogId (a child category), appCatalogId (a top category, -1 for
     * none), fbMonth (listed within that many months), priceLevel (1 under 200, 2 200-1000,
     * 3 1000-3000, 4 3000 and up), sort (0 comprehensive: recommended first; 2 price, with asc 0
     * rising and 1 falling; 3 sales, most first), pi (1-based page), ps (page size)}
     * -> SearchBean {total, list [{id, name, logo, saleType, price, jifen, jifenSale}]}.
     */
    private static Object search(ShopServer s, JsonObject data) {
        JsonObject db = s.db;
        String keyword = str(data, "keyword").trim().toLowerCase(Locale.ROOT);
        int catalogId = integer(data, "catalogId", -1);
        Set<Integer> topCategory = childIds(db, integer(data, "appCatalogId", -1));
        int months = integer(data, "fbMonth", 0);
        int priceLevel = integer(data, "priceLevel", 0);

        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            int category = integer(g, "categoryId", 0);
            if (!keyword.isEmpty() && !str(g, "name").toLowerCase(Locale.ROOT).contains(keyword)
                    || catalogId != -1 && category != catalogId
                    || topCategory != null && !topCategory.contains(category)
                    || months > 0 && !listedWithin(s, integer(g, "id", 0), months)
                    || priceLevel > 0 && !inPriceLevel(g.get("price").getAsDouble(), priceLevel)) {
                continue;
            }
            found.add(g);
        }

        int sort = integer(data, "sort", 0);
        Comparator<JsonObject> order;
        if (sort == SORT_PRICE) {
            order = Comparator.comparingDouble(g -> g.get("price").getAsDouble());
            if (integer(data, "asc", 0) == 1) {
                order = order.reversed();
            }
        } else if (sort == SORT_SALES) {
            order = Comparator.comparingInt((JsonObject g) -> integer(g, "sales", 0)).reversed();
        } else {
            order = Comparator.comparingInt(g -> g.has("recommend") && g.get("recommend").getAsBoolean() ? 0 : 1);
        }
        found.sort(order.thenComparingInt(g -> integer(g, "id", 0)));

        JsonArray list = new JsonArray();
        for (JsonElement e : ShopServer.page(found, data)) {
            JsonObject g = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "logo", "saleType", "price", "jifen", "jifenSale"}) {
                item.add(key, g.get(key));
            }
            if (integer(g, "saleType", 0) == 4) {
                item.add("jifen", g.get("jifenSale"));   // a points goods' jifen is its points price, as in HotBean
            }
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", found.size());
        out.add("list", list);
        return out;
    }

    /** The child category ids of a top category (goods hang on child categories); null for no filter (-1). */
    private static Set<Integer> childIds(JsonObject db, int topId) {
        if (topId == -1) {
            return null;
        }
        Set<Integer> ids = new HashSet<>();
        ids.add(topId);
        JsonObject top = find(db.getAsJsonArray("categories"), "id", topId);
        if (top != null) {
            for (JsonElement c : top.getAsJsonArray("children")) {
                ids.add(integer(c.getAsJsonObject(), "id", 0));
            }
        }
        return ids;
    }

    /** Whether the goods went on sale (seed "goodsListed": days before today) within the last months. */
    private static boolean listedWithin(ShopServer s, int goodsId, int months) {
        JsonObject listed = find(s.db.getAsJsonArray("goodsListed"), "gId", goodsId);
        if (listed == null) {
            return false;
        }
        LocalDate today = s.now().toLocalDate();
        return !today.minusDays(integer(listed, "daysAgo", 0)).isBefore(today.minusMonths(months));
    }

    private static boolean inPriceLevel(double price, int level) {
        switch (level) {
            case 1:
                return price < 200;
            case 2:
                return price >= 200 && price < 1000;
            case 3:
                return price >= 1000 && price < 3000;
            default:
                return price >= 3000;
        }
    }
}
