/*
 * Holds six string fields (account_number, chain_id, data, memo, sequence, source) plus a list of
 * MsgsBean entries. Each entry has a String id, sender and symbol, the int codes ordertype, side
 * and timeinforce, and price and quantity as longs. The class builds or checks nothing itself; it
 * only keeps values that other code sets.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

public class BinanceBuyOrSellBean {

    /**
     * Field and accessor names keep the snake_case spelling (getAccount_number), so any name-based
     * mapping sees account_number. Renaming the field changes that key.
     */
    private String account_number;
    private String chain_id;
    private String data;
    private String memo;
    /**
     * sequence is a String, so ordering by it needs parsing first: as text, "10" sorts before "9".
     */
    private String sequence;
    private String source;
    /**
     * Null until set, and returned by reference rather than copied.
     */
    private List<MsgsBean> msgs;

    public String getAccount_number() {
        return account_number;
    }

    public String getChain_id() {
        return chain_id;
    }

    public String getData() {
        return data;
    }

    public String getMemo() {
        return memo;
    }

    public String getSequence() {
        return sequence;
    }

    public String getSource() {
        return source;
    }

    public List<MsgsBean> getMsgs() {
        return msgs;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public void setChain_id(String chain_id) {
        this.chain_id = chain_id;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setMsgs(List<MsgsBean> msgs) {
        this.msgs = msgs;
    }

    public static class MsgsBean {

        private String id;
        private int ordertype;
        /**
         * price and quantity are whole longs, so any fractional scaling is applied outside this
         * class. The bean holds only the integers it is given.
         */
        private long price;
        private long quantity;
        private String sender;
        /**
         * side, ordertype and timeinforce are raw ints with no codes defined here. They read 0
         * until set.
         */
        private int side;
        private String symbol;
        private int timeinforce;

        public String getId() {
            return id;
        }

        public int getOrdertype() {
            return ordertype;
        }

        public long getPrice() {
            return price;
        }

        public long getQuantity() {
            return quantity;
        }

        public String getSender() {
            return sender;
        }

        public int getSide() {
            return side;
        }

        public String getSymbol() {
            return symbol;
        }

        public int getTimeinforce() {
            return timeinforce;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrdertype(int ordertype) {
            this.ordertype = ordertype;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public void setQuantity(long quantity) {
            this.quantity = quantity;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public void setSide(int side) {
            this.side = side;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public void setTimeinforce(int timeinforce) {
            this.timeinforce = timeinforce;
        }
    }
}
