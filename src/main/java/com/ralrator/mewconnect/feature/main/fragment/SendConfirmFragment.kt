/*
 * Shows a signed transaction's amount, fee and recipient so the user can confirm it, then submits
 * the already-signed bytes through TransactionModel and turns the screen into a result view. The
 * four-argument newInstance packs the inputs into the fragment's arguments, and init reads them
 * once the view exists, fills the labels, subscribes to transactionData and wires the buttons. A
 * send click shows a loading dialog and calls sendTransactionData. onSendTransactionResult
 * dismisses the dialog and either toasts the error or reveals the hash, time and details rows. The
 * transaction_id text doubles as the "already sent" marker that back handling and the details link
 * read.
 */
package com.ralrator.mewconnect.feature.main.fragment

import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.Bundle
import android.support.design.button.MaterialButton
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ralrator.mewconnect.R
import com.ralrator.mewconnect.content.data.Transaction
import com.ralrator.mewconnect.core.di.ApplicationComponent
import com.ralrator.mewconnect.core.extenstion.formatMoney
import com.ralrator.mewconnect.core.extenstion.observe
import com.ralrator.mewconnect.core.extenstion.toEthValue
import com.ralrator.mewconnect.core.extenstion.tokenDecimals
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment
import com.ralrator.mewconnect.core.utils.DateUtils
import com.ralrator.mewconnect.core.utils.LaunchUtils
import com.ralrator.mewconnect.core.utils.MToasts
import com.ralrator.mewconnect.core.utils.web3j.Web3jUtils
import com.ralrator.mewconnect.feature.main.utils.LoadingDialogUtils
import com.ralrator.mewconnect.feature.main.utils.WalletSizingUtils
import com.ralrator.mewconnect.feature.main.view.TokensToolbar
import com.ralrator.mewconnect.feature.main.viewmodel.TransactionModel

import java.math.BigDecimal
import javax.inject.Inject

import org.web3j.protocol.core.methods.response.EthSendTransaction
import org.web3j.utils.Convert

/**
 * Bundle keys written by newInstance and read back in init; both sides must use the same constant.
 */
private const val EXTRA_TRANSACTION = "transaction"
private const val EXTRA_SIGN_MESSAGE = "sign_message"
private const val EXTRA_ERC20_TOKEN = "erc20_token"
private const val EXTRA_TOKEN_SYMBOL = "token_symbol"

class SendConfirmFragment : BaseViewModelFragment() {

    companion object {

        /**
         * Creates the fragment without arguments: init then fills no labels, and the send button
         * does nothing because the sign message is null.
         */
        fun newInstance(): SendConfirmFragment {
            return SendConfirmFragment()
        }

        /**
         * This fragment never signs anything: signMessage is the already-signed payload, posted
         * unchanged when the user taps send.
         */
        fun newInstance(
            signMessage: ByteArray,
            transaction: Transaction,
            symbol: String,
            erc20: Boolean
        ): SendConfirmFragment {
            var fragment = SendConfirmFragment()
            fragment.arguments = Bundle().apply {
                putByteArray(EXTRA_SIGN_MESSAGE, signMessage)
                putParcelable(EXTRA_TRANSACTION, transaction)
                putBoolean(EXTRA_ERC20_TOKEN, erc20)
                putString(EXTRA_TOKEN_SYMBOL, symbol)
            }
            return fragment
        }

        const val TAG = "SendConfirmFragment"
    }

    /**
     * Assigned in init before the send listener is registered, so sendTransaction never sees it
     * uninitialised.
     */
    private lateinit var viewModel: TransactionModel

    override fun layoutId() = R.layout.fragment_transfer_verifcation

    override fun inject(appComponent: ApplicationComponent) {
        appComponent.inject(this)
    }

    @Inject
    lateinit var preferences: PreferencesManager

