// Stand-in for the discount service behind DiscountApiService (an internal server that can't be had
// here): a small HTTP server on this machine that creates a crash coupon for the posted gid. The
// code is computed from the gid, so the same gid gets the same coupon back. Each request is logged
// with its Device-ID, App-Platform and version headers. The app reaches it through the
// discount.base.url setting.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DiscountServer {
    public static final String PATH = "/api/v1/discountservice/crashcoupon/create-crash-coupon-code";
    private static final int DISCOUNT_PERCENTAGE = 10;
    private static final int ORDER_AMOUNT = 500;

    /** Starts the server on this machine's loopback address; port 0 takes a free port. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, DiscountServer::createCrashCoupon);
        server.start();
        return server;
    }

    private static void createCrashCoupon(HttpExchange exchange) throws IOException {
        System.out.println("[discount stand-in] " + exchange.getRequestMethod() + " " + PATH
                + " Device-ID=" + exchange.getRequestHeaders().getFirst("Device-ID")
                + " App-Platform=" + exchange.getRequestHeaders().getFirst("App-Platform")
                + " version=" + exchange.getRequestHeaders().getFirst("version"));
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{\"error\":\"POST only\"}");
            return;
        }
        JsonObject request = new Gson().fromJson(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String gid = request != null && request.has("gid") ? request.get("gid").getAsString() : "";
        String code = couponCode(gid);
        int applicable = ORDER_AMOUNT * DISCOUNT_PERCENTAGE / 100;
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("couponName", "Sorry for the trouble");
        coupon.put("couponCode", code);
        coupon.put("discountPercentage", String.valueOf(DISCOUNT_PERCENTAGE));
        coupon.put("orderAmount", String.valueOf(ORDER_AMOUNT));
        coupon.put("applicableAmount", String.valueOf(applicable));
        List<Map<String, String>> body = new ArrayList<>();
        body.add(entry("Sorry for the trouble."));
        body.add(entry("Here is a coupon for your next order."));
        body.add(entry(DISCOUNT_PERCENTAGE + "% off on orders of " + ORDER_AMOUNT + " or more, up to " + applicable + "."));
        body.add(entry("Use code " + code + " at checkout."));
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("body", body);
        coupon.put("message", message);
        reply(exchange, 200, new Gson().toJson(coupon));
    }

    private static Map<String, String> entry(String content) {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("content", content);
        return entry;
    }

    static String couponCode(String gid) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(gid.getBytes(StandardCharsets.UTF_8));
            StringBuilder code = new StringBuilder("SORRY");
            for (int i = 0; i < 3; i++) {
                code.append(String.format(Locale.ROOT, "%02X", digest[i]));
            }
            return code.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
