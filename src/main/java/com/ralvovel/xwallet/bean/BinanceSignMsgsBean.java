/*
 * Holds a message to be signed as a tree of mutable objects. The top level carries account, chain,
 * data, memo, sequence and source fields plus a list of MsgsBean entries; each entry may carry
 * OutputsBean entries, which in turn list CoinsBean amounts. No method does more than store or
 * return a field, so callers, or a mapper, fill the tree through setters and read it back through
 * getters in any order. Every scalar is kept as a String, including numeric-looking ones such as
 * sequence, price and quantity, so nothing is parsed or rounded here.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

public class BinanceSignMsgsBean {

    /**
     * Field names keep underscores and joined lowercase words as written, and the getters and
     * setters use the same spelling, so any name-based mapping sees these exact names.
     */
    private String account_number;
    private String chain_id;
    private String data;
    private String memo;
    private String sequence;
    private String source;
    /**
     * Null until setMsgs is called; getMsgs returns the stored reference itself, so edits made
     * through it change this object.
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

    public List<MsgsBean> getMsgs() {
        return msgs;
    }

    public String getSequence() {
        return sequence;
    }

    public String getSource() {
        return source;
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

    public void setMsgs(List<MsgsBean> msgs) {
        this.msgs = msgs;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * One element of msgs; being a static nested class, it can be created without an outer
     * BinanceSignMsgsBean instance.
     */
    public static class MsgsBean {

        /**
         * id, ordertype, refid, side, timeinforce and the other message fields are all free text,
         * with no enum or range check limiting their values.
         */
        private String id;
        private String ordertype;
        private String price;
        private String quantity;
        private String refid;
        private String sender;
        private String side;
        private String symbol;
        private String timeinforce;
        /**
         * Refers to OutputsBean, a sibling nested class of the outer bean, not a class inside
         * MsgsBean.
         */
        private List<OutputsBean> outputs;

        public String getId() {
            return id;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public List<OutputsBean> getOutputs() {
            return outputs;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getRefid() {
            return refid;
        }

        public String getSender() {
            return sender;
        }

        public String getSide() {
            return side;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getTimeinforce() {
            return timeinforce;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrdertype(String ordertype) {
            this.ordertype = ordertype;
        }

        public void setOutputs(List<OutputsBean> outputs) {
            this.outputs = outputs;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setRefid(String refid) {
            this.refid = refid;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public void setSide(String side) {
            this.side = side;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public void setTimeinforce(String timeinforce) {
            this.timeinforce = timeinforce;
        }

    }

    /**
     * One output, pairing an address with its coin list; both stay null until set.
     */
    public static class OutputsBean {

        private String address;
        private List<CoinsBean> coins;

        public String getAddress() {
            return address;
        }

        public List<CoinsBean> getCoins() {
            return coins;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCoins(List<CoinsBean> coins) {
            this.coins = coins;
        }

        /**
         * Nested inside OutputsBean, so it is named BinanceSignMsgsBean.OutputsBean.CoinsBean;
         * amount stays text next to its denom.
         */
        public static class CoinsBean {

            private String amount;
            private String denom;

            public String getAmount() {
                return amount;
            }

            public String getDenom() {
                return denom;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setDenom(String denom) {
                this.denom = denom;
            }
        }
    }
}
