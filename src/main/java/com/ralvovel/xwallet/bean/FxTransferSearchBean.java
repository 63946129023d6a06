/*
 * Holds transfer-lookup figures for one card: card number, balance and unit, available, minimum
 * and daily limits, a KYC status code, a fee rate and a user quota.
 */
package com.ralvovel.xwallet.bean;

public class FxTransferSearchBean {

    /**
     * Every limit here is an independent double set by its own setter. The class relates none of
     * them, so a caller must compare minLimit, availableLimit and dayLimit itself.
     */
    private double availableLimit;
    private String cardNum;
    private double balance;
    private String unit;
    //最低额度
    private double minLimit;
    //日限额
    private double dayLimit;
    private int kycStatus;
    //手续费率
    private double feeRate;
    //用户额度
    private double userQuota;
    
    public double getAvailableLimit() {
        return availableLimit;
    }

    public double getBalance() {
        return balance;
    }

    public String getCardNum() {
        return cardNum;
    }

    public double getDayLimit() {
        return dayLimit;
    }

    public double getFeeRate() {
        return feeRate;
    }

    public int getKycStatus() {
        return kycStatus;
    }

    public double getMinLimit() {
        return minLimit;
    }

    public String getUnit() {
        return unit;
    }

    public double getUserQuota() {
        return userQuota;
    }

    public void setAvailableLimit(double availableLimit) {
        this.availableLimit = availableLimit;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setDayLimit(double dayLimit) {
        this.dayLimit = dayLimit;
    }

    public void setFeeRate(double feeRate) {
        this.feeRate = feeRate;
    }

    public void setKycStatus(int kycStatus) {
        this.kycStatus = kycStatus;
    }

    public void setMinLimit(double minLimit) {
        this.minLimit = minLimit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUserQuota(double userQuota) {
        this.userQuota = userQuota;
    }
}
