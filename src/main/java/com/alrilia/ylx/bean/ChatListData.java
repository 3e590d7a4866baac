/*
 * Chat list page that inherits the ChatListItem list and page counters from BaseList and adds
 * Utype, Status and Alert, which this class only stores.
 */
package com.alrilia.ylx.bean;

public class ChatListData extends BaseList<ChatListItem>{

    private int Utype;
    private String Status;
    private String Alert;

    public int getUtype() {
        return Utype;
    }

    public void setUtype(int utype) {
        Utype = utype;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getAlert() {
        return Alert;
    }

    public void setAlert(String alert) {
        Alert = alert;
    }
}
