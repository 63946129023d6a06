/*
 * Shows a bottom-anchored dialog that confirms an order and sends a password-confirmed request to
 * the server. The constructor chosen sets the mode: types 0 and 1 carry a SearchPayBean and end in
 * ServerApi.createPay, while types 2 and 3 carry a ReqRechargeBean and end in
 * ServerApi.createRecharge. onCreateView calls initView, which binds views and calls setData to
 * fill them by type; types 1 and 2 also start a countdown that closes the dialog and shows
 * ExpiredDialog when it runs out. PassKeyBoardView hands the typed password to getPassWord, and
 * the isPaying and isCancelPay flags coordinate that request with the close button and the back
 * key. A SlideLayout switches between the pay page (pagerIndex 0) and a card list page (pagerIndex
 * 1).
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.EventBean;
import com.ralvovel.xwallet.bean.developer.DeveloperPayBean;
import com.ralvovel.xwallet.bean.developer.DeveloperPayCardBean;
import com.ralvovel.xwallet.bean.developer.RechargeBean;
import com.ralvovel.xwallet.bean.developer.ReqRechargeBean;
import com.ralvovel.xwallet.bean.developer.SearchPayBean;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.ui.developer.adapter.DeveloperCardListAdapter;
import com.ralvovel.xwallet.ui.developer.dialog.ExpiredDialog;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.GlideImageLoader;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.CountDownTimerWithListener;
import com.ralvovel.xwallet.utils.Md5Utils;
import com.ralvovel.xwallet.view.PassKeyBoardView;
import com.ralvovel.xwallet.widget.AutofitTextView;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认价格
 */
@SuppressLint("ValidFragment")
public class XWalletPayFragment extends DialogFragment implements PassKeyBoardView.PassWordListener, View.OnClickListener {
    private static final String TAG = "XWalletPayFragment";
    /**
     * Measured height of the pay page, captured by the layout listener added in onStart;
     * initCardList gives the card list this same height so the two pages match, and it stays 0
     * until that first layout pass has run.
     */
    private int height;
    /**
     * Compared against resultCode in onActivityResult, and also used as the request code when
     * onClick opens the coin picker for type 2.
     */
    public static final int RESULT_DATA = 3;
    public static final int RESULT_COOIN = 2;
    /**
     * title is written to tvTitle in initView, so setTvTitle must run before the view is created;
     * cardNum holds the card number that pay() sends and starts as the order's own card in
     * setPayData.
     */
    private String title = "", currencyUnit = "", legalUnit = "", card = "", unit = "", cardNum = "";
    private TextView tvTitle, tvUnit, tvLockUnit, tvLock, newTvUnit, tvConvertDetails;
    private AutofitTextView tvCurrencyUnit, tvLegalUnit, tvCard, tvConvertUnit;
    private LinearLayout llClose, llSelectCard, llLock, slPayLayout, llCardLsit, llBack, llOnlyConvert, llMoreConvert;
    private ImageView ivCardIcon;
    private SlideLayout slideLayout;
    /**
     * Milliseconds used both for every slide animation and as the fast double-click window on the
     * card selector.
     */
    private static int JUMP_TIME = 400;
    private PassKeyBoardView passKeyBoardView;
    private DeveloperCardListAdapter developerCardListAdapter;
    private List<DeveloperPayCardBean> developerPayCardBeanList;
    private SearchPayBean searchPayBean;
    private ReqRechargeBean reqRechargeBean;
    private RecyclerView rvCard;
    /**
     * type picks the mode (0 to 3) from the constructor; pagerIndex is 0 on the pay page and 1 on
     * the card list; cardType 2 shows a card by name only, any other value adds a masked number.
     */
    private int type = 0, pagerIndex = 0, cardType;
    private CountDownTimerWithListener countDownTimer;
    /**
     * isCancelPay makes getPassWord ignore input after the user has closed the dialog; isPaying is
     * true while a request is in flight and makes close and back do nothing until the callback
     * clears it.
     */
    private boolean isCancelPay = false, isPaying = false;
    /**
     * Countdown length in seconds as a string, taken from the first entry of the order's operate
     * list.
     */
    private String condition;
    /**
     * Created at most once, by the countdown's onFinish, so a repeated finish shows no second
     * dialog.
     */
    private ExpiredDialog expiredDialog;

