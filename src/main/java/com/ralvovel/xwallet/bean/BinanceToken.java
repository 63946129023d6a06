/*
 * Stores one token record of id, name, symbol, original symbol and free value. The record is built
 * either all at once by the five-argument constructor, or empty and then filled through setters.
 */
package com.ralvovel.xwallet.bean;

public class BinanceToken {
    /**
     * A boxed Long, so it stays null when the no-argument constructor is used and setStrId is
     * never called.
     */
    private Long strId;
    private String name;
    private String symbol;
    private String originalSymbol;

    public BinanceToken(Long strId, String name, String symbol, String originalSymbol, String free) {
        this.strId = strId;
        this.name = name;
        this.symbol = symbol;
        this.originalSymbol = originalSymbol;
        this.free = free;
    }

    /**
     * Declared below the constructor but still assigned by it, since field position does not
     * affect assignment inside a constructor body.
     */
    private String free;

    public String getFree() {
        return this.free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalSymbol() {
        return this.originalSymbol;
    }

    public void setOriginalSymbol(String originalSymbol) {
        this.originalSymbol = originalSymbol;
    }

    public Long getStrId() {
        return this.strId;
    }

    public void setStrId(Long strId) {
        this.strId = strId;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public BinanceToken() {
    }

}
