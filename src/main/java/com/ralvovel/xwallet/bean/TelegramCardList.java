/*
 * Wraps a public list of cards, each with a name string, a number string and an int type.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

public class TelegramCardList {

    public List<CardList> cardList;

    /**
     * A non-static inner class, so each CardList holds a reference to a TelegramCardList and must
     * be created through one, as outer.new CardList().
     */
    public class CardList {

        public String cardName;
        public String cardNum;
        public int cardType;

        public String getCardName() {
            return cardName;
        }

        public String getCardNum() {
            return cardNum;
        }

        public int getCardType() {
            return cardType;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }
    }
}
