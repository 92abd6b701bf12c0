/*
 * Stand-in for the SDK's server: the four APIs of DebugConfigInfo (login, create order, role
 * report, pay callback), answering from the posted form. Run it by itself with
 *   java -cp target/classes sdkserver.SdkServer [port]
 * and point the config's server_url at http://127.0.0.1:<port>.
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class SdkServer {

    private static final AtomicLong orderCount = new AtomicLong();

    /** Starts on 127.0.0.1 at the port (0: any free one); the caller stops it. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", SdkServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18094);
        System.out.println("SDK server stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String answer;
        if (path.startsWith("/api_app/api_login/")) {
            String uid = form.containsKey("uid") ? form.get("uid") : form.get("username");
            answer = uid == null ? refuse("缺少uid或username")
                    : "{\"code\":0,\"data\":{\"uid\":" + quote(uid) + ",\"token\":" + quote(UUID.randomUUID().toString()) + "}}";
        } else if (path.startsWith("/api_app/api_create_order/")) {
            answer = !form.containsKey("cpOrderId") ? refuse("缺少cpOrderId")
                    : "{\"code\":0,\"data\":{\"orderid\":" + quote("SDK" + System.nanoTime() + orderCount.incrementAndGet()) + "}}";
        } else if (path.startsWith("/api_app/api_reportrole/")) {
            answer = !form.containsKey("roleId") ? refuse("缺少roleId") : "{\"code\":0,\"msg\":\"ok\"}";
        } else if (path.startsWith("/api_app/pay/")) {
            answer = !form.containsKey("cpOrderId") ? refuse("缺少cpOrderId") : "{\"code\":0,\"msg\":\"ok\"}";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Fields with an empty value count as missing. */
    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && eq < pair.length() - 1) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String refuse(String msg) {
        return "{\"code\":1,\"msg\":" + quote(msg) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
