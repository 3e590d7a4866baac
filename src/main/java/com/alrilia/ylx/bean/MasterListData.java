/*
 * Adds one ProductListItem, kept in info, to what BaseList already carries for MasterListItem
 * entries.
 */
package com.alrilia.ylx.bean;

public class MasterListData extends BaseList<MasterListItem> {

    private ProductListItem info;

    public ProductListItem getInfo() {
        return info;
    }

    public void setInfo(ProductListItem info) {
        this.info = info;
    }
}
