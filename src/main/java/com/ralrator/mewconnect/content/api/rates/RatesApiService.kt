/*
 * Forwards the symbols unchanged to RatesClient.getTicker, returning its USD price map.
 */
package com.ralrator.mewconnect.content.api.rates

import javax.inject.Inject

class RatesApiService @Inject constructor(private val client: RatesClient) {
    fun getTickerData(symbols: String) = client.getTicker(symbols)
}
