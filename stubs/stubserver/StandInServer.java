// Stand-in for the guard server and the content service: a loopback HTTP server (JDK httpserver) over a JSON data file.
package stubserver;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Guard API under guardUrl() and content under csUrl(), as in the shared contract. The state
 * comes from the data (see GuardState.Data) and lives in memory; merges and upgrades change it.
 * Errors answer 4xx (500 for the data's "fail" paths) with {"code","message"}.
 */
public final class StandInServer {
    private static final String GUARD = "/guard/";
    private static final String CS = "/cs/";

    private final ObjectMapper mapper = new ObjectMapper();
    private final HttpServer server;
    private final ExecutorService executor;
    private final GuardState state;
    private final File contentDir;

    private StandInServer(Map<String, Object> data, File contentDir) throws IOException {
        this.contentDir = contentDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        GuardState.Data parsed;
        try {
            parsed = new ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, true)
                    .convertValue(data, GuardState.Data.class);
            state = new GuardState(parsed, csUrl());
        } catch (IllegalArgumentException e) {
            server.stop(0);
            throw new IOException("bad server data: " + e.getMessage(), e);
        }
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "stand-in-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /** Starts on a free loopback port with the data file's state; content files come from contentDir. */
    public static StandInServer start(File dataJson, File contentDir) throws IOException {
        @SuppressWarnings("unchecked")
        Map<String, Object> data = new ObjectMapper().readValue(dataJson, Map.class);
        return new StandInServer(data, contentDir);
    }

    /** Same, from data already in memory (the data file's shape). */
    public static StandInServer start(Map<String, Object> data, File contentDir) throws IOException {
        return new StandInServer(data, contentDir);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/guard/" */
    public String guardUrl() {
        return "http://127.0.0.1:" + port() + GUARD;
    }

    /** "http://127.0.0.1:PORT/cs/" */
    public String csUrl() {
        return "http://127.0.0.1:" + port() + CS;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            if (path.startsWith(GUARD)) {
                String guardPath = path.substring(GUARD.length());
                if (state.isFailing(guardPath)) {
                    throw new GuardState.ApiError(500, "GUARD/SERVER_ERROR", "server error on " + guardPath);
                }
                sendJson(exchange, 200, guard(guardPath, method, query, exchange));
            } else if (path.equals(CS + "download")) {
                requireMethod(method, "GET");
                sendContent(exchange, query.get("dentryId"));
            } else {
                throw new GuardState.ApiError(404, "GUARD/NOT_FOUND", "no such path " + path);
            }
        } catch (GuardState.ApiError e) {
            sendError(exchange, e.status, e.code, e.getMessage());
        } catch (RuntimeException e) {
            sendError(exchange, 500, "GUARD/SERVER_ERROR", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private Object guard(String path, String method, Map<String, String> query, HttpExchange exchange)
            throws GuardState.ApiError, IOException {
        String[] parts = path.split("/");
        if (path.equals("guards")) {
            requireMethod(method, "GET");
            int page = intParam(query, "page", 1);
            int size = intParam(query, "size", 20);
            if (query.containsKey("watcherId")) {
                return state.listCards("watcherId", longParam(query, "watcherId"), page, size);
            }
            if (query.containsKey("peopleId")) {
                return state.listCards("peopleId", longParam(query, "peopleId"), page, size);
            }
            throw new GuardState.ApiError(400, "GUARD/BAD_REQUEST", "watcherId or peopleId required");
        } else if (path.equals("tasks/guard")) {
            requireMethod(method, "GET");
            return single("finished", state.taskFinished(longParam(query, "uid")));
        } else if (path.equals("guards/has")) {
            requireMethod(method, "GET");
            return single("has", state.hasGuard(longParam(query, "uid")));
        } else if (path.equals("merge/coefficient")) {
            requireMethod(method, "GET");
            return single("coefficient", state.coefficient());
        } else if (path.equals("merge/help")) {
            requireMethod(method, "GET");
            return single("content", state.help());
        } else if (path.equals("borders")) {
            requireMethod(method, "GET");
            return single("items", state.borders());
        } else if (path.equals("balance")) {
            requireMethod(method, "GET");
            return single("balance", state.balance(longParam(query, "uid")));
        } else if (parts.length == 3 && parts[0].equals("guards")) {
            long id = parseLong(parts[1], "card id");
            if (parts[2].equals("mergeable")) {
                requireMethod(method, "GET");
                String same = query.get("same");
                if (!"true".equals(same) && !"false".equals(same)) {
                    throw new GuardState.ApiError(400, "GUARD/BAD_REQUEST", "same must be true or false");
                }
                return single("items", state.mergeable(id, Boolean.parseBoolean(same)));
            } else if (parts[2].equals("merge")) {
                requireMethod(method, "POST");
                return state.merge(id, longList(readBody(exchange).get("ids")));
            } else if (parts[2].equals("upgrade")) {
                requireMethod(method, "POST");
                Object watcherId = readBody(exchange).get("watcherId");
                return state.upgrade(id, watcherId == null ? null : toLong(watcherId, "watcherId"));
            }
        }
        throw new GuardState.ApiError(404, "GUARD/NOT_FOUND", "no such path " + path);
    }

    private void sendContent(HttpExchange exchange, String dentryId) throws GuardState.ApiError, IOException {
        if (dentryId == null) {
            throw new GuardState.ApiError(400, "CS/BAD_REQUEST", "dentryId required");
        }
        String canonical;
        try {
            canonical = UUID.fromString(dentryId).toString();
        } catch (IllegalArgumentException e) {
            throw new GuardState.ApiError(400, "CS/BAD_REQUEST", "dentryId is not a uuid: " + dentryId);
        }
        File file = new File(contentDir, canonical);
        if (!file.isFile()) {
            throw new GuardState.ApiError(404, "CS/NOT_FOUND", "no content " + canonical);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, file.length());
        OutputStream out = exchange.getResponseBody();
        InputStream in = new FileInputStream(file);
        try {
            copy(in, out);
        } finally {
            in.close();
            out.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = mapper.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    private void sendError(HttpExchange exchange, int status, String code, String message) throws IOException {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("code", code);
        body.put("message", message);
        sendJson(exchange, status, body);
    }

    private static Map<String, Object> single(String key, Object value) {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put(key, value);
        return result;
    }

    private static void requireMethod(String method, String expected) throws GuardState.ApiError {
        if (!expected.equals(method)) {
            throw new GuardState.ApiError(405, "GUARD/METHOD_NOT_ALLOWED", method + " not allowed, use " + expected);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> readBody(HttpExchange exchange) throws GuardState.ApiError, IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        copy(exchange.getRequestBody(), bytes);
        if (bytes.size() == 0) {
            return new LinkedHashMap<String, Object>();
        }
        try {
            Object body = mapper.readValue(bytes.toByteArray(), Object.class);
            if (!(body instanceof Map)) {
                throw new GuardState.ApiError(400, "GUARD/BAD_REQUEST", "body must be a JSON object");
            }
            return (Map<String, Object>) body;
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            throw new GuardState.ApiError(400, "GUARD/BAD_REQUEST", "body is not JSON: " + e.getOriginalMessage());
        }
    }

    private static List<Long> longList(Object value) throws GuardState.ApiError {
        if (value == null) {
            return null;
        }
        if (!(value instanceof List)) {
            throw new GuardState.ApiError(400, "GUARD/BAD_REQUEST", "ids must be a list");
        }
        List<Long> ids = new ArrayList<Long>();
        for (Object item : (List<?>) value) {
            ids.add(toLong(item, "ids"));
        }
        return ids;
    }

    private static long toLong(Object value, String name) throws GuardState.ApiError {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return parseLong(String.valueOf(value), name);
    }

    private static long parseLong(String text, String name) throws GuardState.ApiError {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new GuardState.ApiError(400, "GUARD/BAD_REQUEST", name + " is not a number: " + text);
        }
    }

    private static long longParam(Map<String, String> query, String name) throws GuardState.ApiError {
        String value = query.get(name);
        if (value == null) {
            throw new GuardState.ApiError(400, "GUARD/BAD_REQUEST", name + " required");
        }
        return parseLong(value, name);
    }

    private static int intParam(Map<String, String> query, String name, int def) throws GuardState.ApiError {
        String value = query.get(name);
        if (value == null) {
            return def;
        }
        long parsed = parseLong(value, name);
        if (parsed < 1 || parsed > Integer.MAX_VALUE) {
            throw new GuardState.ApiError(400, "GUARD/BAD_REQUEST", name + " must be at least 1: " + value);
        }
        return (int) parsed;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<String, String>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            query.put(decode(eq >= 0 ? pair.substring(0, eq) : pair), decode(eq >= 0 ? pair.substring(eq + 1) : ""));
        }
        return query;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
