/*
 * Describes one product entry with string identifiers and text, int status, feature, sort and
 * order-count values, and float price, score and discount. All accessors pass values straight
 * through with no checks, so unset ints and floats read 0 and strings read null. It is
 * Serializable without a declared serialVersionUID, so its field set fixes the derived version
 * used when reading stored copies.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;

public class ProductListItem implements Serializable{

    /**
     * DPID : string
     * ImageURL : string
     * DPName : string
     * Resume : string
     * Summary : string
     * Status : 1
     * IsFeature : 1
     * SortValue : 0
     * OrderCount : 0
     * Price : 0
     * MUID : string
     * PScore : 0
     * Discount : 0
     */

    private String DPID;
    private String ImageURL;
    private String DPName;
    private String Resume;
    private String Summary;
    /**
     * Status and IsFeature are ints, 1 in the sample; this class gives no meaning to any value.
     */
    private int Status;
    private int IsFeature;
    private int SortValue;
    private int OrderCount;
    /**
     * Price, PScore and Discount are floats, so a price such as 19.99 is held only approximately
     * and sums of many prices can drift by a cent; nothing here rounds.
     */
    private float Price;
    private String MUID;
    private float PScore;
    private float Discount;

    public String getDPID() {
        return DPID;
    }

    public void setDPID(String DPID) {
        this.DPID = DPID;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public String getDPName() {
        return DPName;
    }

    public void setDPName(String DPName) {
        this.DPName = DPName;
    }

    public String getResume() {
        return Resume;
    }

    public void setResume(String resume) {
        Resume = resume;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getIsFeature() {
        return IsFeature;
    }

    public void setIsFeature(int isFeature) {
        IsFeature = isFeature;
    }

    public int getSortValue() {
        return SortValue;
    }

    public void setSortValue(int sortValue) {
        SortValue = sortValue;
    }

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }

    public float getPrice() {
        return Price;
    }

    public void setPrice(float price) {
        Price = price;
    }

    public String getMUID() {
        return MUID;
    }

    public void setMUID(String MUID) {
        this.MUID = MUID;
    }

    public float getPScore() {
        return PScore;
    }

    public void setPScore(float PScore) {
        this.PScore = PScore;
    }

    public float getDiscount() {
        return Discount;
    }

    public void setDiscount(float discount) {
        Discount = discount;
    }
}
