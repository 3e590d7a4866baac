/*
 * Uses public fields only: result, msg, a string list, and MasterBean entries holding ByName and
 * UID.
 */
package com.alrilia.ylx.bean;

import java.util.List;

public class QuestionBean {
    public int result;
    public String msg;
    public List<String> data;
    public List<MasterBean> master;

    public static class MasterBean {
        public String ByName;
        public String  UID;
    }
}
