package com.alrilia.ylx.bean;

import java.io.Serializable;

/**
 * A topic answer just sent; its id is the order to pay.
 */
public class TPBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
