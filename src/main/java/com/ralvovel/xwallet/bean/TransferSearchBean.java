/*
 * Carries the figures for one transfer lookup. These are a balance, a rate and a fee rate,
 * minimum, daily and user-quota limits, currency and legal unit strings, and int chainType,
 * messageType and kycState. Each setter stores its value as given, so nothing here keeps minLimit
 * at or below dayLimit or any value non-negative.
 */
package com.ralvovel.xwallet.bean;

public class TransferSearchBean {

    private int chainType;
    /**
     * Money and rate values are double, so a decimal such as 0.1 is held only approximately, and
     * sums can carry rounding error; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double balance;
    private String currencyUnit;
    private int messageType;
    private double rate;
    private double minLimit;
    private double dayLimit;
    private double userQuota;
    private double feeRate;
    private String legalUnit;
    /**
     * The int codes read 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int kycState;

    public double getBalance() {
        return balance;
    }

    public int getChainType() {
        return chainType;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public double getDayLimit() {
        return dayLimit;
    }

    public double getFeeRate() {
        return feeRate;
    }

    public int getKycState() {
        return kycState;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    public int getMessageType() {
        return messageType;
    }

    public double getMinLimit() {
        return minLimit;
    }

    public double getRate() {
        return rate;
    }

    public double getUserQuota() {
        return userQuota;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setChainType(int chainType) {
        this.chainType = chainType;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setDayLimit(double dayLimit) {
        this.dayLimit = dayLimit;
    }

    public void setFeeRate(double feeRate) {
        this.feeRate = feeRate;
    }

    public void setKycState(int kycState) {
        this.kycState = kycState;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMinLimit(double minLimit) {
        this.minLimit = minLimit;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setUserQuota(double userQuota) {
        this.userQuota = userQuota;
    }
}
