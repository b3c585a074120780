/*
 * Drives ChangePasswordActivity through its whole form against the backend. The first test moves
 * from a local mismatch check, through a refusal by the server for a wrong old password, to a
 * change that finishes the screen and updates both the nurse row in the Store and the saved
 * password. The second makes the backend fail the change call and checks the screen stays open
 * with the saved password untouched.
 */
package com.belleria.BCnurse.common;

import android.widget.EditText;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.ServerTest;
import com.belleria.BCnurse.utils.UserSharePreferencs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ChangePasswordActivityTest extends ServerTest {

    @Test
    public void changesPasswordAfterRefusal() throws Exception {
        // signIn saves uid 1 and password 123456; the final assertions read the nurse row with uid
        // 1.
        signIn();
        final ChangePasswordActivity activity = Robolectric.setupActivity(ChangePasswordActivity.class);
        EditText old = (EditText) activity.findViewById(R.id.et_old_password);
        ((EditText) activity.findViewById(R.id.et_new_password)).setText("newpass_1");
        EditText repeat = (EditText) activity.findViewById(R.id.et_repeat_password);
        old.setText("000000");
        repeat.setText("newpass_2");
        activity.findViewById(R.id.bt_change_password).performClick();
        // The mismatch is caught without a network call, so the toast can be checked right after
        // the click with no wait.
        assertEquals("两次输入的新密码不一致！", ShadowToast.getTextOfLatestToast());

        repeat.setText("newpass_1");
        activity.findViewById(R.id.bt_change_password).performClick();
        // The wrong old password 000000 is refused by the server; its reply arrives on another
        // thread, hence waitForToast.
        waitForToast("原密码错误");

        old.setText("123456");
        activity.findViewById(R.id.bt_change_password).performClick();
        // A successful change finishes the activity, so finishing is the signal that the reply was
        // handled.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("newpass_1", Store.str(store().find("nurses", "1"), "password"));
        assertEquals("newpass_1", UserSharePreferencs.getInstance(RuntimeEnvironment.getApplication()).getPassword());
    }

    @Test
    public void failedReplyShowsAServerError() throws Exception {
        signIn();
        // Makes the backend fail this endpoint for the rest of the test.
        server.fail("Nurse/changePassword");
        ChangePasswordActivity activity = Robolectric.setupActivity(ChangePasswordActivity.class);
        ((EditText) activity.findViewById(R.id.et_old_password)).setText("123456");
        ((EditText) activity.findViewById(R.id.et_new_password)).setText("newpass_1");
        ((EditText) activity.findViewById(R.id.et_repeat_password)).setText("newpass_1");
        activity.findViewById(R.id.bt_change_password).performClick();
        waitForToast("服务器错误");
        // After a failed change the screen stays open and the saved password is still the old one.
        assertFalse(activity.isFinishing());
        assertEquals("123456", UserSharePreferencs.getInstance(RuntimeEnvironment.getApplication()).getPassword());
    }
}
