/*
 * Declares no fields or methods, so instances carry no data of their own.
 */
package com.alrilia.ylx.bean;

public class NoticeBean {

}
