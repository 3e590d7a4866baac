/*
 * Holds a user's profile, account figures and two menu name and URL pairs. All accessors pass
 * their fields through unchanged except getCellPhone, which masks the stored number or returns
 * "--". Because the class is Serializable, Java serialization writes the fields themselves, so a
 * serialized Profile carries the full unmasked CellPhone even though the getter never returns it.
 */
package com.alrilia.ylx.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class Profile implements Serializable {


    /**
     * UID : string
     * Utype : 0
     * PhotoURL : string
     * NickName : string
     * MenuURL : string
     * MenuName : string
     * OrdersNum : string
     * BonusNum : string
     * MenuURL2 : string
     * MenuName2 : string
     * CellPhone : string
     * TrueName : string
     * Email : string
     * Birthday : string
     * Address : string
     * Sex : 0
     * Balance : 0
     * Credit : 0
     * Area : string
     * LastTime : string
     * LoginNum : 0
     * Referer : string
     */

    private String UID;
    /**
     * TrueName, Email, Birthday, Address and Area are plain strings with no format checks.
     */
    private String TrueName;
    private String Email;
    private String Birthday;
    private String Address;
    private int Sex;
    /**
     * Balance is a float and Credit and LoginNum are ints, so unset values read 0.
     */
    private float Balance;
    private int Credit;
    private String Area;
    private String LastTime;
    private int LoginNum;
    private String Referer;
    /**
     * Holds the full number as set; only the getter masks it.
     */
    private String CellPhone;
    private int Utype;
    private String NickName;
    private String PhotoURL;
    private String MenuURL;
    private String MenuName;
    /**
     * OrdersNum and BonusNum are held as Strings, not ints, and are returned exactly as stored.
     */
    private String OrdersNum;
    private String BonusNum;
    private String MenuURL2;
    private String MenuName2;
    /**
     * Kept as a String, so it is compared with "1" or "0" as text; an unset value is null, not
     * "0".
     */
    private String IsNewUser;   //1: 新用户 0: 不是新用户

    public String getIsNewUser() {
        return IsNewUser;
    }

    public void setIsNewUser(String isNewUser) {
        IsNewUser = isNewUser;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public float getBalance() {
        return Balance;
    }

    public void setBalance(float balance) {
        Balance = balance;
    }

    public int getCredit() {
        return Credit;
    }

    public void setCredit(int credit) {
        Credit = credit;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String lastTime) {
        LastTime = lastTime;
    }

    public int getLoginNum() {
        return LoginNum;
    }

    public void setLoginNum(int loginNum) {
        LoginNum = loginNum;
    }

    public String getReferer() {
        return Referer;
    }

    public void setReferer(String referer) {
        Referer = referer;
    }

    public String getCellPhone() {
        // TextUtils.isEmpty covers both null and "", so neither reaches length(); the length test
        // also keeps replace(3,7) inside the string, which needs at least 7 characters.
        if (!TextUtils.isEmpty(CellPhone) && CellPhone.length()>8) {
            // Characters at indexes 3 to 6 become four asterisks: "13812345678" gives
            // "138****5678", and the nine-character "123456789" gives "123****89".
            return new StringBuilder(CellPhone).replace(3,7, "****").toString();
        } else {
            // Null, empty and any number of eight characters or fewer all show as "--", so a short
            // number is never returned unmasked.
            return "--";
        }
    }

    public void setCellPhone(String cellPhone) {
        CellPhone = cellPhone;
    }

    public int getUtype() {
        return Utype;
    }

    public void setUtype(int utype) {
        Utype = utype;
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

    public String getMenuURL() {
        return MenuURL;
    }

    public void setMenuURL(String menuURL) {
        MenuURL = menuURL;
    }

    public String getMenuName() {
        return MenuName;
    }

    public void setMenuName(String menuName) {
        MenuName = menuName;
    }

    public String getOrdersNum() {
        return OrdersNum;
    }

    public void setOrdersNum(String ordersNum) {
        OrdersNum = ordersNum;
    }

    public String getBonusNum() {
        return BonusNum;
    }

    public void setBonusNum(String bonusNum) {
        BonusNum = bonusNum;
    }

    public String getMenuURL2() {
        return MenuURL2;
    }

    public void setMenuURL2(String menuURL2) {
        MenuURL2 = menuURL2;
    }

    public String getMenuName2() {
        return MenuName2;
    }

    public void setMenuName2(String menuName2) {
        MenuName2 = menuName2;
    }
}
