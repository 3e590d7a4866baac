/*
 * Integer codes for chat message, presence, activity, error and ping events, numbered
 * consecutively from 10001, plus a ping interval of 15000.
 */
package com.example.administrator.socket_chat.chat_init;

public class Cfg {
    //发送成功
    public static final int SEND_SUCCESS = 10001;
    //接收成功
    public static final int RECEIVE_SUCCESS = 10002;
    //上线
    public static final int ONLINE = 10003;

    //发送消息
    public static final int SEND_TEXT = 10004;
    /**
     * Image messages take the code right after text.
     */
    public static final int SEND_IMG = 10005;


    //激活
    public static final int ACTIVE = 10006;
    //非激活
    public static final int INACTIVE = 10007;

    //异常
    public static final int EXCEPTION = 10008;

    //ping
    public static final int PING = 10009;

    //ping间隔时间
    public static final int PING_TIME = 15000;
}
