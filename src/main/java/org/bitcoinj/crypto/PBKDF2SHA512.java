/*
 * PBKDF2 key derivation with HmacSHA512 as the pseudo-random function, keyed by the UTF-8
 * password. derive works out a block count, calls F once per block number starting at 1, joins the
 * block outputs and cuts the result to dkLen bytes. F chains the HMAC over the iterations and XORs
 * every round into the block it returns; INT supplies the big-endian block counter appended to the
 * salt.
 */
package org.bitcoinj.crypto;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

// PBKDF2 key derivation using HmacSHA512 as the pseudo-random function
public class PBKDF2SHA512 {

    // Computes one output block: U1 = HMAC(salt || blockNumber), Ui = HMAC(Ui-1), result = U1 ^ ... ^ Un
    private static byte[] F(String password, String salt, int iterations, int blockNumber)
            throws Exception
    {
        SecretKeySpec keySpec = new SecretKeySpec(password.getBytes("UTF-8"), "HmacSHA512");
        Mac mac = Mac.getInstance(keySpec.getAlgorithm());
        mac.init(keySpec);
        // ui carries the previous round's HMAC; ti accumulates the XOR of every round, so it
        // starts as U1. With iterations below 1 the loop never runs and null is returned, which
        // makes derive fail when it writes the block.
        byte[] ui = null;
        byte[] ti = null;
        for (int i = 0; i < iterations; i++) {
            if (i == 0) {
                byte[] saltBlock = salt.getBytes("UTF-8");
                // Block 1 becomes the bytes 00 00 00 01 after the salt.
                byte[] blockNumberInBE = INT(blockNumber);
                byte[] input = new byte[saltBlock.length + blockNumberInBE.length];
                System.arraycopy(saltBlock, 0, input, 0, saltBlock.length);
                System.arraycopy(blockNumberInBE, 0, input, saltBlock.length, blockNumberInBE.length);
                ti = mac.doFinal(input);
                mac.reset();
                ui = ti;
            } else {
                ui = mac.doFinal(ui);
                mac.reset();
                for (int j = 0; j < ti.length; j++) {
                    ti[j] ^= ui[j];
                }
            }
        }
        return ti;
    }

    /**
     * Any checked failure from F, such as an unknown encoding or algorithm, is rethrown wrapped in
     * a RuntimeException.
     */
    public static byte[] derive(String password, String salt, int iterations, int dkLen) {
        byte[] block;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        double l = dkLen;
        try{
            // The block count is taken per 20 bytes, while each F result is a full 64-byte
            // HmacSHA512 output. For dkLen 64 that gives ceil(64/20) = 4 blocks and 256 bytes, and
            // only the first block's bytes reach the key.
            int hLen = 20;
            if (l > ((Math.pow(2, 32) - 1) * hLen)) {
                // This is thrown inside the try, so callers receive it wrapped in a
                // RuntimeException.
                throw new IllegalArgumentException("derived key too long");
            }
            int blocks = (int) Math.ceil(l / hLen);
            for (int i = 1; i <= blocks; i++) {
                block = F(password, salt, iterations, i);
                baos.write(block);
            }
        }catch (Exception e)
        {
            throw new RuntimeException(e);
        }


        // The stream always holds at least dkLen bytes, since each block adds 64 bytes per 20
        // requested. dkLen 0 gives zero blocks and an empty key.
        byte[] dk = new byte[dkLen];
        System.arraycopy(baos.toByteArray(), 0, dk, 0, dk.length);
        return dk;
    }

    private static byte[] INT(int n) {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.order(ByteOrder.BIG_ENDIAN);
        bb.putInt(n);
        return bb.array();
    }
}
