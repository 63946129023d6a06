/*
 * Stores one wallet's mnemonic and address details in a private preferences file for each chain
 * and user number. The mnemonic is encrypted twice, first with AES under the user's passphrase and
 * then with the keystore RSA key, and loading undoes the layers in reverse order. prefs stays null
 * when Customer.getUserNum() is null, and every method then throws a NullPointerException.
 */
package com.ralvovel.xwallet.secure.cipher;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralvovel.xwallet.config.Customer;

import org.web3j.crypto.MnemonicUtils;

public class WalletAccount {
    private Context context;
    private SharedPreferences prefs = null;

    public WalletAccount(Context context, String chain) {
        this.context = context;
        if(Customer.getUserNum() != null) {
            prefs = context.getSharedPreferences("wallet_" + chain+"_"+Customer.getUserNum(), Context.MODE_PRIVATE);
        }
    }

    public String loadMnemonic(String passphrase) {
        String encrypted = prefs.getString("biometric_encrypted_mnemonic", "");
        CryptoCodec codec = new KeystoreRsaCodec(context);
        // A missing entry gives an empty string. KeystoreRsaCodec.decrypt turns it into null and
        // decryptToString into an empty string, so the AES step also ends with an empty string.
        String decrypted = codec.decryptToString(encrypted);

        codec = new AesCodec(passphrase);
        return codec.decryptToString(decrypted);
    }

    public boolean isMnemonicValid(String passphrase) {
        String mnemonic = loadMnemonic(passphrase);
        // A wrong passphrase can still end in valid padding and decrypt to garbage; only the stored
        // BIP-39 words, checksum included, show that the passphrase was right.
        return !TextUtils.isEmpty(mnemonic) && MnemonicUtils.validateMnemonic(mnemonic);
    }

    /**
     * Removes the four wallet entries in one apply and leaves any other entries in the file as
     * they are.
     */
    public void clear() {
        prefs.edit()
                .remove("biometric_encrypted_mnemonic")
                .remove("binance_dex_address")
                .remove("binance_dex_wallet_name")
                .remove("binance_dex_wallet_exist")
                .apply();
    }

    public void setAddress(String address) {
        prefs.edit().putString("binance_dex_address", address).apply();
    }

    public String getAddress() {
        return prefs.getString("binance_dex_address", "");
    }

    public void setWalletName(String name) {
        prefs.edit().putString("binance_dex_wallet_name", name).apply();
    }

    public String getWalletName() {
        return prefs.getString("binance_dex_wallet_name", "");
    }

    public void setWalletExist(boolean exist) {
        prefs.edit().putBoolean("binance_dex_wallet_exist", exist).apply();
    }

    public boolean isWalletExist() {
        return prefs.getBoolean("binance_dex_wallet_exist", false);
    }

    public void saveMnemonic(String mnemonic, String passphrase) {
        SharedPreferences.Editor editor = prefs.edit();

        // AES is the inner layer, so the passphrase is needed even when the keystore key is
        // available. encryptString encodes the AES Base64 output as UTF-8 before RSA encrypts it.
        CryptoCodec codec = new AesCodec(passphrase);
        String encrypted = codec.encryptString(mnemonic);

        codec = new KeystoreRsaCodec(context);
        encrypted = codec.encryptString(encrypted);

        editor.putString("biometric_encrypted_mnemonic", encrypted).apply();
    }
}
