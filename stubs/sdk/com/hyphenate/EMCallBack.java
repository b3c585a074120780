/*
 * Stand-in for the Hyphenate chat SDK's EMCallBack: the callback that the chat client's login
 * and logout report to. Only the members the app calls.
 */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
