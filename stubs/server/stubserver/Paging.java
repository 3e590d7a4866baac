// Stand-in of the app's HTTP server: pages of a list ({list, pages, p, count})
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public final class Paging {
    public static final int SIZE = 10;

    public static JsonObject page(List<? extends JsonElement> rows, int p, int size) {
        if (p < 1) p = 1;
        JsonArray list = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(rows.size(), p * size); i++) list.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("pages", (rows.size() + size - 1) / size);
        o.addProperty("p", p);
        o.addProperty("count", rows.size());
        return o;
    }
}
