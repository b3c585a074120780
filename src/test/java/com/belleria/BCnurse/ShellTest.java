/*
 * Adds helpers for tests of the app shell: reading which screen an activity started, and putting
 * the chat client into the state a sign-in leaves. chatSignIn fills MyApplication's agency and
 * nurse lists from the backend Store's tables and builds one EaseUser per row, then signs hushi01
 * in through chat(true) before loading conversations and handing the contacts to HxHelper. chat
 * blocks on a latch until the chat client's callback answers.
 */
package com.belleria.BCnurse;

import android.app.Activity;

import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.bean.ContactsBean;
import com.belleria.BCnurse.db.HxDBManager;
import com.belleria.BCnurse.message.HxHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/** The app shell's tests: started screens and the chat side as sign-in leaves it. */
public abstract class ShellTest extends ServerTest {

    /** The class name of the next screen the activity started. */
    protected static String started(Activity activity) {
        // Throws a NullPointerException when nothing was started; the intent is taken off the
        // queue, so a second call sees the following start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Loads the stand-in's contacts for hushi01 and signs her in to chat with them. */
    protected void chatSignIn() throws InterruptedException {
        // Cleared first so rows from an earlier sign-in are not added twice to these shared static
        // lists.
        MyApplication.agencyList.clear();
        MyApplication.nurseList.clear();
        List<EaseUser> users = new ArrayList<EaseUser>();
        for (JsonObject row : store().table("agencies")) {
            users.add(contact(row, MyApplication.agencyList));
        }
        for (JsonObject row : store().table("nurses")) {
            // The nurse with uid 1 is the signed-in user, so she is not added as her own contact.
            if (!"1".equals(Store.str(row, "uid"))) {
                users.add(contact(row, MyApplication.nurseList));
            }
        }
        HxDBManager.getInstance().closeDB();
        HxHelper.getInstance().setCurrentUserName("hushi01");
        chat(true);
        EMClient.getInstance().chatManager().loadAllConversations();
        HxHelper.getInstance().updateContactList(users);
    }

    private static EaseUser contact(JsonObject row, List<ContactsBean> list) {
        // Each row serves twice: parsed into a ContactsBean for the given list, and turned into an
        // EaseUser keyed by user_name with nick_name as its nick.
        list.add(new Gson().fromJson(row, ContactsBean.class));
        EaseUser user = new EaseUser(Store.str(row, "user_name"));
        user.setNick(Store.str(row, "nick_name"));
        return user;
    }

    /** Signs hushi01 in to chat, or signs out, and waits for the chat client's answer. */
    protected static void chat(boolean login) throws InterruptedException {
        // One count: success and error both release it, so the wait ends either way and the
        // outcome is not checked.
        final CountDownLatch done = new CountDownLatch(1);
        EMCallBack callBack = new EMCallBack() {
            @Override
            public void onSuccess() {
                done.countDown();
            }

            @Override
            public void onError(int code, String error) {
                done.countDown();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };
        if (login) {
            EMClient.getInstance().login("hushi01", "123456", callBack);
        } else {
            EMClient.getInstance().logout(false, callBack);
        }
        // Returns after five seconds even with no answer; the result is ignored and the test goes
        // on.
        done.await(5, TimeUnit.SECONDS);
    }
}
