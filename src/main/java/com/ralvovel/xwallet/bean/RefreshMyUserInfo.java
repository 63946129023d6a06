/*
 * Groups a total, a unit string and two objects whose types are nested in IndexAndOwnerBean, so
 * changes to those nested classes change what this object carries.
 */
package com.ralvovel.xwallet.bean;

public class RefreshMyUserInfo {
    private double totalMoney;
    private String legalUnit;
    /**
     * Both references start null and the setters store them as passed, so the caller and this
     * object share the same instances.
     */
    private IndexAndOwnerBean.BalanceIndexAndOwnerBean balanceIndexAndOwner;
    private IndexAndOwnerBean.AuthStatusBean authStatus;

    public IndexAndOwnerBean.AuthStatusBean getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(IndexAndOwnerBean.AuthStatusBean authStatus) {
        this.authStatus = authStatus;
    }

    public IndexAndOwnerBean.BalanceIndexAndOwnerBean getBalanceIndexAndOwner() {
        return balanceIndexAndOwner;
    }

    public void setBalanceIndexAndOwner(IndexAndOwnerBean.BalanceIndexAndOwnerBean balanceIndexAndOwner) {
        this.balanceIndexAndOwner = balanceIndexAndOwner;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }
}
