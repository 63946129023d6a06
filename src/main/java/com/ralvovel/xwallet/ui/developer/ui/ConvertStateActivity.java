/*
 * Shows the outcome of a finished conversion from a RechargeBean passed under "ConvertSuccess":
 * the credited amount with a plus sign, the order amount, order number, time and target card name.
 * initData fills the views only when the bean is present. initView wires three taps: OK finishes
 * the screen, the card row asks the main activity to open its Xpass page for the card, and the
 * bill row opens the detail activity that BillOrderType picks for the order type. The screen hides
 * the toolbar and makes the status bar translucent.
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.annotationsbean.BillOrderType;
import com.ralvovel.xwallet.bean.developer.RechargeBean;
import com.ralvovel.xwallet.utils.ActivityStack;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.widget.AutofitTextView;

public class ConvertStateActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_currency_unit)
    AutofitTextView tvCurrencyUnit;
    @BindView(R.id.tv_order_unit)
    AutofitTextView tvOrderUnit;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_dt)
    TextView tvDt;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_save_card)
    TextView tvSaveCard;

    @BindView(R.id.ll_jump_bill)
    LinearLayout llJumpBill;

    private RechargeBean rechargeBean;

    @Override
    protected void initView() {
        tvOk.setOnClickListener(this::okClickListener);
        tvSaveCard.setOnClickListener(this::saveClickListener);
        llJumpBill.setOnClickListener(this::jumpBillClickLister);
    }

    /**
     * 账单跳转
     */
    private void jumpBillClickLister(View v) {
        // The order type is stored on the shared BillOrderType instance and read back as an
        // activity class; a null class means the tap does nothing.
        BillOrderType.getInstance().setmOrderType(rechargeBean.getOrderType());
        Class jumpDialogActivity = BillOrderType.getInstance().getmOrderType();
        if (jumpDialogActivity != null) {
            Intent intent = new Intent(this, jumpDialogActivity);
            intent.putExtra("orderId", rechargeBean.getOrderId());
            startActivity(intent);
        }
    }

    private void okClickListener(View v) {
        finish();
    }

    private void saveClickListener(View v) {
        // The card tap does nothing when ActivityStack holds no main activity.
        if (ActivityStack.getInstance().mainActivity != null) {
            ActivityStack.getInstance().mainActivity.openXpassPage(rechargeBean.getCardNum(), rechargeBean.getCardType(), 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convert_state;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        rechargeBean = (RechargeBean) getIntent().getSerializableExtra("ConvertSuccess");

        if (null != rechargeBean) {
            // When both units match, only the credited line is shown; for example, a recharge and
            // an order both in the same unit hide tvOrderUnit.
            if(TextUtils.equals(rechargeBean.getCurrencyUnit(), rechargeBean.getOrderUnit())){
                tvOrderUnit.setVisibility(View.GONE);
            }
            // The credited amount is formatted to at most eight digits and gets a leading "+" and
            // the unit after a space.
            tvCurrencyUnit.setText("+"+ AmountFormatter.formatUpToEightDigits(rechargeBean.getRechargeMoney())+" " + rechargeBean.getCurrencyUnit());
            tvOrderUnit.setText(AmountFormatter.formatUpToEightDigits(rechargeBean.getOrderMoney())+" " + rechargeBean.getOrderUnit());
            tvOrder.setText(rechargeBean.getOrderNum());

            tvDt.setText(DateFormatUtils.formatDateTime(rechargeBean.getDt()));
            tvSaveCard.setText(getResources().getString(R.string.top_up_to) + " " + rechargeBean.getCardName());
        }
        StatusBarUtils.setStatusBarTranslucent(this,null);
    }

    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }
}
