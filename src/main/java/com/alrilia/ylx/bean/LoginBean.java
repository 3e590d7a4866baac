/*
 * Holds the result of a login: credit figures and an alert as text, the user's profile under the
 * field named list, a token, and three ZY-prefixed text fields. Only getToken adds behaviour; the
 * other accessors store and return values unchanged.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
    /**
     * Credit amounts are kept as strings, so summing or comparing them needs parsing first.
     */
    private String AddCredit;
    private String ShareCredit;
    private String TotalCredit;
    private String Alert;
    private UserInfo list;
    private String token;
    private String ZYSubject;
    private String ZYSummary;
    private String ZYImagesURL;

    public String getZYSubject() {
        return ZYSubject;
    }

    public void setZYSubject(String ZYSubject) {
        this.ZYSubject = ZYSubject;
    }

    public String getZYSummary() {
        return ZYSummary;
    }

    public void setZYSummary(String ZYSummary) {
        this.ZYSummary = ZYSummary;
    }

    public String getZYImagesURL() {
        return ZYImagesURL;
    }

    public void setZYImagesURL(String ZYImagesURL) {
        this.ZYImagesURL = ZYImagesURL;
    }

    public UserInfo getList() {
        return list;
    }

    public void setList(UserInfo list) {
        this.list = list;
    }

    /**
     * Turns a missing token into an empty string, so callers can test isEmpty() or concatenate it
     * without a null check. A null passed to setToken is still stored as null in the field.
     */
    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAddCredit() {
        return AddCredit;
    }

    public void setAddCredit(String addCredit) {
        AddCredit = addCredit;
    }

    public String getShareCredit() {
        return ShareCredit;
    }

    public void setShareCredit(String shareCredit) {
        ShareCredit = shareCredit;
    }

    public String getAlert() {
        return Alert;
    }

    public void setAlert(String alert) {
        Alert = alert;
    }

    public String getTotalCredit() {
        return TotalCredit;
    }

    public void setTotalCredit(String totalCredit) {
        TotalCredit = totalCredit;
    }
}
