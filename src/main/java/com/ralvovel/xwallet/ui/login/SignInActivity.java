/*
 * Provides a sign-in screen that holds two SignInFragment instances in flSignView, one created
 * with false (email) and one with true (phone). The TabModeSelectView switches between them.
 * onCreate first looks the fragments up by tag, so that after recreation it reuses the ones the
 * FragmentManager restored, and creates only those that are missing. On a fresh start, the tab
 * comes from the "SigInAccountState" preference, and email is the default. The header menu opens
 * the feedback screen.
 */
package com.ralvovel.xwallet.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.ui.login.fragment.SignInFragment;
import com.ralvovel.xwallet.ui.my.FeedBackActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.widget.TabModeSelectView;

public class SignInActivity extends BaseAppCompatActivity implements TabModeSelectView.OnTabCheckedListener {


    TabModeSelectView tabModeView;

    FrameLayout flSignView;
    /**
     * Both are kept even while only one is attached, so the tabs can switch without creating new
     * fragments.
     */
    private SignInFragment emailFragment, phoneFragment;
    private FragmentManager fragmentManager;
    private String comeFrom;


    /**
     * Removes the email fragment and then replaces the container content with the phone fragment
     * under its tag.
     */
    @Override
    public void onPhoneSelected() {
        if (emailFragment != null) {
            fragmentManager.beginTransaction().remove(emailFragment).commit();
        }
        showPhoneFragment();
        DebugLogger.logInfo("--->>>onTabPhoneCheckedChanged");
    }

    @Override
    public void onEmailSelected() {
        if (phoneFragment != null) {
            fragmentManager.beginTransaction().remove(phoneFragment).commit();
        }
        showEmailFragment();
        DebugLogger.logInfo("--->>>onTabEmailCheckedChanged");
    }

    public void showEmailFragment() {
        // The tags used here are the ones onCreate searches for after recreation.
        fragmentManager.beginTransaction().replace(R.id.flSignView, emailFragment, "signInEmail").commit();
    }

    public void showPhoneFragment() {
        fragmentManager.beginTransaction().replace(R.id.flSignView, phoneFragment, "signInPhone").commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }


    @Override
    protected void initData() {
        comeFrom = getIntent().getStringExtra("comeFrom");
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabModeView.setOnTabCheckedChangeListener(this);
        fragmentManager = getSupportFragmentManager();
        emailFragment = (SignInFragment) fragmentManager.findFragmentByTag("signInEmail");
        phoneFragment = (SignInFragment) fragmentManager.findFragmentByTag("signInPhone");
        // Neither fragment was found, so this is a fresh start. Both are created, and email is
        // shown at once; the preference branch below may then replace it.
        if (null == emailFragment && null == phoneFragment) {
            emailFragment = SignInFragment.newInstance(comeFrom, false);
            phoneFragment = SignInFragment.newInstance(comeFrom, true);
            showEmailFragment();
        }
        // After recreation, only the fragment that was showing is found. If phone is missing,
        // email was showing and is shown again; if email is missing, the phone tab is selected and
        // phone is shown.
        if (savedInstanceState != null) {
            if (null == phoneFragment) {
                phoneFragment = SignInFragment.newInstance(comeFrom, true);
                showEmailFragment();
            } else if (null == emailFragment) {
                tabModeView.setSeletcCheckedTab(true);
                emailFragment = SignInFragment.newInstance(comeFrom, false);
                showPhoneFragment();
            }
        } else {
            // The stored flag defaults to true, so with no saved choice the email tab is selected.
            boolean accountState = (Boolean) AppPreferences.requireInstance().getValue("SigInAccountState", true);
            if (accountState) {
                tabModeView.setSeletcCheckedTab(false);
                showEmailFragment();
            } else {
                tabModeView.setSeletcCheckedTab(true);
                showPhoneFragment();
            }
        }
        setTitle(getString(R.string.sig_in));
        setMenu(R.drawable.icon_header_suggestion);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        boolean isFirstState = outState.getBoolean("isFirstState", true);
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        // Tapping the header menu opens the feedback screen.
        startActivity(new Intent(context, FeedBackActivity.class));
    }
}
