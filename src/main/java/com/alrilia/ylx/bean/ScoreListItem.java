/*
 * Holds one credit entry with String CID, UID, Description and CreateTime and int Credit,
 * CFunction and Ctype, accessed only through plain getters and setters.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;

public class ScoreListItem implements Serializable {
    private String CID;
    private String UID;
    /**
     * Credit, CFunction and Ctype are primitive ints, so an entry never set reads 0 rather than
     * null, and a missing value cannot be told apart from zero.
     */
    private int Credit;
    private String Description;
    private int CFunction;
    private String CreateTime;
    private int Ctype;

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public void setCredit(int credit) {
        Credit = credit;
    }

    public int getCredit() {
        return Credit;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getCFunction() {
        return CFunction;
    }

    public void setCFunction(int CFunction) {
        this.CFunction = CFunction;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getCtype() {
        return Ctype;
    }

    public void setCtype(int ctype) {
        Ctype = ctype;
    }
}
