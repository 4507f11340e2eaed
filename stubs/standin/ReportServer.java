// Stand-in for the activation report server and the public IP echo service (neither can be had here):
// a loopback HTTP server; start() points the properties fusionsdk.report_url and fusionsdk.ip_url at it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportServer {
    private static final String[] REQUIRED = {"event_type", "fs_app_id", "req_time", "os_type", "sign"};
    /** Each accepted report's form fields, in arrival order. */
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public ReportServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/taptapReport.do", this::report);
        server.createContext("/ip", exchange -> answer(exchange, 200, exchange.getRemoteAddress().getAddress().getHostAddress()));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public ReportServer start() {
        server.start();
        System.setProperty("fusionsdk.report_url", baseUrl() + "/api/taptapReport.do");
        System.setProperty("fusionsdk.ip_url", baseUrl() + "/ip");
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void report(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{\"code\":405,\"msg\":\"POST only\"}");
            return;
        }
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        for (String field : REQUIRED) {
            if (form.getOrDefault(field, "").isEmpty()) {
                answer(exchange, 400, "{\"code\":1,\"msg\":\"missing " + field + "\"}");
                return;
            }
        }
        reports.add(form);
        answer(exchange, 200, "{\"code\":0}");
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
