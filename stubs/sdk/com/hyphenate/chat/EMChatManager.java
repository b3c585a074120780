/*
 * Stand-in for the Hyphenate chat SDK's EMChatManager: the conversations of the chat client.
 * There is no chat server, so the text messages a user sends are kept in memory for the life of
 * the process, one set of conversations per logged-in user, keyed by the other user's name.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final EMClient client;
    /** Conversations of every user who logged in, by owner, then by the other user's name. */
    private final Map<String, Map<String, List<EMMessage>>> store =
            new HashMap<String, Map<String, List<EMMessage>>>();
    /** The logged-in user's conversations; null until loadAllConversations after a login. */
    private Map<String, List<EMMessage>> conversations;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** Loads the logged-in user's conversations; nothing is loaded when nobody is logged in. */
    public synchronized void loadAllConversations() {
        String owner = client.getCurrentUser();
        if (owner == null) {
            conversations = null;
            return;
        }
        conversations = store.get(owner);
        if (conversations == null) {
            conversations = new HashMap<String, List<EMMessage>>();
            store.put(owner, conversations);
        }
    }

    synchronized void unloadConversations() {
        conversations = null;
    }

    /**
     * Sends a text message from the logged-in user to the user named {@code to} and keeps it in
     * their conversation. Returns false, keeping nothing, when no conversations are loaded (nobody
     * logged in).
     */
    public synchronized boolean sendTextMessage(String to, String text) {
        if (conversations == null) {
            return false;
        }
        List<EMMessage> messages = conversations.get(to);
        if (messages == null) {
            messages = new ArrayList<EMMessage>();
            conversations.put(to, messages);
        }
        messages.add(new EMMessage(client.getCurrentUser(), text));
        return true;
    }

    /** The messages of the conversation with {@code user}, oldest first; empty if there are none. */
    public synchronized List<EMMessage> getMessages(String user) {
        if (conversations == null || !conversations.containsKey(user)) {
            return Collections.emptyList();
        }
        return new ArrayList<EMMessage>(conversations.get(user));
    }
}
