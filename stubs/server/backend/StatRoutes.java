// Stand-in for the app's backend server: statistics, pairing, docking, stimulation and endometrium tables, PGD (home/statistical).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The endpoints of the statistics screens, each answered from the store:
 * - Nurse/countAll: customers operated on ("operations", by the date of operation_time) today,
 *   this week (from Monday), this month and this year, and those whose HCG result (et_result,
 *   "1" below 50, "2" 50-100, "3" above 100) says failure ("1") or success ("2"/"3").
 * - UsersMatching/*: the shared "matches" table. matchList gives matter as its label (OPU, ET,
 *   冻精) and matchingInfo as its index, as the two screens read it; type and test, sent as JSON
 *   text, are kept and given back as arrays. matchingInfo with nurse_id marks ("match", match_id)
 *   seen.
 * - usersDock/dockList, UsersDock/dockInfo, UsersDock/sureDock: "docks" (seeded; the app writes
 *   none), one customer's records and their confirmation.
 * - UsersDtpa/*: a customer's 促排 record ("dtpa_infos" by user_id, its defaults taken from the
 *   customer row until first saved) and its tables ("dtpa_tables", A1..A16 and matter).
 * - UsersEndometrium/*: the same for 内膜 ("endometrium_infos", "endometrium_tables", A1..A9,
 *   dosage_record, illness_record).
 * - UsersPgd/*: PGD records ("pgds": the couple, sample date, group, is_default "1" once the 外版
 *   is sent) with two versions of sample rows, 外版 (is_true "0") and 内版 ("1"); and the sample
 *   tables of the editor ("pgd_samples", one row per version, tied by ptf_id, the record's pgd_id).
 *   pgd_result is worked out from a version's rows.
 * - Users/womanUsersList: the women among the customers, with their profile. (Users/usersList is
 *   CustomerRoutes'; the "groups" a PGD names, and UsersEmbryo/allGroup, are MedicalRoutes'.)
 * Refusals: 101 "服务器未接收到数据" when a field is missing, 102 for an unknown record or bad data.
 */
public class StatRoutes implements Routes {

    static final String NO_DATA = ShellRoutes.NO_DATA;
    static final String[] MATTERS = {"OPU", "ET", "冻精"};

