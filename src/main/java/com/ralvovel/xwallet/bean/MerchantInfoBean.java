/*
 * Carries a merchant's store details as plain fields: owner first and last names, coordinates, a
 * paperwork number, store address, mobile, name, an int settle setting and a store type. Getters
 * and setters pass values through unchanged with no checks. The class is Serializable, so whole
 * instances can be written to and read back from Java object streams.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;

public class MerchantInfoBean implements Serializable {
	/**
	 * Fixed stream version id; changing it makes instances serialized before the change fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 4780588389263787400L;
	/**
	 * Fields have package access, so other classes in this package can read or write them without
	 * the accessors.
	 */
	String firstName;
	String lastName;
	/**
	 * Coordinates are held as text and never parsed here, so whatever format a caller stores comes
	 * back unchanged.
	 */
	String lat;
	String lng;
	String paperworkNumber;
	String storeAddress;
	String storeMobile;
	String storeName;
	/**
	 * Plain int with no range check, so any value, negatives included, is stored and returned as
	 * given.
	 */
	int useSettle;
	String xwalletMerchantStoreType;

	public MerchantInfoBean() {
	}

	public String getFirstName() {
		return this.firstName;
	}

	public String getLastName() {
		return this.lastName;
	}

	public String getLat() {
		return this.lat;
	}

	public String getLng() {
		return this.lng;
	}

	public String getPaperworkNumber() {
		return this.paperworkNumber;
	}

	public String getStoreAddress() {
		return this.storeAddress;
	}

	public String getStoreMobile() {
		return this.storeMobile;
	}

	public String getStoreName() {
		return this.storeName;
	}

	public int getUseSettle() {
		return this.useSettle;
	}

	public String getXwalletMerchantStoreType() {
		return this.xwalletMerchantStoreType;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setPaperworkNumber(String paperworkNumber) {
		this.paperworkNumber = paperworkNumber;
	}

	public void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}

	public void setStoreMobile(String storeMobile) {
		this.storeMobile = storeMobile;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setUseSettle(int useSettle) {
		this.useSettle = useSettle;
	}

	public void setXwalletMerchantStoreType(String xwalletMerchantStoreType) {
		this.xwalletMerchantStoreType = xwalletMerchantStoreType;
	}
}
