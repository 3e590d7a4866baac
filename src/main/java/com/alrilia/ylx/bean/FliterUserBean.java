/*
 * Read-only holder of one member's question and profile; every field is a string, birthday and sex
 * included, so callers compare and format them as text.
 */
package com.alrilia.ylx.bean;

/**
 * A class member's question. Sex is "1" man, "2" woman.
 */
public class FliterUserBean {
    private String NickName;
    private String Question;
    private String Birthday;
    private String PhotoURL;
    private String Sex;

    public String getNickName() {
        return NickName;
    }

    public String getQuestion() {
        return Question;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public String getSex() {
        return Sex;
    }
}
