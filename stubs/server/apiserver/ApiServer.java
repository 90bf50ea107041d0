/*
 * Stand-in for the app's API server, which can't be had here. The feed, channel, detail and image
 * endpoints do real work on a small data file of posts (stubs/server/posts.json): pages of cards
 * by max_id, a post's detail by mid, placeholder pictures drawn on request. The sign-in endpoints
 * (guest login, send code, login) are a plain stand-in. Errors come as HTTP 200 with "errmsg".
 * Start: ApiServer.start(port); port 0 takes any free one.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class ApiServer {

    public static final String CONTAINER_ID = "102803_ctg1_4288_-_ctg1_4288";

    private final HttpServer server;
    private final JsonObject data;
    private final String base;
    private final Map<String, String> issuedCodes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> lastParams = new ConcurrentHashMap<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final Random random = new Random();

    private ApiServer(int port) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/posts.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the port (0: any free one). */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public String url() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /** The verification code last sent to the phone number. */
    public String issuedCode(String phone) {
        return issuedCodes.get(phone);
    }

    /** The query and form parameters of the last request to the path. */
    public Map<String, String> lastParams(String path) {
        return lastParams.get(path);
    }

    /** While set, the path answers with errmsg. */
    public void setFailing(String path, boolean fail) {
        if (fail) {
            failing.add(path);
        } else {
            failing.remove(path);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(new String(readAll(exchange), StandardCharsets.UTF_8)));
        }
        lastParams.put(path, params);
        if (path.startsWith("/images/")) {
            send(exchange, "image/png", picture(params));
            return;
        }
        JsonObject reply;
        if (failing.contains(path)) {
            reply = error("service unavailable");
        } else if (path.equals("/2/guest/login")) {
            reply = user(String.valueOf(1000000 + random.nextInt(9000000)));
        } else if (path.equals("/2/account/login_sendcode")) {
            reply = sendCode(params.get("phone"));
        } else if (path.equals("/2/account/login")) {
            reply = login(params.get("phone"), params.get("smsCode"));
        } else if (path.equals("/groups/allgroups")) {
            reply = groups();
        } else if (path.equals("/statuses/unread_hot_timeline")) {
            reply = page(params);
        } else if (path.equals("/statuses/show_details")) {
            reply = detail(params.get("id"));
        } else {
            // Only the six paths above and /images/ are served; any other endpoint gets just this
            // errmsg reply, still as HTTP 200.
            reply = error("unknown path " + path);
        }
        send(exchange, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errmsg", message);
        return error;
    }

    private JsonObject user(String uid) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("gsid", "gsid-" + uid);
        user.addProperty("aid", "aid-" + uid);
        return user;
    }

    private JsonObject sendCode(String phone) {
        if (phone == null || phone.isEmpty()) {
            return error("phone number missing");
        }
        // No message goes out. The six-digit code is only kept in memory for issuedCode and login
        // to read, and a second request for the same phone replaces the earlier code.
        issuedCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        JsonObject reply = new JsonObject();
        reply.addProperty("mCfrom", "sms");
        return reply;
    }

    private JsonObject login(String phone, String code) {
        if (code == null || !code.equals(issuedCodes.get(phone))) {
            return error("wrong verification code");
        }
        issuedCodes.remove(phone);
        return user(String.valueOf(Math.abs((long) phone.hashCode())));
    }

    private JsonObject groups() {
        JsonObject extras = new JsonObject();
        extras.addProperty("count", 2);
        extras.addProperty("containerid", CONTAINER_ID);
        JsonObject group = new JsonObject();
        group.addProperty("lable", "Hot");
        group.addProperty("method", "get");
        group.addProperty("type", 0);
        group.addProperty("containerId", CONTAINER_ID);
        group.addProperty("threshold", 20);
        group.addProperty("requestPath", "statuses/unread_hot_timeline");
        group.add("extras", extras);
        JsonObject other = group.deepCopy();
        other.addProperty("lable", "Other");
        other.addProperty("containerId", "other");
        JsonArray groups = new JsonArray();
        groups.add(group);
        groups.add(other);
        JsonObject tab = new JsonObject();
        tab.add("groups", groups);
        JsonArray tabs = new JsonArray();
        tabs.add(tab);
        JsonObject flow = new JsonObject();
        flow.add("tabs", tabs);
        JsonObject reply = new JsonObject();
        reply.add("feedFlow", flow);
        return reply;
    }

    private JsonArray posts() {
        return data.getAsJsonArray("posts");
    }

    private int indexOf(String mid) {
        for (int i = 0; i < posts().size(); i++) {
            if (posts().get(i).getAsJsonObject().get("mid").getAsString().equals(mid)) {
                return i;
            }
        }
        return -1;
    }

    /** One page of cards: from the post max_id names (the first when absent), count of them. */
    private JsonObject page(Map<String, String> params) {
        String maxId = params.get("max_id");
        int start = maxId == null || maxId.isEmpty() || maxId.equals("0") ? 0 : indexOf(maxId);
        if (start < 0) {
            return error("unknown max_id " + maxId);
        }
        int count = params.containsKey("count") ? Integer.parseInt(params.get("count")) : 2;
        int end = Math.min(posts().size(), start + count);
        JsonArray cards = new JsonArray();
        for (int i = start; i < end; i++) {
            cards.add(card(posts().get(i).getAsJsonObject()));
        }
        boolean last = end >= posts().size();
        JsonObject paging = new JsonObject();
        paging.addProperty("max_id", last ? "0" : posts().get(end).getAsJsonObject().get("mid").getAsString());
        paging.addProperty("since_id", posts().get(0).getAsJsonObject().get("mid").getAsString());
        paging.addProperty("page", start / count + 2);
        paging.addProperty("total", posts().size());
        JsonObject footer = new JsonObject();
        footer.addProperty("type", 2);
        footer.addProperty("state", last ? 2 : 0);
        footer.addProperty("pendText", "Load more");
        footer.addProperty("loadingText", "Loading");
        footer.addProperty("noMoreText", "No more posts");
        footer.addProperty("errorText", "Tap to retry");
        footer.add("params", paging);
        JsonObject footerCard = new JsonObject();
        footerCard.addProperty("type", 0);
        JsonArray footerCells = new JsonArray();
        footerCells.add(footer);
        footerCard.add("cells", footerCells);
        cards.add(footerCard);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", params.getOrDefault("containerid", CONTAINER_ID));
        reply.addProperty("since_id", paging.get("since_id").getAsString());
        reply.add("cards", cards);
        return reply;
    }

    private JsonObject detail(String mid) {
        int index = mid == null ? -1 : indexOf(mid);
        if (index < 0) {
            return error("post not found");
        }
        JsonArray cards = new JsonArray();
        cards.add(card(posts().get(index).getAsJsonObject()));
        JsonObject content = new JsonObject();
        content.add("cards", cards);
        JsonObject reply = new JsonObject();
        reply.add("content", content);
        return reply;
    }

    private JsonObject card(JsonObject post) {
        JsonObject author = data.getAsJsonObject("users").getAsJsonObject(post.get("user").getAsString());
        JsonArray cells = new JsonArray();
        JsonObject user = new JsonObject();
        user.addProperty("type", 3);
        user.add("portrait", object("url", base + "/images/" + post.get("user").getAsString() + ".png?w=180&h=180"));
        user.add("title", object("text", author.get("name").getAsString()));
        user.add("desc", object("text", author.get("desc").getAsString()));
        cells.add(user);
        JsonObject text = new JsonObject();
        text.addProperty("type", 1);
        text.addProperty("content", post.get("text").getAsString());
        cells.add(text);
        JsonArray pictures = post.getAsJsonArray("pictures");
        if (pictures.size() > 0) {
            JsonArray infos = new JsonArray();
            for (JsonElement element : pictures) {
                JsonObject picture = element.getAsJsonObject();
                JsonObject info = new JsonObject();
                for (String size : new String[]{"original", "bmiddle", "thumbnail"}) {
                    int scale = size.equals("thumbnail") ? 4 : size.equals("bmiddle") ? 2 : 1;
                    int width = picture.get("width").getAsInt() / scale;
                    int height = picture.get("height").getAsInt() / scale;
                    JsonObject image = object("url", base + "/images/" + picture.get("name").getAsString()
                            + "_" + size + ".png?w=" + width + "&h=" + height);
                    image.addProperty("width", String.valueOf(width));
                    image.addProperty("height", String.valueOf(height));
                    info.add(size, image);
                }
                infos.add(info);
            }
            JsonObject cell = new JsonObject();
            cell.addProperty("type", 5);
            cell.add("pic_infos", infos);
            cells.add(cell);
        }
        JsonObject operation = new JsonObject();
        operation.addProperty("type", 100);
        operation.add("follow", new JsonObject());
        operation.add("like", new JsonObject());
        cells.add(operation);
        JsonObject action = new JsonObject();
        action.addProperty("type", "link");
        action.addProperty("scheme", "watch://detail?mid=" + post.get("mid").getAsString());
        JsonObject card = new JsonObject();
        card.addProperty("type", 1);
        card.add("cells", cells);
        card.add("action", action);
        return card;
    }

    private static JsonObject object(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    /** A plain placeholder: one solid colour, of the size asked for. */
    private static byte[] picture(Map<String, String> params) throws IOException {
        int width = Math.max(1, Integer.parseInt(params.getOrDefault("w", "100")));
        int height = Math.max(1, Integer.parseInt(params.getOrDefault("h", "100")));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0x5e, 0xa4, 0xf2));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = exchange.getRequestBody().read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
