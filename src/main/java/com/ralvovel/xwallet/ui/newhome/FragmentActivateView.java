/*
 * Shows an activation screen whose button opens LaunchActivity with the extra "fragment" set to
 * "activateLogin". On a first login, read from the "first_login_telegram" preference, the button
 * stays grey and only shows a privacy-agreement toast until the scroll view reports reaching its
 * bottom. After that, a tap starts the login screen and clears the preference. onCreateView
 * inflates the layout, wires the click listener and calls updateButtonBackground, which sets both
 * state fields that onClick later reads.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.facebook.R;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.widget.ListenerBottomScrollView;

import org.telegram.ui.LaunchActivity;

public class FragmentActivateView extends Fragment implements View.OnClickListener {

    private ListenerBottomScrollView scrollView;
    private Button button;
    /**
     * Stays false until updateButtonBackground reads the preference; that read defaults to true,
     * so a missing entry counts as a first login.
     */
    private Boolean firstLoginTelegram = false;
    private Context context;
    private FrameLayout rootLayout;
    /**
     * Set to true by the scroll listener and never reset, so the button stays active for the life
     * of this instance.
     */
    private Boolean scrolledToBottom = false;

    /**
     * Each call re-reads the preference and replaces the scroll listener, so the background always
     * reflects the current flag and scroll state.
     */
    public void updateButtonBackground() {
        this.firstLoginTelegram = (Boolean) AppPreferences.requireInstance()
                .getValue("first_login_telegram", true);
        scrollView.setScanScrollChangedListener(new ListenerBottomScrollView.OnScrollEdgeListener() {
            @Override
            public void onScrollToBottom() {
                // Never reset here, because onScrollToTop does nothing. Once the bottom
                // is reached, the button stays active.
                scrolledToBottom = true;
                button.setBackgroundResource(R.drawable.button_multi_bg_selector);
            }

            @Override
            public void onScrollToTop() {

            }
        });
        // Example: on a first login before any scroll the button gets the default background; on a
        // first login after scrolling, or on any later login, it gets the multi selector.
        if (firstLoginTelegram) {
            if (!scrolledToBottom) {
                button.setBackgroundResource(R.drawable.button_default_bg);
            } else {
                button.setBackgroundResource(R.drawable.button_multi_bg_selector);
            }
        } else {
            button.setBackgroundResource(R.drawable.button_multi_bg_selector);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so the root's layout params from XML are dropped; the posted
        // runnable below sets them explicitly.
        rootLayout = (FrameLayout) View.inflate(context, R.layout.fragment_activate, null);
        scrollView = rootLayout.findViewById(R.id.scrollView);
        button = rootLayout.findViewById(R.id.activate_btn);
        button.setOnClickListener(this);
        // Posted so it runs after the view is attached. Casting context to NewMainActivity means
        // the fragment must be hosted by that activity. Width is set to the screen width, and -1
        // is MATCH_PARENT height.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((NewMainActivity) context).getWindowManager().getDefaultDisplay()
                        .getMetrics(displayMetrics);
                int screenWidth = displayMetrics.widthPixels;
                int screenHeight = displayMetrics.heightPixels;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, -1);
                rootLayout.setLayoutParams(layoutParams);
            }
        });
        updateButtonBackground();
        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (firstLoginTelegram) {
            if (!scrolledToBottom) {
                ToastUtils3.showToastThrottled(context.getResources().getString(R.string
                        .agree_privacy));
            } else {
                launchLoginActivity(v.getContext());
                // Cleared only after the login screen starts, so later taps skip the scroll
                // requirement.
                AppPreferences.requireInstance().putValue("first_login_telegram", false);
            }
        } else {
            launchLoginActivity(v.getContext());
        }

    }

    private void launchLoginActivity(Context context) {
        Bundle args = new Bundle();
        args.putString("fragment", "activateLogin");
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }
}
