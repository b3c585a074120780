/*
 * Drives LoginActivity against the backend: local checks on the name and password, a refusal for a
 * wrong password, then a sign-in that starts MainActivity, saves the nurse's profile and
 * permissions, loads contacts and signs in to chat. The second test fails the contacts call and
 * then the login call, and checks each ends in the server error toast.
 */
package com.belleria.BCnurse.common;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belleria.BCnurse.MainActivity;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.ShellTest;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends ShellTest {

    @Test
    public void signsInAndRemembersTheName() throws Exception {
        // A saved name with remembering turned off must not be put back into the field, which the
        // first assertion checks.
        final UserSharePreferencs prefs = UserSharePreferencs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUsername("hushi02");
        prefs.setRememberUsername(false);
        prefs.setOnline(false);
        // Emptied so the wait below can tell the contacts have loaded when the list reaches two
        // agencies.
        MyApplication.agencyList.clear();
        final LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        EditText name = (EditText) activity.findViewById(R.id.et_username);
        EditText password = (EditText) activity.findViewById(R.id.et_password);
        assertEquals("", name.getText().toString());

        // click idles the main looper, so the local check's toast is there when the assertion
        // runs.
        click(activity.findViewById(R.id.bt_login));
        assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
        name.setText("hushi01");
        // A password containing a space is rejected before any request is made.
        password.setText("12 34");
        click(activity.findViewById(R.id.bt_login));
        assertEquals("密码输入格式错误！", ShadowToast.getTextOfLatestToast());
        password.setText("654321");
        click(activity.findViewById(R.id.bt_login));
        // The wrong password reaches the server, so its toast comes later, from the reply.
        waitForToast("密码错误");

        ((CheckBox) activity.findViewById(R.id.cb_remember_username)).setChecked(true);
        password.setText("123456");
        click(activity.findViewById(R.id.bt_login));
        Intent main = waitForStart(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold: the screen finishes on success, while the contacts are filled by
                // a separate reply that can arrive later.
                return activity.isFinishing() && MyApplication.agencyList.size() == 2;
            }
        });
        assertTrue(prefs.getOnline());
        assertEquals("1", prefs.getUid());
        // Job and permissions come from the login reply, not from anything this test stored.
        assertEquals("护士长", prefs.getJob());
        assertEquals("true", prefs.getPermissions4());
        assertEquals("123456", prefs.getPassword());
        // Two nurses, the signed-in nurse not counted among them.
        assertEquals(2, MyApplication.nurseList.size());
        assertEquals("hushi01", EMClient.getInstance().getCurrentUser());

        // A fresh LoginActivity fills in the name because the remember box was checked on the
        // successful sign-in.
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("hushi01", ((EditText) again.findViewById(R.id.et_username)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_remember_username)).isChecked());
    }

    @Test
    public void failedRepliesShowAServerError() throws Exception {
        // Only the contacts call fails here, so the login itself is answered and the error toast
        // comes from the contacts reply.
        server.fail("Nurse/contact");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_username)).setText("hushi01");
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        click(activity.findViewById(R.id.bt_login));
        waitForToast("服务器错误");

        // Without the reset the previous toast has the same text and the next wait would pass at
        // once.
        ShadowToast.reset();
        // Now the sign-in call itself fails; waitForServerError also checks the progress dialog
        // was dismissed.
        server.fail("Users/nurseLogin");
        click(activity.findViewById(R.id.bt_login));
        waitForServerError();
    }
}
