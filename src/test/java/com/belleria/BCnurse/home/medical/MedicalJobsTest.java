/*
 * Drives the medical screens end to end against the server the tests run and its store. The
 * screens covered are the customer and record lists, the add screens for checklist, emission and
 * lining exams, the viewers that review pictures and edit records, and the frozen-embryo letter
 * screens. Each test starts screens directly with an intent whose extras come from store rows
 * mapped by Gson or from frozen. Records are seeded with addRecord, checklist and seedLetter, and
 * results are read back from the store after each save. Failures are forced with server.fail or
 * server.stop and checked through tellsServerError.
 */
package com.belleria.BCnurse.home.medical;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.ServerTest;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.FrozenBean;
import com.belleria.BCnurse.bean.MedicalTypeBean;
import com.belleria.BCnurse.utils.DialogUtil;
import com.belleria.BCnurse.utils.Examination;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of home/medical, through its screens, against the backend stand-in. */
public class MedicalJobsTest extends ServerTest {

    /**
     * Runs before every test, so each screen starts signed in and no toast from a previous test is
     * counted.
     */
    @Before
    public void setUp() {
        signIn();
        ShadowToast.reset();
    }

    @Test
    public void customerListMarksUnseenAndSearches() throws Exception {
        // The markers below depend on the home data loaded here.
        loadHome();
        final MedicalActivity a = start(MedicalActivity.class, intent(MedicalActivity.class));
        waitFor(() -> a.listCustomer.getAdapter().getCount() == 2);
        // This list hides an absent marker with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(a.listCustomer, 0).findViewById(R.id.iv_red_new).getVisibility());
        click(a.rbW1);
        assertEquals(3, a.listCustomer.getAdapter().getCount());
        // On the all tab, the third row carries the marker.
        assertEquals(View.VISIBLE, row(a.listCustomer, 2).findViewById(R.id.iv_red_new).getVisibility());
        a.etHunt.setText("赵");
        click(a.tvHunt);
        assertEquals(1, a.listCustomer.getAdapter().getCount());
        assertEquals("取消", a.tvHunt.getText().toString());
        // clickRow idles the main looper, so the started activity can be read at once.
        clickRow(a.listCustomer, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MedicalClassActivity.class.getName(), next.getComponent().getClassName());
        // The only match for the keyword is customer 2.
        assertEquals("2", ((CustomerBean) next.getSerializableExtra("bean")).getUser_id());
    }

    @Test
    public void recordListRoutesByTypeAndOffersAddMenu() throws Exception {
        loadHome();
        // The customer bean is read from the store row of customer 3.
        final MedicalClassActivity a = start(MedicalClassActivity.class,
                intent(MedicalClassActivity.class, "bean", customer("3")));
        waitFor(() -> a.lvTable.getAdapter().getCount() == 2);
        // Row 1 is record 1, the man's record, and it is still new.
        View first = row(a.lvTable, 1);
        assertEquals("男方", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_red_new).getVisibility());
        // once the record is opened it is no longer new, and a reused row drops the marker
        MyApplication.homeBean.getItem_array().get(0).getItem_id().remove("1");
        assertEquals(View.INVISIBLE, a.lvTable.getAdapter().getView(1, first, a.lvTable)
                .findViewById(R.id.iv_red_new).getVisibility());

