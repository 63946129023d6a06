/*
 * Holds one locally kept card record: its id, user and card numbers, name, an int type alongside a
 * String card type, fiat unit and balance as text, and coin data as a raw JSON string. Fields are
 * set either all at once by the nine-argument constructor or one at a time through setters. The
 * no-argument constructor leaves the object fields null and type 0.
 */
package com.ralvovel.xwallet.bean.localwalletbean;

public class LocalCardBean {
    private Long strId;
    String userNum;       // 用户编号
    String cardNum;       // 卡编号
    String addressName;   // 名称
    /**
     * Two separate fields carry the card type, this int and the cardType String; their setters
     * update them independently, so nothing keeps them in agreement.
     */
    int type;             // 卡类型
    String cardType;      // 卡类型
    String legalUnit;     // 法币单位
    String legalAmount;   // 法币卡余量
    /**
     * JSON text held as an unparsed String; this class never parses or validates it.
     */
    String coinJson;

    public LocalCardBean(Long strId, String userNum, String cardNum, String addressName, int type, String cardType,
                         String legalUnit, String legalAmount, String coinJson){
        this.strId = strId;
        this.userNum = userNum;
        this.cardNum = cardNum;
        this.addressName = addressName;
        this.type = type;
        this.cardType = cardType;
        this.legalUnit = legalUnit;
        this.legalAmount = legalAmount;
        this.coinJson = coinJson;
    }

    public LocalCardBean(){
    }

    public String getAddressName() {
        return addressName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCoinJson() {
        return coinJson;
    }

    public String getLegalAmount() {
        return legalAmount;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    public Long getStrId() {
        return strId;
    }

    public int getType() {
        return type;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCoinJson(String coinJson) {
        this.coinJson = coinJson;
    }

    public void setLegalAmount(String legalAmount) {
        this.legalAmount = legalAmount;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public void setStrId(Long strId) {
        this.strId = strId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }
}
