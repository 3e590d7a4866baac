// Stand-in of the app's HTTP server: one request, its query, form, multipart and JSON fields merged
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Req {
    public final String action, host, path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    private final Store store;
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Random RANDOM = new Random();

    Req(HttpExchange ex, byte[] body, Store store) {
        this.store = store;
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceAll(":\\d+$", "");
        path = ex.getRequestURI().getPath();
        form(ex.getRequestURI().getRawQuery());
        action = str("a");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (type.contains("json") || text.startsWith("{")) {
            if (!text.isEmpty()) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            form(text);
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int start = at + mark.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, mark, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int from = headEnd + 4, to = next - 2;
            byte[] data = java.util.Arrays.copyOfRange(body, from, Math.max(from, to));
            String disposition = "";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) disposition = line.substring(20).trim();
            }
            Matcher n = NAME.matcher(disposition), f = FILENAME.matcher(disposition);
            if (n.find()) {
                String name = n.group(1);
                if (f.find()) {
                    String key = name;
                    for (int i = 1; files.containsKey(key); i++) key = name + "#" + i;
                    files.put(key, new Upload(f.group(1), data));
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    public String str(String k) {
        String v = params.get(k);
        return v == null ? "" : v;
    }

    public int num(String k, int def) {
        String v = str(k).trim();
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public String need(String k, String msg) throws Reject {
        String v = str(k).trim();
        if (v.isEmpty()) throw new Reject(msg);
        return v;
    }

    public JsonObject user() throws Reject {
        String uid = str("uid"), token = str("token");
        if (!uid.isEmpty() && !token.isEmpty()) {
            for (JsonObject u : store.table("users")) {
                if (uid.equalsIgnoreCase(Store.str(u, "uid")) && token.equals(Store.str(u, "token"))) return u;
            }
        }
        throw new Reject("请先登录");
    }

    public Store store() {
        return store;
    }

    public String save(Upload u) {
        String name;
        synchronized (store) {
            name = (store.files.size() + 1) + "_" + Math.abs(RANDOM.nextInt(100000))
                    + u.name.replaceAll("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1");
            store.files.put(name, u.data);
        }
        return "http://" + (host.isEmpty() ? "api.service.example" : host) + "/uploads/" + name;
    }
}
