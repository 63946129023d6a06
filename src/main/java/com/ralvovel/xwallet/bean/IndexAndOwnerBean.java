/*
 * Aggregates a total legal amount and unit with three nested parts: an auth status with names and
 * a paperwork number, a balance summary with currency and legal totals, and an index output
 * holding a total and a list of per-card entries. Data comes in only through setters and goes out
 * through getters. The class derives nothing, so no total is recomputed from the card list.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

public class IndexAndOwnerBean {

    /**
     * Set independently of indexOutput.totalMoney and balanceIndexAndOwner.balanceLegalTotalMoney;
     * nothing here keeps the three totals equal.
     */
    private double totalLegalMoney;
    /**
     * A legalUnit field appears at the top level, in the balance summary, in the index output and
     * on each card, and each copy is set separately. Readers should take the unit from the same
     * object whose amount they use.
     */
    private String legalUnit;
    /**
     * Nested objects stay null until set, so a chain like getIndexOutput().getCardList() throws
     * NullPointerException when either link is missing.
     */
    private IndexOutputBean indexOutput;
    private BalanceIndexAndOwnerBean balanceIndexAndOwner;
    private AuthStatusBean authStatus;
    

    public AuthStatusBean getAuthStatus() {
        return authStatus;
    }

    public BalanceIndexAndOwnerBean getBalanceIndexAndOwner() {
        return balanceIndexAndOwner;
    }

    public IndexOutputBean getIndexOutput() {
        return indexOutput;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    public double getTotalLegalMoney() {
        return totalLegalMoney;
    }

    public void setAuthStatus(AuthStatusBean authStatus) {
        this.authStatus = authStatus;
    }

    public void setBalanceIndexAndOwner(BalanceIndexAndOwnerBean balanceIndexAndOwner) {
        this.balanceIndexAndOwner = balanceIndexAndOwner;
    }

    public void setIndexOutput(IndexOutputBean indexOutput) {
        this.indexOutput = indexOutput;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public void setTotalLegalMoney(double totalLegalMoney) {
        this.totalLegalMoney = totalLegalMoney;
    }

    /**
     * Static nested, so it can be created as new IndexAndOwnerBean.AuthStatusBean() without an
     * outer instance.
     */
    public static class AuthStatusBean {
        private int authType;
        private String firstName;
        private String lastName;
        /**
         * Held as a String, so leading zeros in a value such as 00123 are kept.
         */
        private String paperworkNumber;

        public int getAuthType() {
            return authType;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getPaperworkNumber() {
            return paperworkNumber;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setPaperworkNumber(String paperworkNumber) {
            this.paperworkNumber = paperworkNumber;
        }
    }

    /**
     * Holds a currency total and a legal total as doubles, plus two unit strings. This class does
     * no conversion between them.
     */
    public static class BalanceIndexAndOwnerBean {
        private double balanceCurrencyTotalMoney;
        private double balanceLegalTotalMoney;
        private String currencyUnit;
        private String legalUnit;

        public double getBalanceCurrencyTotalMoney() {
            return balanceCurrencyTotalMoney;
        }

        public double getBalanceLegalTotalMoney() {
            return balanceLegalTotalMoney;
        }

        public String getCurrencyUnit() {
            return currencyUnit;
        }

        public String getLegalUnit() {
            return legalUnit;
        }

        public void setBalanceCurrencyTotalMoney(double balanceCurrencyTotalMoney) {
            this.balanceCurrencyTotalMoney = balanceCurrencyTotalMoney;
        }

        public void setBalanceLegalTotalMoney(double balanceLegalTotalMoney) {
            this.balanceLegalTotalMoney = balanceLegalTotalMoney;
        }

        public void setCurrencyUnit(String currencyUnit) {
            this.currencyUnit = currencyUnit;
        }

        public void setLegalUnit(String legalUnit) {
            this.legalUnit = legalUnit;
        }
    }

    /**
     * totalMoney is stored, not derived. With cards whose legalMoney is 10.0 and 5.5, totalMoney
     * stays whatever setTotalMoney last gave rather than 15.5.
     */
    public static class IndexOutputBean {
        private double totalMoney;
        private String legalUnit;
        /**
         * Returned as the same list reference that was set, so adding or removing cards through
         * the getter changes this bean's list.
         */
        private List<CardListBean> cardList;

        public List<CardListBean> getCardList() {
            return cardList;
        }

        public String getLegalUnit() {
            return legalUnit;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setCardList(List<CardListBean> cardList) {
            this.cardList = cardList;
        }

        public void setLegalUnit(String legalUnit) {
            this.legalUnit = legalUnit;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        /**
         * Two levels deep, built as new IndexAndOwnerBean.IndexOutputBean.CardListBean(). Each
         * entry carries its own legal and currency amounts with units, a card number and two int
         * type codes.
         */
        public static class CardListBean {
            
            private double legalMoney;
            private String legalUnit;
            private String currencyUnit;
            private double currencyMoney;
            private String cardNum;
            /**
             * cardType and ultraType are raw ints with no checks, so any value is accepted,
             * including the default 0 before a setter runs.
             */
            private int cardType;
            private int ultraType;

            public String getCardNum() {
                return cardNum;
            }

            public int getCardType() {
                return cardType;
            }

            public double getCurrencyMoney() {
                return currencyMoney;
            }

            public String getCurrencyUnit() {
                return currencyUnit;
            }

            public double getLegalMoney() {
                return legalMoney;
            }

            public String getLegalUnit() {
                return legalUnit;
            }

            public int getUltraType() {
                return ultraType;
            }

            public void setCardNum(String cardNum) {
                this.cardNum = cardNum;
            }

            public void setCardType(int cardType) {
                this.cardType = cardType;
            }

            public void setCurrencyMoney(double currencyMoney) {
                this.currencyMoney = currencyMoney;
            }

            public void setCurrencyUnit(String currencyUnit) {
                this.currencyUnit = currencyUnit;
            }

            public void setLegalMoney(double legalMoney) {
                this.legalMoney = legalMoney;
            }

            public void setLegalUnit(String legalUnit) {
                this.legalUnit = legalUnit;
            }

            public void setUltraType(int ultraType) {
                this.ultraType = ultraType;
            }
        }
    }
}
