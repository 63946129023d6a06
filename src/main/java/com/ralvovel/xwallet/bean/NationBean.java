/*
 * Describes a country or region entry: country name, mobile number, region, country code, symbol,
 * unit, sort letters, an int type and a Long strId. Most accessors pass fields straight through,
 * but getCountryCode and getRegion normalize on read: both upper-case their result and fall back
 * to an empty string, so callers of those two never receive null.
 */
package com.ralvovel.xwallet.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class NationBean implements Serializable {
	private static final long serialVersionUID = -272641261268515047L;
	private String country;
	private String countryCode;
	private String mobileNum;
	private String region;
	private String sortLetters;
	private Long strId;
	private String symbol;
	private int type;
	private String unit;

	public NationBean() {
	}

	/**
	 * Arguments run strId, type, country, mobileNum, region, symbol, unit, countryCode,
	 * sortLetters, which differs from the field declaration order.
	 */
	public NationBean(Long strId, int type, String country, String mobileNum, String region,
			String symbol, String unit, String countryCode, String sortLetters) {
		this.strId = strId;
		this.type = type;
		this.country = country;
		this.mobileNum = mobileNum;
		this.region = region;
		this.symbol = symbol;
		this.unit = unit;
		this.countryCode = countryCode;
		this.sortLetters = sortLetters;
	}

	public String getCountry() {
		return this.country;
	}

	public String getCountryCode() {
		// A null or empty code is replaced in the field itself with an empty string, so this
		// getter changes state and the field is never null afterwards; a stored "cn" returns "CN"
		// while the field keeps "cn".
		if (TextUtils.isEmpty(this.countryCode)) {
			this.countryCode = "";
		}
		return this.countryCode.toUpperCase();
	}

	public String getMobileNum() {
		return this.mobileNum;
	}

	// Returns the part after the last underscore, upper-cased.
	public String getRegion() {
		if (!TextUtils.isEmpty(this.region)) {
			// With no underscore lastIndexOf gives -1, so the start index is 0 and the whole
			// string is kept: "zh_cn" yields "CN", "us" yields "US". Unlike getCountryCode, a null
			// or empty region returns "" without touching the field.
			return this.region.substring(this.region.lastIndexOf("_") + 1, this.region.length()).toUpperCase();
		}
		return "";
	}

	public String getSortLetters() {
		return this.sortLetters;
	}

	public Long getStrId() {
		return this.strId;
	}

	public String getSymbol() {
		return this.symbol;
	}

	public int getType() {
		return this.type;
	}

	public String getUnit() {
		return this.unit;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public void setStrId(Long strId) {
		this.strId = strId;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
