/*
 * Stand-in for the app's servers (app API of Api.java and YHttp, ERP Face/ExecuteJson, pay, the
 * module gateway, customer service, speakers/POS login and AI), which cannot be reached here.
 * A plain HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, answering from a
 * data folder that whoever starts it gives; nothing is built in. Point the app at it with the
 * system property belrato.server = address() (see com.cybevo.common.https.tools.ServerSetting).
 *
 * Data folder, for a request to path P (the URL path without its leading '/', as sent):
 *   1. DATA/P/NAME=VALUE.json for the first request parameter (query first, then the body, each
 *      in the order sent) whose file exists; VALUE must be plain ([A-Za-z0-9._-]), else it is
 *      skipped. Parameters come from the query, a form body, or a JSON object body's top-level
 *      fields. E.g. DATA/Face/ExecuteJson/sqlid=123.json,
 *      DATA/api/appmodule/gateway/service=jds.app.module.service.foot.get.json
 *   2. else DATA/P.json, e.g. DATA/Face/ExecuteJson.json
 *   3. else the app server's error envelope {"errcode":404,"errmsg":"no stand-in data for /P"}
 *      (10000 is the app's success code). Every answer is HTTP 200, application/json UTF-8.
 *
 * Purchase checks stay in force, whatever the data folder holds:
 *   - a path ending Api/AppOrder/GetEnabled_Statistics (any case) is answered with
 *     data.enabledCode 0 ("0" when the data gives a string), unless setPaid(TypeId) was called;
 *   - a request whose parameter service is jds.app.module.service.foot.get is answered with every
 *     data.module_info[].module_detail_info[].status "0" (tips kept), except modules whose
 *     module_detail_type was given to setPaid, which get "1".
 * setPaid is the only hook, for a test's own use.
 *
 * Every request is kept (method, path, query, headers, body, parsed parameters): requests().
 * By hand: java -cp CLASSPATH server.StandInServer DATA_FOLDER [PORT]
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    static final String ENABLED_STATISTICS = "api/apporder/getenabled_statistics";
    static final String MODULE_SERVICE = "jds.app.module.service.foot.get";

    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        /** URL path, with its leading '/'. */
        public final String path;
        /** Raw query, or null. */
        public final String query;
        public final Map<String, List<String>> headers;
        public final String body;
        /** Query, form and top-level JSON parameters (first value of each name). */
        public final Map<String, String> params;

        Request(String method, String path, String query, Map<String, List<String>> headers, String body,
                Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.params = params;
        }
    }

    private final File data;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Set<String> paid = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /** Starts serving dataFolder on 127.0.0.1:port (0 = a free port). */
    public StandInServer(File dataFolder, int port) throws IOException {
        data = dataFolder.getCanonicalFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** The address in the form of the app's setting belrato.server, e.g. http://127.0.0.1:8080 */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The requests received so far, oldest first. */
    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** Test hook: marks a statistics TypeId (e.g. "916601") or a module_detail_type (e.g. "8") paid. */
    public void setPaid(String typeIdOrModuleCode) {
        paid.add(typeIdOrModuleCode);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StandInServer DATA_FOLDER [PORT]");
            System.exit(2);
        }
        StandInServer server = new StandInServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("-Dbelrato.server=" + server.address());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(query, params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String trimmed = body.trim();
            // A body starting with '{' is read as JSON whatever its Content-Type. The query was
            // parsed first, and both parsers skip names already present, so the query wins on a
            // duplicate: ?sqlid=1 with body {"sqlid":2} keeps 1.
            if (trimmed.startsWith("{")) {
                parseJson(trimmed, params);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
            }
            Map<String, List<String>> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                headers.put(h.getKey(), new ArrayList<>(h.getValue()));
            }
            requests.add(new Request(exchange.getRequestMethod(), path, query, headers, body, params));

            String answer = enforcePurchase(path, params, answer(path, params));
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } finally {
            exchange.close();
        }
    }

    private String answer(String path, Map<String, String> params) throws IOException {
        String p = path.startsWith("/") ? path.substring(1) : path;
        File file = null;
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Only a plain name and value build a file name, so a value such as ../x never reaches
            // inside. The first existing file, in parameter order, wins.
            if (e.getKey().matches("[A-Za-z0-9._-]+") && e.getValue().matches("[A-Za-z0-9._-]+")) {
                File f = inside(p + "/" + e.getKey() + "=" + e.getValue() + ".json");
                if (f != null && f.isFile()) {
                    file = f;
                    break;
                }
            }
        }
        if (file == null) {
            file = inside(p + ".json");
        }
        if (file == null || !file.isFile()) {
            JsonObject error = new JsonObject();
            error.addProperty("errcode", 404);
            error.addProperty("errmsg", "no stand-in data for " + path);
            return error.toString();
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** The file at relative, or null when it would lie outside the data folder. */
    private File inside(String relative) throws IOException {
        File f = new File(data, relative).getCanonicalFile();
        // Canonical paths resolve .. and links. A file outside the data folder, or the folder
        // itself, gives null and so falls through to the 404 envelope.
        return f.getPath().startsWith(data.getPath() + File.separator) ? f : null;
    }

    private String enforcePurchase(String path, Map<String, String> params, String answer) {
        boolean statistics = path.toLowerCase().endsWith(ENABLED_STATISTICS);
        boolean modules = MODULE_SERVICE.equals(params.get("service"));
        if (!statistics && !modules) {
            return answer;
        }
        JsonElement root;
        try {
            root = JsonParser.parseString(answer);
        } catch (RuntimeException notJson) {
            return answer;
        }
        if (!root.isJsonObject()) {
            return answer;
        }
        JsonElement dataElement = root.getAsJsonObject().get("data");
        if (statistics && dataElement != null && dataElement.isJsonObject()) {
            JsonObject d = dataElement.getAsJsonObject();
            // Only a TypeId given to setPaid opens. A missing TypeId stays closed, and the number
            // or string form found in the data is kept.
            boolean open = params.get("TypeId") != null && paid.contains(params.get("TypeId"));
            JsonElement code = d.get("enabledCode");
            boolean asString = code != null && code.isJsonPrimitive() && code.getAsJsonPrimitive().isString();
            d.add("enabledCode", asString ? new JsonPrimitive(open ? "1" : "0") : new JsonPrimitive(open ? 1 : 0));
        }
        if (modules && dataElement != null && dataElement.isJsonObject()) {
            JsonArray infos = array(dataElement.getAsJsonObject().get("module_info"));
            for (JsonElement info : infos) {
                if (!info.isJsonObject()) {
                    continue;
                }
                for (JsonElement detail : array(info.getAsJsonObject().get("module_detail_info"))) {
                    if (detail.isJsonObject()) {
                        JsonObject m = detail.getAsJsonObject();
                        JsonElement t = m.get("module_detail_type");
                        boolean open = t != null && t.isJsonPrimitive() && paid.contains(t.getAsString());
                        // status is always written as a string, even where the data held a number.
                        // A module whose type is not a primitive stays closed.
                        m.addProperty("status", open ? "1" : "0");
                    }
                }
            }
        }
        return root.toString();
    }

    /**
     * A missing or non-array field reads as empty, so the loops skip it.
     */
    private static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static void parseJson(String body, Map<String, String> params) {
        try {
            JsonElement root = JsonParser.parseString(body);
            if (root.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (!params.containsKey(e.getKey())) {
                        // Nested objects and arrays are kept as their JSON text, and JSON null
                        // becomes "null".
                        params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            }
        } catch (RuntimeException notJson) {
            // kept as body only
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!name.isEmpty() && !params.containsKey(name)) {
                params.put(name, value);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
