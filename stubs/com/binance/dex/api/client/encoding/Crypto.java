// Stand-in for the Binance DEX Java SDK (com.binance.dex.api:binance-dex-api-client, JitPack only, not served; a service): encoding.Crypto.
// The key work is real: BIP39 seed, BIP32/BIP44 derivation on secp256k1 (web3j, Bouncy Castle) and the bech32 address.
package com.binance.dex.api.client.encoding;

import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.List;

public class Crypto {
    private static final int HARDENED = 0x80000000;
    /** BIP44 path of the first Binance Chain account: m/44'/714'/0'/0/0. */
    private static final int[] PATH = {44 | HARDENED, 714 | HARDENED, HARDENED, 0, 0};
    private static final String CHARSET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l";

    /** The hex private key of the wallet's first account, derived from the words (no passphrase). */
    public static String getPrivateKeyFromMnemonicCode(List<String> words) {
        byte[] seed = MnemonicUtils.generateSeed(String.join(" ", words), "");
        Bip32ECKeyPair key = Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(seed), PATH);
        return Numeric.toHexStringNoPrefixZeroPadded(key.getPrivateKey(), 64);
    }

    /** The 33-byte compressed secp256k1 public key of the hex private key. */
    public static byte[] getPublicKey(String privateKey) {
        return Sign.publicPointFromPrivate(new BigInteger(privateKey, 16)).getEncoded(true);
    }

    /** The account address: bech32 (prefix bnb, or tbnb on the test net) of RIPEMD160(SHA256(public key)). */
    public static String getAddressFromPrivateKey(String privateKey, boolean testNet) {
        byte[] sha = Hash.sha256(getPublicKey(privateKey));
        RIPEMD160Digest ripemd = new RIPEMD160Digest();
        ripemd.update(sha, 0, sha.length);
        byte[] hash = new byte[20];
        ripemd.doFinal(hash, 0);
        return bech32(testNet ? "tbnb" : "bnb", hash);
    }

    private static String bech32(String hrp, byte[] data) {
        ByteArrayOutputStream words = new ByteArrayOutputStream();
        int acc = 0;
        int bits = 0;
        for (byte b : data) {
            acc = (acc << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                bits -= 5;
                words.write((acc >> bits) & 31);
            }
        }
        if (bits > 0) {
            words.write((acc << (5 - bits)) & 31);
        }
        byte[] values = words.toByteArray();
        byte[] checked = new byte[hrp.length() * 2 + 1 + values.length + 6];
        for (int i = 0; i < hrp.length(); i++) {
            checked[i] = (byte) (hrp.charAt(i) >> 5);
            checked[i + hrp.length() + 1] = (byte) (hrp.charAt(i) & 31);
        }
        System.arraycopy(values, 0, checked, hrp.length() * 2 + 1, values.length);
        int mod = polymod(checked) ^ 1;
        StringBuilder out = new StringBuilder(hrp).append('1');
        for (byte v : values) {
            out.append(CHARSET.charAt(v));
        }
        for (int i = 0; i < 6; i++) {
            out.append(CHARSET.charAt((mod >> (5 * (5 - i))) & 31));
        }
        return out.toString();
    }

    private static int polymod(byte[] values) {
        int[] gen = {0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3};
        int chk = 1;
        for (byte v : values) {
            int top = chk >>> 25;
            chk = ((chk & 0x1ffffff) << 5) ^ v;
            for (int i = 0; i < 5; i++) {
                if (((top >> i) & 1) != 0) {
                    chk ^= gen[i];
                }
            }
        }
        return chk;
    }
}
