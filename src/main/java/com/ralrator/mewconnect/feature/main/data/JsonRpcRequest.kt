package com.ralrator.mewconnect.feature.main.data

/**
 * A JSON-RPC 2.0 call as sent to the node.
 */
data class JsonRpcRequest(val method: String, val params: List<Any>) {
    val jsonrpc = "2.0"
    val id = 1
}
