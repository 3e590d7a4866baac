/*
 * getMessageId reads the current user id and epoch milliseconds into locals, then returns
 * messageId as initialized.
 */
package com.alrilia.ylx.utils;

public class CreateMessageId {



    public static String getMessageId(){
        String from = UserHelp.getUid();
        String  millisecond =  String.valueOf(System.currentTimeMillis());
        String messageId="";

        return messageId;
    }
}