    /**
     * Public no-argument constructor for the framework; an instance built this way has type 0 and
     * no beans, so setData fills no order data.
     */
    public XWalletPayFragment() {
    }

    @SuppressLint("ValidFragment")
    public XWalletPayFragment(SearchPayBean searchPayBean, int type) {
        this.searchPayBean = searchPayBean;
        this.type = type;
    }

    @SuppressLint("ValidFragment")
    public XWalletPayFragment(ReqRechargeBean reqRechargeBean, int type) {
        this.reqRechargeBean = reqRechargeBean;
        this.type = type;
    }

    /**
     * 提币确认
     */
    private void createRecharge(String pass) {
        // The blocking progress dialog is shown first; both callbacks dismiss it through
        // DialogUtils.dismissCurrentDialog.
        DialogUtils.showBlockingDialog(getContext());
        Log.d(TAG, "排查无效订单 createRecharge: OrderNo=" + reqRechargeBean.getData().getOrderNo());

        if (reqRechargeBean != null && getContext() != null) {
            // The password is hashed with Md5Utils before it is sent together with the order
            // number from the recharge bean.
            ServerApi.createRecharge(reqRechargeBean.getData().getOrderNo(), Md5Utils.md5(pass), new ErrorHandlingCallback<ApiResponse<RechargeBean>>(getContext()) {

                @Override
                public void onSuccess(ApiResponse<RechargeBean> data) {
                    DialogUtils.dismissCurrentDialog();
                    passKeyBoardView.clearPassword();
                    // The getContext check keeps a late response from dismissing the dialog after
                    // the fragment has left its activity.
                    if (getDialog() != null && getDialog().isShowing() && getContext() != null) {
                        getDialog().dismiss();
                    }

                    // Only type 2 posts the convert-success event; type 3 falls through to the
                    // pay-success event.
                    if (type == 2) {
                        EventBus.getDefault().post(new EventBean(EventBean.DEVELOPER_AUTH_CONVERT_SUCCESS));
                    } else {
                        EventBus.getDefault().post(new EventBean(EventBean.DEVELOPER_AUTH_PAY_SUCCESS));
                    }
                    Intent intent = new Intent(getContext(), ConvertStateActivity.class);
                    intent.putExtra("ConvertSuccess", data.data);
                    if (getContext() != null) {
                        startActivity(intent);
                    }
                    // Closes the host activity after the result screen is launched, so going back
                    // does not return to this order.
                    ActivityStackManager.getInstance().finishActivity(getActivity());

                    isPaying = false;
                }

                @Override
                public void onError(int errorCode, String message) {
                    // The base callback handles the error first; then the spinner and keypad are
                    // reset.
                    super.onError(errorCode, message);
                    DialogUtils.dismissCurrentDialog();
                    passKeyBoardView.clearPassword();
                    isPaying = false;
                    // Clearing isCancelPay here as well lets the user enter the password again
                    // even if close was tapped while the request was running.
                    isCancelPay = false;
                }
            });
        }
    }

