/*
 * Wraps a list of SearchUser entries, each holding PhotoURL, Utype, NickName and UID as Strings.
 * getList returns the stored list itself, which stays null until setList is called.
 */
package com.alrilia.ylx.bean;

import java.util.List;

/**
 * 搜索
 */
public class SearchBean {
    private List<SearchUser> list;

    public List<SearchUser> getList() {
        return list;
    }

    public void setList(List<SearchUser> list) {
        this.list = list;
    }

    /**
     * SearchUser is an inner, non-static class, so each instance is tied to an enclosing
     * SearchBean and cannot be created without one.
     */
    public class SearchUser {
        private String PhotoURL;
        private String Utype;
        private String NickName;
        private String UID;

        public String getPhotoURL() {
            return PhotoURL;
        }

        public void setPhotoURL(String photoURL) {
            PhotoURL = photoURL;
        }

        public String getUtype() {
            return Utype;
        }

        public void setUtype(String utype) {
            Utype = utype;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }
    }
}
