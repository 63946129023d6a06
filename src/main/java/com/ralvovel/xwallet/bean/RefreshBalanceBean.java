/*
 * Has the same shape as RefreshBalanceABean: one string field, given at construction and
 * replaceable by the setter, with no no-argument constructor.
 */
package com.ralvovel.xwallet.bean;

public class RefreshBalanceBean {
    private String RefreshBalance;

    public RefreshBalanceBean(String refreshBalance) {
        RefreshBalance = refreshBalance;
    }

    public String getRefreshBalance() {
        return RefreshBalance;
    }

    public void setRefreshBalance(String refreshBalance) {
        RefreshBalance = refreshBalance;
    }
}
