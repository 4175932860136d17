// Stand-in for the app's backend server, which can't be had (see BackendServer).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend server, which can't be had: a small program of its own (JDK
 * HttpServer and Gson, data kept in memory in {@link Db}) that answers the paths of
 * cn.tellazo.hbsj.data.HttpApi with the envelope that DataResponse reads. The routes live in
 * UserRoutes, StoreRoutes and GoodsRoutes. Run: {@code java server.BackendServer [port]}.
 */
public class BackendServer {

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A request as the routes see it. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> vars = new LinkedHashMap<>();
        public final byte[] body;
        public final String contentType;
        public final String token;
        final BackendServer server;

        Req(BackendServer server, String method, String path, String rawQuery, byte[] body, String contentType, String token) {
            this.server = server;
            this.method = method;
            this.path = path;
            this.body = body;
            this.contentType = contentType;
            this.token = token;
            if (rawQuery != null) {
                for (String kv : rawQuery.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
                }
            }
        }

        /** A query parameter or path variable; null when absent or empty. */
        public String q(String name) {
            String v = vars.containsKey(name) ? vars.get(name) : query.get(name);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        public int qi(String name, int def) {
            String v = q(name);
            return v == null ? def : Integer.parseInt(v);
        }

        public JsonObject json() {
            String s = new String(body, StandardCharsets.UTF_8);
            return s.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
        }

        /** The signed-in user, or an error envelope with code "000002" (AppException.CODE_LOGOUT). */
        public JsonObject user() {
            JsonObject u = token == null ? null : server.db.first("users", o -> token.equals(Db.str(o, "token")));
            if (u == null) throw new ApiError("000002", "请先登录");
            return u;
        }

        /** The signed-in user, or null. */
        public JsonObject userOrNull() {
            return token == null ? null : server.db.first("users", o -> token.equals(Db.str(o, "token")));
        }
    }

    /** Answered as an error envelope with this status code and message. */
    public static class ApiError extends RuntimeException {
        public final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(sb, "([^/]+)");
            }
            m.appendTail(sb);
            pattern = Pattern.compile("/" + sb);
        }
    }

    public final Db db;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public BackendServer(Db db) {
        this.db = db;
        UserRoutes.register(this);
        StoreRoutes.register(this);
        GoodsRoutes.register(this);
    }

    /** Registers a handler; the path is HttpApi's, {name} matching one segment. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one) and returns the base URL, which the seed's pictures take. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        db.resolveFiles(baseUrl());
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        try (InputStream in = ex.getRequestBody()) {
            Req r = new Req(this, ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                    readAll(in), ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestHeaders().getFirst("token"));
            Object data = null;
            Route found = null;
            synchronized (db) {
                for (Route route : routes) {
                    Matcher m = route.pattern.matcher(r.path);
                    if (route.method.equals(r.method) && m.matches()) {
                        found = route;
                        for (int i = 0; i < route.names.size(); i++) r.vars.put(route.names.get(i), decode(m.group(i + 1)));
                        break;
                    }
                }
                if (found == null) throw new ApiError("404", "no such path: " + r.method + " " + r.path);
                data = found.handler.handle(r);
            }
            if (data instanceof byte[]) {
                out = (byte[]) data;
                type = "application/octet-stream";
            } else {
                JsonObject env = new JsonObject();
                env.addProperty("status", "200");
                env.addProperty("message", "success");
                env.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            out = error(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = error("500", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] error(String code, String message) {
        JsonObject env = new JsonObject();
        env.addProperty("status", code);
        env.addProperty("message", message);
        env.addProperty("messageCn", message);
        return GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
    }

    /** One page of a list in the shape DataPageResponse reads: records, pages, total. */
    public static JsonObject page(List<? extends JsonElement> all, Req r) {
        int pageNo = Math.max(1, r.qi("pageNo", 1));
        int pageSize = Math.max(1, r.qi("pageSize", 10));
        com.google.gson.JsonArray records = new com.google.gson.JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) records.add(all.get(i));
        JsonObject p = new JsonObject();
        p.add("records", records);
        p.addProperty("total", all.size());
        p.addProperty("pages", (all.size() + pageSize - 1) / pageSize);
        p.addProperty("current", pageNo);
        p.addProperty("size", pageSize);
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer(Db.load("stubs/server/seed.json"));
        System.out.println("backend stand-in at " + server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }
}
