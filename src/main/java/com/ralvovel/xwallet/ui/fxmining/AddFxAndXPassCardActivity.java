/*
 * Sets up a screen of four tabs, each an AddCardOrDappFragment for one category, shown in a pager.
 * initData relies on tabLayoutCardOrDapp and vpCardOrDapp having already been filled by
 * AddFxAndXPassCardActivity_ViewBinding. The title-bar menu icon opens a help page in the in-app
 * web view, and the activity stays registered with ActivityStackManager from initView until
 * onDestroy.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.adapter.TabLayoutAdapter;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.ui.fxmining.fragment.AddCardOrDappFragment;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class AddFxAndXPassCardActivity extends BaseAppCompatActivity {

    /**
     * One title per fragment, in the same order as the fragments added in initData: all, payment,
     * storage, dApp.
     */
    private int[] tabTitleIds = {R.string.mining_card_title_all, R.string.mining_card_title_payment, R.string.mining_card_title_storage, R.string.mining_card_title_dApp};
    private List<Fragment> fragments;
    private TabLayoutAdapter tabAdapter;
    TabLayout tabLayoutCardOrDapp;
    CustomViewPager vpCardOrDapp;

    @Override
    protected void initData() {

        fragments = new ArrayList<>();
        fragments.add(AddCardOrDappFragment.newInstance("All"));
        fragments.add(AddCardOrDappFragment.newInstance("Payment"));
        fragments.add(AddCardOrDappFragment.newInstance("Storage"));
        fragments.add(AddCardOrDappFragment.newInstance("DApp"));
        // The adapter takes the fragment list and the title ids together. It is set on the pager
        // before setupWithViewPager, which builds the tabs from the pager's adapter.
        tabAdapter = new TabLayoutAdapter(this,getSupportFragmentManager(),fragments,tabTitleIds);
        vpCardOrDapp.setAdapter(tabAdapter);
        tabLayoutCardOrDapp.setupWithViewPager(vpCardOrDapp);
        // There are four pages, so a limit of 4 keeps every page alive once it is created.
        // Switching tabs then never rebuilds a fragment.
        vpCardOrDapp.setOffscreenPageLimit(4);
        tabLayoutCardOrDapp.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.bind_fx_xpass_card));
        // Paired with removeFromStack in onDestroy.
        ActivityStackManager.getInstance().addToActivityStack(this);
        setMenu(R.mipmap.img_title_icon_wenhao);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeFromStack(this);
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        WebViewLauncher.openWebView(this, "https://support.example/hc/en-us/articles/360021714632", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_fx_and_xpass_card;
    }


}
