/*
 * Stand-in for the Hyphenate chat SDK's EMMessage: one text message of a conversation, as kept
 * by the EMChatManager stand-in.
 */
package com.hyphenate.chat;

public class EMMessage {
    private final String from;
    private final String text;

    EMMessage(String from, String text) {
        this.from = from;
        this.text = text;
    }

    public String getFrom() {
        return from;
    }

    public String getText() {
        return text;
    }
}
