package com.alrilia.ylx.bean;

import java.util.List;

/**
 * A class member as seen by the host: profile, mute Status (1 may be muted, 2 muted, 3
 * kicked) and the credits and coupons that can be given to them. Sex is "1" man, "2" woman.
 */
public class ChatUserinfoBean {
    private String Sex;
    private String PhotoURL;
    private String NickName;
    private String Birthday;
    private int Status;
    private List<CreditListBean> credit_list;
    private List<CouponListBean> coupon_list;

    public String getSex() {
        return Sex;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public String getNickName() {
        return NickName;
    }

    public String getBirthday() {
        return Birthday;
    }

    public int getStatus() {
        return Status;
    }

    public List<CreditListBean> getCredit_list() {
        return credit_list;
    }

    public List<CouponListBean> getCoupon_list() {
        return coupon_list;
    }

    /**
     * A credit gift: its label and amount.
     */
    public static class CreditListBean {
        private String content;
        private int credit;

        public String getContent() {
            return content;
        }

        public int getCredit() {
            return credit;
        }
    }

    /**
     * A coupon gift: its label and id.
     */
    public static class CouponListBean {
        private String content;
        private String sbid;

        public String getContent() {
            return content;
        }

        public String getSbid() {
            return sbid;
        }
    }
}
