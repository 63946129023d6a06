/*
 * Runs a transfer of funds between two cards in a direction set by the intent's "type" extra. When
 * it is true, funds move from the out card to the Fx card through the recharge API; otherwise they
 * move from the Fx card to the out card through the withdraw API. A load call fills the shared
 * fields (card numbers, available amount, coin unit, minimum). onViewClicked checks the entered
 * amount, and the submit call sends those fields. Only one of three views is shown at a time: the
 * form, the loading view or the network error view.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.FxInsideCardInfoBean;
import com.ralvovel.xwallet.bean.FxPrincipalBean;
import com.ralvovel.xwallet.bean.MiningRefreshBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.NetworkUtils;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class FxInsideTransferActivity extends BaseAppCompatActivity {

    TextView tvFrom;
    ImageView ivFromCard;
    TextView tvFromCardId;
    RelativeLayout rlFromCardId;
    TextView tvTo;
    ImageView ivToCard;
    TextView tvToCardId;
    RelativeLayout rlToCardId;
    LinearLayout llCardInfo;
    ImageView ivExchange;
    TextView tvCion;
    RelativeLayout rlCion;
    TextView tvAvailableAll;
    EditText edAvailable;
    RelativeLayout rlAvailable;
    TextView tvAvailable;
    Button btnTransfer;
    ScrollView rlLayoutTransfer;
    ProgressBar progressBar;
    TextView tvHintText;
    View loading;
    View viewNetworkError;

    /**
     * availableAmount stays "0" and coinUnit stays "" unless a load returns at least one account
     * entry.
     */
    private String availableAmount = "0", cardNum;
    /**
     * True selects the recharge direction; false selects the withdraw direction.
     */
    private boolean isCardTransfer;
    private List<FxInsideCardInfoBean.AccountInfoListBean> accountInfoList;
    /**
     * The entered amount must be strictly greater than this value.
     */
    private double minAmount;
    private String fromCardNum = "";
    private String toCardNum = "";
    private String coinUnit = "";

    @Override
    protected void initData() {
        Intent intent = getIntent();
        cardNum = intent.getStringExtra("cardNum");
        isCardTransfer = intent.getBooleanExtra("type", false);
        // The logged-in user's id number replaces the card number passed in the intent
        cardNum = AppPreferences.requireInstance().getLoginBean().getIdNum();
        // Clears any drawables the layout puts on the card id and coin labels.
        tvFromCardId.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvToCardId.setCompoundDrawables(null, null, null, null);
        tvCion.setCompoundDrawables(null, null, null, null);
        // A network type above 0 counts as connected. Otherwise the error view is shown and no
        // request is made.
        if (NetworkUtils.getNetworkType(this) > 0) {
            rlLayoutTransfer.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            viewNetworkError.setVisibility(View.GONE);

            if (isCardTransfer) {
                loadFxCardInfo();
            } else {
                loadOutCardInfo();
            }
        } else {
            rlLayoutTransfer.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            viewNetworkError.setVisibility(View.VISIBLE);
        }

        // Tapping the error view repeats the same load for the current direction.
        viewNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlLayoutTransfer.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                viewNetworkError.setVisibility(View.GONE);

                if (isCardTransfer) {
                    loadFxCardInfo();
                } else {
                    loadOutCardInfo();
                }
            }
        });
    }

    @Override
    protected void initView() {
        setTitle(R.string.mining_transfer);


    }

    /**
     * Loads details for the recharge direction. The out card becomes the source and the Fx card
     * the destination, each shown masked and with its own icon.
     */
    public void loadFxCardInfo() {
        FxApi.searchPrincipalRechargeDetail(cardNum, new MiningErrorCallback<ApiResponse<FxInsideCardInfoBean>>(this) {

            @Override
            public void onError(int code, String errorMsg) {
                // Any failure hides the form and shows the error view, so the user can retry by
                // tapping it.
                super.onError(code, errorMsg);
                rlLayoutTransfer.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.VISIBLE);
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<FxInsideCardInfoBean> response) {

                FxInsideCardInfoBean bean = response.data;
                DialogUtils.dismissCurrentDialog();
                accountInfoList = bean.getAccountInfoList();

                // Only the first account entry is used. With a null or empty list, the available
                // text and coin label keep their earlier values.
                if (null != accountInfoList && accountInfoList.size() > 0) {
                    availableAmount = AmountFormatter.toPlainString8String(accountInfoList.get(0).getAmount());
                    tvAvailable.setText(String.format(getString(R.string.recharge_available_value), AmountFormatter.formatEightDigitsString(availableAmount), accountInfoList.get(0).getUnit()));
                    coinUnit = accountInfoList.get(0).getUnit();
                    tvCion.setText(coinUnit);
                }

                minAmount = bean.getMinAmount();
                fromCardNum = bean.getOutCardNum();
                tvFromCardId.setText(MaskUtils.maskCardNumber(fromCardNum));
                ivFromCard.setBackgroundResource(R.mipmap.img_x_pass);

                toCardNum = bean.getFxCardNum();
                tvToCardId.setText(MaskUtils.maskCardNumber(toCardNum));
                ivToCard.setBackgroundResource(R.mipmap.img_fxcard);

                rlLayoutTransfer.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.GONE);

            }

        });
    }

    /**
     * Loads details for the withdraw direction, the mirror of loadFxCardInfo: the Fx card is the
     * source and the out card the destination.
     */
    public void loadOutCardInfo() {
        FxApi.searchPrincipalWithdrawDetail(cardNum, new MiningErrorCallback<ApiResponse<FxInsideCardInfoBean>>(this) {

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                rlLayoutTransfer.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.VISIBLE);
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<FxInsideCardInfoBean> response) {

                FxInsideCardInfoBean bean = response.data;
                DialogUtils.dismissCurrentDialog();
                accountInfoList = bean.getAccountInfoList();

                if (null != accountInfoList && accountInfoList.size() > 0) {
                    // Unlike the recharge path, the amount goes through String.valueOf before it
                    // is formatted.
                    availableAmount = AmountFormatter.toPlainString8String(String.valueOf(accountInfoList.get(0).getAmount()));
                    tvAvailable.setText(String.format(getString(R.string.recharge_available_value), AmountFormatter.formatEightDigitsString(availableAmount), accountInfoList.get(0).getUnit()));
                    coinUnit = accountInfoList.get(0).getUnit();
                    tvCion.setText(coinUnit);
                }

                minAmount = bean.getMinAmount();
                fromCardNum = bean.getFxCardNum();
                tvFromCardId.setText(MaskUtils.maskCardNumber(fromCardNum));
                ivFromCard.setBackgroundResource(R.mipmap.img_fxcard);

                toCardNum = bean.getOutCardNum();
                tvToCardId.setText(MaskUtils.maskCardNumber(toCardNum));
                ivToCard.setBackgroundResource(R.mipmap.img_x_pass);


                rlLayoutTransfer.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.GONE);

            }

        });
    }

    /**
     * The exchange icon and coin label are also routed here by the binding, but they match no
     * case, so clicks on them do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_available_all:
                // Fills the field with the whole available amount and puts the cursor at its end.
                // For example, "12.5" places the cursor at position 4.
                edAvailable.setText(availableAmount);
                edAvailable.setSelection(availableAmount.length());
                break;
            case R.id.btn_transfer:
                double amountTransfer = 0;
                try {
                    if (TextUtils.isEmpty(edAvailable.getText().toString())) {
                        showToast(getString(R.string.please_input_amount));
                        return;
                    }
                    // If parsing fails, the exception is only printed, amountTransfer stays 0, and
                    // the check below shows the input prompt.
                    amountTransfer = Double.parseDouble(edAvailable.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (amountTransfer <= 0) {
                    showToast(getString(R.string.please_input_amount));
                    break;
                }
                // The minimum is exclusive. With minAmount 10, an input of "10" is rejected and
                // the toast ends with "10.0", while "10.01" passes.
                if (amountTransfer <= minAmount) {
                    showToast(getString(R.string.amount_enough) + minAmount);
                    break;
                }

                // The loading dialog stays up until the submit callback dismisses it on success or
                // error.
                DialogUtils.showLoadingDialog(this);
                if (isCardTransfer) {
                    submitFxCardTransfer();
                } else {
                    submitOutCardTransfer();
                }

                break;
        }
    }

    public void submitFxCardTransfer() {

        // Sends the raw text from the field, not the parsed double. In this direction toCardNum is
        // the Fx card, so the Fx card is the first card argument, as it is in
        // submitOutCardTransfer.
        FxApi.createPrincipalRecharge(edAvailable.getText().toString(), toCardNum, fromCardNum, coinUnit, new MiningErrorCallback<ApiResponse<FxPrincipalBean>>(this) {

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<FxPrincipalBean> response) {
                DialogUtils.dismissCurrentDialog();
                FxPrincipalBean dataBean = response.data;

                // If the server reports failure, the dialog is closed and the screen stays open
                // with the input kept.
                if (dataBean.isIsSuccess()) {
                    // Other screens subscribed on the default EventBus are told to refresh before
                    // this one finishes.
                    EventBus.getDefault().post(new MiningRefreshBean());
                    showToast(getString(R.string.saved_recharge_tips));
                    finish();
                }

            }

        });
    }

    public void submitOutCardTransfer() {

        // Here fromCardNum is the Fx card, so the card arguments come in the same Fx-then-out
        // order as the recharge call.
        FxApi.createPrincipalWithdraw(edAvailable.getText().toString(), fromCardNum, toCardNum, coinUnit, new MiningErrorCallback<ApiResponse<FxPrincipalBean>>(this) {

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<FxPrincipalBean> response) {
                DialogUtils.dismissCurrentDialog();
                FxPrincipalBean dataBean = response.data;

                if (dataBean.isIsSuccess()) {
                    EventBus.getDefault().post(new MiningRefreshBean());
                    showToast(getString(R.string.saved_recharge_tips));
                    finish();
                }

            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fx_inside_transfer;
    }


}
