/*
 * Mutable pair of amount and message; the amount is kept as the text entered, so any numeric check
 * has to happen where it is read.
 */
package com.alrilia.ylx.bean;

/**
 * A reward entered in the SendMoney dialog.
 */
public class SendMoneyBean {
    private String money;
    private String content;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
