/*
 * Takes a card number on the first step of adding a card. It looks up that card on the server and
 * opens AddPWCardActivity with the result. initView registers for EventBus events and reads the
 * isHome and isFromRedPacket flags to pass forward. It then focuses the input after a short delay
 * and enables Next only while the field has text. An AddPhysicalCardSuccess event closes this
 * screen, but only when it was opened from the red packet flow. onDestroy unregisters from
 * EventBus.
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
import com.ralvovel.xwallet.api.CardApi;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CardPhoneEmailBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.view.CardNumberFormatWatcher;

import network.http.client.core.result.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.telegram.utils.evtype.AddPhysicalCardSuccess;

public class AddCardActivity extends BaseAppCompatActivity {
    Button btn_addCardNext;
    EditText edAddCardName;
    EditText edAddCardSurname;
    EditText ed_addCardXpassNO;
    TextView tv_bindCardNum;
    /**
     * Both flags come from the launching intent, default to false, and are passed on to
     * AddPWCardActivity unchanged.
     */
    private boolean isHome;
    private boolean isFromRedPacket;
    private Handler mHandler = new Handler();
    private Disposable focusDisposable;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Needed for onAddPhysicalCardSuccess to receive events. It is paired with
        // unRegisterEventBus in onDestroy.
        registerEventBus();
        Intent intent = getIntent();
        isHome = intent.getBooleanExtra("isHome", false);
        isFromRedPacket = intent.getBooleanExtra("isFromRedPacket", false);
        ActivityStackManager.getInstance().addToActivityStack(this);
        setTitle(getString(R.string.add_card_title));
        scheduleFocus();
        // The format watcher is attached before the enable watcher below. Both react to every edit
        // of the card number field.
        CardNumberFormatWatcher.attach(ed_addCardXpassNO);
        ed_addCardXpassNO.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks the untrimmed text, so a field holding only spaces still enables Next.
                // submitXpassNo then returns early after trimming.
                if (!TextUtils.isEmpty(ed_addCardXpassNO.getText().toString())){
                    setNextEnabled(true);
                } else {
                    setNextEnabled(false);
                }

            }
        });

    }

    @Subscribe
    public void onAddPhysicalCardSuccess(AddPhysicalCardSuccess addCardSuccess) {
        // Outside the red packet flow, the event is ignored and this screen stays on the stack.
        if (isFromRedPacket) {
            ActivityStackManager.getInstance().finishActivity(this);
        }
    }
    public void onClickView(View view) {
        if (view.getId() == R.id.btn_addCardNext) {
        submitXpassNo();
        }
    }

    private void submitXpassNo() {
        // The number is trimmed and then has every space removed, so "1234 5678 " is sent as
        // "12345678". An empty result stops before any dialog or request.
        String xpassNo = ed_addCardXpassNO.getText().toString().trim();

        if (TextUtils.isEmpty(xpassNo)) {
            return;
        }
        xpassNo = xpassNo.replaceAll(" ", "");
        DialogUtils.showLoadingDialog(context);
        // A copy is needed because xpassNo is reassigned above, and the anonymous callback can
        // only capture an effectively final variable.
        String finalXpassNo = xpassNo;
        CardApi.searchPhysicalCardUserInfo(xpassNo, new ErrorHandlingCallback<ApiResponse<CardPhoneEmailBean>>(context) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
                // On failure, the loading dialog is dismissed and the error code goes to
                // ErrorConfig. The user stays on this screen.
                ErrorConfig.setResultInfo(code);

            }

            @Override
            public void onSuccess(ApiResponse<CardPhoneEmailBean> response) {
                DialogUtils.dismissCurrentDialog();
                CardPhoneEmailBean body = response.data;
                // Only the card number and ultraType from the response are passed on.
                openAddPWCard(body, finalXpassNo);
            }
        });
    }
    private void scheduleFocus() {
        requestInputFocus();
    }

    public void requestInputFocus() {
        // A one-shot 100 ms timer that runs on the io scheduler and delivers on the main thread,
        // which is required because onNext touches views and the keyboard.
        Observable.timer(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                focusDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                ed_addCardXpassNO.setFocusable(true);
                ed_addCardXpassNO.setFocusableInTouchMode(true);
                ed_addCardXpassNO.requestFocus();
                showSoftKeyboard();
                // The timer emits only once. Disposing here also drops the subscription kept in
                // focusDisposable.
                if (focusDisposable != null && !focusDisposable.isDisposed()) {
                    focusDisposable.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        super.onDestroy();
    }

    private void openAddPWCard(CardPhoneEmailBean body,String xpassNo) {
        Intent intent = new Intent(context, AddPWCardActivity.class);
        intent.putExtra("isHome", isHome);
        intent.putExtra("isFromRedPacket", isFromRedPacket);
        // Reads ultraType from response.data, so a successful response must carry a body.
        intent.putExtra("ultraType", body.getUltraType());
        intent.putExtra("xpassNo", xpassNo);
        startActivity(intent);
    }
    /**
     * Drives whether the Next button is clickable. It is called only from the text watcher.
     */
    private void setNextEnabled(boolean enabled) {
        if (enabled) {
            btn_addCardNext.setEnabled(true);
        } else {
            btn_addCardNext.setEnabled(false);
        }
    }

}
