package com.ralrator.mewconnect.feature.main.interactor

import android.content.Context

import com.ralrator.mewconnect.content.data.Network
import com.ralrator.mewconnect.core.platform.BaseInteractor
import com.ralrator.mewconnect.core.platform.Either
import com.ralrator.mewconnect.core.platform.Failure
import com.ralrator.mewconnect.core.utils.HexUtils
import com.ralrator.mewconnect.core.utils.web3j.Web3jUtils
import com.ralrator.mewconnect.feature.main.data.WalletListItem

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal

class GetERC20Balances : BaseInteractor<Map<String, BigDecimal>, GetERC20Balances.Params>() {
    override suspend fun run(params: Params): Either<Failure, Map<String, BigDecimal>> {
        val balances: MutableMap<String, BigDecimal> = HashMap()
        // Each token in the list is queried; an empty or null list gives no balances.
        for (token: WalletListItem in params.tokenList.orEmpty()) {
            // Any exception inside this callable goes to the empty error handler, so that token
            // gets no balance entry, as in GetAllBalances.
            Flowable.fromCallable {
                Web3jUtils.getInstance(params.context).getContractBalanceOf(
                    HexUtils.withPrefix(token.address),
                    token.contractAddress
                )
            }
                .subscribeOn(Schedulers.io())
                .blockingSubscribe(
                    { balances[token.contractAddress] = it },
                    { })
        }

        return Either.Right(balances)
    }

    data class Params(val context: Context?, val network: Network, val tokenList: List<WalletListItem>?)
}
