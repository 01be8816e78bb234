/*
 * Stand-in for the app's backend server (which can't be had): a small HTTP server on 127.0.0.1 that
 * keeps its state in memory, seeded from backend-data.json beside this file, and computes each answer
 * from that state and the request. Areas of the API register their paths from their own classes
 * (AccountApi, ...). Start it alone with: java ... backend.BackendServer [port]  (sign key from the
 * dyhb.signkey setting, as the app reads it).
 */
package backend;

import com.google.gson.Gson;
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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    /** One path's logic: answers from the state and the call. */
    public interface Api {
        Object handle(Call call) throws Exception;
    }

    private final Map<String, Api> apis = new HashMap<>();
    private final String signKey;
    /** The whole state, seeded from backend-data.json; guarded by this server. */
    final JsonObject db;
    private HttpServer http;
    private java.util.concurrent.ExecutorService executor;

    public BackendServer(String signKey) {
        this.signKey = signKey;
        this.db = new JsonObject();
        reset();
        AccountApi.register(this);
        TeamApi.register(this);
        HomeApi.register(this);
        CodeApi.register(this);
        MoneyApi.register(this);
    }

    /** Puts the state back to the seed data. */
    public synchronized void reset() {
        InputStream in = BackendServer.class.getResourceAsStream("backend-data.json");
        JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (String key : new ArrayList<>(db.keySet())) {
            db.remove(key);
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            db.add(e.getKey(), e.getValue());
        }
    }

    /** Registers a path such as "/cke/login"; "/yfapi" and "/api" prefixes are ignored, case too. */
    public void on(String path, Api api) {
        apis.put(path.toLowerCase(Locale.ROOT), api);
    }

    /** Starts listening on 127.0.0.1; port 0 takes any free port. */
    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    public static void main(String[] args) throws Exception {
        String key = System.getProperty("dyhb.signkey", System.getenv("DYHB_SIGNKEY"));
        BackendServer server = new BackendServer(key).start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("backend stand-in at " + server.url());
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        String body;
        byte[] image = null;
        try {
            Call call = new Call(this, ex);
            Api api = apis.get(call.path);
            if (api == null && call.path.startsWith("/upload/")) {
                // Uploaded images: one path answers every file under /upload/.
                api = apis.get("/upload/");
            }
            if (api == null) {
                code = 404;
                body = "{\"status\":\"0\",\"msg\":\"no such path " + call.path + "\"}";
            } else {
                Object answer;
                synchronized (this) {
                    answer = call.signatureOk() ? api.handle(call) : Call.fail("E101:签名错误");
                }
                if (answer instanceof byte[]) {
                    // An image (PNG) rather than JSON.
                    image = (byte[]) answer;
                    body = "";
                } else {
                    body = answer instanceof String ? (String) answer : new Gson().toJson((JsonElement) answer);
                }
            }
        } catch (Exception e) {
            code = 500;
            body = "{\"status\":\"0\",\"msg\":\"" + e + "\"}";
        }
        byte[] bytes = image != null ? image : body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", image != null ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- state helpers shared by the areas ----

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals the value (compared as text). */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    public List<JsonObject> rows(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (value == null || (row.has(field) && row.get(field).getAsString().equals(value))) {
                out.add(row);
            }
        }
        return out;
    }

    /** The next id of a table: one more than its largest numeric "id" field. */
    public int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field)) {
                max = Math.max(max, row.get(field).getAsInt());
            }
        }
        return max + 1;
    }

    // ---- the app's crypto, with the same key ----

    public String sign(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((s + signKey).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Undoes CryptoUtils.encrypt (AES/CBC, key and IV = sign key + "XXXXXX"). */
    public String decrypt(String base64) {
        try {
            byte[] key = (signKey + "XXXXXX").getBytes(StandardCharsets.US_ASCII);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** One request: its normalised path and its query and form parameters together. */
    public static class Call {
        final BackendServer server;
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();

        Call(BackendServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.method = ex.getRequestMethod();
            String p = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
            for (String prefix : new String[]{"/yfapi", "/api"}) {
                if (p.startsWith(prefix + "/")) {
                    p = p.substring(prefix.length());
                    break;
                }
            }
            this.path = p;
            parse(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            String text = body.toString("UTF-8");
            if (text.startsWith("{")) {
                JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else {
                parse(text);
            }
        }

        private void parse(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(k, v);
            }
        }

        /** A parameter, looked up without regard to case; "" when absent. */
        public String param(String name) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return "";
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /**
         * A request that carries "sign" must have signed timestr + (token) + one of its own values
         * (or nothing) + random with the shared key; one without "sign" passes.
         */
        boolean signatureOk() {
            String sign = param("sign");
            if (sign.isEmpty()) {
                return true;
            }
            String time = param("timestr");
            String random = param("random");
            List<String> middles = new ArrayList<>();
            middles.add("");
            middles.add("0");
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (!e.getKey().equalsIgnoreCase("sign")) {
                    middles.add(e.getValue());
                    middles.add(md5(e.getValue()));
                }
            }
            List<String> prefixes = new ArrayList<>();
            prefixes.add("");
            for (JsonElement u : server.table("users")) {
                JsonObject user = u.getAsJsonObject();
                if (user.has("token")) {
                    prefixes.add(user.get("token").getAsString());
                }
            }
            for (String prefix : prefixes) {
                for (String middle : middles) {
                    if (sign.equals(server.sign(time + prefix + middle + random))) {
                        return true;
                    }
                }
            }
            return false;
        }

        /** The calling user: by the userid parameter, else by the login name; null when unknown. */
        public JsonObject user() {
            String id = param("userid");
            if (!id.isEmpty() && !id.equals("0")) {
                return server.find("users", "userid", id);
            }
            String name = param("username");
            return name.isEmpty() ? null : server.find("users", "username", name);
        }

        public static JsonObject ok() {
            JsonObject o = new JsonObject();
            o.addProperty("status", "1");
            o.addProperty("msg", "成功");
            return o;
        }

        public static JsonObject ok(JsonElement data) {
            JsonObject o = ok();
            o.add("data", data);
            return o;
        }

        /** A refusal; an "E1xx:" code in front of the text is for reading this file and is not sent. */
        public static JsonObject fail(String msg) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "0");
            o.addProperty("msg", msg.replaceFirst("^E\\d+:", ""));
            return o;
        }
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
