/*
 * Holds a message code and a title, both strings that stay null until their setters are called.
 */
package com.ralvovel.xwallet.bean;

public class NewsBean {
	private String msgCode;
	private String title;

	public NewsBean() {
	}

	public String getMsgCode() {
		return this.msgCode;
	}

	public String getTitle() {
		return this.title;
	}

	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
