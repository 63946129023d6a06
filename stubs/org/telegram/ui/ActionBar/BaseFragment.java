// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** A host screen: the host gives it an activity and layout, then asks for its view. */
public abstract class BaseFragment {
    protected int currentAccount = org.telegram.messenger.UserConfig.selectedAccount;
    protected View fragmentView;
    protected ActionBar actionBar;
    protected ActionBarLayout parentLayout;

    public abstract View createView(Context context);

    public Activity getParentActivity() {
        return parentLayout == null ? null : (Activity) parentLayout.getContext();
    }

    public boolean onBackPressed() {
        return true;
    }

    public void finishFragment() {
        onFragmentDestroy();
        if (parentLayout != null && fragmentView != null) {
            parentLayout.removeView(fragmentView);
        }
    }

    public void onFragmentDestroy() {
    }

    public void onResume() {
    }
}
