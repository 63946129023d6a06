/*
 * Shows a rejected user's identity details, taken from a KycStatusBean passed in the intent extra
 * "blackFlag". It reveals the unsuccessful-info text, and its submit button only closes the
 * screen.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.KycStatusBean;

public class KycBlacklistActivity extends BaseAppCompatActivity {

    TextView textView1;
    TextView firstName;
    TextView textView;
    TextView middleName;
    RelativeLayout middle;
    TextView lastname;
    TextView birth;
    TextView country;
    TextView tvUnsuccessfulInfo;
    Button btnSubmit;

    TextView certificates;

    @Override
    protected void initData() {
        tvUnsuccessfulInfo.setVisibility(View.VISIBLE);
        btnSubmit.setText(R.string.kyc_blacklist_submit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kyc_blacklist;
    }

    /**
     * Precondition: the launching intent must carry a serializable KycStatusBean under
     * "blackFlag"; if it is absent, the cast gives null and the first getter throws.
     */
    @Override
    protected void initView() {
        Intent intent = getIntent();
        KycStatusBean kycStatusBean = (KycStatusBean) intent.getSerializableExtra("blackFlag");
        firstName.setText(kycStatusBean.getFirstName());
        middleName.setText(kycStatusBean.getMiddleName());
        lastname.setText(kycStatusBean.getLastName());
        birth.setText(kycStatusBean.getBirthday());
        country.setText(kycStatusBean.getCountry());
        certificates.setText(kycStatusBean.getPaperworkNum());
    }


    /**
     * Bound to btnSubmit; whatever the button label says, it only finishes the activity.
     */
    public void onViewClicked() {
        finish();
    }
}
