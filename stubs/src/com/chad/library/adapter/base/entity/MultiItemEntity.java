// Stand-in for BaseRecyclerViewAdapterHelper 1.x MultiItemEntity: a bean base class carrying its row type.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

public abstract class MultiItemEntity implements Serializable {
    protected int itemType;

    public int getItemType() {
        return itemType;
    }
}
