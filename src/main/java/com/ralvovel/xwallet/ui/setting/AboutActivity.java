/*
 * Shows the About screen: it sets the title and the app's version name, and opens the website, a
 * mail draft or the Twitter page when one of three rows is tapped. AboutActivity_ViewBinding in
 * the same package fills the view fields and routes row clicks to onClickView.
 */
package com.ralvovel.xwallet.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.AppInfoUtils;

public class AboutActivity extends BaseAppCompatActivity {

    TextView tvVersion;
    LinearLayout llLayoutLogo;
    RelativeLayout rl_aboutEmail;
    RelativeLayout rl_aboutTwitter;
    RelativeLayout rl_aboutWebSite;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        // The listener does nothing and returns false, which leaves the long press unconsumed.
        llLayoutLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.Info_Settings_About));
        // If reading the version name throws, the error is only printed and the version text keeps
        // whatever the layout gave it.
        try {
            tvVersion.setText(AppInfoUtils.getVersionName(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not an override; the binding class calls it for all three rows, and the rows are told apart
     * by view id.
     */
    protected void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_aboutWebSite:
                WebViewLauncher.openWebView(context, "https://wallet-maker.example","Example Wallet");
                break;
            case R.id.rl_aboutEmail:
                // startActivity throws when no installed app handles ACTION_SENDTO for this URI;
                // the catch keeps that from closing the screen.
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(ServerHost.EMAIL));
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.Title_Setting_Contact_Us));
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.rl_aboutTwitter:
                WebViewLauncher.openWebView(context, "https://twitter.com/ExampleWallet","Twitter");
                break;
        }
    }

}
