/*
 * Carries one account's uid, photo URL, nick name and type, and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor work as a pair: the four
 * strings are written and read back in the same order. CREATOR is the entry point the platform
 * uses to rebuild instances. Only getters are exposed, so the values are fixed once the object is
 * constructed.
 */
package com.alrilia.ylx.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BdAccountBean implements Parcelable{
    private String uid;
    private String photoUrl;
    private String nickName;
    private String type;

    public String getUid() {
        return uid;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getType() {
        return type;
    }

    /**
     * Reads must stay in the order writeToParcel writes them; swapping two lines would silently
     * put values into the wrong fields.
     */
    protected BdAccountBean(Parcel in) {
        uid = in.readString();
        photoUrl = in.readString();
        nickName = in.readString();
        type = in.readString();
    }

    /**
     * The platform looks this object up by the name CREATOR, so it must stay public, static and
     * named exactly this.
     */
    public static final Creator<BdAccountBean> CREATOR = new Creator<BdAccountBean>() {
        @Override
        public BdAccountBean createFromParcel(Parcel in) {
            return new BdAccountBean(in);
        }

        @Override
        public BdAccountBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the platform to
            // fill.
            return new BdAccountBean[size];
        }
    };

    public BdAccountBean(String uid,String photoUrl,String nickName, String type){
        this.uid = uid;
        this.photoUrl = photoUrl;
        this.nickName = nickName;
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(photoUrl);
        dest.writeString(nickName);
        dest.writeString(type);
    }
}
