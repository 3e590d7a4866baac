// Stand-in for Hyphenate's EMOptions.
package com.hyphenate.chat;

public class EMOptions {
    /** There are no friend invitations in the stand-in. */
    public void setAcceptInvitationAlways(boolean value) {
    }
}
