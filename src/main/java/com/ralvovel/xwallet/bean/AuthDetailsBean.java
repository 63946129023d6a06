/*
 * Holds one record's addresses, earned and principal amounts with their units, an int status, and
 * a list of entries. Each entry carries a long authDt, a chain URL and a hash. Amounts are kept as
 * Strings, so the text is stored exactly as given and any arithmetic needs parsing first. The bean
 * only stores values, and nothing ties the list to the outer fields.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

public class AuthDetailsBean {

    private String address;
    private String earnAmount;
    private String earnUnit;
    private String principalAmount;
    private String principalUnit;
    /**
     * status is a raw int with no defined values here. It reads 0 until set, so callers cannot
     * tell an unset status from an explicit 0.
     */
    private int status;
    private String xwalletAddress;
    private String xwalletFxAddress;
    /**
     * Stored and returned by reference and null until set, so check for null before iterating.
     */
    private List<AuthDetailsListBean> authDetailsList;

    public String getAddress() {
        return address;
    }

    public String getEarnAmount() {
        return earnAmount;
    }

    public String getEarnUnit() {
        return earnUnit;
    }

    public String getPrincipalAmount() {
        return principalAmount;
    }

    public String getPrincipalUnit() {
        return principalUnit;
    }

    public int getStatus() {
        return status;
    }

    public String getXwalletAddress() {
        return xwalletAddress;
    }

    public String getXwalletFxAddress() {
        return xwalletFxAddress;
    }

    public List<AuthDetailsListBean> getAuthDetailsList() {
        return authDetailsList;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEarnAmount(String earnAmount) {
        this.earnAmount = earnAmount;
    }

    public void setEarnUnit(String earnUnit) {
        this.earnUnit = earnUnit;
    }

    public void setPrincipalAmount(String principalAmount) {
        this.principalAmount = principalAmount;
    }

    public void setPrincipalUnit(String principalUnit) {
        this.principalUnit = principalUnit;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setXwalletAddress(String xwalletAddress) {
        this.xwalletAddress = xwalletAddress;
    }

    public void setXwalletFxAddress(String xwalletFxAddress) {
        this.xwalletFxAddress = xwalletFxAddress;
    }

    public void setAuthDetailsList(List<AuthDetailsListBean> authDetailsList) {
        this.authDetailsList = authDetailsList;
    }

    /**
     * Static nested class, so it can be created without an outer instance, as new
     * AuthDetailsBean.AuthDetailsListBean().
     */
    public static class AuthDetailsListBean {

        /**
         * A raw long. The bean applies no unit to it.
         */
        private long authDt;
        private String chainUrl;
        private String hash;

        public long getAuthDt() {
            return authDt;
        }

        public String getChainUrl() {
            return chainUrl;
        }

        public String getHash() {
            return hash;
        }

        public void setAuthDt(long authDt) {
            this.authDt = authDt;
        }

        public void setChainUrl(String chainUrl) {
            this.chainUrl = chainUrl;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }
    }
}
