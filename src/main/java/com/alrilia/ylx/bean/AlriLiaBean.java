/*
 * Holds one page of results as a list of text-only master records plus a page count, with no logic
 * beyond getters and setters. Every field of the nested record is a String, so scores, ranks,
 * prices and ids arrive and leave as unparsed text and any conversion falls to the caller. Nothing
 * here checks that the page count agrees with the size of the list.
 */
package com.alrilia.ylx.bean;

import java.util.List;

public class AlriLiaBean {
    /**
     * Inside this class, MasterInfo resolves to the nested type below, not to
     * com.alrilia.ylx.bean.MasterInfo. The list therefore holds the text-only variant.
     */
    private List<MasterInfo> list;
    /**
     * Stays 0 until setPages is called, so a caller cannot tell an unset count from a real zero.
     */
    private int pages;

    /**
     * Returns the stored reference itself, so edits made through it change this bean's data; it is
     * null until setList runs.
     */
    public List<MasterInfo> getList() {
        return list;
    }

    /**
     * Keeps the caller's list as given, so later changes to that list show up here too.
     */
    public void setList(List<MasterInfo> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing AlriLiaBean.
     * Outside this class it is created as new AlriLiaBean().new MasterInfo().
     */
    public class MasterInfo {
        private String UID;//用户身份ID
        private String GPSmap;
        /**
         * Score, order, rank and price in this record are all kept as text, with no parsing or
         * range check applied here.
         */
        private String MScore;
        private String Torder;
        private String PhotoURL;
        private String Resume;
        private String ByName;
        private String Title;
        private String DPID; //大师分类ID
        private String Rank;
        private String IDphotos;
        private String Area;
        private String City;
        private String Price;
        private String County;

        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public String getGPSmap() {
            return GPSmap;
        }

        public void setGPSmap(String GPSmap) {
            this.GPSmap = GPSmap;
        }

        public String getMScore() {
            return MScore;
        }

        public void setMScore(String MScore) {
            this.MScore = MScore;
        }

        public String getTorder() {
            return Torder;
        }

        public void setTorder(String torder) {
            Torder = torder;
        }

        public String getPhotoURL() {
            return PhotoURL;
        }

        public void setPhotoURL(String photoURL) {
            PhotoURL = photoURL;
        }

        public String getResume() {
            return Resume;
        }

        public void setResume(String resume) {
            Resume = resume;
        }

        public String getByName() {
            return ByName;
        }

        public void setByName(String byName) {
            ByName = byName;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getIDphotos() {
            return IDphotos;
        }

        public void setIDphotos(String IDphotos) {
            this.IDphotos = IDphotos;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String area) {
            Area = area;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getRank() {
            return Rank;
        }

        public void setRank(String rank) {
            Rank = rank;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getCounty() {
            return County;
        }

        public void setCounty(String county) {
            County = county;
        }

        public String getDPID() {
            return DPID;
        }

        public void setDPID(String DPID) {
            this.DPID = DPID;
        }
    }
}
