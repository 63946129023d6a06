/*
 * Serialises any request object to JSON with Gson, posts it to nodeHost plus the method path, and
 * parses the reply body as a JsonObject; one OkHttpClient and one Gson are reused across calls.
 */
package com.ralrator.mewconnect.content.api.mew

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ralrator.mewconnect.core.utils.web3j.Web3jUtils
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException

/**
 * HTTP client of the module's JSON-RPC node: one path per network under [Web3jUtils.nodeHost].
 */
class MewClient {
    private val client = OkHttpClient()
    private val gson = Gson()

    @Throws(IOException::class)
    fun post(apiMethod: String, request: Any): JsonObject {
        val body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(request))
        // use closes the response on every path, including the throws below; a non-2xx status
        // becomes an IOException naming the code, e.g. HTTP 502.
        client.newCall(Request.Builder().url("${Web3jUtils.nodeHost}/$apiMethod").post(body).build()).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code()}")
            return gson.fromJson(it.body()!!.string(), JsonObject::class.java)
        }
    }
}
