/*
 * Holds the details of one order as a flat, mutable record. Each field is reached only through a
 * getter and setter pair that reads or assigns it and does nothing else. No method checks,
 * converts or derives a value. Every field keeps its Java default (null, 0, 0L or 0.0) until its
 * setter runs, and keeping related fields consistent, such as an amount and its unit, is left to
 * whoever fills the object. The nested ChainDetailList type describes the rows held in
 * chainDetailList, and nothing here is synchronized.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

/**
 * Gathers card, currency, merchant, refund, fee and chain-transaction fields in one type. Nothing
 * in the class marks which of them apply to a given order, so any subset may be set while the rest
 * stay at their defaults.
 */
public class OrderDetailBean {

    /**
     * Both address and fromAddress exist as separate strings, and setting one never touches the
     * other.
     */
    private String address;
    private String orderId;
    private String cardName;
    private String cardNum;
    private String cardAppName;
    private String cardAppInfo;
    /**
     * All money amounts in this class are double, so decimal values are stored only approximately;
     * for example, 0.1 plus 0.2 as doubles gives 0.30000000000000004, not 0.3.
     */
    private double legalMoney;
    /**
     * scanPayOrderNo, scanChargeOrderNo, refundOrderNo, orderId, orderNo, orderNum and
     * merchantOrderNo are independent fields with no link between them.
     */
    private String scanPayOrderNo;
    private String scanChargeOrderNo;
    private String refundOrderNo;
    /**
     * Paired with currencyUnit only by name; nothing stops the amount from being set without its
     * unit, in which case the unit reads as null.
     */
    private double currencyAmount;
    private String currencyUnit;
    /**
     * Plain int code with no named constants here; any value is accepted, and an unset status
     * reads as 0, the same as an explicit 0.
     */
    private int status;
    /**
     * A long with no unit fixed by this class, starting at 0L; refundDt is a separate long with
     * the same default.
     */
    private long dt;
    /**
     * type, messageType, transactionType, opType, refundType and cardType are separate int codes,
     * and none of them is checked against the others.
     */
    private int type;
    private int messageType;
    private String payCardNum;
    private String payCardAppInfo;
    private String payCurrencyUnit;
    private String chargeCardNum;
    private String chargeCardAppInfo;
    private String chargeCurrencyUnit;
    private double totalLegalMoney;
    private String legalUnit;
    /**
     * Held as an int rather than a boolean, so any number is accepted and the class gives no
     * meaning to values other than what callers store.
     */
    private int isMerchant;
    private String merchantName;
    private String merchantOrderNo;
    private double currencyMoney;
    private String storeName;
    /**
     * rate, exchangeRate, feeRate, serviceFeeRate and consumeFeeRate are independent doubles; no
     * method applies any of them to an amount.
     */
    private double rate;
    private double couponCurrencyAmount;
    private String couponCurrencyUnit;
    private String refundCurrencyUnit;
    private String refundCardNum;
    private long refundDt;
    private String redPacketId;
    private String tradeNo;
    private String transactionId;

    private String fromAddress;
    private double orderCurrencyAmount;
    private String orderCurrencyUnit;
    private String blockExplorer;
    /**
     * An int, while needConfirmedCount below is a String, so comparing the two needs a conversion,
     * for example parsing "6" to 6. An unset needConfirmedCount is null, not 0.
     */
    private int blockConfirmedCount;
    private String needConfirmedCount;
    private int transactionType;
    private String chainTxHash;
    /**
     * Each fee rate sits beside a stored fee amount (serviceFeeMoney, consumeFeeMoney, feeAmount),
     * and the amount is never computed from the rate here, so the two can disagree.
     */
    private double serviceFeeRate;
    private double serviceFeeMoney;
    private double consumeFeeRate;
    private double consumeFeeMoney;
    private double exchangeRate;
    private String orderNo;

    /**
     * Declared apart from the other fields with its accessors right after it; that position has no
     * effect on behaviour.
     */
    private String digitalCurrencyUnit;

    /**
     * Returns null until setDigitalCurrencyUnit has been called.
     */
    public String getDigitalCurrencyUnit() {
        return digitalCurrencyUnit;
    }

    public void setDigitalCurrencyUnit(String digitalCurrencyUnit) {
        this.digitalCurrencyUnit = digitalCurrencyUnit;
    }

    /**
     * Null until set, not an empty list, so code that loops over it must handle null.
     */
    private List<ChainDetailList> chainDetailList;

