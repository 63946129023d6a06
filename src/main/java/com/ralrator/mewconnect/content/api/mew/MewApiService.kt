/*
 * Sends a JSON-RPC request through MewClient and unwraps the answer: a top-level error object
 * becomes an IOException carrying its message, otherwise the result member is returned as a
 * string.
 */
package com.ralrator.mewconnect.content.api.mew

import com.ralrator.mewconnect.feature.main.data.JsonRpcRequest
import java.io.IOException
import javax.inject.Inject

class MewApiService @Inject constructor(private val client: MewClient) {

    /**
     * The "result" of a JSON-RPC call; an "error" answer throws.
     */
    @Throws(IOException::class)
    fun call(apiMethod: String, request: JsonRpcRequest): String {
        val response = client.post(apiMethod, request)
        if (response.has("error")) throw IOException(response.getAsJsonObject("error").get("message").asString)
        return response.get("result").asString
    }
}
