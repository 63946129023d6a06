/*
 * A header for a card's QR payment screen that shows the card label, coin icon and balances and
 * sends taps on recharge, withdraw and payment to other screens. initView binds the view fields
 * from the inflated layout. Callers must call setCardInfo and setWithdrawInfo before the buttons
 * are used, because the click paths read unit, cardNum, cardType, url and withdrawStatus set
 * there. Recharge first asks the server for the currency's remarks and picks a dialog or screen
 * from the reply, and withdraw checks a status flag and the stored 2FA state.
 */
package com.ralvovel.xwallet.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.SearchUnitRemarksBean;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.ui.authgoogle.LoginPayVerificationActivity;
import com.ralvovel.xwallet.ui.fxmining.ManyChainSwitchActivity;
import com.ralvovel.xwallet.ui.my.NewsRechargeExplain;
import com.ralvovel.xwallet.ui.my.WithdrawActivity;
import com.ralvovel.xwallet.ui.pay.PayAndTopUpQrCodeActivity;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.CardImageLoader;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.view.Open2FADialog;
import com.ralvovel.xwallet.view.dialogutils.MessageDialog;
import com.ralvovel.xwallet.view.CurrencyUnitDialog;
import network.http.client.core.result.ApiResponse;

/**
 * 二维码，头部信息
 */
public class PayQrCodeHeadView extends RelativeLayout {
    /**
     * Package-visible so the binding class can assign them; they stay null until initView binds
     * them.
     */
    TextView tvCardId;
    ImageView ivCoinIcon;
    TextView tvCurrencyMoney;
    TextView tvLegalMoney;
    Button btnRecharge;
    Button btnWithdraw;
    ImageView ivPosIcon;
    RelativeLayout rlPayment;
    LinearLayout llRechargeAndWithdraw;
    View vLienCenter;

    /**
     * Used to start activities and cast to Activity in fetchRemarks, so this view must be built
     * with an Activity context.
     */
    private Context context;
    private String cardTitle;
    private String cardNum;
    private String url;
    private String unit;
    private int cardType;
    private int withdrawStatus;
    private String withdrawTip;

