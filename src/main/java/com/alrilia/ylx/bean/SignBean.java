package com.alrilia.ylx.bean;

import java.util.List;

/**
 * The sign-in page: days signed in a row, whether today is signed (is_sign 1), the hint around the
 * count, today's daily theory, the seven day cells and the share rewards (is_get 1 can be taken).
 */
public class SignBean {
    public int is_sign;
    public int signin_num;
    public SigninHintBean signin_hint;
    public DailyTheoryBean daily_theory;
    private List<RewardListBean> reward_list;
    private List<DateListBean> date_list;

    public int getSignin_num() {
        return signin_num;
    }

    public List<RewardListBean> getReward_list() {
        return reward_list;
    }

    public List<DateListBean> getDate_list() {
        return date_list;
    }

    /**
     * Text before and after the count.
     */
    public static class SigninHintBean {
        public String text_1;
        public String text_2;
    }

    /**
     * Today's daily theory.
     */
    public static class DailyTheoryBean {
        public String ID;
        public String Column;
        public String Content;
        public String CollectNum;
        public String ShareNum;
    }

    /**
     * A reward for sharing.
     */
    public static class RewardListBean {
        public int id;
        public String title;
        public String describe;
        public String photourl;
        public int is_get;
    }

    /**
     * One day cell.
     */
    public static class DateListBean {
        public int id;
        public int is_sign;
        public int is_today;
    }
}
