package com.ralvovel.xwallet.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.GeneralSecurityException;

/** Encrypted preferences store keys and values encrypted, and find a key again by its cipher text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsCipherTest {
    private static final String PASSWORD = "jniKey" + "jf" + "10086";

    @Test
    public void keyEncryptsTheSameEachTimeAndValueReadsBack() throws Exception {
        String key = PrefsCipher.encrypt(PASSWORD, "GesturePassword");
        assertEquals(key, PrefsCipher.encrypt(PASSWORD, "GesturePassword"));
        assertNotEquals("GesturePassword", key);
        assertEquals("0x52908400098527886E0F7030069857D2E4169EE7",
                PrefsCipher.decrypt(PASSWORD, PrefsCipher.encrypt(PASSWORD, "0x52908400098527886E0F7030069857D2E4169EE7")));
    }

    @Test(expected = GeneralSecurityException.class)
    public void anotherUsersKeyCannotReadTheValue() throws Exception {
        PrefsCipher.decrypt("jniKey" + "jf" + "10010", PrefsCipher.encrypt(PASSWORD, "my secret value"));
    }
}