    public PayQrCodeHeadView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public PayQrCodeHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public PayQrCodeHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attach true makes the layout's root a child of this view; binding must
        // follow, since it finds the views by id in that tree.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_two_dimensional_head_info, this, true);
        ButterKnife.bind(this, view);
    }

    public void setCardInfo(String unit, String cardTitle, String cardNum, String url, int cardType) {
        this.unit = unit;
        this.cardTitle = cardTitle;
        this.cardNum = cardNum;
        this.url = url;
        this.cardType = cardType;
        // Only the last four digits show: a number ending 1234 gives "**** 1234", then "Title(****
        // 1234)". Type 3 puts only the title into its own string, and every other type uses the
        // masked form.
        String num = "**** " + MaskUtils.getLastFourDigits(cardNum);
        String partString = String.format("%1$s(%2$s)", cardTitle, num);
        if (cardType == 3) {
            tvCardId.setText(String.format(context.getString(R.string.visa_card_ID), cardTitle));
        } else {
            tvCardId.setText(String.format(context.getString(R.string.mastercard_ID), partString));
        }
        CardImageLoader.loadCurrencyImage(context, unit, url, ivCoinIcon);
    }

    public void setCurrencyMoney(String money) {
        tvCurrencyMoney.setText(money);
    }

    public void setLegalMoney(String money) {
        tvLegalMoney.setText(money);
    }

    /**
     * Only hiding touches vLienCenter; showing again does not make it visible.
     */
    public void setButtonRecharge(boolean show) {
        if (show) {
            btnRecharge.setVisibility(VISIBLE);
        } else {
            btnRecharge.setVisibility(GONE);
            vLienCenter.setVisibility(GONE);
        }

    }

    public void setPosPay(boolean show) {
        if (show) {
            rlPayment.setVisibility(VISIBLE);
        } else {
            rlPayment.setVisibility(GONE);
        }
    }

    /**
     * All three branches build the same intent, carrying lowercase "unit" and "cardNum" extras to
     * intentClass.
     */
    public void setIntentActvity(Class intentClass) {
        switch (cardType) {
            case 0:
                Intent intent = new Intent(context, intentClass);
                intent.putExtra("unit", unit);
                intent.putExtra("cardNum", cardNum);
                context.startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(context, intentClass);
                intent1.putExtra("unit", unit);
                intent1.putExtra("cardNum", cardNum);
                context.startActivity(intent1);
                break;
            default:
                Intent intent2 = new Intent(context, intentClass);
                intent2.putExtra("unit", unit);
                intent2.putExtra("cardNum", cardNum);
                context.startActivity(intent2);
                break;
        }
    }

    /**
     * Called from the binding's click listeners; each id has a 500 ms FastClickUtils window, so a
     * second tap on the same view within it is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                if (FastClickUtils.isFastDoubleClick(view.getId(), 500)) return;
                fetchRemarks();
                break;
            case R.id.btn_withdraw:
                if (FastClickUtils.isFastDoubleClick(view.getId(), 500)) return;
                getWithdraw();
                break;
            case R.id.rl_payment:
                if (FastClickUtils.isFastDoubleClick(view.getId(), 500)) return;
                // The payment screen also receives cardTitle and cardType, besides unit and
                // cardNum.
                Intent intent = new Intent(context, PayAndTopUpQrCodeActivity.class);
                intent.putExtra("unit", unit);
                intent.putExtra("cardTitle", cardTitle);
                intent.putExtra("cardNum", cardNum);
                intent.putExtra("cardType", cardType);
                context.startActivity(intent);
                break;
        }
    }

    //查询币种说明文案，再进入充值流程
    public void fetchRemarks() {
        // The loading dialog is dismissed on error and on success, before any further dialog or
        // screen appears.
        DialogUtils.showLoadingDialog(context);
        ServerApi.searchUnitRemarks(unit, new ErrorHandlingCallback<ApiResponse<SearchUnitRemarksBean>>(context) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<SearchUnitRemarksBean> response) {
                DialogUtils.dismissCurrentDialog();
                SearchUnitRemarksBean bean = response.data;
                String remarks = bean.getRemarks();
                int isCountdown = bean.getIsCountdown();
                int unitType = bean.getUnitType();
                int color = Color.BLACK;
                try {
                    // fontColor is read as "r,g,b", e.g. "255,0,0" gives red; fewer than three
                    // parts leaves black, and a parse error or null string is caught and also
                    // leaves black.
                    String[] rgb = bean.getFontColor().split(",");
                    if (rgb.length >= 3) {
                        int red = Integer.parseInt(rgb[0]);
                        int green = Integer.parseInt(rgb[1]);
                        int blue = Integer.parseInt(rgb[2]);
                        color = Color.rgb(red, green, blue);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The reply can arrive after the screen has begun closing, and then nothing is
                // shown.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                // unitType 0 takes the single-chain path: isCountdown 0 opens CurrencyUnitDialog
                // in place, and any other value opens NewsRechargeExplain with the remarks and
                // colour. Any other unitType goes to ManyChainSwitchActivity without remarks.
                if (unitType == 0) {
                    if (isCountdown == 0) {
                        CurrencyUnitDialog currencyUnitDialog = new CurrencyUnitDialog(context, R.style.BaseDialog);
                        currencyUnitDialog.setUnit(unit);
                        currencyUnitDialog.setUrl(url);
                        currencyUnitDialog.setCardNumber(cardNum);
                        currencyUnitDialog.setCardType(cardType);
                        currencyUnitDialog.setStep(isCountdown);
                        currencyUnitDialog.setTip(remarks, color);
                        currencyUnitDialog.show();
                    } else {
                        Intent rechargeIntent = new Intent(context, NewsRechargeExplain.class);
                        // Keys here are capitalised ("Unit", "CardNum"), unlike the lowercase ones
                        // in setIntentActvity, so each receiving screen must read the matching
                        // set.
                        rechargeIntent.putExtra("Unit", unit);
                        rechargeIntent.putExtra("CardNum", cardNum);
                        rechargeIntent.putExtra("CardType", cardType);
                        rechargeIntent.putExtra("Url", url);
                        rechargeIntent.putExtra("Content", remarks);
                        rechargeIntent.putExtra("Color", color);
                        context.startActivity(rechargeIntent);
                    }
                } else {
                    //多链切换
                    Intent rechargeIntent = new Intent(context, ManyChainSwitchActivity.class);
                    rechargeIntent.putExtra("Unit", unit);
                    rechargeIntent.putExtra("CardNum", cardNum);
                    rechargeIntent.putExtra("CardType", cardType);
                    rechargeIntent.putExtra("Url", url);
                    context.startActivity(rechargeIntent);
                }
            }
        });
    }

    /**
     * Must come before getWithdraw: withdrawStatus defaults to 0, which shows the closed message
     * with a null tip.
     */
    public void setWithdrawInfo(int withdrawStatus, String withdrawTip) {
        this.withdrawStatus = withdrawStatus;
        this.withdrawTip = withdrawTip;
    }

    public void getWithdraw() {
        if (withdrawStatus == 0) {
            //(0:关 1:开)
            MessageDialog dialog = MessageDialog.create(context);
            dialog.setTitle(getResources().getString(R.string.tips));
            dialog.setContent(withdrawTip);
            dialog.setConfirmButton("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            dialog.show();
        } else {
            // The 2FA prompt shows only when otpAuthStatus is 0 and "tips_2fa" is still true; with
            // neither value stored, the defaults 0 and true bring up the prompt. Once it is
            // answered either way, tips_2fa is false and later taps go straight to withdraw.
            int otpAuthStatus = (int) AppPreferences.requireInstance().getValue("otpAuthStatus", 0);
            boolean isTips = (boolean) AppPreferences.requireInstance().getValue("tips_2fa", true);
            if (otpAuthStatus == 0 && isTips) {
                showOpen2FADialog();
            } else {
                openWithdrawPage();
            }
        }

    }

    public void openWithdrawPage() {
        setIntentActvity(WithdrawActivity.class);
    }

    public void showOpen2FADialog() {
        Open2FADialog open2FADialog = new Open2FADialog(context, R.style.BaseDialog);
        open2FADialog.setContent(getResources().getString(R.string.tip_2fa));
        open2FADialog.setListener(new Open2FADialog.ClickListener() {
            @Override
            public void onNoClick() {
                // Declining also clears the flag, so the prompt appears at most once whichever
                // button is tapped.
                AppPreferences.requireInstance().putValue("tips_2fa", false);
            }

            @Override
            public void onYesClick() {
                AppPreferences.requireInstance().putValue("tips_2fa", false);
                Intent loginIntent = new Intent(context, LoginPayVerificationActivity.class);
                context.startActivity(loginIntent);
            }
        });
        open2FADialog.show();
    }
}
