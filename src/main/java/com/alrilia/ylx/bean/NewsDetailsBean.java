/*
 * Wraps a single NewsContent, held in the field named list, together with a reviews boolean; since
 * both classes are Serializable, the wrapped NewsContent is written along with it.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;

public class NewsDetailsBean implements Serializable {

    /**
     * list : {"NID":"string","MUID":"string","Title":"string","Summary":"string","Content":"string","ImageURL":"string","NTID":"string","CreateTime":"string","ReadCount":0,"Status":1,"IsFeature":1,"IsAdmin":1,"SortValue":0,"ReviewNum":0,"LikeNum":0,"FavourNum":0}
     * reviews : false
     */
    private NewsContent list;
    private boolean reviews;

    public NewsContent getList() {
        return list;
    }

    public void setList(NewsContent list) {
        this.list = list;
    }



    /**
     * Uses the is prefix of boolean properties; reviews reads false until set.
     */
    public boolean isReviews() {
        return reviews;
    }

    public void setReviews(boolean reviews) {
        this.reviews = reviews;
    }
}
