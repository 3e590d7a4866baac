/*
 * Plain holder for three strings, CID, CAID and Price; Price is kept as text, so any arithmetic on
 * it needs parsing first.
 */
package com.alrilia.ylx.bean;

public class BmBean{

    private String CID;
    private String CAID;
    private String Price;

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getCAID() {
        return CAID;
    }

    public void setCAID(String CAID) {
        this.CAID = CAID;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }
}
