// Stand-in of the app's HTTP server (every host name of the code, http :80 and https :443), run in the test JVM
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedKeyManager;
import javax.net.ssl.X509TrustManager;

public final class StubServer {
    private static final Map<String, Action> ROUTES = new HashMap<>();
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    // the running servers live in the system properties, so that a test class loaded by another
    // (Robolectric) class loader finds them and only swaps the handler instead of binding again
    private static final String KEY = "stubserver.servers";
    private static volatile Store store;
    private static final byte[] SEED_IMAGE = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    static {
        AccountActions.register(ROUTES);
        MasterActions.register(ROUTES);
        OrderActions.register(ROUTES);
        HomeActions.register(ROUTES);
        ForumActions.register(ROUTES);
        ThemeActions.register(ROUTES);
        CourseActions.register(ROUTES);
        ChatActions.register(ROUTES);
    }

    private StubServer() {
    }

    public static synchronized void start() {
        store = Store.load(System.getProperty("stub.seed", "stubs/server/seed"));
        HttpHandler handler = StubServer::serve;
        synchronized (System.class) {
            HttpServer[] servers = (HttpServer[]) System.getProperties().get(KEY);
            if (servers == null) {
                servers = bind();
                System.getProperties().put(KEY, servers);
            } else {
                for (HttpServer s : servers) s.removeContext("/");
            }
            for (HttpServer s : servers) s.createContext("/", handler);
        }
        ClassRoomSocket.start();
    }

    public static Store store() {
        return store;
    }

    private static HttpServer[] bind() {
        HttpServer[] servers = new HttpServer[2];
        Thread t = new Thread(() -> {
            try {
                servers[0] = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
                HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
                https.setHttpsConfigurator(new HttpsConfigurator(tls()));
                servers[1] = https;
                for (HttpServer s : servers) {
                    s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                        Thread w = new Thread(r, "stubserver");
                        w.setDaemon(true);
                        return w;
                    }));
                    s.start();   // the dispatcher thread inherits this daemon thread's daemon flag
                }
            } catch (Exception e) {
                throw new IllegalStateException("stub server cannot start", e);
            }
        });
        t.setDaemon(true);
        Throwable[] failed = new Throwable[1];
        t.setUncaughtExceptionHandler((th, e) -> failed[0] = e);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (failed[0] != null) throw new IllegalStateException(failed[0]);
        return servers;
    }

    private static SSLContext tls() throws Exception {
        char[] pass = "stubpass".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            ks.load(in, pass);
        }
        String alias = ks.aliases().nextElement();
        PrivateKey key = (PrivateKey) ks.getKey(alias, pass);
        Certificate[] certs = ks.getCertificateChain(alias);
        X509Certificate[] chain = Arrays.copyOf(certs, certs.length, X509Certificate[].class);
        // hand-made managers: the JDK's own factories would load its TLS classes, which fail under Robolectric
        X509ExtendedKeyManager km = new X509ExtendedKeyManager() {
            public String[] getClientAliases(String type, Principal[] issuers) { return null; }
            public String chooseClientAlias(String[] type, Principal[] issuers, Socket s) { return null; }
            public String[] getServerAliases(String type, Principal[] issuers) { return new String[]{alias}; }
            public String chooseServerAlias(String type, Principal[] issuers, Socket s) { return alias; }
            public String chooseEngineServerAlias(String type, Principal[] issuers, SSLEngine e) { return alias; }
            public X509Certificate[] getCertificateChain(String a) { return chain; }
            public PrivateKey getPrivateKey(String a) { return key; }
        };
        X509TrustManager tm = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] c, String a) { }
            public void checkServerTrusted(X509Certificate[] c, String a) { }
            public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        };
        SSLContext ctx = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ctx.init(new javax.net.ssl.KeyManager[]{km}, new TrustManager[]{tm}, null);
        return ctx;
    }

    private static void serve(HttpExchange ex) {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Store s = store;
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                byte[] data;
                synchronized (s) {
                    data = s.files.get(path.substring(9));
                }
                if (data == null && path.endsWith(".png")) data = SEED_IMAGE;   // the seed's images: one 1x1 picture
                String type = java.net.URLConnection.guessContentTypeFromName(path);
                send(ex, data == null ? 404 : 200, type == null ? "application/octet-stream" : type, data == null ? new byte[0] : data);
                return;
            }
            String out;
            try {
                Req r = new Req(ex, body, s);
                if (r.action.isEmpty() && !path.endsWith(".php")) {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
                String key = "Pingpp".equals(lastQueryValue(ex, "c")) ? (r.action.isEmpty() ? "Pingpp" : "Pingpp/" + r.action) : r.action;
                Action a = ROUTES.get(key);
                if (a == null) throw new Reject("未知接口 " + key);
                synchronized (s) {
                    out = envelope(a.handle(r));
                }
            } catch (Reject e) {
                JsonObject o = new JsonObject();
                o.addProperty("result", -1);
                o.addProperty("msg", e.getMessage());
                out = GSON.toJson(o);
            }
            send(ex, 200, out.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
                    out.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("result", -1);
            o.addProperty("msg", "服务器错误 " + t);
            try {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static String lastQueryValue(HttpExchange ex, String k) {
        String q = ex.getRequestURI().getRawQuery(), v = null;
        if (q != null) for (String p : q.split("&")) if (p.startsWith(k + "=")) v = p.substring(k.length() + 1);
        return v;
    }

    private static String envelope(Object o) {
        if (o instanceof Raw) return ((Raw) o).body;
        JsonObject env = new JsonObject();
        Reply r = o instanceof Reply ? (Reply) o : new Reply(1, "成功", o);
        env.addProperty("result", r.result);
        env.addProperty("msg", r.msg);
        env.add("data", GSON.toJsonTree(r.data));
        return GSON.toJson(env);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }
}
