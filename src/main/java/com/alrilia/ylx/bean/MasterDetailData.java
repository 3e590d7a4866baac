/*
 * Bundles what a master's page shows: the profile, lists of reviews and products, a fan flag, and
 * an optional intro prompt with its text.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;
import java.util.List;

public class MasterDetailData implements Serializable {
    /**
     * Resolves to the top-level MasterInfo with its numeric score and counts; AlriLiaBean's nested
     * type of the same name is not in scope here.
     */
    private MasterInfo info;
    private List<CommentListItem> reviews;
    private List<ProductListItem> products;
    /**
     * Both int flags read 0 until they are set, which matches neither of their listed values.
     */
    private int isFans; //1:不是粉丝 2：是粉丝
    private int IsAlert;// 本人简介提示 1:否2:是
    private String Alert;// 本人简介提示内容

    public MasterInfo getInfo() {
        return info;
    }

    public void setInfo(MasterInfo info) {
        this.info = info;
    }

    public List<CommentListItem> getReviews() {
        return reviews;
    }

    public void setReviews(List<CommentListItem> reviews) {
        this.reviews = reviews;
    }

    public List<ProductListItem> getProducts() {
        return products;
    }

    public void setProducts(List<ProductListItem> products) {
        this.products = products;
    }

    public int getIsFans() {
        return isFans;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public int getIsAlert() {
        return IsAlert;
    }

    public void setIsAlert(int isAlert) {
        IsAlert = isAlert;
    }

    public String getAlert() {
        return Alert;
    }

    public void setAlert(String alert) {
        Alert = alert;
    }
}
