// Stand-in for Hyphenate's EMMessage: text messages with attributes.
package com.hyphenate.chat;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum Type {
        TXT
    }

    private String from;
    private String to;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();

    /** A text message from the current user to the given user. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    /**
     * getType always reports TXT here, whatever the body holds. The real EMMessage reports the
     * type the message was created with.
     */
    public Type getType() {
        return Type.TXT;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, int value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, JSONObject value) {
        attributes.put(name, value);
    }

    /** Any attribute as text (a JSONObject as its JSON), or def when unset. */
    public String getStringAttribute(String name, String def) {
        Object value = attributes.get(name);
        return value == null ? def : value.toString();
    }

    public boolean getBooleanAttribute(String name, boolean def) {
        Object value = attributes.get(name);
        return value instanceof Boolean ? (Boolean) value : def;
    }
}
