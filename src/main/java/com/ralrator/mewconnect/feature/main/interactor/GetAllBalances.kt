/*
 * Reads ERC-20 token balances of one address through the repository's JSON-RPC endpoint for the
 * chosen network. It sends one request per token, in list order, and scales each raw result by
 * that token's decimals.
 */
package com.ralrator.mewconnect.feature.main.interactor

import com.ralrator.mewconnect.content.data.Network
import com.ralrator.mewconnect.core.platform.BaseInteractor
import com.ralrator.mewconnect.core.platform.Either
import com.ralrator.mewconnect.core.platform.Failure
import com.ralrator.mewconnect.core.repository.MewApiRepository
import com.ralrator.mewconnect.feature.main.data.JsonRpcRequest
import com.ralrator.mewconnect.feature.main.data.WalletListItem
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import java.math.BigDecimal
import java.math.BigInteger

private const val CONTRACT_ADDRESS = "0xdAFf2b3BdC710EB33A847CCb30A24789c0Ef9c5b"
/**
 * eth_call runs a contract function read-only, without sending a transaction.
 */
private const val TRANSACTION_METHOD = "eth_call"
private const val FUNCTION_METHOD = "getAllBalance"
private const val NAME = true
private const val WEBSITE = false
private const val EMAIL = false
internal val COUNT = BigInteger.ZERO

/**
 * Balances of the wallet's tokens, by contract address, each read with an ERC-20 balanceOf
 * eth_call; a token whose call fails is left out.
 */
class GetAllBalances(private val repository: MewApiRepository) : BaseInteractor<Map<String, BigDecimal>, GetAllBalances.Params>() {
    override suspend fun run(params: Params): Either<Failure, Map<String, BigDecimal>> {
        val balances = HashMap<String, BigDecimal>()
        for (token in params.tokenList) {
            // The call data is the balanceOf selector plus the wallet address padded to 32 bytes.
            // It depends only on params.address, so every token gets the same data and only the
            // target contract differs.
            val data = FunctionEncoder.encode(Function("balanceOf", listOf(Address(params.address)), emptyList<TypeReference<*>>()))
            val call = mapOf("to" to token.contractAddress, "data" to data)
            // The JSON-RPC params are the call object and the block tag "latest". A Left is
            // dropped; a Right is scaled, so 1500000 with decimals 6 becomes 1.5. A repeated
            // contract address overwrites the earlier entry.
            repository.getWalletBalance(params.network.apiMethod, JsonRpcRequest(TRANSACTION_METHOD, listOf(call, "latest")))
                    .fold({}, { balances[token.contractAddress] = it.movePointLeft(token.decimals.toInt()) })
        }
        // An empty token list gives Right with an empty map.
        return Either.Right(balances)
    }

    data class Params(val network: Network, val address: String, val tokenList: List<WalletListItem>)
}
