/*
 * Settings screen that shows the signed-in user's email in masked form, taken from the LoginBean
 * cached in AppPreferences. Its change button, wired by the ViewBinding class, opens
 * VeifyOldEmailActivity.
 */
package com.ralvovel.xwallet.ui.setting;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.MaskUtils;

/**
 * 邮箱设置
 */
public class EmailSettingActivity extends BaseAppCompatActivity {
    /**
     * Package-visible so EmailSettingActivity_ViewBinding can assign them.
     */
    TextView tvSettingEmail;
    Button bt_changeEmail;
    private LoginBean loginBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_email_layout;
    }

    @Override
    protected void initView() {
        setTitle(R.string.Email);
        // Joins the activity stack so a later finishStackActivities call can close this screen
        // too.
        ActivityStackManager.getInstance().addToActivityStack(this);

    }

    @Override
    protected void initData() {
        loginBean = AppPreferences.requireInstance().getLoginBean();
        // Without a cached login the email label is left as the layout defines it.
        if (loginBean != null) {
            tvSettingEmail.setText(MaskUtils.maskEmail(loginBean.getEmail()));
        }
    }

    /**
     * Takes no View because only the change button is bound to it.
     */
    public void onViewClicked() {
        Intent intent = new Intent(context, VeifyOldEmailActivity.class);
        startActivity(intent);
    }
}
