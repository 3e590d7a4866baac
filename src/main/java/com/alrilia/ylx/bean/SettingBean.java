/*
 * Holds three settings, IsBusy, IsMeet and IsOrder, as Strings rather than booleans, so callers
 * compare their text, and each reads null until its setter runs.
 */
package com.alrilia.ylx.bean;

public class SettingBean {
    private String IsBusy;
    private String IsMeet;
    private String IsOrder;

    public String getIsOrder() {
        return IsOrder;
    }

    public void setIsOrder(String IsOrder) {
        this.IsOrder = IsOrder;
    }

    public String getIsMeet() {
        return IsMeet;
    }

    public void setIsMeet(String IsMeet) {
        this.IsMeet = IsMeet;
    }

    public String getIsBusy() {
        return IsBusy;
    }

    public void setIsBusy(String IsBusy) {
        this.IsBusy = IsBusy;
    }
}
