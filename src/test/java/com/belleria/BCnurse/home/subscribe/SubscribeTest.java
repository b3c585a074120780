/*
 * Robolectric tests drive the appointment screens end to end against a fake backend whose tables
 * are read and changed through store(). Each test signs in first, then builds activities one after
 * another, feeding each the Intent the previous screen started (waitForStart), so navigation
 * follows the app's own path. Replies arrive asynchronously, so checks poll with waitFor or
 * waitForToast and then read the stored rows directly. Failure cases mark endpoints with
 * server.fail before the screen that calls them is built, and reset the shadow toast so an earlier
 * toast cannot satisfy a later wait.
 */
package com.belleria.BCnurse.home.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belleria.BCnurse.ServerTest;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.SuyClassBean;
import com.belleria.BCnurse.utils.DialogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubscribeTest extends ServerTest {

    /** Customer list → her appointments → one viewed, edited, then confirmed. */
    @Test
    public void appointmentIsViewedEditedAndConfirmed() throws Exception {
        signIn();
        final SubscribeActivity list = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        // The default tab (rbW4) lists two customers; the count is asserted right after switching
        // to rbW1 without waiting, so the switch must update displayBeans at once.
        waitFor(() -> list.displayBeans.size() == 2);
        assertTrue(list.rbW4.isChecked());
        list.rbW1.setChecked(true);
        assertEquals(3, list.displayBeans.size());
        shadowOf(list.listCustomer).performItemClick(0);
        // The Intent captured from the list carries the clicked customer to the appointments
        // screen.
        final SubscrideClassActivity mine = Robolectric.buildActivity(SubscrideClassActivity.class,
                waitForStart(list)).setup().get();
        waitFor(() -> mine.suyClassBeans.size() == 2);
        shadowOf(mine.listSubClass).performItemClick(0);
        Intent toDetail = waitForStart(mine);

        // toDetail is kept because the confirm step builds a second detail screen from the same
        // Intent.
        final SubscribeDetailsActivity edit = Robolectric.buildActivity(SubscribeDetailsActivity.class, toDetail)
                .setup().get();
        waitFor(() -> "陈晓梅".equals(edit.tvName.getText().toString()));
        // Loading the detail marks appointment 1 as seen for user "1".
        assertTrue(store().isSeen("1", "appointment", "1"));
        // ivEditor switches the form to edit mode; birthday and type are not retyped, so the
        // checks below expect them saved unchanged.
        click(edit.ivEditor);
        edit.tvName.setText("陈小梅");
        edit.etProcess.setText("改为周五复查");
        click(edit.tvSave);
        waitForToast("编辑成功");
        // The final is_default check reads this same object after confirming, so it expects the
        // confirm to show up on it.
        JsonObject row = store().find("appointments", "1");
        assertEquals("陈小梅", Store.str(row, "user_name"));
        assertEquals("1985-06-12", Store.str(row, "birthday"));
        assertEquals("自卵 PGD", Store.str(row, "type"));
        assertEquals("改为周五复查", Store.str(row, "matter"));

        final SubscribeDetailsActivity confirm = Robolectric.buildActivity(SubscribeDetailsActivity.class, toDetail)
                .setup().get();
        // The fresh screen offers btOk for confirming the appointment.
        assertEquals(View.VISIBLE, confirm.btOk.getVisibility());
        click(confirm.btOk);
        waitForToast("这个客户成功预约！");
        assertEquals("1", Store.str(row, "is_default"));
    }

    /** Back on the public tab when the nurse has no own customers left: the public list is shown afresh. */
    @Test
    public void publicTabReloadsWhenOwnListIsEmpty() throws Exception {
        signIn();
        // The controller is kept so the activity can be paused and resumed once the data has
        // changed.
        ActivityController<SubscribeActivity> controller = Robolectric.buildActivity(SubscribeActivity.class).setup();
        final SubscribeActivity list = controller.get();
        waitFor(() -> list.displayBeans.size() == 2);
        list.rbW1.setChecked(true);
        // Moving every customer to nurse 2 and inserting a fourth leaves the signed-in nurse with
        // none; pause and resume then reload the public list, giving the earlier three plus the
        // new one, 4 in all.
        for (JsonObject customer : store().table("customers")) {
            customer.addProperty("nurse_id", "2");
        }
        store().insert("customers", JsonParser.parseString(
                "{\"user_name\":\"钱芳\",\"nurse_id\":\"2\",\"is_user_first\":\"0\",\"operation_type\":[\"0\"]}").getAsJsonObject());
        controller.pause().resume();
        waitFor(() -> list.displayBeans.size() == 4);
    }

    /** The blank form (type 0) adds an appointment with what was typed. */
    @Test
    public void blankFormAddsAnAppointment() throws Exception {
        signIn();
        SubscribeDetailsActivity add = Robolectric.buildActivity(SubscribeDetailsActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        assertEquals(View.VISIBLE, add.tvSave.getVisibility());
        // Typing starts only after the progress dialog has closed.
        waitFor(() -> !DialogUtil.getInstance(null).isShowing());
        add.tvName.setText("钱芳");
        add.tvBirthday.setText("1990-1-2");
        add.tvType.setText("自怀");
        add.tvTime.setText("2017-4-1 9:30");
        add.etProcess.setText("首次面诊");
        click(add.tvSave);
        waitForToast("添加成功");
        List<JsonObject> rows = store().table("appointments");
        // The new appointment is taken to be the table's last row.
        JsonObject row = rows.get(rows.size() - 1);
        // Joining the five fields with "|" checks them in one assertion.
        assertEquals("钱芳|1990-1-2|自怀|2017-4-1 9:30|首次面诊", Store.str(row, "user_name") + "|" + Store.str(row, "birthday")
                + "|" + Store.str(row, "type") + "|" + Store.str(row, "time") + "|" + Store.str(row, "matter"));
    }

    /** Failed replies (HTTP 500, no body) show 服务器错误; a refused confirm closes the progress dialog. */
    @Test
    public void failedRepliesShowAServerError() throws Exception {
        signIn();
        // The two SubscribeActivity builds fail the own-customer and the public-customer list in
        // turn.
        server.fail("Users/myUsersList");
        failsWithServerError(SubscribeActivity.class, null);
        server.fail("Users/usersList");
        failsWithServerError(SubscribeActivity.class, null);
        // The appointments screen gets a bean holding only user_id "1".
        CustomerBean customer = new CustomerBean();
        customer.setUser_id("1");
        server.fail("usersAppointment/userAppointmentList");
        failsWithServerError(SubscrideClassActivity.class, new Intent().putExtra("bean", customer));

        // A bean holding only user_appointment_id "1" is enough for the detail screen to load
        // appointment 1.
        Intent toDetail = new Intent().putExtra("customer", customer)
                .putExtra("bean", new Gson().fromJson("{\"user_appointment_id\":\"1\"}", SuyClassBean.class));
        final SubscribeDetailsActivity detail = Robolectric.buildActivity(SubscribeDetailsActivity.class, toDetail)
                .setup().get();
        waitFor(() -> "陈晓梅".equals(detail.tvName.getText().toString()));
        // With appointment 1 gone, the next confirm is refused.
        store().remove("appointments", "1");
        click(detail.btOk);
        waitFor(() -> !DialogUtil.getInstance(null).isShowing());
        // From here confirm, edit and add all fail, so each save or confirm below ends in the
        // server error toast.
        server.fail("UsersAppointment/confirmAppointment", "UsersAppointment/editAppointment",
                "UsersAppointment/addAppointment");
        // Resetting before each click keeps the previous toast from ending the next wait.
        ShadowToast.reset();
        click(detail.btOk);
        waitForServerError();
        ShadowToast.reset();
        click(detail.ivEditor);
        click(detail.tvSave);
        waitForToast("服务器错误");
        SubscribeDetailsActivity blank = Robolectric.buildActivity(SubscribeDetailsActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        waitFor(() -> !DialogUtil.getInstance(null).isShowing());
        ShadowToast.reset();
        click(blank.tvSave);
        waitForToast("服务器错误");
        // readAppointment fails only now, after the detail screens above have loaded through it.
        server.fail("UsersAppointment/readAppointment");
        failsWithServerError(SubscribeDetailsActivity.class, toDetail);
    }

    /**
     * Builds the screen, null Intent meaning none, and waits for the server error toast; the
     * caller must call server.fail first.
     */
    private static void failsWithServerError(Class<? extends Activity> screen, Intent intent) throws Exception {
        ShadowToast.reset();
        Robolectric.buildActivity(screen, intent).setup();
        waitForToast("服务器错误");
    }
}
