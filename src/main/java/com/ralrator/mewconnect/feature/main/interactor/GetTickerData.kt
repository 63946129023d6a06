package com.ralrator.mewconnect.feature.main.interactor

import com.ralrator.mewconnect.core.platform.BaseInteractor
import com.ralrator.mewconnect.core.repository.RatesApiRepository

import java.math.BigDecimal

/**
 * UseCase class which uses [RatesApiRepository] (Repository pattern)
 * to fetch ticker data from the network.
 *
 * @param repository Injected [RatesApiRepository] instance.
 */
class GetTickerData(private val repository: RatesApiRepository) : BaseInteractor<Map<String, BigDecimal>, GetTickerData.Params>() {

    /**
     * Symbols are sent as one comma-separated string; for example, [ETH, BTC] becomes "ETH,BTC".
     */
    override suspend fun run(params: GetTickerData.Params) = repository.getTickerData(params.filter.joinToString(","))

    data class Params(val filter: List<String>)
}
