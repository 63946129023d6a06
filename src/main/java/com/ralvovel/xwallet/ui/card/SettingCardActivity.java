/*
 * Shows the settings of one card, chosen by the "key_card" and "card_type" intent extras. Type 2
 * loads the FX withdraw config through FxApi, and any other type loads card details through
 * CardApi; either way the masked card number and an amount line are filled in. Unbinding runs in
 * three steps: the button opens a CardConfirmDialog, confirming it calls CardConfirm, which opens
 * the password keyboard popup, and the entered password is sent to CardApi.cancelCardBind.
 * backgroundAlpha dims the window while the popup is open and restores it when the popup closes or
 * the call succeeds.
 */
package com.ralvovel.xwallet.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.CardApi;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.FindCardInfoBean;
import com.ralvovel.xwallet.bean.FxTransferSearchBean;
import com.ralvovel.xwallet.bean.RefreshHomeCardList;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.view.CardConfirmDialog;
import com.ralvovel.xwallet.view.PasswordKeyboardPopup;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;

public class SettingCardActivity extends BaseAppCompatActivity implements CardConfirmDialog.CardConfirmListener {

    RelativeLayout rlCardNo;
    Button btn_cardSetting;
    TextView tvBTCLimitTitle;
    TextView tv_accountMoney;
    TextView tvModifyLimit;
    TextView tv_setCardNo;
    RelativeLayout rlSetCardEmail;
    TextView tv_setCardEmail;
    TextView tvLimit;
    TextView tvCardName;
    /**
     * Used by the card lookup, the confirm dialog, the popup and the unbind call. When it is
     * empty, loadCardInfo and submitCardPassword return without doing anything.
     */
    private String cardKey;
    /**
     * Non-null only while a popup is showing. The dismiss listener clears it, so showPasswordPopup
     * cannot stack a second popup.
     */
    private PasswordKeyboardPopup passwordPopup;
    /**
     * Defaults to 2 when the extra is absent, which sends the screen down the FX path.
     */
    private int cardType;

    private void submitCardPassword(String password) {
        if (TextUtils.isEmpty(cardKey)) {
            return;
        }
        // The loading dialog is dismissed in both onError and onSuccess, so it does not stay up
        // after the call ends.
        DialogUtils.showLoadingDialog(context);
        CardApi.cancelCardBind(cardKey, password, new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {
            @Override
            public void onError(int resultCode, String msg) {
                super.onError(resultCode, msg);
                ErrorConfig.setResultInfo(resultCode);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                Boolean aBoolean = response.data;
                DialogUtils.dismissCurrentDialog();
                backgroundAlpha(1f);
                // Only an explicit TRUE finishes the screen. A false or null result just dismisses
                // the dialog and restores the alpha.
                if (Boolean.TRUE.equals(aBoolean)) {
                    // The plain Integer 0 goes only to subscribers registered now. The sticky
                    // RefreshHomeCardList is kept for subscribers that register after this screen
                    // finishes.
                    EventBus.getDefault().post(0);
                    EventBus.getDefault().postSticky(new RefreshHomeCardList(""));
                    finish();
                }
            }
        });
    }

