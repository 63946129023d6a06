package com.ralvovel.xwallet.bean;

/**
 * EventBus event: open the Binance DEX card at this position of the card list.
 */
public class BinanceIntentBean {
    private final int position;

    public BinanceIntentBean(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
