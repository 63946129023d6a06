package com.ralrator.mewconnect.content.api.rates

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrator.mewconnect.core.utils.web3j.Web3jUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.math.BigDecimal

/**
 * HTTP client of the rates service (path "rates" on the module's host): USD price per symbol.
 */
class RatesClient {
    private val client = OkHttpClient()

    @Throws(IOException::class)
    fun getTicker(symbols: String): Map<String, BigDecimal> {
        val url = "${Web3jUtils.nodeHost}/rates?symbols=$symbols"
        client.newCall(Request.Builder().url(url).build()).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code()}")
            return Gson().fromJson(it.body()!!.string(), object : TypeToken<Map<String, BigDecimal>>() {}.type)
        }
    }
}
