package com.ralrator.mewconnect.feature.main.interactor

/**
 * These match the literals that GetWalletBalance builds its eth_getBalance request with.
 */
private const val METHOD = "eth_getBalance"
private const val PERIOD = "latest"
