/*
 * Seeds advices, advice pictures and two medical records for customer 1, then opens the customer
 * detail screen. The test checks that the profile fields, the advice list and the medical record
 * list all show what the server returns. It ends by tapping the second record and checking that a
 * type 4 record starts the lining viewer with the customer id and that record's bean.
 */
package com.belleria.BCnurse.home.customer;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.ServerTest;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.bean.MedicalTypeBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CustomerDetailActivityTest extends ServerTest {

    /**
     * Builds one row from alternating key and value arguments: ("user_id","1","time","t") gives
     * {user_id:"1",time:"t"}. An odd count throws ArrayIndexOutOfBoundsException on the last key.
     * It returns the object handed to the store, and the test later reads the store-assigned
     * item_id from it.
     */
    private JsonObject insert(String table, String... fields) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            row.addProperty(fields[i], fields[i + 1]);
        }
        store().insert(table, row);
        return row;
    }

    @Test
    public void showsProfileAdvicesAndMedicalItems() throws Exception {
        signIn();
        insert("advices", "user_id", "1", "nurse_id", "1", "advice", "每日复查", "time", "2017-3-2");
        // Two pictures for advice 1, so the advice row shows its second image slot and hides the
        // third.
        insert("advice_imgs", "advice_id", "1", "advice_img", server.getUrl() + "/uploads/a.jpg");
        insert("advice_imgs", "advice_id", "1", "advice_img", server.getUrl() + "/uploads/b.jpg");
        // Records of medical_type 0 and 4. The list shows them in insertion order, with type 4 at
        // position 1 labelled as lining.
        insert("medical_items", "user_id", "1", "medical_type", "0", "time", "2017-03-01");
        JsonObject lining = insert("medical_items", "user_id", "1", "medical_type", "4", "time", "2017-03-05");
        CustomerBean bean = new CustomerBean();
        bean.setUser_id("1");
        Intent intent = new Intent().putExtra("bean", bean);
        final CustomerDetailActivity detail = Robolectric.buildActivity(CustomerDetailActivity.class, intent).setup().get();
        // Waits on the record list's count only; the profile and advice checks that follow come
        // after this single wait.
        waitFor(() -> detail.lvTijianbiao.getAdapter().getCount() == 2);

        assertEquals("陈晓梅", detail.etName.getText().toString());
        assertEquals("刘强", detail.etPriou.getText().toString());
        assertEquals("安康中介", detail.etZj.getText().toString());
        assertEquals("青霉素过敏", detail.etGuominshi.getText().toString());
        assertTrue(detail.cbZiluanNew.isChecked() && detail.cbPgdNew.isChecked() && detail.cbWomen.isChecked());
        assertEquals(View.VISIBLE, detail.ll1.getVisibility());

        ListView advices = detail.listDoctorAdvice;
        View row = advices.getAdapter().getView(0, null, advices);
        assertEquals("每日复查", ((TextView) row.findViewById(R.id.tv_content_advice)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_2).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_3).getVisibility());
        // With one advice present, this view stays GONE.
        assertEquals(View.GONE, detail.tvWuYi.getVisibility());

        ListView items = detail.lvTijianbiao;
        View item = items.getAdapter().getView(1, null, items);
        assertEquals("内膜", ((TextView) item.findViewById(R.id.tv_type)).getText().toString());
        // Position and id 1 select the type 4 record inserted second.
        items.performItemClick(item, 1, 1);
        Intent started = waitForStart(detail);
        assertEquals("com.belleria.BCnurse.home.medical.MedicalLiningActivity", started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("id"));
        // The bean passed on carries the item_id the store assigned to that second insert.
        assertEquals(lining.get("item_id").getAsString(), ((MedicalTypeBean) started.getSerializableExtra("bean")).getItem_id());
    }
}
