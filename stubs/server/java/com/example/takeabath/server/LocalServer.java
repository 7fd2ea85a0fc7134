// Stand-in for the app's backend (ServerApi's host) and the ad platform, which cannot be reached
// here: a small working replacement on 127.0.0.1 (a plain HTTP/1.1 socket server and Gson; the JDK's
// HttpServer rejects the doubled slash that some ServerApi paths start with). Its state is
// seeded from stubs/server/data.json and kept in memory; every answer is computed from the request
// and that state. The endpoint groups register their routes in register(), one class per group.
//
// The model (data.json), the server's own, from which each endpoint computes the bean-shaped JSON:
// - settings: switches (smsauto: the login-by-SMS state).
// - cities [name, hot, lat, lng]; regions [province, cities [name, areas []]] (address picker).
// - categories [id, title, ftitle, img, banner, scenes [], children [id, title, img]]: top
//   categories and their sub-categories; shops and items name a sub-category (classid). scenes:
//   the link types of the screens that list the category, in the order its banners open them.
// - scenes {shop, tath}: per scene type of the category shop lists (Shop/getShopList,
//   Shopnew/getShopList), the top category it lists (0: all).
// - shops [id, name, city, area, address, lat, lng, score, classid, labels [], phone, opentime,
//   days (open days, "周一至周日"), img, owner]: owner is the phone of the merchant user who
//   redeems the shop's tickets.
// - items [id, shopid, classid, kind ticket|goods, title, img, salecount, daynew, good, labels [],
//   usetime, intro, content [images], specs [pid, pricetitle, price, outprice, stock, minlimit,
//   maxlimit, addnum]]: a ticket is redeemed in the shop, goods are shipped.
// - coupons [id, title, price, full, shopid (0: all shops), usetime, code, stock, newuser].
// - videos [id, shopid, title, video, img]; banners [place, img, type, target, title]: place is
//   index, show, adver, midleft, midright or icon; type is the app's link type, target its value.
// - hotwords []; kefu {name, phone, wechat, img, time}.
// - runtime lists, empty at the start, shared by the endpoint groups (each group's header names
//   the lists of its own):
//   - users [id, phone, nickname, headimg, gold (bath coins), integral (points), rgold / ugold (coins
//     recharged / spent) and rintegral / uintegral (points in / out), the mine tab's figures, ...] (see
//     user()). Coins and points move only through coins() and points(), which keep the balance,
//     the totals and the logs together.
//   - goldlog [uid, type 0 in (recharge, refund) / 1 spent, gold (signed, "-20.00"), time, txt]
//     and intlog [uid, type 0 earned / 1 spent, num (signed, "+10"), title, time]: the coin and
//     points logs.
//   - orders [id, onum, uid, shopid, kind goods|ticket, lines [itemid, pid, num, price, refund],
//     allprice, gold, integral, coupon, state unpaid | paid | shipped | received | done |
//     cancelled | refunded, otime, paytime, payname, address {uname, uphone, address} (goods),
//     expname (the carrier's name), expno, shiptime, receipttime, ...]: one order per shop, made
//     by OrderApi (its header has the rest); paid goods are shipped by the shop's merchant
//     (MerchantApi), received by the buyer; done: reviewed (MineApi).
//   - tickets [id, code, uid, orderid, itemid, pid, num (units the code covers), state 0 usable /
//     1 used / 2 expired / 3 refunded, endtime (yyyy-MM-dd; past it a usable ticket is expired),
//     usetime (when it was redeemed)]: made when a ticket order is paid, redeemed by the merchant.
//   - usercoupons [id, uid, cid (the coupon), state 0 unused / 1 used / 2 expired, time, endtime]:
//     taken by claim(); an unused one past its end date counts as expired (couponState()); an
//     order takes it (state 1) and gives it back when cancelled.
//   - addresses [id, uid, name, phone, province, city, area, details, type 1 default / 0 not].
//   - carts [uid, pid, num], comments, history: see OrderApi, MineApi, BrowseApi.
// Times are "yyyy-MM-dd HH:mm:ss" on orders, tickets and refunds (OrderApi.now()), else
// "yyyy-MM-dd HH:mm" (now()).
// Image paths (img/...) are served as plain placeholder squares; answers carry them as full URLs.
// A ticket's img/qr/<code>.png is the QR image of its code.
package com.example.takeabath.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Runs a loopback socket server whose accept loop runs on a daemon thread pool and hands each
 * connection to serve(), which reads one request and collapses repeated slashes in the path.
 * answer() fills params from the query string, a form body or multipart parts. It then finds the
 * route that register() installed for the path, or the img route for any img/ path, and runs it
 * while holding the server's lock, so routes share data without locking of their own. A byte[]
 * result goes out as PNG or octet-stream, anything else as Gson JSON; unknown paths get 404 and
 * exceptions get 500.
 */
