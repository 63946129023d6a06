/*
 * Checks PrefsCipher's static encrypt and decrypt with a fixed password, and checks that
 * EncryptedPreferences, wrapping a SharedPreferences file, reads its entries back. The class runs
 * under a plain Application, which is enough for the static calls; only the getAll case uses
 * TestXWalletApplication.
 */
package com.ralvovel.xwallet.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralvovel.xwallet.TestXWalletApplication;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/** Encrypted preferences store keys and values encrypted, and find a key again by its cipher text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsCipherTest {
    private static final String PASSWORD = "jniKey" + "jf" + "10086";

    @Test
    public void keyEncryptsTheSameEachTimeAndValueReadsBack() throws Exception {
        // The same input always gives the same cipher text, which is what allows a stored key to
        // be found again by encrypting it again.
        String key = PrefsCipher.encrypt(PASSWORD, "GesturePassword");
        assertEquals(key, PrefsCipher.encrypt(PASSWORD, "GesturePassword"));
        assertNotEquals("GesturePassword", key);
        // A round trip of a long hex string comes back unchanged.
        assertEquals("0x52908400098527886E0F7030069857D2E4169EE7",
                PrefsCipher.decrypt(PASSWORD, PrefsCipher.encrypt(PASSWORD, "0x52908400098527886E0F7030069857D2E4169EE7")));
    }

    @Test(expected = GeneralSecurityException.class)
    public void anotherUsersKeyCannotReadTheValue() throws Exception {
        // Decrypting with a different password throws GeneralSecurityException instead of
        // returning wrong text.
        PrefsCipher.decrypt("jniKey" + "jf" + "10010", PrefsCipher.encrypt(PASSWORD, "my secret value"));
    }

    @Test
    @Config(application = TestXWalletApplication.class)
    public void getAllReadsBackStringsAndStringSets() throws Exception {
        // TestXWalletApplication's onCreate creates AppPreferences, so requireInstance works and a
        // user with a userNum is saved before EncryptedPreferences is built.
        LoginBean user = new LoginBean();
        user.setUserNum("10086");
        AppPreferences.requireInstance().saveLoginBean(user);
        // Uses a separate preferences file, "encrypt_data_test".
        EncryptedPreferences prefs = new EncryptedPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("encrypt_data_test", Context.MODE_PRIVATE));
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pin", "4321");
        editor.putStringSet("seeds", new HashSet<>(Arrays.asList("apple", "pie")));
        editor.commit();
        Map<String, Object> all = new HashMap<>();
        all.put("pin", "4321");
        all.put("seeds", new HashSet<>(Arrays.asList("apple", "pie")));
        // getAll has to return the decrypted keys and values, with the string and the string set
        // both back in plain form.
        assertEquals(all, prefs.getAll());
    }
}
