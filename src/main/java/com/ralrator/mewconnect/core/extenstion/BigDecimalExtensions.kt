package com.ralrator.mewconnect.core.extenstion

import org.web3j.utils.Convert
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/**
 * At most [scale] decimals, cut (not rounded), no grouping: the text parses back as a BigDecimal.
 */
fun BigDecimal.formatMoney(scale: Int): String =
        setScale(scale, RoundingMode.DOWN).stripTrailingZeros().toPlainString()

/**
 * As [formatMoney], followed by the symbol when there is one, e.g. "1.5 ETH".
 */
fun BigDecimal.formatMoney(scale: Int, symbol: String?): String =
        if (symbol == null) formatMoney(scale) else "${formatMoney(scale)} $symbol"

fun BigDecimal.formatUsd(): String = "$" + setScale(2, RoundingMode.HALF_UP).toPlainString()

/**
 * A raw amount in the smallest unit of a token with [decimals] decimals, as a whole-unit amount.
 */
fun BigInteger.toEthValue(decimals: Int): BigDecimal = BigDecimal(this, decimals)

/**
 * An amount in wei, in ether.
 */
fun toEthValue(wei: BigInteger): BigDecimal = Convert.fromWei(BigDecimal(wei), Convert.Unit.ETHER)
