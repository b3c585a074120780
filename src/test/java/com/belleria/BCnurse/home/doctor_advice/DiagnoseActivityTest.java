/*
 * Checks the diagnose screen's customer list. Three customers load, a keyword narrows them to one
 * and turns the search button into a cancel button, and tapping that row starts the diagnosis
 * details screen with the customer's bean. The failure test fails only the customer list endpoint
 * and expects the server-error toast.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.content.Intent;

import com.belleria.BCnurse.ServerTest;
import com.belleria.BCnurse.bean.CustomerBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.belleria.BCnurse.home.doctor_advice.DoctorAdviceListActivityTest.tapRow;
import static org.junit.Assert.assertEquals;

public class DiagnoseActivityTest extends ServerTest {

    @Test
    public void searchesCustomersAndOpensTheirRecords() throws Exception {
        signIn();
        final DiagnoseActivity diagnose = Robolectric.buildActivity(DiagnoseActivity.class).setup().get();
        // All three customers are listed before any search.
        waitFor(() -> diagnose.displayBeans.size() == 3);
        diagnose.etHunt.setText("周");
        click(diagnose.tvHunt);
        assertEquals(1, diagnose.displayBeans.size());
        // While a search is active, the button shows the cancel label.
        assertEquals("取消", diagnose.tvHunt.getText().toString());

        tapRow(diagnose.listCustomer, 0);
        Intent intent = waitForStart(diagnose);
        assertEquals(DiagnosisDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The only match is customer 3.
        assertEquals("3", ((CustomerBean) intent.getSerializableExtra("bean")).getUser_id());
    }

    /** A failed reply (HTTP 500, no body) shows 服务器错误 and closes the dialog. */
    @Test
    public void failedReplyShowsServerError() throws Exception {
        signIn();
        server.fail("Users/usersList");
        Robolectric.buildActivity(DiagnoseActivity.class).setup();
        waitForServerError();
    }
}
