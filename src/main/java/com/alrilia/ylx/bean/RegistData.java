/*
 * Holds registration result values on top of the fields inherited from UserInfo. It adds
 * AddCredit, ShareCredit, Alert and token as plain Strings with direct getters and setters and no
 * other logic, and each is null until its setter runs.
 */
package com.alrilia.ylx.bean;

public class RegistData extends UserInfo {
    private String AddCredit;
    private String Alert;
    private String ShareCredit;
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
