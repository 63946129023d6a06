/*
 * Shows a full-screen popup for confirming an order with a 6-digit payment password. It displays
 * the store initial, the store name, the order amount and its approximate legal-currency value.
 * Digits come from an on-screen 3-column grid of keys, which edits the password field at its
 * cursor. Each time the text reaches length 6 the listener receives it, and the popup stays open.
 * clearInput lets the caller empty the field, for example after a wrong password. Tapping "forgot
 * password" opens the reset screen, notifies the listener and closes the popup, as does tapping
 * the keyboard backdrop.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.adapter.KeyNumberAdapter;
import com.ralvovel.xwallet.bean.CheckOrderBean;
import com.ralvovel.xwallet.ui.my.ForgotPayPasswordActivity;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderPasswordPopup extends PopupWindow {

    private Context context;
    private CheckOrderBean order;
    private List<String> keys;
    private CustomPasswordInputView passwordInput;
    private OrderPasswordListener listener;


    public OrderPasswordPopup(@NonNull Context context, CheckOrderBean order) {
        super(context);
        this.context = context;
        this.order = order;
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.CustomDialog);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setOutsideTouchable(true);
        setupView();
    }

    public void setOnPassWordListener(OrderPasswordListener listener) {
        this.listener = listener;
    }

    /**
     * Lays out 12 keys in a 3-column grid: 1-2-3, 4-5-6, 7-8-9, then blank, 0, blank. Index 11 is
     * handled as delete by the click handler.
     */
    private void setupView() {
        keys = new ArrayList<>();
        keys.add("1");
        keys.add("2");
        keys.add("3");
        keys.add("4");
        keys.add("5");
        keys.add("6");
        keys.add("7");
        keys.add("8");
        keys.add("9");
        keys.add("");
        keys.add("0");
        keys.add("");

        View rootView = LayoutInflater.from(context).inflate(R.layout.order_password_view, null);
        RecyclerView keyBoardRecyclerView = rootView.findViewById(R.id.recycle_view);
        passwordInput = rootView.findViewById(R.id.password_input);
        RelativeLayout keyBoardLayout = rootView.findViewById(R.id.key_board_layout);
        TextView storeNameTv = rootView.findViewById(R.id.store_name_tv);
        TextView storeAvaterTv = rootView.findViewById(R.id.store_avater_tv);
        TextView amountTv = rootView.findViewById(R.id.amount_tv);
        TextView legalTv = rootView.findViewById(R.id.legal_tv);

        TextView forgetPasswordTV = rootView.findViewById(R.id.forget_password_tv);
        // The field cannot take focus, so its text changes only through the grid handler below.
        passwordInput.setFocusable(false);
        BaseQuickAdapter<String, BaseViewHolder> keyNumberAdapter = new KeyNumberAdapter(keys);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        keyBoardRecyclerView.addItemDecoration(new SpacesItemDecoration(3, DensityUtils.dp2px(context, 1.0F), 0x1877));
        keyBoardRecyclerView.setLayoutManager(gridLayoutManager);
        keyBoardRecyclerView.setAdapter(keyNumberAdapter);
        setContentView(rootView);
        // The avatar shows the first character of the store name, for example "Shop" gives "S". A
        // null or empty name shows an empty avatar instead of throwing on substring.
        if (order.getStoreName() != null && order.getStoreName().length() > 0) {
            storeAvaterTv.setText(order.getStoreName().substring(0, 1));
        } else {
            storeAvaterTv.setText("");
        }

        storeNameTv.setText(order.getStoreName());
        // The order's currency amount is shown negated with its unit, and the legal amount is
        // prefixed with "≈", each formatted by AmountFormatter.
        amountTv.setText("- " + AmountFormatter.formatEightDigits(order.getCurrencyMoney()) + " " + order.getCurrencyUnit());
        legalTv.setText("≈ " + AmountFormatter.formatTwoDigits(order.getLegalMoney()) + " " + order.getLegalUnit());

        keyNumberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Position 9 is the empty key, position 11 is delete
                if (position < 11 && position != 9) {
                    int index = passwordInput.getSelectionStart();
                    Editable editable = passwordInput.getText();
                    editable.insert(index, keys.get(position));

                } else if (position == 11) {
                    int index = passwordInput.getSelectionStart();
                    // Deletes the character before the cursor, and only when the cursor is past
                    // the start, so deleting on an empty field does nothing.
                    if (index > 0) {
                        passwordInput.getText().delete(index - 1, index);
                    }
                }
            }
        });
        forgetPasswordTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ForgotPayPasswordActivity.class);
                context.startActivity(intent);
                // The listener is called before dismiss and has no null check, so
                // setOnPassWordListener must be called before the popup is shown.
                listener.PassWordClose();
                dismiss();
            }
        });
        keyBoardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.PassWordClose();
                dismiss();
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every edit that leaves exactly 6 characters, so deleting one digit and
                // retyping it calls getPassWord again. Clearing the field reaches length 0 and
                // does not fire.
                if (editable.toString().length() == 6) {
                    listener.getPassWord(editable.toString());
                }
            }
        });

    }

    /**
     * Clearing the text also runs afterTextChanged, with length 0.
     */
    public void clearInput() {
        passwordInput.getText().clear();
    }

    public interface OrderPasswordListener {

        void getPassWord(String passWord);

        void PassWordClose();
    }
}
