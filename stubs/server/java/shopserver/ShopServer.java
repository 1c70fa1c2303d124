/*
 * Replacement of the shop's backend for running and testing the app on this machine: a small HTTP
 * server (JDK com.sun.net.httpserver + Gson) that answers the app's API paths (util/api/ApiManager)
 * from in-memory state seeded from stubs/server/shop-data.json. Every API answer is HTTP 200 with
 * the envelope {"code":"0","msg":...,"data":...}; a refused request gets a non-"0" code and a
 * message (util/api/MyCallBack treats code != 0 as failure). It also serves a small PNG for any
 * /img/ path and the HTML pages of the data file under /page/.
 *
 * Start: ShopServer.start(0) in a test (free port), or from the command line:
 *   java -cp <classes>:gson-2.8.9.jar shopserver.ShopServer [port]
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ShopServer {

    /** One API endpoint: computes the envelope's data from the request data, or throws a Failure. */
    public interface Api {
        Object call(JsonObject data, Session s) throws Failure;
    }

    /** A handler of plain HTTP requests that are not API calls (the OSS put-object upload); true when it answered. */
    public interface Raw {
        boolean serve(HttpExchange ex, String path) throws IOException;
    }

    /** A refused request; its code (never "0") and message go into the envelope. */
    public static class Failure extends Exception {
        final String code;

        public Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Failure codes. */
    public static final String FAIL = "1";
    public static final String NOT_LOGGED_IN = "2";

    /** What a handler knows about one request besides its data. */
    public class Session {
        public final JsonObject data;
        /** How the caller reached this server, e.g. "http://127.0.0.1:8080". */
        public final String base;

        Session(JsonObject data, String base) {
            this.data = data;
            this.base = base;
        }

        /** The calling member: the app sends its uid as memId, memberId or userId. Null when absent. */
        public JsonObject member() {
            for (String key : new String[]{"memId", "memberId", "userId"}) {
                int id = integer(data, key, 0);
                if (id > 0) {
                    return find(db.getAsJsonArray("members"), "memId", id);
                }
            }
            return null;
        }

        public JsonObject needMember() throws Failure {
            JsonObject m = member();
            if (m == null) {
                throw new Failure(NOT_LOGGED_IN, "请先登录");
            }
            return m;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Api> apis = new HashMap<>();
    private final List<Raw> raws = new ArrayList<>();
    /** The whole in-memory state, seeded from shop-data.json; handlers read and change it. */
    final JsonObject db;
    /** Files uploaded as multipart form parts, by path ("img/upload/..."); served back as they came. */
    final Map<String, byte[]> files = new HashMap<>();
    /** The server's clock: every "now" of its answers (times, seckill slots, group ends) is read from it; a test may set it. */
    public Clock clock = Clock.systemDefaultZone();
    private HttpServer http;

    ShopServer(JsonObject db) {
        this.db = db;
        on("app/member/login", this::login);
        on("app/home/info", this::homeInfo);
        on("app/home/homeList", this::homeList);
        AccountApis.register(this);
        NewsApis.register(this);
        CatalogApis.register(this);
        WalletApis.register(this);
        MemberApis.register(this);
        GoodsApis.register(this);
        CartApis.register(this);
        HomeApis.register(this);
        OrderApis.register(this);
    }

    /** Registers an endpoint; the path is given as in ApiManager, with or without the leading "/". */
    public void on(String path, Api api) {
        apis.put(normalize(path), api);
    }

    /** Registers a handler of plain HTTP requests; it is asked before the request is taken as an API call. */
    public void onRaw(Raw raw) {
        raws.add(raw);
    }

    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(loadSeed());
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
    }

    // ------------------------------------------------------------------ endpoints

    /** app/member/login {mobile, password (MD5 hex as the app sends it)} -> SignInfo. */
    private Object login(JsonObject data, Session s) throws Failure {
        String mobile = str(data, "mobile");
        String password = str(data, "password");
        if (mobile.isEmpty() || password.isEmpty()) {
            throw new Failure(FAIL, "请输入手机号和密码");
        }
        JsonObject member = find(db.getAsJsonArray("members"), "mobile", mobile);
        if (member == null) {
            throw new Failure(FAIL, "该手机号未注册");
        }
        if (!password.equalsIgnoreCase(str(member, "password"))) {
            throw new Failure(FAIL, "密码错误");
        }
        return signInfo(member);
    }

    /** The SignInfo JSON (bean/SignInfo field names) of a member, with its counters computed from the state. */
    JsonObject signInfo(JsonObject member) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"memId", "nickName", "headPic", "gender", "birthday", "idCard", "mobile",
                "inviteCode", "memType", "shopId", "isPartner", "isInvestor", "hasTradeCode", "adCode",
                "shareAdUrl", "shareSpUrl"}) {
            if (member.has(key)) {
                info.add(key, member.get(key));
            }
        }
        int memId = integer(member, "memId", 0);
        info.addProperty("payNum", countOf("orders", memId, "status", 0));
        info.addProperty("deliveryNum", countOf("orders", memId, "status", 1));
        info.addProperty("reciveNum", countOf("orders", memId, "status", 2));
        info.addProperty("scCount", countOf("collects", memId, null, 0));
        info.addProperty("dpCount", countOf("cares", memId, null, 0));
        info.addProperty("jfCount", integer(member, "jifen", 0));
        return info;
    }

    /** /app/home/info {} -> HomeGoodsDataBean: bList (banners), zList (sliders), lbList (top categories). */
    private Object homeInfo(JsonObject data, Session s) {
        JsonObject out = new JsonObject();
        out.add("bList", db.getAsJsonArray("banners"));
        out.add("zList", db.getAsJsonArray("sliders"));
        JsonArray categories = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", c.get("id"));
            item.add("name", c.get("name"));
            item.add("logo", c.get("logo"));
            item.add("cateImg", c.get("cateImg"));
            categories.add(item);
        }
        out.add("lbList", categories);
        return out;
    }

    /**
     * /app/home/homeList {} -> HomeRecomBean, all computed from the goods:
     * pList group-buy goods (PingBean), stList today's seckill slots not yet over (PingTimeBean, the
     * running one first with flag 1), sList the seckill goods of those slots (PingGoodsBean),
     * gList recommended sale-type-0 goods (PingGoodsBean), jifenList sale-type-4 points goods
     * (PingBean, jifen = points price), jfGoodsList recommended sale-type-5 goods (PingBean, jifen = points given).
     */
    private Object homeList(JsonObject data, Session s) {
        JsonArray pList = new JsonArray(), stList = new JsonArray(), sList = new JsonArray();
        JsonArray gList = new JsonArray(), jifenList = new JsonArray(), jfGoodsList = new JsonArray();
        Map<String, Boolean> slots = new HashMap<>();
        for (JsonObject slot : seckillSlots()) {
            JsonObject t = new JsonObject();
            t.add("uuid", slot.get("uuid"));
            t.add("time", slot.get("start"));
            t.addProperty("flag", slotRemain(slot) > 0 ? 1 : 0);
            stList.add(t);
            slots.put(str(slot, "uuid"), true);
        }
        for (JsonElement e : db.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            int saleType = integer(g, "saleType", 0);
            boolean recommend = g.has("recommend") && g.get("recommend").getAsBoolean();
            if (g.has("pt")) {
                pList.add(pingBean(g, g.getAsJsonObject("pt").get("price").getAsDouble(), integer(g, "jifen", 0)));
            }
            if (g.has("seckill") && slots.containsKey(str(g.getAsJsonObject("seckill"), "slot"))) {
                JsonObject ms = g.getAsJsonObject("seckill");
                JsonObject item = pingGoodsBean(g, ms.get("price").getAsDouble(), g.get("price").getAsDouble());
                item.add("uuid", ms.get("slot"));
                item.add("total", ms.get("total"));
                item.addProperty("remain", seckillLeft(g));
                sList.add(item);
            }
            if (saleType == 0 && recommend) {
                gList.add(pingGoodsBean(g, g.get("price").getAsDouble(), g.get("orgPrice").getAsDouble()));
            } else if (saleType == 4) {
                jifenList.add(pingBean(g, g.get("price").getAsDouble(), integer(g, "jifenSale", 0)));
            } else if (saleType == 5 && recommend) {
                jfGoodsList.add(pingBean(g, g.get("price").getAsDouble(), integer(g, "jifen", 0)));
            }
        }
        JsonObject out = new JsonObject();
        out.add("pList", pList);
        out.add("stList", stList);
        out.add("sList", sList);
        out.add("gList", gList);
        out.add("jifenList", jifenList);
        out.add("jfGoodsList", jfGoodsList);
        return out;
    }

    /** bean/PingBean: id, name, logo, price, orgPrice (text), jifen. */
    private static JsonObject pingBean(JsonObject g, double price, int jifen) {
        JsonObject b = new JsonObject();
        b.add("id", g.get("id"));
        b.add("name", g.get("name"));
        b.add("logo", g.get("logo"));
        b.addProperty("price", price);
        b.addProperty("orgPrice", String.format("%.2f", g.get("orgPrice").getAsDouble()));
        b.addProperty("jifen", jifen);
        return b;
    }

    /** bean/PingGoodsBean: id (text), name, logo, price, orgPrice. */
    private static JsonObject pingGoodsBean(JsonObject g, double price, double orgPrice) {
        JsonObject b = new JsonObject();
        b.addProperty("id", str(g, "id"));
        b.add("name", g.get("name"));
        b.add("logo", g.get("logo"));
        b.addProperty("price", price);
        b.addProperty("orgPrice", orgPrice);
        return b;
    }

    // ------------------------------------------------------------------ state helpers

    /** The verification code app/common/sendcode last gave for the phone and not yet used, or null. */
    public String sentCode(String mobile) {
        return db.has("sentCodes") && db.getAsJsonObject("sentCodes").has(mobile)
                ? db.getAsJsonObject("sentCodes").get(mobile).getAsString() : null;
    }

    /** The state array of that name, created empty when the seed has none. */
    JsonArray list(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** How many rows of a state list (orders, collects, ...) belong to the member, optionally only those whose field equals value. */
    int countOf(String list, int memId, String field, int value) {
        int n = 0;
        if (db.has(list)) {
            for (JsonElement e : db.getAsJsonArray(list)) {
                JsonObject row = e.getAsJsonObject();
                if (integer(row, "memId", 0) == memId && (field == null || integer(row, field, -1) == value)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The first object of the array whose key has the given value (compared as text), or null. */
    static JsonObject find(JsonArray array, String key, Object value) {
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), key).equals(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A value of the request or state as text ("" when absent); the app sends numbers as strings or numbers. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int integer(JsonObject o, String key, int def) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    /** The next id of a state array: one more than the largest value of its key. */
    static int nextId(JsonArray array, String key) {
        int max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, integer(e.getAsJsonObject(), key, 0));
        }
        return max + 1;
    }

    /** Page pi (from 1; 0 counts as 1) of ps rows, as the request asks; all the rows when it gives no ps. */
    static JsonArray page(Iterable<? extends JsonElement> rows, JsonObject data) {
        int ps = integer(data, "ps", 0);
        int from = (Math.max(1, integer(data, "pi", 1)) - 1) * ps, i = 0;
        JsonArray out = new JsonArray();
        for (JsonElement row : rows) {
            if (ps <= 0 || i >= from && i < from + ps) {
                out.add(row);
            }
            i++;
        }
        return out;
    }

    /** A balance: the income (tradeType 0) of the records minus their expenses. */
    static double balance(Iterable<? extends JsonElement> records) {
        double sum = 0;
        for (JsonElement e : records) {
            double amount = e.getAsJsonObject().get("tradeAmount").getAsDouble();
            sum += integer(e.getAsJsonObject(), "tradeType", 0) == 0 ? amount : -amount;
        }
        return sum;
    }

    /** Now, on the server's clock. */
    LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    /** Now as the answers write a time: yyyy-MM-dd HH:mm:ss. */
    String nowText() {
        return now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Today's seckill slots {uuid, start, end ("HH:mm")} that are not over yet, in seed order. */
    List<JsonObject> seckillSlots() {
        String time = now().toLocalTime().toString().substring(0, 5);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("seckillSlots")) {
            if (str(e.getAsJsonObject(), "end").compareTo(time) > 0) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** How many pieces of a seckill goods are left: its seckill total less those sold, at most its stock. */
    static int seckillLeft(JsonObject g) {
        JsonObject ms = g.getAsJsonObject("seckill");
        return Math.max(0, Math.min(integer(ms, "total", 0) - integer(ms, "sold", 0), integer(g, "stock", 0)));
    }

    /** The seconds until a seckill slot that runs now ends; 0 when it does not run now. */
    long slotRemain(JsonObject slot) {
        LocalTime time = now().toLocalTime();
        String hhmm = time.toString().substring(0, 5);
        if (str(slot, "start").compareTo(hhmm) > 0 || str(slot, "end").compareTo(hhmm) <= 0) {
            return 0;
        }
        String[] end = str(slot, "end").split(":");
        return Integer.parseInt(end[0]) * 3600L + Integer.parseInt(end[1]) * 60L - time.toSecondOfDay();
    }

    // ------------------------------------------------------------------ HTTP

    private static String normalize(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            // The raw request target, so that a doubled slash ("//app/...") is not read as a host name.
            String path = normalize(ex.getRequestURI().toString().replaceAll("^[a-z]+://[^/]*|\\?.*$", ""));
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? url() : "http://" + host;
            for (Raw raw : raws) {
                if (raw.serve(ex, path)) {
                    return;
                }
            }
            if (files.containsKey(path)) {
                send(ex, "image/jpeg", files.get(path));
            } else if (path.startsWith("img/")) {
                send(ex, "image/png", png(path));
            } else if (path.startsWith("page/") && db.getAsJsonObject("pages").has(path.substring(5))) {
                String html = db.getAsJsonObject("pages").get(path.substring(5)).getAsString();
                send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                JsonObject envelope = api(path, type != null && type.startsWith("multipart/form-data")
                        ? multipart(body, type).toString() : new String(body, StandardCharsets.UTF_8), base);
                send(ex, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    /**
     * A multipart form as the Request JSON {"data": {...}}: a text part gives its value, a file part is kept in files
     * and gives its path "/img/upload/N-name" (served back from there).
     */
    private JsonObject multipart(byte[] body, String type) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        JsonObject data = new JsonObject();
        for (String part : text.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String headers = part.substring(0, head);
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = headers.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                String path = "img/upload/" + (files.size() + 1) + "-"
                        + headers.replaceAll("(?s).*filename=\"([^\"/]*)\".*", "$1");
                files.put(path, content);
                data.addProperty(name, "/" + path);
            } else {
                data.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
        }
        JsonObject request = new JsonObject();
        request.add("data", data);
        return request;
    }

    /** Answers one API call: parses the Request JSON, runs the endpoint and wraps its result in the envelope. */
    JsonObject api(String path, String body, String base) {
        JsonObject envelope = new JsonObject();
        Api api = apis.get(path);
        try {
            if (api == null) {
                throw new Failure("404", "接口不存在: " + path);
            }
            JsonObject data = new JsonObject();
            JsonElement request = body.trim().isEmpty() ? null : JsonParser.parseString(body);
            if (request != null && request.isJsonObject() && request.getAsJsonObject().has("data")
                    && request.getAsJsonObject().get("data").isJsonObject()) {
                data = request.getAsJsonObject().getAsJsonObject("data");
            } else if (request != null && request.isJsonObject() && request.getAsJsonObject().has("data")
                    && request.getAsJsonObject().get("data").isJsonArray()) {
                // A request whose data is a list itself (app/goods/chooseGoods) gets it under "list".
                data.add("list", request.getAsJsonObject().get("data"));
            }
            Object result = api.call(data, new Session(data, base));
            envelope.addProperty("code", "0");
            envelope.addProperty("msg", "成功");
            envelope.add("data", absolute(gson.toJsonTree(result), base));
        } catch (Failure f) {
            envelope.addProperty("code", f.code);
            envelope.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("code", "500");
            envelope.addProperty("msg", "服务器错误: " + e);
        }
        return envelope;
    }

    /** A copy of the answer in which this server's own paths (/img/..., /page/...) become absolute URLs. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                copy.add(en.getKey(), absolute(en.getValue(), base));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(absolute(item, base));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && (e.getAsString().startsWith("/img/") || e.getAsString().startsWith("/page/"))) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    /** A 16x16 PNG whose colour depends on the path, so different pictures look different. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = (path.hashCode() & 0x7f7f7f) | 0x404040;
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A fresh copy of the seed: the file named by -Dshop.data, else stubs/server/shop-data.json
     * (from /work/main, as the tests run), else the class path resource shop-data.json.
     */
    static JsonObject loadSeed() throws IOException {
        for (String name : new String[]{System.getProperty("shop.data"), "stubs/server/shop-data.json", "shop-data.json"}) {
            if (name != null && new File(name).isFile()) {
                return JsonParser.parseString(new String(Files.readAllBytes(new File(name).toPath()),
                        StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json");
        if (in == null) {
            throw new IOException("shop-data.json not found");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