        // The screen started depends on the record's type: row 0 goes to OtherActivity and row 1
        // to YunMuActivity.
        clickRow(a.lvTable, 0);
        assertEquals(OtherActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        clickRow(a.lvTable, 1);
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(YunMuActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("1", ((MedicalTypeBean) viewer.getSerializableExtra("bean")).getItem_id());
        // The id extra is the customer's id, separate from the record id inside the bean.
        assertEquals("3", viewer.getStringExtra("id"));

        click(a.ivEditor);
        assertTrue(a.popupWindow.isShowing());
        // The popup's add-lining entry starts the lining add screen for the same customer.
        a.popupView.findViewById(R.id.tv_add_neimo).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(MedicalLiningAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("3", ((CustomerBean) add.getSerializableExtra("bean")).getUser_id());
    }

    @Test
    public void checklistRecordsAreAddedWithSelectAll() throws Exception {
        // The list index equals the medical_type sent (0, 1, 2). sizes holds the number of objects
        // each screen sends, for example 17 for type 0.
        List<Class<? extends Activity>> screens = Arrays.asList(GongLuanAddActivity.class, GongJingAddActivity.class, YunMuAddActivity.class);
        int[] sizes = {17, 18, 10};
        for (int type = 0; type < 3; type++) {
            Activity a = start(screens.get(type), intent(screens.get(type), "bean", customer("2")));
            // tv_save acts as select-all here, so every item is sent as true.
            click(a.findViewById(R.id.tv_save));
            ((EditText) a.findViewById(R.id.et_beizhu)).setText("第" + type + "次");
            click(a.findViewById(R.id.ll_upload));
            waitFor(a::isFinishing);
            JsonObject row = last("medical_items");
            assertEquals(String.valueOf(type), Store.str(row, "medical_type"));
            assertEquals("第" + type + "次", Store.str(row, "note"));
            JsonArray items = row.getAsJsonArray("medical_items");
            assertEquals(sizes[type], items.size());
            // The first and last objects hold the first and last codes, for example A11 and A171
            // for type 0, both true after select-all.
            assertEquals("true", Store.str(items.get(0).getAsJsonObject(), type == 2 ? "C11" : type == 1 ? "B11" : "A11"));
            assertEquals("true", Store.str(items.get(sizes[type] - 1).getAsJsonObject(), type == 2 ? "C101" : type == 1 ? "B181" : "A171"));
        }
        // Each save replaces the latest toast, so only the last screen's toast is checked.
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emissionsAndLiningChecksAreAdded() throws Exception {
        // Index 0 is emissions (type 3, codes D); index 1 is lining (type 4, codes E).
        List<Class<? extends Activity>> screens = Arrays.asList(MedicalEmissionsAddActivity.class, MedicalLiningAddActivity.class);
        for (int i = 0; i < 2; i++) {
            Activity a = start(screens.get(i), intent(screens.get(i), "bean", customer("1")));
            // The two layouts use different ids for the name field: tv_name on emissions and
            // et_name on lining.
            assertEquals("陈晓梅", ((TextView) a.findViewById(i == 0 ? R.id.tv_name : R.id.et_name)).getText().toString());
            // Height comes from customer 1's stored profile.
            assertEquals("162", ((TextView) a.findViewById(R.id.et_height)).getText().toString());
            // Only item 1 is ticked, so the sent object has the 11 key true and the 12 key false.
            click(a.findViewById(R.id.cb_item1));
            ((EditText) a.findViewById(R.id.et_note)).setText("卵泡监测");
            click(a.findViewById(R.id.bt_up));
            waitFor(a::isFinishing);
            JsonObject row = last("medical_items");
            String d = i == 0 ? "D" : "E";
            assertEquals(i == 0 ? "3" : "4", Store.str(row, "medical_type"));
            assertEquals("卵泡监测", Store.str(row, "note"));
            JsonObject items = row.getAsJsonArray("medical_items").get(0).getAsJsonObject();
            assertEquals("true", Store.str(items, d + "11"));
            assertEquals("false", Store.str(items, d + "12"));
        }
    }

    @Test
    public void checklistRecordIsReviewedEditedAndItsPicturesRejected() throws Exception {
        // The rows of a group are recycled: each must show and keep its own box.
        String list = checklist(new String[]{"A11", "A21", "A31", "A41"}, Examination.chuoaiTitleCode, "A11", "A51", "A93");
        // addRecord stores a type 0 record for customer 1 with two pictures, using the same list
        // as items and as check result, and returns its new id.
        String id = addRecord("0", list, list);
        final GongLuanActivity a = start(GongLuanActivity.class,
                intent(GongLuanActivity.class, "bean", typeBean(id), "id", "1"));
        // Two images mean that the picture load has finished.
        waitFor(() -> a.images.size() == 2);
        assertTrue(a.cbXuechanggui.isChecked());
        assertEquals(View.VISIBLE, a.cbXuechangguiX.getVisibility());
        assertTrue(a.cbXuechangguiX.isChecked());
        // Review boxes cannot be changed before edit mode is entered.
        assertFalse(a.cbXuexingX.isEnabled());
        // Opening the record stores it as seen under the kind item.
        assertTrue(store().isSeen("1", "item", id));

        View cell = row(a.gvTable, 0);
        click(cell.findViewById(R.id.sdv_tijianbiao));
        assertTrue(a.popupWindow.isShowing());
        // The back key closes the full-screen picture instead of leaving the screen.
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertFalse(a.popupWindow.isShowing());
        opensEachTime(cell.findViewById(R.id.sdv_tijianbiao));

        // Ticking picture 0 and tapping pass stores pass 1 for it and 0 for the other, giving
        // "1|0".
        click(cell.findViewById(R.id.cb_tijianbiao));
        click(a.tvPass);
        waitForToast("你的意见已提交！");
        List<JsonObject> images = store().findAll("medical_images", "item_id", id);
        assertEquals("1|0", Store.str(images.get(0), "pass") + "|" + Store.str(images.get(1), "pass"));

        // Edit mode enables the review boxes. Ticking cbXuexingX sets A31 in check_result, while
        // medical_items is sent back as stored.
        click(a.ivEditor);
        click(a.cbXuexingX);
        a.etBeizhu.setText("复核完成");
        click(a.llUpload);
        waitForToast("编辑成功！");
        JsonObject row = store().find("medical_items", id);
        assertEquals("复核完成", Store.str(row, "note"));
        JsonArray checks = row.getAsJsonArray("check_result");
        assertEquals("true", Store.str(checks.get(0).getAsJsonObject(), "A11"));
        assertEquals("true", Store.str(checks.get(2).getAsJsonObject(), "A31"));
        // The comparison uses parsed JSON, so key order and whitespace do not matter.
        assertEquals(JsonParser.parseString(list), row.get("medical_items"));
    }

    /**
     * A reviewed transfer or sperm record shows its review column and pictures, and an edit keeps
     * the boxes of its recycled rows.
     */
    @Test
    public void reviewedRecordsShowAndKeepTheirBoxes() throws Exception {
        // Type 1 uses yizhiCode with B11 and B62 ticked; type 2 uses manCode with C11 and C82
        // ticked.
        String[] lists = {checklist(new String[]{"B11", "B21", "B31", "B41"}, Examination.yizhiCode, "B11", "B62"),
                checklist(new String[]{"C11", "C21", "C31"}, Examination.manCode, "C11", "C82")};
        List<Class<? extends Activity>> screens = Arrays.asList(GongJingActivity.class, YunMuActivity.class);
        for (int i = 0; i < 2; i++) {
            // Record types 1 and 2 open the transfer and sperm viewers by index.
            String id = addRecord(String.valueOf(i + 1), lists[i], lists[i]);
            final Activity a = start(screens.get(i), intent(screens.get(i), "bean", typeBean(id), "id", "1"));
            // The note field shows addRecord's note once the load is done.
            waitFor(() -> "复核备注".equals(((EditText) a.findViewById(R.id.et_beizhu)).getText().toString()));
            assertTrue(((CheckBox) a.findViewById(R.id.cb_xuechanggui_x)).isChecked());
            assertFalse(((CheckBox) a.findViewById(R.id.cb_xuechen_x)).isChecked());
            opensEachTime(row((AdapterView<?>) a.findViewById(R.id.gv_table), 0).findViewById(R.id.sdv_tijianbiao));
            click(a.findViewById(R.id.iv_editor));
            // Saving without changes must send medical_items equal to the seeded list; this fails
            // if a recycled row lost its box.
            click(a.findViewById(R.id.ll_upload));
            waitFor(a::isFinishing);
            assertEquals(JsonParser.parseString(lists[i]), store().find("medical_items", id).get("medical_items"));
        }
    }

    @Test
    public void otherAndLiningRecordsAreReviewed() throws Exception {
        // typeBean reads record 2 from the store; it is opened for customer id 3.
        final OtherActivity o = start(OtherActivity.class, intent(OtherActivity.class, "bean", typeBean("2"), "id", "3"));
        waitFor(() -> "精液分析报告".equals(o.tvMiaosu.getText().toString()));
        View picture = row(o.gview, 0);
        assertEquals("报告第一页", ((EditText) picture.findViewById(R.id.et_beizhu_other)).getText().toString());
        opensEachTime(picture.findViewById(R.id.image_other));
        ((EditText) picture.findViewById(R.id.et_beizhu_other)).setText("看不清");
        // Ticking the picture's box results in pass 1 being stored together with the typed remark.
        click(picture.findViewById(R.id.cb_celect_other));
        click(o.ivEditor);
        // Edit mode shows the save bar.
        assertEquals(View.VISIBLE, o.llAddSave.getVisibility());
        click(o.llAddSave);
        waitFor(o::isFinishing);
        JsonObject image = store().find("medical_images", "3");
        assertEquals("1", Store.str(image, "pass"));
        assertEquals("看不清", Store.str(image, "remarks"));

        // A lining record with E11 true in its items and nothing checked yet.
        String id = addRecord("4", "[{\"E11\":\"true\",\"E12\":\"false\"}]", "[{\"E11\":\"false\",\"E12\":\"false\"}]");
        final MedicalLiningActivity l = start(MedicalLiningActivity.class,
                intent(MedicalLiningActivity.class, "bean", typeBean(id), "id", "1"));
        waitFor(() -> "复核备注".equals(l.etNote.getText().toString()));
        assertEquals("陈晓梅", l.etName.getText().toString());
        assertTrue(l.cbItem1.isChecked());
        click(l.ivEditor);
        // In edit mode, ticking item 2 makes E12 true in the stored items.
        click(l.cbItem2);
        click(l.btUp);
        waitFor(l::isFinishing);
        assertEquals("true", Store.str(store().find("medical_items", id).getAsJsonArray("medical_items").get(0).getAsJsonObject(), "E12"));
    }

    @Test
    public void addScreenClosesItsDialogWhenTheServerIsDown() throws Exception {
        Activity a = start(YunMuAddActivity.class, intent(YunMuAddActivity.class, "bean", customer("2")));
        // With the server stopped, the request fails to connect, which shows the network-failure
        // toast rather than the server-error one.
        server.stop();
        click(a.findViewById(R.id.ll_upload));
        waitForToast("网络连接失败");
        // The loading dialog of this activity must be closed after the failure.
        assertFalse(DialogUtil.getInstance(a).isShowing());
    }

    @Test
    public void frozenLetterIsAddedAndListed() throws Exception {
        // type 2 opens the letter screen in add mode; the letter list opens it with 1, as checked
        // below.
        final FrozenLetterActivity a = start(FrozenLetterActivity.class, intent(FrozenLetterActivity.class, "type", 2));
        // Tapping the group field loads the two groups into listFenzu.
        click(a.etFenzu);
        waitFor(() -> a.listFenzu.getAdapter().getCount() == 2);
        clickRow(a.listFenzu, 1);
        // Row 1 is group 2, and its stored name fills the field.
        assertEquals(Store.str(store().find("groups", "2"), "group_name"), a.etFenzu.getText().toString());
        a.etNameBride.setText("王梅");
        a.etNameBridegroom.setText("李强");
        a.etBenzhouqihuoluan.setText("6");
        a.etShiyanyuan.setText("张三");
        a.etPeitailengdongriqi.setText("2017-03-10");
        // Adds a cell to the level grid; cell 0 gets the level 4AA.
        click(a.llTianjialengdong);
        ((TextView) row(a.gvTianjiapeitaijibie, 0).findViewById(R.id.et_input)).setText("4AA");
        click(a.llAddSave);
        waitForToast("添加成功！");
        // The new letter's version 0 holds the sent fields, and its level is a JSON array with one
        // entry.
        JsonObject version = last("embryo_letters").getAsJsonObject("versions").getAsJsonObject("0");
        assertEquals("6", Store.str(version, "have_num"));
        assertEquals("[\"4AA\"]", version.get("level").toString());

        final FrozenActivity f = start(FrozenActivity.class, intent(FrozenActivity.class));
        waitFor(() -> f.listCustomer.getAdapter().getCount() == 1);
        // The row prefixes the woman's name with a label.
        assertEquals("女方：王梅", ((TextView) row(f.listCustomer, 0).findViewById(R.id.tv_women)).getText().toString());
        f.etHunt.setText("赵");
        click(f.tvHunt);
        // No letter matches this keyword; the next tap cancels the search and brings the row back.
        assertEquals(0, f.listCustomer.getAdapter().getCount());
        click(f.tvHunt);
        clickRow(f.listCustomer, 0);
        Intent open = shadowOf(f).getNextStartedActivity();
        // A row opens the letter screen in view mode (type 1) with that row's bean.
        assertEquals(1, open.getIntExtra("type", 0));
        assertEquals("王梅", ((FrozenBean) open.getSerializableExtra("bean")).getWoman_name());
    }

    @Test
    public void frozenLetterIsViewedEditedAndSent() throws Exception {
        // Adds embryo 3 and its letter 7 to the store.
        seedLetter();
        final FrozenLetterActivity a = start(FrozenLetterActivity.class,
                intent(FrozenLetterActivity.class, "type", 1, "bean", frozen("7", "0")));
        // The field shows version 1's have_num of 5 with a suffix added, while the store keeps the
        // bare 5.
        waitFor(() -> "5枚".equals(a.etBenzhouqihuoluan.getText().toString()));
        assertEquals("2", a.tvBenzhouyizhiguan.getText().toString());
        assertEquals("2017-03-12", a.tvYizhishijian.getText().toString());
        assertEquals(Store.str(store().find("groups", "1"), "group_name"), a.etFenzu.getText().toString());
        assertFalse(a.etShoujing.isEnabled());
        click(a.ivEditor);
        a.etShoujing.setText("3");
        click(a.tvSave);
        waitForToast("编辑成功！");
        // The edit keeps version 1's values without the suffix and stores shoujing_num 3 from the
        // field.
        JsonObject inner = store().find("embryo_letters", "7").getAsJsonObject("versions").getAsJsonObject("1");
        assertEquals("5", Store.str(inner, "have_num"));
        assertEquals("8", Store.str(inner, "score"));
        assertEquals("3", Store.str(inner, "shoujing_num"));
        assertEquals("2", Store.str(inner, "yiyizhi_num"));
        assertEquals("2017-03-12", Store.str(inner, "yizhi_date"));

        // Spinner selection 1 loads version 0, whose donor text differs, and shows btOk.
        a.spType.setSelection(1);
        waitFor(() -> a.btOk.getVisibility() == View.VISIBLE && "外版".equals(a.etDONOR.getText().toString()));
        click(a.btOk);
        waitForToast("发送成功！");
        // Sending sets is_default to 1 on letter 7.
        assertEquals("1", Store.str(store().find("embryo_letters", "7"), "is_default"));
    }

    @Test
    public void unreachedScreensWorkWithTheirExtras() throws Exception {
        // Emission record 2, opened for customer id 3.
        final MedicalEmissionsActivity e = start(MedicalEmissionsActivity.class,
                intent(MedicalEmissionsActivity.class, "bean", typeBean("2"), "id", "3"));
        waitFor(() -> "周杰".equals(e.tvName.getText().toString()));
        click(e.ivEditor);
        click(e.cbItem2);
        click(e.btUp);
        waitFor(e::isFinishing);
        // Ticking item 2 and saving makes D12 true in the store.
        assertEquals("true", Store.str(store().find("medical_items", "2").getAsJsonArray("medical_items").get(0).getAsJsonObject(), "D12"));

        seedLetter();
        // The period list of embryo 3 shows its single letter.
        final FrozenPeriodActivity p = start(FrozenPeriodActivity.class, intent(FrozenPeriodActivity.class, "bean", frozen("7", "0")));
        waitFor(() -> p.lvPeriod.getAdapter().getCount() == 1);
        clickRow(p.lvPeriod, 0);
        // clickRow idled the looper, so the started intent is ready to build the view screen.
        final FrozenLetterActivity view = start(FrozenLetterActivity.class, shadowOf(p).getNextStartedActivity());
        waitFor(() -> "王梅".equals(view.etNameBride.getText().toString()));

        // The period screen's editor icon opens an add form for the same embryo; saving it gives
        // embryo 3 a second letter.
        click(p.ivEditor);
        final FrozenLetterActivity add = start(FrozenLetterActivity.class, shadowOf(p).getNextStartedActivity());
        add.etShiyanyuan.setText("李四");
        add.etPeitailengdongriqi.setText("2017-04-01");
        click(add.llAddSave);
        waitForToast("添加成功！");
        assertEquals(2, store().findAll("embryo_letters", "embryo_id", "3").size());
    }

    // ---- helpers

    private static <T extends Activity> T start(Class<? extends T> screen, Intent intent) {
        // Runs create, start and resume and returns the activity; no controller is kept, so these
        // screens are never paused or resumed.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Extras come in name and value pairs. An Integer goes in as int so getIntExtra finds it, a
     * String as a String, and anything else as Serializable; for example ("type", 2) reads back as
     * getIntExtra("type", 0) == 2. An odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Intent intent(Class<?> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (int) (Integer) extras[i + 1]);
            } else if (extras[i + 1] instanceof String) {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
            }
        }
        return intent;
    }

    /**
     * A fresh row view from the adapter, with no recycled view.
     */
    private static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, position);
        // Runs posted main-thread work so the started activity and any view changes are in place
        // when the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picture opens full screen on each tap, not only the first; a tap on it closes it. */
    private static void opensEachTime(View picture) {
        for (int tap = 0; tap < 2; tap++) {
            click(picture);
            PopupWindow big = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(big.isShowing());
            click(big.getContentView());
        }
    }

