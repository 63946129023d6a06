/*
 * Declares an empty public type with no fields or methods.
 */
package com.ralvovel.xwallet.bean;

public class addWalletCardBean {
}
