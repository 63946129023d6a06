package com.ralrator.mewconnect.feature.main.interactor

import java.math.BigInteger

private const val CONTRACT_ADDRESS = "0xdAFf2b3BdC710EB33A847CCb30A24789c0Ef9c5b"
/**
 * eth_call runs a contract function read-only, without sending a transaction.
 */
private const val TRANSACTION_METHOD = "eth_call"
private const val FUNCTION_METHOD = "getAllBalance"
private const val NAME = true
private const val WEBSITE = false
private const val EMAIL = false
internal val COUNT = BigInteger.ZERO
