/*
 * Drives the statistics, pairing, docking, emissions, lining and PGD screens with Robolectric
 * against the backend that ServerTest provides, and checks both what the screens show and what
 * lands in its Store tables. Each test signs in, starts screens with start(), acts through the
 * private helpers (click, type, tick, cell, search, pressOk), and waits on toasts or list counts
 * because replies arrive asynchronously. A list screen's item click is followed by waitForStart,
 * whose intent opens the next screen, so screens are chained in the order a user would open them.
 * The last two tests make chosen endpoints reply with no body and check that every screen reports
 * "服务器错误" and keeps its progress dialog closed.
 */
package com.belleria.BCnurse.home.statistical;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.ServerTest;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.DockingTime;
import com.belleria.BCnurse.bean.PGDTebleBean;
import com.belleria.BCnurse.bean.PGDbean;
import com.belleria.BCnurse.bean.PairBean;
import com.belleria.BCnurse.bean.TableInfo;
import com.belleria.BCnurse.utils.DialogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.LocalDate;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of home/statistical, through their screens against the backend stand-in. */
public class StatisticalTest extends ServerTest {

    /**
     * Adds three operations to the store: two today by user "1" and one exactly a year ago by user
     * "2". The test expects "1人" for the day, so the two operations of one user today count as one
     * person.
     */
    @Test
    public void statCenterCountsOperations() throws Exception {
        signIn();
        // success and failure come from the seed's two finished ET surgeries
        operation("1", LocalDate.now() + " 09:00");
        operation("1", LocalDate.now() + " 15:00");
        operation("2", LocalDate.now().minusYears(1) + " 09:00");
        final StatCenterActivity a = start(StatCenterActivity.class, null);
        // Waits on the day count because the counts are filled in only after the reply arrives;
        // the other five fields are read only once it is there.
        waitFor(() -> "1人".equals(text(a, R.id.tv_num_day)));
        assertEquals("1人|1人|1人|1人|1人", text(a, R.id.tv_num_week) + "|"
                + text(a, R.id.tv_num_month) + "|" + text(a, R.id.tv_num_year) + "|" + text(a, R.id.tv_num_success)
                + "|" + text(a, R.id.tv_num_failure));
    }

