package com.ralrator.mewconnect.feature.main.data;

import java.math.BigDecimal;

/**
 * A token shown in the wallet: its name, symbol, contract, decimals and icon, the wallet address
 * that holds it, and whether it is picked in a list. Field names are those of top_tokens.json.
 */
public class WalletListItem {
    private String name;
    private String symbol;
    private String address;
    private String contractAddress;
    private BigDecimal decimals;
    private String img;
    private boolean selected;

    public WalletListItem(String name, String symbol, String address, String contractAddress, BigDecimal decimals, String img) {
        this.name = name;
        this.symbol = symbol;
        this.address = address;
        this.contractAddress = contractAddress;
        this.decimals = decimals;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public BigDecimal getDecimals() {
        return decimals;
    }

    public String getImg() {
        return img;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
