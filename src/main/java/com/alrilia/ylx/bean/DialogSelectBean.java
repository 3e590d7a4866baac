package com.alrilia.ylx.bean;

/**
 * A pay way of the pay picker: id 0 balance, 1 WeChat, 2 Alipay.
 */
public class DialogSelectBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
