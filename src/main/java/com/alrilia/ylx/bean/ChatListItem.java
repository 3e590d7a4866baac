/*
 * Represents one chat message, which a multi-type list adapter renders by view type. Besides the
 * message fields it keeps LocalImageUrl, a second image location held separately from ImagesURL.
 * getItemType combines msg_type with whether UID matches the current user's id from UserHelp. The
 * result is one of six view-type constants, or -1. The class is Serializable, and every field is a
 * String or an int.
 */
package com.alrilia.ylx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alrilia.ylx.utils.UserHelp;

import java.io.Serializable;

public class ChatListItem extends MultiItemEntity implements Serializable{

    private String DOFID;
    private String DOID;
    private String UID;
    private String Content;
    private String ImagesURL;
    private String CreateTime;
    private int IsMaster;
    private int IsPrimary;
    private String NickName;
    private String PhotoURL;
    /**
     * Holds the raw type string that getItemType switches on; only "txt", "img" and "audio"
     * produce a valid view type.
     */
    private String msg_type;
    private String LocalImageUrl;

    /**
     * Own messages use the values 0 to 2 and messages from others use 4 to 6; the value 3 is not
     * assigned to any constant.
     */
    public static final int TXT = 0;
    public static final int IMAGE = 1;
    public static final int AUDIO = 2;
    public static final int TXT_OTHER = 4;
    public static final int IMAGE_OTHER = 5;
    public static final int AUDIO_OTHER = 6;

    public String getLocalImageUrl() {
        return LocalImageUrl;
    }

    public void setLocalImageUrl(String localImageUrl) {
        LocalImageUrl = localImageUrl;
    }

    public String getDOFID() {
        return DOFID;
    }

    public void setDOFID(String DOFID) {
        this.DOFID = DOFID;
    }

    public String getDOID() {
        return DOID;
    }

    public void setDOID(String DOID) {
        this.DOID = DOID;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getImagesURL() {
        return ImagesURL;
    }

    public void setImagesURL(String imagesURL) {
        ImagesURL = imagesURL;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getIsMaster() {
        return IsMaster;
    }

    public void setIsMaster(int isMaster) {
        IsMaster = isMaster;
    }

    public int getIsPrimary() {
        return IsPrimary;
    }

    public void setIsPrimary(int isPrimary) {
        IsPrimary = isPrimary;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public void setPhotoURL(String photoURL) {
        PhotoURL = photoURL;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    // Own messages use the base types, messages from others the *_OTHER types
    @Override
    public int getItemType() {
        // Stays -1 when msg_type matches none of the cases; for example "video" yields -1.
        int type = -1;
        // A switch on a String calls hashCode on it, so a null msg_type throws
        // NullPointerException here.
        switch (msg_type){
            case "txt":
                // With a current uid of "7", a txt message whose UID is "7" gives TXT (0), and one
                // whose UID is "9" gives TXT_OTHER (4).
                type = UserHelp.getUid().equals(UID) ? TXT : TXT_OTHER;
                break;
            case "img":
                type = UserHelp.getUid().equals(UID) ? IMAGE : IMAGE_OTHER;
                break;
            case "audio":
                type = UserHelp.getUid().equals(UID) ? AUDIO : AUDIO_OTHER;
                break;
        }
        return type;
    }
}
