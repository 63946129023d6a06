package com.ralvovel.xwallet.bean;

/**
 * The user's collection (receive) code: the text put in the QR code, the name shown above it and
 * whether the user is a merchant (0 no, 1 yes).
 */
public class ChargeCodeBean {
    private String chargeCode;
    private String chargeName;
    private int isMerchant;

    public String getChargeCode() {
        return chargeCode;
    }

    public String getChargeName() {
        return chargeName;
    }

    public int getIsMerchant() {
        return isMerchant;
    }
}
