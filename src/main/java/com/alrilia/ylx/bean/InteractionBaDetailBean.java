/*
 * Adds one InteractionBaDetailInfo header to a BaseList of InteractionBaDetailItem entries; info
 * stays null until setInfo runs.
 */
package com.alrilia.ylx.bean;

public class InteractionBaDetailBean extends BaseList<InteractionBaDetailItem> {
    private InteractionBaDetailInfo info;

    public InteractionBaDetailInfo getInfo() {
        return info;
    }

    public void setInfo(InteractionBaDetailInfo info) {
        this.info = info;
    }
}
