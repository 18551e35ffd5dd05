/*
 * Serves files under a root folder over HTTP on a loopback port, keeping each path's last request
 * body and an optional per-path delay; extensionless paths map to .json, trailing slashes to
 * index.html, and ${self} in non-PNG files becomes the base URL.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the game site's server (not rebuilt): serves the files under stubs/server/www by path (README).
 */
public class SiteServer {
    private final HttpServer server;
    private final Path root;
    private final Map<String, String> requests = new ConcurrentHashMap<>();
    private final Map<String, Long> delays = new ConcurrentHashMap<>();

    public SiteServer(Path root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The body of the last request to the path. */
    public String lastRequest(String path) {
        return requests.get(path);
    }

    /** Answers the path that many milliseconds late, as a slow server would; 0 answers at once. */
    public void delay(String path, long millis) {
        delays.put(path, millis);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.put(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        try {
            Thread.sleep(delays.getOrDefault(path, 0L));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (path.endsWith("/")) {
            path += "index.html";
        } else if (!path.substring(path.lastIndexOf('/')).contains(".")) {
            path += ".json";
        }
        Path file = root.resolve(path.substring(1)).normalize();
        byte[] body;
        int status = 200;
        if (file.startsWith(root) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
            if (!path.endsWith(".png")) {
                body = new String(body, StandardCharsets.UTF_8).replace("${self}", getBaseUrl()).getBytes(StandardCharsets.UTF_8);
            }
        } else {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
