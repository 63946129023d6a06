package com.ralrator.mewconnect.feature.main.fragment

/**
 * Request code for the auth screen result.
 */
private const val AUTH_REQUEST_CODE = 102
/**
 * Key differs from SendConfirmFragment's "token_symbol".
 */
private const val EXTRA_TOKEN_SYMBOL = "symbol"
private const val EXTRA_TOKEN_ADDRESS = "address"
private const val EXTRA_TOKEN_AMOUNT = "amount"
private const val EXTRA_TOKEN_CONTACT_ADDRESS = "contactAddress"
private const val EXTRA_TOKEN_STOCK_PRICE = "stock_price"
private val TOKEN_DEFAULT = WalletFragment.symbol
