// Stand-in for the WalletConnect client the app imports as wallet.bnb.* (Paytomat walletconnect-android under another package; not served): the
// payload encryption both ends of a session share: AES-256-CBC under the session key with a random IV, and an HMAC-SHA256 over
// ciphertext and IV, as {data, hmac, iv} in hex. The bridge only ever carries these.
package wallet.bnb.connect.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.web3j.utils.Numeric;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class WCCipher {
    private WCCipher() {
    }

    private static byte[] mac(byte[] key, byte[] data, byte[] iv) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        mac.update(data);
        return mac.doFinal(iv);
    }

    public static String encrypt(String json, String keyHex) throws GeneralSecurityException {
        byte[] key = Numeric.hexStringToByteArray(keyHex);
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] data = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
        JsonObject payload = new JsonObject();
        payload.addProperty("data", Numeric.toHexStringNoPrefix(data));
        payload.addProperty("hmac", Numeric.toHexStringNoPrefix(mac(key, data, iv)));
        payload.addProperty("iv", Numeric.toHexStringNoPrefix(iv));
        return payload.toString();
    }

    /** The JSON in the payload; a payload whose HMAC doesn't match the key is refused. */
    public static String decrypt(String payload, String keyHex) throws GeneralSecurityException {
        byte[] key = Numeric.hexStringToByteArray(keyHex);
        JsonObject parsed = new JsonParser().parse(payload).getAsJsonObject();
        byte[] data = Numeric.hexStringToByteArray(parsed.get("data").getAsString());
        byte[] iv = Numeric.hexStringToByteArray(parsed.get("iv").getAsString());
        if (!MessageDigest.isEqual(mac(key, data, iv), Numeric.hexStringToByteArray(parsed.get("hmac").getAsString()))) {
            throw new GeneralSecurityException("payload not of this session");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
