/*
 * Drives the customer list and customer detail screens under Robolectric against the server the
 * tests run, whose data sits in a store the tests read and change. The first test walks the list's
 * two tabs, the keyword search toggle and the new-customer marker. It then opens a row, checks the
 * detail screen and that the store records the customer as seen, and resumes the list so the
 * marker updates. The second test makes every endpoint fail and expects both screens to report a
 * server error.
 */
package com.belleria.BCnurse.home.customer;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.ServerTest;
import com.belleria.BCnurse.bean.CustomerBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CustomerActivityTest extends ServerTest {

    /**
     * Builds a fresh row from the adapter with no recycled view, so the result reflects the
     * adapter's current data rather than whatever the ListView last laid out.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Visibility of the marker in that freshly built row; the assertions below expect VISIBLE for
     * an unseen customer and GONE otherwise.
     */
    static int marker(ListView list, int position) {
        return row(list, position).findViewById(R.id.iv_red_new).getVisibility();
    }

    @Test
    public void tabsSearchMarkerAndOpeningACustomer() throws Exception {
        signIn();
        loadHome();
        // setup() runs create, start and resume. The controller is kept so the list can be paused
        // and resumed later, which makes it fetch again.
        ActivityController<CustomerActivity> controller = Robolectric.buildActivity(CustomerActivity.class).setup();
        final CustomerActivity list = controller.get();
        // The first load shows "my customers": both of hushi01's customers are new to her.
        waitFor(() -> list.rbW4.isChecked() && list.displayBeans.size() == 2);
        assertEquals("陈晓梅", list.displayBeans.get(0).getUser_name());
        assertEquals(View.VISIBLE, marker(list.listCustomer, 0));
        assertEquals(View.VISIBLE, marker(list.listCustomer, 1));

        // Switching tabs refilters the rows straight away: the other tab shows three customers,
        // and its third row carries no marker.
        list.rbW1.performClick();
        assertEquals(3, list.displayBeans.size());
        assertEquals(View.GONE, marker(list.listCustomer, 2));

        // A search tap with an empty keyword only shows a toast and leaves the list as it is.
        click(list.tvHunt);
        waitForToast("请输入搜索关键字");
        list.etHunt.setText("周");
        click(list.tvHunt);
        assertEquals(1, list.displayBeans.size());
        assertEquals("周杰", list.displayBeans.get(0).getUser_name());
        // A second tap while results are shown cancels the search and brings back all 3 rows of
        // the tab.
        click(list.tvHunt);
        assertEquals(3, list.displayBeans.size());

        // Opening a customer clears her marker, here and on the server.
        list.rbW4.performClick();
        // Position 0 of the my-customers tab is customer 1. The started intent carries that row's
        // bean, which is checked by its user id.
        list.listCustomer.performItemClick(row(list.listCustomer, 0), 0, 0);
        Intent intent = waitForStart(list);
        assertEquals(CustomerDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", ((CustomerBean) intent.getSerializableExtra("bean")).getUser_id());
        final CustomerDetailActivity detail = Robolectric.buildActivity(CustomerDetailActivity.class, intent).setup().get();
        waitFor(() -> "陈晓梅".equals(detail.etName.getText().toString()));
        // Loading the detail screen is what marks customer 1 as seen in the store, under the kind
        // reg.
        assertTrue(store().isSeen("1", "reg", "1"));

        // Pause then resume makes the list reload. Only the opened customer's marker goes; row 1
        // keeps its marker.
        controller.pause().resume();
        waitFor(() -> marker(list.listCustomer, 0) == View.GONE);
        assertEquals(View.VISIBLE, marker(list.listCustomer, 1));
    }

    /** A failed reply (HTTP 500, no body) shows 服务器错误 on the list and on the detail, and closes the dialog. */
    @Test
    public void failedRepliesShowServerError() throws Exception {
        signIn();
        // "*" fails every endpoint, so the first load of each screen fails.
        server.fail("*");
        Robolectric.buildActivity(CustomerActivity.class).setup();
        waitForServerError();
        // Clears recorded toasts so the second wait sees the detail screen's error, not the one
        // left by the list.
        ShadowToast.reset();
        // A bean holding only a user id is enough for the detail screen to issue its load.
        CustomerBean bean = new CustomerBean();
        bean.setUser_id("1");
        Robolectric.buildActivity(CustomerDetailActivity.class, new Intent().putExtra("bean", bean)).setup();
        waitForServerError();
    }
}
