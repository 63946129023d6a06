/*
 * Shows the outcome of a developer payment from a DeveloperPayBean passed as the
 * "Developer_SuccessInfo" serializable extra. initView fills in the paid amount, order amount,
 * order number and time, and attaches two handlers: OK closes the screen and the bill row opens an
 * order screen chosen by the bean's order type. The toolbar and status bar colouring are switched
 * off, and initData applies the status bar.
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.annotationsbean.BillOrderType;
import com.ralvovel.xwallet.bean.developer.DeveloperPayBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.widget.AutofitTextView;

public class PayMentSateActivity extends BaseAppCompatActivity {
    AutofitTextView tvCurrencyUnit, tvOrderUnit;
    TextView tvOk, tvOrder, tvDt;
    LinearLayout llJumpBill;
    private DeveloperPayBean developerPayBean;

    /**
     * Stores the bean's order type on the BillOrderType singleton and reads back the screen class
     * it resolves; a null class means no screen matches and nothing opens. The chosen screen
     * receives the order id as the "orderId" extra.
     */
    private void jumpBillClickLister(View view) {
        BillOrderType.getInstance().setmOrderType(developerPayBean.getOrderType());
        Class cla = BillOrderType.getInstance().getmOrderType();
        if (cla != null) {
            Intent intent = new Intent(PayMentSateActivity.this, cla);
            intent.putExtra("orderId", developerPayBean.getOrderId());
            startActivity(intent);
        }
    }

    /**
     * Only finishes; no result is set for the caller.
     */
    private void okClickListener(View view) {
        finish();
    }

    @Override
    protected void initData() {
        StatusBarUtils.applyStatusBar(this, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_ment;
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
    protected void initView() {
        developerPayBean = (DeveloperPayBean) getIntent().getSerializableExtra("Developer_SuccessInfo");
        // Without the extra, initView returns before any text or handler is set, so both OK and
        // the bill row do nothing.
        if (developerPayBean == null) {
            return;
        }
        // The paid amount is shown as a minus sign, the formatted amount, a space and the pay
        // unit; the order amount uses the same format without the sign.
        tvCurrencyUnit.setText("-" + AmountFormatter.formatUpToEightDigits(developerPayBean.getPayAmount()) + " " + developerPayBean.getPayUnit());
        tvOrderUnit.setText(AmountFormatter.formatUpToEightDigits(developerPayBean.getOrderAmount()) + " " + developerPayBean.getOrderUnit());
        tvOrder.setText(developerPayBean.getOrderNo());
        tvDt.setText(DateFormatUtils.formatDateTime(developerPayBean.getDt()));
        // jumpBillClickLister reads developerPayBean, so the handlers are attached only after the
        // bean is known to be non-null.
        tvOk.setOnClickListener(this::okClickListener);
        llJumpBill.setOnClickListener(this::jumpBillClickLister);
    }
}
