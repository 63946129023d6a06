package com.ralvovel.xwallet.ui.samsung;

import static org.junit.Assert.assertEquals;

import com.ralrator.mewconnect.core.utils.web3j.Web3jUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.math.BigInteger;

import ethnode.EthNode;

/** The Samsung ETH screens' client against the node stand-in: the balance and the transfer's gas estimate. */
@RunWith(RobolectricTestRunner.class)
public class EthereumClientTest {
    private static final String FROM = "0x00000000000000000000000000000000000a11ce";
    private static final String TO = "0x000000000000000000000000000000000000beef";
    /** One node for the run: the client keeps the first node URL for the process. */
    private static EthNode node;

    @BeforeClass
    public static void startNode() throws Exception {
        node = new EthNode();
        Web3jUtils.setNodeHost(node.start(0));
        node.fund(FROM, new BigInteger("1500000000000000000"));
    }

    @Test
    public void readsTheBalanceAndTheTransferGasFromTheNode() {
        EthereumClient client = EthereumClient.getInstance();
        assertEquals(new BigInteger("1500000000000000000"), client.getBalance(FROM).blockingFirst().getBalance());
        assertEquals(BigInteger.valueOf(21000), client.estimateGas(FROM, TO, new BigDecimal("500000000000000000")).blockingFirst().getAmountUsed());
    }
}
