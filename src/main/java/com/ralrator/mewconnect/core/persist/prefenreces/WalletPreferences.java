/*
 * Keeps one user's wallet in a private preferences file named after that user, read and written
 * key by key on each call. A wallet counts as existing when both address and encrypted key are
 * non-empty; the token list is stored as Gson JSON text.
 */
package com.ralrator.mewconnect.core.persist.prefenreces;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrator.mewconnect.feature.main.data.WalletListItem;

import java.util.List;

/**
 * One user's wallet: its address, its password-encrypted private key and the tokens it shows.
 */
public class WalletPreferences {
    private static final String FILE_NAME = "mew_wallet_";
    private static final String KEY_WALLET_ADDRESS = "wallet_address";
    private static final String KEY_WALLET_PRIVATE_KEY = "wallet_private_key";
    private static final String KEY_TOKEN_DATA_CACHE = "token_data_cache";
    private static final String KEY_WALLET_MNEMONIC = "wallet_mnemonic";
    private static final String KEY_BACKED_UP = "backed_up";

    private final SharedPreferences preferences;

    public WalletPreferences(Context context, String userName) {
        // The file name joins the prefix and the user name, e.g. user u1 gives mew_wallet_u1; a
        // null name gives mew_wallet_null, as Java string joining does.
        preferences = context.getSharedPreferences(FILE_NAME + userName, Context.MODE_PRIVATE);
    }

    public boolean isWalletExists() {
        // The mnemonic is not checked, so a stored address and key are enough.
        return !TextUtils.isEmpty(getWalletAddress()) && !TextUtils.isEmpty(getWalletPrivateKey());
    }

    public String getWalletAddress() {
        return preferences.getString(KEY_WALLET_ADDRESS, "");
    }

    public String getWalletPrivateKey() {
        return preferences.getString(KEY_WALLET_PRIVATE_KEY, "");
    }

    /**
     * The address with its private key and recovery phrase, each encrypted under the password;
     * written at once, so the wallet never stands half-made.
     */
    public void setWallet(String address, String encryptedPrivateKey, String encryptedMnemonic) {
        // commit writes synchronously before returning, unlike the apply calls in this class.
        preferences.edit().putString(KEY_WALLET_ADDRESS, address)
                .putString(KEY_WALLET_PRIVATE_KEY, encryptedPrivateKey)
                .putString(KEY_WALLET_MNEMONIC, encryptedMnemonic).commit();
    }

    public String getWalletMnemonic() {
        return preferences.getString(KEY_WALLET_MNEMONIC, "");
    }

    public boolean isBackedUp() {
        return preferences.getBoolean(KEY_BACKED_UP, false);
    }

    public void setBackedUp(boolean backedUp) {
        preferences.edit().putBoolean(KEY_BACKED_UP, backedUp).apply();
    }

    /**
     * Null until a token list was saved.
     */
    public List<WalletListItem> getTokenDataCache() {
        String json = preferences.getString(KEY_TOKEN_DATA_CACHE, null);
        // Parsed afresh on each call, so changing the returned list saves nothing until
        // setTokenDataCache is called.
        return json == null ? null : new Gson().<List<WalletListItem>>fromJson(json, new TypeToken<List<WalletListItem>>() {}.getType());
    }

    public void setTokenDataCache(List<WalletListItem> tokenDataCache) {
        // Saving null stores the JSON text null, which getTokenDataCache parses back to null.
        preferences.edit().putString(KEY_TOKEN_DATA_CACHE, new Gson().toJson(tokenDataCache)).apply();
    }
}
