/*
 * Runs the payment-options sheet: a swipe-disabled three-page pager for confirming the payment
 * (0), picking a card (1) and picking a currency (2), moved between pages by EventBus messages.
 * bindPayInfo seeds the shared SearchPayInfoBean and card fields. An OrderSelectMoenyBean sends
 * the current card to page 1. A card pick sends card and amounts to page 2. A currency pick writes
 * everything back into the bean, reposts it and returns to page 0. The fragment registers on the
 * bus in onStart and unregisters in onDestroyView, and closing pops the back stack after a hide
 * animation.
 */
package com.ralvovel.xwallet.ui.wallet.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.adapter.TabLayoutAdapter;
import com.ralvovel.xwallet.injector.PayModeFragmentInjector;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.OrderSelectMoenyBean;
import com.ralvovel.xwallet.bean.PaySelectCardInfoBean;
import com.ralvovel.xwallet.bean.SearchPayInfoBean;
import com.ralvovel.xwallet.bean.SelectAllPayBean;
import com.ralvovel.xwallet.bean.SelectCardCurrencyTypeBean;
import com.ralvovel.xwallet.bean.SelectCardTypeBean;
import com.ralvovel.xwallet.bean.SelectPayUnitBean;
import com.ralvovel.xwallet.utils.AnimationUtils2;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayModeFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_close)
    LinearLayout llClose;

    @BindView(R.id.vp_select_pay)
    CustomViewPager vpSelectPay;
    @BindView(R.id.rl_layout_vp)
    LinearLayout rlLayoutVp;
    @BindView(R.id.rl_layout_window)
    RelativeLayout rlLayoutWindow;
    /**
     * Page fragments set by PayModeFragmentMembersInjector during initData; their order in the
     * fragments list fixes pager positions 0, 1 and 2.
     */
    OrderMoneyFragment orderMoneyFragment;
    SelectCardinfoFragment selectCardinfoFragment;
    CurrencyListFragment currencyListFragment;

    private List<Fragment> fragments;

    private TabLayoutAdapter pagerAdapter;

    /**
     * Set to false on the first close or backdrop tap so later taps during the hide animation
     * start no second hide; nothing sets it back.
     */
    private boolean canSelect = true;
    private int pageIndex;
    /**
     * Set by bindPayInfo and changed in place by SelectPayUnitMsg, so bindPayInfo must run before
     * a SelectPayUnitBean arrives.
     */
    private SearchPayInfoBean payInfo;
    private String cardNum;
    private String cardType;
    /**
     * Card of the last bound or confirmed payment, sent to the currency page; cardNum changes on
     * each card pick but this only follows it once a currency is confirmed.
     */
    private String majorNum="";
    private String currencyAmount;
    private String currencyUnit;
    private int appFlag;
    private String cardAppName="";
    private String payUnit;
    private String formattedPayAmount;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_mode;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * Sends the held card number and type to the card page so it can mark that card, then slides
     * to page 1 and shows the back button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderSelectMoenyMag(OrderSelectMoenyBean orderSelectMoenyBean){
        DebugLogger.logInfo("----选择卡片");
        tvTitle.setText(R.string.str_select_payment);
        EventBus.getDefault().post(new PaySelectCardInfoBean(cardNum, cardType));//选择卡发来
        vpSelectPay.setCurrentItem(1,true);
        llBack.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the picked card, then sends it together with the amounts and units of the last bound
     * or confirmed payment to the currency page, and slides to page 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectCardTypeMag(SelectCardTypeBean selectCardTypeBean) {
        DebugLogger.logInfo("----选币");
        cardNum = selectCardTypeBean.getCardNum();
        cardType = selectCardTypeBean.getCardType();
        cardAppName=selectCardTypeBean.getCardAppName();
        appFlag=selectCardTypeBean.getAppFalg();
        //选币发来发来
        EventBus.getDefault().post(new SelectCardCurrencyTypeBean(majorNum,cardNum, cardType, currencyAmount, currencyUnit,formattedPayAmount,payUnit,appFlag));
        tvTitle.setText(R.string.str_select_the_currency);
        vpSelectPay.setCurrentItem(2, true);
        llBack.setVisibility(View.VISIBLE);

    }


    /**
     * Copies the chosen unit, amount, card, app name, flag and exchange data into payInfo,
     * broadcasts it as a SelectAllPayBean and slides back to page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectPayUnitMsg(SelectPayUnitBean selectPayUnitBean) {
        DebugLogger.logInfo("----确认支付");
        currencyUnit = selectPayUnitBean.getUnit();
        appFlag = selectPayUnitBean.getAppFalg();
        majorNum = cardNum;

        payInfo.setCurrencyUnit(selectPayUnitBean.getUnit());
        payInfo.setCurrencyAmount(selectPayUnitBean.getPayAmount());
        currencyAmount = String.valueOf(payInfo.getCurrencyAmount());
        payInfo.setMajorNum(cardNum);
        // cardType must hold a decimal integer here, or Integer.parseInt throws
        // NumberFormatException.
        payInfo.setMajorType(Integer.parseInt(cardType));
        payInfo.setCardAppName(cardAppName);
        payInfo.setAppFalg(appFlag);
        payInfo.setExchangeRate(selectPayUnitBean.getExchangeRate());
        payInfo.setExchangeUnit(selectPayUnitBean.getExchangeUnit());
        EventBus.getDefault().post(new SelectAllPayBean(true,payInfo));//确认支付发来
        tvTitle.setText(R.string.str_affirm_payment);
        vpSelectPay.setCurrentItem(0, true);

    }

    @Override
    protected void initData() {
        // Injection has to come first, since it is what makes the three page fields non-null
        // before they are added below.
        PayModeFragmentInjector.builder().build().inject(this);
        fragments = new ArrayList<>();
        rlLayoutVp.setAnimation(AnimationUtils2.createShowAnimation());

        fragments.add(orderMoneyFragment);
        fragments.add(selectCardinfoFragment);
        fragments.add(currencyListFragment);
        // With swiping off, pages change only through the handlers and the back button; an
        // offscreen limit equal to the page count keeps all three pages from being torn down.
        vpSelectPay.setPagingEnabled(false);
        vpSelectPay.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new TabLayoutAdapter(context, getChildFragmentManager(), fragments, null);
        vpSelectPay.setAdapter(pagerAdapter);
        tvTitle.setText(R.string.str_affirm_payment);
        // Keeps pageIndex and the title in step with the shown page; the back button is made
        // visible again only by the event handlers.
        vpSelectPay.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
                if (pageIndex == 0) {
                    llBack.setVisibility(View.GONE);
                }
                switch (pageIndex) {
                    case 0:
                        tvTitle.setText(R.string.str_affirm_payment);
                        break;
                    case 1:
                        tvTitle.setText(R.string.str_select_payment);
                        break;
                    case 2:
                        tvTitle.setText(R.string.str_select_the_currency);
                        break;

                }

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onDestroyView unregisters but onStart can run again while the view still exists, and
        // EventBus throws on a repeated register, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @OnClick({R.id.ll_close, R.id.ll_back, R.id.rl_layout_vp, R.id.rl_layout_window})
    public void onViewClicked(View view) {
        // Back steps one page left and stops at 0: from page 2 it goes to 1 and keeps the button,
        // from 1 to 0 and hides it. Taps on the pager container land in an empty case.
        switch (view.getId()) {
            case R.id.ll_close:
            case R.id.rl_layout_window:
                if (canSelect) {
                    canSelect = false;
                    hideWithAnimation();
                }
                break;
            case R.id.ll_back:
                if (pageIndex == 0) {
                    return;
                }
                pageIndex -= 1;
                vpSelectPay.setCurrentItem(pageIndex, true);
                if(pageIndex == 0){
                    llBack.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_layout_vp:
                break;
        }
    }

    /**
     * Hides the container at once with the hide animation attached and pops the back stack of the
     * fragment's manager when the animation ends.
     */
    public void hideWithAnimation() {
        TranslateAnimation animation = AnimationUtils2.createHideAnimation();
        rlLayoutVp.setVisibility(View.GONE);
        rlLayoutVp.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                FragmentManager fm = getFragmentManager();
                fm.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fm.popBackStack();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Copies card, type, amount and units out of the bean into the fields the handlers read, and
     * formats the pay amount for the currency page. It posts the bean sticky so subscribers that
     * register later still get it.
     */
    public void bindPayInfo(SearchPayInfoBean payInfo) {
        this.payInfo = payInfo;
        cardNum=payInfo.getMajorNum();
        majorNum=cardNum;
        cardType=String.valueOf(payInfo.getMajorType());
        currencyAmount = String.valueOf(payInfo.getCurrencyAmount());
        currencyUnit=payInfo.getCurrencyUnit();
        formattedPayAmount = AmountFormatter.toPlainString8String(payInfo.getPayAmount());
        payUnit = payInfo.getPayUnit();
        EventBus.getDefault().postSticky(new SelectAllPayBean(true,this.payInfo));
    }
}
