/*
 * Immutable carrier of a transaction's fields between Android components: the getters only read
 * the final fields, and Parcelable support writes them out and rebuilds them in one fixed order.
 */
package com.ralrator.mewconnect.content.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigInteger;

/**
 * An unsigned transaction: value and gas in wei, the recipient, the call data and the chain id. A
 * token transfer also names its contract, which is the transaction's real destination.
 */
public class Transaction implements Parcelable {
    private final BigInteger nonce;
    private final BigInteger gasPrice;
    private final BigInteger gasLimit;
    private final String to;
    private final String contractAddress;
    private final BigInteger value;
    private final String data;
    private final byte chainId;

    public Transaction(BigInteger nonce, BigInteger gasPrice, BigInteger gasLimit, String to, BigInteger value, String data, byte chainId) {
        // Leaves contractAddress null, so a transaction built here names no token contract.
        this(nonce, gasPrice, gasLimit, to, null, value, data, chainId);
    }

    /**
     * The full constructor; createFromParcel also comes through here, with the fields in this
     * parameter order.
     */
    public Transaction(BigInteger nonce, BigInteger gasPrice, BigInteger gasLimit, String to, String contractAddress, BigInteger value, String data, byte chainId) {
        this.nonce = nonce;
        this.gasPrice = gasPrice;
        this.gasLimit = gasLimit;
        this.to = to;
        this.contractAddress = contractAddress;
        this.value = value;
        this.data = data;
        this.chainId = chainId;
    }

    public BigInteger getNonce() {
        return nonce;
    }

    public BigInteger getGasPrice() {
        return gasPrice;
    }

    public BigInteger getGasLimit() {
        return gasLimit;
    }

    public String getTo() {
        return to;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public BigInteger getValue() {
        return value;
    }

    public String getData() {
        return data;
    }

    public byte getChainId() {
        return chainId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in createFromParcel exactly: a Parcel holds no
        // field names, so swapping two lines would feed, say, gasPrice into nonce.
        dest.writeSerializable(nonce);
        dest.writeSerializable(gasPrice);
        dest.writeSerializable(gasLimit);
        dest.writeString(to);
        // May be null; writeString records null and readString gives null back, so a parcelled
        // transfer keeps an absent contract.
        dest.writeString(contractAddress);
        dest.writeSerializable(value);
        dest.writeString(data);
        // chainId travels as a single byte, matching the field's type.
        dest.writeByte(chainId);
    }

    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            // Arguments are read in writeToParcel's order; Java evaluates them left to right, so
            // each read lands on the right parameter.
            return new Transaction((BigInteger) in.readSerializable(), (BigInteger) in.readSerializable(),
                    (BigInteger) in.readSerializable(), in.readString(), in.readString(),
                    (BigInteger) in.readSerializable(), in.readString(), in.readByte());
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
