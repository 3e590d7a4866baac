/*
 * Groups the data for one order view: an OrderListItem under info, a CommentListItem under
 * reviews, a float balance, content, reply and plan strings, report tags with an int IsReport, an
 * image URL string and four Share_ strings. Accessors pass values through unchanged with no
 * defaults, so any unset object or string is null while IsReport and balance read 0. Being
 * Serializable, it can only be written if every object it refers to is serializable too;
 * OrderListItem is.
 */
package com.alrilia.ylx.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {

    private OrderListItem info;
    /**
     * Balance is a float, so it holds only about seven significant digits and amounts with more
     * are rounded.
     */
    private float balance;
    private CommentListItem reviews;
    private String content;
    private String reply;
    private String plan;

    private List<String> ReportTags;
    private String imagesURL;

    private String Share_Title;
    private String Share_Description;
    private String Share_URL;
    private String Share_IMG;


    /**
     * IsReport is an int read separately from ReportTags; this class does not keep the two in
     * step.
     */
    private int IsReport;

    public String getImagesURL() {
        return imagesURL;
    }

    public void setImagesURL(String imagesURL) {
        this.imagesURL = imagesURL;
    }

    public OrderListItem getInfo() {
        return info;
    }

    public void setInfo(OrderListItem info) {
        this.info = info;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public CommentListItem getReviews() {
        return reviews;
    }

    public void setReviews(CommentListItem reviews) {
        this.reviews = reviews;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public String getShare_Title() {
        return Share_Title;
    }

    public void setShare_Title(String share_Title) {
        Share_Title = share_Title;
    }

    public String getShare_Description() {
        return Share_Description;
    }

    public void setShare_Description(String share_Description) {
        Share_Description = share_Description;
    }

    public String getShare_URL() {
        return Share_URL;
    }

    public void setShare_URL(String share_URL) {
        Share_URL = share_URL;
    }

    public String getShare_IMG() {
        return Share_IMG;
    }

    public void setShare_IMG(String share_IMG) {
        Share_IMG = share_IMG;
    }

    public int getIsReport() {
        return IsReport;
    }

    public void setIsReport(int isReport) {
        IsReport = isReport;
    }

    public List<String> getReportTags() {
        return ReportTags;
    }

    public void setReportTags(List<String> reportTags) {
        ReportTags = reportTags;
    }
}
