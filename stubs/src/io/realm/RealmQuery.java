// Stand-in for Realm's RealmQuery: equality filters over the stored objects of one class.
package io.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Keeps the objects whose field (by its Java name) equals value; a null value keeps those where it is null. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new String[]{fieldName, value});
        return this;
    }

    /** A detached copy of the first committed match, or null. */
    public E findFirst() {
        for (Map.Entry<String, JsonElement> e : realm.table(clazz).entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (matches(o)) {
                return Realm.GSON.fromJson(o, clazz);
            }
        }
        return null;
    }

    private boolean matches(JsonObject o) {
        for (String[] c : conditions) {
            JsonElement v = o.get(c[0]);
            String s = v == null || v.isJsonNull() ? null : v.getAsString();
            if (c[1] == null ? s != null : !c[1].equals(s)) {
                return false;
            }
        }
        return true;
    }
}
