/*
 * Stand-in for the app's backend servers (api.example, server.example, app.example, service.example,
 * api.peiyin-app.example, api.company.example, static.example): one HTTPS server on 127.0.0.1:8099 that answers
 * every endpoint the app calls. stubs/hosts points those host names at this machine; the tests and the start
 * command hand it to the JVM (-Djdk.net.hosts.file), with the key and trust store that tools/backend-tls.sh makes
 * (javax.net.ssl.keyStore / trustStore), whose default SSL context serves here. Each area of endpoints registers
 * its routes here.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

public final class Backend {
    public static final int PORT = 8099;
    /** Files the backend stores (uploads, made audio), served under /files/ on any of its hosts. */
    public static final File STORE = new File(System.getProperty("java.io.tmpdir"), "audio2text-backend");
    static final Gson GSON = new Gson();
    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    private static HttpsServer server;

    /** One endpoint: answers a JsonElement, a String (HTML) or a byte[]. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** Starts the server once; when the port is already held by a running instance, that one serves. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            STORE.mkdirs();
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            SSLContext context = SSLContext.getDefault();
            // the JDK's TLS tables load now, before Robolectric puts Conscrypt first among the security providers
            context.createSSLEngine();
            server.setHttpsConfigurator(new HttpsConfigurator(context));
        } catch (BindException e) {
            return;
        } catch (IOException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        App.register();
        Users.register();
        Pay.register();
        Realtime.register();
        Translate.register();
        Video.register();
        PeiYin.register();
        Recognize.register();
        route("/files/", request -> {
            File file = new File(STORE, new File(request.path).getName());
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        });
        server.createContext("/", Backend::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void route(String path, Route route) {
        ROUTES.put(path, route);
    }

    /** The app's usual answer: {code:200, message, data}. */
    public static JsonObject ok(Object data) {
        JsonObject reply = answer(200, "success");
        reply.add("data", GSON.toJsonTree(data));
        return reply;
    }

    public static JsonObject answer(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    /** A JSON body's value as a string, or "" when it has none. */
    static String string(JsonObject body, String name) {
        return body.has(name) ? body.get(name).getAsString() : "";
    }

    /** The row of a table whose first column is the id, or null. */
    static <T> T[] find(T[][] table, String id) {
        for (T[] row : table) {
            if (row[0].toString().equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** Stores bytes under a new name with the given extension; answers the address the app downloads from. */
    public static String store(byte[] bytes, String extension) throws IOException {
        File file = File.createTempFile("file", "." + extension, STORE);
        Files.write(file.toPath(), bytes);
        return "https://static.example:" + PORT + "/files/" + file.getName();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        Object body;
        int status = 200;
        try {
            Route route = ROUTES.getOrDefault(request.path, ROUTES.get(request.folder()));
            body = route != null ? route.handle(request) : null;
            if (body == null) {
                status = 404;
                body = answer(404, "not found: " + request.path);
            }
        } catch (Exception e) {
            status = 500;
            body = answer(500, String.valueOf(e));
        }
        byte[] bytes;
        String type;
        if (body instanceof byte[]) {
            bytes = (byte[]) body;
            type = "application/octet-stream";
        } else if (body instanceof String) {
            bytes = ((String) body).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A request as the routes read it: path, query, headers, body (raw, JSON or multipart). */
    public static final class Request {
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final byte[] body;
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            path = exchange.getRequestURI().getPath();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                in.transferTo(buffer);
                body = buffer.toByteArray();
            }
        }

        /** The first segment of the path with its slashes ("/pages/" for "/pages/help.html"): a folder's route. */
        String folder() {
            int slash = path.indexOf('/', 1);
            return slash > 0 ? path.substring(0, slash + 1) : path;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body, or an empty object when there is none. */
        public JsonObject json() {
            JsonElement element = body.length == 0 ? null : JsonParser.parseString(text());
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        /** The bytes of a multipart/form-data part, or null. */
        public byte[] part(String name) {
            String type = header("Content-Type");
            if (type == null || !type.contains("boundary=")) {
                return null;
            }
            byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.UTF_8);
            int start = indexOf(body, boundary, 0);
            while (start >= 0) {
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
                int next = indexOf(body, boundary, start + boundary.length);
                if (headersEnd < 0 || next < 0) {
                    return null;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                if (headers.contains("name=\"" + name + "\"")) {
                    byte[] part = new byte[next - 2 - (headersEnd + 4)];
                    System.arraycopy(body, headersEnd + 4, part, 0, part.length);
                    return part;
                }
                start = next;
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
