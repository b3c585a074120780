// Stand-in for the app's backend server: appointments, surgery schedule and the work screens (home/subscribe, home/surgery, home/work).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Appointments (UsersAppointment/...), the surgery lists (UsersDoctor/...; the booking,
 * UsersDoctor/operation, is CustomerRoutes'), the work plan, work schedules and duty notes (UsersWork/...), memos
 * (UsersRemarks/...) and articles (UsersArticle/articleList).
 *
 * Tables besides the shared ones (seed-work.json): "articles" (article_id: cat_id 1 watch-out
 * notes, 2 training, 3 company, 4 medical information; article_content an array of lines),
 * "work_plans" (plan_id: date and the names of the B超 / 监台 / 抽水 groups bc, jiantai,
 * choushui), "work_imgs" (work_img_id: nurse_id, work_img, start_time, end_time), "works"
 * (work_id: duty notes nurse_id, time, matter) and "remarks" (remarks_id: memos nurse_id, matter,
 * time). An "operations" row holds operation_id, user_id, nurse_id, name (the customer's
 * user_name), optype, operation_time "YYYY-MM-DD HH:mm", remarks and et_result; seed-work.json
 * holds two finished ET surgeries with the et_result that only the clinic's side sets.
 * A surgery dated before today is finished, any other unfinished.
 *
 * Refusal codes: 101 "服务器未接收到数据" when a field is missing; 102 for an unknown record.
 */
public class WorkRoutes implements Routes {

