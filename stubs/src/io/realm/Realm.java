// Stand-in for Realm 1.x (io.realm.Realm): a small object store kept as Gson JSON in one file per configuration.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * API of this stand-in (what the app uses):
 * <ul>
 * <li>{@code Realm.setDefaultConfiguration(config)}, {@code Realm.getDefaultInstance()} (throws NullPointerException
 * when no default configuration is set); {@code close()} on every instance you get.</li>
 * <li>Writes: {@code beginTransaction(); copyToRealmOrUpdate(obj); commitTransaction();}. copyToRealmOrUpdate
 * stores a copy of obj under the value of its {@code @PrimaryKey} field, replacing the object of that class with
 * the same key; outside a transaction it throws IllegalStateException. Nothing is stored until commitTransaction,
 * which writes the file {@code <filesDir>/<configuration name>}.</li>
 * <li>Reads: {@code where(Clazz.class).equalTo("field", "value")...findFirst()} returns a detached copy of the
 * first committed match (or null); change it and copyToRealmOrUpdate it again to store changes.</li>
 * </ul>
 * Any thread may use its own instance; file access is serialised.
 */
public class Realm {
    static final Gson GSON = new Gson();
    private static final Object LOCK = new Object();
    private static RealmConfiguration defaultConfiguration;

    private final File file;
    /** Uncommitted writes: class name -> (primary key -> object). */
    private Map<String, JsonObject> pending;

    private Realm(RealmConfiguration configuration) {
        this.file = configuration.file;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        return new Realm(defaultConfiguration);
    }

    public void beginTransaction() {
        pending = new LinkedHashMap<>();
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (pending == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        String name = object.getClass().getName();
        if (!pending.containsKey(name)) {
            pending.put(name, new JsonObject());
        }
        pending.get(name).add(primaryKey(object), GSON.toJsonTree(object));
        return object;
    }

    public void commitTransaction() {
        synchronized (LOCK) {
            JsonObject all = load();
            for (Map.Entry<String, JsonObject> t : pending.entrySet()) {
                if (!all.has(t.getKey())) {
                    all.add(t.getKey(), new JsonObject());
                }
                for (Map.Entry<String, JsonElement> e : t.getValue().entrySet()) {
                    all.getAsJsonObject(t.getKey()).add(e.getKey(), e.getValue());
                }
            }
            try (Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
                GSON.toJson(all, w);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        pending = null;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void close() {
        pending = null;
    }

    /** The committed objects of one class, by primary key. */
    JsonObject table(Class<?> clazz) {
        synchronized (LOCK) {
            JsonObject t = load().getAsJsonObject(clazz.getName());
            return t == null ? new JsonObject() : t;
        }
    }

    private JsonObject load() {
        if (!file.exists()) {
            return new JsonObject();
        }
        try (Reader r = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    private static String primaryKey(Object object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    try {
                        f.setAccessible(true);
                        return String.valueOf(f.get(object));
                    } catch (IllegalAccessException ex) {
                        throw new RuntimeException(ex);
                    }
                }
            }
        }
        throw new IllegalArgumentException(object.getClass().getName() + " has no @PrimaryKey field");
    }
}
