/*
 * Shows a dialog-style screen, anchored to the bottom and full width, where the user enters a
 * password of up to six characters on an in-app number pad to remove a card binding. onCreate
 * reads the card number from the launching intent, builds the views and stops the system keyboard
 * from appearing. Taps on the pad's grid edit passwordInput. The confirm button sends the card
 * number and password through CardApi.cancelCardBind, and the screen closes only when the server
 * returns true. The cancel button closes the screen without sending a request.
 */
package com.ralvovel.xwallet.ui.card;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.CardApi;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.view.CustomPasswordInputView;
import com.ralvovel.xwallet.view.VirtualKeyboardView;

import network.http.client.core.result.ApiResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public class UntieCardActivity extends AppCompatActivity implements View.OnClickListener {
    private CustomPasswordInputView passwordInput;
    private Button confirmButton;
    private Button cancelButton;
    private ArrayList<Map<String, String>> keyValueList;
    private VirtualKeyboardView keyboardView;
    private TextView tipView;
    /**
     * Read from the "cardNo" intent extra in onCreate; an empty value makes untieCard send
     * nothing.
     */
    private String cardNo;

    private void untieCard() {
        // Without a card number there is nothing to unbind, so the confirm tap is ignored and the
        // user sees nothing.
        if (TextUtils.isEmpty(cardNo)) {
            return;
        }
        // The password is the trimmed text of passwordInput; the pad caps it at six characters,
        // but this call does not check its length.
        CardApi.cancelCardBind(cardNo, passwordInput.getText().toString().trim(),
                new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {

                    @Override
                    public void onError(int code, String msg) {
                        // Showing the error is left to ErrorHandlingCallback, and the screen stays
                        // open.
                        super.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(ApiResponse<Boolean> result) {
                        // Only a true data flag closes the screen; a false result leaves the
                        // dialog and the typed password as they are.
                        if (result.data) {
                            finish();
                        }
                    }
                });
    }

    private void loadAnimations() {
        Animation mShowAction = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        Animation mHiddenAction = AnimationUtils.loadAnimation(this, R.anim.dialog_push_bottom_out);
    }

    private void initView() {
        tipView = findViewById(R.id.tv_tip);
        passwordInput = findViewById(R.id.passwordInput);
        confirmButton = findViewById(R.id.button_confirm);
        cancelButton = findViewById(R.id.button_cancel);
        keyboardView = findViewById(R.id.keyboardView);

        // This needs cardNo to be set already, which is why onCreate reads the intent extra before
        // calling initView; the string resource takes the masked last four digits as its format
        // argument.
        String tip = String.format(getResources().getString(R.string.card_untie_xpass_tip), MaskUtils.getLastFourDigits(cardNo));
        tipView.setText(tip);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The pad's labels come from this list, indexed by the same grid position that the click
        // listener receives.
        keyValueList = keyboardView.getValueList();
        keyboardView.getGridView().setOnItemClickListener(keyboardItemListener);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_confirm:
                untieCard();
                break;
            case R.id.button_cancel:
                finish();
                break;
        }
    }

    /**
     * Maps grid positions on the number pad to edits. Positions 0 to 10, except 9, append that
     * key's "name" value, position 11 deletes the last character, and 9 or any higher position
     * does nothing. Example: with text "12345", tapping position 0 appends key 0's name; once
     * there are six characters, further digit taps return early.
     */
    private AdapterView.OnItemClickListener keyboardItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 点击0~9按钮
            if (position < 11 && position != 9) {
                if (passwordInput.getText().length() == 6) {
                    return;
                }
                String number = passwordInput.getText().toString().trim() + keyValueList.get(position).get("name");
                passwordInput.setText(number);
                // 设置光标
                Editable ea = passwordInput.getText();
                // setText replaces the content, so the cursor is moved back to the end to follow
                // the newest character.
                passwordInput.setSelection(ea.length());
            } else {
                if (position == 11) { // 点击退格键
                    String number = passwordInput.getText().toString().trim();
                    if (number.length() > 0) {
                        number = number.substring(0, number.length() - 1);
                        passwordInput.setText(number);
                        // 设置光标
                        Editable ea = passwordInput.getText();
                        passwordInput.setSelection(ea.length());
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_untie_card);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();

        // Full width and content height, combined with bottom gravity, lay the window along the
        // bottom edge; setAttributes below applies the zero offsets.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wl.x = 0;
        wl.y = 0;
        // 加载设置好的动画
        loadAnimations();
        window.setAttributes(wl);
        cardNo = getIntent().getStringExtra("cardNo");
        initView();
        // Runs after initView because passwordInput is only assigned there.
        disableSoftInput(passwordInput);
    }

    /**
     * Keeps the system keyboard from opening on the password field, so only the in-app pad enters
     * characters. On API level 10 and below the input type is set to TYPE_NULL. On later levels
     * the window's soft input is kept hidden and EditText.setShowSoftInputOnFocus(false) is called
     * through reflection; any reflection failure is printed and otherwise ignored.
     */
    private void disableSoftInput(EditText editText) {
        int currentVersion = android.os.Build.VERSION.SDK_INT;
        if (currentVersion <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
