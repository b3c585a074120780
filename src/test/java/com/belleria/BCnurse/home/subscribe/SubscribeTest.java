package com.belleria.BCnurse.home.subscribe;

import android.content.Intent;
import android.view.View;

import com.belleria.BCnurse.ServerTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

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
        waitFor(() -> list.displayBeans.size() == 2);
        assertTrue(list.rbW4.isChecked());
        list.rbW1.setChecked(true);
        assertEquals(3, list.displayBeans.size());
        shadowOf(list.listCustomer).performItemClick(0);
        final SubscrideClassActivity mine = Robolectric.buildActivity(SubscrideClassActivity.class,
                waitForStart(list)).setup().get();
        waitFor(() -> mine.suyClassBeans.size() == 2);
        shadowOf(mine.listSubClass).performItemClick(0);
        Intent toDetail = waitForStart(mine);

        final SubscribeDetailsActivity edit = Robolectric.buildActivity(SubscribeDetailsActivity.class, toDetail)
                .setup().get();
        waitFor(() -> "陈晓梅".equals(edit.tvName.getText().toString()));
        assertTrue(store().isSeen("1", "appointment", "1"));
        click(edit.ivEditor);
        edit.tvName.setText("陈小梅");
        edit.etProcess.setText("改为周五复查");
        click(edit.tvSave);
        waitForToast("编辑成功");
        JsonObject row = store().find("appointments", "1");
        assertEquals("陈小梅", Store.str(row, "user_name"));
        assertEquals("1985-06-12", Store.str(row, "birthday"));
        assertEquals("自卵 PGD", Store.str(row, "type"));
        assertEquals("改为周五复查", Store.str(row, "matter"));

        final SubscribeDetailsActivity confirm = Robolectric.buildActivity(SubscribeDetailsActivity.class, toDetail)
                .setup().get();
        assertEquals(View.VISIBLE, confirm.btOk.getVisibility());
        click(confirm.btOk);
        waitForToast("这个客户成功预约！");
        assertEquals("1", Store.str(row, "is_default"));
    }
}
