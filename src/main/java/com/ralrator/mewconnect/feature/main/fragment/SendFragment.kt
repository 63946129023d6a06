/*
 * Collects a recipient and an amount for sending either the wallet's coin or a token, asks
 * TransactionModel for a fee estimate, then has it sign the transfer and hands the result to
 * ConfirmTransactionFragment. onViewCreated reads the arguments and calls init, which wires the
 * listeners and the two observers. Editing the address or amount gates the fee button;
 * calculatingFees stores the amount and requests a fee; onFeeLoaded shows the fee and total;
 * picking a speed row enables Next; next() signs; and onSignDataLoaded opens the confirmation
 * screen. The amount field is the shared gate: edits and onPause clear it, and both observers
 * ignore results while it is empty. Scanned addresses arrive through ScanCallback and are applied
 * in onResume.
 */
package com.ralrator.mewconnect.feature.main.fragment

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.ralrator.mewconnect.R
import com.ralrator.mewconnect.content.data.Transaction
import com.ralrator.mewconnect.core.di.ApplicationComponent
import com.ralrator.mewconnect.core.extenstion.formatMoney
import com.ralrator.mewconnect.core.extenstion.formatUsd
import com.ralrator.mewconnect.core.extenstion.observe
import com.ralrator.mewconnect.core.extenstion.tokenDecimals
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager
import com.ralrator.mewconnect.core.ui.callback.EmptyTextWatcher
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment
import com.ralrator.mewconnect.core.utils.MToasts
import com.ralrator.mewconnect.feature.main.callback.ScanCallback
import com.ralrator.mewconnect.feature.main.utils.LoadingDialogUtils
import com.ralrator.mewconnect.feature.main.utils.WalletSizingUtils
import com.ralrator.mewconnect.feature.main.viewmodel.TransactionModel
import com.ralrator.mewconnect.feature.scan.fragment.ConfirmTransactionFragment
import kotlinx.android.synthetic.main.fragment_transaction.*
import java.math.BigDecimal
import java.math.BigInteger
import javax.inject.Inject
import org.web3j.utils.Convert

/**
 * Request code passed with setTargetFragment when opening ScanAddressFragment.
 */
private const val AUTH_REQUEST_CODE = 102
/**
 * Keys written by newInstance and read back in onViewCreated.
 */
private const val EXTRA_TOKEN_SYMBOL = "symbol"
private const val EXTRA_TOKEN_ADDRESS = "address"
private const val EXTRA_TOKEN_AMOUNT = "amount"
private const val EXTRA_TOKEN_CONTACT_ADDRESS = "contactAddress"
private const val EXTRA_TOKEN_STOCK_PRICE = "stock_price"

class SendFragment: BaseViewModelFragment(), ScanCallback {

    @Inject lateinit var preferences: PreferencesManager
    private lateinit var viewModel: TransactionModel
    /**
     * Toggled by the Max button. It only switches the button's background; the amount box is
     * filled either way.
     */
    private var isMaxAmount = false;
    private var isERC20 = false;
    private var amount = ""
    /**
     * Starts as the wallet balance from the arguments. onFeeLoaded replaces it with the amount,
     * plus the fee for a coin send, and setSelectLayout compares it against the balance.
     */
    private var totalAmount = ""
    private var totalPrice: BigDecimal = BigDecimal(0)
    /**
     * 1 for a coin send and 2 for a token send, as set in onViewCreated; it is forwarded to
     * ConfirmTransactionFragment.
     */
    var type:Int = 0
    /**
     * Holds a scanned address until onResume writes it into the address box; an empty string means
     * there is nothing pending.
     */
    private var scanMessage = ""
    private lateinit var fromAddress:String
    private lateinit var toAddress:String
    private lateinit var contactAddress:String
    private lateinit var tokenSymbol:String
    /**
     * The spendable balance parsed from the arguments; amounts above it are rejected.
     */
    private var currentAmount:BigDecimal = BigDecimal(0)
    /**
     * Fiat price per unit, used to show the amount's value in dollars.
     */
    var stockPrice: BigDecimal = BigDecimal(0)

