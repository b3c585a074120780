/*
 * Stand-in for the Hyphenate chat SDK's EMClient: the chat client. There is no chat server to
 * reach, so the session is kept in this process: login succeeds for a non-empty user name and
 * password and fails otherwise, and each callback runs on a background thread as with the SDK.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    /** Error code reported when the user name or the password is empty. */
    public static final int ERROR_INVALID_USER_NAME_OR_PASSWORD = 1;

    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    callback.onError(ERROR_INVALID_USER_NAME_OR_PASSWORD,
                            "user name or password is empty");
                    return;
                }
                synchronized (EMClient.this) {
                    chatManager.unloadConversations();
                    currentUser = username;
                }
                callback.onSuccess();
            }
        }).start();
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (EMClient.this) {
                    chatManager.unloadConversations();
                    currentUser = null;
                }
                callback.onSuccess();
            }
        }).start();
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** The chat service would keep the nick; false when nobody is logged in. */
    public synchronized boolean updateCurrentUserNick(String nick) {
        return currentUser != null;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