    /**
     * The last element of the store's table, which the tests read as the row just added.
     */
    private JsonObject last(String table) {
        return store().table(table).get(store().table(table).size() - 1);
    }

    /**
     * Maps the stored customer row to a bean with Gson, so the row's keys must match the bean's
     * field names.
     */
    private CustomerBean customer(String userId) {
        JsonObject row = store().find("customers", userId);
        CustomerBean bean = new Gson().fromJson(row, CustomerBean.class);
        return bean;
    }

    /**
     * Maps a stored medical record to the bean the viewers expect under "bean".
     */
    private MedicalTypeBean typeBean(String itemId) {
        return new Gson().fromJson(store().find("medical_items", itemId), MedicalTypeBean.class);
    }

    /**
     * The embryo id is fixed at 3, the embryo that seedLetter adds.
     */
    private static FrozenBean frozen(String etfId, String isDefault) {
        FrozenBean bean = new FrozenBean();
        bean.setEmbryo_id("3");
        bean.setEtf_id(etfId);
        bean.setIs_default(isDefault);
        return bean;
    }

    /** A reviewed record of customer 1 with two pictures, note "复核备注"; items and checks are JSON arrays. */
    private String addRecord(String type, String items, String checks) {
        // The fixed keys come first; type, items and checks are then added as parsed JSON, not as
        // strings.
        JsonObject row = JsonParser.parseString("{\"user_id\":\"1\",\"note\":\"复核备注\",\"is_check\":\"1\"}").getAsJsonObject();
        row.addProperty("medical_type", type);
        row.add("medical_items", JsonParser.parseString(items));
        row.add("check_result", JsonParser.parseString(checks));
        // insert returns the row with the item_id the store assigned, and both pictures point to
        // that id.
        String id = Store.str(store().insert("medical_items", row), "item_id");
        for (int i = 0; i < 2; i++) {
            // Both pictures share one path and start with pass 0.
            store().insert("medical_images", JsonParser.parseString("{\"item_id\":\"" + id
                    + "\",\"image\":\"/uploads/x.jpg\",\"pass\":\"0\"}").getAsJsonObject());
        }
        return id;
    }

