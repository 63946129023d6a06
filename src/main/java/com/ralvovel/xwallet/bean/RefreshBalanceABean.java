/*
 * Wraps one string that is given at construction and can be replaced by the setter; with no
 * no-argument constructor, every instance needs a starting value.
 */
package com.ralvovel.xwallet.bean;

public class RefreshBalanceABean {
    private String RefreshBalance;

    public RefreshBalanceABean(String refreshBalance) {
        RefreshBalance = refreshBalance;
    }

    public String getRefreshBalance() {
        return RefreshBalance;
    }

    public void setRefreshBalance(String refreshBalance) {
        RefreshBalance = refreshBalance;
    }
}
