/*
 * Stand-in for the JPush SDK's JPushInterface: the push service entry point. There is no push
 * service to register with, so init has nothing to do.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private JPushInterface() {
    }

    public static void init(Context context) {
    }
}
