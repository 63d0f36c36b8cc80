// Stand-in for the app's own REST server, which cannot be had: a plain HTTP server on 127.0.0.1
// answering the paths and JSON shapes that the app's Retrofit services use, keeping its data in
// memory. Seed data comes from seed.json beside it. Each area of the API (AuthApi, UserDetailApi,
// HomeApi) registers its own paths here.
//
// Run alone: java -cp <test class path> stubserver.StubServer <port>
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {

    /** Answers one POST path; the returned object is written as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** An error answer with its HTTP status. */
    public static final class HttpError extends RuntimeException {
        public final int code;

        public HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One uploaded file part. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public final class Request {
        public final String path;
        /** The JSON body, or an empty object for a multipart or empty body. */
        public final JsonObject body;
        public final List<Part> parts;
        public final String token;

        Request(String path, JsonObject body, List<Part> parts, String token) {
            this.path = path;
            this.body = body;
            this.parts = parts;
            this.token = token;
        }

        /** The member whose token came with the request; a missing or unknown token is a 401. */
        public JsonObject user() {
            JsonObject user = token == null ? null : usersByToken.get(token);
            if (user == null) throw new HttpError(401, "Unauthorized");
            return user;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    /** The whole seed file; each area reads its own part of it. */
    public final JsonObject seed;
    /** Members by e-mail, each a JSON object that every area may add its fields to. */
    public final Map<String, JsonObject> usersByEmail = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> usersByToken = new ConcurrentHashMap<>();
    /** Uploaded files by the path part of their URL. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final HttpServer http;

    public StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        AuthApi.register(this);
        UserDetailApi.register(this);
        HomeApi.register(this);
        HomeContentApi.register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The base URL for the app, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** Keeps an uploaded file and gives the URL it is served at. */
    public String storeFile(Part part) {
        String key = "files/" + UUID.randomUUID() + "/" + (part.fileName == null ? "file" : part.fileName);
        files.put(key, part.bytes);
        return baseUrl() + key;
    }

    /** A new token for the member, replacing none of the earlier ones. */
    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        return token;
    }

    /** The common answer envelope: {"status": 200, "message": "...", "data": data}. */
    public JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.addProperty("message", "success");
        answer.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return answer;
    }

    public JsonArray array(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) array.add(value);
        return array;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if ("GET".equals(exchange.getRequestMethod()) && files.containsKey(path)) {
                out = files.get(path);
                type = "application/octet-stream";
            } else {
                Handler handler = routes.get(path);
                if (handler == null) throw new HttpError(404, "No such path: " + path);
                Request request = read(exchange, path);
                out = gson.toJson(handler.handle(request)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError error) {
            code = error.code;
            out = ("{\"message\":" + gson.toJson(error.getMessage()) + "}").getBytes(StandardCharsets.UTF_8);
        } catch (Exception error) {
            code = 500;
            out = ("{\"message\":" + gson.toJson(String.valueOf(error)) + "}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Request read(HttpExchange exchange, String path) throws IOException {
        byte[] bytes = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String token = exchange.getRequestHeaders().getFirst("X-BTC-UserToken");
        List<Part> parts = new ArrayList<>();
        JsonObject body = new JsonObject();
        if (contentType.startsWith("multipart/")) {
            parts = multipart(bytes, contentType.substring(contentType.indexOf("boundary=") + 9));
        } else if (bytes.length > 0) {
            JsonElement parsed = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
        }
        return new Request(path, body, parts, token);
    }

    private static List<Part> multipart(byte[] bytes, String boundary) {
        List<Part> parts = new ArrayList<>();
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String chunk : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = chunk.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = chunk.substring(0, headerEnd);
            String content = chunk.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            parts.add(new Part(name, fileName, content.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("Stub server at " + server.baseUrl());
    }
}