public class LocalServer {

    /** One endpoint: computes the answer (serialised as JSON, or raw bytes) from the request. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** The parsed request: path, form / query / multipart fields and the raw body. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        /** The request headers, names in lower case. */
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body = new byte[0];

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int defaultValue) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    public static final Gson GSON = new Gson();

    private final ServerSocket socket;
    private final ExecutorService workers = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "local-server");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, Route> routes = new HashMap<>();
    /** The in-memory state, seeded from data.json. Routes synchronise on the server. */
    public JsonObject data;
    /** What the server writes to its log (SMS codes among them), oldest first. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    /** The paths of the requests received, oldest first. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private LocalServer(int port) throws IOException {
        reset();
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        register();
        workers.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    workers.execute(() -> serve(client));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    /** Starts a server on the given port (0: a free one). */
    public static LocalServer start(int port) throws IOException {
        return new LocalServer(port);
    }

    /** Starts a server on the port of the setting takeabath.port, else on a free one. */
    public static LocalServer start() throws IOException {
        return start(Integer.getInteger("takeabath.port", 0));
    }

    /** The base URL, ending in "/", that ServerApi's server setting takes. */
    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
        workers.shutdownNow();
    }

    /** Drops every change and goes back to the seeded state. */
    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile().toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        log.clear();
        requests.clear();
    }

    private static File dataFile() {
        File file = new File("stubs/server/data.json");
        return file.exists() ? file : new File(System.getProperty("takeabath.data", "data.json"));
    }

    private void register() {
        route("img", request -> request.path.startsWith("img/qr/") ? qr(request.path.replaceAll("^img/qr/|\\.png$", "")) : image(request.path));
        BrowseApi.register(this);
        StartPathApi.register(this);
        AccountApi.register(this);
        AdPlatformApi.register(this);
        PointsTaskApi.register(this);
        MerchantApi.register(this);
        OrderApi.register(this);
        MineApi.register(this);
    }

    /** Registers a route under a path such as "bathapi/Index/getIndexInfo". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[server] " + line);
    }

    // ---- answers ----

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "1");
        answer.put("msg", "成功");
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> fail(String msg) {
        return answer("0", msg, "");
    }

    /** An answer with the given code; data in the shape that the screen's bean reads. */
    public static Map<String, Object> answer(String code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    /** A JSON object from name, value pairs. */
    public static JsonObject obj(Object... namesAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            object.add((String) namesAndValues[i], GSON.toJsonTree(namesAndValues[i + 1]));
        }
        return object;
    }

    /** The full URL of a path on this server ("" stays ""). */
    public String url(String path) {
        return path == null || path.isEmpty() ? "" : url() + path;
    }

    /** A page of a list: pages of the given size, counted from 1. */
    public static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    public JsonArray list(String name) {
        JsonElement element = data.get(name);
        if (element == null) {
            element = new JsonArray();
            data.add(name, element);
        }
        return element.getAsJsonArray();
    }

    /** The first object of the list whose field has the value, or null. */
    public static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement element : list) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    /** The object of the list whose id is the given one, or null. */
    public JsonObject byId(String list, String id) {
        return find(list(list), "id", id);
    }

    /** The next free id of a list. */
    public int nextId(String list) {
        int max = 0;
        for (JsonElement element : list(list)) {
            max = Math.max(max, element.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /** The user with this phone, created on first use (the login endpoints and tests use it). */
    public synchronized JsonObject user(String phone) {
        JsonObject user = find(list("users"), "phone", phone);
        if (user == null) {
            int id = nextId("users");
            user = obj("id", id, "phone", phone, "nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                    "headimg", "img/user/" + id + ".png", "gold", "0.00", "integral", 0, "pwd", "",
                    "promoter", 0, "code", "", "inner", 0, "rgold", "0.00", "ugold", "0.00",
                    "rintegral", 0, "uintegral", 0, "regtime", now());
            list("users").add(user);
        }
        return user;
    }

    /**
     * Books bath coins (gold > 0 in, < 0 spent): the balance, the total spent, the coin log. Coins in
     * are refunds (billing, so recharging, is not rebuilt): rgold, the total recharged, leaves them out.
     */
    public void coins(JsonObject user, double gold, String txt) {
        if (Math.abs(gold) < 0.005) {
            return;
        }
        user.addProperty("gold", String.format(Locale.ROOT, "%.2f", user.get("gold").getAsDouble() + gold));
        if (gold < 0) {
            user.addProperty("ugold", String.format(Locale.ROOT, "%.2f", user.get("ugold").getAsDouble() - gold));
        }
        list("goldlog").add(obj("uid", user.get("id"), "type", gold > 0 ? 0 : 1, "gold", String.format(Locale.ROOT, "%+.2f", gold),
                "time", now(), "txt", txt));
    }

    /** Books points (num > 0 earned, < 0 spent): the balance, the total in or out, the points log. */
    public void points(JsonObject user, int num, String title) {
        if (num == 0) {
            return;
        }
        String total = num > 0 ? "rintegral" : "uintegral";
        user.addProperty("integral", user.get("integral").getAsInt() + num);
        user.addProperty(total, user.get(total).getAsInt() + Math.abs(num));
        list("intlog").add(obj("uid", user.get("id"), "type", num > 0 ? 0 : 1, "num", String.format(Locale.ROOT, "%+d", num),
                "title", title, "time", now()));
    }

    /** The user takes one of the coupon's stock; it ends after the days its usetime names ("领取后30天内有效"), else 30. */
    public void claim(JsonObject user, JsonObject coupon) {
        coupon.addProperty("stock", coupon.get("stock").getAsInt() - 1);
        Matcher days = Pattern.compile("(\\d+)天").matcher(coupon.get("usetime").getAsString());
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, days.find() ? Integer.parseInt(days.group(1)) : 30);
        list("usercoupons").add(obj("id", nextId("usercoupons"), "uid", user.get("id"), "cid", coupon.get("id"), "state", 0,
                "time", now(), "endtime", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(end.getTime())));
    }

    /** A user's coupon: 0 unused, 1 used, 2 expired (as stored, or unused past its end date when it has one). */
    public static int couponState(JsonObject owned) {
        int state = owned.get("state").getAsInt();
        return state == 0 && owned.has("endtime")
                && owned.get("endtime").getAsString().compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())) < 0
                ? 2 : state;
    }

    /** The time now, "yyyy-MM-dd HH:mm". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    /** A city named as the app sends it ("沈阳" or "沈阳市") is the model's city; "" matches all. */
    public static boolean sameCity(String city, String requested) {
        return requested.isEmpty() || city.replaceAll("市$", "").equals(requested.replaceAll("市$", ""));
    }

    /** The item's cheapest spec, whose price the lists show. */
    public static JsonObject cheapestSpec(JsonObject item) {
        JsonObject best = null;
        for (JsonElement element : item.getAsJsonArray("specs")) {
            JsonObject spec = element.getAsJsonObject();
            if (best == null || spec.get("price").getAsDouble() < best.get("price").getAsDouble()) {
                best = spec;
            }
        }
        return best;
    }

    /** A plain placeholder image: a solid square whose colour follows the name. */
    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The QR image of a ticket's code, black on white. */
    private static byte[] qr(String code) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 180, 180);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- HTTP ----

    /** One request per connection: request line, headers, a Content-Length or chunked body. */
    private void serve(Socket client) {
        try (Socket connection = client) {
            InputStream in = new BufferedInputStream(connection.getInputStream());
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            byte[] body = "chunked".equalsIgnoreCase(headers.get("transfer-encoding")) ? readChunked(in)
                    : readN(in, Integer.parseInt(headers.getOrDefault("content-length", "0")));
            String target = requestLine.length > 1 ? requestLine[1] : "/";
            int query = target.indexOf('?');
            Request request = new Request((query < 0 ? target : target.substring(0, query))
                    .replaceAll("/+", "/").replaceAll("^/|/$", ""));
            request.body = body;
            request.headers.putAll(headers);
            byte[][] answer = answer(request, query < 0 ? null : target.substring(query + 1), headers.get("content-type"));
            OutputStream out = connection.getOutputStream();
            out.write(("HTTP/1.1 " + new String(answer[0], StandardCharsets.UTF_8) + "\r\nContent-Type: "
                    + new String(answer[1], StandardCharsets.UTF_8) + "\r\nContent-Length: " + answer[2].length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(answer[2]);
            out.flush();
        } catch (Exception e) {
            log("connection " + e);
        }
    }

    /** The status line's code and text, the content type and the body of the answer. */
    private byte[][] answer(Request request, String rawQuery, String type) {
        String path = request.path;
        requests.add(path);
        try {
            parseQuery(request, rawQuery);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(request, new String(request.body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(request, type.substring(type.indexOf("boundary=") + 9));
            }
            Route route = routes.get(path);
            if (route == null && path.startsWith("img/")) {
                route = routes.get("img");
            }
            if (route == null) {
                log("404 " + path);
                return bytes("404 Not Found", "text/plain", "no route " + path);
            }
            Object answer;
            synchronized (this) {
                answer = route.handle(request);
            }
            if (answer instanceof byte[]) {
                return new byte[][]{"200 OK".getBytes(StandardCharsets.UTF_8), (path.startsWith("img/") ? "image/png"
                        : "application/octet-stream").getBytes(StandardCharsets.UTF_8), (byte[]) answer};
            }
            return bytes("200 OK", "application/json;charset=utf-8", answer instanceof String ? (String) answer : GSON.toJson(answer));
        } catch (Exception e) {
            log("500 " + path + " " + e);
            return bytes("500 Internal Server Error", "text/plain", String.valueOf(e));
        }
    }

    private static byte[][] bytes(String status, String type, String body) {
        return new byte[][]{status.getBytes(StandardCharsets.UTF_8), type.getBytes(StandardCharsets.UTF_8),
                body.getBytes(StandardCharsets.UTF_8)};
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static byte[] readN(InputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        int done = 0;
        while (done < length) {
            int n = in.read(bytes, done, length - done);
            if (n < 0) {
                throw new IOException("body cut short");
            }
            done += n;
        }
        return bytes;
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
             size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
            out.write(readN(in, size));
            readLine(in);
        }
        while (!readLine(in).isEmpty()) {
            // trailers
        }
        return out.toByteArray();
    }

    private static void parseQuery(Request request, String query) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            request.params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Multipart form fields go to params, file parts to files (by field name). */
    private static void parseMultipart(Request request, String boundary) {
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            int nameAt = headers.indexOf("name=\"");
            if (nameAt < 0) {
                continue;
            }
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                request.files.put(name, bytes);
            } else {
                request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
