// Stand-in for Hyphenate's EMGroupManager: the app has no groups.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
