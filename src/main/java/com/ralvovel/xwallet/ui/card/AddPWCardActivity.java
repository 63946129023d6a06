/*
 * Adds a card by its back password and then decides which screen the user sees next. initData
 * reads the card number and a "phone" extra, while initView reads the other extras and sets
 * phoneNumber from the logged-in user's mobile, so whichever of the two runs later decides where
 * codes are sent. Submitting calls CardApi.addSecretWalletCard. On success, onCardAdded stores the
 * card in NewsCardStore, posts a sticky refresh event and either closes screens or opens
 * BindCardSuccessActivity; error 20035 also stores the card and opens that screen. After each
 * accepted code request, a 60-second countdown locks the get-code link.
 */
package com.ralvovel.xwallet.ui.card;

import android.content.Intent;
import android.os.CountDownTimer;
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
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.NewsCardBean;
import com.ralvovel.xwallet.bean.RefreshHomeCardList;
import com.ralvovel.xwallet.bean.addCardBean;
import com.ralvovel.xwallet.db.NewsCardStore;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.api.CardApi;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.KeyboardUtils2;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.result.ApiResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.telegram.utils.evtype.AddPhysicalCardSuccess;

public class AddPWCardActivity extends BaseAppCompatActivity {
    TextView tvPasswordCardNo;
    EditText edCardBackPassword;
    EditText edCardPhoneValidate;
    TextView tvGetPhoneCode;
    Button btnCardPwFinish;

    /**
     * Created in initData, so it is null-checked wherever it is used.
     */
    private AddPWCardCodeTimer codeTimer;
    private LoginBean loginInfo;
    private String cardPassNo;
    private String phoneNumber;
    /**
     * Read from the "isHome" extra, false by default, and passed on to BindCardSuccessActivity on
     * both success paths.
     */
    private boolean isHome;
    /**
     * Defaults to true when the extra is absent, which selects the branches that finish only this
     * screen.
     */
    private boolean isFromRedPacket;
    /**
     * Set to -1 when the extra is absent; only the value 0 skips the activateValid check in
     * onCardAdded.
     */
    private int ultraType;
    private final Handler handler = new Handler();

