package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the app's HTTP API server, which can't be had here: a small JDK HTTP server on
 * 127.0.0.1 that answers the app's form-encoded calls under /api/ from data kept in memory
 * ({@link Store}). It checks each signed call's sign the way the app's AppURL computes it and
 * answers in the app's envelope {code, msg, data}. Each area registers its endpoints
 * ({@link AccountApi}, ...). SMS codes are not sent anywhere: they are written to this server's
 * log, where a tester reads them.
 */
public class ApiServer {
    public static final String SUCCESS = "200";
    public static final String ERROR = "10001";
    public static final String SIGN_ERROR = "10003";
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /**
     * The request keys AppURL.setRequest puts into the sign; other fields are sent unsigned.
     */
    private static final Set<String> SIGNED_KEYS = new HashSet<>(Arrays.asList(("page room_label category_id p type num"
            + " invite_code phone keyword nickName avatar user_nickname user_avatar unid value user_id room_id content"
            + " user_link images id user_gender user_birth user_constellation user_city user_intro anchor_label"
            + " user_province user_weight user_height card video file_name url up auto_id follow search_type room_name"
            + " room_cover room_category room_notice_word room_type room_background room_auth_key is_send_im source"
            + " bag_id gift_id msg action room_auth_flg room_welcome_word is_open_sweet mode module egg_config seat_num"
            + " user_ids seat time to_user_id camera_id user_type realname id_card after_file top_file hard_file status"
            + " coin tree way category account liveDot code_value inviteDot dataid redbag_id step limit duration"
            + " sign_id priceid paytype manureId roomId order_no gift_num page_num").split(" ")));

    /** What one endpoint does with a call: returns the envelope's data, or throws an {@link ApiException}. */
    public interface Endpoint {
        Object handle(Call call) throws ApiException;
    }

    /** A refusal: answered as {code, msg}. */
    public static class ApiException extends Exception {
        final String code;

        public ApiException(String code, String msg) {
            super(msg);
            this.code = code;
        }

        public ApiException(String msg) {
            this(ERROR, msg);
        }
    }

    /** The session token is unknown: answered with HTTP 401, which the app's observers handle. */
    public static class Unauthorized extends RuntimeException {
    }

    /** One request: its path under /api/, its form fields and the caller's token header. */
    public class Call {
        public final String path;
        public final Map<String, String> form;
        public final String token;

        Call(String path, Map<String, String> form, String token) {
            this.path = path;
            this.form = form;
            this.token = token;
        }

        public String param(String name) {
            String value = form.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The signed-in caller; an unknown or missing token ends the call with 401. */
        public Store.User user() {
            Store.User user = store.userByToken(token);
            if (user == null) {
                throw new Unauthorized();
            }
            return user;
        }
    }

    private final HttpServer http;
    private final Map<String, Endpoint> signed = new HashMap<>();
    private final Map<String, Endpoint> unsigned = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    public final Store store = new Store();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::serve);
        http.createContext("/cos/", UploadApi::serveFile);
        AccountApi.register(this);
        UploadApi.register(this);
        WalletApi.register(this);
        CallApi.register(this);
        MessageApi.register(this);
        HomeApi.register(this);
        MineApi.register(this);
        RoomApi.register(this);
        RoomAdminApi.register(this);
        GiftApi.register(this);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        server.log("listening on " + server.baseUrl());
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    /** The value to give the app's ApiFactory.BASE_URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** The value to give the storage stand-in's cos.base.url. */
    public String cosBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/cos";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint whose calls carry a sign. */
    public void on(String path, Endpoint endpoint) {
        signed.put(path, endpoint);
    }

    /** Registers an endpoint the app calls without a sign. */
    public void onUnsigned(String path, Endpoint endpoint) {
        unsigned.put(path, endpoint);
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[api-server] " + line);
    }

    /** What the server has logged so far (SMS codes among it). */
    public List<String> logLines() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        if (path.startsWith("download/")) {
            servePackage(exchange, path);
            return;
        }
        Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form.putAll(parseForm(query));
        }
        Call call = new Call(path, form, exchange.getRequestHeaders().getFirst("token"));
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        try {
            Endpoint endpoint = signed.get(path);
            if (endpoint != null) {
                checkSign(call);
            } else {
                endpoint = unsigned.get(path);
            }
            if (endpoint == null) {
                throw new ApiException("no such API: " + path);
            }
            Object data = endpoint.handle(call);
            answer.put("code", SUCCESS);
            answer.put("msg", "ok");
            answer.put("data", data);
        } catch (ApiException e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
        } catch (Unauthorized e) {
            status = 401;
            answer.put("code", "401");
            answer.put("msg", "please log in");
        } catch (RuntimeException e) {
            status = 500;
            answer.put("code", "500");
            answer.put("msg", String.valueOf(e));
        }
        log(path + " " + form.keySet() + " -> " + answer.get("code") + " " + answer.get("msg"));
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The app's new package for the update screen: generated bytes named by the version, so a
     * download can be checked whole. Honours a "Range: bytes=N-" header, as the app resumes.
     */
    private void servePackage(HttpExchange exchange, String path) throws IOException {
        byte[] body = packageBytes(path.substring("download/".length()));
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.startsWith("bytes=")) {
            String start = range.substring("bytes=".length()).split("-")[0];
            from = start.isEmpty() ? 0 : Math.min(body.length, Integer.parseInt(start));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body, from, body.length - from);
        }
        log(path + " -> " + (body.length - from) + " bytes from " + from);
    }

    /** The bytes of the named package: the same name always gives the same bytes. */
    public static byte[] packageBytes(String name) {
        byte[] bytes = new byte[64 * 1024];
        java.util.Random random = new java.util.Random(name.hashCode());
        random.nextBytes(bytes);
        return bytes;
    }

    /** The sign over the signed fields, r, t, the token and the API path, as AppURL builds it. */
    private void checkSign(Call call) throws ApiException {
        TreeMap<String, String> params = new TreeMap<>();
        for (Map.Entry<String, String> field : call.form.entrySet()) {
            if (SIGNED_KEYS.contains(field.getKey())) {
                params.put(field.getKey(), field.getValue());
            }
        }
        params.put("r", call.form.get("r"));
        params.put("t", call.form.get("t"));
        params.put("token", call.token);
        params.put("api_url", "/api/" + call.path);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null && !param.getValue().isEmpty()) {
                text.append(param.getKey()).append('=').append(param.getValue()).append('&');
            }
        }
        text.append("sign_key=").append(SIGN_KEY);
        if (!md5(text.toString()).equalsIgnoreCase(call.param("sign"))) {
            throw new ApiException(SIGN_ERROR, "sign error");
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return form;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
