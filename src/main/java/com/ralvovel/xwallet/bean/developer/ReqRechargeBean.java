/*
 * The reply has two status levels: code and msg at the top describe the backend call, while
 * data.outData carries the DApp's own code and msg, so a caller has to check both. The rate-lock
 * list and outData reuse SearchPayBean's nested classes, so changing those classes also changes
 * how this reply is read.
 */
package com.ralvovel.xwallet.bean.developer;

import java.util.List;

/**
 * Reply of a DApp recharge request: order, amount and unit to recharge, rate, locked-rate window
 * and, on failure, the DApp's own code/msg in outData.
 */
public class ReqRechargeBean {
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
        private String orderName;
        private String orderAmount;
        private String orderUnit;
        /**
         * All amounts and the rate are kept as Strings, so the decimal text arrives unchanged and
         * parsing is left to the caller.
         */
        private String amount;
        private String unit;
        private String rate;
        /**
         * Null when the reply carries no such list.
         */
        private List<SearchPayBean.OperateBean> operateList;
        private SearchPayBean.OutDataBean outData;

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getOrderUnit() {
            return orderUnit;
        }

        public String getAmount() {
            return amount;
        }

        public String getUnit() {
            return unit;
        }

        public String getRate() {
            return rate;
        }

        public List<SearchPayBean.OperateBean> getOperateList() {
            return operateList;
        }

        public SearchPayBean.OutDataBean getOutData() {
            return outData;
        }
    }
}
