// Stand-in for Hyphenate's EMChatManager: conversations kept in memory, keyed by the other user's name.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();

    /** Conversations are already in memory. */
    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /** The conversation with this user, or null when there is none. */
    public EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    public boolean deleteConversation(String username, boolean deleteMessages) {
        return conversations.remove(username) != null;
    }

    /** Delivers at once: the message joins the conversation with its "to" user. */
    public void sendMessage(EMMessage message) {
        conversation(message.getTo()).messages.add(message);
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stands in for the chat server delivering a message from another user (its "from"): the app never
     * calls it, tests do. The message joins that conversation and the listeners hear of it.
     */
    public void receiveMessage(EMMessage message) {
        conversation(message.getFrom()).messages.add(message);
        for (EMMessageListener listener : new ArrayList<>(listeners)) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
    }

    private EMConversation conversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }
}
