/*
 * Holds one success flag, false until setSuccess changes it, read through isSuccess.
 */
package com.ralvovel.xwallet.bean;

public class IxsafenCheckInfoBean {
	boolean success;

	public IxsafenCheckInfoBean() {
	}

	public boolean isSuccess() {
		return this.success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
