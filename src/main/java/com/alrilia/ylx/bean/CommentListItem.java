/*
 * Holds one comment record: ids, a float Level, a tag, text, photo URLs, creation time, nick name
 * and four int fields, Status, Manner, Respond and Precision. Because the class is Serializable,
 * the whole object can be written with Java serialization. That works because every field is a
 * String or a primitive. Adding a field of a non-serializable type would make writing fail with
 * NotSerializableException.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;

public class CommentListItem implements Serializable{

    private String DRID;
    private String UID;
    private String MUID;
    private String DOID;
    /**
     * Level is a float, so a fractional value such as 4.5 is kept, while Manner, Respond and
     * Precision hold whole numbers only.
     */
    private float Level;
    private String Tag;
    private String Content;
    private String PhotosURL;
    /**
     * CreateTime is stored as text and is never parsed into a date here.
     */
    private String CreateTime;
    /**
     * Status, Manner, Respond and Precision default to 0 when they are never set.
     */
    private int Status;
    private int Manner;
    private int Respond;
    private int Precision;
    /**
     * NickName is a plain string with no link to UID; the two are set independently.
     */
    private String NickName;

    public String getDRID() {
        return DRID;
    }

    public void setDRID(String DRID) {
        this.DRID = DRID;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getMUID() {
        return MUID;
    }

    public void setMUID(String MUID) {
        this.MUID = MUID;
    }

    public String getDOID() {
        return DOID;
    }

    public void setDOID(String DOID) {
        this.DOID = DOID;
    }

    public float getLevel() {
        return Level;
    }

    public void setLevel(float level) {
        Level = level;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getPhotosURL() {
        return PhotosURL;
    }

    public void setPhotosURL(String photosURL) {
        PhotosURL = photosURL;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getManner() {
        return Manner;
    }

    public void setManner(int manner) {
        Manner = manner;
    }

    public int getRespond() {
        return Respond;
    }

    public void setRespond(int respond) {
        Respond = respond;
    }

    public int getPrecision() {
        return Precision;
    }

    public void setPrecision(int precision) {
        Precision = precision;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }
}
