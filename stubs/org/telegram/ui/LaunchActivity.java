// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;

import java.util.Random;

/**
 * The host's chat screen (extra "fragment": "activateLogin" or "settings"). With "activateLogin" it
 * is the host's sign-in: a name, and "Sign in" activates the selected account as a new Telegram user
 * with that name and closes. Otherwise it shows the chat list and the screens presented over it.
 */
public class LaunchActivity extends Activity {
    public ActionBarLayout actionBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBarLayout = new ActionBarLayout(this);
        setContentView(actionBarLayout);
        if ("activateLogin".equals(getIntent().getStringExtra("fragment"))) {
            LinearLayout form = new LinearLayout(this);
            form.setOrientation(LinearLayout.VERTICAL);
            EditText name = new EditText(this);
            name.setHint("Your name");
            Button signIn = new Button(this);
            signIn.setText("Sign in");
            signIn.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(name.getText().toString().trim())) {
                    TLRPC.User user = new TLRPC.User();
                    user.id = 100000 + new Random().nextInt(900000000);
                    user.first_name = name.getText().toString().trim();
                    UserConfig.getInstance(UserConfig.selectedAccount).setCurrentUser(user);
                    finish();
                }
            });
            form.addView(name);
            form.addView(signIn);
            actionBarLayout.addView(form);
        }
    }

    public void presentFragment(BaseFragment fragment) {
        actionBarLayout.presentFragment(fragment);
    }
}
