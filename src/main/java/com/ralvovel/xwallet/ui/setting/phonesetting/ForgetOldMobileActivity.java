/*
 * Shows help text for a user who cannot use their old phone, picking one of two title and
 * explanation pairs from an intent extra and always showing the support email address.
 */
package com.ralvovel.xwallet.ui.setting.phonesetting;

import android.text.TextUtils;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;

public class ForgetOldMobileActivity extends BaseAppCompatActivity {

    private String supportEmail = "support@mail.example";
    TextView tv_titleNable;
    TextView tvExplain;
    TextView tvEmail;
    private String emailTag;

    @Override
    protected void initView() {
        emailTag = getIntent().getStringExtra("emailTag");
        // A non-empty "emailTag" extra selects the SMS support wording; a missing or empty extra
        // falls back to the other wording.
        if (!TextUtils.isEmpty(emailTag)) {
            tv_titleNable.setText(getString(R.string.forget_oldphone_enabel));
            tvExplain.setText(getString(R.string.contact_xwallet_support_sms));
        } else {
            tv_titleNable.setText(getString(R.string.other_engable));
            tvExplain.setText(getString(R.string.contact_xwallet_support_update));
        }
        tvEmail.setText(supportEmail);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_oldmobile;
    }
}
