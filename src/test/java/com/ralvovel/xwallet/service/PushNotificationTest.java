/*
 * Delivers pushes by building XwalletMessagingService with a Firebase messaging-event intent. Its
 * extras carry data fields (page and orderId) and the gcm.notification title and body. The posted
 * notification is then found by its content text in the shadow NotificationManager, and the intent
 * saved in its contentIntent is returned. The tests check which activity that intent opens and
 * that each notification keeps its own orderId.
 */
package com.ralvovel.xwallet.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.ralvovel.xwallet.ui.my.TelegramPacketRecodActivity;
import com.ralvovel.xwallet.ui.newhome.NoticeActivity;
import com.ralvovel.xwallet.ui.wallet.CollectionHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A push as Firebase hands it to the app's messaging service: its notification opens the screen its page names. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /** Delivers a push with this data and a notification part; the intent its notification's tap sends. */
    private static Intent tapOf(String page, String orderId) {
        // The gcm.notification extras make up the notification part; page and orderId are the data
        // fields that the service reads.
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("page", page).putExtra("gcm.notification.title", "XWallet").putExtra("gcm.notification.body", "News for " + page);
        if (orderId != null) {
            push.putExtra("orderId", orderId);
        }
        // startCommand passes the push intent to the newly created service with start id 1.
        Robolectric.buildService(XwalletMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Matching by body text picks the right notification when one test has posted several, as
        // eachPageOpensItsScreen does with three.
        for (Notification shown : shadowOf(manager).getAllNotifications()) {
            if (("News for " + page).equals(String.valueOf(shadowOf(shown).getContentText()))) {
                return shadowOf(shown.contentIntent).getSavedIntent();
            }
        }
        // Fails the test when no posted notification has the expected body.
        throw new AssertionError("no notification for " + page);
    }

    /** The intent that a tap on the notification with this body sends. */
    private static Intent tapOfBody(String body) {
        // The same lookup as tapOf, for notifications that have already been delivered.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification shown : shadowOf(manager).getAllNotifications()) {
            if (body.equals(String.valueOf(shadowOf(shown).getContentText()))) {
                return shadowOf(shown.contentIntent).getSavedIntent();
            }
        }
        throw new AssertionError("no notification " + body);
    }

    @Test
    public void twoRefundNoticesEachOpenTheirOwnOrder() {
        for (String orderId : new String[] {"RP-1", "RP-2"}) {
            // Two refund pushes that differ only in orderId and body.
            Robolectric.buildService(XwalletMessagingService.class, new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                    .putExtra("page", "redPacketRefund").putExtra("orderId", orderId)
                    .putExtra("gcm.notification.title", "XWallet").putExtra("gcm.notification.body", "Refund " + orderId)).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the second push comes a second later
        }
        // Each notification must still open its own order, not the orderId of the later push.
        assertEquals("RP-1", tapOfBody("Refund RP-1").getStringExtra("orderId"));
        assertEquals("RP-2", tapOfBody("Refund RP-2").getStringExtra("orderId"));
    }

    @Test
    public void eachPageOpensItsScreen() {
        // "messageService" opens NoticeActivity and "receive" opens CollectionHistoryActivity.
        assertEquals(NoticeActivity.class.getName(), tapOf("messageService", null).getComponent().getClassName());
        assertEquals(CollectionHistoryActivity.class.getName(), tapOf("receive", null).getComponent().getClassName());
        Intent refund = tapOf("redPacketRefund", "RP-77");
        assertEquals(TelegramPacketRecodActivity.class.getName(), refund.getComponent().getClassName());
        // The refund screen also receives the push's orderId as an extra.
        assertEquals("RP-77", refund.getStringExtra("orderId"));
    }
}
