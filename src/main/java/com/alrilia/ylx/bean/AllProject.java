/*
 * Holds one project entry as three plain fields, DPID, ImageURL and DPName, set and read through
 * getters and setters with no checks; a new instance has DPID 0 and null strings.
 */
package com.alrilia.ylx.bean;

public class AllProject {

    private int DPID;
    private String ImageURL;
    private String DPName;

    public int getDPID() {
        return DPID;
    }

    public void setDPID(int DPID) {
        this.DPID = DPID;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String ImageURL) {
        this.ImageURL = ImageURL;
    }

    public String getDPName() {
        return DPName;
    }

    public void setDPName(String DPName) {
        this.DPName = DPName;
    }
}