    /** A checklist as a JSON array: the ticked keys true, every other key false. */
    private static String checklist(String[] top, String[][] groups, String... ticked) {
        // Each top key gets its own object, and each group becomes one object holding all its
        // keys. For example, top {A11} and groups {{A51,A52}} with A51 ticked give
        // [{"A11":"false"},{"A51":"true","A52":"false"}].
        List<String> on = Arrays.asList(ticked);
        ArrayList<String> entries = new ArrayList<>();
        for (String key : top) {
            // The boolean from contains is concatenated as the text true or false.
            entries.add("{\"" + key + "\":\"" + on.contains(key) + "\"}");
        }
        for (String[] group : groups) {
            ArrayList<String> pairs = new ArrayList<>();
            for (String key : group) {
                pairs.add("\"" + key + "\":\"" + on.contains(key) + "\"");
            }
            entries.add("{" + String.join(",", pairs) + "}");
        }
        return "[" + String.join(",", entries) + "]";
    }

    /** Embryo 3 (王梅 and 李强, group 1) with letter 7, not sent, in its two versions. */
    private void seedLetter() {
        // Version 1 is inner as written and version 0 is the same with the donor text swapped, so
        // the two versions differ only in their donor.
        String inner = "{\"doonor\":\"内版\",\"have_num\":\"5\",\"score\":\"8\",\"yiyizhi_num\":\"2\",\"yizhi_date\":\"2017-03-12\","
                + "\"time\":\"2017-03-10\",\"people\":\"张三\",\"level\":[\"4AA\"],\"yizhi_level\":[{\"yizhi_date\":\"2017-05-01\",\"yizhi_num\":\"1\"}]}";
        store().seed(JsonParser.parseString("{\"embryos\":[{\"embryo_id\":\"3\",\"woman_name\":\"王梅\",\"man_name\":\"李强\",\"group_id\":\"1\"}],"
                + "\"embryo_letters\":[{\"etf_id\":\"7\",\"embryo_id\":\"3\",\"is_default\":\"0\",\"time\":\"2017-03-10\",\"versions\":{\"1\":"
                + inner + ",\"0\":" + inner.replace("内版", "外版") + "}}]}").getAsJsonObject());
    }

