/*
 * Stand-in for the app's account API server, which cannot be had here: a small HTTP server on
 * loopback that answers every path Repository and RepositoryNoDe use, computing its answers from
 * a data file of accounts, servers, subscriptions, version settings, dialogs and AS names
 * (demo.json beside this file). See README.
 *
 *   java accountapi.AccountApiServer <port> <data file>
 */
package accountapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class AccountApiServer {
    /** The refusal the app tests for (Persian for "you have no access"). */
    static final String DENIED = "\u0634\u0645\u0627 \u0627\u062c\u0627\u0632\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc \u0646\u062f\u0627\u0631\u06cc\u062f";

    private final JsonObject data;
    private final HttpServer server;

    public AccountApiServer(int port, String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        AccountApiServer api = new AccountApiServer(Integer.parseInt(args[0]), args[1]);
        api.start();
        System.out.println("account API on " + api.url());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base url the app's "url" setting takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        // The address the request reached, for urls that point back here.
        String self = exchange.getRequestHeaders().getFirst("Host");
        if (path.startsWith("/flags/")) {
            send(exchange, 200, "image/png", flag(endpoint));
            return;
        }
        if (endpoint.equals("asname")) {
            JsonElement name = data.getAsJsonObject("asnames").get(exchange.getRemoteAddress().getAddress().getHostAddress());
            send(exchange, name == null ? 404 : 200, "text/plain", (name == null ? "unknown" : name.getAsString()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject account = account(exchange.getRequestHeaders().getFirst("token"));
        if (account == null && !endpoint.equals("version")) {
            JsonObject error = new JsonObject();
            error.addProperty("Message", DENIED);
            error.addProperty("error", "denied");
            json(exchange, 401, error);
            return;
        }
        switch (endpoint) {
            case "status":
                status(exchange, account, form(exchange), self);
                break;
            case "info":
                long expire = account.get("expire").getAsLong();
                JsonObject info = new JsonObject();
                info.addProperty("expire", String.valueOf(expire));
                info.addProperty("phone", account.get("phone").getAsString());
                info.addProperty("day", String.valueOf(Math.max(0, (expire - now()) / 86400)));
                json(exchange, 200, info);
                break;
            case "logout":
                JsonObject ok = new JsonObject();
                ok.addProperty("status", "ok");
                json(exchange, 200, ok);
                break;
            case "version":
                JsonObject version = data.getAsJsonObject("version").deepCopy();
                int asked = Integer.parseInt(query(exchange).getOrDefault("version", "0"));
                version.addProperty("updateAvailable", version.remove("latest").getAsInt() > asked);
                version.addProperty("API", "http://" + self + "/api/");
                json(exchange, 200, version);
                break;
            case "dialogs":
                json(exchange, 200, data.getAsJsonArray("dialogs"));
                break;
            default:
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A connect request: the account's state, or the servers of the id asked for. */
    private void status(HttpExchange exchange, JsonObject account, Map<String, String> form, String self) throws IOException {
        JsonObject answer = new JsonObject();
        if (account.get("expire").getAsLong() < now()) {
            answer.addProperty("status", "expire");
        } else if (account.get("traffic_used").getAsLong() >= account.get("traffic_limit").getAsLong()) {
            answer.addProperty("status", "traffic");
        } else if (account.get("devices").getAsInt() >= account.get("user_limit").getAsInt()) {
            answer.addProperty("status", "full");
        } else {
            JsonArray list = servers(form.getOrDefault("id", ""), self);
            if (list.size() == 0) {
                JsonObject error = new JsonObject();
                error.addProperty("Message", "No server " + form.get("id"));
                error.addProperty("error", "not_found");
                json(exchange, 404, error);
                return;
            }
            answer.addProperty("status", "ok");
            answer.addProperty("expire", account.get("expire").getAsString());
            answer.add("list", list);
        }
        json(exchange, 200, answer);
    }

    /** A server id gives that server, "Smart Server" every server, a subscription its servers. */
    private JsonArray servers(String id, String self) {
        JsonArray subscription = data.getAsJsonObject("subscriptions").getAsJsonArray(id);
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("servers")) {
            JsonObject server = element.getAsJsonObject().deepCopy();
            String serverId = server.get("server_id").getAsString();
            if (id.equals("Smart Server") || id.equals(serverId)
                    || (subscription != null && subscription.contains(server.get("server_id")))) {
                server.addProperty("link", server.get("link").getAsString().replace("{self}", self));
                server.addProperty("flag", "http://" + self + "/flags/" + server.get("flag").getAsString() + ".png");
                list.add(server);
            }
        }
        return list;
    }

    private JsonObject account(String token) {
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            if (element.getAsJsonObject().get("token").getAsString().equals(token)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A flag: one colour, from its name. */
    private static byte[] flag(String file) throws IOException {
        BufferedImage image = new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(file.hashCode() & 0xffffff));
        graphics.fillRect(0, 0, 24, 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        return pairs(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        return pairs(exchange.getRequestURI().getRawQuery());
    }

    private static Map<String, String> pairs(String text) {
        Map<String, String> pairs = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                pairs.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return pairs;
    }

    private static void json(HttpExchange exchange, int code, JsonElement body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
