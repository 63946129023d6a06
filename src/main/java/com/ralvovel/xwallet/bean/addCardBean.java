/*
 * Serializable holder for an activation flag, a give type and a list of amount/unit entries; the
 * list is exposed through getData/setData, so JavaBeans property tools see it as a property named
 * data rather than activeData.
 */
package com.ralvovel.xwallet.bean;

import java.io.Serializable;
import java.util.List;

public class addCardBean implements Serializable {

    private int activateValid;
    private int giveType;
    private List<activeDataBean> activeData;

    public int getActivateValid() {
        return activateValid;
    }

    public List<activeDataBean> getData() {
        return activeData;
    }

    public int getGiveType() {
        return giveType;
    }

    public void setActivateValid(int activateValid) {
        this.activateValid = activateValid;
    }

    public void setData(List<activeDataBean> data) {
        this.activeData = data;
    }

    public void setGiveType(int giveType) {
        this.giveType = giveType;
    }

    /**
     * Being a non-static inner class, each instance needs an enclosing addCardBean to be created,
     * and serializing one also writes that enclosing object.
     */
    public class activeDataBean implements Serializable {

        private double amount;
        private String digitalUnit;

        public double getAmount() {
            return amount;
        }

        public String getDigitalUnit() {
            return digitalUnit;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setDigitalUnit(String digitalUnit) {
            this.digitalUnit = digitalUnit;
        }
    }
}
