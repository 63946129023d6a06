/*
 * Displays the signed-in user's mobile number in masked form and starts the phone-change flow by
 * opening VeifyOldPhoneActivity when the change button is clicked.
 */
package com.ralvovel.xwallet.ui.setting.phonesetting;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.PhoneUtils;

public class PhoneSettingActivity extends BaseAppCompatActivity {

    Button btChangePhone;
    TextView tvMobile;
    LoginBean loginBean;

    @Override
    protected void initData() {
        loginBean = AppPreferences.requireInstance().getLoginBean();
        // Without a saved login, the number field keeps its layout default instead of failing.
        if (loginBean != null) {
            tvMobile.setText(PhoneUtils.maskMiddle(
                    loginBean.getMobile(),
                    loginBean.getMobileNumLength()));
        }
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.setting_phone_number));
        // Registered so that the phone-setting screens can be finished together once the new
        // number is saved.
        ActivityStackManager.getInstance().addToActivityStack(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_setting;
    }

    /**
     * Wired to the change button by PhoneSettingActivity_ViewBinding.
     */
    public void onViewClicked() {
        startActivity(new Intent(PhoneSettingActivity.this, VeifyOldPhoneActivity.class));
    }
}
