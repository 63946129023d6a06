/*
 * Switches between LaunchFragment and FragmentActivateView depending on whether the selected user
 * account is client-activated. initView and onResume both hide every child created so far, then
 * show the right one or add it if it does not exist yet. Each step runs in its own transaction
 * committed with state loss allowed. Children are created once and afterwards only shown or
 * hidden, and activity results are forwarded to LaunchFragment when it exists.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.utils.StatusBarUtils;

import org.telegram.messenger.UserConfig;

public class NewLaunchFragment extends BaseFragment {
    /**
     * Created by showFragmentByTag on first use; null means it has never been added.
     */
    LaunchFragment launchFragment;

    FragmentActivateView activateFragment;
    FragmentManager fragmentManager;


    @Override
    protected int getLayoutId() {
        return R.layout.new_launch_fragment_layout;
    }


    private void showFragmentByTag(String tag) {
        // 在每次切换Fragment时，都开启一次新的事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (tag) {
            case "activate":
                // Each child goes into its own container id, so both can be added and are toggled
                // with hide and show rather than replaced.
                if (activateFragment == null) {
                    activateFragment = new FragmentActivateView();
                    transaction.add(R.id.ll_main_container_height, activateFragment);
                } else {
                    transaction.show(activateFragment);
                }
                break;
            case "launch":
                if (launchFragment == null) {
                    launchFragment = new LaunchFragment();
                    Bundle bundle = new Bundle();
                    // The arguments are attached before the add, so LaunchFragment has them when
                    // it is created.
                    bundle.putBoolean("isPadding", false);
                    launchFragment.setArguments(bundle);
                    transaction.add(R.id.launchFragment_height, launchFragment);
                } else {
                    transaction.show(launchFragment);
                }
                break;
        }
        // Allowing state loss lets this run from onResume after state is saved, but the change is
        // not kept if that state is later restored.
        transaction.commitAllowingStateLoss();

    }

    private void hideAllFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (activateFragment != null) {
            transaction.hide(activateFragment);
        }
        if (launchFragment != null) {
            transaction.hide(launchFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {


    }


    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        v.setBackgroundColor(Color.WHITE);
        // Looks up the host activity's top bar; the cast assumes the context is an Activity.
        View ll_active_height = ((Activity) getContext()).findViewById(R.id.layout_top);

        if (ll_active_height != null) {
            // Posted because the bar has no measured height until layout. Top padding is the bar
            // height plus the status bar height, for example 120 + 72 = 192 px.
            ll_active_height.post(() -> {
                int height = ll_active_height.getMeasuredHeight();
                v.setPadding(0, height + StatusBarUtils.getStatusBarHeight(context), 0, 0);
            });
        }
        // This is the manager this fragment itself belongs to, so both screens are added beside
        // it, into containers found in the host's view hierarchy.
        fragmentManager = getFragmentManager();
        if (UserConfig.getInstance(UserConfig.selectedAccount).isClientActivated()) {
            hideAllFragments();
            showFragmentByTag("launch");
        } else {
            hideAllFragments();
            showFragmentByTag("activate");
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (launchFragment != null) {
            launchFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so returning from login swaps the activate screen for the
        // launch screen.
        if (UserConfig.getInstance(UserConfig.selectedAccount).isClientActivated()) {
            hideAllFragments();
            showFragmentByTag("launch");
        } else {
            hideAllFragments();
            showFragmentByTag("activate");
        }
    }
}
