package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The API server stand-in's upload side: the object-storage config and temporary credentials the
 * app asks for before an upload, and the files themselves, which the storage stand-in
 * (stubs/sdk com.tencent.cos) writes under the folder the system property cos.dir names and this
 * server serves under /cos/.
 */
class UploadApi {
    private UploadApi() {
    }

    static File folder() {
        return new File(System.getProperty("cos.dir", new File(System.getProperty("java.io.tmpdir"), "cos-stand-in").getPath()));
    }

    static void register(ApiServer server) {
        server.on("live_user/get_cos_config", call -> {
            call.user();
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("bucket", "cc-media");
            config.put("region", "local");
            return config;
        });
        server.on("live_user/getTempCredentials", call -> {
            Store.User user = call.user();
            long now = System.currentTimeMillis() / 1000;
            Map<String, Object> credentials = new LinkedHashMap<>();
            credentials.put("tmpSecretId", "id-" + user.id);
            credentials.put("tmpSecretKey", "key-" + user.token);
            credentials.put("sessionToken", "session-" + user.token);
            credentials.put("startTime", now);
            credentials.put("expiredTime", now + 1800);
            return credentials;
        });
    }

    /** Serves an uploaded file by its key. */
    static void serveFile(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring("/cos/".length());
        File file = new File(folder(), key);
        boolean inside = file.getCanonicalPath().startsWith(folder().getCanonicalPath() + File.separator);
        if (!inside || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }
}