    companion object {

        const val TAG = "SendFragment"

        // All values are passed as strings. amount and stockPrice must parse as BigDecimal or
        // onViewCreated throws, and an empty contactAddress marks a coin send.
        fun newInstance(address:String,contactAddress:String, symbol: String, amount: String, stockPrice:String): SendFragment {
            val fragment = SendFragment()
            val args = Bundle()
            args.putString(EXTRA_TOKEN_ADDRESS,address)
            args.putString(EXTRA_TOKEN_CONTACT_ADDRESS,contactAddress)
            args.putString(EXTRA_TOKEN_SYMBOL,symbol)
            args.putString(EXTRA_TOKEN_AMOUNT,amount)
            args.putString(EXTRA_TOKEN_STOCK_PRICE,stockPrice)

            fragment.arguments = args
            return fragment
        }
    }

    override fun inject(appComponent: ApplicationComponent) {
        appComponent.inject(this)
    }

    override fun layoutId(): Int = R.layout.fragment_transaction

    /**
     * Uses synthetic view references, so it must run from onViewCreated after the view exists. At
     * this point totalAmount still holds the balance.
     */
    private fun init() {
        totalPrice = BigDecimal(0)
        if (totalAmount.length > 0) {
            tv_amount_info.text = String.format(getString(R.string.balance_available), BigDecimal(totalAmount).formatMoney(8, tokenSymbol))
        }
        tv_sybmic.text = tokenSymbol
        tv_amount_fiet.text = "$0"
        // Fee and signing results come back asynchronously through these observers rather than as
        // return values.
        val model = ViewModelProviders.of(this, viewModelFactory).get(TransactionModel::class.java)
        observe(model.feeData, ::onFeeLoaded)
        observe(model.signData, ::onSignDataLoaded)

        viewModel = model
        btn_max.setBackgroundResource(R.drawable.max_background_shape)

        calculating_fees.setOnClickListener {
            calculatingFees()
        }
        btn_next.setOnClickListener {
            next()
        }

        btn_max.setOnClickListener {
            maxAmount()
        }

        // This fragment is set as the scanner's target so the scanned address can be returned to
        // it.
        btn_scan.setOnClickListener {
            val fragment = ScanAddressFragment.newInstance()
            fragment.setTargetFragment(this, AUTH_REQUEST_CODE)
            addFragment(fragment)
        }
        // Each speed row only marks its selection and runs the Next check; none of them changes
        // the fee already requested.
        rl_faster_layout.setOnClickListener {
            setSelectLayout(rl_faster_layout, iv_faster_radio)
        }
        rl_normal_layout.setOnClickListener {
            setSelectLayout(rl_normal_layout, iv_nomal_radio)
        }
        rl_slower_layout.setOnClickListener {
            setSelectLayout(rl_slower_layout, iv_slower_radio)
        }
        tv_sybmic.setOnClickListener {
            edit_amount.requestLayout()
        }
        rl_amount_layout.setOnClickListener {
            requestEditAmount()
        }
        tv_sybmic.setOnClickListener {
            requestEditAmount()
        }
        // Every keystroke revalidates the input and clears amount, which makes any earlier fee
        // estimate stale and keeps Next disabled.
        edit_amount.addTextChangedListener(object : EmptyTextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onAmountChanged(s.toString())
            }
        })

        edit_address.addTextChangedListener(object : EmptyTextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onAddressChanged(s.toString())
            }
        })
    }

    /**
     * In both states the amount box is set to the full balance, for example "2.5" for a balance of
     * 2.5, and the text watcher then runs onAmountChanged. No fee is deducted here.
     */
    private fun maxAmount() {
        if (!isMaxAmount) {
            btn_max.setBackgroundResource(R.drawable.max_normal_background_shape)
            isMaxAmount = true

        } else {
            btn_max.setBackgroundResource(R.drawable.max_background_shape)
            isMaxAmount = false
        }
        val editAmount = edit_amount
        editAmount.text = Editable.Factory.getInstance().newEditable(currentAmount.toPlainString())
        editAmount.setSelection(editAmount.text.length)
    }

    /**
     * amount is only set by calculatingFees and is cleared in onPause and on any edit of the address
     * or amount. So Next does nothing until fees have been requested since the last resume or edit.
     */
    private fun next() {
        if (amount.length == 0) {
            return
        }

        // Scales by 10^decimals of the asset (18 for ether), e.g. "1.5" of a 6-decimal token
        // becomes 1500000. toBigInteger() drops anything past the decimals.
        val amountWei = BigDecimal(amount).movePointRight(decimals()).toBigInteger()
        // Signs for the chain id of the currently selected network.
        val chainId = preferences.applicationPreferences.currentNetwork.chainId
        LoadingDialogUtils.showDialog(requireContext())
        viewModel.signMessage(fromAddress, toAddress, contactAddress, amountWei, chainId, isERC20)
    }

    /**
     * Only stores the address, since the view may not be ready; onResume applies it.
     */
    override fun onScanResult(message: String) {
        this.scanMessage = message
    }

    override fun onScanCancel() {

    }

    /**
     * edit_address can be null when no view exists. After a scan is applied, onAmountChanged is
     * re-run so the fiat value and fee button reflect the new address.
     */
    override fun onResume() {
        super.onResume()
        if (edit_address != null) {
            if (scanMessage.length > 0) {
                edit_address.text = Editable.Factory.getInstance().newEditable(scanMessage)
                scanMessage = ""
                onAmountChanged(edit_amount.text.toString())
            }

        }
    }
    /**
     * Clearing amount makes late fee or sign results ignored while the screen is away, and forces
     * a new fee request when it returns.
     */
    override fun onPause() {
        super.onPause()
        amount = ""
    }

    /**
     * The fee button is enabled only when the address is longer than 30 characters and the amount
     * box is non-empty; a 42-character "0x…" address passes. Any other case disables it.
     */
    private fun onAddressChanged(address: String) {
        val amountContent = edit_amount!!.text
        setNextEnable(false)
        amount = ""
        if (address.length > 0) {
            if (address.length > 30) {
                if (amountContent!!.length > 0) {

                    setAmountAvailable(true)
                    calculating_fees.isEnabled = true
                    calculating_fees.setBackgroundResource(R.drawable.scan_button_background_shape)
                    return
                }
            }
        }

        calculating_fees.setBackgroundResource(R.drawable.max_normal_background_shape)
        calculating_fees.isEnabled = false
    }

    /**
     * Checks run in order: empty amount, empty address, zero, above balance, then valid. Text that
     * does not parse, such as ".", falls into the catch and resets like an empty field. With a
     * balance of 2.0, "2.5" shows the not-funds warning, while "1" enables the fee button and
     * shows 1 × stockPrice.
     */
    private fun onAmountChanged(amountText: String) {

        val addressContent = edit_address!!.text
        setNextEnable(false)
        amount = ""

        if (amountText.length == 0) {
            tv_amount_fiet.text = "$0"
            tv_not_funds.visibility = View.GONE
            tv_amount.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_black))
            calculating_fees.setBackgroundResource(R.drawable.max_normal_background_shape)
            calculating_fees.isEnabled = false
            if (ll_fee_layout != null) {
                ll_fee_layout.visibility = View.GONE
            }
            setNextEnable(false)
            return
        }
        if (addressContent!!.length == 0) {
            tv_amount_fiet.text = "$0"
            tv_not_funds.visibility = View.GONE
            tv_amount.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_black))
            calculating_fees.setBackgroundResource(R.drawable.max_normal_background_shape)
            calculating_fees.isEnabled = false
            if (ll_fee_layout != null) {
                ll_fee_layout.visibility = View.GONE
            }
            setNextEnable(false)
            return
        }
        try {
            val amount = BigDecimal(amountText)
            if (amount.signum() == 0) {
                tv_amount_fiet.text = "$0"
                tv_not_funds.visibility = View.GONE
                tv_amount.setTextColor(ContextCompat.getColor(context!!, R.color.text_black))
                calculating_fees.setBackgroundResource(R.drawable.max_normal_background_shape)
                calculating_fees.isEnabled = false
                if (ll_fee_layout != null) {
                    ll_fee_layout.visibility = View.GONE
                }
                return
            }
            // compareTo ignores scale, so "2.50" counts as equal to a balance of 2.5 and is
            // allowed.
            if (amount.compareTo(currentAmount) > 0) {
                calculating_fees.setBackgroundResource(R.drawable.max_normal_background_shape)
                calculating_fees.isEnabled = false
                setAmountAvailable(false)
                setNextEnable(false)
                return
            }

            setAmountAvailable(true)
            calculating_fees.isEnabled = true
            calculating_fees.setBackgroundResource(R.drawable.scan_button_background_shape)
            tv_amount_fiet.text = amount.multiply(stockPrice).formatUsd()

        } catch (e: Exception) {
            tv_amount_fiet.text = "$0"
            tv_not_funds.visibility = View.GONE
            tv_amount.setTextColor(ContextCompat.getColor(context!!, R.color.text_black))
            calculating_fees.setBackgroundResource(R.drawable.max_normal_background_shape)
            calculating_fees.isEnabled = false
            if (ll_fee_layout != null) {
                ll_fee_layout.visibility = View.GONE
            }
        }
    }
    /**
     * Reads both fields fresh and stores the amount, which is what lets onFeeLoaded and
     * onSignDataLoaded accept results.
     */
    private fun calculatingFees() {
        toAddress = edit_address.text.toString()
        amount = edit_amount!!.text.toString()

        if (TextUtils.isEmpty(toAddress)) {

            return
        }
        if (TextUtils.isEmpty(amount)) {

            return
        }
        // Only the "0x" prefix is checked here, ignoring case; the length gate is applied in
        // onAddressChanged.
        if (!toAddress.lowercase().startsWith("0x")) {
            MToasts.toastMessage(getString(R.string.correct_address_info), context!!)
            return
        }
        try {
            val parsedAmount = BigDecimal(amount)
            if (parsedAmount.signum() == 0) {
                return
            }
            // Parsing failures are only printed; the user sees no message.
            checkTransactionFee()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears any speed selection and disables Next, so the user must pick a row again after each
     * fee request.
     */
    private fun checkTransactionFee() {
        resetSelect()

        LoadingDialogUtils.showDialog(requireContext())
        viewModel.calculateFee(fromAddress, toAddress, contactAddress, amount, isERC20, decimals())
    }

    /**
     * The sent asset's decimals: 18 for the coin, a token's as the wallet's token list holds them.
     */
    private fun decimals(): Int = if (!isERC20) 18 else preferences.currentWalletPreferences.tokenDecimals(contactAddress)

    /**
     * Drops the result if amount was cleared in the meantime by an edit or onPause.
     */
    private fun onFeeLoaded(fee: BigInteger?) {
        if (amount.length == 0) {
            return
        }
        LoadingDialogUtils.dismissAllDialogLoading()
        if (fee != null) {
            // Converts the fee from wei to ether with 8 decimal places. The result is parsed again
            // below, so it must be plain digits.
            val feeInEther = Convert.fromWei(BigDecimal(fee), Convert.Unit.ETHER).formatMoney(8, null)

            // A token's fee is paid in the coin, so its total is just the amount and the fee is
            // labelled TOKEN_DEFAULT. A coin send's total adds the fee, for example 1.5 + 0.00042
            // = 1.50042.
            if (isERC20) {
                totalAmount = BigDecimal(amount).formatMoney(8)
                tv_nomal_fee.text = feeInEther + " " + TOKEN_DEFAULT
            } else if (!isERC20) {
                totalAmount = BigDecimal(amount).add(BigDecimal(feeInEther)).formatMoney(8)
                tv_nomal_fee.text = feeInEther + " " + tokenSymbol
            }
            tv_total_fee.text = totalAmount + " " + tokenSymbol
            totalPrice = BigDecimal(totalAmount).multiply(stockPrice)
            if (ll_fee_layout != null) {
                ll_fee_layout.visibility = View.VISIBLE
            }
            LoadingDialogUtils.dismissAllDialogLoading()
        }
    }

    /**
     * A null transaction means signing failed and shows a toast; otherwise the signed transaction
     * goes to the confirmation screen, posted through runOnUiThread.
     */
    private fun onSignDataLoaded(transaction: Transaction?) {
        if (amount.length == 0) {
            return
        }
        if (transaction == null) {
            LoadingDialogUtils.dismissAllDialogLoading()
            MToasts.toastMessage(R.string.sign_message_fail, context!!)
            return
        }
        LoadingDialogUtils.dismissAllDialogLoading()
        activity?.runOnUiThread {
            openConfirmFragment(transaction, type, stockPrice)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fromAddress = (arguments?.getString(EXTRA_TOKEN_ADDRESS)).toString()
        contactAddress = (arguments?.getString(EXTRA_TOKEN_CONTACT_ADDRESS)).toString()
        tokenSymbol = (arguments?.getString(EXTRA_TOKEN_SYMBOL)).toString()
        totalAmount = (arguments?.getString(EXTRA_TOKEN_AMOUNT)).toString()
        // The stock price argument is required; a missing value throws here.
        stockPrice = BigDecimal(arguments?.getString(EXTRA_TOKEN_STOCK_PRICE)!!)

        // Taken from totalAmount before onFeeLoaded overwrites that field, so it stays the
        // balance.
        currentAmount = BigDecimal(totalAmount)
        // A contract address means a token transfer
        if (contactAddress.length > 0) {
            type = 2
            isERC20 = true
        } else {
            type = 1
            isERC20 = false
        }
        token_toolbar.onBackClickListener = { close() }
        token_toolbar.y = WalletSizingUtils.getToolbarMargin(view)
        token_toolbar.setTitle(getString(R.string.send))
        init()
    }

    internal fun openConfirmFragment(transaction: Transaction, type: Int, price: BigDecimal) {
        val fragment = ConfirmTransactionFragment.newInstance(transaction, price, type, tokenSymbol)
        addOrReplaceFragment(fragment, "ConfirmTransactionFragment")
    }

    /**
     * toggleSoftInput toggles the keyboard, so tapping while it is already shown can hide it.
     */
    private fun requestEditAmount() {
        val editAmount = edit_amount
        editAmount.requestFocus()
        editAmount.setSelection(editAmount.text.length)
        val inputManager = editAmount.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }
    private fun resetSelect() {
        rl_faster_layout.setBackgroundResource(R.drawable.list_item_background_shape)
        rl_normal_layout.setBackgroundResource(R.drawable.list_item_background_shape)
        rl_slower_layout.setBackgroundResource(R.drawable.list_item_background_shape)
        iv_faster_radio.setImageResource(R.drawable.abc_btn_radio_to)
        iv_nomal_radio.setImageResource(R.drawable.abc_btn_radio_to)
        iv_slower_radio.setImageResource(R.drawable.abc_btn_radio_to)
        setNextEnable(false)
    }

    private fun setAmountAvailable(isEnable: Boolean) {

        if (isEnable) {
            tv_amount.setTextColor(ContextCompat.getColor(context!!, R.color.text_black))
            tv_not_funds.visibility = View.GONE
        } else {
            tv_amount.setTextColor(ContextCompat.getColor(context!!, R.color.red))
            tv_not_funds.visibility = View.VISIBLE
        }
    }

    /**
     * The enabled flag is always set, but the text colour only changes while a context is
     * attached.
     */
    private fun setNextEnable(isEnable: Boolean) {
        btn_next.isEnabled = isEnable
        if (isEnable && context != null) {
            val enableColor = ContextCompat.getColor(context!!, R.color.blue)
            btn_next.setTextColor(enableColor)
        } else if (!isEnable && context != null) {
            val disableColor = ContextCompat.getColor(context!!, R.color.tra_blue)
            btn_next.setTextColor(disableColor)
        }
    }

    /**
     * This is the only place Next is enabled: after a speed row is picked and only when
     * totalAmount is not above the balance. For example, a balance of 1.5 with a coin total of
     * 1.50042 shows not-funds and disables Next. Before any fee, totalAmount equals the balance,
     * but next() still returns early while amount is empty.
     */
    private fun setSelectLayout(layout: View, imageView: ImageView) {

        if (totalAmount.length != 0) {
            resetSelect()
            layout.setBackgroundResource(R.drawable.list_item_background_selected_shape)
            imageView.setImageResource(R.drawable.item_select)

            if (BigDecimal(totalAmount).compareTo(currentAmount) > 0) {
                setAmountAvailable(false)
                setNextEnable(false)
            } else {
                setAmountAvailable(true)
                setNextEnable(true)
            }
        }
    }
}
