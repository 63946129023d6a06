package com.ralrator.mewconnect.feature.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralrator.mewconnect.core.utils.web3j.Web3jUtils;
import com.ralrator.mewconnect.feature.auth.fragment.AuthFragment;
import com.ralrator.mewconnect.feature.main.fragment.SendFragment;
import com.ralrator.mewconnect.feature.main.fragment.WalletFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import ethnode.EthNode;

/** The wallet module opened from the app: the component the module builds, a wallet, the node stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityTest {
    private static final String USER = "10001";
    private static final String PASSWORD = "wallet-password-1";
    private static final BigInteger ONE_AND_A_HALF_ETH = new BigInteger("1500000000000000000");

    /** One node for the run: the module's web3j client keeps the first node URL for the process. */
    private static EthNode node;
    private Credentials wallet;

    @Before
    public void setUp() throws Exception {
        if (node == null) {
            node = new EthNode();
            Web3jUtils.setNodeHost(node.start(0));
            node.setPrice("ETH", new BigDecimal("150"));
        }
        wallet = Credentials.create(Keys.createEcKeyPair());
        node.fund(wallet.getAddress(), ONE_AND_A_HALF_ETH);
        // The wallet as the module keeps it: address and the private key encrypted with the password.
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("mew_wallet_" + USER, Context.MODE_PRIVATE).edit()
                .putString("wallet_address", wallet.getAddress())
                .putString("wallet_private_key", encrypt(wallet.getEcKeyPair().getPrivateKey().toByteArray(), PASSWORD))
                .commit();
    }

    private MainActivity open(int type) {
        Context context = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.createIntent(context, USER, type)).setup().get();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void walletShowsItsBalanceFromTheNode() throws Exception {
        MainActivity activity = open(2);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_mew_container) instanceof WalletFragment);
        TextView balance = activity.findViewById(R.id.wallet_balance);
        idleUntil(() -> balance.getText().length() > 0);
        assertEquals("1.5 ETH", balance.getText().toString());
        assertEquals("$225.00", ((TextView) activity.findViewById(R.id.wallet_balance_usd)).getText().toString());
    }

    @Test
    public void wrongPasswordDoesNotUnlock() {
        MainActivity activity = open(0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_mew_container) instanceof AuthFragment);
        EditText password = activity.findViewById(R.id.auth_password_text);
        password.setText("not-the-password");
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!activity.isFinishing());
        assertEquals(activity.getString(R.string.auth_forgot_password_error),
                String.valueOf(((android.support.design.widget.TextInputLayout) activity.findViewById(R.id.auth_password_input_layout)).getError()));
    }

    @Test
    public void sendSignsWithThePasswordAndTheNodeMovesTheEther() throws Exception {
        String recipient = "0x000000000000000000000000000000000000beef";
        BigInteger received = node.balanceOf(recipient);
        MainActivity activity = open(2);
        activity.addFragment(SendFragment.Companion.newInstance(wallet.getAddress(), "", "ETH", "1.5", "150"));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.edit_address)).setText(recipient);
        ((EditText) activity.findViewById(R.id.edit_amount)).setText("0.5");
        activity.findViewById(R.id.calculating_fees).performClick();
        TextView fee = activity.findViewById(R.id.tv_nomal_fee);
        idleUntil(() -> fee.getText().toString().endsWith(" ETH"));
        assertEquals("0.00042 ETH", fee.getText().toString());
        activity.findViewById(R.id.rl_normal_layout).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> activity.findViewById(R.id.auth_password_text) != null);
        EditText password = activity.findViewById(R.id.auth_password_text);
        password.setText(PASSWORD);
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idleUntil(() -> activity.findViewById(R.id.send_transcation) != null);
        activity.findViewById(R.id.send_transcation).performClick();
        TextView hash = activity.findViewById(R.id.transaction_id);
        idleUntil(() -> hash.getText().toString().startsWith("0x"));
        assertEquals(Hash.sha3(node.sentTransactions.get(node.sentTransactions.size() - 1)), hash.getText().toString());
        assertEquals(received.add(new BigInteger("500000000000000000")), node.balanceOf(recipient));
        // 21000 gas at the node's 20 gwei
        assertEquals(new BigInteger("999580000000000000"), node.balanceOf(wallet.getAddress()));
    }

    /** StorageCryptHelper's record: salt, IV and AES-GCM ciphertext under a PBKDF2 key of the password. */
    private static String encrypt(byte[] secret, String password) throws Exception {
        byte[] salt = new byte[16];
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(salt);
        new SecureRandom().nextBytes(iv);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] encrypted = cipher.doFinal(secret);
        return Base64.getEncoder().encodeToString(ByteBuffer.allocate(28 + encrypted.length).put(salt).put(iv).put(encrypted).array());
    }
}
