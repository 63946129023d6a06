/*
 * Groups four string values: a QR barcode, a secret, a ticket and a user number.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or renaming a
 * field makes older serialized copies unreadable.
 */
public class GetQRBarcodeBean implements Serializable  {
    private String qrBarcode;
    private String secret;
    private String ticket;
    private String userNum;

    public String getQrBarcode() {
        return qrBarcode;
    }

    public String getSecret() {
        return secret;
    }

    public String getTicket() {
        return ticket;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setQrBarcode(String qrBarcode) {
        this.qrBarcode = qrBarcode;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }
}
