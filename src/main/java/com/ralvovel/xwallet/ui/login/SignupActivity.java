/*
 * Shows a signup screen that switches one container, flSignUpView, between two SignUpFragment
 * instances: the email form (built with true) and the phone form (built with false). Tab callbacks
 * from TabModeSelectView remove the other form and put the chosen one in the container. onCreate
 * first looks both forms up by tag, so forms the fragment manager restored are reused and only
 * missing ones are created. fragmentManager is set in onCreate, and every later tab switch depends
 * on it.
 */
package com.ralvovel.xwallet.ui.login;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.ui.login.fragment.SignUpFragment;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.widget.TabModeSelectView;

public class SignupActivity extends BaseAppCompatActivity implements TabModeSelectView.OnTabCheckedListener {


    @BindView(R.id.tabModeView)
    TabModeSelectView tabModeView;
    @BindView(R.id.flSignUpView)
    FrameLayout flSignUpView;

    private SignUpFragment emailFragment;
    private SignUpFragment phoneFragment;
    /**
     * Assigned in onCreate; the tab callbacks and both show methods dereference it, so they must
     * not run before onCreate.
     */
    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        setTitle(getString(R.string.title_new_account));
    }

    @Override
    public void onPhoneSelected() {
        // The other form is removed in its own transaction before the chosen form is committed
        // into the container.
        if (emailFragment != null){
            fragmentManager.beginTransaction().remove(emailFragment).commit();
        }
        showPhoneFragment();
    }

    @Override
    public void onEmailSelected() {
        if (phoneFragment != null){
            fragmentManager.beginTransaction().remove(phoneFragment).commit();
        }
        showEmailFragment();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tabModeView must already be bound when super.onCreate returns, because it is used right
        // away.
        tabModeView.setOnTabCheckedChangeListener(this);
        fragmentManager = getSupportFragmentManager();
        emailFragment = (SignUpFragment) fragmentManager.findFragmentByTag("signupEmail");
        phoneFragment = (SignUpFragment) fragmentManager.findFragmentByTag("signupPhone");
        // None found means a fresh start, so both are created and email is shown; only email found
        // means email is re-shown; only phone found means the phone tab is checked and phone is
        // shown; both found means nothing is committed.
        if (phoneFragment == null && emailFragment == null) {
            phoneFragment = SignUpFragment.newInstance(false);
            emailFragment = SignUpFragment.newInstance(true);
            showEmailFragment();
        } else if (phoneFragment == null) {
            phoneFragment = SignUpFragment.newInstance(false);
            showEmailFragment();
        } else if (emailFragment == null) {
            tabModeView.setSeletcCheckedTab(true);
            emailFragment = SignUpFragment.newInstance(true);
            showPhoneFragment();
        }
    }

    public void showEmailFragment() {
        // The tag matches the lookup in onCreate, so this instance is found again after
        // recreation.
        fragmentManager.beginTransaction().replace(R.id.flSignUpView, emailFragment,"signupEmail").commit();
    }

    public void showPhoneFragment() {
        fragmentManager.beginTransaction().replace(R.id.flSignUpView, phoneFragment,"signupPhone").commit();
    }

}
