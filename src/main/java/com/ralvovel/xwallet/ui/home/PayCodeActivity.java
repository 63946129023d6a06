/*
 * Shows a payment QR code for the user's card or ID number and waits for a payer to scan it. The
 * code comes from createQrCode when no card is chosen, or from defaultCardUnitPay with cardNum,
 * unit and userType taken from the intent or a SelectAllPayBean event. Either success path draws
 * the code, fills the card and balance labels, then starts the expiry timer and the order check
 * loop. The loop calls checkOrder three seconds after each empty or failed check; order data stops
 * it and opens an OrderPasswordPopup, whose password is MD5-hashed and sent with payQrCodeNo.
 * Dismissing the popup without paying cancels the order through cancelPayOrder, and the cancel
 * result fetches a fresh code.
 */
package com.ralvovel.xwallet.ui.home;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CheckOrderBean;
import com.ralvovel.xwallet.bean.CreateQrCodeBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.PaySuccessInfoBean;
import com.ralvovel.xwallet.bean.RefreshBalanceABean;
import com.ralvovel.xwallet.bean.RefreshBalanceBean;
import com.ralvovel.xwallet.bean.RefreshHomeCardList;
import com.ralvovel.xwallet.bean.SelectAllPayBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.Md5Utils;
import com.ralvovel.xwallet.utils.QrCodeUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.OrderPasswordPopup;
import com.ralvovel.xwallet.view.ThreeButtonPopup;

