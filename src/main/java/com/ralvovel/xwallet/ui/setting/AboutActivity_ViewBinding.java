/*
 * Connects AboutActivity to its inflated layout. The constructor finds each required view in
 * source, casts it into the activity's package-visible fields, and gives the three rows debouncing
 * click listeners that all forward to onClickView. The rows are also kept in private fields, so
 * unbind can remove their listeners after it has cleared the activity's references. unbind undoes
 * every assignment and may run only once; a second call throws.
 */
package com.ralvovel.xwallet.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * Held only so unbind can detach the listeners, because the activity's own fields are nulled
     * before that step.
     */
    private View view2131297390;
    private View view2131297388;
    private View view2131297389;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error raised when the layout has no view with
        // this id.
        view = Utils.findRequiredView(source, R.id.rl_aboutWebSite, "field 'rl_aboutWebSite' and method 'onClickView'");
        target.rl_aboutWebSite = Utils.castView(view, R.id.rl_aboutWebSite, "field 'rl_aboutWebSite'", RelativeLayout.class);
        view2131297390 = view;
        // The debouncing listener drops a click that comes right after another one, so a quick
        // double tap does not open the same page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_aboutEmail, "field 'rl_aboutEmail' and method 'onClickView'");
        target.rl_aboutEmail = Utils.castView(view, R.id.rl_aboutEmail, "field 'rl_aboutEmail'", RelativeLayout.class);
        view2131297388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_aboutTwitter, "field 'rl_aboutTwitter' and method 'onClickView'");
        target.rl_aboutTwitter = Utils.castView(view, R.id.rl_aboutTwitter, "field 'rl_aboutTwitter'", RelativeLayout.class);
        view2131297389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // These two views get no click listener, so no private copy is kept for them.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.llLayoutLogo = Utils.findRequiredViewAsType(source, R.id.ll_layout_logo, "field 'llLayoutLogo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail the null check above instead of running
        // again.
        this.target = null;

        target.rl_aboutWebSite = null;
        target.rl_aboutEmail = null;
        target.rl_aboutTwitter = null;
        target.tvVersion = null;
        target.llLayoutLogo = null;

        view2131297390.setOnClickListener(null);
        view2131297390 = null;
        view2131297388.setOnClickListener(null);
        view2131297388 = null;
        view2131297389.setOnClickListener(null);
        view2131297389 = null;
    }
}
