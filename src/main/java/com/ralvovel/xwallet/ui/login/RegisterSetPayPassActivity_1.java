/*
 * First pay-password step of registration. PayPsdInputView reports every change through onInput.
 * When exactly six characters are present, the password is stored in the bean and
 * RegisterSetPayPassActivity_2 is opened with it. The input is then cleared, so returning to this
 * screen starts blank. The Next button runs the same hand-off through isPasswordValid. The
 * keyboard is shown 100 ms after every resume and hidden on destroy.
 */
package com.ralvovel.xwallet.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.RegisterRetBean;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.view.PayPsdInputView;

/**
 * 注册，设置支付密码
 */
public class RegisterSetPayPassActivity_1 extends BaseAppCompatActivity {

    @BindView(R.id.etRegisterPass)
    PayPsdInputView etRegisterPass;
    @BindView(R.id.btnPaysettingNext)
    Button btnPaysettingNext;
    @BindView(R.id.tvHintText)
    TextView tvHintText;
    RegisterRetBean registerBean;
    Bundle extras;
    /**
     * Created when the activity is constructed, on the main thread, so posted runnables run on the
     * UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_set_pay_pass_1;
    }

    @Override
    protected void initData() {
        extras = getIntent().getExtras();
        if (extras != null) {
            registerBean = (RegisterRetBean) extras.getSerializable("registerBean");
        }

        etRegisterPass.setComparePassword(new PayPsdInputView.PasswordListener() {
            @Override
            public void onInput(String psd) {
                if(psd.length() > 0 ){
                    // The hint is visible only while the field is empty.
                    tvHintText.setVisibility(View.GONE);
                }else {
                    tvHintText.setVisibility(View.VISIBLE);
                }

                // Only a length of exactly 6 enables Next and triggers the automatic hand-off;
                // five characters, for example, leave the button disabled.
                if (TextUtils.isEmpty(psd) || psd.length() != 6) {
                    btnPaysettingNext.setEnabled(false);
                }else {
                    btnPaysettingNext.setEnabled(true);

                    registerBean.setPayPassword(psd.toString());

                    Intent intent = new Intent(RegisterSetPayPassActivity_1.this, RegisterSetPayPassActivity_2.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("registerBean", registerBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // The field is cleared after startActivity, so coming back from step 2 means
                    // entering the password again.
                    etRegisterPass.clearText();
                }
            }

            // This step compares nothing, so the match and mismatch callbacks are no-ops.
            @Override
            public void onPasswordMatch(String psd) {

            }

            @Override
            public void onPasswordMismatch(String textOne, String textTwo) {

            }
        });
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
    }

    @OnClick({R.id.btnPaysettingNext})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnPaysettingNext:
                String password = etRegisterPass.getText().toString().trim();
                // The button path accepts any non-empty password of at least 6 characters, which
                // is looser than the exact-6 check in onInput.
                if (isPasswordValid(password)) {
                    registerBean.setPayPassword(password);

                    Intent intent = new Intent(RegisterSetPayPassActivity_1.this, RegisterSetPayPassActivity_2.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("registerBean", registerBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Empty input shows create_pass_explain, and fewer than 6 characters shows password_strength;
     * e.g. "12345" fails and "1234567" passes.
     */
    private boolean isPasswordValid(String password) {
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.create_pass_explain));
            return false;
        }

        if(password.length() < 6){
            showToast(getString(R.string.password_strength));
            return false;
        }

        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden through the window token so that it does not stay open after this
        // screen is destroyed.
        hideKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, including when the user returns from step 2, so the keyboard
        // reopens for the cleared field.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 100);
    }

    private void hideKeyboard() {
        // peekDecorView returns null when the window decor has not been created, and then nothing
        // is hidden.
        View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etRegisterPass, 0);
    }
}
