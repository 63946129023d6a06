/*
 * Fetches one JSON-RPC quantity as a BigDecimal. Network checks connectivity, sends the call
 * through MewApiService, and parses the hex text it returns. Exceptions from the call come back as
 * Left values rather than being thrown.
 */
package com.ralrator.mewconnect.core.repository

import com.ralrator.mewconnect.content.api.mew.MewApiService
import com.ralrator.mewconnect.core.platform.Either
import com.ralrator.mewconnect.core.platform.Failure
import com.ralrator.mewconnect.core.platform.NetworkHandler
import com.ralrator.mewconnect.feature.main.data.JsonRpcRequest
import org.web3j.utils.Numeric
import java.math.BigDecimal
import javax.inject.Inject

interface MewApiRepository {

    /**
     * The quantity a JSON-RPC call answers (eth_getBalance: wei; eth_call: the returned word).
     */
    fun getWalletBalance(apiMethod: String, request: JsonRpcRequest): Either<Failure, BigDecimal>

    class Network @Inject constructor(private val networkHandler: NetworkHandler,
                                      private val service: MewApiService) : MewApiRepository {
        override fun getWalletBalance(apiMethod: String, request: JsonRpcRequest): Either<Failure, BigDecimal> {
            // When offline, the service is never called.
            if (!networkHandler.isConnected) return Either.Left(Failure.NetworkConnection)
            return try {
                // The answer is hex text that web3j's Numeric reads as a whole number, so "0x10"
                // becomes 16; no decimal places are applied here.
                Either.Right(BigDecimal(Numeric.toBigInt(service.call(apiMethod, request))))
            } catch (e: Exception) {
                // An exception from the service or from parsing bad hex becomes a ServerError
                // carrying its message, which may be null.
                Either.Left(Failure.ServerError(e.message))
            }
        }
    }
}
