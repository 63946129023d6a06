package com.ralvovel.xwallet.bean;

import java.util.List;

/**
 * Describes a card list: a list of CardsBean entries plus maxCardCount and userCardCount integers.
 * Each CardsBean carries an exists flag, an icon string and an int type. Nothing ties the two
 * counts to the list's size or to each other, so userCardCount need not equal cards.size() or stay
 * within maxCardCount.
 */
public class MiningCardListBean {
   private List<CardsBean> cards;
    private int maxCardCount;
    private int userCardCount;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean;
     * null if setCards was never called.
     */
    public List<CardsBean> getCards() {
        return this.cards;
    }

    public int getMaxCardCount() {
        return this.maxCardCount;
    }

    public int getUserCardCount() {
        return this.userCardCount;
    }

    public void setCards(List<CardsBean> cards) {
        this.cards = cards;
    }

    public void setMaxCardCount(int maxCardCount) {
        this.maxCardCount = maxCardCount;
    }

    public void setUserCardCount(int userCardCount) {
        this.userCardCount = userCardCount;
    }

    /**
     * Static nested, so entries can be created without an outer MiningCardListBean instance.
     */
    public static class CardsBean {
        private boolean exists;
        private String icon;
        private int type;

        public CardsBean() {
        }

        public String getIcon() {
            return this.icon;
        }

        public int getType() {
            return this.type;
        }

        public boolean isExists() {
            return this.exists;
        }

        public void setExists(boolean exists) {
            this.exists = exists;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
