package com.alrilia.ylx.bean;

/**
 * A new order; its DOID opens the pay screen.
 */
public class OrdersBean {
    private String DOID;

    public String getDOID() {
        return DOID;
    }
}
