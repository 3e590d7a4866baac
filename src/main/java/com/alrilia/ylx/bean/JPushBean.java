/*
 * Carries one incoming message: who sent it (id, name and icon), its alert and body text, an
 * image, a sound, a page type, a read flag, an id string and a time. It is a plain Serializable
 * holder with no logic, so every value is exactly what was last set.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;

public class JPushBean implements Serializable {

    /**
     * fromer:是谁的信息
     */

    private String image;
    private String fromer;
    /**
     * An int that this class gives no meaning to; callers decide what each value stands for.
     */
    private int pagetype;
    private String fromer_name;
    private String idSTR;
    private String sound;

    private String fromer_icon;
    private String alert;
    private String msgId;
    private String content;
    /**
     * A new instance holds 0 here, which is neither of the listed values, until setIsRead is
     * called.
     */
    private int isRead;  //消息是否阅读过  1：否   2：是
    /**
     * A long with no unit or conversion applied anywhere in this class.
     */
    private long time;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFromer() {
        return fromer;
    }

    public void setFromer(String fromer) {
        this.fromer = fromer;
    }

    public int getPagetype() {
        return pagetype;
    }

    public void setPagetype(int pagetype) {
        this.pagetype = pagetype;
    }

    public String getFromer_name() {
        return fromer_name;
    }

    public void setFromer_name(String fromer_name) {
        this.fromer_name = fromer_name;
    }

    public String getIdSTR() {
        return idSTR;
    }

    public void setIdSTR(String idSTR) {
        this.idSTR = idSTR;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getFromer_icon() {
        return fromer_icon;
    }

    public void setFromer_icon(String fromer_icon) {
        this.fromer_icon = fromer_icon;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
