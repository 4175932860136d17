// Stand-in for the app's backend server, which can't be had (see BackendServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in (see BackendServer): the data, kept in memory as tables of JSON
 * objects whose keys are the app's bean fields. The seed file holds what only an administrator
 * creates; everything else is made through the API.
 */
public class Db {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private long nextId = 1000;
    /** SMS codes issued, by mobile. */
    public final Map<String, String> codes = new LinkedHashMap<>();
    /** Uploaded files, by name, and the seed's pictures (the files folder beside the seed file). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    public static Db load(String seedFile) throws IOException {
        Db db = new Db();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            for (JsonElement o : e.getValue().getAsJsonArray()) db.table(e.getKey()).add(o.getAsJsonObject());
        }
        try (DirectoryStream<Path> pictures = Files.newDirectoryStream(Paths.get(seedFile).resolveSibling("files"))) {
            for (Path f : pictures) db.files.put(f.getFileName().toString(), Files.readAllBytes(f));
        }
        return db;
    }

    /** Resolves the seed's picture names ("files/...") against the stand-in's base URL. */
    void resolveFiles(String baseUrl) {
        for (List<JsonObject> rows : tables.values()) {
            for (JsonObject o : rows) {
                for (String key : new ArrayList<>(o.keySet())) {
                    String v = o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
                    if (v != null && v.startsWith("files/")) o.addProperty(key, baseUrl + v);
                }
            }
        }
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row with a new id (unless it has one) and a createdTime, and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        if (str(row, "id") == null) row.addProperty("id", newId());
        if (str(row, "createdTime") == null) row.addProperty("createdTime", now());
        table(table).add(row);
        return row;
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    public JsonObject get(String table, String id) {
        return id == null ? null : first(table, o -> id.equals(str(o, "id")));
    }

    public JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonObject o : table(table)) if (p.test(o)) return o;
        return null;
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) if (p.test(o)) out.add(o);
        return out;
    }

    public boolean delete(String table, String id) {
        return table(table).removeIf(o -> id.equals(str(o, "id")));
    }

    /** A field as a string, or null when absent or JSON null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Copies every non-null field of from into to. */
    public static JsonObject merge(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) if (!e.getValue().isJsonNull()) to.add(e.getKey(), e.getValue());
        return to;
    }

    public static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    /** The time as the app shows it: yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date());
    }
}
