/*
 * Wraps the news home reply: ntlist is the channel list, and each NewsType pairs a channel id
 * (NTID) with its display name.
 */
package com.alrilia.ylx.bean;

import java.util.List;

/**
 * Reply of the news home: its channels.
 */
public class ZzsData {
    /**
     * Nothing sets this, so it stays null when the reply has no list.
     */
    private List<NewsType> ntlist;

    public List<NewsType> getNtlist() {
        return ntlist;
    }

    public static class NewsType {
        private String NTID;
        private String Name;

        public String getNTID() {
            return NTID;
        }

        public String getName() {
            return Name;
        }
    }
}
