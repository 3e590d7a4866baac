// Stand-in of the app's HTTP server: its tables, loaded from stubs/server/seed/<table>.json
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    static Store load(String dir) {
        Store s = new Store();
        File[] seeds = new File(dir).listFiles((d, n) -> n.endsWith(".json"));
        if (seeds == null) throw new IllegalStateException("no seed dir " + new File(dir).getAbsolutePath());
        for (File f : seeds) {
            try (Reader in = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
                List<JsonObject> rows = s.table(f.getName().replace(".json", ""));
                for (JsonElement e : new JsonParser().parse(in).getAsJsonArray()) rows.add(e.getAsJsonObject());
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("bad seed " + f, e);
            }
        }
        return s;
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized JsonObject find(String table, String key, String value) {
        for (JsonObject row : table(table)) if (value.equals(str(row, key))) return row;
        return null;
    }

    public synchronized List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) if (value.equals(str(row, key))) out.add(row);
        return out;
    }

    public synchronized String nextId(String table, String key) {
        long max = 0;
        for (JsonObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(row, key)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    public synchronized JsonObject insert(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, String key, String value) {
        return table(table).removeIf(row -> value.equals(str(row, key)));
    }

    static String str(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
