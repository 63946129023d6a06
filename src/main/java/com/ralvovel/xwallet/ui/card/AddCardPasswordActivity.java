/*
 * Collects a password for a card number passed in the launching Intent and submits both to
 * CardApi.addSecretWalletCard. initData reads the card number, shows it through
 * MaskUtils.formatCardNumber and opens the keyboard after a delay. initView registers the activity
 * with ActivityStackManager and makes the Next button's enabled state follow whether the password
 * field holds text. A click on that button reaches submitPassword through onClickView and sends
 * the request behind a loading dialog, which both callbacks dismiss.
 */
package com.ralvovel.xwallet.ui.card;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.addCardBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.api.CardApi;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.KeyboardUtils2;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.MaskUtils;

import network.http.client.core.result.ApiResponse;

public class AddCardPasswordActivity extends BaseAppCompatActivity {
    TextView tvTitleCardNo;
    EditText edAddCardPasswordValidate;
    Button btnAddPasswordNext;
    private String cardPassNo;


    /**
     * Created along with the activity, so it posts to the looper of the thread that builds the
     * activity; in this class it only carries the delayed keyboard toggle.
     */
    private final Handler handler = new Handler();

    /**
     * Bound click listeners call this method; only the Next button's id is handled, and any other
     * id falls through and does nothing.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_add_password_next:
                submitPassword();
                break;
        }
    }
  private void submitPassword(){
        String password = edAddCardPasswordValidate.getText().toString();
        // An empty password returns before any dialog or request, so a click while the field is
        // empty has no effect.
        if (TextUtils.isEmpty(password))
            return;
        DialogUtils.showLoadingDialog(context);
        // Sends the card number read in initData along with the typed password; the third argument
        // is always an empty string here.
        CardApi.addSecretWalletCard(cardPassNo, password, "", new ErrorHandlingCallback<ApiResponse<addCardBean>>(context) {
            @Override
            public void onError(int code, String message) {
                // The base callback handles the error first; the code then goes to
                // ErrorConfig.setResultInfo, and the loading dialog is closed last.
                super.onError(code, message);
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
            }
            @Override
            public void onSuccess(ApiResponse<addCardBean> response) {
                DialogUtils.dismissCurrentDialog();
                // The parsed payload is handed straight to onCardAdded without any check here.
                final addCardBean data = response.data;
                onCardAdded(data);
            }
        });
    }

    private void onCardAdded(addCardBean data) {

    }

    /**
     * Schedules the KeyboardUtils2 toggle to run 200 ms after initData calls this, instead of
     * running it at once.
     */
    private void showKeyboardDelayed(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils2.toggleKeyboard(context);
            }
        },200);
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.wallet_card));
        Intent intent = getIntent();
        // This card number is shown masked in the title below and is later submitted unmasked in
        // submitPassword.
        cardPassNo = intent.getStringExtra("xpassNo");
        boolean fromHome = intent.getBooleanExtra("isHome", false);
        String phoneCode = intent.getStringExtra("phoneCode");
        String emailCode = intent.getStringExtra("emailCode");
        tvTitleCardNo.setText(MaskUtils.formatCardNumber(cardPassNo));
        showKeyboardDelayed();
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        // Runs after every edit: Next is enabled exactly when the field is non-empty, so typing
        // "a" enables it and deleting it disables it again.
        edAddCardPasswordValidate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = edAddCardPasswordValidate.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    setNextEnabled(false);
                } else {
                    setNextEnabled(true);
                }
            }
        });
    }

    /**
     * Gives the watcher one place that sets the Next button's state.
     */
    private void setNextEnabled(boolean isEnabled) {
        if (isEnabled) {
            btnAddPasswordNext.setEnabled(true);
        } else {
            btnAddPasswordNext.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_password;
    }

}
