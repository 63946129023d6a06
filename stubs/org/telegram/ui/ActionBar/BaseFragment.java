// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** A host screen: the host's ActionBarLayout gives it an action bar and asks for its view (presentFragment). */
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
        if (parentLayout != null) {
            parentLayout.closeFragment(this);
        }
    }

    public void onFragmentDestroy() {
    }

    public void onResume() {
    }
}
