package com.ralvovel.xwallet.bean.developer;

/**
 * Reply of the DApp pay-by-unit lookup: order number, order amount and unit, the unit to pay in
 * and, on failure, the DApp's own code/msg in outData.
 */
public class SearchPayUnitBean {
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
        private String payUnit;
        private SearchPayBean.OutDataBean outData;

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getOrderUnit() {
            return orderUnit;
        }

        public String getPayUnit() {
            return payUnit;
        }

        public SearchPayBean.OutDataBean getOutData() {
            return outData;
        }
    }
}
