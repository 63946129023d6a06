package com.ralvovel.xwallet.ui.samsung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralrator.mewconnect.core.utils.web3j.Web3jUtils;
import com.ralvovel.xwallet.Accounts;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.Screens;
import com.samsung.android.sdk.coldwallet.ScwService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import ethnode.EthNode;

/** The Samsung keystore ETH card: the keystore stand-in's addresses and signatures, the node stand-in's balances and chain. */
@RunWith(RobolectricTestRunner.class)
public class SamsungWalletTest {
    private static final String TO = "0x000000000000000000000000000000000000beef";
    private static final BigInteger ETHER = BigInteger.TEN.pow(18);
    /** One node for the run: the client keeps the first node URL for the process. */
    private static EthNode node;
    private static String first;

    @BeforeClass
    public static void startNode() throws Exception {
        node = new EthNode();
        Web3jUtils.setNodeHost(node.start(0));
        BlockingQueue<List<String>> answer = new ArrayBlockingQueue<>(1);
        ArrayList<String> paths = new ArrayList<>();
        paths.add("m/44'/60'/0'/0/0");
        ScwService.getInstance().getAddressList(new ScwService.ScwGetAddressListCallback() {
            @Override
            public void onSuccess(List<String> addressList) {
                answer.add(addressList);
            }

            @Override
            public void onFailure(int errorCode) {
            }
        }, paths);
        first = answer.poll(10, TimeUnit.SECONDS).get(0);
        node.fund(first, ETHER.multiply(BigInteger.valueOf(3)).divide(BigInteger.valueOf(2)));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The address page of the keystore's first address, as the address list opens it. */
    private static Activity addressPage() throws Exception {
        Activity page = Robolectric.buildActivity(SamSungETHAddressActivity.class, new Intent()
                .putExtra("key_address", first).putExtra("key_hdpath", "m/44'/60'/0'/0/0").putExtra("key_balance", "1.50000000"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void ethSentFromAKeystoreAddressIsSignedBroadcastAndMovesTheBalance() throws Exception {
        Activity page = addressPage();
        assertEquals("1.50000000 ETH", text(page, R.id.tv_eth));
        assertFalse(text(page, R.id.tv_price), text(page, R.id.tv_price).contains("2.25"));
        page.findViewById(R.id.btn_virtual_recharge).performClick();
        assertTrue(Screens.texts(Screens.next(page)).contains(first));

        page.findViewById(R.id.btn_transfers).performClick();
        Activity send = Screens.next(page);
        ((TextView) send.findViewById(R.id.ed_address)).setText(TO);
        ((TextView) send.findViewById(R.id.ed_number)).setText("0.5");
        Accounts.until(() -> text(send, R.id.tv_tip_rate_unit).endsWith("ETH"));
        send.findViewById(R.id.btn_withdraw).performClick();
        Activity verify = Screens.next(send);
        verify.findViewById(R.id.btn_withdraw_next1).performClick();
        Accounts.until(() -> node.balanceOf(TO).signum() > 0);

        assertEquals(ETHER, node.balanceOf(first));
        assertEquals(1, node.sentTransactions.size());
    }
}
