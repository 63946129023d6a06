/*
 * Shows the payment summary for a cashier screen. A sticky SelectAllPayBean carries a
 * SearchPayInfoBean whose amounts, card label, currency and rate are written into the views bound
 * by OrderMoneyFragment_ViewBinding. Because the subscription is sticky, an event posted before
 * onStart registers the fragment is still delivered. Taps go back out on the bus: the card row
 * posts OrderSelectMoenyBean, and the confirm button posts OrderPayBean with the stored info.
 */
package com.ralvovel.xwallet.ui.wallet.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.OrderPayBean;
import com.ralvovel.xwallet.bean.OrderSelectMoenyBean;
import com.ralvovel.xwallet.bean.SearchPayInfoBean;
import com.ralvovel.xwallet.bean.SelectAllPayBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.MaskUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 金额收银台界面
 */
public class OrderMoneyFragment extends BaseFragment {
    TextView tvAmountMoney;
    TextView tvLegal;
    RelativeLayout rlLayoutSelect;
    Button btnComplete;
    TextView tvCardId;
    TextView tvCurrency;
    TextView tvCurrentPriceTitle;
    TextView tvCurrentPrice;
    RelativeLayout rlLayoutPrice;

    //支付信息
    private SearchPayInfoBean searchPayInfo;
    //币种金额
    private String currencyAmountText;
    //卡id 卡后4位
    private String majorNum;
    //卡id 金额
    private String payAmountText;
    //卡id 币种类型
    private String payUnit;
    //币种类型
    private String currencyUnit;
    private String cardAppName;
    private int appFlag;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_money;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void SelectAllPayMsg(SelectAllPayBean selectAllPayBean) {
        // The cast assumes the payload is a SearchPayInfoBean; any other type throws
        // ClassCastException.
        searchPayInfo = (SearchPayInfoBean) selectAllPayBean.getSearchPayInfo();
        // These fields are refreshed on every event, even when isShowPay is false and the views
        // are left untouched.
        currencyAmountText = AmountFormatter.formatUpToEightDigits(searchPayInfo.getCurrencyAmount());
        payUnit = searchPayInfo.getPayUnit();
        payAmountText = AmountFormatter.formatUpToEightDigits(searchPayInfo.getPayAmount());
        majorNum = searchPayInfo.getMajorNum();
        currencyUnit = searchPayInfo.getCurrencyUnit();
        cardAppName = searchPayInfo.getCardAppName();
        appFlag = searchPayInfo.getAppFalg();
        if (selectAllPayBean.isShowPay()) {
            tvAmountMoney.setText("-" + payAmountText + " " + payUnit);
            // Prefixed with the approximately-equal sign, so the text reads "≈<currencyAmount>
            // <currencyUnit>".
            tvLegal.setText("\u2248" + currencyAmountText + " " + currencyUnit);
            // The masked form "<cardAppName>(**** x)", with x from MaskUtils.getLastFourDigits,
            // needs a non-empty majorNum and an appFalg other than 1. Otherwise only the app name
            // is shown.
            if (!TextUtils.isEmpty(majorNum) && appFlag != 1) {
                tvCardId.setText(String.format("%1$s(%2$s)", cardAppName, "**** " + MaskUtils.getLastFourDigits(majorNum)));
            } else {
                tvCardId.setText(cardAppName);
            }
            tvCurrency.setText(currencyUnit);
            // Reads "1 <currencyUnit> ≈ <rate> <exchangeUnit>", with the rate passed through
            // formatUpToEightDigits.
            tvCurrentPrice.setText("1 " + currencyUnit + " ≈ " + AmountFormatter.formatUpToEightDigits(searchPayInfo.getExchangeRate()) + " " + searchPayInfo.getExchangeUnit());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_layout_select: //选择卡片
                EventBus.getDefault().post(new OrderSelectMoenyBean(""));
                break;
            case R.id.btnComplete://确认支付
                // A second tap within the 500 ms window that FastClickUtils checks for this id is
                // dropped. Until a SelectAllPayBean arrives, searchPayInfo is null, so the posted
                // OrderPayBean carries null.
                if (!FastClickUtils.isFastDoubleClick(R.id.btnComplete, 500L)) {
                    EventBus.getDefault().post(new OrderPayBean(searchPayInfo));
                }
                break;
        }
    }
}