    /**
     * A String here, while PayInfoBean declares useSettle as an int, so moving the value between
     * the two needs a conversion.
     */
    private String useSettle;
    private String productName;

    private int refundType;
    private String refundInfo;
    /**
     * A String rather than a boolean; its contents are stored as given and never read by this
     * class.
     */
    private String hasRefund;
    private double feeAmount;
    private double feeRate;
    private String remark;
    private String message;
    private String orderNum;
    private String chargeName;
    private String buyType;
    /**
     * The from, charge, to, refund and pay major types are five independent int codes, each 0
     * until set.
     */
    private int fromMajorType;
    private int chargeMajorType;
    private int toMajorType;
    private int refundMajorType;
    private String toMajorNum;
    private int payMajorType;

    /**
     * fromCardAppInfo and toCardAppInfo sit beside cardAppInfo, payCardAppInfo and
     * chargeCardAppInfo, and none is filled from the others.
     */
    private String fromCardAppInfo;
    private String toCardAppInfo;

    private String storeAddress;

    private int opType;
    private String description;
    private String userName;
    /**
     * The pay, charge, refund and coupon amounts each have a matching unit field, and every pair
     * is set separately.
     */
    private double payCurrencyAmount;
    private double chargeCurrencyAmount;
    private double refundCurrencyAmount;
    /**
     * Stored independently of the other amounts; no total in this class adds it in.
     */
    private double tipAmount;
    private int appFalg;
    private String appName;
    /**
     * An int flag like isMerchant, with 0 as the unset value.
     */
    private int isDisplayMessage;

    private String fromMajorNum;

    private int cardType;


    /**
     * Returns the stored double unchanged, with no rounding to any number of decimal places.
     */
    public double getCurrencyAmount() {
        return currencyAmount;
    }

