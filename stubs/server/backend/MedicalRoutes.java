// Stand-in for the app's backend server: medical examinations and frozen-embryo letters (home/medical).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A customer's medical records (the shared "medical_items" table), the pictures of a record, the
 * frozen-embryo letters and the agency groups. The customer lists of 上传体检 are CustomerRoutes'.
 *
 * Own tables (seed-medical.json):
 * - "medical_images" (img_id): item_id, image (URL, or the name of a picture shipped beside the seed), pass "0" passed / "1" not passed, remarks.
 *   The customers' pictures of a record; the app reads and reviews them, it uploads none.
 * - "groups" (group_id): group_name. The agency groups; the statistics screens read them too.
 * - "embryos" (embryo_id): woman_name, man_name, group_id. One couple's frozen embryos.
 * - "embryo_letters" (etf_id): embryo_id, is_default ("1" for the letter sent as the embryo's
 *   letter, else "0"), time, versions {"1": 内版 fields, "0": 外版 fields}; each version holds
 *   the fields of {@link #LETTER_FIELDS} and the arrays level and yizhi_level.
 *
 * medical_items rows: item_id, user_id, medical_type "0".."4", time, nurse_id, note, is_check
 * ("0" until the record has been reviewed), medical_items and check_result (arrays of maps of
 * "true"/"false", one layout per type), item_name (the title of a type-3 record).
 *
 * Refusal codes: 101 "服务器未接收到数据" when a field is missing or a JSON field does not parse;
 * 102 for an unknown customer, record, picture, group, embryo or letter.
 */
public class MedicalRoutes implements Routes {

    static final String[] LETTER_FIELDS = {"doonor", "circle", "have_num", "icsi_num", "shoujing_num",
            "goodembryo_num", "transplant_num", "score", "remain", "yiyizhi_num", "yizhi_date",
            "all_embryo", "fenguan", "people", "time"};

    static final String[] PATHS = {"UsersMedicalItems/medicalItemsList", "UsersMedicalItems/addMedicalItems",
            "UsersMedicalItems/medicalItems", "UsersMedicalItems/editMedicalItems", "Users/changeImg",
            "UsersEmbryo/embryoList", "UsersEmbryo/allGroup", "UsersEmbryo/embryoInfo",
            "UsersEmbryo/editEmbryo", "UsersEmbryo/editDefault", "UsersEmbryo/addEmbryo",
            "UsersEmbryo/embryoDate"};

    @Override
    public void register(Map<String, Handler> handlers, Store store) {
        store.defineKey("medical_images", "img_id");
        store.defineKey("groups", "group_id");
        store.defineKey("embryos", "embryo_id");
        store.defineKey("embryo_letters", "etf_id");
        try {
            store.seed("/backend/seed-medical.json");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (final String path : PATHS) {
            handlers.put(path, new Handler() {
                @Override
                public JsonObject handle(Request req, Store store) {
                    return route(path, req, store);
                }
            });
        }
    }

    static JsonObject route(String path, Request req, Store store) {
        switch (path) {
            case "UsersMedicalItems/medicalItemsList":
                return itemList(req, store);
            case "UsersMedicalItems/addMedicalItems":
                return addItem(req, store);
            case "UsersMedicalItems/medicalItems":
                return itemInfo(req, store);
            case "UsersMedicalItems/editMedicalItems":
                return editItem(req, store);
            case "Users/changeImg":
                return changeImg(req, store);
            case "UsersEmbryo/embryoList":
                return embryoList(store);
            case "UsersEmbryo/allGroup":
                return allGroup(store);
            case "UsersEmbryo/embryoInfo":
                return embryoInfo(req, store);
            case "UsersEmbryo/editEmbryo":
                return editEmbryo(req, store);
            case "UsersEmbryo/editDefault":
                return editDefault(req, store);
            case "UsersEmbryo/addEmbryo":
                return addEmbryo(req, store);
            default:
                return embryoDate(req, store);
        }
    }

    /** user_id → the customer's records, newest first: [{item_id, medical_type, time}]. */
    static JsonObject itemList(Request req, Store store) {
        String userId = req.param("user_id");
        if (userId == null) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        List<JsonObject> rows = store.findAll("medical_items", "user_id", userId);
        JsonArray result = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            result.add(Reply.pick(rows.get(i), "item_id", "medical_type", "time"));
        }
        return Reply.ok(result);
    }

    /** user_id, medical_items (JSON text), note, medical_type, nurse_id → a new record, not reviewed. */
    static JsonObject addItem(Request req, Store store) {
        if (!req.has("user_id", "medical_items", "medical_type", "nurse_id")) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonArray items = array(req.param("medical_items"));
        if (items == null) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        if (store.find("customers", req.param("user_id")) == null) {
            return Reply.refuse("102", "客户不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", req.param("user_id"));
        row.addProperty("medical_type", req.param("medical_type"));
        row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        row.addProperty("nurse_id", req.param("nurse_id"));
        row.addProperty("note", req.param("note", ""));
        row.addProperty("is_check", "0");
        row.add("medical_items", items);
        // The review column starts with the same layout, every box unticked.
        JsonArray unchecked = new JsonArray();
        for (JsonElement element : items) {
            JsonObject map = new JsonObject();
            for (String key : element.getAsJsonObject().keySet()) {
                map.addProperty(key, "false");
            }
            unchecked.add(map);
        }
        row.add("check_result", unchecked);
        store.insert("medical_items", row);
        // The nurse who enters a record has seen it; it is new for the others.
        store.markSeen(req.param("nurse_id"), "item", Store.str(row, "item_id"));
        return Reply.ok(Reply.pick(row, "item_id"));
    }

    /** user_id, item_id, nurse_id → the record with its customer's profile and its pictures; marks it seen. */
    static JsonObject itemInfo(Request req, Store store) {
        JsonObject row = store.find("medical_items", req.param("item_id"));
        if (row == null) {
            return Reply.refuse("102", "体检项目不存在");
        }
        if (req.param("nurse_id") != null) {
            store.markSeen(req.param("nurse_id"), "item", Store.str(row, "item_id"));
        }
        JsonObject customer = store.find("customers", Store.str(row, "user_id"));
        JsonObject result = Reply.pick(row, "item_id", "user_id", "medical_type", "time", "note", "is_check");
        result.addProperty("item_name", row.has("item_name") ? Store.str(row, "item_name") : Store.str(row, "note"));
        for (String key : new String[]{"user_name", "birthday", "height", "weight"}) {
            result.addProperty(key, Store.str(customer, key));
        }
        result.add("medical_items", row.has("medical_items") ? row.get("medical_items") : new JsonArray());
        result.add("check_result", row.has("check_result") ? row.get("check_result") : new JsonArray());
        JsonArray images = new JsonArray();
        for (JsonObject image : store.findAll("medical_images", "item_id", Store.str(row, "item_id"))) {
            JsonObject picture = Reply.pick(image, "img_id", "image", "pass", "remarks");
            if (!Store.str(image, "image").contains("/")) {
                // a picture shipped with the seed: served by this server
                picture.addProperty("image", req.baseUrl() + "/uploads/" + Store.str(image, "image"));
            }
            images.add(picture);
        }
        result.add("image", images);
        return Reply.ok(result);
    }

    /** item_id, medical_items, check_result (JSON text), note, nurse_id → the record changed. */
    static JsonObject editItem(Request req, Store store) {
        if (!req.has("item_id", "medical_items", "check_result")) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonArray items = array(req.param("medical_items"));
        JsonArray checks = array(req.param("check_result"));
        if (items == null || checks == null) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonObject row = store.find("medical_items", req.param("item_id"));
        if (row == null) {
            return Reply.refuse("102", "体检项目不存在");
        }
        row.add("medical_items", items);
        row.add("check_result", checks);
        row.addProperty("note", req.param("note", ""));
        return Reply.ok(Reply.pick(row, "item_id"));
    }

    /**
     * type, img_id, nurse_id, user_id, item_id → the review of a record's pictures. img_id is a JSON
     * array of picture ids, each marked not passed, or of pictures {img_id, pass, remarks} whose
     * pass and remarks are stored.
     */
    static JsonObject changeImg(Request req, Store store) {
        JsonArray ids = array(req.param("img_id"));
        if (ids == null || req.param("item_id") == null) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        for (JsonElement element : ids) {
            String imgId = element.isJsonObject() ? Store.str(element.getAsJsonObject(), "img_id") : element.getAsString();
            JsonObject image = store.find("medical_images", imgId);
            if (image == null || !req.param("item_id").equals(Store.str(image, "item_id"))) {
                return Reply.refuse("102", "体检表不存在");
            }
        }
        for (JsonElement element : ids) {
            if (element.isJsonObject()) {
                JsonObject given = element.getAsJsonObject();
                JsonObject image = store.find("medical_images", Store.str(given, "img_id"));
                image.addProperty("pass", "0".equals(Store.str(given, "pass")) ? "0" : "1");
                image.addProperty("remarks", Store.str(given, "remarks"));
            } else {
                store.find("medical_images", element.getAsString()).addProperty("pass", "1");
            }
        }
        return Reply.ok("");
    }

    /** One row per embryo, with its sent letter (or else its newest one). */
    static JsonObject embryoList(Store store) {
        JsonArray result = new JsonArray();
        for (JsonObject embryo : store.table("embryos")) {
            List<JsonObject> letters = store.findAll("embryo_letters", "embryo_id", Store.str(embryo, "embryo_id"));
            if (letters.isEmpty()) {
                continue;
            }
            JsonObject letter = letters.get(letters.size() - 1);
            for (JsonObject each : letters) {
                if ("1".equals(Store.str(each, "is_default"))) {
                    letter = each;
                }
            }
            JsonObject row = Reply.pick(embryo, "embryo_id", "woman_name", "man_name", "group_id");
            row.addProperty("etf_id", Store.str(letter, "etf_id"));
            row.addProperty("time", Store.str(letter, "time"));
            row.addProperty("is_default", Store.str(letter, "is_default"));
            row.addProperty("embryo_user_count", String.valueOf(letters.size()));
            result.add(row);
        }
        return Reply.ok(result);
    }

    static JsonObject allGroup(Store store) {
        JsonArray result = new JsonArray();
        for (JsonObject group : store.table("groups")) {
            result.add(Reply.pick(group, "group_id", "group_name"));
        }
        return Reply.ok(result);
    }

    /** etf_id, is_true ("1" 内版, "0" 外版), embryo_id → that version of the letter. */
    static JsonObject embryoInfo(Request req, Store store) {
        JsonObject letter = letter(req, store);
        if (letter == null) {
            return Reply.refuse("102", "通知单不存在");
        }
        JsonObject embryo = store.find("embryos", Store.str(letter, "embryo_id"));
        JsonObject version = letter.getAsJsonObject("versions").getAsJsonObject("0".equals(req.param("is_true")) ? "0" : "1");
        JsonObject result = Reply.pick(version, LETTER_FIELDS);
        result.addProperty("etf_id", Store.str(letter, "etf_id"));
        result.addProperty("embryo_id", Store.str(letter, "embryo_id"));
        result.addProperty("woman_name", Store.str(embryo, "woman_name"));
        result.addProperty("man_name", Store.str(embryo, "man_name"));
        result.addProperty("group_name", Store.str(store.find("groups", Store.str(embryo, "group_id")), "group_name"));
        result.add("level", version.get("level"));
        result.add("yizhi_level", version.get("yizhi_level"));
        return Reply.ok(result);
    }

    /** etf_id, is_true, the letter fields, level and yizhi_level (JSON text) → that version changed. */
    static JsonObject editEmbryo(Request req, Store store) {
        if (!req.has("etf_id", "is_true")) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonObject fields = letterFields(req);
        if (fields == null) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonObject letter = store.find("embryo_letters", req.param("etf_id"));
        if (letter == null) {
            return Reply.refuse("102", "通知单不存在");
        }
        letter.getAsJsonObject("versions").add("0".equals(req.param("is_true")) ? "0" : "1", fields);
        letter.addProperty("time", Store.str(fields, "time"));
        return Reply.ok(Reply.pick(letter, "etf_id"));
    }

    /** etf_id, embryo_id → this letter becomes the one sent for its embryo. */
    static JsonObject editDefault(Request req, Store store) {
        JsonObject letter = letter(req, store);
        if (letter == null) {
            return Reply.refuse("102", "通知单不存在");
        }
        for (JsonObject each : store.findAll("embryo_letters", "embryo_id", Store.str(letter, "embryo_id"))) {
            each.addProperty("is_default", each == letter ? "1" : "0");
        }
        return Reply.ok(Reply.pick(letter, "etf_id"));
    }

    /**
     * A new letter, both versions alike: with embryo_id for that embryo, else with woman_name,
     * man_name and group_id for a new embryo.
     */
    static JsonObject addEmbryo(Request req, Store store) {
        JsonObject fields = letterFields(req);
        if (fields == null) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        String embryoId = req.param("embryo_id");
        if (embryoId != null) {
            if (store.find("embryos", embryoId) == null) {
                return Reply.refuse("102", "冷冻记录不存在");
            }
        } else {
            if (req.param("group_id") == null) {
                return Reply.refuse("101", ShellRoutes.NO_DATA);
            }
            if (Store.str(store.find("groups", req.param("group_id")), "group_name").isEmpty()) {
                return Reply.refuse("102", "中介组不存在");
            }
            JsonObject embryo = new JsonObject();
            embryo.addProperty("woman_name", req.param("woman_name", ""));
            embryo.addProperty("man_name", req.param("man_name", ""));
            embryo.addProperty("group_id", req.param("group_id"));
            embryoId = Store.str(store.insert("embryos", embryo), "embryo_id");
        }
        JsonObject versions = new JsonObject();
        versions.add("1", fields);
        versions.add("0", fields.deepCopy());
        JsonObject letter = new JsonObject();
        letter.addProperty("embryo_id", embryoId);
        letter.addProperty("is_default", "0");
        letter.addProperty("time", Store.str(fields, "time"));
        letter.add("versions", versions);
        store.insert("embryo_letters", letter);
        return Reply.ok(Reply.pick(letter, "etf_id", "embryo_id"));
    }

    /** embryo_id → the embryo's letters: [{etf_id, is_default, time}]. */
    static JsonObject embryoDate(Request req, Store store) {
        String embryoId = req.param("embryo_id");
        if (embryoId == null) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        if (store.find("embryos", embryoId) == null) {
            return Reply.refuse("102", "冷冻记录不存在");
        }
        JsonArray result = new JsonArray();
        for (JsonObject letter : store.findAll("embryo_letters", "embryo_id", embryoId)) {
            result.add(Reply.pick(letter, "etf_id", "is_default", "time"));
        }
        return Reply.ok(result);
    }

    /** The letter named by etf_id, or null; when embryo_id is sent too it must be the letter's. */
    private static JsonObject letter(Request req, Store store) {
        JsonObject letter = store.find("embryo_letters", req.param("etf_id"));
        String embryoId = req.param("embryo_id");
        if (letter != null && embryoId != null && !embryoId.equals(Store.str(letter, "embryo_id"))) {
            return null;
        }
        return letter;
    }

    /** The letter fields of a call, with level and yizhi_level as arrays; null when one does not parse. */
    private static JsonObject letterFields(Request req) {
        JsonObject fields = new JsonObject();
        for (String key : LETTER_FIELDS) {
            fields.addProperty(key, req.param(key, ""));
        }
        JsonArray level = array(req.param("level", "[]"));
        JsonArray yizhiLevel = array(req.param("yizhi_level", "[]"));
        if (level == null || yizhiLevel == null) {
            return null;
        }
        fields.add("level", level);
        fields.add("yizhi_level", yizhiLevel);
        return fields;
    }

    /** A JSON array sent as text in a form field, or null when it is missing or not an array. */
    private static JsonArray array(String text) {
        try {
            JsonElement element = text == null ? null : JsonParser.parseString(text);
            return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
