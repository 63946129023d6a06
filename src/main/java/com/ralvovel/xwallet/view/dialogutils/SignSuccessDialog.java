/*
 * Displays the result of a successful sign-in, read from a JSON string that Gson parses when the
 * dialog is created. The header shows the total amount with its settlement unit, and the reward
 * list and the coupon list each fill a vertical RecyclerView. Whether the coupon section is shown,
 * and the scroll height, depend on whether any coupons came back. The confirm button notifies the
 * listener set through setOnCardConfirm and then closes the dialog.
 */
package com.ralvovel.xwallet.view.dialogutils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.signSuccessBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SignSuccessDialog extends Dialog implements View.OnClickListener {
    private TextView noteView;
    private RecyclerView titleList;
    private RecyclerView couponList;
    private Button confirmButton;
    private Context context;
    /**
     * The raw JSON is kept until onCreate, so parsing happens when the dialog is first created,
     * not in the constructor.
     */
    private String signJson;

    private SignSuccessAdapter signAdapter;
    private NestedScrollView scrollView;
    private DiscountAdapter discountAdapter;
    private List<signSuccessBean.SignRedRackAwardListBean> rewardList = new ArrayList<>();
    /**
     * These start empty and are replaced by the lists from the parsed JSON in onCreate.
     */
    private List<signSuccessBean.CouponRecordOutputListBean> coupons = new ArrayList<>();

    private OnCardConfirmListener listener;
    private LinearLayout couponLayout;

    public SignSuccessDialog(@NonNull Context context, int themeResId, String json) {
        super(context, themeResId);
        this.context = context;
        this.signJson = json;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sign_confirm) {
            // The listener is called with no null check before the dialog closes, so it must be
            // set before the dialog is shown.
            listener.CardConfirm();
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signsuccessdialog);
        noteView = findViewById(R.id.tv_discount_header);
        titleList = findViewById(R.id.sign_title_rv);
        couponList = findViewById(R.id.couponList_2);
        confirmButton = findViewById(R.id.btn_sign_confirm);
        couponLayout = (LinearLayout) findViewById(R.id.ll_coupon_layout);
        scrollView = findViewById(R.id.scrollView_2);
        confirmButton.setOnClickListener(this);
        signSuccessBean signSuccessBean = new Gson().fromJson(signJson, signSuccessBean.class);
        rewardList = signSuccessBean.getSignRedRackAwardList();
        coupons = signSuccessBean.getCouponRecordOutputList();
        // The header reads as the total passed through AmountFormatter.formatTwoDigits, then a
        // space, then the settlement unit.
        noteView.setText(AmountFormatter.formatTwoDigits(signSuccessBean.getSettleTotalAmount()) + " " + signSuccessBean.getSettleUnit());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        titleList.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        // Nested scrolling is off on both lists, so the outer scroll view scrolls them together.
        titleList.setNestedScrollingEnabled(false);
        LinearLayoutManager couponLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        couponList.setLayoutManager(couponLayoutManager);
        couponLayoutManager.setSmoothScrollbarEnabled(true);
        couponList.setNestedScrollingEnabled(false);

        signAdapter = new SignSuccessAdapter(context, rewardList);

        titleList.setAdapter(signAdapter);
        signAdapter.notifyDataSetChanged();

        discountAdapter = new DiscountAdapter(context, coupons);
        couponList.setAdapter(discountAdapter);
        discountAdapter.notifyDataSetChanged();

        ViewGroup.LayoutParams scrollParams = scrollView.getLayoutParams();

        // A null or empty coupon list hides both the list and its section and keeps the layout's
        // own scroll height. Any coupons show both and fix the height at 200 dp plus 48 dp, each
        // converted to pixels.
        if (coupons != null && coupons.size() > 0) {
            couponList.setVisibility(View.VISIBLE);
            couponLayout.setVisibility(View.VISIBLE);
            scrollParams.height = DensityUtils.dpToPx(context, 200) + DensityUtils.dpToPx(context, 48);
        } else {
            couponList.setVisibility(View.GONE);
            couponLayout.setVisibility(View.GONE);
        }

        // Applying the params makes a changed height take effect; with no coupons the params are
        // left unchanged.
        scrollView.setLayoutParams(scrollParams);
    }

    public interface OnCardConfirmListener {
        void CardConfirm();
    }

    public void setOnCardConfirm(OnCardConfirmListener listener) {
        // Replaces any earlier listener; only the most recent one is called on confirm.
        this.listener = listener;
    }
}
