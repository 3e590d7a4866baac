package com.alrilia.ylx.base;

/**
 * The server's reply envelope: a result code (1 is success), a message and the data.
 */
public class BaseBean<T> {

    private int result;

    private String msg;

    private T data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
