package com.belleria.BCnurse.message;

import android.content.Context;

import com.belleria.BCnurse.db.HxDBManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 环信帮助类: the chat user's name, profile and contacts.
 * The contacts are kept in memory by user name and saved per user through HxDBManager.
 */
public class HxHelper {
    private static HxHelper instance;

    private Context appContext;
    private volatile String currentUserName;
    private final UserProfileManager userProManager = new UserProfileManager();
    private final Map<String, EaseUser> contactList = new HashMap<String, EaseUser>();

    private HxHelper() {
    }

    public static synchronized HxHelper getInstance() {
        if (instance == null) {
            instance = new HxHelper();
        }
        return instance;
    }

    /**
     * Called once from MyApplication.onCreate. The profile provider is set there, after this.
     */
    public void init(Context context) {
        appContext = context;
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * A different user name drops the contacts and profile held for the previous user.
     */
    public void setCurrentUserName(String username) {
        synchronized (contactList) {
            if (username == null ? currentUserName != null : !username.equals(currentUserName)) {
                contactList.clear();
                userProManager.setCurrentUserNickName(null);
                userProManager.setCurrentUserAvatar(null);
            }
            currentUserName = username;
        }
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    public UserProfileManager getUserProfileManager() {
        return userProManager;
    }

    /**
     * Replaces the contacts in memory and saves them to the current user's database.
     * Called from a worker thread.
     */
    public void updateContactList(List<EaseUser> contacts) {
        synchronized (contactList) {
            contactList.clear();
            for (EaseUser user : contacts) {
                contactList.put(user.getUsername(), user);
            }
        }
        HxDBManager.getInstance().saveContactList(contacts);
    }

    /**
     * The current user with the profile's nick and avatar, else the contact of that name (read
     * from the database while none are in memory), else a user with the name only.
     */
    public EaseUser getUserInfo(String username) {
        if (username != null && username.equals(currentUserName)) {
            EaseUser me = new EaseUser(username);
            me.setNick(userProManager.getCurrentUserNickName());
            me.setAvatar(userProManager.getCurrentUserAvatar());
            return me;
        }
        EaseUser user;
        synchronized (contactList) {
            if (contactList.isEmpty() && currentUserName != null) {
                contactList.putAll(HxDBManager.getInstance().getContactList());
            }
            user = contactList.get(username);
        }
        if (user == null) {
            user = new EaseUser(username);
        }
        return user;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * The current user's nick and avatar.
     */
    public static class UserProfileManager {
        private volatile String nickName;
        private volatile String avatar;

        /**
         * Updates the nick on the chat client and keeps it here; false if the client refused it.
         */
        public boolean updateCurrentUserNickName(String nickName) {
            boolean updated = EMClient.getInstance().updateCurrentUserNick(nickName);
            if (updated) {
                this.nickName = nickName;
            }
            return updated;
        }

        private void setCurrentUserNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCurrentUserNickName() {
            return nickName;
        }

        public void setCurrentUserAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCurrentUserAvatar() {
            return avatar;
        }
    }
}
