package com.belleria.BCnurse.message;

import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.bean.ContactsBean;
import com.belleria.BCnurse.db.HxDBManager;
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

/** Test set-up of the chat side, as the sign-in screens leave it. */
public final class ChatSession {
    private ChatSession() {
    }

    /** Fills the contact lists from the stand-in's agencies and the other nurses. */
    public static void loadContacts(Store store, String uid) {
        MyApplication.agencyList.clear();
        MyApplication.nurseList.clear();
        Gson gson = new Gson();
        for (JsonObject row : store.table("agencies")) {
            MyApplication.agencyList.add(gson.fromJson(row, ContactsBean.class));
        }
        for (JsonObject row : store.table("nurses")) {
            if (!uid.equals(Store.str(row, "uid"))) {
                MyApplication.nurseList.add(gson.fromJson(row, ContactsBean.class));
            }
        }
    }

    /** Signs in to chat and hands the contacts to the chat helper. */
    public static void login(String user) throws InterruptedException {
        HxDBManager.getInstance().closeDB();
        HxHelper.getInstance().setCurrentUserName(user);
        call(true, user);
        EMClient.getInstance().chatManager().loadAllConversations();
        List<EaseUser> users = new ArrayList<EaseUser>();
        for (ContactsBean bean : MyApplication.agencyList) {
            EaseUser easeUser = new EaseUser(bean.getUser_name());
            easeUser.setNick(bean.getNick_name());
            users.add(easeUser);
        }
        HxHelper.getInstance().updateContactList(users);
    }

    public static void logout() throws InterruptedException {
        call(false, null);
    }

    private static void call(boolean login, String user) throws InterruptedException {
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
            EMClient.getInstance().login(user, "123456", callBack);
        } else {
            EMClient.getInstance().logout(false, callBack);
        }
        done.await(5, TimeUnit.SECONDS);
    }
}
