// Stand-in for the app's backend server: customers, doctor's advice and diagnosis records (home/customer, home/doctor_advice).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Users/usersList, Users/myUsersList, Users/usersInfo, UsersDoctor/adviceInfo, UsersDoctor/addAdvice,
 * UsersDoctor/editAdvice, UsersDoctor/delDoctorImg, UsersDoctor/operation,
 * UsersMedicalrecord/medicalInfo and UsersMedicalrecord/addMedical.
 *
 * Own tables: "advices" (advice_id, with user_id, nurse_id, advice, time), "advice_imgs" (img_id,
 * with advice_id and advice_img, the URL of the uploaded file) and "diagnoses" (record_id, with
 * user_id, time, medical_record). An arrangement goes into the shared "operations" table.
 *
 * Refusal codes: 101 "服务器未接收到数据" when a field is missing; 102 for an unknown nurse,
 * customer, advice or picture, and for an arrangement with an unknown type or a time that is not
 * "yyyy-MM-dd HH:mm" (DoctorAdviceDetailActivity shows "提交手术安排错误" for 102); 103 when an
 * uploaded picture could not be saved.
 */
public class CustomerRoutes implements Routes {

    /** The profile keys of Users/usersInfo, each read with getString by CustomerDetailActivity. */
    private static final String[] PROFILE = {"user_id", "user_name", "spouse_name", "birthday", "height",
            "weight", "chixu_time", "agency_name", "menstruation_time", "menstruation_cycle", "dysmenorrhea",
            "pregnancies_num", "birth", "cesarean", "medical_abortion", "stream_people", "odinopoeia", "sex",
            "premature_delivery", "exfetation", "medical_history", "medical_home", "allergy", "remarks",
            "ziranliuchan"};

