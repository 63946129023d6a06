/*
 * Drives a send in three steps that share the gas price and gas limit held in this model.
 * calculateFee asks the node for the gas price and a gas estimate, pairs them, stores both and
 * publishes their product as the fee. signMessage then fetches the sender's nonce and builds a
 * Transaction from the stored values for signData. sendTransactionData broadcasts the signed bytes
 * as hex and publishes the node's reply. Every failure goes through showError.
 */
package com.ralrator.mewconnect.feature.main.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.content.Context

import com.ralrator.mewconnect.content.data.Transaction
import com.ralrator.mewconnect.core.utils.MToasts
import com.ralrator.mewconnect.core.utils.web3j.Web3jUtils
import com.ralrator.mewconnect.feature.main.utils.LoadingDialogUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.math.BigInteger

import org.web3j.protocol.core.methods.response.EthEstimateGas
import org.web3j.protocol.core.methods.response.EthGasPrice
import org.web3j.protocol.core.methods.response.EthSendTransaction
import java.math.BigDecimal
import org.web3j.utils.Numeric

class TransactionModel(application: Application) : AndroidViewModel(application) {

    private val context: Context? = application.applicationContext

    var feeData = MutableLiveData<BigInteger>()

    var signData = MutableLiveData<Transaction>()

    var transactionData = MutableLiveData<EthSendTransaction>()

    /**
     * Both gas fields are set only inside calculateFee's zip and read by signMessage. signMessage
     * must therefore run after a fee result has arrived, or reading the lateinit throws.
     */
    private lateinit var gasPrice: BigInteger

    private lateinit var gasLimit: BigInteger

    fun calculateFee(fromAddress:String,toAddress: String,contactAddress:String,amount: String,isERC20:Boolean,decimals: Int = 18) {
        // amount is in whole units, e.g. "1.5" ether becomes 1500000000000000000 wei (a token
        // scales by its own decimals); toBigInteger drops any fraction below the smallest unit.
        val weiAmount = BigDecimal(amount).movePointRight(decimals).toBigInteger()
        // zipWith emits only once both replies are in. If either request fails, the fee stream
        // errors and showError runs instead.
        val feeObservable = Web3jUtils.getInstance(context!!).gasPrice().zipWith(
                Web3jUtils.getInstance(context!!).getGasLimit(fromAddress, toAddress, contactAddress, weiAmount, isERC20),
                BiFunction<EthGasPrice, EthEstimateGas, BigInteger> { ethGasPrice, ethEstimateGas ->
                    gasPrice = ethGasPrice.gasPrice
                    gasLimit = ethEstimateGas.amountUsed
                    // The fee in wei is price times gas units. For example, 20000000000 wei per
                    // gas times 21000 gas gives 420000000000000 wei.
                    gasPrice.multiply(gasLimit)
                })

        feeObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BigInteger> {
                    feeData.postValue(it)
                },Consumer<Throwable>{
                    showError(it)
                })
    }

    fun sendTransactionData(signedMessage: ByteArray) {
        // Numeric.toHexString adds the 0x prefix to the signed bytes.
        val hexData = Numeric.toHexString(signedMessage)
        Web3jUtils.getInstance(context!!)
                .ethSendRawTransaction(hexData)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<EthSendTransaction> {
            // Only thrown failures reach showError, so observers must check this reply for a node
            // error themselves.
            transactionData.postValue(it)
        }, Consumer<Throwable> {
            // A failed send closes the loading dialog and shows the message;
            // transactionData gets no value.
            showError(it)
        })
    }

    /**
     * Closes every loading dialog, then toasts the message. Kotlin renders a missing message as
     * "null".
     */
    fun showError(throwable: Throwable) {
        LoadingDialogUtils.dismissAllDialogLoading()
        MToasts.toastMessage(throwable.message.toString(), context!!)
    }

    fun signMessage(fromAddress: String, toAddress: String, contactAddress:String, value: BigInteger,chainId: Byte,isERC20:Boolean){
        // Nothing to sign while the fee calculation gave no gas price or limit
        if(gasPrice == BigInteger.ZERO || gasLimit == BigInteger.ZERO)
            return
        // The nonce is fetched fresh on each call, so it reflects the sender's transaction count
        // at signing time.
        Web3jUtils.getInstance(context!!).ethGetNonce(fromAddress)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BigInteger> {
                    // A token transfer also passes contactAddress and call data built from
                    // toAddress and value. A plain transfer passes empty data.
                    val transaction = if(isERC20){
                        val data = Web3jUtils.getInstance(context!!).createTokenTransferData(toAddress, value)
                        Transaction(it,gasPrice,gasLimit,toAddress,contactAddress,value,data,chainId)
                    }else{
                        Transaction(it,gasPrice,gasLimit,toAddress,value,"",chainId)
                    }
                    signData.postValue(transaction)
                },Consumer<Throwable>{
                    showError(it)
                })
    }
}
