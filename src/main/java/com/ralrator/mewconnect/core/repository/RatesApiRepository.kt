/*
 * Fetches ticker rates as a map from symbol to BigDecimal, in the same shape as MewApiRepository:
 * a connectivity check, then one service call, with the result or the failure wrapped in an
 * Either.
 */
package com.ralrator.mewconnect.core.repository

import com.ralrator.mewconnect.content.api.rates.RatesApiService
import com.ralrator.mewconnect.core.platform.Either
import com.ralrator.mewconnect.core.platform.Failure
import com.ralrator.mewconnect.core.platform.NetworkHandler
import java.math.BigDecimal
import javax.inject.Inject

interface RatesApiRepository {

    fun getTickerData(symbols: String): Either<Failure, Map<String, BigDecimal>>

    class Network @Inject constructor(private val networkHandler: NetworkHandler,
                                      private val service: RatesApiService) : RatesApiRepository {
        override fun getTickerData(symbols: String): Either<Failure, Map<String, BigDecimal>> {
            // When offline, the result is NetworkConnection and the service is not touched.
            if (!networkHandler.isConnected) return Either.Left(Failure.NetworkConnection)
            return try {
                Either.Right(service.getTickerData(symbols))
            } catch (e: Exception) {
                // An exception from the service becomes a ServerError with its message, which may
                // be null.
                Either.Left(Failure.ServerError(e.message))
            }
        }
    }
}
