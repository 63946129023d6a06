/*
 * Feedback and help screen that builds a short device summary and sends taps on its links either
 * to an in-app web view or to an email app. initData prepares the summary before any tap, and
 * onViewClicked, reached through the view binding, picks the action from the tapped view's id.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.AppInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseAppCompatActivity {

    /**
     * Lines of "KEY:value" text, later joined with newlines to form the email body.
     */
    List<String> deviceInfo;
    private String versionName;
    TextView mTvTs;
    TextView mTvXv;
    TextView mTvEs;

    @Override
    protected void initData() {
        deviceInfo = new ArrayList<>();
        deviceInfo.add("SYSTEM_OS:" + Build.VERSION.RELEASE);
        deviceInfo.add("OS:Android");
        deviceInfo.add("MANUFACTURER:" + Build.MANUFACTURER);
        // If the version lookup fails, the summary is sent without the VERSIONNAME line.
        try {
            versionName = AppInfoUtils.getVersionName(this);
            deviceInfo.add("VERSIONNAME:" + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        setTitle(R.string.feedback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvTs:// TS
                 // The two text links use their own displayed text, trimmed, as the address to
                 // open.
                 WebViewLauncher.openWebView(context, mTvTs.getText().toString().trim(), "Example Wallet");
                break;
            case R.id.mTvXv://XV
                WebViewLauncher.openWebView(context,mTvXv.getText().toString().trim(),"Example Wallet");
                break;
            case R.id.mTvEs://ES
                try {
                    // ACTION_SENDTO with the address from ServerHost.EMAIL limits the choice to
                    // email apps. The body is the summary, e.g.
                    // "SYSTEM_OS:…\nOS:Android\nMANUFACTURER:…". startActivity throws when no app
                    // handles the intent; the catch absorbs this, so the tap then does nothing.
                    Intent data = new Intent(Intent.ACTION_SENDTO);
                    data.setData(Uri.parse(ServerHost.EMAIL));
                    data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.suggestions_feedback));
                    data.putExtra(Intent.EXTRA_TEXT, TextUtils.join("\n", deviceInfo));
                    startActivity(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.requestText:
                // The remaining three entries open fixed pages, each titled from a string
                // resource.
                WebViewLauncher.openWebView(this, "https://support.example/hc/en-us/requests/new", getString(R.string.new_request));
                break;
            case R.id.help_center:
                WebViewLauncher.openWebView(this, "https://support.example/hc/en-us", getString(R.string.help_center));
                break;
            case R.id.disclaimer:
                WebViewLauncher.openWebView(this, "https://agreement.example/en/wallet/disclaimer.html", getString(R.string.disclaimer_statement));
                break;
            default:
                break;
        }

    }
}
