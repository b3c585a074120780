/*
 * Tests the profile editor. Fields start filled from UserSharePreferencs and locked; the editor
 * icon unlocks them. Saving validates the phone number, uploads a picked picture, and writes both
 * the nurse row and the preferences. The photo path runs through an AlertView choice, the
 * ACTION_PICK intent, and a result pointing at a PNG written to the cache dir. The second test
 * fails the edit path and expects the server error.
 */
package com.belleria.BCnurse.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.ShellTest;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalSettingActivityTest extends ShellTest {

    @Test
    public void editAndSaveProfileWithPhoto() throws Exception {
        signIn();
        UserSharePreferencs prefs = UserSharePreferencs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setTel("13800138001");
        prefs.setJob("护士长");
        prefs.setSex("0");
        PersonalSettingActivity activity = Robolectric.setupActivity(PersonalSettingActivity.class);
        EditText tel = (EditText) activity.findViewById(R.id.et_tel);
        EditText job = (EditText) activity.findViewById(R.id.et_position);
        TextView gender = (TextView) activity.findViewById(R.id.tv_gender);
        assertEquals("护士长", job.getText().toString());
        assertEquals("女", gender.getText().toString());
        assertFalse(tel.isEnabled());

        click(activity.findViewById(R.id.iv_editor));
        assertTrue(tel.isEnabled());
        // A seven-digit number is rejected. The toast is checked without waiting, so the
        // validation runs before any request.
        tel.setText("1380013");
        click(activity.findViewById(R.id.tv_save));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        click(gender);
        // Item 0 of the gender chooser is the male label, which is saved as sex "1".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("男", gender.getText().toString());
        click(activity.findViewById(R.id.sdv_photo));
        // Item 1 of the photo chooser picks from the gallery through ACTION_PICK.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(activity.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picture);
        // A real 40x40 PNG file is written so the screen has an actual image to read and upload.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Delivers the pick result to the activity with the file's Uri, as the gallery would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        tel.setText("13912345678");
        job.setText("主管护士");
        click(activity.findViewById(R.id.tv_save));
        waitForToast("修改资料成功");
        assertFalse(tel.isEnabled());
        JsonObject nurse = store().find("nurses", "1");
        assertEquals("13912345678", Store.str(nurse, "tel"));
        assertEquals("主管护士", Store.str(nurse, "job"));
        assertEquals("1", Store.str(nurse, "sex"));
        // A headimg under the server's uploads path shows that the picture was uploaded before the
        // profile was saved.
        assertTrue(Store.str(nurse, "headimg").startsWith(server.getUrl() + "/uploads/"));
        assertEquals("主管护士", prefs.getJob());
        assertEquals("13912345678", prefs.getTel());
        assertEquals(Store.str(nurse, "headimg"), prefs.getHeadimg());

        // A second save in the same visit, with no new picture, is sent and stored too.
        ShadowToast.reset();
        // A successful save locks the fields again, so the editor icon must be clicked before the
        // next edit.
        click(activity.findViewById(R.id.iv_editor));
        job.setText("护士");
        click(activity.findViewById(R.id.tv_save));
        waitForToast("修改资料成功");
        assertEquals("护士", Store.str(store().find("nurses", "1"), "job"));
    }

    @Test
    public void failedSaveShowsAServerError() throws Exception {
        signIn();
        // A valid number lets validation pass, so the save reaches the failing path.
        UserSharePreferencs.getInstance(RuntimeEnvironment.getApplication()).setTel("13800138001");
        server.fail("Nurse/editNurseInfo");
        PersonalSettingActivity activity = Robolectric.setupActivity(PersonalSettingActivity.class);
        click(activity.findViewById(R.id.iv_editor));
        click(activity.findViewById(R.id.tv_save));
        waitForServerError();
    }
}
