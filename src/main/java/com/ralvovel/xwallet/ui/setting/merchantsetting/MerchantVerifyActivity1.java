/*
 * First step of merchant verification: collects name, surname and document number, plus an
 * optional invitation code, and passes them on in an AuthenticateBean. The shared textWatcher
 * enables Next only while the three required fields are non-blank. onViewClicked checks them again
 * through validateAndFillBean before starting MerchantVerifyActivity2.
 */
package com.ralvovel.xwallet.ui.setting.merchantsetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AuthenticateBean;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.view.ClearEditText;

public class MerchantVerifyActivity1 extends BaseAppCompatActivity {

    /**
     * One bean per screen; each Next press overwrites its four fields and sends it as the "bean"
     * extra.
     */
    AuthenticateBean authenticateBean = new AuthenticateBean();

    ClearEditText mEtMerchantName;
    ClearEditText mEtMerchantSurname;
    ClearEditText mEtMerchantNumber;
    ClearEditText mEtMerchantInvitationCode;
    Button mBtNext;


    /**
     * Attached to the three required fields only, so typing in the invitation code field never
     * changes the button.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The text is trimmed first, so a field holding only spaces counts as empty and keeps
            // Next disabled.
            String mName = mEtMerchantName.getText().toString().trim();
            String mSurname = mEtMerchantSurname.getText().toString().trim();
            String mNumber = mEtMerchantNumber.getText().toString().trim();
            if (TextUtils.isEmpty(mName) || TextUtils.isEmpty(mSurname)
                    || TextUtils.isEmpty(mNumber)) {
                mBtNext.setEnabled(false);
            } else {

                mBtNext.setEnabled(true);
            }

        }
    };

    /**
     * Returns false without touching the bean if any required field is blank; otherwise it fills
     * all four fields, and the invitation code may be an empty string.
     */
    private boolean validateAndFillBean() {
        String mName = mEtMerchantName.getText().toString().trim();
        String mSurname = mEtMerchantSurname.getText().toString().trim();
        String mNumber = mEtMerchantNumber.getText().toString().trim();
        String mInvitationCode = mEtMerchantInvitationCode.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            return false;
        }
        if (TextUtils.isEmpty(mSurname)) {
            return false;
        }
        if (TextUtils.isEmpty(mNumber)) {
            return false;
        }
        authenticateBean.setFirstName(mName);
        authenticateBean.setLastName(mSurname);
        authenticateBean.setPaperworkNumber(mNumber);
        authenticateBean.setInvitationCode(mInvitationCode);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_verify1;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.merchant_authentication));
        ActivityStackManager.getInstance().addToActivityStack(this);
        // The watcher runs only after text changes, so the button keeps whatever state it starts
        // with until the first edit.
        mEtMerchantName.addTextChangedListener(textWatcher);
        mEtMerchantSurname.addTextChangedListener(textWatcher);
        mEtMerchantNumber.addTextChangedListener(textWatcher);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void onViewClicked() {
        // Repeats the watcher's check at click time, so Next does nothing if a field became blank.
        if (validateAndFillBean()) {
            Intent intent = new Intent(this, MerchantVerifyActivity2.class);
            intent.putExtra("bean", authenticateBean);
            startActivity(intent);
        }
    }
}
