/*
 * Carries the signed-in user's id, nickname, photo URL and phone number as read-only strings.
 * Being Serializable, it can also be put into an Intent or Bundle as a whole.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;

/**
 * The signed-in user, kept as JSON in the preferences.
 */
public class UserInfo implements Serializable {
    private String UID;
    private String NickName;
    private String PhotoURL;
    private String CellPhone;

    public String getUID() {
        return UID;
    }

    public String getNickName() {
        return NickName;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public String getCellPhone() {
        return CellPhone;
    }
}