    /**
     * Routes the two bound clicks: the get-code link requests a code, and the finish button
     * submits the password.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_get_phone_code:
                sendPhoneCode();
                break;
            case R.id.btn_card_pw_finish:
                submitPassword();
                break;
        }
    }

    private void submitPassword() {
        String password = edCardBackPassword.getText().toString();
        if (TextUtils.isEmpty(password))
            return;
        DialogUtils.showLoadingDialog(context);
        CardApi.addSecretWalletCard(cardPassNo, password, "", new ErrorHandlingCallback<ApiResponse<addCardBean>>(context) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
                // Error 20035 still stores the card and opens the success screen
                if (code == 20035) {
                    // The card is stored the same way as in onCardAdded, but this path posts no
                    // refresh event.
                    NewsCardBean newsCardBean = new NewsCardBean();
                    newsCardBean.setCard(cardPassNo);
                    newsCardBean.setIsNewsCard(true);
                    NewsCardStore.saveNewsCard(AddPWCardActivity.this, newsCardBean);
                    Intent intent = new Intent(AddPWCardActivity.this.context, BindCardSuccessActivity.class);
                    intent.putExtra("isHome", isHome);
                    // The error code is passed as the string "20035" under "balanceActivities"
                    // instead of the amount and unit extras.
                    intent.putExtra("balanceActivities", "20035");
                    startActivity(intent);
                } else {
                    // Every other error code is handed to ErrorConfig.setResultInfo.
                    ErrorConfig.setResultInfo(code);
                }
            }

            @Override
            public void onSuccess(ApiResponse<addCardBean> response) {
                DialogUtils.dismissCurrentDialog();
                final addCardBean data = response.data;
                // onCardAdded runs before the toast; it may finish this activity or open another
                // one, and the toast is requested afterwards in either case.
                onCardAdded(data);
                ToastUtils3.showToastThrottled(getString(R.string.common_success));
            }
        });
    }

    /**
     * Used after a failed send and in onDestroy; cancel does not call onFinish, so the link stays
     * as the last tick left it.
     */
    private void cancelCodeTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    private void sendPhoneCode() {
        // Returns before any dialog when there is no number to send to.
        if (TextUtils.isEmpty(phoneNumber))
            return;
        DialogUtils.showLoadingDialog(this);
        ServerApi.getMobileCode(phoneNumber, new ErrorHandlingCallback<ApiResponse<Boolean>>(this) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
                cancelCodeTimer();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                // The countdown starts only once the server has accepted the code request.
                restartCodeTimer();
            }
        });
    }

    /**
     * Runs the keyboard toggle 200 ms after initData instead of at once.
     */
    private void showKeyboardDelayed(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils2.toggleKeyboard(context);
            }
        },200);
    }

    /**
     * Cancelling first makes every accepted request restart a full 60-second countdown.
     */
    private void restartCodeTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer.start();
        }
    }

    @Override
    protected void initData() {
        // 60000 ms in total with 1000 ms ticks.
        codeTimer = new AddPWCardCodeTimer(60000, 1000);
        Intent intent = getIntent();
        cardPassNo = intent.getStringExtra("xpassNo");
        phoneNumber = intent.getStringExtra("phone");
        // Shows the card number formatted by MaskUtils; the unformatted value is what gets
        // submitted.
        tvPasswordCardNo.setText(MaskUtils.formatCardNumber(cardPassNo));
        showKeyboardDelayed();
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        setTitle(getString(R.string.wallet_card));
        // Both fields share one watcher class, but it only checks the password field, so the
        // finish button depends on the password alone.
        edCardBackPassword.addTextChangedListener(new ButtonStateWatcher());
        edCardPhoneValidate.addTextChangedListener(new ButtonStateWatcher());
        // Its mobile number becomes phoneNumber at the end of this method, replacing any value
        // that initData took from the "phone" extra before this ran.
        loginInfo = AppPreferences.requireInstance().getLoginBean();
        Intent intent = getIntent();
        cardPassNo = intent.getStringExtra("xpassNo");
        isHome = intent.getBooleanExtra("isHome", false);
        isFromRedPacket = intent.getBooleanExtra("isFromRedPacket", true);
        ultraType = intent.getIntExtra("ultraType", -1);
        phoneNumber = loginInfo.getMobile();
    }

    /**
     * Saves the card as new, tells subscribers to refresh the card list, picks the amount and unit
     * for the success screen, and then either ends the flow or shows that screen.
     */
    private void onCardAdded(addCardBean data) {
        NewsCardBean newsCardBean = new NewsCardBean();
        newsCardBean.setCard(cardPassNo);
        newsCardBean.setIsNewsCard(true);
        NewsCardStore.saveNewsCard(this, newsCardBean);
        // Posted sticky, so a subscriber that registers later still receives the latest refresh
        // event.
        EventBus.getDefault().postSticky(new RefreshHomeCardList(""));
        List<addCardBean.activeDataBean> DATA;
        // Defaults used when the response has no entry whose unit is "NPXS": unit "NPXS" and
        // amount 1000.
        String digitalUnit = "NPXS";
        double amount = 1000;
        if (data.getData() != null && data.getData().size() > 0) {
            DATA = data.getData();
            // The loop has no break, so the last entry whose unit equals "NPXS" wins; for entries
            // (BTC, 5), (NPXS, 250), (NPXS, 80), the amount ends as 80.
            for (int i = 0; i < DATA.size(); i++) {
                if (DATA.get(i).getDigitalUnit().equals("NPXS")) {
                    amount = DATA.get(i).getAmount();
                    digitalUnit = DATA.get(i).getDigitalUnit();
                }
            }
        }
        // ultraType 0 and activateValid 0 both end the flow without the success screen;
        // isFromRedPacket then chooses between finishing only this activity while posting
        // AddPhysicalCardSuccess, and finishing every activity held by ActivityStackManager.
        if (ultraType == 0) {
            if (isFromRedPacket) {
                ActivityStackManager.getInstance().finishActivity(this);
                EventBus.getDefault().post(new AddPhysicalCardSuccess());
            } else {
                // Each activity shown here adds itself to this stack in initView, so this closes
                // the whole card-adding chain that registered itself.
                ActivityStackManager.getInstance().finishStackActivities();
            }
        } else if (data.getActivateValid() == 0) {
            if (isFromRedPacket) {
                ActivityStackManager.getInstance().finishActivity(this);
                EventBus.getDefault().post(new AddPhysicalCardSuccess());
            } else {
                ActivityStackManager.getInstance().finishStackActivities();
            }
        } else {
            // Every remaining case opens BindCardSuccessActivity with giveType and the amount and
            // unit chosen above.
            Intent intent = new Intent(context, BindCardSuccessActivity.class);
            intent.putExtra("isHome", isHome);
            intent.putExtra("giveType", data.getGiveType());
            intent.putExtra("amount", amount);
            intent.putExtra("digitalUnit", digitalUnit);
            startActivity(intent);
        }

    }

    /**
     * Shared by both text fields; any edit in either field re-checks only the password field.
     */
    private class ButtonStateWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String password = edCardBackPassword.getText().toString();
            if (!TextUtils.isEmpty(password)) {
                setNextEnabled(true);
            } else {
                setNextEnabled(false);
            }
        }
    }

    /**
     * Gives the watcher one place that sets the finish button's state.
     */
    private void setNextEnabled(boolean isEnabled) {
        if (isEnabled) {
            btnCardPwFinish.setEnabled(true);
        } else {
            btnCardPwFinish.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_password_card;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before super.onDestroy so no tick updates views after the activity
        // is gone.
        cancelCodeTimer();
        super.onDestroy();
    }

    /**
     * An inner class, so its callbacks update the activity's tvGetPhoneCode directly.
     */
    private class AddPWCardCodeTimer extends CountDownTimer {
        public AddPWCardCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When time runs out, the link is enabled again, its text goes back to the get-code
            // label and it is underlined.
            tvGetPhoneCode.setEnabled(true);
            tvGetPhoneCode.setText(getString(R.string.common_ui_get_auth_code));
            tvGetPhoneCode.getPaint().setUnderlineText(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 9800 ms left shows "9s"; the link stays
            // disabled on every tick.
            tvGetPhoneCode.setText(millisUntilFinished / 1000 + "s");
            tvGetPhoneCode.setEnabled(false);
        }
    }

}
