/*
 * Takes six payment request strings in the constructor and stores them as given; sbmid is set only
 * afterwards, stays null until setSbmid is called, and nothing here reads any field back.
 */
package com.alrilia.ylx.bean;

public class PayRequestInfo {

	private String channel;
	private String amount;
	private String order_no;
	private String type;
	private String uid;
	private String token;


	private String sbmid;

	public PayRequestInfo(String channel, String amount, String order_no, String type, String uid, String token) {
		this.channel = channel;
		this.amount = amount;
		this.order_no = order_no;
		this.type = type;
		this.uid = uid;
		this.token = token;

	}

	public void setSbmid(String sbmid) {
		this.sbmid = sbmid;
	}
}
