/*
 * Holds one page of posts: a list of Post entries and an int page count, where each Post carries
 * text fields and two lists of image strings. The outer getter and setter hand the list reference
 * straight through, so a caller that changes the returned list changes this object's state.
 * Nothing is validated or defaulted: unset fields stay null and pages stays 0.
 */
package com.alrilia.ylx.bean;

import java.util.List;

public class MasterSayBean {

    /**
     * ShareImg : ["string"]
     * SID : string
     * Title : string
     * CreateTime : string
     * ShareContent : string
     * SharePhoto : ["string"]
     * ShareLike : string
     * NickName : string
     * PhotoURL : string
     */

    private List<Post> list;
    /**
     * Page count is kept as an int, so an absent value reads as 0 rather than null.
     */
    private int pages;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<Post> getList() {
        return list;
    }

    public void setList(List<Post> list) {
        this.list = list;
    }

    /**
     * A single post entry whose fields keep the capitalised key names from the sample comment
     * above; unlike its outer class's list field it is not wrapped, and the class is not
     * Serializable.
     */
    public static class Post {
        private String SID;
        private String Title;
        private String CreateTime;
        /**
         * ShareImg and SharePhoto are separate string lists; the setters store the given list
         * itself, so null stays null and no empty list is substituted.
         */
        private List<String> ShareImg;

        private String ShareContent;
        private List<String> SharePhoto;
        private String ShareLike;
        private String NickName;
        private String PhotoURL;

        public void setSID(String SID) {
            this.SID = SID;
        }

        public String getSID() {
            return SID;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTitle() {
            return Title;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setShareImg(List<String> ShareImg) {
            this.ShareImg = ShareImg;
        }

        public List<String> getShareImg() {
            return ShareImg;
        }

        public void setShareContent(String ShareContent) {
            this.ShareContent = ShareContent;
        }

        public String getShareContent() {
            return ShareContent;
        }

        public void setSharePhoto(List<String> SharePhoto) {
            this.SharePhoto = SharePhoto;
        }

        public List<String> getSharePhoto() {
            return SharePhoto;
        }

        public void setShareLike(String ShareLike) {
            this.ShareLike = ShareLike;
        }

        public String getShareLike() {
            return ShareLike;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getNickName() {
            return NickName;
        }

        public void setPhotoURL(String PhotoURL) {
            this.PhotoURL = PhotoURL;
        }

        public String getPhotoURL() {
            return PhotoURL;
        }

    }

}
