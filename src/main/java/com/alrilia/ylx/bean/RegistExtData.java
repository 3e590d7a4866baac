/*
 * Carries AddCredit, ShareCredit, Alert and three ZY values as plain Strings, read and written
 * only through direct getters and setters, with toString listing every field.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;

/**
 * Implements Serializable with no explicit serialVersionUID, so the runtime derives one from the
 * class shape, and renaming, adding or removing fields changes it.
 */
public class RegistExtData implements Serializable {
    private String AddCredit;
    private String ShareCredit;
    private String Alert;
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

    @Override
    public String toString() {
        // Builds the text by concatenation, so a null field prints as the word null; with only
        // Alert set to ok the result reads RegistExtData{AddCredit='null', ShareCredit='null',
        // Alert='ok', ...}.
        return "RegistExtData{" +
                "AddCredit='" + AddCredit + '\'' +
                ", ShareCredit='" + ShareCredit + '\'' +
                ", Alert='" + Alert + '\'' +
                ", ZYSubject='" + ZYSubject + '\'' +
                ", ZYSummary='" + ZYSummary + '\'' +
                ", ZYImagesURL='" + ZYImagesURL + '\'' +
                '}';
    }
}
