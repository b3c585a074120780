/*
 * Edits an existing advice. openEditor seeds customer 1 with an advice and two pictures, opens
 * that advice from the detail list and builds the editor from the started intent. The first test
 * deletes a stored picture, which leaves the store at once, then adds a new pick, saves new text
 * and checks the store. The second test fails the delete and the save, and checks that the
 * pictures stay and the editor does not finish.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.graphics.Color;
import android.widget.ListView;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.ServerTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.belleria.BCnurse.home.doctor_advice.AddDoctorAdviceActivityTest.pick;
import static com.belleria.BCnurse.home.doctor_advice.DoctorAdviceDetailActivityTest.customer;
import static com.belleria.BCnurse.home.doctor_advice.DoctorAdviceDetailActivityTest.seedAdvice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DoctorAdviceEditorActivityTest extends ServerTest {

    /** The seeded advice of 陈晓梅, with two stored pictures, opened from her advice list. */
    private DoctorAdviceEditorActivity openEditor() throws Exception {
        // Signing in happens here, so each test calls openEditor before anything else.
        signIn();
        seedAdvice(store(), server.getUrl(), "1", "多喝水");
        final DoctorAdviceDetailActivity detail = Robolectric.buildActivity(DoctorAdviceDetailActivity.class, customer("1", "陈晓梅")).setup().get();
        final ListView list = detail.lvDoctorAdvice;
        // The advice must be loaded before its row can be built and tapped.
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return Robolectric.buildActivity(DoctorAdviceEditorActivity.class, waitForStart(detail)).setup().get();
    }

    @Test
    public void changesTheTextDeletesAStoredPictureAndAddsOne() throws Exception {
        final DoctorAdviceEditorActivity editor = openEditor();
        assertEquals("多喝水", editor.etAdavice.getText().toString());
        assertEquals(2, editor.picContainer.getChildCount());

        // Deleting the first stored picture removes it from the store straight away, before save;
        // only b.jpg remains.
        click(editor.picContainer.getChildAt(0).findViewById(R.id.iv_delete));
        waitFor(() -> editor.picContainer.getChildCount() == 1);
        assertEquals(1, store().findAll("advice_imgs", "advice_id", "1").size());
        // The new pick is uploaded only on save, which is why the store still holds one picture at
        // this point.
        pick(editor, editor.rlAddPic, Color.GREEN);
        assertEquals(2, editor.picContainer.getChildCount());
        editor.etAdavice.setText("多喝水，少熬夜");
        click(editor.llAddSave);
        waitFor(editor::isFinishing);

        assertEquals("多喝水，少熬夜", store().find("advices", "1").get("advice").getAsString());
        List<JsonObject> images = store().findAll("advice_imgs", "advice_id", "1");
        assertEquals(2, images.size());
        // The kept picture stays first and the upload follows it, stored under an uploads path
        // whose name starts with u.
        assertTrue(images.get(0).get("advice_img").getAsString().endsWith("b.jpg"));
        assertTrue(images.get(1).get("advice_img").getAsString().contains("/uploads/u"));
    }

    /** A failed reply (HTTP 500, no body) to a picture's delete or to the save shows 服务器错误. */
    @Test
    public void failedRepliesShowServerError() throws Exception {
        DoctorAdviceEditorActivity editor = openEditor();
        // Only the delete and edit endpoints fail; the load above has already succeeded.
        server.fail("UsersDoctor/delDoctorImg", "UsersDoctor/editAdvice");
        click(editor.picContainer.getChildAt(0).findViewById(R.id.iv_delete));
        waitForToast("服务器错误");
        // A failed delete leaves both pictures in the container.
        assertEquals(2, editor.picContainer.getChildCount());
        ShadowToast.reset();
        click(editor.llAddSave);
        waitForServerError();
        // A failed save keeps the editor open.
        assertFalse(editor.isFinishing());
    }
}