    /**
     * Adds a pairing, checks the stored fields, then lists, searches, opens and edits it. The add
     * path also checks what the stored fields look like and that the unseen mark clears once the
     * pairing is opened.
     */
    @Test
    public void pairingAddListSearchViewEdit() throws Exception {
        signIn();
        PairListActivity list = start(PairListActivity.class, null);
        // The editor icon on the list opens the details screen in add mode, and waitForStart hands
        // its intent over.
        click(list, R.id.iv_editor);
        final PairDetailsActivity add = start(PairDetailsActivity.class, waitForStart(list));
        // Clicking the group field opens a popup list; position 0 is the group stored as
        // agency_name, "安康一组".
        click(add, R.id.et_name);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView groups = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.select_pop_listview);
        groups.performItemClick(null, 0, 0);
        // The time field opens a date picker and then a time picker. Months are zero-based, so
        // (2017, 2, 8) and 9:05 become the stored "2017-03-08 09:05".
        click(add, R.id.et_spouse_name);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2017, 2, 8);
        pressOk();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 5);
        pressOk();
        type(add, R.id.et_man_name, "刘强");
        type(add, R.id.et_women_name, "陈晓梅");
        type(add, R.id.et_daima_name, "王丽");
        // Column index is the stored value: row 0 column 1 gives matter "1", row 1 column 3 gives
        // type ["3"], row 2 column 3 gives days "3", and row 3 column 1 gives test ["1"]. Rows 1
        // and 3 are stored as JSON arrays.
        tick(add, 0, 1);
        tick(add, 1, 3);
        tick(add, 2, 3);
        tick(add, 3, 1);
        click(add, R.id.bt_up);
        waitForToast("添加成功1");
        // The store starts with no matches, so index 0 is the one just added; the assertion also
        // checks the order of the date parts.
        JsonObject match = store().table("matches").get(0);
        assertEquals("安康一组|2017-03-08 09:05|1|[\"3\"]|3|[\"1\"]", Store.str(match, "agency_name") + "|"
                + Store.str(match, "operation_time") + "|" + Store.str(match, "matter") + "|"
                + Store.str(match, "type") + "|" + Store.str(match, "days") + "|" + Store.str(match, "test"));

        // The list is started again after loadHome so it fetches the new pairing rather than the
        // list from before the add.
        loadHome();
        list = start(PairListActivity.class, null);
        final ListView rows = (ListView) list.findViewById(R.id.list_customer);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        // The stored type ["3"] shows as "ET" and the surrogate name comes from et_daima_name.
        assertEquals("类型：ET 代妈(王丽)", text(row, R.id.tv_type) + " " + text(row, R.id.tv_dai));
        // The red mark is visible because user "1" has not yet opened this pairing; opening it
        // below is what makes isSeen true.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_red_new).getVisibility());
        // "张三" matches nothing, so the list empties. Clicking the button again, now reading "取消",
        // cancels the search and restores the rows before the second search.
        search(list, "张三", 0);
        click(list, R.id.tv_hunt);
        search(list, "王丽", 1);

        rows.performItemClick(null, 0, 0);
        final PairDetailsActivity view = start(PairDetailsActivity.class, waitForStart(list));
        waitFor(() -> "陈晓梅".equals(text(view, R.id.et_women_name)));
        // Opening the details for the match_id marks it seen for user "1" in the store.
        assertTrue(store().isSeen("1", "match", Store.str(match, "match_id")));
        click(view, R.id.iv_editor);
        type(view, R.id.et_note, "改期");
        click(view, R.id.tv_save);
        waitForToast("编辑成功!");
        assertEquals("改期", Store.str(match, "remarks"));
    }

    /**
     * Searches the docking customers, opens one customer's two docking records and confirms the
     * first. The confirm is expected to set is_sure to "1" on dock "1" in the store.
     */
    @Test
    public void dockingListRecordsConfirm() throws Exception {
        signIn();
        DockingActivity docking = start(DockingActivity.class, null);
        ListView customers = (ListView) docking.findViewById(R.id.list_customer);
        search(docking, "陈", 1);
        customers.performItemClick(null, 0, 0);
        final DockingClassActivity records = start(DockingClassActivity.class, waitForStart(docking));
        final ListView list = (ListView) records.findViewById(R.id.list_docking);
        // The chosen customer has two docking records; the first is shown unconfirmed with "待确认".
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2017-03-02 09:00 待确认", text(row, R.id.tv_time) + " " + text(row, R.id.tv_sure));
        list.performItemClick(null, 0, 0);
        final DockingMessageActivity message = start(DockingMessageActivity.class, waitForStart(records));
        waitFor(() -> "陈晓梅".equals(text(message, R.id.et_name)));
        // The pick-up box comes checked from the loaded record, so it was filled from the reply
        // and not left at its default.
        assertTrue(((CheckBox) message.findViewById(R.id.cb_pick_up)).isChecked());
        click(message, R.id.bt_up);
        waitForToast("确认成功！");
        assertEquals("1", Store.str(store().find("docks", "1"), "is_sure"));
    }

    /**
     * Uses ActivityController instead of start() so the record and list screens can be paused and
     * resumed later, which is how they reload.
     */
    @Test
    public void emissionsRecordAndTables() throws Exception {
        signIn();
        ActivityController<EmissionsActivity> customers = Robolectric.buildActivity(EmissionsActivity.class).setup();
        final ListView list = (ListView) customers.get().findViewById(R.id.list_customer);
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        ActivityController<EmissionsTableActivity> record = Robolectric.buildActivity(EmissionsTableActivity.class,
                waitForStart(customers.get())).setup();
        final EmissionsTableActivity table = record.get();
        // Waits on two fields so the test goes on only once the whole record has been filled from
        // the reply.
        waitFor(() -> "安康中介".equals(text(table, R.id.et_agency_name)) && "28".equals(text(table, R.id.et_period)));
        click(table, R.id.iv_editor);
        // Ticking cb_dai is saved as zidai_type "1", while the agency name is sent back unchanged.
        click(table, R.id.cb_dai);
        type(table, R.id.et_plan, "长方案");
        click(table, R.id.tv_save);
        waitForToast("修改成功");
        JsonObject info = store().find("dtpa_infos", "1");
        assertEquals("长方案|1|安康中介", Store.str(info, "promotion_plan") + "|" + Store.str(info, "zidai_type")
                + "|" + Store.str(info, "agency_name"));

        click(table, R.id.ll_add);
        EmissionsTableEditorActivity add = start(EmissionsTableEditorActivity.class, waitForStart(table));
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_save).getVisibility());
        // The first list's position 0 is stored as A1 and the second list's position 5 as A16;
        // position 1 of the first list below maps to A2.
        cell(add, R.id.list_table_one, 0, "25");
        cell(add, R.id.list_table_two, 5, "0.4");
        type(add, R.id.et_note, "第一次B超");
        click(add, R.id.tv_save);
        waitForToast("添加成功");
        // saved is the store's own row object, so the edit further down shows through the same
        // reference without fetching it again.
        JsonObject saved = store().table("dtpa_tables").get(0);
        assertEquals("25|0.4|第一次B超", Store.str(saved, "A1") + "|" + Store.str(saved, "A16") + "|"
                + Store.str(saved, "matter"));

        // Pausing and resuming the record screen makes it reload its table list, which now has the
        // row just added.
        record.pause().resume();
        final ListView tables = (ListView) table.findViewById(R.id.list_emissions);
        waitFor(() -> tables.getAdapter().getCount() == 1);
        tables.performItemClick(null, 0, 0);
        final EmissionsTableEditorActivity edit = start(EmissionsTableEditorActivity.class, waitForStart(table));
        waitFor(() -> "第一次B超".equals(text(edit, R.id.et_note)));
        // A table opened from the list starts read-only, with the editor icon shown instead of the
        // save button that add mode shows.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_editor).getVisibility());
        click(edit, R.id.iv_editor);
        cell(edit, R.id.list_table_one, 1, "8个");
        click(edit, R.id.tv_save);
        waitForToast("修改成功");
        // A1 keeps "25" while A2 takes "8个", so an edit sends the whole row and not only the
        // changed cell.
        assertEquals("25|8个", Store.str(saved, "A1") + "|" + Store.str(saved, "A2"));

        // With the customers table emptied, the resumed list reloads to zero rows and shows its
        // empty view instead.
        store().table("customers").clear();
        customers.pause().resume();
        waitFor(() -> customers.get().findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
    }

    /**
     * Follows the emissions flow on the lining screens, but picks the second customer, so the
     * record and new table belong to user "2".
     */
    @Test
    public void liningRecordAndTables() throws Exception {
        signIn();
        ActivityController<LiningActivity> listing = Robolectric.buildActivity(LiningActivity.class).setup();
        final LiningActivity customers = listing.get();
        final ListView list = (ListView) customers.findViewById(R.id.list_customer);
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 0);
        ActivityController<LiningTableActivity> record = Robolectric.buildActivity(LiningTableActivity.class,
                waitForStart(customers)).setup();
        final LiningTableActivity table = record.get();
        waitFor(() -> "多囊卵巢综合征".equals(text(table, R.id.et_medical_history)));
        // The stored dysmenorrhea flag is shown as "有"; the save below keeps it as "1" next to the
        // new height.
        assertEquals("有", text(table, R.id.et_tong));
        click(table, R.id.iv_editor);
        // Edit mode enables the text fields and makes the choice field clickable, which the save
        // depends on.
        assertTrue(table.findViewById(R.id.et_height).isEnabled() && table.findViewById(R.id.et_tong).isClickable());
        type(table, R.id.et_height, "159");
        click(table, R.id.cb_dai);
        click(table, R.id.tv_save);
        waitForToast("修改成功");
        assertEquals("1|1|159", Store.str(store().find("endometrium_infos", "2"), "kedai_type") + "|"
                + Store.str(store().find("endometrium_infos", "2"), "dysmenorrhea") + "|"
                + Store.str(store().find("endometrium_infos", "2"), "height"));

        click(table, R.id.ll_add);
        LiningTableEditorActivity add = start(LiningTableEditorActivity.class, waitForStart(table));
        cell(add, R.id.list_table_one, 2, "8mm");
        type(add, R.id.et_drug, "补佳乐");
        click(add, R.id.tv_save);
        waitForToast("添加成功");
        JsonObject saved = store().table("endometrium_tables").get(0);
        // user_id "2" shows the new table took the customer picked at position 1.
        assertEquals("8mm|补佳乐|2", Store.str(saved, "A3") + "|" + Store.str(saved, "dosage_record") + "|"
                + Store.str(saved, "user_id"));

        record.pause().resume();
        final ListView tables = (ListView) table.findViewById(R.id.list_lining);
        waitFor(() -> tables.getAdapter().getCount() == 1);
        tables.performItemClick(null, 0, 0);
        final LiningTableEditorActivity edit = start(LiningTableEditorActivity.class, waitForStart(table));
        waitFor(() -> "补佳乐".equals(text(edit, R.id.et_drug)));
        click(edit, R.id.iv_editor);
        type(edit, R.id.et_disease, "内膜偏薄");
        click(edit, R.id.tv_save);
        waitForToast("修改成功");
        // A3 keeps "8mm" after the edit, so the edit resends the whole row.
        assertEquals("8mm|内膜偏薄", Store.str(saved, "A3") + "|" + Store.str(saved, "illness_record"));

        store().table("customers").clear();
        listing.pause().resume();
        waitFor(() -> customers.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
    }

    /**
     * Adds a PGD record with two sample rows through refused and lost saves, then lists, views,
     * edits and sends it.
     */
    @Test
    public void pgdAddListViewEditSend() throws Exception {
        signIn();
        PGDActivity pgd = start(PGDActivity.class, null);
        click(pgd, R.id.iv_editor);
        final PGD_TableActivity add = start(PGD_TableActivity.class, waitForStart(pgd));
        type(add, R.id.et_women_name, "陈晓梅");
        type(add, R.id.et_man_name, "刘强");
        click(add, R.id.et_time);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2017, 2, 8);
        pressOk();
        click(add, R.id.ll_add);
        // Each click on the result cycles it: one click gives sample_result "1" (shown as +), two
        // clicks give "2" (shown as −), which the stored JSON and "2个样本，+1，-1" below confirm.
        click(add, R.id.tv_jieguo);
        add.tvNote.setText("正常");
        click(add, R.id.ll_add);
        // the rows reuse the ids of the add area, so it is read through the screen's fields
        assertEquals("|2", add.tvJieguo.getText() + "|" + add.etYangbeng.getText());
        click(add, R.id.tv_jieguo);
        // The second row's result is set by two clicks, but the row is not added yet; the save
        // itself carries it as the second sample.
        click(add, R.id.tv_jieguo);
        // a save refused for want of a group keeps the typed row out of the list: it is stored once
        click(add, R.id.bt_add);
        waitForToast("男方、女方、中介组姓名不能为空！");
        click(add, R.id.et_fenzu);
        // The group list shows two groups; position 1 is group_id "2", shown later as "福瑞二组".
        final ListView groups = (ListView) add.findViewById(R.id.list_fenzu);
        waitFor(() -> groups.getVisibility() == View.VISIBLE && groups.getAdapter().getCount() == 2);
        groups.performItemClick(null, 1, 0);
        // two saves lost on the network, then one that gets through: the typed row is sent once
        int port = URI.create(server.getUrl()).getPort();
        // Stopping the server makes the next two saves fail at the connection, not by a reply.
        server.stop();
        click(add, R.id.bt_add);
        waitForToast("网络连接失败");
        // Clears the first failure toast so that waiting for the same text again sees a new one.
        ShadowToast.reset();
        click(add, R.id.bt_add);
        waitForToast("网络连接失败");
        // Restarts on the same port so the screen's server address still reaches it.
        server = BackendServer.start(port);
        click(add, R.id.bt_add);
        waitForToast("新增成功！");
        JsonObject saved = store().table("pgds").get(0);
        // pgd_info_0 holds exactly the two rows, the second with an empty note, so neither failed
        // attempt added a copy.
        assertEquals("2|2017-03-08|[{\"sample_name\":\"1\",\"sample_result\":\"1\",\"remarks\":\"正常\"},"
                        + "{\"sample_name\":\"2\",\"sample_result\":\"2\",\"remarks\":\"\"}]",
                Store.str(saved, "group_id") + "|" + Store.str(saved, "sample_date") + "|"
                        + Store.str(saved, "pgd_info_0"));

        pgd = start(PGDActivity.class, null);
        final ListView rows = (ListView) pgd.findViewById(R.id.list_customer);
        search(pgd, "陈晓梅", 1);
        rows.performItemClick(null, 0, 0);
        final PGD_TableActivity view = start(PGD_TableActivity.class, waitForStart(pgd));
        waitFor(() -> "福瑞二组".equals(text(view, R.id.et_fenzu)));
        // The result summary counts the samples and each result value from the saved JSON.
        assertEquals("2个样本，+1，-1", text(view, R.id.et_jieguo));
        click(view, R.id.iv_editor);
        type(view, R.id.et_man_name, "刘伟");
        click(view, R.id.tv_save);
        waitForToast("更改成功！");
        click(view, R.id.bt_add);
        waitForToast("发送成功！");
        // The edit changed user_man_name and the send set is_default to "1" on the same stored
        // record.
        assertEquals("刘伟|1", Store.str(saved, "user_man_name") + "|" + Store.str(saved, "is_default"));
    }

    /**
     * Adds a sample table for a PGD record with type 0, then views it with type 1 and a bean
     * naming both sample rows. The spinner switches between the two rows, each fetched afresh.
     */
    @Test
    public void pgdSampleTableEditor() throws Exception {
        signIn();
        JsonObject pgd = new JsonObject();
        pgd.addProperty("user_woman_name", "陈晓梅");
        pgd.addProperty("is_default", "0");
        // The inserted record gets a pgd_id from the store, which the intent and bean below read
        // back.
        store().insert("pgds", pgd);
        Intent intent = new Intent().putExtra("type", 0).putExtra("id", Store.str(pgd, "pgd_id"));
        PGD_TableEidiorActivity add = start(PGD_TableEidiorActivity.class, intent);
        ListView marks = (ListView) add.findViewById(R.id.list_pgd_table);
        // Clicking a row's content marks it "√"; a fresh getView shows the mark, so the adapter
        // keeps it.
        marks.getAdapter().getView(0, null, marks).findViewById(R.id.tv_content).performClick();
        assertEquals("√", text(marks.getAdapter().getView(0, null, marks), R.id.tv_content));
        type(add, R.id.et_yanben, "3");
        click(add, R.id.tv_save);
        waitForToast("添加成功！");
        // One save with sample count "3" is expected to store two sample rows, which the bean
        // below uses as the true and false ids.
        assertEquals(2, store().table("pgd_samples").size());

        PGDTebleBean bean = new PGDTebleBean();
        bean.setPtf_id(Store.str(pgd, "pgd_id"));
        bean.setPgd_true_id(Store.str(store().table("pgd_samples").get(0), "sample_id"));
        bean.setPgd_false_id(Store.str(store().table("pgd_samples").get(1), "sample_id"));
        bean.setIs_default("0");
        final PGD_TableEidiorActivity view = start(PGD_TableEidiorActivity.class,
                new Intent().putExtra("type", 1).putExtra("bean", bean));
        final Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
        waitFor(() -> "3".equals(text(view, R.id.et_yanben)));
        // Changing sample_num in the store before switching the spinner proves the second row is
        // fetched on selection and not cached.
        store().table("pgd_samples").get(1).addProperty("sample_num", "4");
        spinner.setSelection(1);
        waitFor(() -> "4".equals(text(view, R.id.et_yanben)));
        final ListView rows = (ListView) view.findViewById(R.id.list_pgd_table);
        assertEquals("√", text(rows.getAdapter().getView(0, null, rows), R.id.tv_content));
        click(view, R.id.iv_editor);
        type(view, R.id.et_jieguo, "外版正常");
        click(view, R.id.tv_save);
        waitForToast("更改成功！");
        // The ticked first row is stored as A1 "true" on the row the spinner selected.
        assertEquals("外版正常|true", Store.str(store().table("pgd_samples").get(1), "result") + "|"
                + Store.str(store().table("pgd_samples").get(1), "A1"));
        click(view, R.id.bt_ok);
        waitForToast("发送成功！");
        // bt_ok sends the record, which sets is_default on the parent PGD record to "1".
        assertEquals("1", Store.str(pgd, "is_default"));
    }

    /**
     * Starts record and table screens with records the store holds, then makes their saves and
     * deletes, and later every call, reply with no body.
     */
    @Test
    public void recordsAndTablesTakeAFailedReply() throws Exception {
        signIn();
        CustomerBean customer = new CustomerBean();
        customer.setUser_id("1");
        // The same customer goes under both extra keys, so one intent serves both record screens.
        Intent customerIntent = new Intent().putExtra("customerBean", customer).putExtra("customer", customer);
        JsonObject row = new JsonObject();
        row.addProperty("user_id", "1");
        row.addProperty("matter", "B超");
        row.addProperty("dosage_record", "补佳乐");
        // deepCopy gives each table its own object, so what insert adds to one row is not on the
        // other; each TableInfo carries only that row's table_id.
        Intent tableIntent = new Intent().putExtra("emissionTable", tableInfo(store().insert("dtpa_tables", row)))
                .putExtra("tableInfo", tableInfo(store().insert("endometrium_tables", row.deepCopy())));
        // loaded records and tables whose saves and deletes fail
        server.fail("UsersDtpa/editDtpaInfo", "UsersDtpa/deldtpaTable", "UsersDtpa/editDtpaTable",
                "UsersEndometrium/editEndometriumInfo", "UsersEndometrium/delEndometriumTable",
                "UsersEndometrium/editEndometriumTable");
        failedSaveAndDelete(start(EmissionsTableActivity.class, customerIntent), R.id.list_emissions);
        failedSaveAndDelete(start(LiningTableActivity.class, customerIntent), R.id.list_lining);
        final Activity emissionsTable = start(EmissionsTableEditorActivity.class, tableIntent);
        waitFor(() -> "B超".equals(text(emissionsTable, R.id.et_note)));
        click(emissionsTable, R.id.iv_editor);
        click(emissionsTable, R.id.tv_save);
        // Each failed save ends with one "服务器错误" toast and no dialog left open.
        serverError(1);
        final Activity liningTable = start(LiningTableEditorActivity.class, tableIntent);
        waitFor(() -> "补佳乐".equals(text(liningTable, R.id.et_drug)));
        click(liningTable, R.id.iv_editor);
        click(liningTable, R.id.tv_save);
        serverError(1);

        // "*" makes every endpoint reply with no body, so each list and load below fails once.
        server.fail("*");
        start(StatCenterActivity.class, null);
        serverError(1);
        start(EmissionsActivity.class, null);
        serverError(1);
        start(LiningActivity.class, null);
        serverError(1);
        // nothing loaded: the edit icon only says so, as a save would crash or blank the record
        noEditing(start(EmissionsTableActivity.class, customerIntent), 1);
        noEditing(start(LiningTableActivity.class, customerIntent), 1);
        // The emissions table editor makes two loads here, so it shows two error toasts before its
        // edit icon is tried.
        noEditing(start(EmissionsTableEditorActivity.class, tableIntent), 2);
        noEditing(start(LiningTableEditorActivity.class, tableIntent), 1);
        // With customerIntent and no table the editor adds rather than loads, so only the save
        // reaches the server and fails.
        click(start(EmissionsTableEditorActivity.class, customerIntent), R.id.tv_save);
        serverError(1);
        click(start(LiningTableEditorActivity.class, customerIntent), R.id.tv_save);
        serverError(1);
    }

    /**
     * Does for the pairing, docking and PGD screens what the previous test does for records and
     * tables: first failed confirms, saves and sends on loaded screens, then every call failing.
     */
    @Test
    public void pairingDockingPgdTakeAFailedReply() throws Exception {
        signIn();
        JsonObject pgd = new JsonObject();
        pgd.addProperty("user_woman_name", "陈晓梅");
        pgd.addProperty("user_man_name", "刘强");
        pgd.add("pgd_info_0", JsonParser.parseString("[{\"sample_name\":\"1\",\"sample_result\":\"1\",\"remarks\":\"\"}]"));
        store().insert("pgds", pgd);
        PGDbean record = new PGDbean();
        record.setPgd_id(Store.str(pgd, "pgd_id"));
        Intent recordIntent = new Intent().putExtra("type", 1).putExtra("bean", record);
        // The docking bean is built with Gson from just a dock_id, the only field the message
        // screen needs to load.
        Intent dockIntent = new Intent().putExtra("type", 1)
                .putExtra("bean", new Gson().fromJson("{\"dock_id\":\"1\"}", DockingTime.class));
        // loaded screens whose confirm, save and send fail
        server.fail("UsersDock/sureDock", "UsersPgd/editPgdInfo", "UsersPgd/editDefault");
        final DockingMessageActivity message = start(DockingMessageActivity.class, dockIntent);
        waitFor(() -> "陈晓梅".equals(text(message, R.id.et_name)));
        click(message, R.id.bt_up);
        serverError(1);
        final PGD_TableActivity view = start(PGD_TableActivity.class, recordIntent);
        waitFor(() -> "刘强".equals(text(view, R.id.et_man_name)));
        click(view, R.id.iv_editor);
        click(view, R.id.tv_save);
        serverError(1);
        click(view, R.id.bt_add);
        serverError(1);
        // a reload refused (the record is gone) takes the rows off the screen too
        final ListView rows = (ListView) view.findViewById(R.id.list_emissions);
        // Before the failed reload the loaded record shows its single sample row.
        assertEquals(1, rows.getChildCount());
        store().table("pgds").clear();
        ((Spinner) view.findViewById(R.id.spinner)).setSelection(1);
        waitFor(() -> rows.getChildCount() == 0);

        server.fail("*");
        start(PairListActivity.class, null);
        serverError(1);
        PairDetailsActivity pair = start(PairDetailsActivity.class, new Intent().putExtra("type", 1)
                .putExtra("bean", new Gson().fromJson("{\"match_id\":\"1\"}", PairBean.class)));
        serverError(1);
        // Clicking the group field fetches the groups, which also fails once "*" is set.
        click(pair, R.id.et_name);
        serverError(1);
        PairDetailsActivity add = start(PairDetailsActivity.class, new Intent().putExtra("type", 0));
        type(add, R.id.et_name, "安康一组");
        // Typing the time directly skips the pickers, so the add reaches the server with every
        // required field set.
        type(add, R.id.et_spouse_name, "2017-03-08 09:05");
        type(add, R.id.et_man_name, "刘强");
        type(add, R.id.et_women_name, "陈晓梅");
        tick(add, 0, 1);
        tick(add, 1, 3);
        tick(add, 2, 3);
        tick(add, 3, 1);
        click(add, R.id.bt_up);
        serverError(1);
        start(DockingActivity.class, null);
        serverError(1);
        CustomerBean customer = new CustomerBean();
        customer.setUser_id("1");
        start(DockingClassActivity.class, new Intent().putExtra("type", 1).putExtra("bean", customer));
        serverError(1);
        start(DockingMessageActivity.class, dockIntent);
        serverError(1);
        start(PGDActivity.class, null);
        serverError(1);
        start(PGD_TableActivity.class, recordIntent);
        serverError(1);
        PGD_TableActivity pgdAdd = start(PGD_TableActivity.class, new Intent().putExtra("type", 0));
        click(pgdAdd, R.id.et_fenzu);
        serverError(1);
        type(pgdAdd, R.id.et_women_name, "陈晓梅");
        type(pgdAdd, R.id.et_man_name, "刘强");
        // Setting group_id directly skips the group fetch, which has already failed, so the save
        // reaches the server.
        pgdAdd.group_id = "1";
        click(pgdAdd, R.id.bt_add);
        serverError(1);
        PGDTebleBean sample = new PGDTebleBean();
        sample.setPtf_id("1");
        sample.setPgd_true_id("1");
        sample.setIs_default("0");
        PGD_TableEidiorActivity samples = start(PGD_TableEidiorActivity.class,
                new Intent().putExtra("type", 1).putExtra("bean", sample));
        serverError(1);
        click(samples, R.id.iv_editor);
        click(samples, R.id.tv_save);
        serverError(1);
        click(samples, R.id.bt_ok);
        serverError(1);
        // In add mode with a parent id the sample editor loads nothing, so only the save fails.
        click(start(PGD_TableEidiorActivity.class, new Intent().putExtra("type", 0).putExtra("id", "1")), R.id.tv_save);
        serverError(1);
    }

    /**
     * Adds straight to the table without insert(), so no id is assigned.
     */
    private void operation(String userId, String time) {
        JsonObject op = new JsonObject();
        op.addProperty("user_id", userId);
        op.addProperty("operation_time", time);
        store().table("operations").add(op);
    }

    /** Waits for count replies with no body: each says 服务器错误 and leaves no progress dialog. */
    private static void serverError(final int count) throws Exception {
        // Waits for exactly count toasts; a different count keeps the wait going.
        waitFor(() -> ShadowToast.shownToastCount() == count);
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
        // A failed reply must also dismiss the shared progress dialog, or it would stay on top of
        // the screen.
        assertFalse(DialogUtil.getInstance(null).isShowing());
        ShadowToast.reset();
    }

    /** A screen whose loads (count) got no body: its edit icon offers no save. */
    private static void noEditing(Activity activity, int count) throws Exception {
        // The loads must fail first; only then does the edit icon refuse.
        serverError(count);
        click(activity, R.id.iv_editor);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        // The save button stays hidden, so a record that never loaded cannot be sent back blank.
        assertTrue(activity.findViewById(R.id.tv_save).getVisibility() != View.VISIBLE);
        ShadowToast.reset();
    }

    /** On a loaded record screen, a save and a table's delete whose replies have no body. */
    private static void failedSaveAndDelete(Activity record, int listId) throws Exception {
        // The record screen must first show its one table row, because the delete acts on row 0.
        final ListView tables = (ListView) record.findViewById(listId);
        waitFor(() -> tables.getAdapter().getCount() == 1);
        click(record, R.id.iv_editor);
        click(record, R.id.tv_save);
        serverError(1);
        // The delete icon is on a fresh getView row, so its listener targets that row's table.
        click(tables.getAdapter().getView(0, null, tables).findViewById(R.id.iv_delete));
        serverError(1);
    }

    /**
     * Builds the bean from JSON so only table_id is set, the one field the table screens read to
     * load a row.
     */
    private static TableInfo tableInfo(JsonObject row) {
        return new Gson().fromJson("{\"table_id\":\"" + Store.str(row, "table_id") + "\"}", TableInfo.class);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume, so any load it starts on
        // resume has already been sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Sets the text directly, without key events, so only code that reads the field's text sees
     * it.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void pressOk() {
        // Presses the latest dialog's positive button, which sends the picked value back to the
        // screen.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Types into the value of one row of a table list (each getView row writes back its slot). */
    private static void cell(Activity activity, int listId, int position, String value) {
        // getView with a null convertView builds a new row; per the doc comment, setting its text
        // writes the value back into the adapter's data.
        ListView list = (ListView) activity.findViewById(listId);
        ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_content)).setText(value);
    }

    /** Ticks the check box at column col of choice row row on the pairing screen. */
    private static void tick(Activity activity, int row, int col) {
        ListView list = (ListView) activity.findViewById(R.id.list_cb);
        // Each choice row holds its own RecyclerView of check boxes.
        RecyclerView grid = (RecyclerView) list.getAdapter().getView(row, null, list).findViewById(R.id.rv_cb);
        // Binds a fresh view holder to column col so its check box carries that column's listener,
        // without laying out the grid.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, col);
        ((CheckBox) holder.itemView).performClick();
    }

    /** Searches a list screen for keyword and checks how many rows are left. */
    private static void search(Activity activity, String keyword, final int count) throws Exception {
        final ListView list = (ListView) activity.findViewById(R.id.list_customer);
        // Waits until the list has rows, so the search filters loaded data and not an empty list.
        waitFor(() -> list.getAdapter().getCount() > 0);
        type(activity, R.id.et_hunt, keyword);
        click(activity, R.id.tv_hunt);
        assertEquals(count, list.getAdapter().getCount());
        // After a search the button reads "取消", so the next click on it cancels instead of
        // searching.
        assertEquals("取消", text(activity, R.id.tv_hunt));
    }
}
