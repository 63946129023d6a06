/*
 * Carries one record from a detail query. It holds two addresses, a chain link, a request hash,
 * the due and actually repaid amounts with their unit, the repayment time and outside order
 * number, feedback messages, and a status code. Every field is package-private and has a plain
 * getter and setter with no validation, so the bean only stores what it is given.
 */
package com.ralvovel.xwallet.bean;

/**
 * Description:npxs列表详情查询
 */

public class SearchChainNpxsXemBean {

    /**
     * 链地址
     */
    String address;
    /**
     * 链上路径
     */
    String chainUrl;
    /**
     * 时间戳（毫秒）
     */
    long dt;
    /**
     * 实际请求反馈错误消息
     */
    String factMessage;
    /**
     * 实际还款金额(其它货币)
     */
    String factPrincipalAmount;
    /**
     * 实际还款日(还款完成时间)yyyy-MM-dd HH:mm:ss
     */
    String factPrincipalDt;

    /**
     * 外部订单号
     */
    String factPrincipalOutOrderNo;
    /**
     * 请求hash
     */
    String hash;
    /**
     * 本金币种代号
     */
    String principalUnit;
    /**
     * 应回本金和服务费（应还亚数）
     */
    String shouldMessage;
    /**
     * 应还金额
     */
    String shouldPrincipalAmount;
    /**
     * 当前记录状态
     */
    int status;
    /**
     * x钱包地址
     */
    String xwalletAddress;

    public String getAddress() {
        return address;
    }

    public String getChainUrl() {
        return chainUrl;
    }

    /**
     * getDt returns the raw long with no conversion; it is 0 if setDt was never called.
     */
    public long getDt() {
        return dt;
    }

    public String getFactMessage() {
        return factMessage;
    }

    /**
     * Both amount getters return Strings exactly as set, so comparing or summing the due and paid
     * amounts needs parsing by the caller.
     */
    public String getFactPrincipalAmount() {
        return factPrincipalAmount;
    }

    /**
     * factPrincipalDt is a formatted String while dt is a long, and nothing here converts one into
     * the other.
     */
    public String getFactPrincipalDt() {
        return factPrincipalDt;
    }

    public String getFactPrincipalOutOrderNo() {
        return factPrincipalOutOrderNo;
    }

    public String getHash() {
        return hash;
    }

    public String getPrincipalUnit() {
        return principalUnit;
    }

    public String getShouldMessage() {
        return shouldMessage;
    }

    public String getShouldPrincipalAmount() {
        return shouldPrincipalAmount;
    }

    /**
     * status is a plain int; no constants or checks limit which codes can be stored.
     */
    public int getStatus() {
        return status;
    }

    public String getXwalletAddress() {
        return xwalletAddress;
    }

    /**
     * Setters overwrite without checking, so null is accepted and the matching getter then returns
     * null.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setChainUrl(String chainUrl) {
        this.chainUrl = chainUrl;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public void setFactMessage(String factMessage) {
        this.factMessage = factMessage;
    }

    public void setFactPrincipalAmount(String factPrincipalAmount) {
        this.factPrincipalAmount = factPrincipalAmount;
    }

    public void setFactPrincipalDt(String factPrincipalDt) {
        this.factPrincipalDt = factPrincipalDt;
    }

    public void setFactPrincipalOutOrderNo(String factPrincipalOutOrderNo) {
        this.factPrincipalOutOrderNo = factPrincipalOutOrderNo;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setPrincipalUnit(String principalUnit) {
        this.principalUnit = principalUnit;
    }

    public void setShouldMessage(String shouldMessage) {
        this.shouldMessage = shouldMessage;
    }

    public void setShouldPrincipalAmount(String shouldPrincipalAmount) {
        this.shouldPrincipalAmount = shouldPrincipalAmount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setXwalletAddress(String xwalletAddress) {
        this.xwalletAddress = xwalletAddress;
    }
}
