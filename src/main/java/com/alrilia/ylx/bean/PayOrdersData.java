/*
 * Holds payment-order data: photo URL, DOID, DPName, ByName, balance and amount strings, four
 * share texts, and a list of ListBean entries with five string fields each. getBalance and
 * getAmount turn a missing value into "0", and ListBean.getUse_end_date turns a stored seconds
 * value into milliseconds by appending digits, so callers see defaults and units that differ from
 * what was stored. The outer class is not Serializable, though ListBean is.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;
import java.util.List;

public class PayOrdersData {
    private String PhotoURL;
    private String DOID;
    private String balance;
    private String amount;

    private List<ListBean> list;
    private String DPName;
    private String ByName;

    /**
     * Share_Title : string
     * Share_Description : string
     * Share_URL : string
     * Share_IMG : string
     */

    private String Share_Title;
    private String Share_Description;
    private String Share_URL;
    private String Share_IMG;

    public String getBalance() {
        // Null falls back to "0" so callers can parse or display without a null check; an empty
        // string is not null and comes back as "".
        return balance==null? "0":balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAmount() {
        // Same null-to-"0" rule as getBalance: an unset amount reads "0" while a set "12.50" is
        // returned as is.
        return amount==null? "0":amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }



    public String getPhotoURL() {
        return PhotoURL;
    }

    public void setPhotoURL(String PhotoURL) {
        this.PhotoURL = PhotoURL;
    }

    public String getDOID() {
        return DOID;
    }

    public void setDOID(String DOID) {
        this.DOID = DOID;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getDPName() {
        return DPName;
    }

    public void setDPName(String DPName) {
        this.DPName = DPName;
    }

    public String getShare_Title() {
        return Share_Title;
    }

    public void setShare_Title(String Share_Title) {
        this.Share_Title = Share_Title;
    }

    public String getShare_Description() {
        return Share_Description;
    }

    public void setShare_Description(String Share_Description) {
        this.Share_Description = Share_Description;
    }

    public String getShare_URL() {
        return Share_URL;
    }

    public void setShare_URL(String Share_URL) {
        this.Share_URL = Share_URL;
    }

    public String getShare_IMG() {
        return Share_IMG;
    }

    public void setShare_IMG(String Share_IMG) {
        this.Share_IMG = Share_IMG;
    }

    public String getByName() {
        return ByName;
    }

    public void setByName(String byName) {
        ByName = byName;
    }

    /**
     * Every field, including the money and minimum amounts, is a String; the entry is Serializable
     * on its own even though the enclosing class is not.
     */
    public static class ListBean implements Serializable{
        /**
         * sbmid : string
         * type_money : string
         * use_end_date : string
         * status : string
         * min_goods_amount : string
         */

        private String sbmid;
        private String type_money;
        private String use_end_date;
        private String status;
        private String min_goods_amount;

        public String getSbmid() {
            return sbmid;
        }

        public void setSbmid(String sbmid) {
            this.sbmid = sbmid;
        }

        public String getType_money() {
            return type_money;
        }

        public void setType_money(String type_money) {
            this.type_money = type_money;
        }

        public String getUse_end_date() {
            // Appending three zeros multiplies a whole-second timestamp by 1000 without parsing:
            // "1500000000" becomes "1500000000000". The append is textual, so a null field yields
            // "null000" and a value already in milliseconds would gain three more digits.
            return use_end_date + "000"; //毫秒
        }

        public void setUse_end_date(String use_end_date) {
            this.use_end_date = use_end_date;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMin_goods_amount() {
            return min_goods_amount;
        }

        public void setMin_goods_amount(String min_goods_amount) {
            this.min_goods_amount = min_goods_amount;
        }
    }
}
