/*
 * Checks where WelcomeActivity leads from the saved online flag: to LoginActivity when offline, or
 * to MainActivity with contacts reloaded and chat signed in again when online. The last test fails
 * the contacts call and expects the error toast while the screen still finishes.
 */
package com.belleria.BCnurse.common;

import android.content.Intent;
import android.widget.TextView;

import com.belleria.BCnurse.MainActivity;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.ServerTest;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.message.ChatActivity;
import com.belleria.BCnurse.message.HxHelper;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WelcomeActivityTest extends ServerTest {

    @Test
    public void goesToLoginWhenOffline() throws Exception {
        // Only the flag is set; with no saved user the screen goes to login.
        UserSharePreferencs.getInstance(RuntimeEnvironment.getApplication()).setOnline(false);
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        Intent intent = waitForStart(activity);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void signsInToChatAgainWhenOnline() throws Exception {
        signIn();
        UserSharePreferencs.getInstance(RuntimeEnvironment.getApplication()).setOnline(true);
        // Emptied so the contact lists come only from this start.
        MyApplication.agencyList.clear();
        final WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        Intent intent = waitForStart(activity);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Four contacts and the nick for zhongjie01 show the contacts reply reached both
                // MyApplication and HxHelper.
                return activity.isFinishing() && MyApplication.contactsList.size() == 4
                        && "安康中介".equals(HxHelper.getInstance().getUserInfo("zhongjie01").getNick());
            }
        });
        assertEquals("hushi01", EMClient.getInstance().getCurrentUser());
        // The chat screen's title is looked up through the nick set above, so it shows the
        // agency's name instead of the user id.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "zhongjie01")).setup().get();
        assertEquals("安康中介", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void failedContactsReplyShowsAServerError() throws Exception {
        signIn();
        UserSharePreferencs.getInstance(RuntimeEnvironment.getApplication()).setOnline(true);
        server.fail("Nurse/contact");
        final WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        // The error toast does not keep the screen open: it still finishes.
        waitForToast("服务器错误");
        assertTrue(activity.isFinishing());
    }
}
