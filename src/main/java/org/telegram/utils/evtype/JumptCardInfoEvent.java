/*
 * Event payload pairing a card number with a card type as strings; the constructor sets both, and
 * setters can replace either one later.
 */
package org.telegram.utils.evtype;

public class JumptCardInfoEvent {
    /**
     * These fields are package-private, so classes in this package can read or write them without
     * the accessors.
     */
    String cardNum;
    String cardType;

    public JumptCardInfoEvent(String cardNum, String cardType) {
        this.cardNum = cardNum;
        this.cardType = cardType;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    @Override
    public String toString() {
        return "JumptCardInfoEvent{" +
                "cardNum='" + cardNum + '\'' +
                ", cardType='" + cardType + '\'' +
                '}';
    }
}