    @Override
    public void register(Map<String, Handler> handlers, Store store) {
        store.defineKey("advices", "advice_id");
        store.defineKey("advice_imgs", "img_id");
        store.defineKey("diagnoses", "record_id");
        handlers.put("Users/usersList", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return usersList(req, store, false);
            }
        });
        handlers.put("Users/myUsersList", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return usersList(req, store, true);
            }
        });
        handlers.put("Users/usersInfo", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return usersInfo(req, store);
            }
        });
        handlers.put("UsersDoctor/adviceInfo", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return adviceInfo(req, store);
            }
        });
        handlers.put("UsersDoctor/addAdvice", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return addAdvice(req, store);
            }
        });
        handlers.put("UsersDoctor/editAdvice", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return editAdvice(req, store);
            }
        });
        handlers.put("UsersDoctor/delDoctorImg", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return delDoctorImg(req, store);
            }
        });
        handlers.put("UsersDoctor/operation", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return operation(req, store);
            }
        });
        handlers.put("UsersMedicalrecord/medicalInfo", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return medicalInfo(req, store);
            }
        });
        handlers.put("UsersMedicalrecord/addMedical", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return addMedical(req, store);
            }
        });
    }

    /**
     * nurse_id (and type "1" from the home screens, which changes nothing) → every customer, or
     * with mine only the nurse's own ones: [{user_id, user_name, is_user_first, birthday, height,
     * weight, operation_type}] (the medical list reads birthday, height and weight as well).
     */
    static JsonObject usersList(Request req, Store store, boolean mine) {
        String nurseId = req.param("nurse_id");
        if (nurseId == null) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        if (store.find("nurses", nurseId) == null) {
            return Reply.refuse("102", "护士不存在");
        }
        JsonArray result = new JsonArray();
        for (JsonObject row : store.table("customers")) {
            if (!mine || nurseId.equals(Store.str(row, "nurse_id"))) {
                JsonObject customer = Reply.pick(row, "user_id", "user_name", "is_user_first", "birthday", "height",
                        "weight");
                customer.add("operation_type", Store.array(row, "operation_type"));
                result.add(customer);
            }
        }
        return Reply.ok(result);
    }

    /** user_id, nurse_id → the profile with its advices and medical items; marks ("reg", user_id) seen. */
    static JsonObject usersInfo(Request req, Store store) {
        String userId = req.param("user_id");
        if (userId == null) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonObject customer = store.find("customers", userId);
        if (customer == null) {
            return Reply.refuse("102", "客户不存在");
        }
        if (req.param("nurse_id") != null) {
            store.markSeen(req.param("nurse_id"), "reg", userId);
        }
        JsonObject result = Reply.pick(customer, PROFILE);
        result.add("operation_type", Store.array(customer, "operation_type"));
        JsonArray advice = new JsonArray();
        for (JsonObject row : advices(store, userId)) {
            JsonObject item = Reply.pick(row, "advice_id", "advice", "time");
            JsonArray urls = new JsonArray();
            for (JsonObject img : store.findAll("advice_imgs", "advice_id", Store.str(row, "advice_id"))) {
                urls.add(Store.str(img, "advice_img"));
            }
            item.add("advice_img", urls);
            advice.add(item);
        }
        result.add("advice", advice);
        JsonArray items = new JsonArray();
        for (JsonObject row : store.findAll("medical_items", "user_id", userId)) {
            items.add(Reply.pick(row, "item_id", "medical_type", "time"));
        }
        result.add("medical_item", items);
        return Reply.ok(result);
    }

    /** user_id → the customer's advices, newest first: [{advice_id, advice, time, img:[{img_id, advice_img}]}]. */
    static JsonObject adviceInfo(Request req, Store store) {
        String userId = req.param("user_id");
        if (userId == null) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        if (store.find("customers", userId) == null) {
            return Reply.refuse("102", "客户不存在");
        }
        JsonArray result = new JsonArray();
        for (JsonObject row : advices(store, userId)) {
            result.add(advice(store, row));
        }
        return Reply.ok(result);
    }

    /** Multipart user_id, advice, date, nurse_id and the pictures file[0]..file[8] → the stored advice. */
    static JsonObject addAdvice(Request req, Store store) {
        if (!req.has("user_id", "advice", "date", "nurse_id")) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        if (store.find("customers", req.param("user_id")) == null) {
            return Reply.refuse("102", "客户不存在");
        }
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            parts.add("file[" + i + "]");
        }
        if (failed(req, parts)) {
            return Reply.refuse("103", "保存图片失败");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", req.param("user_id"));
        row.addProperty("nurse_id", req.param("nurse_id"));
        row.addProperty("advice", req.param("advice"));
        row.addProperty("time", req.param("date"));
        store.insert("advices", row);
        addImages(req, store, Store.str(row, "advice_id"), parts);
        return Reply.ok(advice(store, row));
    }

    /** Multipart advice_id, advice, nurse_id and new pictures file1..file3 → the changed advice. */
    static JsonObject editAdvice(Request req, Store store) {
        if (!req.has("advice_id", "advice")) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonObject row = store.find("advices", req.param("advice_id"));
        if (row == null) {
            return Reply.refuse("102", "医嘱不存在");
        }
        List<String> parts = new ArrayList<>();
        Collections.addAll(parts, "file1", "file2", "file3");
        if (failed(req, parts)) {
            return Reply.refuse("103", "保存图片失败");
        }
        row.addProperty("advice", req.param("advice"));
        addImages(req, store, Store.str(row, "advice_id"), parts);
        return Reply.ok(advice(store, row));
    }

    /** img_id → removes that picture from its advice. */
    static JsonObject delDoctorImg(Request req, Store store) {
        String imgId = req.param("img_id");
        if (imgId == null) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        if (!store.remove("advice_imgs", imgId)) {
            return Reply.refuse("102", "图片不存在");
        }
        return Reply.ok("");
    }

    /**
     * nurse_id, user_id, operation_time "yyyy-MM-dd HH:mm", optype "0" et / "1" opu / "2" 冻精,
     * remarks → a new operations row {operation_id, user_id, nurse_id, name (the customer's
     * user_name), optype, operation_time, remarks, et_result ""}.
     */
    static JsonObject operation(Request req, Store store) {
        if (!req.has("nurse_id", "user_id", "operation_time", "optype", "remarks")) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonObject customer = store.find("customers", req.param("user_id"));
        if (customer == null || store.find("nurses", req.param("nurse_id")) == null) {
            return Reply.refuse("102", "客户或护士不存在");
        }
        String optype = req.param("optype");
        if (!"0".equals(optype) && !"1".equals(optype) && !"2".equals(optype)) {
            return Reply.refuse("102", "手术类型错误");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setLenient(false);
        try {
            format.parse(req.param("operation_time"));
        } catch (ParseException e) {
            return Reply.refuse("102", "手术时间错误");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", req.param("user_id"));
        row.addProperty("nurse_id", req.param("nurse_id"));
        row.addProperty("name", Store.str(customer, "user_name"));
        row.addProperty("optype", optype);
        row.addProperty("operation_time", req.param("operation_time"));
        row.addProperty("remarks", req.param("remarks"));
        row.addProperty("et_result", "");
        store.insert("operations", row);
        return Reply.ok(Reply.pick(row, "operation_id"));
    }

    /** user_id → the customer's diagnosis records, newest first: [{time, medical_record}]. */
    static JsonObject medicalInfo(Request req, Store store) {
        String userId = req.param("user_id");
        if (userId == null) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        if (store.find("customers", userId) == null) {
            return Reply.refuse("102", "客户不存在");
        }
        List<JsonObject> rows = new ArrayList<>(store.findAll("diagnoses", "user_id", userId));
        Collections.reverse(rows);
        JsonArray result = new JsonArray();
        for (JsonObject row : rows) {
            result.add(Reply.pick(row, "time", "medical_record"));
        }
        return Reply.ok(result);
    }

    /** user_id, medical_record → a new record stamped with the current time "yyyy-MM-dd HH:mm". */
    static JsonObject addMedical(Request req, Store store) {
        if (!req.has("user_id", "medical_record")) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        if (store.find("customers", req.param("user_id")) == null) {
            return Reply.refuse("102", "客户不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", req.param("user_id"));
        row.addProperty("medical_record", req.param("medical_record"));
        row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        store.insert("diagnoses", row);
        return Reply.ok(Reply.pick(row, "record_id", "time", "medical_record"));
    }

    /** The customer's advice rows, newest first. */
    private static List<JsonObject> advices(Store store, String userId) {
        List<JsonObject> rows = new ArrayList<>(store.findAll("advices", "user_id", userId));
        Collections.reverse(rows);
        return rows;
    }

    /** {advice_id, advice, time, img:[{img_id, advice_img}]} as DoctorAdviceDetailActivity reads it. */
    private static JsonObject advice(Store store, JsonObject row) {
        JsonObject advice = Reply.pick(row, "advice_id", "advice", "time");
        JsonArray img = new JsonArray();
        for (JsonObject image : store.findAll("advice_imgs", "advice_id", Store.str(row, "advice_id"))) {
            img.add(Reply.pick(image, "img_id", "advice_img"));
        }
        advice.add("img", img);
        return advice;
    }

    private static boolean failed(Request req, List<String> parts) {
        for (String part : parts) {
            if (req.fileFailed(part)) {
                return true;
            }
        }
        return false;
    }

    /** Adds the pictures that came under the part names, in part order, to the advice. */
    private static void addImages(Request req, Store store, String adviceId, List<String> parts) {
        for (String part : parts) {
            if (req.file(part) != null) {
                JsonObject image = new JsonObject();
                image.addProperty("advice_id", adviceId);
                image.addProperty("advice_img", req.file(part));
                store.insert("advice_imgs", image);
            }
        }
    }
}
