/*
 * Screen shown when the login token is lost. It displays the "tokenMsg" extra, and its OK button
 * finishes every activity the stack manager tracks, then starts SplashActivity. It extends plain
 * Activity and performs its own status-bar setup and view binding.
 */
package com.ralvovel.xwallet.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.ui.SplashActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.StatusBarUtils;

public class LoseLoginTokenActivity extends Activity {

    TextView txtTitle;
    TextView txtMsg;
    Button btnOk;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        setContentView(R.layout.activity_lost_token);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set; txtMsg is used right after.
        ButterKnife.bind(this);
        // Registered through pushActivity, unlike the other login screens, which use
        // addToActivityStack.
        ActivityStackManager.getInstance().pushActivity(this);
        String strMsg = getIntent().getStringExtra("tokenMsg");
        // A missing extra gives null, which TextView shows as empty text.
        txtMsg.setText(strMsg);
    }

    /**
     * Invoked by the binder's debounced listener on btnOk.
     */
    public void onViewClicked() {
        ActivityStackManager.getInstance().finishAllActivities();
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
    }

}