    /**
     * A ticked item stays ticked when its row is recycled for the next item or drawn again, and
     * after select-all an item can be unticked.
     */
    @Test
    public void addScreensKeepTheTicksOfRedrawnRows() throws Exception {
        // For each of the two screens, the index is the medical_type.
        List<Class<? extends Activity>> screens = Arrays.asList(GongLuanAddActivity.class, GongJingAddActivity.class);
        String[][][] codes = {Examination.chuoaiTitleCode, Examination.yizhiCode};
        // The group opened on each screen: group 4 of chuoaiTitleCode and group 1 of yizhiCode.
        int[] groups = {4, 1};
        for (int type = 0; type < 2; type++) {
            Activity a = start(screens.get(type), intent(screens.get(type), "bean", customer("2")));
            // The group row holds its own list, whose items are that group's codes.
            AdapterView<?> items = (AdapterView<?>) row((AdapterView<?>) a.findViewById(R.id.lv_examination), groups[type])
                    .findViewById(R.id.lv_examination_content);
            View item = row(items, 0);
            click(item.findViewById(R.id.cb_examination_program));
            // Draws position 1 into item 0's view, as the list does when recycling; position 0
            // must still be ticked afterwards.
            items.getAdapter().getView(1, item, items);
            assertTrue(((CheckBox) row(items, 0).findViewById(R.id.cb_examination_program)).isChecked());
            // Select-all first, then item 1 is unticked.
            click(a.findViewById(R.id.tv_save));
            click(row(items, 1).findViewById(R.id.cb_examination_program));
            assertFalse(((CheckBox) row(items, 1).findViewById(R.id.cb_examination_program)).isChecked());
            click(a.findViewById(R.id.ll_upload));
            waitFor(a::isFinishing);
            // The sent array has four top-level objects before the groups, so group g sits at
            // index g+4 (8 for type 0, 5 for type 1).
            JsonObject sent = last("medical_items").getAsJsonArray("medical_items").get(groups[type] + 4).getAsJsonObject();
            String[] group = codes[type][groups[type]];
            // Item 0 is ticked by hand, item 1 is unticked after select-all, and item 2 is set by
            // select-all.
            assertEquals("true|false|true", Store.str(sent, group[0]) + "|" + Store.str(sent, group[1]) + "|" + Store.str(sent, group[2]));
        }
    }

