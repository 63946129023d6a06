package com.ralrator.mewconnect.feature.main.viewmodel

private const val USD_SYMBOL = "ETH"