    @Override
    public void register(Map<String, Handler> handlers, Store store) {
        store.defineKey("docks", "dock_id");
        store.defineKey("dtpa_infos", "user_id");
        store.defineKey("dtpa_tables", "table_id");
        store.defineKey("endometrium_infos", "user_id");
        store.defineKey("endometrium_tables", "table_id");
        store.defineKey("pgds", "pgd_id");
        store.defineKey("pgd_samples", "sample_id");
        try {
            store.seed("/backend/seed-stat.json");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        handlers.put("Users/womanUsersList", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return customers(req, store);
            }
        });
        handlers.put("Nurse/countAll", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                return countAll(store, LocalDate.now());
            }
        });
        registerMatches(handlers);
        registerDocks(handlers);
        registerTables(handlers, "UsersDtpa/DtpaInfo", "UsersDtpa/editDtpaInfo", "UsersDtpa/dtpaTable",
                "UsersDtpa/addDtpaTable", "UsersDtpa/editDtpaTable", "UsersDtpa/deldtpaTable", "dtpa", 16, "matter");
        registerTables(handlers, "UsersEndometrium/endometriumInfo", "UsersEndometrium/editEndometriumInfo",
                "UsersEndometrium/endometriumTable", "UsersEndometrium/addEndometriumTable",
                "UsersEndometrium/editEndometriumTable", "UsersEndometrium/delEndometriumTable", "endometrium", 9,
                "dosage_record", "illness_record");
        registerPgd(handlers);
    }

    /** nurse_id → the women (sex "0") among the customers, with their profile for the tables. */
    static JsonObject customers(Request req, Store store) {
        if (req.param("nurse_id") == null) {
            return Reply.refuse("101", NO_DATA);
        }
        JsonArray result = new JsonArray();
        for (JsonObject row : store.table("customers")) {
            if (!"0".equals(Store.str(row, "sex"))) {
                continue;
            }
            JsonObject customer = Reply.pick(row, "user_id", "user_name", "is_user_first", "birthday", "height", "weight");
            customer.add("operation_type", Store.array(row, "operation_type"));
            result.add(customer);
        }
        return Reply.ok(result);
    }

    /** The counts of the statistics center, as strings. */
    static JsonObject countAll(Store store, LocalDate today) {
        LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
        Set<String> day = new HashSet<>(), week = new HashSet<>(), month = new HashSet<>(), year = new HashSet<>();
        Set<String> success = new HashSet<>(), fail = new HashSet<>();
        for (JsonObject op : store.table("operations")) {
            String user = Store.str(op, "user_id");
            String result = Store.str(op, "et_result");
            if ("1".equals(result)) {
                fail.add(user);
            } else if ("2".equals(result) || "3".equals(result)) {
                success.add(user);
            }
            LocalDate date;
            try {
                date = LocalDate.parse(Store.str(op, "operation_time").trim().split(" ")[0]);
            } catch (RuntimeException e) {
                continue;
            }
            if (date.equals(today)) {
                day.add(user);
            }
            if (!date.isBefore(monday) && ChronoUnit.DAYS.between(monday, date) < 7) {
                week.add(user);
            }
            if (date.getYear() == today.getYear()) {
                year.add(user);
                if (date.getMonth() == today.getMonth()) {
                    month.add(user);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("daycount", String.valueOf(day.size()));
        result.addProperty("weekcount", String.valueOf(week.size()));
        result.addProperty("monthcount", String.valueOf(month.size()));
        result.addProperty("yearcount", String.valueOf(year.size()));
        result.addProperty("successcount", String.valueOf(success.size()));
        result.addProperty("failcount", String.valueOf(fail.size()));
        return Reply.ok(result);
    }

    // ---- pairing ----

    static final String[] MATCH_FIELDS = {"agency_name", "operation_time", "man_name", "woman_name", "sperm_donation",
            "sperm_donation_content", "donated_oocytes", "donated_oocytes_content", "matter", "days", "remarks",
            "dai_mom", "zhen_type", "zhen_time"};

    private void registerMatches(Map<String, Handler> handlers) {
        handlers.put("UsersMatching/matchList", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                JsonArray result = new JsonArray();
                for (JsonObject match : store.table("matches")) {
                    JsonObject row = Reply.pick(match, "match_id", "man_name", "woman_name", "operation_time",
                            "dai_mom", "donated_oocytes_content");
                    row.addProperty("matter", matterLabel(Store.str(match, "matter")));
                    result.add(row);
                }
                return Reply.ok(result);
            }
        });
        handlers.put("UsersMatching/matchingInfo", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                if (req.param("match_id") == null) {
                    return Reply.refuse("101", NO_DATA);
                }
                JsonObject match = store.find("matches", req.param("match_id"));
                if (match == null) {
                    return Reply.refuse("102", "配对不存在");
                }
                if (req.param("nurse_id") != null) {
                    store.markSeen(req.param("nurse_id"), "match", req.param("match_id"));
                }
                JsonObject result = Reply.pick(match, "operation_time", "man_name", "woman_name",
                        "sperm_donation_content", "donated_oocytes_content", "dai_mom", "zhen_time", "matter", "days",
                        "remarks");
                result.addProperty("group_name", Store.str(match, "agency_name"));
                result.add("type", Store.array(match, "type"));
                result.add("test", Store.array(match, "test"));
                return Reply.ok(result);
            }
        });
        handlers.put("UsersMatching/addmatchInfo", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                if (!req.has("agency_name", "operation_time", "man_name", "woman_name", "matter", "type", "days", "test")) {
                    return Reply.refuse("101", NO_DATA);
                }
                JsonObject match = new JsonObject();
                match.addProperty("group_id", req.param("group_id", ""));
                return saveMatch(req, store, match, true);
            }
        });
        handlers.put("UsersMatching/editmatchInfo", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                if (req.param("match_id") == null) {
                    return Reply.refuse("101", NO_DATA);
                }
                JsonObject match = store.find("matches", req.param("match_id"));
                if (match == null) {
                    return Reply.refuse("102", "配对不存在");
                }
                return saveMatch(req, store, match, false);
            }
        });
    }

    private static JsonObject saveMatch(Request req, Store store, JsonObject match, boolean add) {
        JsonArray type, test;
        try {
            type = req.param("type") == null ? Store.array(match, "type") : strings(req.param("type"));
            test = req.param("test") == null ? Store.array(match, "test") : strings(req.param("test"));
        } catch (RuntimeException e) {
            return Reply.refuse("102", "类型或检测手段格式错误");
        }
        for (String field : MATCH_FIELDS) {
            if (req.param(field) != null) {
                match.addProperty(field, req.param(field));
            }
        }
        match.add("type", type);
        match.add("test", test);
        if (add) {
            store.insert("matches", match);
        }
        return Reply.ok(Reply.pick(match, "match_id"));
    }

    private static String matterLabel(String index) {
        try {
            return MATTERS[Integer.parseInt(index)];
        } catch (RuntimeException e) {
            return index;
        }
    }

    /** JSON text of an array such as ["1","3"] as an array of strings. */
    private static JsonArray strings(String text) {
        JsonArray out = new JsonArray();
        for (JsonElement element : JsonParser.parseString(text).getAsJsonArray()) {
            out.add(element.getAsString());
        }
        return out;
    }

    // ---- docking ----

    private void registerDocks(Map<String, Handler> handlers) {
        handlers.put("usersDock/dockList", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                if (req.param("user_id") == null) {
                    return Reply.refuse("101", NO_DATA);
                }
                JsonArray result = new JsonArray();
                for (JsonObject dock : store.findAll("docks", "user_id", req.param("user_id"))) {
                    result.add(Reply.pick(dock, "dock_id", "dock_time", "is_sure"));
                }
                return Reply.ok(result);
            }
        });
        handlers.put("UsersDock/dockInfo", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                if (req.param("dock_id") == null) {
                    return Reply.refuse("101", NO_DATA);
                }
                JsonObject dock = store.find("docks", req.param("dock_id"));
                if (dock == null) {
                    return Reply.ok(new JsonArray());
                }
                JsonObject result = Reply.pick(dock, "dock_id", "spouse", "tel", "bus_mode", "payment_information",
                        "accommodation", "injection_time", "report", "arrangement_record", "hangban_info", "type",
                        "is_sure");
                result.addProperty("user_name", Store.str(store.find("customers", Store.str(dock, "user_id")), "user_name"));
                return Reply.ok(result);
            }
        });
        handlers.put("UsersDock/sureDock", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                if (!req.has("dock_id", "nurse_id")) {
                    return Reply.refuse("101", NO_DATA);
                }
                JsonObject dock = store.find("docks", req.param("dock_id"));
                if (dock == null) {
                    return Reply.refuse("102", "对接记录不存在");
                }
                dock.addProperty("is_sure", "1");
                dock.addProperty("sure_nurse_id", req.param("nurse_id"));
                return Reply.ok("");
            }
        });
    }

    // ---- 促排 and 内膜 records and their tables ----

    /**
     * The six endpoints of one kind of record ("dtpa" or "endometrium"): the record of a customer
     * with the list of its tables, its edit, and a table's view, add, edit and delete. A table
     * holds A1..A{slots} and the extra fields.
     */
    private void registerTables(Map<String, Handler> handlers, String info, String editInfo, String table,
                                String addTable, String editTable, String delTable, final String kind,
                                final int slots, final String... extras) {
        final String infos = kind + "_infos";
        final String tables = kind + "_tables";
        handlers.put(info, new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                if (req.param("user_id") == null) {
                    return Reply.refuse("101", NO_DATA);
                }
                JsonObject customer = store.find("customers", req.param("user_id"));
                if (customer == null) {
                    return Reply.refuse("102", "客户不存在");
                }
                JsonObject result = record(store, kind, customer);
                JsonArray operationType = new JsonArray();
                for (JsonElement code : Store.array(customer, "operation_type")) {
                    try {
                        operationType.add(Integer.parseInt(code.getAsString()));
                    } catch (NumberFormatException e) {
                        // a code that is no number checks no box
                    }
                }
                result.add("operation_type", operationType);
                JsonArray tableInfo = new JsonArray();
                for (JsonObject row : store.findAll(tables, "user_id", req.param("user_id"))) {
                    tableInfo.add(Reply.pick(row, "table_id", "date"));
                }
                result.add("tableInfo", tableInfo);
                return Reply.ok(result);
            }
        });
        handlers.put(editInfo, new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                if (req.param("user_id") == null) {
                    return Reply.refuse("101", NO_DATA);
                }
                JsonObject customer = store.find("customers", req.param("user_id"));
                if (customer == null) {
                    return Reply.refuse("102", "客户不存在");
                }
                JsonObject saved = store.find(infos, req.param("user_id"));
                if (saved == null) {
                    saved = store.insert(infos, record(store, kind, customer));
                }
                for (Map.Entry<String, String> param : req.params().entrySet()) {
                    // the 促排 screen sends the agency it shows under doctor_name
                    String key = "doctor_name".equals(param.getKey()) ? "agency_name" : param.getKey();
                    if (saved.has(key)) {
                        saved.addProperty(key, param.getValue());
                    }
                }
                return Reply.ok("");
            }
        });
        handlers.put(table, new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                if (req.param("table_id") == null) {
                    return Reply.refuse("101", NO_DATA);
                }
                JsonObject row = store.find(tables, req.param("table_id"));
                if (row == null) {
                    return Reply.refuse("102", "表单不存在");
                }
                return Reply.ok(Reply.pick(row, fields(slots, extras)));
            }
        });
        handlers.put(addTable, new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                if (!req.has("user_id", "nurse_id")) {
                    return Reply.refuse("101", NO_DATA);
                }
                if (store.find("customers", req.param("user_id")) == null) {
                    return Reply.refuse("102", "客户不存在");
                }
                JsonObject row = new JsonObject();
                row.addProperty("user_id", req.param("user_id"));
                row.addProperty("nurse_id", req.param("nurse_id"));
                row.addProperty("date", LocalDate.now().toString());
                for (String field : fields(slots, extras)) {
                    row.addProperty(field, req.param(field, ""));
                }
                store.insert(tables, row);
                return Reply.ok(Reply.pick(row, "table_id", "date"));
            }
        });
        handlers.put(editTable, new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                if (req.param("table_id") == null) {
                    return Reply.refuse("101", NO_DATA);
                }
                JsonObject row = store.find(tables, req.param("table_id"));
                if (row == null) {
                    return Reply.refuse("102", "表单不存在");
                }
                for (String field : fields(slots, extras)) {
                    if (req.param(field) != null) {
                        row.addProperty(field, req.param(field));
                    }
                }
                return Reply.ok("");
            }
        });
        handlers.put(delTable, new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                if (req.param("table_id") == null) {
                    return Reply.refuse("101", NO_DATA);
                }
                if (!store.remove(tables, req.param("table_id"))) {
                    return Reply.refuse("102", "表单不存在");
                }
                return Reply.ok("");
            }
        });
    }

    /** A copy of the customer's saved record of the kind, or one made from the customer row. */
    private static JsonObject record(Store store, String kind, JsonObject customer) {
        JsonObject saved = store.find(kind + "_infos", Store.str(customer, "user_id"));
        if (saved != null) {
            return saved.deepCopy();
        }
        JsonObject record;
        if ("dtpa".equals(kind)) {
            record = Reply.pick(customer, "user_id", "weight", "height", "birthday", "agency_name");
            record.addProperty("circle", Store.str(customer, "menstruation_cycle"));
            record.addProperty("last_bled", Store.str(customer, "menstruation_time"));
            record.addProperty("menstruation_time", Store.str(customer, "chixu_time"));
            record.addProperty("promotion_plan", "");
            record.addProperty("zidai_type", "");
        } else {
            record = Reply.pick(customer, "user_id", "agency_name", "weight", "height", "birthday",
                    "menstruation_cycle", "dysmenorrhea", "menstruation_time", "birth", "medical_history");
            record.addProperty("kedai_type", "");
        }
        record.addProperty("kejuan_type", "");
        return record;
    }

    private static String[] fields(int slots, String... extras) {
        String[] fields = new String[slots + extras.length];
        for (int i = 0; i < slots; i++) {
            fields[i] = "A" + (i + 1);
        }
        System.arraycopy(extras, 0, fields, slots, extras.length);
        return fields;
    }

    // ---- PGD ----

    static final String[] SAMPLE_FIELDS = {"A1", "A2", "A3", "A4", "A5", "A6", "A7", "result", "sample_num", "remarks"};

    private void registerPgd(Map<String, Handler> handlers) {
        handlers.put("UsersPgd/PgdList", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                JsonArray result = new JsonArray();
                for (JsonObject pgd : store.table("pgds")) {
                    result.add(Reply.pick(pgd, "pgd_id", "user_man_name", "user_woman_name", "is_default", "group_id",
                            "time"));
                }
                return Reply.ok(result);
            }
        });
        handlers.put("UsersPgd/pgdInfo", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                if (!req.has("pgd_id", "is_true")) {
                    return Reply.refuse("101", NO_DATA);
                }
                JsonObject pgd = store.find("pgds", req.param("pgd_id"));
                if (pgd == null) {
                    return Reply.refuse("102", "PGD不存在");
                }
                JsonArray rows = Store.array(pgd, "pgd_info_" + req.param("is_true"));
                JsonObject result = Reply.pick(pgd, "user_man_name", "user_woman_name", "sample_date");
                result.addProperty("group_name",
                        Store.str(store.find("groups", Store.str(pgd, "group_id")), "group_name"));
                result.addProperty("pgd_result", pgdResult(rows));
                result.add("pgd_info", rows);
                return Reply.ok(result);
            }
        });
        handlers.put("UsersPgd/addPgdInfo", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                if (!req.has("user_woman_name", "user_man_name", "result", "group_id")) {
                    return Reply.refuse("101", NO_DATA);
                }
                JsonArray rows = sampleRows(req.param("result"));
                if (rows == null) {
                    return Reply.refuse("102", "样本格式错误");
                }
                JsonObject pgd = new JsonObject();
                pgd.addProperty("user_woman_name", req.param("user_woman_name"));
                pgd.addProperty("user_man_name", req.param("user_man_name"));
                pgd.addProperty("sample_date", req.param("sample_date", ""));
                pgd.addProperty("group_id", req.param("group_id"));
                pgd.addProperty("is_default", "0");
                pgd.addProperty("time", LocalDate.now().toString());
                pgd.add("pgd_info_0", rows);
                pgd.add("pgd_info_1", rows.deepCopy());
                store.insert("pgds", pgd);
                return Reply.ok(Reply.pick(pgd, "pgd_id"));
            }
        });
        handlers.put("UsersPgd/editPgdInfo", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                if (!req.has("pgd_id", "user_woman_name", "user_man_name", "result", "is_true")) {
                    return Reply.refuse("101", NO_DATA);
                }
                JsonObject pgd = store.find("pgds", req.param("pgd_id"));
                JsonArray rows = sampleRows(req.param("result"));
                if (pgd == null || rows == null) {
                    return Reply.refuse("102", "PGD不存在或样本格式错误");
                }
                pgd.addProperty("user_woman_name", req.param("user_woman_name"));
                pgd.addProperty("user_man_name", req.param("user_man_name"));
                pgd.addProperty("sample_date", req.param("sample_date", ""));
                pgd.add("pgd_info_" + req.param("is_true"), rows);
                return Reply.ok("");
            }
        });
        handlers.put("UsersPgd/editDefault", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                if (req.param("ptf_id") == null) {
                    return Reply.refuse("101", NO_DATA);
                }
                JsonObject pgd = store.find("pgds", req.param("ptf_id"));
                if (pgd == null) {
                    return Reply.refuse("102", "PGD不存在");
                }
                pgd.addProperty("is_default", "1");
                return Reply.ok("");
            }
        });
        handlers.put("UsersPgd/addPgd", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                if (req.param("pgd_id") == null) {
                    return Reply.refuse("101", NO_DATA);
                }
                JsonObject pgd = store.find("pgds", req.param("pgd_id"));
                if (pgd == null) {
                    return Reply.refuse("102", "PGD不存在");
                }
                JsonObject result = new JsonObject();
                result.addProperty("ptf_id", req.param("pgd_id"));
                for (String isTrue : new String[]{"1", "0"}) {
                    JsonObject sample = new JsonObject();
                    sample.addProperty("ptf_id", req.param("pgd_id"));
                    sample.addProperty("is_true", isTrue);
                    for (String field : SAMPLE_FIELDS) {
                        sample.addProperty(field, req.param(field, ""));
                    }
                    store.insert("pgd_samples", sample);
                    result.addProperty("1".equals(isTrue) ? "pgd_true_id" : "pgd_false_id",
                            Store.str(sample, "sample_id"));
                }
                result.addProperty("is_default", Store.str(pgd, "is_default"));
                return Reply.ok(result);
            }
        });
        handlers.put("UsersPgd/pgdTableInfo", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                String id = req.param("pgd_true_id", req.param("pgd_false_id"));
                if (id == null) {
                    return Reply.refuse("101", NO_DATA);
                }
                JsonObject sample = store.find("pgd_samples", id);
                if (sample == null || !Store.str(sample, "is_true").equals(req.has("pgd_true_id") ? "1" : "0")) {
                    return Reply.refuse("102", "样本表不存在");
                }
                JsonObject result = Reply.pick(sample, "result", "sample_num", "remarks");
                for (int i = 1; i <= 7; i++) {
                    result.addProperty("A" + i, "true".equalsIgnoreCase(Store.str(sample, "A" + i)));
                }
                return Reply.ok(result);
            }
        });
        handlers.put("UsersPgd/editPgd", new Handler() {
            @Override
            public JsonObject handle(Request req, Store store) {
                String id = req.param("pgd_true_id", req.param("pgd_false_id"));
                if (id == null || req.param("is_true") == null) {
                    return Reply.refuse("101", NO_DATA);
                }
                JsonObject sample = store.find("pgd_samples", id);
                if (sample == null || !Store.str(sample, "is_true").equals(req.param("is_true"))) {
                    return Reply.refuse("102", "样本表不存在");
                }
                for (String field : SAMPLE_FIELDS) {
                    if (req.param(field) != null) {
                        sample.addProperty(field, req.param(field));
                    }
                }
                return Reply.ok("");
            }
        });
    }

    /** The rows [{sample_name, sample_result, remarks}] sent as JSON text, or null when unreadable. */
    private static JsonArray sampleRows(String text) {
        try {
            JsonArray rows = new JsonArray();
            for (JsonElement element : JsonParser.parseString(text).getAsJsonArray()) {
                JsonObject row = element.getAsJsonObject();
                JsonObject sample = Reply.pick(row, "sample_name", "sample_result", "remarks");
                if (Store.str(sample, "sample_result").isEmpty()) {
                    sample.addProperty("sample_result", "0");
                }
                rows.add(sample);
            }
            return rows;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A version's result: its sample count and how many are + and -. */
    private static String pgdResult(JsonArray rows) {
        int plus = 0, minus = 0;
        for (JsonElement row : rows) {
            String result = Store.str(row.getAsJsonObject(), "sample_result");
            if ("1".equals(result)) {
                plus++;
            } else if ("2".equals(result)) {
                minus++;
            }
        }
        return rows.size() + "个样本，+" + plus + "，-" + minus;
    }
}
