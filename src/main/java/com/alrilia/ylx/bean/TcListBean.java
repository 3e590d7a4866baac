package com.alrilia.ylx.bean;

/**
 * A topic test of the test list; nothing of it is read.
 */
public class TcListBean {
}
