package com.alrilia.ylx.bean;

import com.alrilia.ylx.base.BaseBean;

import java.util.List;

/**
 * Reply of the chat check: the envelope whose data is the chat status as a number string,
 * plus the FAQ tabs ([label, url] pairs), quick replies, a hint and the order id.
 */
public class QuickAccessBean extends BaseBean<String> {
    private List<List<String>> faq;
    private List<String> reply;
    private String hint;
    private String doid;

    public List<List<String>> getFaq() {
        return faq;
    }

    public List<String> getReply() {
        return reply;
    }

    public String getHint() {
        return hint;
    }

    public String getDoid() {
        return doid;
    }
}
