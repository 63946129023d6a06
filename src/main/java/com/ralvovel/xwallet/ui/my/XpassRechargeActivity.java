/*
 * Screen for topping up a card's balance in one currency, which is read from the "unit" intent
 * extra. initData installs an eight-decimal amount filter, shows a loading dialog and calls
 * loadCurrencyRate. That call's reply fills the shared fields cardNum, balance, legalRate and
 * legalUnit and then focuses the amount field. Typing recomputes an approximate legal-currency
 * figure from legalRate, and picking a card in CardSelectPopup replaces balance and cardNum
 * through onCardSelected. The confirm button checks the amount against balance before
 * submitRecharge posts it; a successful reply opens RechargeSuccessActivity and finishes this
 * screen.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.CardApi;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CardRechargeBalanceBean;
import com.ralvovel.xwallet.bean.FindCardBean;
import com.ralvovel.xwallet.bean.FindCardInfoBean;
import com.ralvovel.xwallet.bean.FindCurrencyRateBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DecimalInputFilter;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.MoneyUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.CardSelectPopup;

import network.http.client.core.result.ApiResponse;

public class XpassRechargeActivity extends BaseAppCompatActivity implements CardSelectPopup.CardSelectListener {
    /**
     * These view fields are assigned by XpassRechargeActivity_ViewBinding and set back to null by
     * its unbind.
     */
    TextView tvTitle;
    TextView tvCoinName;
    EditText edCurrencyMoney;
    TextView tvMoney;
    ImageView ivCardIcon;
    TextView tvCardId;
    TextView tvBalance;
    RelativeLayout rlLayoutCard;
    Button btnConfirm;

    /**
     * Currency code from the "unit" extra, or null if it is absent. It is sent with the rate and
     * recharge requests and the popup, and appended to the balance text.
     */
    private String currencyUnit;
    /**
     * Card to recharge. It is first set from the rate reply and replaced when another card is
     * picked in the popup.
     */
    private String cardNum;
    /**
     * Balance of the current card in currencyUnit; the confirm check rejects any amount above it.
     */
    private double balance;
    /**
     * Multiplier from one unit of the currency to legalUnit, taken from getLegalMoney of the rate
     * reply.
     */
    private double legalRate;
    /**
     * Stays null until the rate reply arrives, and the text watcher writes no estimate while it is
     * null.
     */
    private String legalUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xpass_recharge;
    }

    @Override
    protected void initView() {

    }

    /**
     * Dims the whole window by changing its alpha: 0.4 while the card popup is open, and 1 again
     * when the popup is dismissed.
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Sends the amount text exactly as typed. onViewClicked calls this only after it has checked
     * that the text is non-empty, above zero and within balance.
     */
    public void submitRecharge() {
        ServerApi.balanceRechargeByCard(cardNum, currencyUnit, edCurrencyMoney.getText().toString(), new ErrorHandlingCallback<ApiResponse<CardRechargeBalanceBean>>(this) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DebugLogger.logInfo(message);
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<CardRechargeBalanceBean> response) {
                Intent intent = new Intent(XpassRechargeActivity.this, RechargeSuccessActivity.class);
                // The parsed amount is stored in the reply bean so that the success screen
                // receives it together with the server data.
                response.data.setRechargeMoney(Double.parseDouble(edCurrencyMoney.getText().toString()));
                intent.putExtra("SuccessInfo", response.data);
                startActivity(intent);
                // finish removes this form from the back stack once the success screen has been
                // started.
                finish();
            }
        });
    }

    /**
     * Fetches balance, card number, card type and exchange rate for currencyUnit. Both outcomes
     * dismiss the loading dialog opened in initData.
     */
    public void loadCurrencyRate() {
        ServerApi.findCurrencyRate(currencyUnit, new ErrorHandlingCallback<ApiResponse<FindCurrencyRateBean>>(this) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<FindCurrencyRateBean> response) {
                DialogUtils.dismissCurrentDialog();
                FindCurrencyRateBean data = response.data;
                balance = data.getBalance();
                tvBalance.setText(AmountFormatter.formatUpToEightDigits(balance) + " " + currencyUnit);
                cardNum = data.getCardNum();
                // Card type 0 uses the virtual-card label and any other value uses the
                // physical-card label, each filled with the last four digits from MaskUtils.
                if (data.getCardType() == 0) {
                    tvCardId.setText(String.format(getString(R.string.virtual_assets_card_number), MaskUtils.getLastFourDigits(data.getCardNum())));
                } else {
                    tvCardId.setText(String.format(getString(R.string.entity_card_number), MaskUtils.getLastFourDigits(data.getCardNum())));
                }
                legalUnit = data.getLegalUnit();
                // Resets the estimate to zero in the newly known legal unit; the watcher
                // recomputes it on the next edit.
                tvMoney.setText("≈" + "0.00" + " " + legalUnit);
                legalRate = data.getLegalMoney();
                // The keyboard is opened 100 ms later on the main thread, so the focus changes
                // below are already applied when it runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSoftKeyboard();
                    }
                }, 100);
                edCurrencyMoney.setFocusable(true);
                edCurrencyMoney.setFocusableInTouchMode(true);
                edCurrencyMoney.requestFocus();
            }
        });
    }

    /**
     * Called from onCardSelected after cardNum holds the newly picked card; errors are passed to
     * ErrorConfig.
     */
    public void loadCardDetail() {
        CardApi.findCardInfo(cardNum, new ErrorHandlingCallback<ApiResponse<FindCardInfoBean>>(this) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<FindCardInfoBean> response) {

            }
        });
    }

    @Override
    protected void initData() {
        setTitle(R.string.xpass_recharge);
        currencyUnit = getIntent().getStringExtra("unit");
        tvCoinName.setText(currencyUnit);
        InputFilter[] filters = new InputFilter[]{new DecimalInputFilter()};
        // decimalDigits is static, so the eight-place limit is shared by every DecimalInputFilter
        // instance rather than held by this one filter.
        DecimalInputFilter.decimalDigits = 8;
        edCurrencyMoney.setFilters(filters);
        // The dialog is closed in both callbacks of loadCurrencyRate.
        DialogUtils.showLoadingDialog(this);
        loadCurrencyRate();
        edCurrencyMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skipped until loadCurrencyRate has supplied legalUnit and legalRate.
                if (legalUnit != null) {
                    if (TextUtils.isEmpty(s)) {
                        tvMoney.setText("≈" + "0.00" + " " + legalUnit);
                    } else {
                        // The estimate is amount × legalRate shown with two decimals. For example,
                        // 0.5 typed with a legalRate of 60000 multiplies to 30000.
                        tvMoney.setText("≈" + AmountFormatter.formatTwoDigits(MoneyUtils.multiply2(Double.parseDouble(edCurrencyMoney.getText().toString()),
                                legalRate)) + legalUnit);
                    }
                }
            }
        });
    }

    /**
     * The ViewBinding wires the card row and the confirm button to this method through debounced
     * click listeners.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_layout_card:
                // The keyboard is hidden and the window dimmed before the popup opens; the dismiss
                // listener restores full alpha.
                hideSoftKeyboard();
                backgroundAlpha(0.4f);
                CardSelectPopup popup = new CardSelectPopup(this, currencyUnit);
                popup.setListener(this);
                popup.showAtLocation(tvCardId, Gravity.BOTTOM, 0, 0);
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                break;
            case R.id.btn_confirm:
                // Empty text and out-of-range amounts both show the same alert toast.
                if (TextUtils.isEmpty(edCurrencyMoney.getText().toString())) {
                    ToastUtils3.showToastThrottled(getString(R.string.virtual_assets_card_recharge_amount_alert));
                    return;
                }
                // Only 0 < amount <= balance is accepted. For example, with a balance of 2.5, an
                // amount of 2.5 is submitted while 2.6 and 0 are rejected.
                if (Double.parseDouble(edCurrencyMoney.getText().toString()) <= 0 ||
                        balance < Double.parseDouble(edCurrencyMoney.getText().toString())) {
                    ToastUtils3.showToastThrottled(getString(R.string.virtual_assets_card_recharge_amount_alert));
                } else {
                    submitRecharge();
                }
                break;
        }
    }

    /**
     * Card types 0 and 1 set the label; any other type leaves the previous label text in place.
     * The balance and the card number are replaced in every case.
     */
    @Override
    public void onCardSelected(FindCardBean bean) {
        balance = bean.getCurrencyMoney();
        tvBalance.setText(AmountFormatter.formatUpToEightDigits(balance) + " " + currencyUnit);
        switch (bean.getCardType()) {
            case 0:
                tvCardId.setText(String.format(getString(R.string.virtual_assets_card_number), MaskUtils.getLastFourDigits(bean.getCardNum())));
                break;
            case 1:
                tvCardId.setText(String.format(getString(R.string.entity_card_number), MaskUtils.getLastFourDigits(bean.getCardNum())));
                break;
        }
        // Assigned before loadCardDetail because that request reads the cardNum field.
        cardNum = bean.getCardNum();
        loadCardDetail();
    }
}
