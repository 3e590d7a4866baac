package com.alrilia.ylx.bean;

/**
 * One line of the balance log. Ftype 0, 1, 3 and 5 are income, the rest expense.
 */
public class CWLogBean {
    private String CreateTime;
    private String Description;
    private int Ftype;
    private String Amount;

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    public int getFtype() {
        return Ftype;
    }

    public String getAmount() {
        return Amount;
    }
}
