package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.ui.my.KycAuditingActivity;
import com.ralvovel.xwallet.ui.my.KycValidateFail2;
import com.ralvovel.xwallet.ui.my.IxsafenKycWebActivity;

public class KycStatusHelper {
    public static KycStatusHelper instance;

    public static KycStatusHelper getInstance() {
        if (instance == null) {
            synchronized (KycStatusHelper.class) {
                if (instance == null) {
                    instance = new KycStatusHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Any non-empty stored state counts as user info; the value itself is not checked. context is
     * not used.
     */
    public boolean hasUserInfo(Context context) {
        AppPreferences preferences = AppPreferences.requireInstance();
        String writeUserInfoState = preferences.getString("write_user_info_state", "");
        if (!TextUtils.isEmpty(writeUserInfoState)) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing without stored user info and a login bean, and acts only for kycLimitType 1.
     * Status 0 opens the auditing screen, 2 the failure screen, and 3 or 4 the web flow. Other
     * statuses do not navigate.
     */
    public void navigateByKycStatus(Context context) {
        AppPreferences preferences = AppPreferences.requireInstance();
        LoginBean loginBean = preferences.getLoginBean();
        if (!hasUserInfo(context) || loginBean == null) {
            return;
        }
        int kycStatus = loginBean.getKycStatus();
        int kycLimitType = loginBean.getKycLimitType();
        if (kycLimitType == 1) {
            switch (kycStatus) {
                case 0: {
                    Intent intent = new Intent(context, KycAuditingActivity.class);
                    intent.putExtra("forceState", true);
                    intent.putExtra("kycLimitType", kycLimitType);
                    intent.putExtra("getInto", true);
                    context.startActivity(intent);
                }
                break;
                case 2: {
                    Intent intent = new Intent(context, KycValidateFail2.class);
                    intent.putExtra("kycLimitType", kycLimitType);
                    intent.putExtra("forceState", true);
                    context.startActivity(intent);
                }
                break;
                case 3:
                case 4: {
                    Intent intent = new Intent(context, IxsafenKycWebActivity.class);
                    // The limit type is passed to the web page as a query parameter.
                    String url = "https://m.wallet.example/nkyc/?kycLimitType=" + kycLimitType;
                    intent.putExtra("key_url", url);
                    intent.putExtra("key_force", true);
                    intent.putExtra("key_limit_type", kycLimitType);
                    context.startActivity(intent);
                }
                break;

            }
        }
    }

    public void replaceFragment(AppCompatActivity appCompatActivity, Fragment fragment) {
        // addToBackStack lets back return to the previous fragment. commitAllowingStateLoss avoids
        // throwing after state is saved, but the change can be lost on restore. The activity
        // layout must contain R.id.pagerContent.
        appCompatActivity.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.pagerContent, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
    }
}
