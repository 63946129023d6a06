/*
 * Wraps one shared web3j client for talking to an Ethereum node over JSON-RPC. getInstance picks a
 * network from the context, and init builds the HTTP service and client and sets the block
 * explorer base URL. The other methods then use that client. Nonce, balance, gas price, broadcast
 * and gas estimate calls come back as RxJava Flowables, while the token contract reads return
 * plain values. Every RPC method dereferences web3j, so init must have run first, which
 * getInstance takes care of.
 */
package com.ralrator.mewconnect.core.utils.web3j

import android.content.Context

import com.ralrator.mewconnect.content.data.Network
import com.ralrator.mewconnect.core.extenstion.toEthValue
import com.ralrator.mewconnect.core.utils.crypto.WalletHttpService
import com.ralrator.mewconnect.feature.main.interactor.ERC20

import com.fasterxml.jackson.databind.ObjectMapper

import io.reactivex.Flowable

import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger

import okhttp3.OkHttpClient

import org.web3j.abi.FunctionEncoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthEstimateGas
import org.web3j.protocol.core.methods.response.EthGasPrice
import org.web3j.protocol.core.methods.response.EthGetBalance
import org.web3j.protocol.core.methods.response.EthSendTransaction
import org.web3j.tx.ReadonlyTransactionManager

class Web3jUtils {
    companion object {
        /**
         * Every getInstance call initialises and returns this one object, so all callers share its
         * client and explorer URL.
         */
        private val instance = Web3jUtils()

        /**
         * Host of the module's Ethereum node (path "eth" for MAIN, "rop" for Ropsten). Like the
         * app's server switcher, it may be pointed elsewhere before the first call.
         */
        @JvmStatic
        var nodeHost = "https://api.ralrator.com"
        fun getInstance(context: Context?): Web3jUtils {
            // A null context falls back to MAIN, but the network only matters on the call that
            // first builds the client.
            return if (null != context) instance.init(Network.getCurrentNetWork(context)) else instance.init(
                Network.MAIN
            )
        }
    }

    private val etherscanURL = "https://etherscan.io"
    private val etherscanTestURL = "https://ropsten.etherscan.io"
    /**
     * Starts at mainnet, and init switches it to the Ropsten explorer for any non-MAIN network;
     * getEtherscanAddress and getEtherscanTxUrl build their links on it.
     */
    private var explorerUrl = etherscanURL
    private var nodeUrl = "https://api.ralrator.com/eth"
    private var web3j: Web3j? = null
    private var objectMapper: ObjectMapper? = null
    private var web3jService: WalletHttpService? = null

    /**
     * Builds the ABI call data for transfer(address,uint256) as a 0x-prefixed hex string: a
     * four-byte selector, then the address and the value, each padded to a 32-byte word. The value
     * is in the token's smallest unit, e.g. 1.5 of an 18-decimal token is 1500000000000000000.
     */
    fun createTokenTransferData(to: String, value: BigInteger): String {
        val function = Function(
            "transfer", listOf<Type<*>>(
                Address(to),
                Uint256(value)
            ),
            emptyList<TypeReference<*>>()
        )
        return FunctionEncoder.encode(function)
    }

    fun ethGetNonce(address: String): Flowable<BigInteger> {
        // PENDING also counts transactions not yet mined, so the result is the next free nonce
        // even while earlier sends are still waiting.
        return web3j!!.ethGetTransactionCount(address, DefaultBlockParameterName.PENDING)
            .flowable().map { response -> response.getTransactionCount() }
    }

    fun ethSendRawTransaction(signedTransactionData: String): Flowable<EthSendTransaction> {
        return web3j!!.ethSendRawTransaction(signedTransactionData).flowable()
    }

    fun gasPrice(): Flowable<EthGasPrice> {
        return web3j!!.ethGasPrice().flowable()
    }

    fun getBalanceOf(address: String): Flowable<EthGetBalance> {
        return web3j!!.ethGetBalance(address, DefaultBlockParameterName.LATEST).flowable()
    }

    /**
     * Returns zero both when balanceOf gives null and when either contract call throws
     * IOException, so an unreachable node reads as an empty balance. The raw balance is converted
     * with the contract's decimals, which costs a second call.
     */
    fun getContractBalanceOf(address: String, contractAddress: String): BigDecimal {
        try {
            val contract: ERC20 = ERC20(
                contractAddress,
                web3j,
                ReadonlyTransactionManager(web3j, address),
                BigInteger.ZERO,
                BigInteger.ZERO
            )
            val balance = contract.balanceOf(address)
            if (null != balance) {
                return balance.toEthValue(contract.decimals())
            }
        } catch (e: IOException) {
            return BigDecimal.ZERO
        }
        return BigDecimal.ZERO
    }

    /**
     * Unlike the balance read, a node failure reaches the caller as IOException.
     */
    @Throws(IOException::class)
    fun getContractDecimals(address: String, contractAddress: String): Int {
        val contract: ERC20 = ERC20(
            contractAddress, web3j,
            ReadonlyTransactionManager(web3j, address), BigInteger.ZERO, BigInteger.ZERO
        )
        return contract.decimals()
    }

    @Throws(IOException::class)
    fun getContractSymbol(address: String, contractAddress: String): String {
        val contract: ERC20 = ERC20(
            contractAddress,
            web3j,
            ReadonlyTransactionManager(web3j, address),
            BigInteger.ZERO,
            BigInteger.ZERO
        )
        return contract.symbol()
    }

    fun getEtherscanAddress(address: String): String {
        return "$explorerUrl/address/$address"
    }

    fun getEtherscanTxUrl(txHash: String): String {
        return "$explorerUrl/tx/$txHash"
    }

    fun getGasLimit(
        fromAddress: String,
        toAddress: String,
        contactAddress: String,
        value: BigInteger,
        isERC20: Boolean
    ): Flowable<EthEstimateGas> {
        // The gas price is fetched first so it can go into the ether transaction below.
        return gasPrice().flatMap { ethGasPrice ->
            // Token transfers are estimated as a contract call, plain ether transfers as a value transaction
            val transaction = if (isERC20) {
                val txData = createTokenTransferData(toAddress, value)
                // Here the recipient and amount travel only in the call data, and the transaction
                // is addressed to the contract with no ether value.
                Transaction.createEthCallTransaction(
                    fromAddress,
                    contactAddress,
                    txData
                )
            } else {
                // Nonce and gas limit are left at zero and the data is empty, so only sender,
                // recipient, value and gas price shape the estimate.
                Transaction(
                    fromAddress, BigInteger.ZERO,
                    ethGasPrice.getGasPrice(), BigInteger.ZERO, toAddress, value, ""
                )
            }
            web3j?.ethEstimateGas(transaction)?.flowable()
        }
    }

    // The client is created only once; later calls keep the network chosen first
    fun init(currentNetwork: Network): Web3jUtils {
        if (null == web3j) {
            objectMapper = ObjectMapper()
            val httpClient: OkHttpClient = OkHttpClient.Builder().build()
            // Any network other than MAIN is treated as Ropsten.
            if (Network.MAIN == currentNetwork) {
                explorerUrl = etherscanURL
                nodeUrl = "$nodeHost/eth"
            } else {
                explorerUrl = etherscanTestURL
                nodeUrl = "$nodeHost/rop"
            }
            // nodeHost is read only here, so changing it after the first init does not move the
            // existing client.
            web3jService = WalletHttpService(nodeUrl, httpClient)
            web3j = Web3j.build(web3jService)
        }
        return instance
    }
}
