// Stand-in for the app's backend (the TeamTrack API server, which cannot be had here): the JDK's HttpServer
// on 127.0.0.1 serving every AppMethods method under /teamtrack/api/<method>, stored files under
// /teamtrack/files/<name>, and Cloud Vision's stand-in (VisionStub) under /v1/.
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each call to /teamtrack/api/<method> is first checked against the canned answers set by
 * answer(). If none is set, the query string and body are merged into one field map, where a JSON
 * object body gives its primitive members and any other body is read as form pairs, and the map
 * goes to Backend.call. A null result becomes a 404. baseUrl() and the file links the backend
 * builds depend on start() having set the backend's root.
 */
public class ApiServer {

    private static final String API = "/teamtrack/api/";
    private static final String FILES = "/teamtrack/files/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;
    private final Map<String, String> answers = new java.util.concurrent.ConcurrentHashMap<>();

    private ApiServer(HttpServer http, Backend backend) {
        this.http = http;
        this.backend = backend;
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext(API, this::api);
        http.createContext(FILES, this::file);
        http.createContext("/v1/", new VisionStub());
    }

    public static ApiServer start(int port) {
        return start(port, System.getProperty("api.seed", "stubs/server/seed.json"));
    }

    public static ApiServer start(int port, String seedPath) {
        try {
            Backend backend = new Backend(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ApiServer server = new ApiServer(http, backend);
            // With port 0 the JDK picks a free port, so the root is read back from the bound
            // address rather than taken from the argument.
            backend.root = "http://127.0.0.1:" + http.getAddress().getPort();
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return backend.root + API;
    }

    /** Sets the latest app version that getAppVersion reports. */
    public void setAppVersion(String version) {
        backend.setAppVersion(version);
    }

    /** The positions logged so far (user_id, latitude, longitude, screen_name, created_at). */
    public List<JsonObject> locationLogs() {
        return backend.locationLogs();
    }

    /** The business cards saved so far, as the app sent them. */
    public List<JsonObject> cards() {
        return backend.cards();
    }

    /** Makes the method answer 200 with this JSON text; null lets the backend answer it again. */
    public void answer(String method, String json) {
        if (json == null) answers.remove(method); else answers.put(method, json);
    }

    /** The orders held so far, seeded and placed, as stored (order_devices with region and system_integrated). */
    public List<JsonObject> orders() {
        return backend.orders();
    }

    /** The installation requests as stored, with the identity fields the app sent. */
    public List<JsonObject> installs() {
        return backend.installs();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] a) {
        ApiServer server = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    private void api(HttpExchange ex) throws IOException {
        // A trailing slash is dropped, so ".../login/" reaches the same method as ".../login".
        String method = ex.getRequestURI().getPath().substring(API.length()).replaceAll("/+$", "");
        Map<String, String> fields = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String canned = answers.get(method);
        if (canned != null) {
            send(ex, 200, "application/json; charset=utf-8", canned.getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject json = null;
        JsonObject answer;
        try {
            form(ex.getRequestURI().getRawQuery(), fields);
            if (body.trim().startsWith("{")) {
                json = new JsonParser().parse(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    // Primitive members of a JSON body overwrite query fields of the same name,
                    // because the query is parsed first.
                    if (e.getValue().isJsonPrimitive()) fields.put(e.getKey(), e.getValue().getAsString());
                }
            } else {
                form(body, fields);
            }
            answer = backend.call(method, fields, json);
        } catch (RuntimeException e) {
            answer = Backend.fail("Bad request: " + e);
        }
        if (answer == null) {
            send(ex, 404, "application/json; charset=utf-8", GSON.toJson(Backend.fail("Unknown method " + method)).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(FILES.length());
        byte[] data = backend.files.get(name);
        if (data == null) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", data);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
