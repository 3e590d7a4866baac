/*
 * Plain holder for one item with ten string fields, from the ids TID and NTID to the counters
 * ViewNum and ReplyNum. Every value, numbers included, is kept as text. toString lists all ten
 * fields in declaration order.
 */
package com.alrilia.ylx.bean;

public class DssBean {

    private String TID;
    private String NTID;
    private String Price;
    /**
     * Type is free text, and this class does not check it against any fixed set of values.
     */
    private String Type;
    private String CreateTime;
    private String Column;
    private String Title;
    private String Summary;
    /**
     * ViewNum and ReplyNum are Strings, so comparing or adding them needs parsing; as text, "10"
     * sorts before "9".
     */
    private String ViewNum;
    private String ReplyNum;

    public String getTID() {
        return TID;
    }

    public void setTID(String TID) {
        this.TID = TID;
    }

    public String getNTID() {
        return NTID;
    }

    public void setNTID(String NTID) {
        this.NTID = NTID;
    }

    /**
     * Price is text as well and is returned exactly as it was set.
     */
    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getColumn() {
        return Column;
    }

    public void setColumn(String column) {
        Column = column;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getViewNum() {
        return ViewNum;
    }

    public void setViewNum(String viewNum) {
        ViewNum = viewNum;
    }

    public String getReplyNum() {
        return ReplyNum;
    }

    public void setReplyNum(String replyNum) {
        ReplyNum = replyNum;
    }

    @Override
    public String toString() {
        // Builds output such as DssBean{TID='1', NTID='2', ...}; an unset field prints as 'null'
        // inside the quotes, because string concatenation turns null into the text null.
        return "DssBean{" +
                "TID='" + TID + '\'' +
                ", NTID='" + NTID + '\'' +
                ", Price='" + Price + '\'' +
                ", Type='" + Type + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Column='" + Column + '\'' +
                ", Title='" + Title + '\'' +
                ", Summary='" + Summary + '\'' +
                ", ViewNum='" + ViewNum + '\'' +
                ", ReplyNum='" + ReplyNum + '\'' +
                '}';
    }
}
