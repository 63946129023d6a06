/*
 * Displays the result of a successful registration, read from a JSON string that Gson parses when
 * the dialog is created. The note goes into a header, and the title and coupon lists each fill a
 * vertical RecyclerView. The scroll area's height is set from how many titles and coupons there
 * are. If the parsed receive flag is set, an analytics event is logged. The confirm button
 * notifies the listener set through setOnCardConfirm and then closes the dialog.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.RegisterSuccessBean;
import com.ralvovel.xwallet.utils.AnalyticsHelper;
import com.ralvovel.xwallet.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RegisterSuccessDialog extends Dialog implements View.OnClickListener {
    private TextView noteView;
    private RecyclerView titleList;
    private RecyclerView couponList;
    private Button confirmButton;
    private Context context;
    /**
     * The raw JSON is kept until onCreate, so parsing happens when the dialog is first created,
     * not when it is constructed.
     */
    private String registerJson;

    private RegisterSuccessAdapter titleAdapter;
    private NestedScrollView scrollView;
    private RegisterSuccessCouponAdapter couponAdapter;
    private List<RegisterSuccessBean.TitleBean> titles = new ArrayList<>();
    /**
     * These start as empty lists and are replaced by the parsed lists in onCreate.
     */
    private List<RegisterSuccessBean.couponBean> coupons = new ArrayList<>();

    private OnCardConfirmListener listener;
    private AnalyticsHelper analyticsHelper;

    public RegisterSuccessDialog(@NonNull Context context, int themeResId, String json) {
        super(context, themeResId);
        this.context = context;
        this.registerJson = json;
        analyticsHelper = new AnalyticsHelper(context);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sign_confirm) {
            // The listener set through setOnCardConfirm is called before the dialog closes, so it
            // must be set before the dialog is shown.
            listener.CardConfirm();
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registersuccessdialog);
        noteView = findViewById(R.id.tv_discount_header);
        titleList = findViewById(R.id.sign_title_rv);
        couponList = findViewById(R.id.couponList);
        confirmButton = findViewById(R.id.btn_sign_confirm);
        RelativeLayout couponLayout = findViewById(R.id.rl_coupons);
        confirmButton.setOnClickListener(this);
        scrollView = findViewById(R.id.scrollView);
        // The JSON is expected to hold a title list and a coupon list; size() is called on both
        // further down.
        RegisterSuccessBean registerBean = new Gson().fromJson(registerJson, RegisterSuccessBean.class);
        titles = registerBean.getTitle();
        coupons = registerBean.getCouponList();
        noteView.setText(String.valueOf(registerBean.getNote()));
        if (registerBean.isReceive()) {
            analyticsHelper.logRegisterFromRedPacket();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        titleList.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off on both lists, so the outer NestedScrollView does the scrolling
        // and each list lays out in full inside it.
        titleList.setNestedScrollingEnabled(false);
        titleAdapter = new RegisterSuccessAdapter(context, titles);
        titleList.setAdapter(titleAdapter);
        titleAdapter.notifyDataSetChanged();

        LinearLayoutManager couponLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        couponList.setLayoutManager(couponLayoutManager);
        couponAdapter = new RegisterSuccessCouponAdapter(context, coupons);
        couponList.setNestedScrollingEnabled(false);
        couponList.setAdapter(couponAdapter);
        couponAdapter.notifyDataSetChanged();

        ViewGroup.LayoutParams scrollParams = scrollView.getLayoutParams();

        // The height is a base plus 48 dp per title row. With 3 titles and 2 coupons it is 200 dp
        // plus 144 dp. With 0 or 1 coupon it is 184 dp plus 144 dp. Each part is converted to
        // pixels separately.
        if(coupons.size()>1){
            scrollParams.height = DensityUtils.dipToPx(context, 200)+DensityUtils.dipToPx(context,titles.size()*48);
        }else {
            scrollParams.height = DensityUtils.dipToPx(context, 184)+DensityUtils.dipToPx(context,titles.size()*48);
        }
        // Setting the params again applies the new height to the scroll view.
        scrollView.setLayoutParams(scrollParams);
    }

    public interface OnCardConfirmListener {
        /**
         * Called once when confirm is pressed, just before the dialog closes.
         */
        void CardConfirm();
    }

    public void setOnCardConfirm(OnCardConfirmListener listener) {
        // Replaces any earlier listener; only the most recent one is called on confirm.
        this.listener = listener;
    }
}
