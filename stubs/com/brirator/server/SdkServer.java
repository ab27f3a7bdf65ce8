/*
 * Stand-in for the game SDK's HTTP server: init, login, orders, order verification, order history
 * and data reports, kept in memory. Every answer is signed the way OpResult.isVerified checks it:
 * sign = lower-case hex MD5 of code + "" + time + key.
 */
package com.brirator.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SdkServer {
    private static final int CODE_ORDER_NOT_FOUND = 1001;
    private static final int CODE_PURCHASE_MISMATCH = 1002;

    private final int port;
    private final String key;
    private HttpServer server;

    // In-memory store; every access holds the lock of this object.
    private final Map<String, String> userIds = new HashMap<>();          // uniqueId -> userId
    private final Map<String, Order> orders = new LinkedHashMap<>();      // platformOrderId -> order
    private final List<String> reports = new ArrayList<>();
    private int nextUserId = 10001;

    private static class Order {
        String platformOrderId;
        String platformUId;
        String gameOrderId;
        String productCode;
        String goodsId;
        float amount;
        String currency;
        int status = -1;   // -1: not paid yet
    }

    public SdkServer(int port, String key) {
        this.port = port;
        this.key = key;
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The JSON bodies received at /data/report, oldest first.
     */
    public synchronized List<String> getReports() {
        return new ArrayList<>(reports);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject answer;
        synchronized (this) {
            if (matches(path, "/sdk/Operate/init")) {
                answer = signed(0, "");
            } else if (matches(path, "/sdk/UserLogin/login")) {
                answer = login(parse(body));
            } else if (matches(path, "/sdk/Pay/order")) {
                answer = createOrder(parse(body));
            } else if (matches(path, "/sdk/Pay/orderVerify")) {
                answer = verifyOrder(parse(body));
            } else if (matches(path, "/sdk/Pay/historyOrder")) {
                answer = historyOrder(parse(body));
            } else if (matches(path, "/data/report")) {
                reports.add(body);
                answer = signed(0, "");
            } else {
                answer = null;
            }
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The path itself, or the path followed by "/..." (such as "/g/{gameId}").
     */
    private static boolean matches(String path, String prefix) {
        return path.equals(prefix) || path.startsWith(prefix + "/");
    }

    private JsonObject login(JsonObject request) {
        String uniqueId = str(request.getAsJsonObject("basicInfo"), "uniqueId");
        String userId = userIds.get(uniqueId);
        if (userId == null) {
            userId = String.valueOf(nextUserId++);
            userIds.put(uniqueId, userId);
        }
        JsonObject answer = signed(0, "");
        answer.addProperty("userId", userId);
        answer.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return answer;
    }

    private JsonObject createOrder(JsonObject request) {
        Order order = new Order();
        order.platformOrderId = UUID.randomUUID().toString().replace("-", "");
        order.platformUId = str(request, "platformUId");
        order.gameOrderId = str(request, "gameOrderId");
        order.productCode = str(request, "productCode");
        order.goodsId = order.productCode;
        order.amount = request.has("amount") ? request.get("amount").getAsFloat() : 0f;
        order.currency = str(request, "currency");
        orders.put(order.platformOrderId, order);

        JsonObject answer = signed(0, "");
        answer.addProperty("platformOrderId", order.platformOrderId);
        answer.addProperty("goodsId", order.goodsId);
        answer.addProperty("productCode", order.productCode);
        answer.addProperty("amount", order.amount);
        answer.addProperty("currency", order.currency);
        return answer;
    }

    private JsonObject verifyOrder(JsonObject request) {
        Order order = orders.get(str(request, "platformOrderId"));
        if (order == null) {
            return signed(CODE_ORDER_NOT_FOUND, "order not found");
        }
        int purchaseStatus = request.get("purchaseStatus").getAsInt();
        if (purchaseStatus == 0) {
            String productId = null;
            try {
                String purchaseJson = new String(
                        Base64.getDecoder().decode(str(request, "purchaseData")),
                        StandardCharsets.UTF_8);
                productId = str(JsonParser.parseString(purchaseJson).getAsJsonObject(), "productId");
            } catch (RuntimeException e) {
                // not Base64 of a JSON object: productId stays null
            }
            if (productId == null || !productId.equals(order.goodsId)) {
                return signed(CODE_PURCHASE_MISMATCH, "purchase does not match order");
            }
        }
        order.status = purchaseStatus;
        return signed(0, "");
    }

    private JsonObject historyOrder(JsonObject request) {
        String platformUId = str(request, "platformUId");
        JsonArray list = new JsonArray();
        for (Order order : orders.values()) {
            if (platformUId != null && platformUId.equals(order.platformUId)) {
                JsonObject item = new JsonObject();
                item.addProperty("platformOrderId", order.platformOrderId);
                item.addProperty("gameOrderId", order.gameOrderId);
                item.addProperty("productCode", order.productCode);
                item.addProperty("amount", order.amount);
                item.addProperty("currency", order.currency);
                item.addProperty("status", order.status);
                list.add(item);
            }
        }
        JsonObject answer = signed(0, "");
        answer.add("orders", list);
        return answer;
    }

    /**
     * {"res":{"code":..,"msg":..},"time":..,"sign":..}; callers add their fields.
     */
    private JsonObject signed(int code, String msg) {
        long time = System.currentTimeMillis();
        JsonObject res = new JsonObject();
        res.addProperty("code", code);
        res.addProperty("msg", msg);
        JsonObject answer = new JsonObject();
        answer.add("res", res);
        answer.addProperty("time", time);
        answer.addProperty("sign", md5(code + "" + time + key));
        return answer;
    }

    private static JsonObject parse(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static String str(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
