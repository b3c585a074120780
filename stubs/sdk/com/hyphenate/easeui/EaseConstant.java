/*
 * Stand-in for the Hyphenate EaseUI kit's EaseConstant: the shared intent keys of the chat UI.
 * Left non-final because the app's message.Constant extends it.
 */
package com.hyphenate.easeui;

public class EaseConstant {
    /** Intent extra holding the user name of the other side of a chat. */
    public static final String EXTRA_USER_ID = "userId";
}