    private void initCardList() {
        // Set before the slide so the back-key handler in onCreateView already treats the card
        // list as the current page.
        pagerIndex = 1;
        // Uses the pay page height measured in onStart; before that layout pass it is 0.
        llCardLsit.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        slideLayout.slideLeft(JUMP_TIME);
        // The adapter is built only on the first call; later calls reuse it and rely on
        // searchPayCardList having notified it of the refilled list.
        if (llCardLsit != null && developerCardListAdapter == null) {
            // Posted to the handler's queue so the RecyclerView setup runs after the current
            // message, once the slide has started.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                    dividerItemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.info_divider));
                    developerCardListAdapter = new DeveloperCardListAdapter(developerPayCardBeanList, getContext(), cardNum);
                    rvCard.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    rvCard.addItemDecoration(dividerItemDecoration);
                    rvCard.setHasFixedSize(true);
                    rvCard.setItemAnimator(new DefaultItemAnimator());
                    rvCard.setAdapter(developerCardListAdapter);

                    //点击事件
                    developerCardListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Selecting a card marks it in the adapter and stores its number and
                            // type for the next pay() call; it then updates the card row and
                            // slides back to the pay page.
                            developerCardListAdapter.setCardNum(developerPayCardBeanList.get(position).getCardNum());
                            developerCardListAdapter.notifyDataSetChanged();
                            cardNum = developerPayCardBeanList.get(position).getCardNum();
                            cardType = developerPayCardBeanList.get(position).getCardType();
                            if (cardType == 2) {
                                tvCard.setText(developerPayCardBeanList.get(position).getCardName());
                            } else {
                                // For example, a card named "Debit" whose number ends in 1234 is
                                // shown as "Debit(**** 1234)", provided getLastFourDigits returns
                                // those four digits.
                                tvCard.setText(String.format("%1$s(%2$s)", developerPayCardBeanList.get(position).getCardName(), "**** " + MaskUtils.getLastFourDigits(developerPayCardBeanList.get(position).getCardNum())));

                            }
                            GlideImageLoader.getInstance().loadUrlImage(getContext(), developerPayCardBeanList.get(position).getCardIcon(), ivCardIcon);
                            slideLayout.slideRight(JUMP_TIME);
                            pagerIndex = 0;
                        }
                    });
                }
            });

        }

    }

    private void initCountDownTimer(String amount, String unit, String condition) {
        // The timer is built only once; later calls, such as the one from onActivityResult,
        // restart that same timer with the duration of the first condition.
        if (countDownTimer == null) {
            // condition is parsed as whole seconds, so "60" gives 60000 ms in 1000 ms ticks; a
            // non-numeric value makes Integer.valueOf throw NumberFormatException.
            countDownTimer = new CountDownTimerWithListener(Integer.valueOf(condition) * 1000L, 1000L);
            countDownTimer.setListener(new CountDownTimerWithListener.Listener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The low_rate string is filled with the seconds left, rounded down, and
                    // rendered as HTML.
                    String tvStr = String.format(getContext().getResources().getString(R.string.low_rate), (millisUntilFinished / 1000));
                    tvLock.setText(Html.fromHtml(tvStr));
                }

                @Override
                public void onFinish() {
                    // On expiry the label shows 0 and the dialog is dismissed, which in turn
                    // cancels the timer through onDismiss.
                    String tvStr = String.format(getContext().getResources().getString(R.string.low_rate), 0);
                    tvLock.setText(Html.fromHtml(tvStr));
                    if (getDialog() != null) {
                        if (getDialog().isShowing()) {
                            getDialog().dismiss();
                        }
                    }

                    // Needs a live activity; ExpiredDialog receives the type so it can react to
                    // the mode.
                    if (expiredDialog == null && getActivity() != null) {
                        expiredDialog = new ExpiredDialog(getActivity(), R.style.BaseDialog, type);
                        expiredDialog.show();
                    }

                }
            });
        }
        countDownTimer.start();
    }

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        llClose = view.findViewById(R.id.ll_close);
        ivCardIcon = view.findViewById(R.id.iv_card_icon);
        tvCurrencyUnit = view.findViewById(R.id.tv_currency_unit);
        tvLegalUnit = view.findViewById(R.id.tv_legal_unit);
        llSelectCard = view.findViewById(R.id.ll_select_card);
        tvCard = view.findViewById(R.id.tv_card);
        tvUnit = view.findViewById(R.id.tv_unit);
        newTvUnit = view.findViewById(R.id.tv_new_unit);
        tvLock = view.findViewById(R.id.tv_lock);
        tvLockUnit = view.findViewById(R.id.tv_lock_unit);
        llLock = view.findViewById(R.id.ll_lock);
        passKeyBoardView = view.findViewById(R.id.deview_keyboard);
        slideLayout = view.findViewById(R.id.container);
        slPayLayout = view.findViewById(R.id.ll_pay);
        llCardLsit = view.findViewById(R.id.ll_card_list);
        rvCard = view.findViewById(R.id.rv_card);
        llBack = view.findViewById(R.id.ll_back);
        tvConvertDetails = view.findViewById(R.id.tv_convert_details);
        llOnlyConvert = view.findViewById(R.id.ll_only_convert);
        llMoreConvert = view.findViewById(R.id.ll_more_convert);
        tvConvertUnit = view.findViewById(R.id.tv_convert_unit);

        llClose.setOnClickListener(this);
        llSelectCard.setOnClickListener(this);
        passKeyBoardView.setOnPassWordListener(this);
        llBack.setOnClickListener(this);

        tvTitle.setText(title);
        // Limits tvLegalUnit to decimal-number input.
        tvLegalUnit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//限制输入小数点
        // The card list is created before setData so that searchPayCardList and initCardList
        // always find a non-null list.
        developerPayCardBeanList = new ArrayList<>();
        // Runs last because it writes into the views bound above.
        setData();

    }

    /**
     * 支付确认
     */
    private void pay(String pass) {
        // Like createRecharge, the spinner is shown before the null check on the order data.
        DialogUtils.showBlockingDialog(getContext());
        if (searchPayBean.getData() != null && getContext() != null) {
            Log.d(TAG, "排查无效订单 pay: cardNum=" + cardNum + "---cardType=" + cardType + "---OrderNo=" + searchPayBean.getData().getOrderNo());

            // Sends the currently selected cardNum and cardType, the order number and the MD5 of
            // the password.
            ServerApi.createPay(cardNum, cardType, searchPayBean.getData().getOrderNo(), Md5Utils.md5(pass), new ErrorHandlingCallback<ApiResponse<DeveloperPayBean>>(getActivity()) {

                @Override
                public void onSuccess(ApiResponse<DeveloperPayBean> data) {
                    DialogUtils.dismissCurrentDialog();
                    passKeyBoardView.clearPassword();
                    if (getDialog() != null && getDialog().isShowing() && getContext() != null) {
                        getDialog().dismiss();
                    }
                    Log.d(TAG, "onSuccess: " + data.data);
                    // Types other than 2 also post the DeveloperPayBean itself on EventBus, in
                    // addition to the success event.
                    if (type == 2) {
                        EventBus.getDefault().post(new EventBean(EventBean.DEVELOPER_AUTH_CONVERT_SUCCESS));
                    } else {
                        EventBus.getDefault().post(new EventBean(EventBean.DEVELOPER_AUTH_PAY_SUCCESS));
                        EventBus.getDefault().post(data.data);
                    }
                    // The result screen receives the server's payment data under the
                    // "Developer_SuccessInfo" key.
                    Intent intent = new Intent(getContext(), PayMentSateActivity.class);
                    intent.putExtra("Developer_SuccessInfo", data.data);
                    if (getContext() != null) {
                        startActivity(intent);
                    }
                    ActivityStackManager.getInstance().finishActivity(getActivity());
                    isPaying = false;
                }

                @Override
                public void onError(int errorCode, String message) {
                    super.onError(errorCode, message);
                    DialogUtils.dismissCurrentDialog();
                    passKeyBoardView.clearPassword();
                    isPaying = false;
                    // Clearing both flags on failure lets the user retry and allows close and back
                    // to work again.
                    isCancelPay = false;
                }
            });
        }
    }

    /**
     * 搜索支付列表
     */
    private void searchPayCardList(String pass) {
        // The caller passes the order's pay amount as the second argument, and the currency comes
        // from the text currently in tvUnit.
        DialogUtils.showBlockingDialog(getContext());
        ServerApi.searchPayCardList(tvUnit.getText().toString(), pass, new ErrorHandlingCallback<ApiResponse<List<DeveloperPayCardBean>>>(getContext()) {

            @Override
            public void onSuccess(ApiResponse<List<DeveloperPayCardBean>> data) {
                DialogUtils.dismissCurrentDialog();
                // The list is cleared and refilled in place, so the field still refers to the list
                // the adapter was built with.
                developerPayCardBeanList.clear();
                for (DeveloperPayCardBean developerPayCardBean : data.data) {
                    developerPayCardBeanList.add(developerPayCardBean);
                }
                if (developerCardListAdapter != null) {
                    developerCardListAdapter.notifyDataSetChanged();
                }
                // An empty result keeps the pay page on screen; the card list opens only when at
                // least one card comes back.
                if (developerPayCardBeanList.size() > 0) {
                    initCardList();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);

                DialogUtils.dismissCurrentDialog();
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private void setData() {
        Log.d(TAG, "setData: " + type);

        // Any type outside 0 to 3 leaves the views as inflated.
        switch (type) {
            case 0:
                if (searchPayBean != null) {
                    llOnlyConvert.setVisibility(View.GONE);
                    setPayData();
                }
                // Type 0 hides the rate-lock row and its countdown label even when no order data
                // is present.
                llLock.setVisibility(View.GONE);
                tvLock.setVisibility(View.GONE);
                break;

            case 1:
                if (searchPayBean != null) {
                    llOnlyConvert.setVisibility(View.GONE);
                    // Shows the locked rate as " payUnit/rate orderUnit", for example " A/2.5 B".
                    tvLockUnit.setText(" " + searchPayBean.getData().getPayUnit() + "/" + AmountFormatter.formatUpToEightDigits(searchPayBean.getData().getRate()) + " " + searchPayBean.getData().getOrderUnit());
                    setPayData();
                    llLock.setVisibility(View.VISIBLE);
                    tvLock.setVisibility(View.VISIBLE);
                    tvConvertDetails.setVisibility(View.GONE);
                    // Expects the operate list to hold at least one entry; its condition sets the
                    // countdown length.
                    condition = searchPayBean.getData().getOperateList().get(0).getCondition();
                    initCountDownTimer(searchPayBean.getData().getPayAmount(), searchPayBean.getData().getPayUnit(), condition);
                }
                break;

            case 2:
                if (reqRechargeBean != null) {
                    llMoreConvert.setVisibility(View.VISIBLE);
                    llOnlyConvert.setVisibility(View.GONE);
                    llLock.setVisibility(View.VISIBLE);
                    tvLock.setVisibility(View.VISIBLE);
                    tvConvertDetails.setVisibility(View.GONE);
                    // Type 2 shows the amount label in place of a legal-money figure, then fills
                    // the recharge data after the countdown starts.
                    tvLegalUnit.setText(getResources().getString(R.string.amount));
                    condition = reqRechargeBean.getData().getOperateList().get(0).getCondition();
                    initCountDownTimer(reqRechargeBean.getData().getAmount(), reqRechargeBean.getData().getUnit(), condition);
                    setRechargeData();
                }
                break;

            case 3:
                if (reqRechargeBean != null) {
                    // Type 3 uses the single-conversion layout: there is no card selector, no rate
                    // lock and no countdown, and the credited amount is shown with a "+" sign.
                    llOnlyConvert.setVisibility(View.VISIBLE);
                    llMoreConvert.setVisibility(View.GONE);
                    llSelectCard.setVisibility(View.GONE);
                    llLock.setVisibility(View.GONE);
                    tvConvertDetails.setVisibility(View.VISIBLE);
                    tvConvertDetails.setText(reqRechargeBean.getData().getOrderName());
                    tvConvertUnit.setText("+" + AmountFormatter.formatUpToEightDigits(reqRechargeBean.getData().getAmount()) + " " + reqRechargeBean.getData().getUnit());
                    setRechargeData();
                }
                break;

        }

    }


    @SuppressLint("SetTextI18n")
    private void setPayData() {
        ivCardIcon.setVisibility(View.VISIBLE);

        // Starts from the order's own card, so pay() works even if the user never opens the card
        // list.
        cardNum = searchPayBean.getData().getCardNum();
        cardType = searchPayBean.getData().getCardType();
        // tvUnit keeps the pay unit even when it is hidden below, because searchPayCardList reads
        // it.
        tvUnit.setText(searchPayBean.getData().getPayUnit());
        GlideImageLoader.getInstance().loadUrlImage(getContext(), searchPayBean.getData().getCardIcon(), ivCardIcon);
        tvCurrencyUnit.setText("-" + AmountFormatter.formatUpToEightDigits(searchPayBean.getData().getPayAmount()) + " " + searchPayBean.getData().getPayUnit());
        // Type 1 shows the order amount in the order unit and moves the pay unit to newTvUnit;
        // type 0 shows the legal-money equivalent instead.
        if (type == 1) {
            tvLegalUnit.setText("≈" + AmountFormatter.formatUpToEightDigits(searchPayBean.getData().getOrderAmount()) + " " + searchPayBean.getData().getOrderUnit());
            newTvUnit.setVisibility(View.VISIBLE);
            newTvUnit.setText(searchPayBean.getData().getPayUnit());
            tvUnit.setVisibility(View.GONE);
        } else {
            tvLegalUnit.setText("≈" + AmountFormatter.formatUpToEightDigits(searchPayBean.getData().getLegalMoney()) + " " + searchPayBean.getData().getLegalUnit());
            tvUnit.setVisibility(View.VISIBLE);
            newTvUnit.setVisibility(View.GONE);
        }

        // Same label rule as a card picked in initCardList: card type 2 shows the name only.
        if (cardType == 2) {
            tvCard.setText(searchPayBean.getData().getCardName());
        } else {
            tvCard.setText(String.format("%1$s(%2$s)", searchPayBean.getData().getCardName(), "**** " + MaskUtils.getLastFourDigits(searchPayBean.getData().getCardNum())));
        }
    }

    @SuppressLint("SetTextI18n")
    private void setRechargeData() {
        // Recharge modes have no card icon; the card row shows the quota instead.
        ivCardIcon.setVisibility(View.GONE);
        tvCurrencyUnit.setText(AmountFormatter.formatUpToEightDigits(reqRechargeBean.getData().getOrderAmount()) + " " + reqRechargeBean.getData().getOrderUnit());
        tvCard.setText(getResources().getString(R.string.quota) + " " + AmountFormatter.formatUpToEightDigits(reqRechargeBean.getData().getAmount()) + " " + reqRechargeBean.getData().getUnit());
        tvLockUnit.setText(" " + reqRechargeBean.getData().getUnit() + "/" + AmountFormatter.formatUpToEightDigits(reqRechargeBean.getData().getRate()) + " " + reqRechargeBean.getData().getOrderUnit());
        // tvUnit holds the current coin, which onClick passes to the coin picker and
        // onActivityResult compares against.
        tvUnit.setText(reqRechargeBean.getData().getUnit());
    }


    @Override
    public void getPassWord(String password) {
        // Called by PassKeyBoardView with the entered password; modes 0 and 1 pay, modes 2 and 3
        // create a recharge, and any other type does nothing.
        switch (type) {
            case 0:
            case 1:
                if (isCancelPay) {
                    return;
                }
                // Set before the request so close and back are blocked until a callback clears it.
                isPaying = true;
                pay(password);
                break;

            case 2:
            case 3:
                if (isCancelPay) {
                    return;
                }
                isPaying = true;
                createRecharge(password);
                break;
        }
    }

    @Override
    public void PassWordClose() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the fragment is shown as a dialog, since getDialog is dereferenced directly.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.customDialog;
        // Touching outside does not dismiss the dialog, so closing goes through onClick or the
        // back key, which post the cancel events.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode; RESULT_COOIN only replaces the unit text.
        if (resultCode == RESULT_COOIN) {//切换币种
            if (data != null) {
                tvUnit.setText(data.getStringExtra("data"));
            }
        } else if (resultCode == RESULT_DATA) {
            if (data != null) {
                String money = data.getStringExtra("money");
                String coin = data.getStringExtra("data");
                String rate = data.getStringExtra("rate");
                // A result with the same coin changes nothing; a new coin updates the quota and
                // rate lines and restarts the countdown.
                if (!TextUtils.equals(coin, tvUnit.getText().toString())) {
                    tvUnit.setText(coin);
                    tvCard.setText(getResources().getString(R.string.quota) + " " + AmountFormatter.formatUpToEightDigits(money) + " " + coin);
                    // Reads reqRechargeBean, so this branch relies on a recharge mode, which is
                    // where onClick launches the picker.
                    tvLockUnit.setText(" " + coin + "/" + AmountFormatter.formatUpToEightDigits(rate) + " " + reqRechargeBean.getData().getOrderUnit());
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        initCountDownTimer(money, coin, condition);
                    }

                }
            }


        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close://关闭
                // isCancelPay is set even when a request is running, so any later password entry
                // is ignored until an error clears it.
                isCancelPay = true;
                if (isPaying) {
                    return;
                }
                if (getDialog() != null && getDialog().isShowing() && getContext() != null) {
                    // Here only type 2 posts the convert-cancel event; the back-key handler also
                    // treats type 3 as a conversion.
                    if (type == 2) {
                        EventBus.getDefault().post(new EventBean(EventBean.DEVELOPER_AUTH_CONVERT_CANCEL));
                    } else {
                        EventBus.getDefault().post(new EventBean(EventBean.DEVELOPER_AUTH_PAY_CANCEL));
                    }
                    getDialog().dismiss();
                }
                // Closes every DeveloperAuthPayActivity, whether or not the dialog was showing.
                ActivityStackManager.getInstance().finishActivitiesOfClass(DeveloperAuthPayActivity.class);
                break;
            case R.id.ll_select_card://选择卡
                switch (type) {
                    case 0:
                    case 1:
                        // Repeated taps within JUMP_TIME ms are dropped, so at most one request or
                        // picker starts per burst.
                        if (FastClickUtils.isFastDoubleClick(R.id.ll_select_card, JUMP_TIME)) {
                            return;
                        }
                        //请求支持支付列表
                        searchPayCardList(searchPayBean.getData().getPayAmount());
                        break;

                    case 2:
                        if (FastClickUtils.isFastDoubleClick(R.id.ll_select_card, JUMP_TIME)) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), ConvertSelectCoinActivity.class);
                        intent.putExtra("coin", tvUnit.getText().toString());
                        intent.putExtra("orderNo", reqRechargeBean.getData().getOrderNo());
                        // The picker's reply comes back through onActivityResult with RESULT_DATA.
                        startActivityForResult(intent, RESULT_DATA);
                        getActivity().overridePendingTransition(R.anim.coin_left_in, R.anim.coin_right_out);
                        break;
                }


                break;
            case R.id.ll_back://切换界面

                // pagerIndex is reset at once here, while the back key waits 400 ms before
                // resetting it.
                pagerIndex = 0;
                slideLayout.slideRight(JUMP_TIME);

                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_payment, container, false);
        initView(view);
        // The key listener consumes every back-key event so the dialog's default cancel never
        // runs.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
                if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)) {
                    if (getDialog() != null && getDialog().isShowing()) {
                        // On the card list, back slides to the pay page; pagerIndex stays 1 for
                        // 400 ms, matching JUMP_TIME, so a back press during the slide slides
                        // again instead of closing.
                        if (pagerIndex == 1) {
                            isCancelPay = false;
                            slideLayout.slideRight(JUMP_TIME);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pagerIndex = 0;
                                }
                            }, 400);
                        } else if (pagerIndex == 0) {

                            // While a request is running, back is swallowed and the dialog stays
                            // open.
                            if (isPaying) {
                                return true;
                            }
                            if (type == 2 || type == 3) {
                                EventBus.getDefault().post(new EventBean(EventBean.DEVELOPER_AUTH_CONVERT_CANCEL));
                            } else {
                                EventBus.getDefault().post(new EventBean(EventBean.DEVELOPER_AUTH_PAY_CANCEL));
                            }

                            if (getDialog() != null && getDialog().isShowing()) {
                                getDialog().dismiss();
                            }

                            // Marks the cancel so any password callback that arrives afterwards is
                            // ignored, then closes the host activities.
                            isCancelPay = true;
                            ActivityStackManager.getInstance().finishActivitiesOfClass(DeveloperAuthPayActivity.class);
                        }
                    }

                    return true;
                } else {
                    return false;
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps onFinish from touching views or opening ExpiredDialog after the
        // fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal, including the one made on success, stops the countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        //去除黑色边角
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = window.getAttributes();
        // Anchors the dialog to the bottom of the screen at full width, with its height following
        // the content.
        p.gravity = Gravity.BOTTOM;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);


        //获取高度
        slPayLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                slPayLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);// 避免重复调用
                int width = slPayLayout.getMeasuredWidth();// 获取宽度
                height = slPayLayout.getMeasuredHeight();// 获取高度
            }
        });
    }

    public void setTvCard(String card) {
        this.card = card;
    }

    public void setTvCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setTvLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public void setTvTitle(String title) {
        this.title = title;
    }

    public void setTvUnit(String unit) {
        this.unit = unit;
    }

    public void showSaveInstanceStateDialogFragment(FragmentManager fragmentManager, String tag) {
        // Sets the private DialogFragment state flags by reflection, then commits allowing state loss
        try {
            // If a field lookup fails, the error is only printed and the transaction below is
            // still committed.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {

            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            // These are the values DialogFragment.show sets itself, so a later dismiss treats this
            // fragment as shown by it.
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.add(this, tag);

        // Commits even after the activity has saved its state, so no IllegalStateException is
        // thrown there, though the added fragment may be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }


}
