// Stand-in for Hyphenate's EMClient: chat accounts, login and conversations kept in memory (no server).
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

/**
 * User names are not case sensitive (kept lower-case). Callbacks run at once on the calling thread.
 * init() starts from an empty state: no accounts, nobody logged in, no conversations.
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private Map<String, String> accounts = new HashMap<>();
    private String currentUser;
    private EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        accounts = new HashMap<>();
        currentUser = null;
        chatManager = new EMChatManager();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void createAccount(String username, String password) throws HyphenateException {
        String name = username.toLowerCase();
        if (accounts.containsKey(name)) {
            throw new HyphenateException("User already exist");
        }
        accounts.put(name, password);
    }

    /** Fails with 204 for an unknown user and 202 for a wrong password. */
    public void login(String username, String password, EMCallBack callback) {
        String name = username.toLowerCase();
        if (!accounts.containsKey(name)) {
            callback.onError(204, "User dosn't exist");
        } else if (!accounts.get(name).equals(password)) {
            callback.onError(202, "Invalid password");
        } else {
            currentUser = name;
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }
}
