/*
 * Holds one card's principal-account view: an authorisation code, money and unit strings, a
 * display flag, one nested card account and a list of per-address accounts. Both nested static
 * classes are plain holders that this bean only references and never fills itself. Each accessor
 * reads or writes a single field with no validation, so unset references stay null, numbers stay 0
 * and the flag stays false. No accessor depends on another, so setters may be called in any order.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

public class CardPrincipalAccountBean {
    private int authType;
    /**
     * Nested card account. It is null until setCardPrincipalAccount is called, so callers must
     * check before reading its amount.
     */
    private CardPrincipalAccount2Bean cardPrincipalAccount;
    /**
     * The outer bean keeps its money amounts as Strings, while both nested classes keep
     * currencyMoney as a double. Arithmetic on these outer values therefore needs parsing first.
     */
    private String currencyMoney;
    private String currencyUnit;
    /**
     * The field is named isDisplay, but its accessors are isDisplay() and setDisplay(), following
     * the JavaBeans boolean pattern. The bean property is therefore "display", not "isDisplay".
     */
    private boolean isDisplay;
    private String legalMoney;
    private String legalUnit;
    /**
     * Per-address entries. The list stays null until set, and an empty list is stored as given.
     */
    private List<ChainAddressPrincipalAccountListBean> chainAddressPrincipalAccountList;

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public CardPrincipalAccount2Bean getCardPrincipalAccount() {
        return cardPrincipalAccount;
    }

    public void setCardPrincipalAccount(CardPrincipalAccount2Bean cardPrincipalAccount) {
        this.cardPrincipalAccount = cardPrincipalAccount;
    }

    public String getCurrencyMoney() {
        return currencyMoney;
    }

    public void setCurrencyMoney(String currencyMoney) {
        this.currencyMoney = currencyMoney;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    public void setDisplay(boolean display) {
        isDisplay = display;
    }

    public String getLegalMoney() {
        return legalMoney;
    }

    public void setLegalMoney(String legalMoney) {
        this.legalMoney = legalMoney;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    /**
     * Returns the stored list reference itself. Adding or removing entries through the result
     * changes this bean's list.
     */
    public List<ChainAddressPrincipalAccountListBean> getChainAddressPrincipalAccountList() {
        return chainAddressPrincipalAccountList;
    }

    public void setChainAddressPrincipalAccountList(List<ChainAddressPrincipalAccountListBean> chainAddressPrincipalAccountList) {
        this.chainAddressPrincipalAccountList = chainAddressPrincipalAccountList;
    }

    /**
     * Card-level balance, with the amount as a double and its unit as a String. A fresh instance
     * reads 0.0 with a null unit.
     */
    public static class CardPrincipalAccount2Bean {
        private double currencyMoney;
        private String currencyUnit;

        public double getCurrencyMoney() {
            return currencyMoney;
        }

        public void setCurrencyMoney(double currencyMoney) {
            this.currencyMoney = currencyMoney;
        }

        public String getCurrencyUnit() {
            return currencyUnit;
        }

        public void setCurrencyUnit(String currencyUnit) {
            this.currencyUnit = currencyUnit;
        }
    }

    /**
     * One entry per chain address. Its authType and currencyMoney are separate from the outer
     * bean's fields of the same names, so setting one never changes the other.
     */
    public static class ChainAddressPrincipalAccountListBean {
        private String address;
        private int authStatus;
        private int authType;
        private double currencyMoney;
        private String currencyUnit;
        private String id;
        private String remarkName;
        private int status;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public int getAuthType() {
            return authType;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public double getCurrencyMoney() {
            return currencyMoney;
        }

        public void setCurrencyMoney(double currencyMoney) {
            this.currencyMoney = currencyMoney;
        }

        public String getCurrencyUnit() {
            return currencyUnit;
        }

        public void setCurrencyUnit(String currencyUnit) {
            this.currencyUnit = currencyUnit;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRemarkName() {
            return remarkName;
        }

        public void setRemarkName(String remarkName) {
            this.remarkName = remarkName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
