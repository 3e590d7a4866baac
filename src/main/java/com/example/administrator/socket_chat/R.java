package com.example.administrator.socket_chat;

public final class R {
    public static final class string {
        public static final int app_name = 2131165549;
    }
}