    @Override
    public void register(Map<String, Handler> handlers, Store store) {
        try {
            store.seed("/backend/seed-work.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        handlers.put("usersAppointment/userAppointmentList", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return appointmentList(req, store);
            }
        });
        handlers.put("UsersAppointment/readAppointment", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return readAppointment(req, store);
            }
        });
        handlers.put("UsersAppointment/confirmAppointment", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return confirmAppointment(req, store);
            }
        });
        handlers.put("UsersAppointment/editAppointment", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return editAppointment(req, store);
            }
        });
        handlers.put("UsersAppointment/addAppointment", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return addAppointment(req, store);
            }
        });
        handlers.put("UsersDoctor/unfinishOperationList", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return operationList(store, false);
            }
        });
        handlers.put("UsersDoctor/finishOperationList", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return operationList(store, true);
            }
        });
        handlers.put("UsersDoctor/operationResult", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return operationResult(req, store);
            }
        });
        handlers.put("UsersWork/workList", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return workList(req, store);
            }
        });
        handlers.put("UsersWork/workImg", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return workImg(req, store);
            }
        });
        handlers.put("UsersWork/addWork", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return addWork(req, store);
            }
        });
        handlers.put("UsersRemarks/remarksList", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return remarksList(req, store);
            }
        });
        handlers.put("UsersRemarks/addRemarks", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return addRemarks(req, store);
            }
        });
        handlers.put("UsersArticle/articleList", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return articleList(req, store);
            }
        });
    }

    /** user_id → that customer's appointments. */
    static JsonObject appointmentList(Request req, Store store) {
        String userId = req.param("user_id");
        if (userId == null) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonArray result = new JsonArray();
        for (JsonObject row : store.findAll("appointments", "user_id", userId)) {
            result.add(appointment(row));
        }
        return Reply.ok(result);
    }

    /** user_appointment_id, nurse_id → the appointment, which the nurse has now seen. */
    static JsonObject readAppointment(Request req, Store store) {
        if (!req.has("user_appointment_id", "nurse_id")) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonObject row = store.find("appointments", req.param("user_appointment_id"));
        if (row == null) {
            return Reply.refuse("102", "预约不存在");
        }
        store.markSeen(req.param("nurse_id"), "appointment", Store.str(row, "user_appointment_id"));
        return Reply.ok(appointment(row));
    }

    /** user_appointment_id, nurse_id → the appointment is confirmed (is_default "1"). */
    static JsonObject confirmAppointment(Request req, Store store) {
        if (!req.has("user_appointment_id", "nurse_id")) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonObject row = store.find("appointments", req.param("user_appointment_id"));
        if (row == null) {
            return Reply.refuse("102", "预约不存在");
        }
        row.addProperty("is_default", "1");
        row.addProperty("nurse_id", req.param("nurse_id"));
        return Reply.ok(appointment(row));
    }

    /** user_appointment_id and any of user_name, birthday, type, time, matter → stored. */
    static JsonObject editAppointment(Request req, Store store) {
        if (!req.has("user_appointment_id")) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonObject row = store.find("appointments", req.param("user_appointment_id"));
        if (row == null) {
            return Reply.refuse("102", "预约不存在");
        }
        for (String field : new String[]{"user_name", "birthday", "type", "time", "matter"}) {
            if (req.param(field) != null) {
                row.addProperty(field, req.param(field));
            }
        }
        return Reply.ok(appointment(row));
    }

    /** agency_id (the nurse), user_name and any of birthday, type, time, matter → a new appointment. */
    static JsonObject addAppointment(Request req, Store store) {
        if (!req.has("agency_id", "user_name")) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonObject row = new JsonObject();
        for (String field : new String[]{"agency_id", "user_name", "birthday", "type", "time", "matter"}) {
            if (req.param(field) != null) {
                row.addProperty(field, req.param(field));
            }
        }
        row.addProperty("is_default", "0");
        store.insert("appointments", row);
        return Reply.ok(appointment(row));
    }

    private static JsonObject appointment(JsonObject row) {
        return Reply.pick(row, "user_appointment_id", "user_id", "user_name", "birthday", "type", "time",
                "matter", "is_default");
    }

    /**
     * The finished (dated before today) or unfinished surgeries as [{date, detail:[...]}] per day.
     * The app lists the days in reverse, so finished days go out oldest first (shown newest
     * first) and unfinished ones latest first (shown soonest first).
     */
    static JsonObject operationList(Store store, boolean finished) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table("operations")) {
            String date = operationDate(row);
            if (date != null && finished == (date.compareTo(today) < 0)) {
                rows.add(row);
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return (operationDate(a) + Store.str(operation(a), "time"))
                        .compareTo(operationDate(b) + Store.str(operation(b), "time"));
            }
        });
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            String date = operationDate(row);
            if (!days.containsKey(date)) {
                days.put(date, new JsonArray());
            }
            days.get(date).add(operation(row));
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("date", day.getKey());
            item.add("detail", day.getValue());
            result.add(item);
        }
        if (!finished) {
            JsonArray reversed = new JsonArray();
            for (int i = result.size() - 1; i >= 0; i--) {
                reversed.add(result.get(i));
            }
            result = reversed;
        }
        return Reply.ok(result);
    }

    /** operation_id, nurse_id → the surgery, which the nurse has now seen. */
    static JsonObject operationResult(Request req, Store store) {
        if (!req.has("operation_id", "nurse_id")) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonObject row = store.find("operations", req.param("operation_id"));
        if (row == null) {
            return Reply.refuse("102", "手术不存在");
        }
        store.markSeen(req.param("nurse_id"), "operation", Store.str(row, "operation_id"));
        return Reply.ok(operation(row));
    }

    /** A surgery as the app reads it, time being the "HH:mm" of operation_time. */
    private static JsonObject operation(JsonObject row) {
        String when = Store.str(row, "operation_time").trim();
        JsonObject item = Reply.pick(row, "operation_id", "user_id", "name", "optype", "remarks", "et_result");
        item.addProperty("time", when.indexOf(' ') < 0 ? "" : when.substring(when.indexOf(' ') + 1).trim());
        return item;
    }

    /**
     * month_time "YYYY-M" → one entry per day of that month that has anything: the seeded
     * groups, the customers of that day's surgeries by type (0 et, 1 opu, 2 dongjing) and the
     * nurses' duty notes as info [{name: nick_name, detail: the notes}].
     */
    static JsonObject workList(Request req, Store store) {
        String month = req.param("month_time");
        int[] ym = month == null ? null : numbers(month.trim() + "-1");
        if (ym == null) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        String prefix = String.format("%04d-%02d-", ym[0], ym[1]);
        TreeMap<Integer, JsonObject> days = new TreeMap<>();
        for (JsonObject row : store.table("work_plans")) {
            String date = date(Store.str(row, "date"));
            if (date != null && date.startsWith(prefix)) {
                JsonObject plan = day(days, date);
                for (String group : new String[]{"bc", "jiantai", "choushui"}) {
                    plan.getAsJsonArray(group).addAll(Store.array(row, group));
                }
            }
        }
        String[] types = {"et", "opu", "dongjing"};
        for (JsonObject row : store.table("operations")) {
            String date = operationDate(row);
            int type = "0".equals(Store.str(row, "optype")) ? 0 : "1".equals(Store.str(row, "optype")) ? 1
                    : "2".equals(Store.str(row, "optype")) ? 2 : -1;
            if (date != null && date.startsWith(prefix) && type >= 0) {
                day(days, date).getAsJsonArray(types[type]).add(Store.str(row, "name"));
            }
        }
        Map<String, Map<String, String>> notes = new TreeMap<>();
        for (JsonObject row : store.table("works")) {
            String date = date(Store.str(row, "time"));
            if (date != null && date.startsWith(prefix)) {
                day(days, date);
                if (!notes.containsKey(date)) {
                    notes.put(date, new LinkedHashMap<String, String>());
                }
                JsonObject nurse = store.find("nurses", Store.str(row, "nurse_id"));
                String name = nurse == null ? Store.str(row, "nurse_id") : Store.str(nurse, "nick_name");
                String before = notes.get(date).get(name);
                notes.get(date).put(name, before == null ? Store.str(row, "matter") : before + "\n" + Store.str(row, "matter"));
            }
        }
        for (Map.Entry<String, Map<String, String>> note : notes.entrySet()) {
            JsonArray info = day(days, note.getKey()).getAsJsonArray("info");
            for (Map.Entry<String, String> person : note.getValue().entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("name", person.getKey());
                item.addProperty("detail", person.getValue());
                info.add(item);
            }
        }
        JsonArray result = new JsonArray();
        for (JsonObject plan : days.values()) {
            result.add(plan);
        }
        return Reply.ok(result);
    }

    /** The entry of the day of a "YYYY-MM-DD" date, made with empty lists when it is new. */
    private static JsonObject day(TreeMap<Integer, JsonObject> days, String date) {
        int day = Integer.parseInt(date.substring(8));
        JsonObject plan = days.get(day);
        if (plan == null) {
            plan = new JsonObject();
            plan.addProperty("day_time", String.valueOf(day));
            for (String group : new String[]{"bc", "jiantai", "choushui", "dongjing", "opu", "et", "info"}) {
                plan.add(group, new JsonArray());
            }
            days.put(day, plan);
        }
        return plan;
    }

    /**
     * nurse_id → the nurse's work schedules. A work_img names a picture shipped with the stand-in
     * (/backend/<name>), which the server serves under /uploads/.
     */
    static JsonObject workImg(Request req, Store store) {
        String nurseId = req.param("nurse_id");
        if (nurseId == null) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonArray result = new JsonArray();
        for (JsonObject row : store.findAll("work_imgs", "nurse_id", nurseId)) {
            JsonObject item = Reply.pick(row, "work_img", "start_time", "end_time");
            String name = Store.str(row, "work_img");
            if (!name.isEmpty()) {
                item.addProperty("work_img", req.baseUrl() + "/uploads/" + name);
            }
            result.add(item);
        }
        return Reply.ok(result);
    }

    /** nurse_id, time (a date), matter → a new duty note. */
    static JsonObject addWork(Request req, Store store) {
        if (!req.has("nurse_id", "time", "matter") || date(req.param("time")) == null
                || req.param("matter").trim().isEmpty()) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonObject row = new JsonObject();
        row.addProperty("nurse_id", req.param("nurse_id"));
        row.addProperty("time", req.param("time"));
        row.addProperty("matter", req.param("matter"));
        store.insert("works", row);
        return Reply.ok(Reply.pick(row, "work_id"));
    }

    /** nurse_id → the nurse's memos, newest first. */
    static JsonObject remarksList(Request req, Store store) {
        String nurseId = req.param("nurse_id");
        if (nurseId == null) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonArray result = new JsonArray();
        List<JsonObject> rows = store.findAll("remarks", "nurse_id", nurseId);
        for (int i = rows.size() - 1; i >= 0; i--) {
            result.add(Reply.pick(rows.get(i), "remarks_id", "matter", "time"));
        }
        return Reply.ok(result);
    }

    /** nurse_id, matter → a new memo stamped "yyyy-MM-dd HH:mm:ss". */
    static JsonObject addRemarks(Request req, Store store) {
        if (!req.has("nurse_id", "matter") || req.param("matter").trim().isEmpty()) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonObject row = new JsonObject();
        row.addProperty("nurse_id", req.param("nurse_id"));
        row.addProperty("matter", req.param("matter"));
        row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.insert("remarks", row);
        return Reply.ok(Reply.pick(row, "remarks_id", "time"));
    }

    /** cat_id → the articles of that category, article_content as an array of lines. */
    static JsonObject articleList(Request req, Store store) {
        String catId = req.param("cat_id");
        if (catId == null) {
            return Reply.refuse("101", ShellRoutes.NO_DATA);
        }
        JsonArray result = new JsonArray();
        for (JsonObject row : store.findAll("articles", "cat_id", catId)) {
            JsonObject item = Reply.pick(row, "article_id", "article_name");
            item.add("article_content", Store.array(row, "article_content"));
            result.add(item);
        }
        return Reply.ok(result);
    }

    /** The date of a surgery's operation_time as "YYYY-MM-DD"; null if it has none. */
    private static String operationDate(JsonObject row) {
        return date(Store.str(row, "operation_time"));
    }

    /** "YYYY-M-D" with an optional " time" after it → "YYYY-MM-DD"; null when it is no date. */
    private static String date(String text) {
        int[] ymd = numbers(text.trim().split(" ")[0]);
        if (ymd == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setLenient(false);
        calendar.clear();
        try {
            calendar.set(ymd[0], ymd[1] - 1, ymd[2]);
            calendar.getTime();
        } catch (IllegalArgumentException e) {
            return null;
        }
        return String.format("%04d-%02d-%02d", ymd[0], ymd[1], ymd[2]);
    }

    /** The three numbers of "a-b-c", or null. */
    private static int[] numbers(String text) {
        String[] parts = text.split("-");
        if (parts.length != 3) {
            return null;
        }
        int[] values = new int[3];
        try {
            for (int i = 0; i < 3; i++) {
                values[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return values;
    }
}
