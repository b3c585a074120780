/*
 * Tests the customer list used for advices: its two tabs (my customers and all), the keyword
 * search, reloads on resume that keep the chosen tab, and opening a customer's advice detail.
 * tapRow is shared with the diagnosis tests. The failure test fails each list endpoint in turn on
 * a fresh screen.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.content.Intent;
import android.widget.ListView;

import com.belleria.BCnurse.ServerTest;
import com.belleria.BCnurse.bean.CustomerBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DoctorAdviceListActivityTest extends ServerTest {

    /**
     * Builds the row fresh and clicks it with the position passed as both position and id.
     */
    static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void tabsSearchReloadAndOpeningACustomer() throws Exception {
        signIn();
        ActivityController<DoctorAdviceListActivity> controller = Robolectric.buildActivity(DoctorAdviceListActivity.class).setup();
        final DoctorAdviceListActivity list = controller.get();
        // The first load checks the my-customers tab and shows two rows.
        waitFor(() -> list.rbW4.isChecked() && list.displayBeans.size() == 2);

        click(list.rbW1);
        assertEquals(3, list.displayBeans.size());
        click(list.tvHunt);
        waitForToast("请输入搜索关键字");
        list.etHunt.setText("赵");
        click(list.tvHunt);
        assertEquals(1, list.displayBeans.size());
        click(list.tvHunt);
        assertEquals(3, list.displayBeans.size());

        // A reload keeps the public tab and shows a customer registered meanwhile.
        JsonObject customer = new JsonObject();
        // The new customer belongs to nurse 2, so at first only the all tab lists it.
        customer.addProperty("user_name", "林芳");
        customer.addProperty("nurse_id", "2");
        customer.add("operation_type", new JsonArray());
        store().insert("customers", customer);
        controller.pause().resume();
        // Four rows show that the resume reloaded the all tab instead of returning to my
        // customers.
        waitFor(() -> list.displayBeans.size() == 4);
        assertTrue(list.rbW1.isChecked());

        // The newly added customer is last, at position 3.
        tapRow(list.listCustomer, 3);
        Intent intent = waitForStart(list);
        assertEquals(DoctorAdviceDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("林芳", ((CustomerBean) intent.getSerializableExtra("customer")).getUser_name());

        // A reload while "my customers" is checked shows the customer now given to hushi01.
        click(list.rbW4);
        // Changes the very object handed to the store, so the stored row moves to nurse 1 and the
        // reload lists 2+1=3 customers under my customers.
        customer.addProperty("nurse_id", "1");
        controller.pause().resume();
        waitFor(() -> list.displayBeans.size() == 3);
    }

    /** A failed reply (HTTP 500, no body) of either list shows 服务器错误 and closes the dialog. */
    @Test
    public void failedRepliesShowServerError() throws Exception {
        signIn();
        // First the my-customers list fails; then, on a fresh screen with cleared toasts, the
        // all-customers list.
        server.fail("Users/myUsersList");
        Robolectric.buildActivity(DoctorAdviceListActivity.class).setup();
        waitForServerError();
        ShadowToast.reset();
        server.fail("Users/usersList");
        Robolectric.buildActivity(DoctorAdviceListActivity.class).setup();
        waitForServerError();
    }
}
