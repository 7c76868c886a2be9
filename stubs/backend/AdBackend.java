// Stand-in for the app maker's ad and promotion backend, whose five hosts can't be had here: one small
// server on the JDK's HttpServer, over http on 127.0.0.1:80 and https on 127.0.0.1:443, where stubs/hosts
// points those hosts. It answers each endpoint from stubs/backend/data.json by the posted "packagename",
// counts the downloads and clicks it is told of, and answers image addresses with one placeholder image.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads both data files once when constructed, then sends every path to handle, which picks the
 * answer by the path's last segment and the form field packagename. A lookup that finds nothing
 * still answers 200 with a success or status of 0, while an unknown endpoint gets 404 with no
 * body. Counts sit in a concurrent map keyed by endpoint and package, so a test can read them
 * while server threads write.
 */
public class AdBackend {
    private final JSONObject data;
    private final byte[] placeholder;
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private final Random random = new Random();

    private AdBackend() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8));
        placeholder = Files.readAllBytes(Paths.get("stubs/backend/placeholder.png"));
    }

    /** Starts both servers; the keystore is the one that the client trusts (javax.net.ssl.trustStore). */
    public static AdBackend start() throws Exception {
        AdBackend backend = new AdBackend();
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer server : List.of(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0), https)) {
            server.createContext("/", backend::handle);
            server.start();
            backend.servers.add(server);
        }
        return backend;
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
    }

    /** How often the endpoint was told of the package. */
    public int count(String endpoint, String packageName) {
        return counts.getOrDefault(endpoint + " " + packageName, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        String packageName = null;
        for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            if (field.startsWith("packagename=")) {
                packageName = URLDecoder.decode(field.substring(12), StandardCharsets.UTF_8);
            }
        }
        byte[] body = null;
        if (endpoint.endsWith(".png")) {
            body = placeholder;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            try {
                JSONObject answer = answer(endpoint, packageName);
                body = answer == null ? null : answer.toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private JSONObject answer(String endpoint, String packageName) throws JSONException {
        switch (endpoint) {
            case "get_cardtech.php":
            case "getalladsnew.php":
            case "trending_app.php": {
                // A request without packagename is looked up under the key "null" through
                // String.valueOf.
                Object found = data.getJSONObject(endpoint).opt(String.valueOf(packageName));
                if (found == null) {
                    return new JSONObject().put("success", 0);
                }
                return new JSONObject().put("success", 1)
                        .put("data", found instanceof JSONArray ? found : new JSONArray().put(found));
            }
            case "interad.php": {
                JSONObject ad = data.getJSONObject(endpoint).optJSONObject(String.valueOf(packageName));
                return ad == null ? noAd(packageName) : new JSONObject().put("status", 1).put("interads", new JSONArray().put(ad));
            }
            case "interad_random.php": {
                JSONArray pool = data.getJSONArray(endpoint);
                List<JSONObject> others = new ArrayList<>();
                for (int i = 0; i < pool.length(); i++) {
                    // Leaves out the asking app's own ad, so an app is never offered itself;
                    // getString throws if an entry lacks app_package.
                    if (!pool.getJSONObject(i).getString("app_package").equals(packageName)) {
                        others.add(pool.getJSONObject(i));
                    }
                }
                return others.isEmpty() ? noAd(packageName)
                        : new JSONObject().put("status", 1).put("interads", new JSONArray().put(others.get(random.nextInt(others.size()))));
            }
            case "updatedownloadcount.php":
            case "updateclickcount.php":
            case "updateclickcount_native.php":
                counts.merge(endpoint + " " + packageName, 1, Integer::sum);
                return new JSONObject().put("success", 1);
            default:
                return null;
        }
    }

    private static JSONObject noAd(String packageName) throws JSONException {
        return new JSONObject().put("status", 0).put("message", "No ad for " + packageName);
    }
}
