/*
 * Acts as the AuthCallback target of an AuthFragment that it adds on first creation. A correct
 * password unlocks the encrypted key kept in the current wallet's preferences. The Transaction
 * parcel supplies nonce, gas, chain id and data unchanged, and the symbol and token flag are
 * passed on with the signed bytes.
 */
package com.ralrator.mewconnect.feature.scan.fragment

import android.os.Bundle
import com.ralrator.mewconnect.content.data.Transaction
import com.ralrator.mewconnect.core.di.ApplicationComponent
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment
import com.ralrator.mewconnect.core.utils.crypto.StorageCryptHelper
import com.ralrator.mewconnect.feature.auth.callback.AuthCallback
import com.ralrator.mewconnect.feature.auth.fragment.AuthFragment
import com.ralrator.mewconnect.feature.main.fragment.SendConfirmFragment
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import java.math.BigDecimal
import java.math.BigInteger
import javax.inject.Inject

private const val EXTRA_TRANSACTION = "transaction"
private const val EXTRA_PRICE = "price"
private const val EXTRA_TYPE = "type"
private const val EXTRA_SYMBOL = "symbol"

/**
 * Signs a transaction with the wallet key: asks for the password, signs for the transaction's
 * chain and opens SendConfirmFragment to broadcast it. Type 2 is a token transfer, whose
 * transaction goes to the token contract with no ether value.
 */
class ConfirmTransactionFragment : BaseViewModelFragment(), AuthCallback {

    companion object {
        fun newInstance(transaction: Transaction, price: BigDecimal, type: Int, symbol: String) =
                ConfirmTransactionFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(EXTRA_TRANSACTION, transaction)
                        // BigDecimal is not a Bundle type, so the price is kept as its plain
                        // string, which avoids exponent forms such as 1E+3.
                        putString(EXTRA_PRICE, price.toPlainString())
                        putInt(EXTRA_TYPE, type)
                        putString(EXTRA_SYMBOL, symbol)
                    }
                }
    }

    @Inject
    lateinit var preferences: PreferencesManager

    override fun inject(appComponent: ApplicationComponent) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on first creation, because after a restore the fragment manager brings
        // back the auth screen itself.
        if (savedInstanceState == null) {
            val auth = AuthFragment.newInstance(arguments!!.getInt(EXTRA_TYPE))
            auth.setTargetFragment(this, 0)
            addFragment(auth)
        }
    }

    override fun onAuthResult(password: String?) {
        // A wrong password makes decrypt return null, and nothing further happens; a null password
        // is passed as an empty string.
        val key = StorageCryptHelper.decrypt(preferences.currentWalletPreferences.walletPrivateKey, password.orEmpty()) ?: return
        val args = arguments!!
        val transaction = args.getParcelable<Transaction>(EXTRA_TRANSACTION)!!
        // For type 2 the transaction goes to transaction.contractAddress with zero value, and its
        // data is passed through unchanged. Any other type sends transaction.value to
        // transaction.to.
        val erc20 = args.getInt(EXTRA_TYPE) == 2
        val raw = RawTransaction.createTransaction(transaction.nonce, transaction.gasPrice, transaction.gasLimit,
                if (erc20) transaction.contractAddress else transaction.to,
                if (erc20) BigInteger.ZERO else transaction.value, transaction.data)
        // Signing with the chain id applies EIP-155 replay protection, so the signature is valid
        // only on that chain. The stored key bytes are read as a positive integer for the
        // ECKeyPair.
        val signed = TransactionEncoder.signMessage(raw, transaction.chainId, Credentials.create(ECKeyPair.create(key)))
        addOrReplaceFragment(SendConfirmFragment.newInstance(signed, transaction, args.getString(EXTRA_SYMBOL)!!, erc20),
                SendConfirmFragment.TAG)
    }

    override fun onAuthCancel() {
        // Cancelling authentication closes this screen, so nothing is signed.
        close()
    }
}
