/*
 * Robolectric tests cover surgery scheduling against the fake backend in store(): the list,
 * picking a customer, booking through a type dialog and date and time pickers, and the result
 * screen. The booking test follows the Intents the app itself starts, then checks the stored
 * operations row and the list grouped by day, where each item holds a nested ListView of that
 * day's surgeries. The failure test marks three endpoints to fail up front and checks that each
 * screen shows the server error toast.
 */
package com.belleria.BCnurse.home.surgery;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.ServerTest;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.SuyBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SurgeryTest extends ServerTest {

    /** Schedule → pick a customer → book an OPU surgery → it is unfinished; the seeded past ones are finished. */
    @Test
    public void surgeryIsScheduledListedAndShown() throws Exception {
        signIn();
        final SurgeryListActivity list = Robolectric.buildActivity(SurgeryListActivity.class).setup().get();
        // ivEditor on the list opens the customer picker.
        click(list.ivEditor);
        final SurgeryCustomerActivity customers = Robolectric.buildActivity(SurgeryCustomerActivity.class,
                waitForStart(list)).setup().get();
        waitFor(() -> customers.displayBeans.size() == 3);
        // Item 1 is 赵丽, the name the add screen then shows.
        shadowOf(customers.listCustomer).performItemClick(1);
        SurgeryAddActivity add = Robolectric.buildActivity(SurgeryAddActivity.class, waitForStart(customers))
                .setup().get();
        assertEquals("赵丽", add.tvName.getText().toString());
        click(add.tvType);
        // Item 1 of the type dialog is stored as optype "1" and shown as OPU手术.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(add.tvTime);
        // Next year keeps the booked date ahead of today.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 2 is March: with 9:30 the stored time becomes
        // e.g. "2031-03-05 09:30" when year is 2031.
        date.updateDate(year, 2, 5);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // The time picker appears only after the date is confirmed, so it is now the latest
        // dialog.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        add.etBeizhu.setText("空腹");
        click(add.btAdd);
        waitForToast("提交手术安排成功");
        List<JsonObject> operations = store().table("operations");
        // The booking is taken to be the last operations row.
        final JsonObject row = operations.get(operations.size() - 1);
        assertEquals(year + "-03-05 09:30", Store.str(row, "operation_time"));
        assertEquals("1", Store.str(row, "optype"));

        final SurgeryListActivity again = Robolectric.buildActivity(SurgeryListActivity.class).setup().get();
        // Only the new booking is unfinished, so the list holds a single day group.
        waitFor(() -> again.listCustomer.getAdapter().getCount() == 1);
        assertEquals(year + "-03-05", ((SuyBean) again.listCustomer.getAdapter().getItem(0)).getDate());
        // Each day row holds its own ListView (lv_in_suy); clicking its first item opens the
        // result screen.
        ListView day = (ListView) again.listCustomer.getChildAt(0).findViewById(R.id.lv_in_suy);
        shadowOf(day).performItemClick(0);
        SurgeryResultActivity result = Robolectric.buildActivity(SurgeryResultActivity.class, waitForStart(again))
                .setup().get();
        assertEquals("OPU手术", result.tvType.getText().toString());
        assertEquals(year + "-03-05 09:30", result.tvTime.getText().toString());
        // Opening the result marks the operation seen for user "1", matched by the row's
        // operation_id.
        waitFor(() -> store().isSeen("1", "operation", Store.str(row, "operation_id")));

        // newest first: 赵丽's ET surgery, whose HCG came back above 100
        click(again.rbW1);
        // Waiting on both the count and the first date ends only once the finished list has
        // replaced the unfinished one.
        waitFor(() -> again.listCustomer.getAdapter().getCount() == 2
                && "2017-03-02".equals(((SuyBean) again.listCustomer.getAdapter().getItem(0)).getDate()));
        day = (ListView) again.listCustomer.getChildAt(0).findViewById(R.id.lv_in_suy);
        shadowOf(day).performItemClick(0);
        SurgeryResultActivity past = Robolectric.buildActivity(SurgeryResultActivity.class, waitForStart(again))
                .setup().get();
        // Name and type are joined with "|" to check both in one assertion.
        assertEquals("赵丽|ET手术", past.tvName.getText() + "|" + past.tvType.getText());
        // cbAbove100 shows the stored HCG result.
        assertTrue(past.cbAbove100.isChecked());
    }

    /** Failed replies (HTTP 500, no body) show 服务器错误 on the list, the customer pick and the booking. */
    @Test
    public void failedRepliesShowAServerError() throws Exception {
        signIn();
        // All three endpoints fail from the start; each screen below calls one of them.
        server.fail("UsersDoctor/unfinishOperationList", "Users/usersList", "UsersDoctor/operation");
        Robolectric.buildActivity(SurgeryListActivity.class).setup();
        waitForToast("服务器错误");
        ShadowToast.reset();
        Robolectric.buildActivity(SurgeryCustomerActivity.class).setup();
        waitForToast("服务器错误");
        ShadowToast.reset();
        CustomerBean customer = new CustomerBean();
        customer.setUser_id("2");
        // The add screen needs a customer bean; only user_id is set.
        SurgeryAddActivity add = Robolectric.buildActivity(SurgeryAddActivity.class,
                new Intent().putExtra("bean", customer)).setup().get();
        click(add.tvType);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The time is typed straight into tvTime, skipping the pickers, in the same form they
        // produce.
        add.tvTime.setText("2030-03-05 09:30");
        click(add.btAdd);
        waitForToast("服务器错误");
    }
}