    /**
     * Read in init with toString(), so a missing argument becomes the text "null" rather than a
     * null value.
     */
    private lateinit var tokenSymbol: String;

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TokensToolbar>(R.id.token_toolbar).onBackClickListener = {
            activity?.onBackPressed()
        }
        view.findViewById<TokensToolbar>(R.id.token_toolbar)
            .setTitle(getString(R.string.confirm));
        view.findViewById<TokensToolbar>(R.id.token_toolbar).y =
            WalletSizingUtils.getToolbarMargin(view)
        // init calls requireView(), so it must run after super.onViewCreated has attached the
        // view.
        init();
    }

    /**
     * transaction_id is filled only after a successful send, so non-empty text means the send is
     * done: close at once and return false. Otherwise a confirmation dialog is shown and true is
     * returned to consume the back press.
     */
    override fun onBackPressed(): Boolean {
        if (requireView().findViewById<TextView>(R.id.transaction_id).text.toString().isNotEmpty()) {
            close()
        } else {
            setKeycodeBack()
            return true
        }
        return false
    }

    private fun init() {
        // Every read is nullable because the no-argument newInstance leaves arguments null; in
        // that case the whole block below is skipped.
        val transaction: Transaction? = arguments?.getParcelable(EXTRA_TRANSACTION)
        val signMessage: ByteArray? = arguments?.getByteArray(EXTRA_SIGN_MESSAGE)
        val isErc20Token: Boolean? = arguments?.getBoolean(EXTRA_ERC20_TOKEN)
        tokenSymbol = arguments?.getString(EXTRA_TOKEN_SYMBOL).toString()
        transaction?.let {
            // A token send's value is in the token's smallest unit: scaled by its decimals, as
            // SendFragment reads them (18 for the coin).
            val decimals = if (isErc20Token != true) 18 else preferences.currentWalletPreferences.tokenDecimals(it.contractAddress)
            val ethFormat = it.value.toEthValue(decimals).formatMoney(8)
            // The maximum fee in wei is gasPrice × gasLimit. For example, 20 gwei × 21000 gas =
            // 4.2e14 wei, which converts to 0.00042 ether below.
            val gas = it.gasPrice.multiply(it.gasLimit)
            val gasFormat = Convert.fromWei(gas.toBigDecimal(), Convert.Unit.ETHER).formatMoney(8)
            // ethFormat is parsed again here, so formatMoney(8) must return plain digits that
            // BigDecimal accepts, or this line throws NumberFormatException.
            val coinNumber = BigDecimal(ethFormat)
                .formatMoney(8, tokenSymbol)
            requireView().findViewById<TextView>(R.id.tv_coinNumber).text = coinNumber
            // Gas is paid in the chain's coin, so a token send labels the fee with TOKEN_DEFAULT,
            // while a coin send, or a missing flag, keeps tokenSymbol.
            var symbol = tokenSymbol
            isErc20Token?.let {
                if (isErc20Token == true) {
                    symbol = TOKEN_DEFAULT
                } else if (isErc20Token == false) {
                    symbol = tokenSymbol
                }
            }
            requireView().findViewById<TextView>(R.id.tv_coinFee).text = "$gasFormat $symbol"
            requireView().findViewById<TextView>(R.id.tv_receiveAddress).text = it.to
        }

        // The model is scoped to this fragment. The observer is registered before any send can
        // start, so every result reaches onSendTransactionResult.
        val model = ViewModelProviders.of(this, viewModelFactory).get(TransactionModel::class.java)
        observe(model.transactionData, ::onSendTransactionResult)
        viewModel = model

        requireView().findViewById<MaterialButton>(R.id.send_transcation).setOnClickListener {
            sendTransaction(signMessage)
        }
        // Reads the hash from transaction_id at click time. This row becomes visible only after a
        // successful send, so the text holds the hash by then.
        requireView().findViewById<LinearLayout>(R.id.ll_view_details).setOnClickListener {
            var transactionId =
                requireView().findViewById<TextView>(R.id.transaction_id).text.toString();
            LaunchUtils.openWebSite(
                context,
                Web3jUtils.getInstance(requireContext()).getEtherscanTxUrl(transactionId)
            )
        }


    }

    /**
     * A null message, which happens when the fragment has no arguments, does nothing and shows no
     * dialog.
     */
    private fun sendTransaction(message: ByteArray?) {
        message?.let {
            LoadingDialogUtils.showDialog(requireContext())
            viewModel.sendTransactionData(it)
        }
    }

    /**
     * The loading dialog is dismissed for every result, including null. On error only a toast is
     * shown and the send button stays, so the user can submit again. On success the hash goes into
     * transaction_id, which onBackPressed and the details link rely on, and the send button is
     * hidden so the same bytes cannot be resubmitted.
     */
    private fun onSendTransactionResult(result: EthSendTransaction?) {
        LoadingDialogUtils.dismissAllDialogLoading()
        result?.let {
            it.error?.let {
                MToasts.toastMessage(it.message, requireContext())
            } ?: run {
                val hash = result.transactionHash
                requireView().findViewById<TextView>(R.id.transaction_id).text = hash
                requireView().findViewById<MaterialButton>(R.id.send_transcation).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.tv_trans_result).text =
                    getString(R.string.send_successfully)
                requireView().findViewById<View>(R.id.line_bottom).visibility = View.VISIBLE
                // The time shown is the device clock when the result arrived.
                requireView().findViewById<TextView>(R.id.tv_time).text =
                    DateUtils.getSpecificDate(System.currentTimeMillis())
                requireView().findViewById<RelativeLayout>(R.id.rl_tranid_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl_time_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_view_details).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl_tranid_layout).setOnClickListener {
                    LaunchUtils.openWebSite(
                        context,
                        Web3jUtils.getInstance(requireContext()).getEtherscanTxUrl(hash)
                    )
                }
            }
        }
    }

    /**
     * The negative button has a null listener, so it only dismisses the dialog. The positive
     * button closes the fragment and leaves the signed transaction unsent.
     */
    private fun setKeycodeBack() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.quit_title))
            .setMessage(getString(R.string.cancel_trans_data))
            .setNegativeButton(getString(R.string.cancel), null)
            .setPositiveButton(getString(R.string.confirm), { dialog: DialogInterface, which: Int ->
                close()
            }).show()

    }

}
