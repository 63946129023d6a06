/*
 * Holds one sent entry: amount and currency unit, a boxed Long dt, open and total counts as text,
 * a title and an id, each with a plain getter and setter.
 */
package com.ralvovel.xwallet.bean.redpacket;

public class SendRecordInfo {

    private String amount;
    private String currencyUnit;
    /**
     * Boxed Long, so getDt can return null when unset; assigning that result to a long would throw
     * NullPointerException.
     */
    private Long dt;
    /**
     * openNum and totalNum are text; working out how many remain, for example 10 minus 3, needs
     * both parsed as numbers first.
     */
    private String openNum;
    private String title;
    private String totalNum;
    private String id;

    public String getAmount() {
        return amount;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public Long getDt() {
        return dt;
    }

    public String getId() {
        return id;
    }

    public String getOpenNum() {
        return openNum;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setDt(Long dt) {
        this.dt = dt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpenNum(String openNum) {
        this.openNum = openNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declaration, starting with dt.
        return "SendRecordInfo{" +
                "dt=" + dt +
                ", openNum='" + openNum + '\'' +
                ", title='" + title + '\'' +
                ", totalNum='" + totalNum + '\'' +
                ", id='" + id + '\'' +
                ", amount='" + amount + '\'' +
                ", currencyUnit='" + currencyUnit + '\'' +
                '}';
    }
}
