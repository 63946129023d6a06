/*
 * Shows a full-screen popup where the user types a 6-digit payment password on an on-screen
 * numeric keypad. The constructor builds the view through setupView. The listener set with
 * setOnPassWordListener receives the password each time the field holds exactly 6 characters. It
 * is also told when the popup closes through "forgot password" or a tap on the keyboard backdrop.
 * The popup does not close itself when a password is complete, so the caller decides to dismiss it
 * or to call clearInput for a retry.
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
import com.ralvovel.xwallet.ui.my.ForgotPayPasswordActivity;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PasswordInputPopup extends PopupWindow {

    private Context context;
    private List<String> keys;
    private CustomPasswordInputView passwordInput;
    private PasswordInputListener listener;


    public PasswordInputPopup(@NonNull Context context) {
        super(context);
        this.context = context;
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.CustomDialog);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setOutsideTouchable(true);
        setupView();
    }

    public void setOnPassWordListener(PasswordInputListener listener) {
        this.listener = listener;
    }

    /**
     * Builds 12 keys for a 3-column grid: digits 1 to 9, then blank, 0, blank. Index 9 is inert
     * and index 11 acts as delete in the click handler.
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

        View rootView = LayoutInflater.from(context).inflate(R.layout.password_input_popup, null);
        RecyclerView keyBoardRecyclerView = rootView.findViewById(R.id.recycle_view);
        passwordInput = rootView.findViewById(R.id.password_input);
        RelativeLayout keyBoardLayout = rootView.findViewById(R.id.key_board_layout);
        TextView forgetPasswordTV = rootView.findViewById(R.id.forget_password_tv);
        // Making the field unfocusable means its content is edited only by the grid handler below.
        passwordInput.setFocusable(false);
        BaseQuickAdapter<String, BaseViewHolder> keyNumberAdapter = new KeyNumberAdapter(keys);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        keyBoardRecyclerView.addItemDecoration(new SpacesItemDecoration(3, DensityUtils.dp2px(context, 1.0F), 0x1877));
        keyBoardRecyclerView.setLayoutManager(gridLayoutManager);
        keyBoardRecyclerView.setAdapter(keyNumberAdapter);
        setContentView(rootView);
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
                    // With the cursor at 0 there is nothing before it, so no delete is done.
                    if (index > 0) {
                        passwordInput.getText().delete(index - 1, index);
                    }
                }
            }
        });
        forgetPasswordTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the reset-password screen from the popup's context, notifies the listener
                // and then dismisses. The listener has no null check, so it must be set before the
                // popup is shown.
                Intent intent = new Intent(context, ForgotPayPasswordActivity.class);
                context.startActivity(intent);
                listener.PassWordClose();
                dismiss();
            }
        });
        keyBoardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the keyboard backdrop closes the popup and tells the listener, so the
                // caller can react to the cancel.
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
                // Triggers on each edit that leaves the length at 6, not only the first time, so
                // the listener may receive the same password again after a delete and retype.
                if (editable.toString().length() == 6) {
                    listener.getPassWord(editable.toString());
                }
            }
        });

    }

    /**
     * Clearing fires afterTextChanged with empty text, which does not reach the listener.
     */
    public void clearInput() {
        passwordInput.getText().clear();
    }

    public interface PasswordInputListener {

        void getPassWord(String passWord);

        void PassWordClose();
    }
}
