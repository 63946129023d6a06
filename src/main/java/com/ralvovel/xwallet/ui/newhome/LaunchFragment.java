package com.ralvovel.xwallet.ui.newhome;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvovel.xwallet.utils.StatusBarUtils;

import org.telegram.ui.ActionBar.ActionBarLayout;

/**
 * Hosts the Telegram chat list inside the main screen: its view is the host's ActionBarLayout.
 * Argument "isPadding" (default true) keeps the content below the status bar.
 */
public class LaunchFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionBarLayout layout = new ActionBarLayout(inflater.getContext());
        if (getArguments() == null || getArguments().getBoolean("isPadding", true)) {
            layout.setPadding(0, StatusBarUtils.getStatusBarHeight(inflater.getContext()), 0, 0);
        }
        return layout;
    }
}