    private void showPasswordPopup() {
        if (passwordPopup == null) {
            passwordPopup = new PasswordKeyboardPopup(this, cardKey);
            passwordPopup.setFocusable(true);
            // Dims the window to 40% opacity. The close callback, the dismiss listener and a
            // successful unbind each set it back to 1.
            backgroundAlpha(0.4f);
            passwordPopup.setOnPassWordListener(new PasswordKeyboardPopup.PassWordListener() {
                @Override
                public void PassWordClose() {
                    backgroundAlpha(1f);
                }

                @Override
                public void getPassWord(String password) {
                    submitCardPassword(password);
                }
            });
            // The popup is anchored to the bottom of the window through rlCardNo.
            passwordPopup.showAtLocation(rlCardNo, Gravity.BOTTOM, 0, 0);
            passwordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The null check means only the first dismiss restores alpha and clears the
                    // field.
                    if (passwordPopup != null) {
                        backgroundAlpha(1f);
                        passwordPopup = null;
                    }
                }
            });
        }
    }

    private void loadCardInfo() {
        if (TextUtils.isEmpty(cardKey)) {
            return;
        }
        DialogUtils.showLoadingDialog(context);
        CardApi.findCardInfo(cardKey, new ErrorHandlingCallback<ApiResponse<FindCardInfoBean>>(context) {
            @Override
            public void onError(int resultCode, String msg) {
                super.onError(resultCode, msg);
                ErrorConfig.setResultInfo(resultCode);
                DialogUtils.dismissCurrentDialog();

            }

            @Override
            public void onSuccess(ApiResponse<FindCardInfoBean> response) {

                FindCardInfoBean data = response.data;
                DialogUtils.dismissCurrentDialog();
                // When data is null the loading dialog still closes, but none of the fields are
                // filled.
                if (data != null) {
                    double currencyMoney = data.getCurrencyMoney();
                    String currencyUnit = data.getCurrencyUnit();
                    double legalMoney = data.getLegalMoney();
                    String legalUnit = data.getLegalUnit();
                    // An empty email hides the email row. Otherwise the row is shown with a masked
                    // email.
                    if (TextUtils.isEmpty(data.getEmail())) {
                        rlSetCardEmail.setVisibility(View.GONE);
                    } else {
                        rlSetCardEmail.setVisibility(View.VISIBLE);

                    }

                    tv_setCardNo.setText(MaskUtils.maskCardNumber(data.getCardNum()));
                    tv_setCardEmail.setText(MaskUtils.maskEmail(data.getEmail()));
                    // Builds "<currency amount> <currency unit> ≈ <legal amount> <legal unit>",
                    // with the first amount passed through formatEightDigits and the second
                    // through formatTwoDigits.
                    tv_accountMoney.setText(AmountFormatter.formatEightDigits(currencyMoney) + " " + currencyUnit + " ≈ " + AmountFormatter.formatTwoDigits(legalMoney) + " " + legalUnit);

                }

            }
        });
    }

    /**
     * Does not use cardKey. It fetches the "FX" config, hides the email row and the limit label,
     * and puts the day limit and its unit in the amount line.
     */
    private void loadFxCardInfo() {
        DialogUtils.showLoadingDialog(this);
        FxApi.searchEarnWithdrawConfig("FX", new MiningErrorCallback<ApiResponse<FxTransferSearchBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<FxTransferSearchBean> response) {
                DialogUtils.dismissCurrentDialog();
                FxTransferSearchBean data = response.data;
                rlSetCardEmail.setVisibility(View.GONE);
                tvLimit.setVisibility(View.GONE);
                tv_setCardNo.setText(MaskUtils.maskCardNumber(data.getCardNum()));
                tv_accountMoney.setText(String.valueOf((AmountFormatter.formatTwoDigits(data.getDayLimit()) + " " + data.getUnit())));
            }

            @Override
            public void onError(int resultCode, String msg) {
                // Unlike loadCardInfo, this error path does not call ErrorConfig.setResultInfo; it
                // only closes the dialog.
                super.onError(resultCode, msg);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custome_card_setting;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        cardKey = intent.getStringExtra("key_card");
        // initView branches on cardType, so this extra must be read before initView runs.
        cardType = intent.getIntExtra("card_type", 2);

    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        setTitle(getResources().getString(R.string.card_setting_title));
        // Card type 2 is the FX card, everything else is looked up by card key
        if (cardType == 2) {
            tvCardName.setText(R.string.card_X_F);
            tvLimit.setVisibility(View.GONE);
            loadFxCardInfo();
        } else {
            // Any value other than 2 takes this branch, including values that have no card of
            // their own.
            tvCardName.setText(R.string.card_X_W);
            loadCardInfo();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies SettingCardActivity_ViewBinding, which fills the view fields and wires the click
        // listeners.
        ButterKnife.bind(this);
    }
    /**
     * Both btn_cardSetting and tvModifyLimit are routed here, but only btn_cardSetting has a case;
     * tvModifyLimit falls into default.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_cardSetting:

                // The dialog gets cardKey and this activity as its listener, so confirming it
                // leads to CardConfirm and then the password popup.
                CardConfirmDialog dialog = new CardConfirmDialog(this, R.style.CardDialog, cardKey);
                dialog.setConfirmListener(this);
                dialog.show();
                break;
            default:
        }

    }

    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Setting alpha on the window's own attributes fades the whole window: 1f is fully opaque
        // and 0.4f dims it for the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void CardConfirm() {
        showPasswordPopup();
    }

}
