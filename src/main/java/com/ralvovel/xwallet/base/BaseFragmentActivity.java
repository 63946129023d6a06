/*
 * Base activity that fixes portrait orientation, applies a stored language, colours the status bar
 * and, by default, wraps every screen in a shared toolbar header. onCreate builds the header
 * first. The overridden setContentView then inflates the subclass layout beneath it inside
 * headLayout. Only after that does it bind ButterKnife and call initData followed by initView.
 */
package com.ralvovel.xwallet.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.StatusBarUtils;

import java.util.Locale;

import pub.devrel.easypermissions.R;

public abstract class BaseFragmentActivity extends FragmentActivity {
    /**
     * Both flags are always true in this class; subclasses opt out by overriding isShowToolBar or
     * isShowBack.
     */
    private boolean showToolBar = true;
    private boolean showBack = true;
    private LinearLayout headLayout;
    private TextView titleView;
    private Toolbar toolbar;

    public boolean isShowBack() {
        return showBack;
    }

    public boolean isShowToolBar() {
        return showToolBar;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before any layout is inflated, so resources loaded afterwards use
        // the stored language. With no stored value the system locale stays.
        if (!AppPreferences.requireInstance().getString("language", "").equals("")) {
            languageSeting(AppPreferences.requireInstance().getString("language", ""));
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorAccent), 0);
        if (isShowToolBar()) {
            initHeadView(R.layout.fragment_base);
            titleView = findViewById(R.id.tvTitle_2);
            toolbar = (Toolbar) findViewById(com.ixsafen.android.sdk.capture.base.R.id.toolbar);
            ImageView backBtn = findViewById(R.id.ivMenu);
        }
        // Needs the toolbar found above, so with the header turned off the back setup is skipped.
        if (isShowBack() && toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.base_fragment_bg);
            finishActivity();
        }
        // Must follow initHeadView: with the toolbar shown, setContentView inflates into
        // headLayout, which initHeadView creates.
        setContentView(getLayoutId());

        ButterKnife.bind(this);
        // Data is initialised before views here, the reverse of the order in the web base
        // activity.
        initData();
        initView();
    }

    public void languageSeting(String language) {
        Locale currentLocale = new Locale(language);
        final Resources resources = getResources();
        final DisplayMetrics dm = resources.getDisplayMetrics();
        final Configuration config = resources.getConfiguration();
        config.locale = currentLocale;
        // Changes the configuration of this activity's Resources in place, so only resources read
        // after this call pick up the new locale.
        resources.updateConfiguration(config, dm);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (isShowToolBar()) {
            LayoutInflater.from(this).inflate(layoutResID, headLayout, true);
        } else {
            super.setContentView(layoutResID);
        }
    }

    public void initHeadView(@LayoutRes int layoutResID) {
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        // Clears whatever the content frame holds, then adds a vertical LinearLayout that stacks
        // the header layout above the page content.
        contentView.removeAllViews();
        headLayout = new LinearLayout(this);
        headLayout.setOrientation(LinearLayout.VERTICAL);
        contentView.addView(headLayout);
        LayoutInflater.from(this).inflate(layoutResID, headLayout, true);
    }

    public void finishActivity() {
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                }
            });
        }
    }



    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

}
