/*
 * Enumerates the xPass item kinds, and each constant keeps a descriptive label in its private info
 * field. CoinListAdapter compares items against XPASS_TYPE_ABOUT and XPASS_TYPE_APP_MEW_ABOUT to
 * choose a fixed icon.
 */
package com.ralvovel.xwallet.xpass;

public enum XPassType {
    XPASS_TYPE_CURRENCY("数字货币"),
    XPASS_TYPE_MORE("更多"),
    XPASS_TYPE_PAY("支付"),
    XPASS_TYPE_TRANSFER("转账"),
    XPASS_TYPE_COLLECTION("收款"),
    XPASS_TYPE_TRANSACTION("账单"),
    XPASS_TYPE_APP("第三方app卡逻辑"),
    XPASS_TYPE_APP_MEW("第三方appRalraTor"),
    XPASS_TYPE_APP_MEW_ABOUT("第三方appMyEtherWallet关于"),
    XPASS_TYPE_CURRENCY_SAMSUNG("三星数字货币"),
    XPASS_TYPE_CURRENCY_BINANCE_DEX("币安本地钱包"),
    XPASS_TYPE_ABOUT("关于");

    private String info;

    XPassType(String info) {
        this.info = info;
    }

}
