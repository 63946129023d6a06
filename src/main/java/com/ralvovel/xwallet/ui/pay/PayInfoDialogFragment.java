/*
 * Shows a dialog pinned to the bottom of the screen with one order's payment details, and reports
 * the user's choice. Before showing it, the host must call setOrderInfo and may call setRemark and
 * setOnPayClickListener. onCreateView fills the texts from the order, or dismisses at once when
 * none was set. onStart stretches the window to full width with wrap-content height at the bottom
 * over a transparent background. Confirm only notifies the listener and leaves closing to the
 * host, while close notifies and then dismisses.
 */
package com.ralvovel.xwallet.ui.pay;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.CheckOrderBean;
import com.ralvovel.xwallet.utils.AmountFormatter;

public class PayInfoDialogFragment extends DialogFragment implements View.OnClickListener {
    private PayClickListener payClickListener;
    private CheckOrderBean orderInfo;
    /**
     * Starts empty, so the remark line is blank when setRemark is never called.
     */
    private String remark = "";

    private void initView(View view) {
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        view.findViewById(R.id.btConfirm).setOnClickListener(this);
        TextView tvAmount = view.findViewById(R.id.tvAmount);
        TextView tvLegalAmount = view.findViewById(R.id.tvLegalAmount);
        TextView tvShopId = view.findViewById(R.id.tvShopId);
        TextView tvRemark = view.findViewById(R.id.tvRemark);
        TextView tvConvertAmount = view.findViewById(R.id.tvConvertAmount);

        // The paid amount gets a leading minus sign and eight-digit formatting; the legal amount
        // below gets a "≈" prefix and two-digit formatting.
        tvAmount.setText("-" + AmountFormatter.formatEightDigits(orderInfo.getCurrencyMoney()) + " " + orderInfo.getCurrencyUnit());
        tvLegalAmount.setText("≈" + AmountFormatter.formatTwoDigits(orderInfo.getLegalMoney()) + " " + orderInfo.getLegalUnit());
        tvShopId.setText(orderInfo.getStoreName());
        tvRemark.setText(remark);
        // The line reads "1 <currency unit> ≈ <rate> <exchange unit>", with the rate formatted to
        // at most eight digits.
        tvConvertAmount.setText("1 " + orderInfo.getCurrencyUnit() + " ≈ " + AmountFormatter.formatUpToEightDigits(orderInfo.getExchangeRate()) + " " + orderInfo.getExchangeUnit());
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Outside touches do not cancel, so the dialog closes through its close button, the back
        // key or the host.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.AnimBottom;
        this.getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm leaves the dialog open; the host decides when to dismiss it.
            case R.id.btConfirm:
                if (null != payClickListener)
                    payClickListener.onConfirm();
                break;
            case R.id.ivClose:
                // The cancel callback runs before dismiss, while the dialog is still showing.
                if (null != payClickListener)
                    payClickListener.onCancle();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.popwindow_pay_info, container, false);
        // Recreated by the system (a rotation, say), the dialog has lost the order and listener its
        // host set, and the host shows a fresh code; this old order's dialog goes.
        if (orderInfo == null) {
            dismiss();
            return root;
        }
        initView(root);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Color 0 is fully transparent, so only the layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity plus full width and wrap-content height anchor the dialog along the
        // bottom edge.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void setOnPayClickListener(PayInfoDialogFragment.PayClickListener listener) {
        this.payClickListener = listener;
    }

    public void setOrderInfo(CheckOrderBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public interface PayClickListener {
        void onConfirm();

        void onCancle();
    }
}
