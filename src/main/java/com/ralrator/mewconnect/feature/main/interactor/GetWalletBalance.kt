package com.ralrator.mewconnect.feature.main.interactor

import com.ralrator.mewconnect.content.data.Network
import com.ralrator.mewconnect.core.platform.BaseInteractor
import com.ralrator.mewconnect.core.platform.Either
import com.ralrator.mewconnect.core.platform.Failure
import com.ralrator.mewconnect.core.repository.MewApiRepository
import com.ralrator.mewconnect.core.utils.HexUtils
import com.ralrator.mewconnect.feature.main.data.JsonRpcRequest

import java.math.BigDecimal

/**
 * The method and block tag of GetWalletBalance's eth_getBalance request.
 */
private const val METHOD = "eth_getBalance"
private const val PERIOD = "latest"

/**
 * UseCase class which uses [MewApiRepository] (Repository pattern)
 * to fetch wallet balance from the network.
 *
 * @param repository Injected [MewApiRepository] instance.
 */
class GetWalletBalance(private val repository: MewApiRepository) : BaseInteractor<BigDecimal, GetWalletBalance.Params>() {
    override suspend fun run(params: Params): Either<Failure, BigDecimal> {
        // eth_getBalance takes an address and a block tag; "latest" reads the balance as of the
        // newest block.
        val request = JsonRpcRequest(METHOD, listOf(HexUtils.withPrefix(params.address), PERIOD))
        // The network's apiMethod is passed along, so the same request goes to whichever network
        // the params name.
        return repository.getWalletBalance(params.network.apiMethod, request)
    }

    data class Params(val network: Network, val address: String)
}
