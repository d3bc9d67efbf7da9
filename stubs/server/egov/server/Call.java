package egov.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request to the stand-in server and its answer. */
public final class Call {
    public final String method;
    public final String path;
    /** Values of the {name} segments of the matched route. */
    public final Map<String, String> params;
    public final Map<String, String> query = new HashMap<>();
    public final byte[] rawBody;
    private final HttpExchange exchange;
    private boolean answered;

    Call(HttpExchange exchange, Map<String, String> params) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath();
        this.params = params;
        this.rawBody = exchange.getRequestBody().readAllBytes();
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The bearer token of the Authorization header, or null. */
    public String bearer() {
        String h = header("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7) : null;
    }

    /** The JSON body as an object (empty when there is none or it is not an object). */
    public JsonObject json() {
        if (rawBody.length == 0) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(new String(rawBody, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** A string field of the JSON body, or null. */
    public String field(String name) {
        JsonElement e = json().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public void respond(int code, JsonElement body) throws IOException {
        if (answered) return;
        answered = true;
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** 200 with {"message": message, "data": data}. */
    public void ok(String message, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        respond(200, o);
    }

    /** An error answer in the app's ErrorMessageResponse form: {"message", "status", "errors"}. */
    public void error(int code, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("status", code);
        respond(code, o);
    }

    /** 422 naming the field that failed. */
    public void invalid(String field, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("status", 422);
        JsonObject errors = new JsonObject();
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(message);
        errors.add(field, list);
        o.add("errors", errors);
        respond(422, o);
    }

    boolean answered() {
        return answered;
    }
}
