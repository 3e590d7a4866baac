/*
 * Pairs a Balance kept as a String with admireList, a list of Strings stored by reference; both
 * are null until set.
 */
package com.alrilia.ylx.bean;

import java.util.List;

public class ShangBean {
    private String Balance;
    private List<String> admireList;

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String Balance) {
        this.Balance = Balance;
    }

    public List<String> getAdmireList() {
        return admireList;
    }

    public void setAdmireList(List<String> admireList) {
        this.admireList = admireList;
    }
}
