package com.ralvovel.xwallet.bean.eventbusbean;

/**
 * EventBus event: the total count (sent or received red packets) the record screen shows.
 */
public class RedPacketTotalNumEvent {
    private final int num;

    public RedPacketTotalNumEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
