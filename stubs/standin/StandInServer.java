package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Stand-in for the SDK's servers: one small HTTP server on 127.0.0.1 (JDK httpserver). GET serves
 * the files under stubs/www (the policy file host); the routes (path to handler of the request's
 * params and base URL) answer the account server's paths.
 */
public final class StandInServer {
    static final Map<String, BiFunction<Map<String, String>, String, String>> ROUTES = new HashMap<>();
    private static final Path WWW = Paths.get("stubs", "www").toAbsolutePath().normalize();
    private static HttpServer server;

    /** The account server's paths. */
    static {
        AccountServer.install(ROUTES);
    }

    private StandInServer() {
    }

    /**
     * Starts the server on port (0: any free port) and returns its base URL, "http://127.0.0.1:PORT/".
     */
    public static synchronized String start(int port) {
        stop();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", StandInServer::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            BiFunction<Map<String, String>, String, String> route = ROUTES.get(path);
            if (route != null) {
                Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
                params.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
                send(ex, 200, route.apply(params, base).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path file = WWW.resolve(path.substring(1)).normalize();
            if ("GET".equals(ex.getRequestMethod()) && file.startsWith(WWW) && Files.isRegularFile(file)) {
                send(ex, 200, Files.readAllBytes(file));
            } else {
                send(ex, 404, new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Form or query text "a=1&b=2" to a map. */
    private static Map<String, String> parse(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
