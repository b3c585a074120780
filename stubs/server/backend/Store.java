// Stand-in for the app's backend server: its in-memory data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The data of the stand-in: named tables of JSON rows plus, per nurse, the records she has seen.
 *
 * Seeding: {@link #seed(String)} merges a classpath JSON file whose top-level keys are table names
 * holding arrays of row objects. The optional key "_keys" maps further table names to their key
 * field; any other key starting with "_" (such as "_comment") is skipped. A row whose key equals
 * an existing row's key replaces that row, so a module's own seed file can add rows or tables
 * without touching seed.json.
 *
 * Every value is kept as the app sends and reads it: ids and numbers as strings, code lists such
 * as operation_type as arrays of strings. Ids are given out by {@link #nextId(String)}.
 *
 * Tables and keys (a table absent from every seed is simply empty):
 * - "nurses" (uid): user_name, password, nick_name, sex "0"/"1", tel, job, headimg,
 *   permissions1..permissions4 "true"/"false". Login account and nurse contact.
 * - "agencies" (agency_id): user_name (chat id), nick_name, headimg. Agency contacts.
 * - "customers" (user_id): user_name, nurse_id (the nurse whose own customer it is), agency_id,
 *   agency_name, is_user_first, operation_type [code strings], and the profile fields of the
 *   customer screens.
 * - "notices" (notice_id): add_time "yyyy-MM-dd HH:mm:ss", notice_content.
 * - "appointments" (user_appointment_id, with user_id).
 * - "operations" (operation_id).
 * - "matches" (match_id).
 * - "medical_items" (item_id, with user_id).
 *
 * What is new for a nurse (Users/breaks) comes from the seen sets, by these conventions:
 * - a customers row whose user_id is not seen under kind "reg" is in reg_array;
 * - an appointments row not seen under "appointment" is in appointment_array, grouped by user_id;
 * - an operations row not seen under "operation" is in operation_array;
 * - a matches row not seen under "match" is in match_array;
 * - a medical_items row not seen under "item" is in item_array, grouped by user_id, and counted
 *   in item_count.
 * A detail call that sends nurse_id marks its record seen: store.markSeen(nurseId, kind, id)
 * with the kind above and the record's key, e.g. Users/usersInfo marks ("reg", user_id).
 *
 * All methods are synchronized on the store; the server also holds that lock around every
 * handler call.
 */
public class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> keys = new HashMap<>();
    private final Map<String, Long> lastIds = new HashMap<>();
    private final Map<String, Set<String>> seen = new HashMap<>();

    public Store() {
        keys.put("nurses", "uid");
        keys.put("agencies", "agency_id");
        keys.put("customers", "user_id");
        keys.put("notices", "notice_id");
        keys.put("appointments", "user_appointment_id");
        keys.put("operations", "operation_id");
        keys.put("matches", "match_id");
        keys.put("medical_items", "item_id");
    }

    /** Merges a seed file read as a classpath resource, e.g. "/backend/seed.json". */
    public synchronized void seed(String resource) throws IOException {
        InputStream in = Store.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IOException("seed resource not found: " + resource);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** Merges seed data already parsed. */
    public synchronized void seed(JsonObject data) {
        if (data.has("_keys")) {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("_keys").entrySet()) {
                keys.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            if (entry.getKey().startsWith("_")) {
                continue;
            }
            String table = entry.getKey();
            String key = keys.get(table);
            List<JsonObject> rows = table(table);
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                JsonObject row = element.getAsJsonObject();
                JsonObject old = key == null ? null : find(table, str(row, key));
                if (old != null) {
                    rows.set(rows.indexOf(old), row);
                } else {
                    rows.add(row);
                }
            }
        }
    }

    /** The live rows of a table, created empty when it does not exist yet. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Declares the key field of a table that is not in the list above. */
    public synchronized void defineKey(String table, String keyField) {
        keys.put(table, keyField);
    }

    /** The key field of a table, or null when none is declared. */
    public synchronized String keyOf(String table) {
        return keys.get(table);
    }

    /** A new id for the table, above every numeric id in it and every id given out before. */
    public synchronized String nextId(String table) {
        String key = keys.get(table);
        if (key == null) {
            throw new IllegalStateException("no key field declared for table " + table);
        }
        long max = lastIds.containsKey(table) ? lastIds.get(table) : 0L;
        for (JsonObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(row, key)));
            } catch (NumberFormatException e) {
                // a non-numeric id takes no part in the numbering
            }
        }
        lastIds.put(table, max + 1);
        return String.valueOf(max + 1);
    }

    /** Adds a row, giving it a new id first when its key is missing or empty. Returns the row. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        String key = keys.get(table);
        if (key != null && str(row, key).isEmpty()) {
            row.addProperty(key, nextId(table));
        }
        table(table).add(row);
        return row;
    }

    /** The row whose key field equals id, or null. */
    public synchronized JsonObject find(String table, String id) {
        String key = keys.get(table);
        if (key == null) {
            throw new IllegalStateException("no key field declared for table " + table);
        }
        return findBy(table, key, id);
    }

    /** The first row whose field equals value, or null. */
    public synchronized JsonObject findBy(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject row : table(table)) {
            if (row.has(field) && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** All rows whose field equals value, in table order. */
    public synchronized List<JsonObject> findAll(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (row.has(field) && value != null && value.equals(str(row, field))) {
                found.add(row);
            }
        }
        return found;
    }

    /** Removes the row with that key; false when there is none. */
    public synchronized boolean remove(String table, String id) {
        JsonObject row = find(table, id);
        return row != null && table(table).remove(row);
    }

    /** Records that the nurse has seen the record id of the given kind (see the class comment). */
    public synchronized void markSeen(String nurseId, String kind, String id) {
        String name = nurseId + "/" + kind;
        Set<String> ids = seen.get(name);
        if (ids == null) {
            ids = new HashSet<>();
            seen.put(name, ids);
        }
        ids.add(id);
    }

    public synchronized boolean isSeen(String nurseId, String kind, String id) {
        Set<String> ids = seen.get(nurseId + "/" + kind);
        return ids != null && ids.contains(id);
    }

    /** The keys of the table's rows the nurse has not seen under kind, in table order. */
    public synchronized List<String> unseen(String nurseId, String table, String kind) {
        List<String> ids = new ArrayList<>();
        String key = keys.get(table);
        for (JsonObject row : table(table)) {
            String id = str(row, key);
            if (!isSeen(nurseId, kind, id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * A value as the app reads it with getString: "" when absent or null, the text of a string or
     * number, the JSON text of an array or object.
     */
    public static String str(JsonObject row, String key) {
        if (row == null || key == null || !row.has(key) || row.get(key).isJsonNull()) {
            return "";
        }
        JsonElement value = row.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** A copy of the array under key in row, or an empty array when there is none. */
    public static JsonArray array(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** A JSON array of the given strings. */
    public static JsonArray array(List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }
}
