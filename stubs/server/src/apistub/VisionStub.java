// Stand-in for Google Cloud Vision's POST /v1/images:annotate (the app's Vision client is pointed
// here by the system property vision.root_url): each request's Base64 image is read by Debian's
// tesseract-ocr, and the text comes back as textAnnotations in the REST API's JSON shape (first
// element the whole text with its locale, then one element per word). LABEL_DETECTION gets an
// empty labelAnnotations list: no labelling is done here. As Google's service does, it refuses a
// request without a bearer token (401).
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

/**
 * Handles each exchange in turn: method, path and token checks first, then one tesseract run per
 * image; a malformed body answers 400 and a failed OCR 500.
 */
public class VisionStub implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().endsWith("/v1/images:annotate")) {
                send(exchange, 404, error(404, "Not found: " + exchange.getRequestURI().getPath()));
                return;
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Any token after "Bearer " is accepted here, while Google's service checks it and
            // rejects an invalid one with 401.
            if (auth == null || !auth.startsWith("Bearer ")) {
                send(exchange, 401, error(401, "Request is missing required authentication credential"));
                return;
            }
            JsonObject body = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            JsonArray responses = new JsonArray();
            for (JsonElement request : body.getAsJsonArray("requests")) {
                responses.add(annotate(request.getAsJsonObject()));
            }
            JsonObject answer = new JsonObject();
            answer.add("responses", responses);
            send(exchange, 200, answer);
        } catch (RuntimeException e) {
            send(exchange, 400, error(400, "Bad request: " + e));
        } catch (IOException e) {
            send(exchange, 500, error(500, "OCR failed: " + e.getMessage()));
        }
    }

    private JsonObject annotate(JsonObject request) throws IOException {
        JsonObject response = new JsonObject();
        // Only inline content is read: an image given by source URI, which the public API takes,
        // fails the whole call with 400.
        String content = request.getAsJsonObject("image").get("content").getAsString();
        String text = ocr(Base64.getDecoder().decode(content.replace('-', '+').replace('_', '/').replaceAll("\\s", "")));
        for (JsonElement f : request.getAsJsonArray("features")) {
            JsonObject feature = f.getAsJsonObject();
            String type = feature.get("type").getAsString();
            // Google ignores maxResults for TEXT_DETECTION, but here it caps the list, whole-text
            // element included.
            int max = feature.has("maxResults") ? feature.get("maxResults").getAsInt() : Integer.MAX_VALUE;
            if ("LABEL_DETECTION".equals(type)) {
                response.add("labelAnnotations", new JsonArray());
            } else if ("TEXT_DETECTION".equals(type) && !text.isEmpty()) {
                JsonArray annotations = new JsonArray();
                JsonObject whole = new JsonObject();
                // Locale is fixed here, and no annotation has the boundingPoly that Google
                // returns.
                whole.addProperty("locale", "en");
                whole.addProperty("description", text);
                annotations.add(whole);
                for (String word : text.split("\\s+")) {
                    if (annotations.size() >= max) {
                        break;
                    }
                    JsonObject annotation = new JsonObject();
                    annotation.addProperty("description", word);
                    annotations.add(annotation);
                }
                response.add("textAnnotations", annotations);
            }
        }
        return response;
    }

    /** Runs `tesseract <file> stdout` on the image bytes; returns the trimmed text. */
    private static String ocr(byte[] image) throws IOException {
        Path file = Files.createTempFile("vision-stub", ".img");
        try {
            Files.write(file, image);
            Process process = new ProcessBuilder("tesseract", file.toString(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
                process.destroyForcibly();
                throw new IOException("tesseract failed");
            }
            return text.trim();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } finally {
            Files.deleteIfExists(file);
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
