package com.pelvalix.wlkt.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the school platform's web API (the server behind fcr.*), which can't be had here.
 * Serves /api/Class/Method on 127.0.0.1 with real state seeded from stubs/host/seed.json, and
 * /files/... (or any other path) for the files that the downloader fetches and the uploads it
 * sends. Each endpoint is registered by the Api* classes of this folder. Fields whose name starts with "_" are the
 * server's own (password hash, token, owners) and never leave it. An endpoint that returns a
 * java.io.File sends that file's bytes as the body (the downloader's File/DownloadFile).
 */
public class WebApiServer {

    /** One endpoint: returns the Data of a successful answer, or throws ApiError. */
    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    /** A failed call: Success false with the message, or an HTTP status other than 200. */
    public static class ApiError extends Exception {
        final int status;
        final int code;
        final String description;

        public ApiError(String message) {
            this(200, message);
        }

        public ApiError(int status, String message) {
            this(status, 1, message, null);
        }

        /** Success false with the given Code, Message and Description (e.g. 304 = bound elsewhere). */
        public ApiError(int status, int code, String message, String description) {
            super(message);
            this.status = status;
            this.code = code;
            this.description = description;
        }
    }

    /** What an endpoint gets: the query parameters, the body and the signed-in user. */
    public class Call {
        public final String method;
        public final Map<String, String> query;
        public final byte[] body;
        public final ObjectNode user;

        Call(String method, Map<String, String> query, byte[] body, ObjectNode user) {
            this.method = method;
            this.query = query;
            this.body = body;
            this.user = user;
        }

        public String param(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        public int intParam(String name, int fallback) {
            String v = param(name);
            return v == null ? fallback : Integer.parseInt(v);
        }

        public JsonNode json() throws IOException {
            return body.length == 0 ? mapper.createObjectNode() : mapper.readTree(new String(body, "UTF-8"));
        }

        /** The signed-in user, or a 401 like the real server when the token is missing. */
        public ObjectNode requireUser() throws ApiError {
            if (user == null) {
                throw new ApiError(401, "token invalid");
            }
            return user;
        }
    }

    public final ObjectMapper mapper = new ObjectMapper();
    /** The state: one array of JSON objects per table, as loaded from the seed file. */
    public final ObjectNode db;
    public final File fileDir;
    /** The seed's own files (stubs/host/files), served beside the uploads in fileDir. */
    public final File seedFiles;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer server;
    /** Set while the device has no network (the start's "network off"): calls get no answer. */
    public volatile boolean offline;

    public WebApiServer(File seed, File fileDir, int port) throws IOException {
        this.db = (ObjectNode) mapper.readTree(seed);
        this.fileDir = fileDir;
        this.seedFiles = new File(seed.getAbsoluteFile().getParentFile(), "files");
        fileDir.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
    }

    public WebApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void on(String classAndMethod, Endpoint endpoint) {
        endpoints.put(classAndMethod.toLowerCase(), endpoint);
    }

    public ArrayNode table(String name) {
        JsonNode t = db.get(name);
        if (t == null) {
            t = db.putArray(name);
        }
        return (ArrayNode) t;
    }

    /** The first row of the table whose field has the given text value, or null. */
    public ObjectNode find(String table, String field, String value) {
        for (JsonNode row : table(table)) {
            if (row.has(field) && row.get(field).asText().equalsIgnoreCase(value)) {
                return (ObjectNode) row;
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        if (offline) {
            ex.close();
            return;
        }
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        System.out.println("[web-api] " + ex.getRequestMethod() + " " + ex.getRequestURI());
        try {
            if (!path.startsWith("/api/")) {
                // /files/<path>, or /<path> as the downloader asks a class-server cache for it
                String name = path.substring(path.startsWith("/files/") ? "/files/".length() : 1);
                File file = new File(fileDir, name);
                boolean seeded = !file.isFile() && "GET".equals(ex.getRequestMethod()) && new File(seedFiles, name).isFile();
                // the cache holds the class tests' files under their names (the seed's files table)
                ObjectNode named = !file.isFile() && !seeded && "GET".equals(ex.getRequestMethod()) ? find("files", "Name", name) : null;
                serveFile(ex, seeded ? new File(seedFiles, name) : named != null ? new File(seedFiles, named.path("Path").asText()) : file, body);
                return;
            }
            Endpoint endpoint = path.startsWith("/api/") ? endpoints.get(path.substring(5).toLowerCase()) : null;
            if (endpoint == null) {
                send(ex, 404, "{\"Message\":\"no such method\"}");
                return;
            }
            ObjectNode answer = mapper.createObjectNode();
            try {
                Object data;
                synchronized (db) {
                    data = endpoint.handle(new Call(ex.getRequestMethod(), query(ex.getRequestURI().getRawQuery()), body, userOf(ex)));
                    data = data instanceof File ? data : strip(mapper.valueToTree(data));
                }
                if (data instanceof File) {
                    ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + ((File) data).getName() + "\"");
                    sendFile(ex, (File) data);
                    return;
                }
                answer.put("Success", true);
                answer.put("Code", 0);
                answer.put("Message", "");
                answer.put("Data", (JsonNode) data);
            } catch (ApiError e) {
                if (e.status != 200) {
                    send(ex, e.status, "{\"Message\":\"" + e.getMessage() + "\"}");
                    return;
                }
                answer.put("Success", false);
                answer.put("Code", e.code);
                answer.put("Message", e.getMessage());
                if (e.description != null) {
                    answer.put("Description", e.description);
                }
            }
            send(ex, 200, mapper.writeValueAsString(answer));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "{\"Message\":\"" + e + "\"}");
        }
    }

    /** A copy of the node without the server's own "_" fields, at any depth. */
    private JsonNode strip(JsonNode node) {
        if (node == null || !node.isContainerNode()) {
            return node;
        }
        if (node.isArray()) {
            ArrayNode copy = mapper.createArrayNode();
            for (JsonNode item : node) {
                copy.add(strip(item));
            }
            return copy;
        }
        ObjectNode copy = mapper.createObjectNode();
        for (java.util.Iterator<Map.Entry<String, JsonNode>> it = node.getFields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> field = it.next();
            if (!field.getKey().startsWith("_")) {
                copy.put(field.getKey(), strip(field.getValue()));
            }
        }
        return copy;
    }

    private void serveFile(HttpExchange ex, File file, byte[] body) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            sendFile(ex, file);
        } else {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), body);
            send(ex, 200, "{\"Success\":true}");
        }
    }

    private static void sendFile(HttpExchange ex, File file) throws IOException {
        if (!file.isFile()) {
            send(ex, 404, "");
            return;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        if (new String(data, 0, Math.min(data.length, 15), "UTF-8").equalsIgnoreCase("<!DOCTYPE html>")) {
            // the stand-in pages of the web modules (files/Mobile, files/views/index.html)
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        }
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** The user whose token the request's "Authorization: Basic base64(token)" carries. */
    private ObjectNode userOf(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            return null;
        }
        try {
            String token = new String(Base64.getDecoder().decode(auth.substring(6).trim()), java.nio.charset.StandardCharsets.UTF_8);
            return token.isEmpty() ? null : find("users", "_token", token);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] data = text.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