    public void setCurrencyAmount(double currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    /**
     * cardType is declared last among the fields, but it behaves like any other int field and
     * reads 0 until set.
     */
    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getFromMajorNum() {
        return fromMajorNum;
    }

    public void setFromMajorNum(String fromMajorNum) {
        this.fromMajorNum = fromMajorNum;
    }

    public int getIsDisplayMessage() {
        return isDisplayMessage;
    }

    public void setIsDisplayMessage(int isDisplayMessage) {
        this.isDisplayMessage = isDisplayMessage;
    }

    public int getAppFalg() {
        return appFalg;
    }

    public void setAppFalg(int appFalg) {
        this.appFalg = appFalg;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public double getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(double tipAmount) {
        this.tipAmount = tipAmount;
    }

    public double getPayCurrencyAmount() {
        return payCurrencyAmount;
    }

    public void setPayCurrencyAmount(double payCurrencyAmount) {
        this.payCurrencyAmount = payCurrencyAmount;
    }

    public double getChargeCurrencyAmount() {
        return chargeCurrencyAmount;
    }

    public void setChargeCurrencyAmount(double chargeCurrencyAmount) {
        this.chargeCurrencyAmount = chargeCurrencyAmount;
    }

    public double getRefundCurrencyAmount() {
        return refundCurrencyAmount;
    }

    public void setRefundCurrencyAmount(double refundCurrencyAmount) {
        this.refundCurrencyAmount = refundCurrencyAmount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    /**
     * The getters and setters below are in no fixed order relative to the fields, and calling them
     * in any order gives the same result.
     */
    public String getChargeCardAppInfo() {
        return chargeCardAppInfo;
    }

    public void setChargeCardAppInfo(String chargeCardAppInfo) {
        this.chargeCardAppInfo = chargeCardAppInfo;
    }
    public String getToCardAppInfo() {
        return toCardAppInfo;
    }

    public void setToCardAppInfo(String toCardAppInfo) {
        this.toCardAppInfo = toCardAppInfo;
    }


    public String getFromCardAppInfo() {
        return fromCardAppInfo;
    }

    public void setFromCardAppInfo(String fromCardAppInfo) {
        this.fromCardAppInfo = fromCardAppInfo;
    }


    public String getPayCardAppInfo() {
        return payCardAppInfo;
    }

    public void setPayCardAppInfo(String payCardAppInfo) {
        this.payCardAppInfo = payCardAppInfo;
    }

    public int getRefundMajorType() {
        return refundMajorType;
    }

    public void setRefundMajorType(int refundMajorType) {
        this.refundMajorType = refundMajorType;
    }

    public int getToMajorType() {
        return toMajorType;
    }

    public void setToMajorType(int toMajorType) {
        this.toMajorType = toMajorType;
    }

    public int getChargeMajorType() {
        return chargeMajorType;
    }

    public void setChargeMajorType(int chargeMajorType) {
        this.chargeMajorType = chargeMajorType;
    }

    public int getFromMajorType() {
        return fromMajorType;
    }

    public void setFromMajorType(int fromMajorType) {
        this.fromMajorType = fromMajorType;
    }

    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getUseSettle() {
        return useSettle;
    }

    public void setUseSettle(String useSettle) {
        this.useSettle = useSettle;
    }

    /**
     * Returns the stored list reference itself, so a caller that changes the returned list changes
     * this object's contents.
     */
    public List<ChainDetailList> getChainDetailList() {
        return chainDetailList;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show through
     * getChainDetailList; passing null clears it.
     */
    public void setChainDetailList(List<ChainDetailList> chainDetailList) {
        this.chainDetailList = chainDetailList;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public double getConsumeFeeMoney() {
        return consumeFeeMoney;
    }

    public void setConsumeFeeMoney(double consumeFeeMoney) {
        this.consumeFeeMoney = consumeFeeMoney;
    }

    public double getConsumeFeeRate() {
        return consumeFeeRate;
    }

    public void setConsumeFeeRate(double consumeFeeRate) {
        this.consumeFeeRate = consumeFeeRate;
    }

    public double getServiceFeeMoney() {
        return serviceFeeMoney;
    }

    public void setServiceFeeMoney(double serviceFeeMoney) {
        this.serviceFeeMoney = serviceFeeMoney;
    }

    public double getServiceFeeRate() {
        return serviceFeeRate;
    }

    public void setServiceFeeRate(double serviceFeeRate) {
        this.serviceFeeRate = serviceFeeRate;
    }

    public String getChainTxHash() {
        return chainTxHash;
    }

    public void setChainTxHash(String chainTxHash) {
        this.chainTxHash = chainTxHash;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Returns the text exactly as stored, which may be null or non-numeric because the setter
     * accepts any String.
     */
    public String getNeedConfirmedCount() {
        return needConfirmedCount;
    }

    public void setNeedConfirmedCount(String needConfirmedCount) {
        this.needConfirmedCount = needConfirmedCount;
    }

    /**
     * Reads 0 until set, the same as a count of zero confirmations.
     */
    public int getBlockConfirmedCount() {
        return blockConfirmedCount;
    }

    public void setBlockConfirmedCount(int blockConfirmedCount) {
        this.blockConfirmedCount = blockConfirmedCount;
    }

    public String getBlockExplorer() {
        return blockExplorer;
    }

    public void setBlockExplorer(String blockExplorer) {
        this.blockExplorer = blockExplorer;
    }

    public String getOrderCurrencyUnit() {
        return orderCurrencyUnit;
    }

    public void setOrderCurrencyUnit(String orderCurrencyUnit) {
        this.orderCurrencyUnit = orderCurrencyUnit;
    }

    public double getOrderCurrencyAmount() {
        return orderCurrencyAmount;
    }

    public void setOrderCurrencyAmount(double orderCurrencyAmount) {
        this.orderCurrencyAmount = orderCurrencyAmount;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public long getRefundDt() {
        return refundDt;
    }

    public void setRefundDt(long refundDt) {
        this.refundDt = refundDt;
    }

    public String getRefundCardNum() {
        return refundCardNum;
    }

    public void setRefundCardNum(String refundCardNum) {
        this.refundCardNum = refundCardNum;
    }

    public String getRefundCurrencyUnit() {
        return refundCurrencyUnit;
    }

    public void setRefundCurrencyUnit(String refundCurrencyUnit) {
        this.refundCurrencyUnit = refundCurrencyUnit;
    }

    public String getCouponCurrencyUnit() {
        return couponCurrencyUnit;
    }

    public void setCouponCurrencyUnit(String couponCurrencyUnit) {
        this.couponCurrencyUnit = couponCurrencyUnit;
    }

    public double getCouponCurrencyAmount() {
        return couponCurrencyAmount;
    }

    public void setCouponCurrencyAmount(double couponCurrencyAmount) {
        this.couponCurrencyAmount = couponCurrencyAmount;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public double getCurrencyMoney() {
        return currencyMoney;
    }

    public void setCurrencyMoney(double currencyMoney) {
        this.currencyMoney = currencyMoney;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getIsMerchant() {
        return isMerchant;
    }

    public void setIsMerchant(int isMerchant) {
        this.isMerchant = isMerchant;
    }

    public String getHasRefund() {
        return hasRefund;
    }

    public void setHasRefund(String hasRefund) {
        this.hasRefund = hasRefund;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    /**
     * Not computed from legalMoney or any other field; it holds whatever was last set.
     */
    public double getTotalLegalMoney() {
        return totalLegalMoney;
    }

    /**
     * Overwrites the stored total directly; changing other amounts later never updates it.
     */
    public void setTotalLegalMoney(double totalLegalMoney) {
        this.totalLegalMoney = totalLegalMoney;
    }

    public String getChargeCurrencyUnit() {
        return chargeCurrencyUnit;
    }

    public void setChargeCurrencyUnit(String chargeCurrencyUnit) {
        this.chargeCurrencyUnit = chargeCurrencyUnit;
    }

    public String getChargeCardNum() {
        return chargeCardNum;
    }

    public void setChargeCardNum(String chargeCardNum) {
        this.chargeCardNum = chargeCardNum;
    }

    public String getPayCurrencyUnit() {
        return payCurrencyUnit;
    }

    public void setPayCurrencyUnit(String payCurrencyUnit) {
        this.payCurrencyUnit = payCurrencyUnit;
    }

    public String getPayCardNum() {
        return payCardNum;
    }

    public void setPayCardNum(String payCardNum) {
        this.payCardNum = payCardNum;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRefundOrderNo() {
        return refundOrderNo;
    }

    public void setRefundOrderNo(String refundOrderNo) {
        this.refundOrderNo = refundOrderNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardAppName() {
        return cardAppName;
    }

    public void setCardAppName(String cardAppName) {
        this.cardAppName = cardAppName;
    }

    public String getCardAppInfo() {
        return cardAppInfo;
    }

    public void setCardAppInfo(String cardAppInfo) {
        this.cardAppInfo = cardAppInfo;
    }

    public double getLegalMoney() {
        return legalMoney;
    }

    public void setLegalMoney(double legalMoney) {
        this.legalMoney = legalMoney;
    }
    public String getScanPayOrderNo() {
        return scanPayOrderNo;
    }

    public void setScanPayOrderNo(String scanPayOrderNo) {
        this.scanPayOrderNo = scanPayOrderNo;
    }

    public String getScanChargeOrderNo() {
        return scanChargeOrderNo;
    }

    public void setScanChargeOrderNo(String scanChargeOrderNo) {
        this.scanChargeOrderNo = scanChargeOrderNo;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDt() {
        return dt;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public String getBuyType() {
        return buyType;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(double feeAmount) {
        this.feeAmount = feeAmount;
    }

    public double getFeeRate() {
        return feeRate;
    }

    public void setFeeRate(double feeRate) {
        this.feeRate = feeRate;
    }

    public String getRefundInfo() {
        return refundInfo;
    }

    public void setRefundInfo(String refundInfo) {
        this.refundInfo = refundInfo;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public int getPayMajorType() {
        return payMajorType;
    }

    public void setPayMajorType(int payMajorType) {
        this.payMajorType = payMajorType;
    }

    public String getToMajorNum() {
        return toMajorNum;
    }

    public void setToMajorNum(String toMajorNum) {
        this.toMajorNum = toMajorNum;
    }

    /**
     * One row of chainDetailList with its own status, unit, tradeNo, blockExplorer and amount. Its
     * currencyMoney is a String, unlike the outer class's double currencyMoney, so copying between
     * them needs parsing or formatting, for example "1.5" to 1.5.
     */
    public static class ChainDetailList {
        /**
         * An int code that starts at 0 and is separate from the outer class's status field.
         */
        private int status;
        private String currencyUnit;
        private String tradeNo;
        private String blockExplorer;
        /**
         * Kept as text, so a value such as "0.10" keeps its trailing zero, which a double would
         * not.
         */
        private String currencyMoney;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getBlockExplorer() {
            return blockExplorer;
        }

        public void setBlockExplorer(String blockExplorer) {
            this.blockExplorer = blockExplorer;
        }

        public String getCurrencyUnit() {
            return currencyUnit;
        }

        public void setCurrencyUnit(String currencyUnit) {
            this.currencyUnit = currencyUnit;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public String getCurrencyMoney() {
            return currencyMoney;
        }

        /**
         * Stores the given text without checking that it is a number; null is accepted.
         */
        public void setCurrencyMoney(String currencyMoney) {
            this.currencyMoney = currencyMoney;
        }
    }


}