import network.http.client.core.result.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayCodeActivity extends BaseAppCompatActivity implements OrderPasswordPopup.OrderPasswordListener {

    /**
     * Non-null only while the 30003 dialog from checkPayOrder is up, so repeated failures never
     * stack a second dialog; its refresh button sets it back to null.
     */
    public AlertDialog errorDialog;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_look_code)
    TextView tvLookCode;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_currency_money)
    TextView tvCurrencyMoney;
    @BindView(R.id.tv_legal_money)
    TextView tvLegalMoney;
    @BindView(R.id.tv_currency_name)
    TextView tvCurrencyName;
    @BindView(R.id.fl_fragment_currency)
    FrameLayout flFragmentCurrency;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_network_error)
    TextView tvNetworkError;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.rl_layout_state)
    RelativeLayout rlLayoutState;
    /**
     * Built on the first menu click and reused after that.
     */
    private ThreeButtonPopup popupMenu = null;

    /**
     * cardNum, unit and userType are the arguments sent to defaultCardUnitPay; the create
     * responses may overwrite cardNum, and refreshQrCode also sets userType to "0" or "1".
     */
    private String cardNum = "";
    private String unit = "";
    private String userType = "";
    /**
     * True means tvLookCode shows the look_code label; false means it shows the raw code number,
     * which showQrCode keeps current.
     */
    private boolean codeVisible = true;
    /**
     * Cleared only in onDestroy, so a timer tick that is already queued no longer starts
     * checkOrder.
     */
    private boolean isPolling = true;
    /**
     * Tells the popup's dismiss listener whether to cancel the order; payment success sets it
     * false before dismissing, and a 4105 result from PaySuccessActivity sets it true again.
     */
    private boolean needCancelOnDismiss = true;

    /**
     * Passed to SelectPayFragment along with cardNum so the current choice can be marked there.
     */
    public String currencyUnit = "";
    private String legalUnit = "";
    //密码输入框pop
    private OrderPasswordPopup passWordPopup;
    /**
     * The current code number, set only in showQrCode; checkOrder, inputPayPassword and
     * cancelPayOrder all use it as the order key.
     */
    private String payQrCodeNo;
    /**
     * Read from the intent with a default of true; it picks the create path in initData and which
     * refresh events follow a payment.
     */
    private boolean isWhetherUnit;
    /**
     * Both disposables are kept so the cancel methods and onDestroy can stop the pending timers.
     */
    private Disposable expireDisposable;
    private Disposable pollDisposable;


    /**
     * Delivered on the main thread while the activity is registered, from onStart until onDestroy;
     * it replaces the chosen card, unit and type and asks for a code for them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectAllPayMsg(SelectAllPayBean bean) {
        unit = bean.getUnit();
        cardNum = bean.getCardNum();
        userType = bean.getCardType();
        createQrCodeByCard();
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.receive_pay);
        ivMenu.setImageResource(R.drawable.ic_menu_nav);
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        StatusBarUtils.adjustToolbar(this, toolbar);
        setSwitchMode(true);
    }

    @Override
    protected void initData() {
        // The loading state stays until a create callback either reveals the code or shows the
        // error view.
        pbLoading.setVisibility(View.VISIBLE);
        tvNetworkError.setVisibility(View.GONE);
        Intent intent = getIntent();
        // With the extra missing the default is true, so a plain launch takes the createQrCode
        // path.
        isWhetherUnit = intent.getBooleanExtra("isWhetherUnit", true);
        if (isWhetherUnit) {
            refreshQrCode();
        } else {
            userType = intent.getStringExtra("UserType");
            unit = intent.getStringExtra("Unit");
            cardNum = intent.getStringExtra("CardNum");
            createQrCodeByCard();
        }
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
    }

    @OnClick({R.id.tv_look_code, R.id.iv_refresh, R.id.fl_fragment_currency, R.id.iv_menu, R.id.rl_layout_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //刷新二维码
            case R.id.iv_refresh:
                // A click that FastClickUtils reports as a repeat within 800 ms is skipped; the
                // spin below lasts the same 800 ms.
                if (!FastClickUtils.isFastDoubleClick(R.id.btnComplete, 800L)) {
                    refreshQrCode();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(ivRefresh, "rotation", 0f, 360f);
                    animator.setDuration(800);
                    animator.start();
                }
                break;
            //切换币种
            case R.id.fl_fragment_currency:
                // The fragment replaces frame_layout and goes on the back stack, so back returns
                // to the code screen.
                SelectPayFragment fragment = new SelectPayFragment();
                fragment.setSelectedCard(cardNum, currencyUnit);
                getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.frame_layout, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();

                break;
            case R.id.iv_menu:
                if (popupMenu == null) {
                    popupMenu = new ThreeButtonPopup(this);
                    popupMenu.reset();
                }
                // The three listeners run, in order, a code refresh, the help page, and a plain
                // dismiss; each one closes the menu.
                popupMenu.showAt(tvTitle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshQrCode();
                        popupMenu.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewLauncher.openWebView(PayCodeActivity.this, new WebViewLauncher().helpInstructionsUrl, getString(R.string.help_instructions));
                        popupMenu.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.dismiss();
                    }
                });
                break;
            case R.id.tv_look_code:
                if (codeVisible) {
                    codeVisible = false;
                    tvLookCode.setText(payQrCodeNo);
                    tvLookCode.setTextColor(ContextCompat.getColor(this, R.color.text_528CD2));
                } else {
                    codeVisible = true;
                    tvLookCode.setText(R.string.look_code);
                    tvLookCode.setTextColor(ContextCompat.getColor(this, R.color.text_333333));
                }
                break;
            case R.id.rl_layout_state:
                // Retries only after a failed load; once a code is shown, qrCodeLoaded is true and
                // the click is ignored.
                if (!qrCodeLoaded) {
                    pbLoading.setVisibility(View.VISIBLE);
                    tvNetworkError.setVisibility(View.GONE);
                    refreshQrCode();
                }
                break;
        }

    }


    @Override
    public void back() {
        super.back();
    }

    /**
     * 返回后执行关闭支付接口
     */
    public void cancelPayOnBack() {
        // Before the first code arrives there is no order to cancel; unlike cancelPay, a result
        // here does not fetch a new code.
        if (!TextUtils.isEmpty(payQrCodeNo)) {
            ServerApi.cancelPayOrder(payQrCodeNo, new ErrorHandlingCallback<ApiResponse<Object>>(this) {
                @Override
                public void onError(int code, String error) {
                    super.onError(code, error);
                }

                @Override
                public void onSuccess(ApiResponse<Object> response) {
                    DebugLogger.logInfo(response.data.toString());
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_code;
    }

    //点击返回键,执行关闭支付接口
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The order is cancelled first, then the superclass handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelPayOnBack();
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 调用支付接口
     */
    public void payWithPassword(String password) {
        // The password arrives already hashed by getPassWord. Both callbacks dismiss the loading
        // dialog that getPassWord opened.
        ServerApi.inputPayPassword(password, payQrCodeNo, new ErrorHandlingCallback<ApiResponse<PaySuccessInfoBean>>(this) {

            @Override
            public void onSuccess(ApiResponse<PaySuccessInfoBean> response) {
                // Must be cleared before dismiss, because dismiss runs the onDismiss listener,
                // which would otherwise cancel the order that was just paid.
                needCancelOnDismiss = false;
                if (passWordPopup != null) {
                    passWordPopup.dismiss();
                }
                passWordPopup = null;
                Intent intent = new Intent(PayCodeActivity.this, PaySuccessActivity.class);
                intent.putExtra("SuccessInfo", response.data);
                // Request code 4104 is what onActivityResult checks for when the success screen
                // returns.
                startActivityForResult(intent, 4104);
                // Sticky events stay stored, so screens that register later still receive the
                // refresh; the card path also posts two balance refreshes.
                if (isWhetherUnit) {
                    //刷新首页卡片信息
                    EventBus.getDefault().postSticky(new RefreshHomeCardList(""));
                } else {
                    EventBus.getDefault().postSticky(new RefreshHomeCardList(""));
                    EventBus.getDefault().postSticky(new RefreshBalanceABean(""));
                    EventBus.getDefault().postSticky(new RefreshBalanceBean("-1"));
                }
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                DialogUtils.dismissCurrentDialog();
                // Codes 30012, 60011 and 60013 close the popup; because needCancelOnDismiss is
                // still true, that dismiss cancels the order and fetches a new code. Code 60008
                // and any other code keep the popup open with cleared input so the user can try
                // again.
                switch (code) {
                    case 30012:
                        if (passWordPopup != null) {
                            passWordPopup.dismiss();
                        }
                        passWordPopup = null;
                        ToastUtils3.showToastThrottled(getString(R.string.error_30012));
                        break;
                    case 60011:
                    case 60013:
                        if (passWordPopup != null) {
                            passWordPopup.clearInput();
                            passWordPopup.dismiss();
                        }
                        passWordPopup = null;
                        ErrorConfig.setResultInfo(code);
                        break;
                    case 60008:
                        if (passWordPopup != null) {
                            passWordPopup.clearInput();
                        }
                        ErrorConfig.setResultInfo(code);
                        break;
                    default:
                        if (passWordPopup != null) {
                            passWordPopup.clearInput();
                        }
                        ErrorConfig.setResultInfo(code);
                        break;
                }
                DebugLogger.logInfo(error);
            }
        });
    }

    /**
     * Order data in the response means a payer has scanned the code and the order now waits for
     * the password; an empty response or any error other than 30003 schedules the next check.
     */
    public void checkPayOrder() {
        ServerApi.checkOrder(payQrCodeNo, new ErrorHandlingCallback<ApiResponse<CheckOrderBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<CheckOrderBean> response) {
                // The isFinishing check keeps a popup from opening on a screen that is closing.
                if (response.data != null && !isFinishing()) {
                    cancelExpireTimer();
                    cancelPolling();
                    // The null check opens at most one popup, even when an extra check from the
                    // create path also returns data.
                    if (passWordPopup == null) {
                        cancelExpireTimer();
                        passWordPopup = new OrderPasswordPopup(PayCodeActivity.this, response.data);
                        passWordPopup.setOnPassWordListener(PayCodeActivity.this);
                        passWordPopup.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                        //当弹出层弹出时背景变暗
                        backgroundAlpha(0.4f);
                        // A popup already set to null, as PassWordClose does before cancelling,
                        // skips the cancel here, so an order is not cancelled twice; the window is
                        // brightened in every case.
                        passWordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (passWordPopup != null) {
                                    passWordPopup = null;
                                    if (needCancelOnDismiss) {
                                        cancelPay();
                                    }
                                }
                                //取消后背景变亮
                                backgroundAlpha(1f);
                            }
                        });
                    }

                } else {
                    startPolling();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // 30003 ends polling and shows a dialog that cannot be cancelled and whose only
                // button fetches a new code.
                if (code == 30003) {
                    cancelPolling();
                    if (errorDialog == null) {
                        errorDialog = new AlertDialog.Builder(PayCodeActivity.this.context).setTitle(R.string.alert).setMessage(R.string.error_30003).setNegativeButton(R.string.refresh, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                errorDialog = null;
                                refreshQrCode();
                            }
                        }).setCancelable(false).show();
                    }

                } else {
                    startPolling();
                }
            }
        });
    }

    /**
     * A new code is requested whether the cancel succeeds or fails, so the screen never keeps
     * showing a cancelled code.
     */
    public void cancelPay() {
        ServerApi.cancelPayOrder(payQrCodeNo, new ErrorHandlingCallback<ApiResponse<Object>>(this) {
            @Override
            public void onSuccess(ApiResponse<Object> response) {
                refreshQrCode();
                DebugLogger.logInfo(response.data.toString());
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                refreshQrCode();
                ErrorConfig.setResultInfo(code);
            }
        });
    }

    /**
     * Any earlier timer is stopped first; the new interval of 120200 ms has its Disposable stored
     * in onSubscribe so cancelExpireTimer can stop it.
     */
    public void startExpireTimer() {
        cancelExpireTimer();
        Observable.interval(120200, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        expireDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A one-shot 3000 ms timer rather than an interval; the loop continues only because
     * checkPayOrder calls this again after an empty or failed check. Cancelling first leaves at
     * most one pending tick.
     */
    public void startPolling() {
        cancelPolling();
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs during subscribe, so the handle exists before any tick
                        // and cancelPolling can stop it right away.
                        pollDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (isPolling) {
                            checkPayOrder();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Does nothing when no tick was scheduled or the last one already ran.
     */
    public void cancelPolling() {
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
            DebugLogger.logInfo("关闭请求密码接口");
        }
    }

    public void cancelExpireTimer() {
        if (expireDisposable != null && !expireDisposable.isDisposed()) {
            expireDisposable.dispose();
            DebugLogger.logInfo("关闭上次数据");
        }
    }

    /**
     * 显示二维码
     */
    public void showQrCode(String qrCode) {
        // Updating payQrCodeNo here points every later check, payment and cancel at the new code;
        // the bitmap is a 160 dp square and is kept in qrBitmap so onDestroy can recycle it.
        payQrCodeNo = qrCode;
        qrBitmap = QrCodeUtils.createQrCodeBitmap(qrCode, DensityUtils.dp2px(this, 160.0F), DensityUtils.dp2px(this, 160.0F));
        ivQrCode.setImageBitmap(qrBitmap);
        if (!codeVisible) {
            tvLookCode.setText(payQrCodeNo);
            tvLookCode.setTextColor(ContextCompat.getColor(this, R.color.text_528CD2));
        }
    }

    /**
     * 刷新二维码
     */
    public void refreshQrCode() {
        // Requests a code with no card arguments and fills cardNum, userType and the units from
        // the server's answer.
        ServerApi.createQrCode(new ErrorHandlingCallback<ApiResponse<CreateQrCodeBean>>(this) {

            @Override
            public void onSuccess(ApiResponse<CreateQrCodeBean> response) {
                DebugLogger.logInfo("第二次");
                showQrCode(response.data.getPayQrCodeNo());
                tvCurrencyName.setText(response.data.getCurrencyUnit());
                int userTypeNum = response.data.getUserType();
                // Type 0 shows the last four digits of the ID number from the stored login bean,
                // which also becomes cardNum; type 1 takes the card number from the response. Any
                // other type leaves cardNum and the card label as they were.
                switch (userTypeNum) {
                    case 0:
                        userType = "0";
                        LoginBean mLoginBean = AppPreferences.requireInstance().getLoginBean();
                        if (mLoginBean != null) {
                            String idNum = mLoginBean.getIdNum();
                            cardNum = idNum;
                            tvCardName.setText(String.format(getString(R.string.id_card_tail), MaskUtils.getLastFourDigits(idNum)));
                        }
                        break;
                    case 1:
                        userType = "1";
                        cardNum = response.data.getCardNum();
                        if (response.data.getCardType() != 0) {
                            tvCardName.setText(String.format(getString(R.string.card_tail_major), MaskUtils.getLastFourDigits(cardNum)));

                        } else {
                            tvCardName.setText(String.format(getString(R.string.card_tail_major), MaskUtils.getLastFourDigits(cardNum)));
                        }
                        break;
                    default:
                        break;
                }
                currencyUnit = response.data.getCurrencyUnit();
                legalUnit = response.data.getLegalUnit();
                tvCurrencyMoney.setText(AmountFormatter.formatEightDigits(response.data.getCurrencyMoney()) + " " + currencyUnit);
                // The crypto amount uses eight-digit formatting; the legal amount uses two-digit
                // formatting and is prefixed with ≈.
                tvLegalMoney.setText("≈" + AmountFormatter.formatTwoDigits(response.data.getLegalMoney()) + " " + legalUnit);
                pbLoading.setVisibility(View.GONE);
                tvNetworkError.setVisibility(View.GONE);
                tvLookCode.setVisibility(View.GONE);
                ivQrCode.setVisibility(View.VISIBLE);
                // qrCodeLoaded blocks the retry click. The immediate check runs alongside the
                // pending poll; if it comes back empty, startPolling cancels that pending tick
                // first, so only one stays queued.
                qrCodeLoaded = true;
                startExpireTimer();
                startPolling();
                checkPayOrder();

            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ErrorConfig.setResultInfo(code);
                DebugLogger.logInfo(error);
                showQrCodeError();

            }
        });
    }

    /**
     * 通过指定卡刷新二维码
     */
    public void createQrCodeByCard() {
        // Same flow as refreshQrCode, but sends the chosen card, unit and type; userType is kept
        // as sent rather than taken from the response.
        ServerApi.defaultCardUnitPay(cardNum, unit, userType, new ErrorHandlingCallback<ApiResponse<CreateQrCodeBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<CreateQrCodeBean> response) {
                DebugLogger.logInfo("第一次");
                // A success with no data is treated as a failure and shows the error view.
                if (response.data == null) {
                    showQrCodeError();
                    return;
                }
                showQrCode(response.data.getPayQrCodeNo());
                tvCurrencyName.setText(response.data.getCurrencyUnit());
                int userTypeNum = response.data.getUserType();
                switch (userTypeNum) {
                    case 0:
                        LoginBean mLoginBean = AppPreferences.requireInstance().getLoginBean();
                        if (mLoginBean != null) {
                            String idNum = mLoginBean.getIdNum();
                            cardNum = idNum;
                            tvCardName.setText(String.format(getString(R.string.id_card_tail), MaskUtils.getLastFourDigits(idNum)));
                        }
                        break;
                    case 1:
                        cardNum = response.data.getCardNum();
                        if (response.data.getCardType() != 0) {
                            tvCardName.setText(String.format(getString(R.string.card_tail_major), MaskUtils.getLastFourDigits(cardNum)));

                        } else {
                            tvCardName.setText(String.format(getString(R.string.card_tail_major), MaskUtils.getLastFourDigits(cardNum)));
                        }
                        break;
                    default:
                        break;
                }
                currencyUnit = response.data.getCurrencyUnit();
                legalUnit = response.data.getLegalUnit();
                tvCurrencyMoney.setText(AmountFormatter.formatEightDigits(response.data.getCurrencyMoney()) + " " + currencyUnit);
                tvLegalMoney.setText("≈" + AmountFormatter.formatTwoDigits(response.data.getLegalMoney()) + " " + legalUnit);
                pbLoading.setVisibility(View.GONE);
                tvNetworkError.setVisibility(View.GONE);
                tvLookCode.setVisibility(View.GONE);
                ivQrCode.setVisibility(View.VISIBLE);
                qrCodeLoaded = true;
                startExpireTimer();
                startPolling();
                checkPayOrder();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                DebugLogger.logInfo(error);
                ErrorConfig.setResultInfo(code);
                showQrCodeError();
            }
        });

    }

    /**
     * Shows the network-error view in place of the QR code, which counts as not loaded.
     */
    private void showQrCodeError() {
        qrCodeLoaded = false;
        pbLoading.setVisibility(View.GONE);
        tvLookCode.setVisibility(View.GONE);
        tvNetworkError.setVisibility(View.VISIBLE);
        ivQrCode.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 4105 from the success screen re-arms the dismiss cancel and fetches a fresh
        // code.
        if (requestCode == 4104 && resultCode == 4105) {
            DebugLogger.logInfo("执行行了刷新二维码");
            needCancelOnDismiss = true;
            refreshQrCode();
        }
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here runs the dismiss listener, which still cancels the order when
        // needCancelOnDismiss is true.
        if (passWordPopup != null) {
            passWordPopup.dismiss();
            passWordPopup = null;
        }
        // isPolling is cleared before cancelPolling, so a tick already posted to the main thread
        // does not start a new check.
        isPolling = false;
        cancelPolling();
        cancelExpireTimer();
        // The bitmap is recycled only once; setting it to null keeps later checks from touching a
        // recycled bitmap.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;

        }
        System.gc();
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
    }

    private Bitmap qrBitmap;

    //设置屏幕背景透明度
    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole window: 0.4 while the password popup is open, 1 to restore
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void getPassWord(String password) {
        DialogUtils.showLoadingDialog(this);
        payWithPassword(Md5Utils.md5(password));
    }

    @Override
    public void PassWordClose() {
        passWordPopup = null;
        cancelPay();
    }

    private boolean qrCodeLoaded;

    @Override
    protected void onRestart() {
        super.onRestart();
        if (passWordPopup != null) {
            // onStop brightened the window while the popup was open, so it is dimmed again after a
            // 200 ms delay.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //当弹出层弹出时背景变暗
                    backgroundAlpha(0.4f);
                }

            }, 200);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible but unregistering happens only in
        // onDestroy, so the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Restores full brightness while hidden; onRestart dims the window again if the popup is
        // still open.
        if (passWordPopup != null) {
            backgroundAlpha(1f);
        }

    }

}
