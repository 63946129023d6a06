/*
 * Tears down and sets up the signed-in session on the device. logout wipes secure storage, the
 * token and user info, the disk cache, several stored keys, customer data, and the card, nation
 * and network caches. saveLogin stores a new token and login record and clears the same disk
 * cache, so cached data from an earlier session is not reused.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;

import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.db.CardIdStore;
import com.ralvovel.xwallet.db.NationStore;
import com.ralvovel.xwallet.db.NetworkCacheStore;
import com.ralvovel.xwallet.config.Customer;
import com.ralvovel.xwallet.secure.EncryptedStorage;

public class AccountUtils {

    public static void logout(Context context) {
        EncryptedStorage.reset();
        AppPreferences.requireInstance().clearToken();
        AppPreferences.requireInstance().clearUserInfo();
        BinanceDexConfig.getInstance().setBaseUrl(null);
        PreferenceUtils.putBoolean2(context, "fingerprint_state", false);
        // A failure to clear the disk cache is only logged, so the rest of the logout still runs.
        try {
            DiskCache.getInstance(context).clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppPreferences.requireInstance().removeValueCommit("write_user_info_state");
        AppPreferences.requireInstance().removeValueCommit("encryption_key");
        AppPreferences.requireInstance().removeValueCommit("userCentre");
        Customer.cleanCustomer();
        AppPreferences.requireInstance().removeKey("errorStringTag");
        // The card and nation stores are cleared only when they hold at least one entry; a null or
        // empty list skips the clear call.
        if (CardIdStore.getCardIds(context) != null && CardIdStore.getCardIds(context).size() > 0) {
            CardIdStore.clearCardIds(context);
        }
        if (NationStore.getNations(context) != null && NationStore.getNations(context).size() > 0) {
            NationStore.clearNations(context);
        }
        NetworkCacheStore.clearNetworkCache(context);
        SkinManager.getInstance().release();
    }

    public static void saveLogin(Context context, LoginBean login) {
        // The token is saved first and outside the try, so it stays stored even if saving the
        // login record throws.
        AppPreferences.requireInstance().saveToken(login.getLoginToken());
        try {
            AppPreferences.requireInstance().saveLoginBean(login);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            DiskCache.getInstance(context).clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppPreferences.requireInstance().removeKey("errorStringTag");
    }

}
