/*
 * Inserts, reads back and updates red-packet info through the Payment object on
 * ApplicationLoader.applicationContext, the way the chat side calls it. Each reply arrives on a
 * callback, so it is handed over through a one-slot BlockingQueue and polled with a 5-second
 * limit. query repeats the lookup when it has to wait for an insert that is stored asynchronously.
 */
package com.ralvovel.xwallet.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ApplicationLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The Telegram chat keeps opened red packets in the wallet's local records through ApplicationLoader's payment. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketRecordsTest {
    private final Context context = ApplicationLoader.applicationContext;
    private final ApplicationLoader.Payment payment = ((ApplicationLoader) ApplicationLoader.applicationContext).payment;

    /** The row the host reads back; the app stores asynchronously, so the host asks again until it is there. */
    private Object query(String redPacketId, boolean waitForRow) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            BlockingQueue<Object> answer = new ArrayBlockingQueue<>(1);
            // A null reply is turned into "none" because ArrayBlockingQueue rejects null elements.
            payment.queryRedPacketInfo(context, redPacketId, r -> answer.add(r == null ? "none" : r));
            // poll gives null if no reply came within 5 s, and null is not "none", so that null is
            // returned as the row.
            Object row = answer.poll(5, TimeUnit.SECONDS);
            // Returns on a found row, or at once when the caller is not waiting; otherwise it
            // tries up to 100 times with 20 ms pauses and then gives "none".
            if (!"none".equals(row) || !waitForRow) {
                return row;
            }
            Thread.sleep(20);
        }
        return "none";
    }

    @Test
    public void insertedPacketIsQueriedAndUpdatedAfterOpening() throws Exception {
        // The nanoTime suffix gives each run an id that no earlier row can match.
        String id = "RP" + System.nanoTime();
        Map<String, Object> info = new HashMap<>(); // as Gson gives the host the server's red-packet info
        info.put("redPacketId", id);
        info.put("desc", "Happy new year");
        // Numbers are doubles, as Gson gives them when it parses JSON into a Map.
        info.put("type", 1.0);
        info.put("status", "0");
        info.put("effective", true);
        info.put("username", "ann");
        info.put("currencyUnit", "USDT");
        info.put("totalNum", 5.0);
        info.put("totalAmount", "10");
        info.put("redPacketOwner", false);
        info.put("skinId", 3.0);
        payment.insertRedPacketInfo(context, info);

        Map stored = (Map) query(id, true);
        assertEquals("Happy new year", stored.get("desc"));
        // mineAmount was not in the inserted info, and it reads back as "0.0"; skinId went in as
        // 3.0 and comes back as the int 3.
        assertEquals("0.0", stored.get("mineAmount"));
        assertEquals(3, stored.get("skinId"));

        // The map read back is edited in place, so the update carries the stored fields such as
        // strId.
        stored.put("status", "1");
        stored.put("mineAmount", "2.5");
        BlockingQueue<Object> updated = new ArrayBlockingQueue<>(1);
        payment.updateRedPacketInfo(context, stored, updated::add);
        // The update callback receives true when the row was changed.
        assertEquals(true, updated.poll(5, TimeUnit.SECONDS));

        // No waiting is needed here, since the update was already confirmed.
        Map opened = (Map) query(id, false);
        assertEquals("1", opened.get("status"));
        assertEquals("2.5", opened.get("mineAmount"));
        assertEquals(stored.get("strId"), opened.get("strId"));
        assertTrue((Boolean) opened.get("effective"));
    }

    @Test
    public void unknownPacketGivesNull() throws Exception {
        // An id that was never inserted gives a null reply, which query turns into "none" on the
        // first try.
        assertEquals("none", query("RP-unknown", false));
    }
}
