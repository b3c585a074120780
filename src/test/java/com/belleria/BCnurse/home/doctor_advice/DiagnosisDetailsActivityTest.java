/*
 * Exercises a customer's diagnosis records. The details screen starts the record screen in add
 * mode (type 1), the saved record appears after a resume, and tapping it opens the record screen
 * read-only in view mode (type 0). Removing the customer from the store and resuming checks that a
 * refused reload empties the list. The failure test fails every endpoint, first for the list load
 * and then for a save.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.belleria.BCnurse.ServerTest;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.DiagnosisBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static com.belleria.BCnurse.home.doctor_advice.DoctorAdviceListActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class DiagnosisDetailsActivityTest extends ServerTest {

    /**
     * Customer 1 with a single operation type "1". A new Intent is built on each call, so the two
     * uses in the failure test do not share extras.
     */
    private static Intent customer() {
        CustomerBean bean = new CustomerBean();
        bean.setUser_id("1");
        bean.setUser_name("陈晓梅");
        bean.setOperation_type(new ArrayList<>(Collections.singletonList("1")));
        return new Intent().putExtra("bean", bean);
    }

    @Test
    public void addsARecordThatTheListShowsAndOpens() throws Exception {
        signIn();
        ActivityController<DiagnosisDetailsActivity> controller =
                Robolectric.buildActivity(DiagnosisDetailsActivity.class, customer()).setup();
        final DiagnosisDetailsActivity details = controller.get();

        click(details.ivAdd);
        Intent intent = waitForStart(details);
        // The add icon passes type 1; a tapped row passes 0, as checked below.
        assertEquals(1, intent.getIntExtra("type", -1));
        final DiagnosisActivity add = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup().get();
        assertEquals("陈晓梅", add.tvName.getText().toString());
        add.etRecord.setText("促排第五天，卵泡发育良好");
        click(add.llSave);
        // Only a successful save finishes the add screen.
        waitFor(add::isFinishing);
        waitForToast("添加成功");

        // The resume reloads the list, which now includes the new record.
        controller.pause().resume();
        final ListView list = details.listDiagnosis;
        waitFor(() -> list.getAdapter().getCount() == 1);
        tapRow(list, 0);
        intent = waitForStart(details);
        assertEquals(0, intent.getIntExtra("type", -1));
        DiagnosisActivity shown = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup().get();
        assertEquals("促排第五天，卵泡发育良好", shown.etRecord.getText().toString());
        // The time shown is the bean's time string, unchanged.
        assertEquals(((DiagnosisBean) intent.getSerializableExtra("bean")).getTime(), shown.tvTime.getText().toString());
        // View mode disables the text field and hides the save bar.
        assertFalse(shown.etRecord.isEnabled());
        assertEquals(View.GONE, shown.llSave.getVisibility());

        // A reload that the server refuses empties the list, and the list view is told.
        store().remove("customers", "1");
        controller.pause().resume();
        // ListView.getCount is used, not the adapter's count, so this passes only if the adapter
        // told the view that its data changed.
        waitFor(() -> list.getCount() == 0);
    }

    /** A failed reply (HTTP 500, no body) to the load or to a save shows 服务器错误 and closes the dialog. */
    @Test
    public void failedRepliesShowServerError() throws Exception {
        signIn();
        server.fail("*");
        Robolectric.buildActivity(DiagnosisDetailsActivity.class, customer()).setup();
        waitForServerError();
        ShadowToast.reset();
        // type 1 puts the screen in add mode, so tapping save posts a new record.
        DiagnosisActivity add = Robolectric.buildActivity(DiagnosisActivity.class, customer().putExtra("type", 1)).setup().get();
        add.etRecord.setText("复查");
        click(add.llSave);
        waitForServerError();
        // A failed save leaves the screen open.
        assertFalse(add.isFinishing());
    }
}
