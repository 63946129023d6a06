/*
 * A full-screen popup with its own 3-column number pad for entering a 6-digit password. The pad
 * writes into a CustomPasswordInputView that cannot take focus, so input arrives only through the
 * pad's buttons. A TextWatcher sends each completed 6-character entry to the PassWordListener and
 * clears the field for the next one. The close area notifies the listener and then dismisses.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.adapter.KeyNumberAdapter;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.R;

public class PasswordKeyboardPopup extends PopupWindow {

    private Context context;
    /**
     * Twelve labels in grid order for a 3-column pad. Index 9 is an empty cell, index 10 is "0",
     * and index 11 is blank in the list but acts as delete.
     */
    private List<String> keys;
    private PassWordListener listener;
    private CustomPasswordInputView passwordInput;

    public PasswordKeyboardPopup(@NonNull Context context,String msg) {
        super(context);
        this.context = context;
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.AnimationPopupWindow);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setOutsideTouchable(true);
        initView();
    }

    public void setOnPassWordListener(PassWordListener passWordListener) {
        this.listener = passWordListener;
    }

    private void initView() {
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
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_keyboard, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        RecyclerView recyclerView = view.findViewById(R.id.rvKeyNumber);
        LinearLayout dock = view.findViewById(R.id.dock);
        passwordInput = view.findViewById(R.id.password_et);
        RelativeLayout closeLayout = view.findViewById(R.id.rlClose);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        // Making the field non-focusable keeps the system keyboard from editing it, so all edits
        // go through the click handler below.
        passwordInput.setFocusable(false);


        KeyNumberAdapter keyAdapter = new KeyNumberAdapter(keys);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        // Adds SpacesItemDecoration to the key grid, with three columns and a one-dp spacing
        // converted to pixels.
        recyclerView.addItemDecoration(new SpacesItemDecoration(3, DensityUtils.dp2px(context, 1f), 6263));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(keyAdapter);
        setContentView(view);

        keyAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
            // Positions 0 to 8 and 10 insert their label at the cursor. For example, position 10
            // inserts "0". Position 9 does nothing.
            if (position < 9 + 2 && position != 9) {
                //获取当前焦点位置
                int index = passwordInput.getSelectionStart();
                passwordInput.getText().insert(index, keys.get(position));
            } else if (position == 9 + 2) {
                //获取当前焦点位置
                int index = passwordInput.getSelectionStart();
                if (index > 0) {
                    passwordInput.getText().delete(index - 1, index);
                }
            }
        });

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnPassWordListener must be
                // called before the popup is closed.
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
            public void afterTextChanged(Editable s) {
                // At exactly 6 characters the value is reported and the field is cleared. Clearing
                // runs this watcher again with length 0, so the value is not reported twice.
                if (s.toString().length() == 6) {
                    listener.getPassWord(s.toString());
                    passwordInput.getText().clear();
                }
            }
        });

    }

    public interface PassWordListener {
        void PassWordClose();

        void getPassWord(String pass);
    }
}
