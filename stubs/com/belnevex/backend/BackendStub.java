// Stand-in for the SDK's back end: a small HTTP server on this machine (NetWorkConst.KBaseURL), all
// in memory. It registers and logs in users, verifies channel logins, creates orders, records
// reported events, answers page configurations and answers the SDK's own pay as unpaid. Each
// answer is {result, msg, data}; result 1 is success.
package com.belnevex.backend;

import com.belnevex.mtsdk.requests.NetWorkConst;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendStub {
    /** The events reported, each {event, values}. */
    public static final List<JsonObject> events = new CopyOnWriteArrayList<>();
    /** The orders created, by order id. */
    public static final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger(10000);
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(NetWorkConst.KBaseURL).getPort()), 0);
        server.createContext("/", BackendStub::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            answer = answer(exchange.getRequestURI().getPath(), request.getAsJsonObject("data"));
        } catch (RuntimeException e) {
            answer = reply(0, "bad request: " + e, null);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject answer(String path, JsonObject data) {
        switch (path) {
            case "/user/login": {
                String account = text(data, "account");
                if (account.isEmpty()) {
                    return reply(0, "account required", null);
                }
                JsonObject user = users.get("ACPW:" + account);
                if (user == null) {
                    user = register("ACPW:" + account);
                    user.addProperty("password", text(data, "password"));
                } else if (!text(user, "password").equals(text(data, "password"))) {
                    return reply(0, "wrong password", null);
                }
                return login(user);
            }
            case "/user/loginByCode": {
                String account = text(data, "account");
                String id = account.isEmpty() ? text(data, "device_code") : account;
                if (id.isEmpty()) {
                    return reply(0, "account or device code required", null);
                }
                JsonObject user = users.get(text(data, "type") + ":" + id);
                String token = text(data, "token");
                if (user == null) {
                    user = register(text(data, "type") + ":" + id);
                } else if (!token.isEmpty() && !token.equals(text(user, "token"))) {
                    return reply(0, "token expired", null);
                }
                return login(user);
            }
            case "/user/channelLogin": {
                JsonElement params = data.get("login_params");
                String uid = params == null ? "" : text(params.getAsJsonObject(), "uid");
                if (uid.isEmpty()) {
                    return reply(0, "channel uid required", null);
                }
                String key = text(data, "login_type") + ":" + uid;
                return login(users.containsKey(key) ? users.get(key) : register(key));
            }
            case "/pay/order": {
                JsonObject order = data.getAsJsonObject("order");
                if (order == null || text(order, "itemId").isEmpty()) {
                    return reply(0, "order has no product", null);
                }
                JsonObject created = new JsonObject();
                created.addProperty("cpOrderId", text(order, "cpOrderId"));
                created.addProperty("cpUserInfo", text(order, "remark"));
                created.addProperty("productCode", text(order, "itemId"));
                created.addProperty("count", 1);
                orders.put(text(order, "cpOrderId"), created);
                return reply(1, "success", created);
            }
            case "/pay/sdk": {
                String orderId = "sdk" + ids.incrementAndGet();
                orders.put(orderId, data);
                JsonObject unpaid = new JsonObject();
                unpaid.addProperty("orderId", orderId);
                return reply(0, "unpaid", unpaid);
            }
            case "/report": {
                events.add(data);
                return reply(1, "success", null);
            }
            case "/h5/config": {
                StringBuilder url = new StringBuilder(NetWorkConst.KBaseURL + "/page/activity");
                char separator = '?';
                for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                    url.append(separator).append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                            .append(URLEncoder.encode(text(data, entry.getKey()), StandardCharsets.UTF_8));
                    separator = '&';
                }
                JsonObject config = new JsonObject();
                config.addProperty("url", url.toString());
                config.add("params", data);
                return reply(1, "success", config);
            }
            default:
                return reply(0, "unknown path " + path, null);
        }
    }

    private static JsonObject register(String key) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(ids.incrementAndGet()));
        users.put(key, user);
        return user;
    }

    private static JsonObject login(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        JsonObject shown = new JsonObject();
        shown.addProperty("uid", text(user, "uid"));
        shown.addProperty("token", text(user, "token"));
        JsonObject data = new JsonObject();
        data.add("user", shown);
        return reply(1, "success", data);
    }

    private static JsonObject reply(int result, String msg, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        answer.addProperty("msg", msg);
        answer.add("data", data == null ? new JsonObject() : data);
        return answer;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
