package com.alrilia.ylx.bean;

/**
 * Reply of a user's chat history; nothing of it is read.
 */
public class UserChatDataBean {
}
