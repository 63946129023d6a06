package com.ralrator.mewconnect.feature.register.interactor;

import android.content.Context;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;
import com.ralrator.mewconnect.core.utils.crypto.StorageCryptHelper;

import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.utils.Numeric;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Wallet creation for the register screens, over the context and the preferences it writes to: a
 * BIP39 recovery phrase, the first Ethereum key of its BIP44 path (m/44'/60'/0'/0/0), and the key
 * and phrase stored encrypted under the wallet password.
 */
public class CreateWallets {
    private final Context context;
    private final PreferencesManager preferences;

    public CreateWallets(Context context, PreferencesManager preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * A new wallet of 12 words under the password; its phrase.
     */
    public String createWallet(String password) {
        byte[] entropy = new byte[16];
        new SecureRandom().nextBytes(entropy);
        String mnemonic = MnemonicUtils.generateMnemonic(entropy);
        store(mnemonic, password);
        return mnemonic;
    }

    /**
     * Stores the wallet again under a new password, when the phrase is the current wallet's.
     */
    public boolean restoreWallet(String mnemonic, String password) {
        String phrase = mnemonic.trim().toLowerCase().replaceAll("\\s+", " ");
        if (!MnemonicUtils.validateMnemonic(phrase)
                || !credentials(phrase).getAddress().equalsIgnoreCase(preferences.getCurrentWalletPreferences().getWalletAddress())) {
            return false;
        }
        store(phrase, password);
        return true;
    }

    /**
     * The phrase kept for the backup, or null on a wrong password.
     */
    public String mnemonic(String password) {
        byte[] phrase = StorageCryptHelper.decrypt(preferences.getCurrentWalletPreferences().getWalletMnemonic(), password);
        return phrase == null ? null : new String(phrase, StandardCharsets.UTF_8);
    }

    public static String address(String mnemonic) {
        return credentials(mnemonic).getAddress();
    }

    private void store(String mnemonic, String password) {
        Credentials credentials = credentials(mnemonic);
        byte[] key = Numeric.toBytesPadded(credentials.getEcKeyPair().getPrivateKey(), 32);
        preferences.getCurrentWalletPreferences().setWallet(credentials.getAddress(),
                StorageCryptHelper.encrypt(key, password),
                StorageCryptHelper.encrypt(mnemonic.getBytes(StandardCharsets.UTF_8), password));
    }

    private static Credentials credentials(String mnemonic) {
        Bip32ECKeyPair master = Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(mnemonic, ""));
        int hardened = Bip32ECKeyPair.HARDENED_BIT;
        return Credentials.create(Bip32ECKeyPair.deriveKeyPair(master, new int[]{44 | hardened, 60 | hardened, hardened, 0, 0}));
    }
}
