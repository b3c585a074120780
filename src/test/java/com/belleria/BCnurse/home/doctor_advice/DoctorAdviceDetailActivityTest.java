/*
 * Tests the advice detail screen of one customer. It covers the advice list with its pictures and
 * full-screen viewer, and the operation form, whose type and date-time pickers feed a request that
 * the store then holds. The customer and seedAdvice helpers are shared with the add and editor
 * tests of this package. The second test resumes after removing the only advice to check that the
 * list empties, then after failing the advice endpoint to check the error toast.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.ServerTest;
import com.belleria.BCnurse.bean.CustomerBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DoctorAdviceDetailActivityTest extends ServerTest {

    /**
     * The bean goes under the key "customer", whereas the customer and diagnosis screens read
     * "bean".
     */
    static Intent customer(String userId, String name) {
        CustomerBean bean = new CustomerBean();
        bean.setUser_id(userId);
        bean.setUser_name(name);
        bean.setOperation_type(new ArrayList<>(Collections.singletonList("0")));
        return new Intent().putExtra("customer", bean);
    }

    /** Advice 1 of the customer, with two stored pictures. */
    static void seedAdvice(Store store, String url, String userId, String text) {
        // No advice_id is set on the advice. The pictures below point to advice_id 1, which
        // matches the id the store assigns to the first advice inserted.
        JsonObject advice = new JsonObject();
        advice.addProperty("user_id", userId);
        advice.addProperty("advice", text);
        advice.addProperty("time", "2017-3-1");
        store.insert("advices", advice);
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            JsonObject img = new JsonObject();
            // Both pictures reference the same advice; with two of them, a row shows iv_2 and
            // hides iv_3.
            img.addProperty("advice_id", "1");
            img.addProperty("advice_img", url + "/uploads/" + name);
            store.insert("advice_imgs", img);
        }
    }

    @Test
    public void showsAdvicesWithPicturesAndSendsAnArrangement() throws Exception {
        signIn();
        seedAdvice(store(), server.getUrl(), "2", "按时服药");
        final DoctorAdviceDetailActivity detail = Robolectric.buildActivity(DoctorAdviceDetailActivity.class, customer("2", "赵丽")).setup().get();
        // Waits on the adapter count so the row built below comes from loaded data.
        waitFor(() -> detail.lvDoctorAdvice.getAdapter().getCount() == 1);
        ListView list = detail.lvDoctorAdvice;
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("按时服药", ((TextView) row.findViewById(R.id.tv_content_advice)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_2).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_3).getVisibility());
        // A picture opens full screen on each tap, not only the first; a tap on it closes it.
        for (int tap = 0; tap < 2; tap++) {
            click(row.findViewById(R.id.iv_1));
            // The application's latest popup is the one this tap just opened.
            PopupWindow big = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(big.isShowing());
            click(big.getContentView());
        }

        // Sending before any type is chosen is stopped by a toast.
        click(detail.llSend);
        waitForToast("请选择手术类型");
        click(detail.llSelectType);
        // Item 1 of the type dialog is the opu operation, which the store later records as optype
        // 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("opu手术", detail.tvSelectType.getText().toString());
        // The time picker opens only after the date picker's OK, so the two dialogs are fetched
        // one after the other.
        click(detail.llSelectTime);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 appears as 03 in the formatted text.
        date.updateDate(2017, 2, 10);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 9 and minute 5 are zero-padded to 09:05 in the result.
        time.updateTime(9, 5);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2017-03-10 09:05", detail.tvSelectTime.getText().toString());

        click(detail.llSend);
        waitForToast("提交手术安排成功");
        // Takes the newest operation of customer 2, since the list may hold earlier rows.
        List<JsonObject> operations = store().findAll("operations", "user_id", "2");
        JsonObject operation = operations.get(operations.size() - 1);
        assertEquals("1", operation.get("optype").getAsString());
        assertEquals("2017-03-10 09:05", operation.get("operation_time").getAsString());
        assertEquals("1", operation.get("nurse_id").getAsString());

        // A failed reply (HTTP 500, no body) shows 服务器错误 and closes the dialog.
        server.fail("UsersDoctor/operation");
        click(detail.llSend);
        waitForServerError();
    }

    /** A reload after the last advice is gone empties the list view; a failed one shows 服务器错误. */
    @Test
    public void reloadsEmptyOrFailed() throws Exception {
        signIn();
        // A bare advice with no pictures or time is enough for one row.
        JsonObject advice = new JsonObject();
        advice.addProperty("user_id", "2");
        advice.addProperty("advice", "按时服药");
        store().insert("advices", advice);
        ActivityController<DoctorAdviceDetailActivity> controller =
                Robolectric.buildActivity(DoctorAdviceDetailActivity.class, customer("2", "赵丽")).setup();
        final ListView list = controller.get().lvDoctorAdvice;
        // The ListView's own count, so the later 0 proves that the adapter notified the view.
        waitFor(() -> list.getCount() == 1);
        // 1 is the id the store assigned to the advice inserted above.
        store().remove("advices", "1");
        controller.pause().resume();
        waitFor(() -> list.getCount() == 0);
        // Only the advice endpoint fails, so the next resume's reload fails.
        server.fail("UsersDoctor/adviceInfo");
        controller.pause().resume();
        waitForServerError();
    }
}
