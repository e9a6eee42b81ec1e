// Stand-in for the app's backend: an HTTP server on 127.0.0.1 answering the app's JSON API.
package com.ralvelor.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Requests: POST /<path> with a JSON object body (or multipart/form-data, see Multipart); a
 * logged-in client puts its "token" in the body. Answers: HTTP 200 with
 * {"retCode","retMsg","result"}; retCode "200" success, "208" not logged in, "201" error
 * (a handler may choose another code by returning an Answer).
 * Unknown paths get HTTP 404. State lives in a Store seeded from seed.json; to add endpoints,
 * put more Handlers into the routes map (see AuthEndpoints, HomeEndpoints, AppsEndpoints).
 * GET /h5/<name>.html and GET /img/<name>.png serve the pages and icons the seed data links to
 * (see StaticFiles); GET /files/<name> the documents that pages link to (see H5Endpoints);
 * GET /apk/<name>.apk the update package (see AppWideEndpoints).
 */
public class BackendServer {
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store;
    private final StaticFiles files;
    private final H5Endpoints h5;
    private final ServicesEndpoints services;
    private final HttpServer server;
    /** "http://<Host header>/" of the request being served, so links work from the caller's side. */
    private final ThreadLocal<String> requestBase = new ThreadLocal<>();
    /** The "devId" header of the request being served (the app sends it on every request). */
    private final ThreadLocal<String> requestDevice = new ThreadLocal<>();
    /** The headers of the request being served (the app sends its device facts there). */
    private final ThreadLocal<Headers> requestHeaders = new ThreadLocal<>();

    private BackendServer(int port) throws IOException {
        store = Store.seeded(gson);
        AuthEndpoints.register(routes, store, gson);
        HomeEndpoints home = HomeEndpoints.register(routes, store, this::baseUrl);
        AppsEndpoints.register(routes, store, home);
        LoginEndpoints.register(routes, store, gson, requestDevice::get);
        h5 = H5Endpoints.register(routes, this::baseUrl);
        AppWideEndpoints.register(routes, store, gson, this::baseUrl);
        services = ServicesEndpoints.register(routes, store, this::baseUrl, gson);
        Handler govBodies = routes.get("smartcity/govAddress/govAddressListV3");
        InteractionEndpoints.register(routes, store, this::baseUrl, gson);
        // One directory path serves two screens: the bodies to follow ask by fatherId, the
        // hotline directory and its search by department name.
        Handler hotlines = routes.get("smartcity/govAddress/govAddressListV3");
        routes.put("smartcity/govAddress/govAddressListV3", (body, caller) ->
                body.has("fatherId") ? govBodies.handle(body, caller) : hotlines.handle(body, caller));
        PointsEndpoints.register(routes, store, this::baseUrl, gson);
        MessageEndpoints.register(routes, this::baseUrl, gson);
        IdentificationEndpoints.register(routes, gson, this::baseUrl);
        SettingEndpoints.register(routes, store, gson, this::baseUrl, this::header);
        files = new StaticFiles(store);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** A freshly seeded server on a free port. */
    public static BackendServer start() {
        return start(0);
    }

    /** A freshly seeded server on the given port (0: a free one). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The base URL that links in answers start with: the one the caller used, else getUrl(). */
    private String baseUrl() {
        String base = requestBase.get();
        return base != null ? base : getUrl();
    }

    /** A header of the request being served, or null. */
    private String header(String name) {
        Headers headers = requestHeaders.get();
        return headers == null ? null : headers.getFirst(name);
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last issued by sendSMS for (phone, smsType), even if since used up; null if none. */
    public String lastSmsCode(String phone, String smsType) {
        synchronized (store) {
            return store.lastCode(phone, smsType);
        }
    }

    /**
     * For tests: changes the seed's "home" section in place (the "mourning" flag, "bottomMenu",
     * "homeMenu", ...); the answers follow the change from then on.
     */
    public void editHome(Consumer<JsonObject> change) {
        synchronized (store) {
            change.accept(store.home());
        }
    }

    /** The services' state, for tests: social card callbacks and company certifications. */
    public ServicesEndpoints services() {
        return services;
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening on " + backend.getUrl());
        // HttpServer's dispatcher thread keeps the JVM running.
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            requestBase.set(host == null || host.isEmpty() ? null : "http://" + host + "/");
            requestDevice.set(exchange.getRequestHeaders().getFirst("devId"));
            requestHeaders.set(exchange.getRequestHeaders());
            if ((StaticFiles.serves(path) || path.startsWith("files/") || path.startsWith("apk/")) && "GET".equalsIgnoreCase(exchange.getRequestMethod())) {
                serveFile(exchange, path);
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                System.out.println("[backend] " + exchange.getRequestMethod() + " /" + path + " -> 404");
                send(exchange, 404, "text/plain; charset=utf-8", "Not Found: /" + path);
                return;
            }
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain; charset=utf-8", "Method Not Allowed");
                return;
            }
            JsonObject body;
            try {
                body = parseBody(readAll(exchange.getRequestBody()), exchange.getRequestHeaders().getFirst("Content-Type"));
            } catch (IOException | RuntimeException e) {
                System.out.println("[backend] POST /" + path + " -> 400 " + e);
                send(exchange, 400, "text/plain; charset=utf-8", "Bad Request: " + e.getMessage());
                return;
            }
            JsonObject answer = new JsonObject();
            synchronized (store) {
                Account caller = store.accountForToken(Fields.str(body, "token"));
                try {
                    Object value = handler.handle(body, caller);
                    if (value instanceof Answer) {
                        Answer own = (Answer) value;
                        answer.addProperty("retCode", own.retCode);
                        answer.addProperty("retMsg", own.retMsg);
                        answer.add("result", gson.toJsonTree(own.result));
                    } else {
                        answer.addProperty("retCode", "200");
                        answer.addProperty("retMsg", "操作成功");
                        answer.add("result", gson.toJsonTree(value));
                    }
                } catch (ApiError e) {
                    answer.addProperty("retCode", e.retCode);
                    answer.addProperty("retMsg", e.getMessage());
                    answer.add("result", null);
                }
            }
            System.out.println("[backend] POST /" + path + " -> " + answer.get("retCode").getAsString());
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", "Internal Server Error: " + e);
        } finally {
            requestBase.remove();
            requestDevice.remove();
            requestHeaders.remove();
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.indexOf('/') + 1);
        byte[] content;
        String contentType;
        if (path.startsWith("img/")) {
            content = StaticFiles.png(name);
            contentType = "image/png";
        } else if (path.startsWith("files/")) {
            content = h5.document(name);
            contentType = "application/octet-stream";
        } else if (path.startsWith("apk/")) {
            content = AppWideEndpoints.apk(name);
            contentType = "application/vnd.android.package-archive";
        } else {
            synchronized (store) {
                content = files.page(name);
            }
            contentType = "text/html; charset=utf-8";
        }
        if (content == null) {
            System.out.println("[backend] GET /" + path + " -> 404");
            send(exchange, 404, "text/plain; charset=utf-8", "Not Found: /" + path);
            return;
        }
        System.out.println("[backend] GET /" + path + " -> 200");
        send(exchange, 200, contentType, content);
    }

    private static JsonObject parseBody(byte[] raw, String contentType) throws IOException {
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
            return Multipart.toBody(raw, contentType);
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement json = JsonParser.parseString(text);
        if (!json.isJsonObject()) {
            throw new IOException("body is not a JSON object");
        }
        return json.getAsJsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        send(exchange, status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