    /**
     * On the cervical and ovarian viewers a recycled picture cell shows its own box, a refused
     * rejection closes the dialog, and failed replies show 服务器错误.
     */
    @Test
    public void checklistViewersReportRefusedAndFailedReplies() throws Exception {
        List<Class<? extends Activity>> screens = Arrays.asList(GongLuanActivity.class, GongJingActivity.class);
        // Neither checklist has any key ticked.
        String[] lists = {checklist(new String[]{"A11", "A21", "A31", "A41"}, Examination.chuoaiTitleCode),
                checklist(new String[]{"B11", "B21", "B31", "B41"}, Examination.yizhiCode)};
        List<Activity> open = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (int type = 0; type < 2; type++) {
            String id = addRecord(String.valueOf(type), lists[type], lists[type]);
            ids.add(id);
            Activity a = start(screens.get(type), intent(screens.get(type), "bean", typeBean(id), "id", "1"));
            final AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.gv_table);
            waitFor(() -> grid.getAdapter().getCount() == 2);
            View cell = row(grid, 0);
            // Ticking cell 0 and then drawing position 1 into the same view must show position 1
            // unticked.
            click(cell.findViewById(R.id.cb_tijianbiao));
            assertFalse(((CheckBox) grid.getAdapter().getView(1, cell, grid).findViewById(R.id.cb_tijianbiao)).isChecked());
            // Removing the first picture makes the server refuse the pass request; the dialog must
            // still close.
            store().remove("medical_images", Store.str(store().findAll("medical_images", "item_id", id).get(0), "img_id"));
            click(a.findViewById(R.id.tv_pass));
            waitFor(() -> !DialogUtil.getInstance(null).isShowing());
            open.add(a);
        }
        // With every endpoint failing, each open viewer is checked for a failed edit save and a
        // failed pass, and a newly started viewer for a failed load.
        server.fail("*");
        for (int type = 0; type < 2; type++) {
            Activity a = open.get(type);
            tellsServerError(a, R.id.iv_editor, R.id.ll_upload);
            tellsServerError(a, R.id.tv_pass);
            // tellsServerError clears toasts only when it is given taps, so the load check needs
            // this reset.
            ShadowToast.reset();
            tellsServerError(start(screens.get(type), intent(screens.get(type), "bean", typeBean(ids.get(type)), "id", "1")));
        }
    }

    @Test
    public void recordListAndAddScreensReportAFailedReply() throws Exception {
        // Only the record list and add endpoints fail, so the add screens still open.
        server.fail("UsersMedicalItems/medicalItemsList", "UsersMedicalItems/addMedicalItems");
        tellsServerError(start(MedicalClassActivity.class, intent(MedicalClassActivity.class, "bean", customer("3"))));
        for (Class<? extends Activity> screen : Arrays.asList(GongLuanAddActivity.class, GongJingAddActivity.class)) {
            Activity a = start(screen, intent(screen, "bean", customer("2")));
            tellsServerError(a, R.id.ll_upload);
            assertFalse(a.isFinishing());
        }
    }

    /** A load or an add answered with HTTP 500 and no body shows 服务器错误 and closes the dialog. */
    @Test
    public void examScreensTellAFailedLoadOrAdd() throws Exception {
        // Fails the loads of the viewers and frozen screens, as well as the add endpoint.
        server.fail("UsersMedicalItems/medicalItems", "UsersEmbryo/embryoList", "UsersEmbryo/allGroup",
                "UsersMedicalItems/addMedicalItems");
        for (Class<? extends Activity> screen : Arrays.asList(YunMuActivity.class, MedicalEmissionsActivity.class,
                MedicalLiningActivity.class, OtherActivity.class, FrozenActivity.class, FrozenLetterActivity.class)) {
            ShadowToast.reset();
            // One intent carries every extra these screens read (bean, id, type), so the same call
            // starts all six; the reset comes first because no taps are passed.
            tellsServerError(start(screen, intent(screen, "bean", typeBean("1"), "id", "3", "type", 2)));
        }
        tellsServerError(start(YunMuAddActivity.class, intent(YunMuAddActivity.class, "bean", customer("2"))), R.id.ll_upload);
        for (Class<? extends Activity> screen : Arrays.asList(MedicalEmissionsAddActivity.class, MedicalLiningAddActivity.class)) {
            tellsServerError(start(screen, intent(screen, "bean", customer("2"))), R.id.bt_up);
        }
    }

    /** 不通过 closes the dialog on a refusal too; a save or 不通过 with no reply body shows 服务器错误. */
    @Test
    public void examViewersTellARefusedOrFailedReply() throws Exception {
        String man = checklist(new String[]{"C11", "C21", "C31"}, Examination.manCode);
        String[] records = {addRecord("2", man, man),
                addRecord("3", "[{\"D11\":\"true\",\"D12\":\"false\"}]", "[{\"D11\":\"false\",\"D12\":\"false\"}]"),
                addRecord("4", "[{\"E11\":\"true\",\"E12\":\"false\"}]", "[{\"E11\":\"false\",\"E12\":\"false\"}]")};
        List<Class<? extends Activity>> screens = Arrays.asList(YunMuActivity.class, MedicalEmissionsActivity.class, MedicalLiningActivity.class);
        List<Activity> viewers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Activity a = start(screens.get(i), intent(screens.get(i), "bean", typeBean(records[i]), "id", "1"));
            final AdapterView<?> sheets = a.findViewById(R.id.gv_table);
            waitFor(() -> sheets.getAdapter().getCount() == 2);
            click(row(sheets, 0).findViewById(R.id.cb_tijianbiao));
            for (JsonObject sheet : store().findAll("medical_images", "item_id", records[i])) {
                sheet.addProperty("item_id", "0"); // the server refuses sheets of another record
            }
            click(a.findViewById(R.id.tv_pass));
            waitFor(() -> !DialogUtil.getInstance(null).isShowing());
            viewers.add(a);
        }
        // Only the picture review and record edit endpoints fail; the viewers are already loaded.
        server.fail("Users/changeImg", "UsersMedicalItems/editMedicalItems");
        for (int i = 0; i < 3; i++) {
            tellsServerError(viewers.get(i), R.id.tv_pass);
            // Viewer 0 saves with ll_upload; the emission and lining viewers save with bt_up.
            tellsServerError(viewers.get(i), R.id.iv_editor, i == 0 ? R.id.ll_upload : R.id.bt_up);
        }
        final OtherActivity o = start(OtherActivity.class, intent(OtherActivity.class, "bean", typeBean("2"), "id", "3"));
        // The grid has an adapter only once its load has ended.
        waitFor(() -> o.gview.getAdapter() != null);
        tellsServerError(o, R.id.iv_editor, R.id.ll_add_save);
    }

    @Test
    public void frozenLetterTellsAFailedSave() throws Exception {
        final FrozenLetterActivity a = start(FrozenLetterActivity.class, intent(FrozenLetterActivity.class, "type", 2));
        waitFor(() -> a.listFenzu.getAdapter().getCount() == 2);
        clickRow(a.listFenzu, 1);
        a.etShiyanyuan.setText("张三");
        a.etPeitailengdongriqi.setText("2017-03-10");
        seedLetter();
        final FrozenLetterActivity v = start(FrozenLetterActivity.class,
                intent(FrozenLetterActivity.class, "type", 1, "bean", frozen("7", "0")));
        waitFor(() -> "5枚".equals(v.etBenzhouqihuoluan.getText().toString()));
        // Fails the add, edit and send endpoints of the letter screens.
        server.fail("UsersEmbryo/addEmbryo", "UsersEmbryo/editEmbryo", "UsersEmbryo/editDefault");
        tellsServerError(a, R.id.ll_add_save);
        tellsServerError(v, R.id.iv_editor, R.id.tv_save);
        tellsServerError(v, R.id.bt_ok);
    }

    /** Adding a man's exam: a row drawn again, or recycled for another item, keeps each item's tick. */
    @Test
    public void manExamAddKeepsEachItemsTick() throws Exception {
        YunMuAddActivity a = start(YunMuAddActivity.class, intent(YunMuAddActivity.class, "bean", customer("2")));
        // With three top keys (C11, C21, C31), group row 2 sits at getMyData index 5, as read
        // below.
        AdapterView<?> items = row(a.lvExamination, 2).findViewById(R.id.lv_examination_content); // C61, C62
        View box = items.getAdapter().getView(0, null, items);
        click(box.findViewById(R.id.cb_examination_program));
        // Draws position 1 into the same view and then 0 again: the tick must follow the item, not
        // the view.
        items.getAdapter().getView(1, box, items);
        items.getAdapter().getView(0, box, items);
        assertEquals("true|false", a.getMyData().get(5).get("C61") + "|" + a.getMyData().get(5).get("C62"));

        click(a.tvSave); // 全选, then C62 unticked and drawn again
        // Position 1 is drawn into the view, unticked by the click, then drawn again; it must stay
        // false.
        items.getAdapter().getView(1, box, items);
        click(box.findViewById(R.id.cb_examination_program));
        items.getAdapter().getView(1, box, items);
        assertEquals("true|false", a.getMyData().get(5).get("C61") + "|" + a.getMyData().get(5).get("C62"));
    }

    /** Taps the views, if any; a reply with no body shows 服务器错误 and leaves no dialog showing. */
    private static void tellsServerError(Activity a, int... taps) throws Exception {
        // Toasts are cleared only when there are taps, so a caller checking a load failure without
        // taps resets them first.
        if (taps.length > 0) {
            ShadowToast.reset();
        }
        for (int tap : taps) {
            click(a.findViewById(tap));
        }
        waitForServerError();
    }
}
