/*
 * Turns a tap on a card's account entry into navigation: an explicit activity launch, a web view,
 * an event bus post, or a server round trip followed by a browser screen. Callers build an
 * instance with create, call setRouteInfo (and setBinanceType where needed), then call route.
 * route reads accountInfo and cardInfo at once, so calling it before setRouteInfo throws a
 * NullPointerException. It switches first on the account's item type and, for currency entries, on
 * card type and router type. The fx-mining and developer cases go to routeFxMining and
 * routeDeveloperUrl, which read the same stored fields.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralrator.mewconnect.feature.main.activity.MainActivity;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.bean.BinanceIntentBean;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.bean.WebViewBean;
import com.ralvovel.xwallet.bean.developer.DeveloperUrlBean;
import com.ralvovel.xwallet.config.Customer;
import com.ralvovel.xwallet.ui.developer.ui.DeveloperBrowserActivity;
import com.ralvovel.xwallet.ui.fxmining.FxMiningCoinActivity;
import com.ralvovel.xwallet.ui.fxmining.FxMiningTotalMoneyActivity;
import com.ralvovel.xwallet.ui.home.BillActivity;
import com.ralvovel.xwallet.ui.my.WithdrawActivity;
import com.ralvovel.xwallet.ui.newhome.CardInfoActivity;
import com.ralvovel.xwallet.ui.newhome.VirtualRechargeActivity;
import com.ralvovel.xwallet.ui.pay.PayQrCodeActivity;
import com.ralvovel.xwallet.ui.samsung.ScwSupport;
import com.ralvovel.xwallet.ui.samsung.SelectAddressActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.web.WebActivity;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;

public class CardRouter {

    /**
     * Every intent is built from and started on this context; it also supplies string lookups and
     * the dialog.
     */
    private Context context;
    private CardListInfoBean.CardInfoBean cardInfo;
    private CardListInfoBean.CardInfoBean.AccountInfoListBean accountInfo;
    /**
     * Passed through unchanged to CardInfoActivity and, for the non-mining router type 0, to
     * FxMiningCoinActivity.
     */
    private int kycStatus;
    /**
     * Stays 0 until setBinanceType is called; only the XPASS_TYPE_CURRENCY_BINANCE_DEX case reads
     * it.
     */
    private int binanceType;

    public CardRouter(Context context) {
        this.context = context;
    }

    public static CardRouter create(Context context) {
        return new CardRouter(context);
    }

    /**
     * Not chainable, unlike setRouteInfo; call it before route so the posted event carries the
     * intended value.
     */
    public void setBinanceType(int binanceType) {
        this.binanceType = binanceType;
    }

    /**
     * Stores the three values route needs and returns this so calls can chain, as in
     * create(ctx).setRouteInfo(k, card, account).route(). A later call replaces all three values.
     */
    public CardRouter setRouteInfo(int kycStatus, CardListInfoBean.CardInfoBean cardInfo, CardListInfoBean.CardInfoBean.AccountInfoListBean accountInfo) {
        this.kycStatus = kycStatus;
        this.cardInfo = cardInfo;
        this.accountInfo = accountInfo;
        return this;
    }

    public void route() {
        // The values are read once here and the switch uses these copies, while the callback in
        // routeDeveloperUrl rereads the fields when the response arrives.
        String currencyUnit = accountInfo.getCurrencyUnit();
        String url = accountInfo.getUrl();
        String cardNum = cardInfo.getCardNum();
        String cardTitle = cardInfo.getCardTitle();
        boolean isMining = accountInfo.isMining();
        int routerType = accountInfo.getRouterType();
        int xcardType = cardInfo.getType();
        String specialType = cardInfo.getSpecialType();

        Intent intent;
        // The case labels are constants of the enum returned by getxPassItemType; any constant not
        // listed falls to default and does nothing.
        switch (accountInfo.getxPassItemType()) {
            case XPASS_TYPE_COLLECTION:
                intent = new Intent(context, VirtualRechargeActivity.class);
                intent.putExtra("data", accountInfo);
                intent.putExtra("cardNum", cardNum);

                context.startActivity(intent);
                break;

            case XPASS_TYPE_TRANSFER:
                intent = new Intent(context, WithdrawActivity.class);
                intent.putExtra("unit", currencyUnit);
                intent.putExtra("cardNum", cardNum);

                context.startActivity(intent);
                break;

            case XPASS_TYPE_APP_MEW:
                context.startActivity(
                        MainActivity.Companion.createIntent(context, Customer.getUserNum(), 0));
                break;

            // Three outcomes in order: a toast when the wallet service is missing, a confirm
            // dialog when its keystore is not ready, and otherwise the address picker.
            case XPASS_TYPE_CURRENCY_SAMSUNG:
                if (!ScwSupport.isScwServiceAvailable()) {
                    ToastUtils2.showToastRes(R.string.wallet_not_available_tips, context);
                } else if (!ScwSupport.isSecureKeystoreReady()) {
                    new AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.dialog_tips))
                            .setMessage(context.getString(R.string.samsung_wallet_error_tips))
                            .setNegativeButton(context.getString(R.string.cancel), null)
                            .setPositiveButton(context.getString(R.string.ok), (dialog, which) -> {
                                Intent serviceIntent = new Intent();
                                // OK launches an external app's home screen by explicit package
                                // and class name; if that app is not installed, startActivity
                                // throws ActivityNotFoundException.
                                serviceIntent.setClassName("com.samsung.android.coldwalletservice", "com.samsung.android.coldwalletservice.ui.CWHomeActivity");
                                context.startActivity(serviceIntent);
                            }).show();
                } else {
                    intent = new Intent(context, SelectAddressActivity.class);
                    context.startActivity(intent);
                }
                break;

            case XPASS_TYPE_PAY:
                intent = new Intent(context, PayQrCodeActivity.class);
                intent.putExtra("unit", currencyUnit);
                intent.putExtra("cardTitle", cardTitle);
                intent.putExtra("cardNum", cardNum);
                intent.putExtra("cardType", xcardType);
                intent.putExtra("url", url);
                context.startActivity(intent);
                break;

            case XPASS_TYPE_CURRENCY:
                // Same value as xcardType. Types 0, 1 and any unlisted type open the QR payment
                // screen, type 2 always goes to fx mining, and type 3 depends on specialType and
                // routerType.
                switch (cardInfo.getType()) {
                    case 0:
                    case 1:
                        intent = new Intent(context, PayQrCodeActivity.class);
                        intent.putExtra("unit", currencyUnit);
                        intent.putExtra("cardTitle", cardTitle);
                        intent.putExtra("cardNum", cardNum);
                        intent.putExtra("cardType", xcardType);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                        break;

                    case 2:
                        routeFxMining(isMining, routerType, cardNum, currencyUnit);
                        break;

                    case 3:
                        // Type 3 cards whose specialType contains FX_APP behave like fx-mining
                        // cards, except that router type 0 still opens the QR payment screen.
                        if (!TextUtils.isEmpty(specialType) && specialType.contains("FX_APP")) {
                            if (routerType == 0) {
                                intent = new Intent(context, PayQrCodeActivity.class);
                                intent.putExtra("cardTitle", cardTitle);
                                intent.putExtra("unit", currencyUnit);
                                intent.putExtra("cardNum", cardNum);
                                intent.putExtra("cardType", xcardType);
                                intent.putExtra("url", url);
                                context.startActivity(intent);
                            } else {
                                routeFxMining(isMining, routerType, cardNum, currencyUnit);
                            }
                        } else {
                            // For other type 3 cards, router type 0 opens QR payment and 101 opens
                            // the card's developer website in a web view. Every other value asks
                            // the server for a forwarding address through routeDeveloperUrl.
                            if (routerType == 0) {
                                intent = new Intent(context, PayQrCodeActivity.class);
                                intent.putExtra("cardTitle", cardTitle);
                                intent.putExtra("unit", currencyUnit);
                                intent.putExtra("cardNum", cardNum);
                                intent.putExtra("cardType", xcardType);
                                intent.putExtra("url", url);
                                context.startActivity(intent);
                            } else if (routerType == 101) {
                                WebViewLauncher.openWebView(context, cardInfo.getDevWebsites(), cardInfo.getCardTitle());
                            } else {
                                routeDeveloperUrl(cardNum);
                            }
                        }
                        break;

                    default:
                        intent = new Intent(context, PayQrCodeActivity.class);
                        intent.putExtra("cardTitle", cardTitle);
                        intent.putExtra("unit", currencyUnit);
                        intent.putExtra("cardNum", cardNum);
                        intent.putExtra("cardType", xcardType);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                        break;
                }
                break;

            case XPASS_TYPE_TRANSACTION:
                intent = new Intent(context, BillActivity.class);
                intent.putExtra("card_id", cardNum);
                intent.putExtra("card_type", xcardType);
                context.startActivity(intent);
                break;

            case XPASS_TYPE_ABOUT:
                // Opens a fixed about page titled with the about header string, while
                // XPASS_TYPE_APP_MEW_ABOUT opens the account's own url instead.
                WebViewLauncher.openWebView(context, "https://agreement.wallet.example/en/about.html", context.getString(R.string.about_header_right_title));
                break;

            case XPASS_TYPE_MORE:
                intent = new Intent(context, CardInfoActivity.class);
                // Passes the whole card bean plus the KYC status stored by setRouteInfo.
                intent.putExtra("key_data", cardInfo);
                intent.putExtra("key_kyc", kycStatus);
                intent.putExtra("cardType", cardInfo.getType());
                context.startActivity(intent);
                break;

            case XPASS_TYPE_APP_MEW_ABOUT:
                WebViewLauncher.openWebView(context, url, context.getString(R.string.about_header_right_title));
                break;

            case XPASS_TYPE_CURRENCY_BINANCE_DEX:
                // No activity is started here; navigation is left to whatever subscriber handles
                // BinanceIntentBean, which carries the stored binanceType.
                EventBus.getDefault().post(new BinanceIntentBean(binanceType));
                break;

            default:
                break;
        }
    }

    /**
     * Public, but it still reads the stored context and kycStatus. When isMining, router types 2
     * to 5 open the bundled mining page from assets, 6 opens the exchange web page with a light
     * title bar, and anything else shows a throttled toast with the code. When not mining, type 1
     * opens the total-money screen and every other value opens the coin screen, with kycStatus
     * added only for 0.
     */
    public void routeFxMining(boolean isMining, int routerType, String cardNum, String currencyUnit) {
        if (isMining) {
            if (routerType == 2 || routerType == 3 || routerType == 4 || routerType == 5) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("key_url", "file:///android_asset/mining/index.html");
                intent.putExtra("key_option_type", 1);

                intent.putExtra("canRefresh", true);

                WebViewBean bean = new WebViewBean();
                // The title is two spaces, so the bar shows no visible text.
                bean.setTitle("  ");
                // SINGLE_TOP reuses a WebActivity already on top of the task instead of stacking a
                // second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The styling bean is serialized with Gson and travels as a JSON string under
                // key_data.
                intent.putExtra("key_data", new Gson().toJson(bean));
                DebugLogger.logInfo("点击了H5网页地址:file:///android_asset/mining/");
                context.startActivity(intent);
            } else if (routerType == 6) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("key_url", "https://m.wallet.example/conversion/");
                intent.putExtra("key_option_type", 4);

                intent.putExtra("canRefresh", true);

                WebViewBean bean = new WebViewBean();
                bean.setTitle(context.getString(R.string.h5_exchange_title));
                bean.setBgColor("#ECEDF2");
                bean.setColor("#000000");
                bean.setOpacity(1.0F);
                bean.setBlackBackIcon(true);
                bean.setShowLine(false);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("key_data", new Gson().toJson(bean));
                DebugLogger.logInfo("点击了H5投资网页地址:https://m.wallet.example/conversion/");
                context.startActivity(intent);
            } else {
                ToastUtils3.showToastThrottled("Routing error code==" + routerType);
            }
        } else {
            Intent intent;
            if (routerType == 0) {
                intent = new Intent(context, FxMiningCoinActivity.class);
                intent.putExtra("unit", currencyUnit);
                intent.putExtra("cardNum", cardNum);
                intent.putExtra("kycStatus", kycStatus);
                context.startActivity(intent);

            } else if (routerType == 1) {
                intent = new Intent(context, FxMiningTotalMoneyActivity.class);
                intent.putExtra("cardNum", cardNum);
                // Here the currency unit goes under the key "type", not "unit" as it does for the
                // coin screen.
                intent.putExtra("type", currencyUnit);
                context.startActivity(intent);
            } else {
                // Fallback for router types other than 0 and 1: the same screen as type 0, but
                // without kycStatus.
                intent = new Intent(context, FxMiningCoinActivity.class);
                intent.putExtra("unit", currencyUnit);
                intent.putExtra("cardNum", cardNum);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Shows a loading dialog, asks the server to forward-authorize the card, then opens the
     * developer browser at the returned location. way becomes 1 only when the account's router
     * type is 7; otherwise it stays 0.
     */
    private void routeDeveloperUrl(String cardNum) {
        DialogUtils.showLoadingDialog(context);
        int way = 0;
        if(accountInfo.getRouterType() != 6 && accountInfo.getRouterType() == 7){
            way = 1;
        }
        ServerApi.forwardAuth(cardNum, way,
                new ErrorHandlingCallback<ApiResponse<DeveloperUrlBean>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<DeveloperUrlBean> response) {
                        // The dialog is dismissed before the null check, so a response without
                        // data closes it without navigating.
                        DialogUtils.dismissCurrentDialog();
                        Intent intent = new Intent(CardRouter.this.context, DeveloperBrowserActivity.class);
                        if (response.data != null) {
                            // These fields are read through CardRouter.this when the response
                            // arrives. A setRouteInfo call made in between changes the number,
                            // title and router type sent here, even though the request used the
                            // cardNum argument.
                            intent.putExtra("num", CardRouter.this.cardInfo.getCardNum());
                            intent.putExtra("url", response.data.getLocation());
                            intent.putExtra("routerType", CardRouter.this.accountInfo.getRouterType());
                            intent.putExtra("name", CardRouter.this.cardInfo.getCardTitle());
                            CardRouter.this.context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The base callback's error handling runs first, then the loading dialog
                        // is closed so it does not stay on screen after a failure.
                        super.onError(code, msg);
                        DialogUtils.dismissCurrentDialog();
                    }
                });
    }

}
