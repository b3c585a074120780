// Stand-in for the app's backend server: login, contacts, home badges, notices and the nurse's
// own profile and password (the app shell: common/, contacts/, home/HomeFragment, my/).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Users/nurseLogin, Nurse/contact, Users/breaks, UsersArticle/noticeInfo, Nurse/editNurseInfo and
 * Nurse/changePassword. Refusal codes: 101 "服务器未接收到数据" when a field is missing (the text
 * the app's callers show for 101); 102 for an unknown account or nurse; 103 for a wrong password;
 * for Nurse/editNurseInfo 102 "上传图片失败" (empty image) and 103 "保持图片失败" (image not
 * saved), as PersonalSettingActivity reads them, and 104 for an unknown nurse.
 */
public class ShellRoutes implements Routes {

    static final String NO_DATA = "服务器未接收到数据";

    @Override
    public void register(Map<String, Handler> handlers, Store store) {
        handlers.put("Users/nurseLogin", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return login(req, store);
            }
        });
        handlers.put("Nurse/contact", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return contact(req, store);
            }
        });
        handlers.put("Users/breaks", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return breaks(req, store);
            }
        });
        handlers.put("UsersArticle/noticeInfo", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return noticeInfo(store);
            }
        });
        handlers.put("Nurse/editNurseInfo", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return editNurseInfo(req, store);
            }
        });
        handlers.put("Nurse/changePassword", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return changePassword(req, store);
            }
        });
    }

    /** user_name, password → the nurse's profile, permissions and the notice count. */
    static JsonObject login(Request req, Store store) {
        String userName = req.param("user_name");
        String password = req.param("password");
        if (userName == null || password == null) {
            return Reply.refuse("101", NO_DATA);
        }
        JsonObject nurse = store.findBy("nurses", "user_name", userName.trim());
        if (nurse == null) {
            return Reply.refuse("102", "用户名不存在");
        }
        if (!password.equals(Store.str(nurse, "password"))) {
            return Reply.refuse("103", "密码错误");
        }
        JsonObject result = Reply.pick(nurse, "job", "nick_name", "sex", "tel", "headimg", "uid",
                "permissions1", "permissions2", "permissions3", "permissions4");
        result.addProperty("read_count", String.valueOf(store.table("notices").size()));
        return Reply.ok(result);
    }

    /** nurse_id → {"agency":[contacts],"nurse":[the other nurses]}. */
    static JsonObject contact(Request req, Store store) {
        String nurseId = req.param("nurse_id");
        if (nurseId == null) {
            return Reply.refuse("101", NO_DATA);
        }
        if (store.find("nurses", nurseId) == null) {
            return Reply.refuse("102", "护士不存在");
        }
        JsonArray agency = new JsonArray();
        for (JsonObject row : store.table("agencies")) {
            agency.add(Reply.pick(row, "user_name", "nick_name", "headimg"));
        }
        JsonArray nurse = new JsonArray();
        for (JsonObject row : store.table("nurses")) {
            if (!nurseId.equals(Store.str(row, "uid"))) {
                nurse.add(Reply.pick(row, "user_name", "nick_name", "headimg"));
            }
        }
        JsonObject result = new JsonObject();
        result.add("agency", agency);
        result.add("nurse", nurse);
        return Reply.ok(result);
    }

    /** nurse_id → what that nurse has not seen yet, by the conventions written in Store. */
    static JsonObject breaks(Request req, Store store) {
        String nurseId = req.param("nurse_id");
        if (nurseId == null) {
            return Reply.refuse("101", NO_DATA);
        }
        if (store.find("nurses", nurseId) == null) {
            return Reply.refuse("102", "护士不存在");
        }
        JsonArray items = grouped(store, nurseId, "medical_items", "item", "item_id");
        int itemCount = 0;
        for (int i = 0; i < items.size(); i++) {
            itemCount += items.get(i).getAsJsonObject().getAsJsonArray("item_id").size();
        }
        JsonObject result = new JsonObject();
        result.add("reg_array", Store.array(store.unseen(nurseId, "customers", "reg")));
        result.add("appointment_array", grouped(store, nurseId, "appointments", "appointment", "appointment_id"));
        result.add("operation_array", Store.array(store.unseen(nurseId, "operations", "operation")));
        result.add("match_array", Store.array(store.unseen(nurseId, "matches", "match")));
        result.add("item_array", items);
        result.addProperty("item_count", String.valueOf(itemCount));
        return Reply.ok(result);
    }

    /** The unseen rows of a table as [{user_id, idsName:[keys]}], one entry per customer. */
    private static JsonArray grouped(Store store, String nurseId, String table, String kind, String idsName) {
        String key = store.keyOf(table);
        Map<String, JsonArray> byUser = new LinkedHashMap<>();
        for (JsonObject row : store.table(table)) {
            String id = Store.str(row, key);
            if (store.isSeen(nurseId, kind, id)) {
                continue;
            }
            String userId = Store.str(row, "user_id");
            if (!byUser.containsKey(userId)) {
                byUser.put(userId, new JsonArray());
            }
            byUser.get(userId).add(id);
        }
        JsonArray array = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : byUser.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("user_id", entry.getKey());
            group.add(idsName, entry.getValue());
            array.add(group);
        }
        return array;
    }

    /** All notices, newest first (add_time, then the higher notice_id). */
    static JsonObject noticeInfo(Store store) {
        List<JsonObject> notices = new ArrayList<>(store.table("notices"));
        Collections.sort(notices, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byTime = Store.str(b, "add_time").compareTo(Store.str(a, "add_time"));
                if (byTime != 0) {
                    return byTime;
                }
                return Long.compare(number(Store.str(b, "notice_id")), number(Store.str(a, "notice_id")));
            }
        });
        JsonArray result = new JsonArray();
        for (JsonObject notice : notices) {
            result.add(Reply.pick(notice, "notice_id", "add_time", "notice_content"));
        }
        return Reply.ok(result);
    }

    /** Multipart nurse_id, nick_name, sex, job, tel and an optional file1 → the stored profile. */
    static JsonObject editNurseInfo(Request req, Store store) {
        if (!req.has("nurse_id", "nick_name", "sex", "job", "tel")) {
            return Reply.refuse("101", NO_DATA);
        }
        if (req.fileFailed("file1")) {
            return Reply.refuse("103", "保持图片失败");
        }
        if (req.file("file1") != null && req.fileSize("file1") == 0) {
            return Reply.refuse("102", "上传图片失败");
        }
        JsonObject nurse = store.find("nurses", req.param("nurse_id"));
        if (nurse == null) {
            return Reply.refuse("104", "护士不存在");
        }
        nurse.addProperty("nick_name", req.param("nick_name"));
        nurse.addProperty("sex", req.param("sex"));
        nurse.addProperty("job", req.param("job"));
        nurse.addProperty("tel", req.param("tel"));
        if (req.file("file1") != null) {
            nurse.addProperty("headimg", req.file("file1"));
        }
        return Reply.ok(Reply.pick(nurse, "headimg", "nick_name", "tel", "sex", "job"));
    }

    /** user_name, password (the current one), newpassword → stores the new password. */
    static JsonObject changePassword(Request req, Store store) {
        String userName = req.param("user_name");
        String password = req.param("password");
        String newPassword = req.param("newpassword");
        if (userName == null || password == null || newPassword == null || newPassword.isEmpty()) {
            return Reply.refuse("101", NO_DATA);
        }
        JsonObject nurse = store.findBy("nurses", "user_name", userName.trim());
        if (nurse == null) {
            return Reply.refuse("102", "用户名不存在");
        }
        if (!password.equals(Store.str(nurse, "password"))) {
            return Reply.refuse("103", "原密码错误");
        }
        nurse.addProperty("password", newPassword);
        return Reply.ok("");
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
