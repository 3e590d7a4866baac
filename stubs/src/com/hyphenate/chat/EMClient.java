// Stand-in for Hyphenate's EMClient: chat accounts kept in the app's files dir, login and conversations in memory (no server).
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * User names are not case sensitive (kept lower-case). Callbacks run at once on the calling thread.
 * init() loads the accounts that createAccount wrote to the file "em_accounts" in the app's files dir, and starts with
 * nobody logged in and no conversations.
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private Properties accounts = new Properties();
    private File file;
    private String currentUser;
    private EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        file = new File(context.getFilesDir(), "em_accounts");
        accounts = new Properties();
        try (FileInputStream in = new FileInputStream(file)) {
            accounts.load(in);
        } catch (IOException e) {
            // no account yet
        }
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
        accounts.setProperty(name, password);
        try (FileOutputStream out = new FileOutputStream(file)) {
            accounts.store(out, null);
        } catch (IOException e) {
            throw new HyphenateException(e.toString());
        }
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
