/*
 * STAND-IN: the organisation's registration server behind Constants.new_reg and
 * Constants.prev_reg can't be had here. This small HTTP server on this machine takes the same form
 * POSTs at /newregistration.php and /oldregistration.php, keeps the members it registered by mobile
 * number and answers as the app expects: {"code":"200"} for a new mobile number, {"code":"400"} for
 * one already registered, {"code":"500"} when name or mobile is missing.
 */
package registration;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RegistrationServer {
    private final HttpServer server;
    /** Registered members by mobile number: each one's form as it was posted. */
    public final Map<String, Map<String, String>> members = new ConcurrentHashMap<>();
    /** The path and form of the last POST received, whatever its answer. */
    public volatile String lastPath;
    public volatile Map<String, String> lastForm;

    private RegistrationServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free port of the loopback address. */
    public static RegistrationServer start() throws IOException {
        RegistrationServer registrationServer = new RegistrationServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        registrationServer.server.createContext("/newregistration.php", registrationServer::register);
        registrationServer.server.createContext("/oldregistration.php", registrationServer::register);
        registrationServer.server.start();
        return registrationServer;
    }

    /** The address of one of the two endpoints, e.g. url("/newregistration.php"). */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void register(HttpExchange exchange) throws IOException {
        String code;
        if (!"POST".equals(exchange.getRequestMethod())) {
            code = "405";
        } else {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String name = form.get("name");
            String mobile = form.get("mobile");
            if (name == null || name.isEmpty() || mobile == null || mobile.isEmpty()) {
                code = "500";
            } else {
                code = members.putIfAbsent(mobile, form) == null ? "200" : "400";
            }
            lastForm = form;
            lastPath = exchange.getRequestURI().getPath();
        }
        byte[] body = ("{\"code\":\"" + code + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
