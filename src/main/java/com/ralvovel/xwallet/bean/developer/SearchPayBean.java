/*
 * The reply uses the same two-level layout as the other DApp replies: a top-level code and msg for
 * the backend call, and data.outData for the DApp's own result. OperateBean and OutDataBean are
 * shared with ReqRechargeBean and SearchPayUnitBean, so their fields must keep matching every
 * reply that uses them.
 */
package com.ralvovel.xwallet.bean.developer;

import java.util.List;

/**
 * Reply of the DApp order lookup: the order, the card and unit to pay with, the amounts (kept as
 * text), the locked-rate window and, on failure, the DApp's own code/msg in outData.
 */
public class SearchPayBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderNo;
        private String orderAmount;
        private String orderUnit;
        /**
         * Amounts, rate and the legal-money figure are all Strings, so the decimal text arrives as
         * sent and rounding is left to the caller.
         */
        private String payAmount;
        private String payUnit;
        private String rate;
        private String legalMoney;
        private String legalUnit;
        private String cardNum;
        /**
         * cardType is the only numeric field here, so a reply without it reads as 0 rather than
         * null.
         */
        private int cardType;
        private String cardName;
        private String cardIcon;
        private List<OperateBean> operateList;
        private OutDataBean outData;

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getOrderUnit() {
            return orderUnit;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPayUnit() {
            return payUnit;
        }

        public String getRate() {
            return rate;
        }

        public String getLegalMoney() {
            return legalMoney;
        }

        public String getLegalUnit() {
            return legalUnit;
        }

        public String getCardNum() {
            return cardNum;
        }

        public int getCardType() {
            return cardType;
        }

        public String getCardName() {
            return cardName;
        }

        public String getCardIcon() {
            return cardIcon;
        }

        public List<OperateBean> getOperateList() {
            return operateList;
        }

        public OutDataBean getOutData() {
            return outData;
        }
    }

    /** condition: seconds the rate stays locked. */
    public static class OperateBean {
        /**
         * Kept as a String, so it has to be parsed to a number before it can drive a countdown.
         */
        private String condition;

        public String getCondition() {
            return condition;
        }
    }

    public static class OutDataBean {
        /**
         * The DApp's own status, separate from the outer code; a caller reads its msg when the
         * outer call succeeded but the DApp refused.
         */
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
