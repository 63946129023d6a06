package com.ralrator.mewconnect.feature.main.fragment

/**
 * Bundle keys for passing token details as fragment arguments; each must stay unique within that
 * bundle.
 */
private const val EXTRA_TOKEN_SYMBOL = "token_symbol"
private const val EXTRA_TOKEN_ADDRESS = "token_address"
private const val EXTRA_TOKEN_CONTACT_ADDRESS = "token_contact_address"
private const val EXTRA_TOKEN_PRICE = "token_price"
private const val EXTRA_TOKEN_STOCKPRICE = "stock_price"
private const val EXTRA_TOKEN_AMOUNT = "token_amount"
private const val EXTRA_TOKEN_IMG = "token_img"
/**
 * Not a const, so it is read from WalletFragment when this file's class is first initialized.
 */
internal val TOKEN_DEFAULT = WalletFragment.symbol
