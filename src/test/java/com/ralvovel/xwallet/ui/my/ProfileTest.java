package com.ralvovel.xwallet.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.bean.RefactorUserCentreBean;
import com.ralvovel.xwallet.ui.my.userinfo.SettingProfileActivity;
import com.ralvovel.xwallet.ui.my.userinfo.UserWriteActivity;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.GsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.AccountEndpoints;
import backend.BackendServer;

/** The profile screen: a field changed there is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private static final String EMAIL = "max@example.com";
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = Wallets.start();
        Accounts.register(server, EMAIL, "secret123");
        Accounts.signIn(EMAIL, "secret123");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private AccountEndpoints.Account account(String email) {
        return server.accounts.accounts.values().stream().filter(a -> a.email.equals(email)).findFirst().get();
    }

    @Test
    public void genderPickedInTheProfileFromTheMePageIsKeptByTheServer() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.rl_user).performClick();
        MyActivity me = (MyActivity) Screens.next(main);
        me.findViewById(R.id.iv_goto_personal).performClick();
        UserWriteActivity profile = (UserWriteActivity) Screens.next(me);
        // the profile's load answers (and is cached) before the pick: an answer arriving after it would show the old gender
        Accounts.until(() -> !AppPreferences.requireInstance().getString("userCentre", "").isEmpty());
        assertTrue(Screens.apart(profile.findViewById(R.id.rl_layout_nickname))); // the nickname stands beside its title, not over it
        profile.findViewById(R.id.rl_layout_gender).performClick();
        View decor = profile.getWindow().getDecorView();
        ((WheelView) decor.findViewById(R.id.options1)).setCurrentItem(1);
        decor.findViewById(R.id.tvOk).performClick();
        Accounts.until(() -> account(EMAIL).gender == 1);

        assertEquals(1, account(EMAIL).gender);
        assertEquals(profile.getString(R.string.user_gender_female), ((TextView) profile.findViewById(R.id.tv_user_gender)).getText().toString());
        // back on the Me page, which reads the profile again
        TextView shown = Robolectric.buildActivity(MyActivity.class).setup().get().findViewById(R.id.tv_gender);
        Accounts.until(() -> shown.getText().toString().equals(profile.getString(R.string.gender_female)));
        assertEquals(profile.getString(R.string.gender_female), shown.getText().toString());

        // a new head image saved from the profile keeps the rest of the cached profile: it stays filled in (status 1)
        profile.findViewById(R.id.rl_layout_hand).performClick();
        SettingProfileActivity picture = (SettingProfileActivity) Screens.next(profile);
        picture.updateUserInfo(); // as its upload's answer does (the pick and upload: SignUpSignInTest)
        Accounts.until(picture::isFinishing);
        assertEquals(1, GsonUtils.fromJson(AppPreferences.requireInstance().getString("userCentre", ""), RefactorUserCentreBean.class).getStatus());
    }
}
