/*
 * Stand-in for the Hyphenate chat SDK's EMGroupManager: the group part of the chat client. The
 * app has no chat groups and the stand-in keeps none, so there is nothing to load.
 */
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /** Loads the stored groups into memory; the stand-in stores no groups. */
    public void loadAllGroups() {
    }
}
