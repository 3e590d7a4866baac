package com.alrilia.ylx.bean;

/**
 * One page of reviews of a master, with the total count.
 */
public class CommentListData extends BaseList<CommentListItem> {
    private int count;

    public int getCount() {
        return count;
    }
}
