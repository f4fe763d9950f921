package rewards;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the rewards server, which can't be had here. A small HTTP server on 127.0.0.1 at a
 * free port that keeps in memory, seeded from rewards.json beside it, the user's credit and
 * currency, the items (type 1 cash-out, type 2 gift card) with their stock, the recovery time and
 * the config's custom events. It answers {"code": 0, "data": ...} from that state, changes it as
 * the server would, and answers 10001 (unknown event), 10003 (upload without a key), 10013 (no
 * stock left) and 10014 (an order the credit can't pay).
 */
public final class RewardsServer {

    /** The server's data, as in rewards.json; tests may read and change it. */
    public final JsonObject state;
    private final HttpServer http;
    private int uploads;

    private RewardsServer(JsonObject state, HttpServer http) {
        this.state = state;
        this.http = http;
    }

    public static RewardsServer start() throws IOException {
        JsonObject state = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/rewards/rewards.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        RewardsServer server = new RewardsServer(state, HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public int stock(int id) {
        synchronized (state) {
            return item(id).get("stock").getAsInt();
        }
    }

    public void setStock(int id, int stock) {
        synchronized (state) {
            item(id).addProperty("stock", stock);
        }
    }

    private JsonObject item(int id) {
        for (JsonElement item : state.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray items(String query) {
        JsonArray items = new JsonArray();
        for (JsonElement item : state.getAsJsonArray("items")) {
            if (("type=" + item.getAsJsonObject().get("type")).equals(query)) {
                items.add(item);
            }
        }
        return items;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        JsonObject answer = new JsonObject();
        synchronized (state) {
            try {
                answer.add("data", answer(path, exchange.getRequestURI().getQuery(), body,
                        exchange.getRequestHeaders().getFirst("X-Api-Key")));
                answer.addProperty("code", 0);
            } catch (Refusal e) {
                answer.addProperty("code", e.code);
                answer.addProperty("msg", e.getMessage());
            }
        }
        reply(exchange, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String path, String query, byte[] body, String key) throws Refusal {
        switch (path) {
            case "/time":
                return new JsonPrimitive(System.currentTimeMillis());
            case "/credits":
            case "/currency":
                return state.get(path.substring(1));
            case "/config": {
                JsonObject config = new JsonObject();
                config.add("events", state.get("events"));
                return config;
            }
            case "/recovery": {
                JsonObject time = new JsonObject();
                time.add("recovery_time", state.get("recovery_time"));
                return time;
            }
            case "/items":
                return items(query);
            case "/exchange":
                for (JsonElement item : items(query)) {
                    if (item.getAsJsonObject().get("stock").getAsInt() > 0) {
                        return items(query);
                    }
                }
                throw new Refusal(10013, "No stock left");
            case "/raffle": {
                JsonArray ids = json(body).getAsJsonArray("event_ids");
                int point = 0;
                for (JsonElement id : ids) {
                    point += event(id.getAsInt()).get("point").getAsInt();
                }
                JsonObject credits = state.getAsJsonObject("credits");
                credits.addProperty("point", credits.get("point").getAsInt() + point);
                JsonObject claim = new JsonObject();
                claim.add("ids", ids);
                claim.addProperty("point", point);
                return claim;
            }
            case "/order": {
                JsonObject order = json(body);
                JsonObject item = item(order.get("giftId").getAsInt());
                int count = order.get("count").getAsInt();
                if (item == null || item.get("stock").getAsInt() < count) {
                    throw new Refusal(10013, "No stock left");
                }
                // A cash-out (type 1) is paid from the cash, a gift card (type 2) from the points.
                String credit = item.get("type").getAsInt() == 1 ? "cash" : "point";
                JsonObject credits = state.getAsJsonObject("credits");
                BigDecimal left = credits.get(credit).getAsBigDecimal()
                        .subtract(item.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(count)));
                if (left.signum() < 0) {
                    throw new Refusal(10014, "Not enough credit");
                }
                credits.addProperty(credit, left);
                item.addProperty("stock", item.get("stock").getAsInt() - count);
                return JsonNull.INSTANCE;
            }
            case "/upload": {
                if (key == null || key.isEmpty()) {
                    throw new Refusal(10003, "No upload key");
                }
                JsonObject result = new JsonObject();
                result.addProperty("url", url() + "/files/" + uploads++);
                return result;
            }
            default:
                throw new Refusal(404, "No such request: " + path);
        }
    }

    private JsonObject event(int id) throws Refusal {
        for (JsonElement event : state.getAsJsonArray("events")) {
            if (event.getAsJsonObject().get("id").getAsInt() == id) {
                return event.getAsJsonObject();
            }
        }
        throw new Refusal(10001, "No such event: " + id);
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void reply(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
