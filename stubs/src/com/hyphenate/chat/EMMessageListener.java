// Stand-in for Hyphenate's EMMessageListener (messages arriving from other users).
package com.hyphenate.chat;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
