/*
 * Receives Firebase Cloud Messaging pushes. Data messages schedule a logging job, and any message
 * with a notification part becomes a system notification. The "page" data key chooses which screen
 * a tap opens. With no page, the collection history screen opens. On Android O and later the
 * channel is created before posting. Each notification's id comes from the current time, and that
 * same id is the PendingIntent request code.
 */
package com.ralvovel.xwallet.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.bean.NoticeBean;
import com.ralvovel.xwallet.bean.WebViewBean;
import com.ralvovel.xwallet.ui.newhome.NoticeActivity;
import com.ralvovel.xwallet.ui.wallet.CollectionHistoryActivity;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.RecordIntentFactory;
import com.ralvovel.xwallet.web.WebActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class XwalletMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        DebugLogger.logInfo("Message1111111111");
        // A data message schedules the job whether or not it has a notification part. A data
        // message without a notification part shows nothing.
        if (remoteMessage.getData().size() > 0) {
            DebugLogger.logInfo("1Message data payload: " + remoteMessage.getData());
            boolean containsKey = remoteMessage.getData().containsKey("page");
            scheduleJob();
            if (remoteMessage.getNotification() != null) {
                // Only this branch passes the data map. Every other call passes null, so
                // page-specific fields such as orderId are not available there.
                if (containsKey) {
                    DebugLogger.logInfo(remoteMessage.getData().get("page"));
                    showNotification(remoteMessage.getNotification(), remoteMessage.getData().get("page"), remoteMessage.getData());
                } else {
                    showNotification(remoteMessage.getNotification(), "", null);
                }
            }
        } else if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification(), "", null);
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
    }

    /**
     * Schedules XwalletJobService under the tag xwallet_job, to run within a window of 0 to 120
     * seconds.
     */
    private void scheduleJob() {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job job = dispatcher.newJobBuilder()
                .setService(XwalletJobService.class)
                .setTrigger(Trigger.executionWindow(0, 120))
                .setTag("xwallet_job")
                .build();
        dispatcher.schedule(job);
    }

    /**
     * Builds the tap target from page, then posts a high-priority notification with the message's
     * title and body. Pages that are not recognized still get a PendingIntent, built from an
     * Intent with no target.
     */
    private void showNotification(final RemoteMessage.Notification notification, final String page, Map<String, String> data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("xwallet_default_channel", "xwallet", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("this is xwallet_default_channel!");
            notificationManager.createNotificationChannel(channel);
        }
        Intent intent;
        // isEmpty is true for both null and "", so either one opens collection history with
        // CLEAR_TOP.
        if (TextUtils.isEmpty(page)) {
            intent = new Intent(this, CollectionHistoryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            switch (page) {
                case "mining":
                    intent = new Intent(this, WebActivity.class);
                    intent.putExtra("key_url", "file:///android_asset/mining/index.html");
                    intent.putExtra("key_option_type", 1);
                    intent.putExtra("canRefresh", true);
                    WebViewBean webViewBean1 = new WebViewBean();
                    webViewBean1.setTitle("  ");
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("key_data", new Gson().toJson(webViewBean1));
                    break;
                case "conversion":
                    WebViewBean webViewBean = new WebViewBean();
                    intent = new Intent(this, WebActivity.class);
                    webViewBean.setTitle(" ");
                    webViewBean.setBgColor("#FFFFFF");
                    webViewBean.setColor("#000000");
                    webViewBean.setOpacity(1.0F);
                    webViewBean.setBlackBackIcon(true);
                    intent.putExtra("key_url", "https://m.wallet.example/conversion/history.html");
                    intent.putExtra("key_data", new Gson().toJson(webViewBean));
                    break;
                case "messageService":
                    intent = new Intent(this, NoticeActivity.class);
                    // The notice event carries the notification title and is posted from a
                    // separate thread, not from the thread building the notification.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            NoticeBean noticeBean = new NoticeBean(notification.getTitle());
                            EventBus.getDefault().post(noticeBean);
                        }
                    }).start();
                    break;
                case "receive":
                    intent = new Intent(this, CollectionHistoryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case "redPacketRefund":
                    // Without a data map, "-1" is passed as the order id. With a map that lacks
                    // orderId, null is passed.
                    if (data != null) {
                        DebugLogger.logInfo("redPacketRefund==>>>" + data.get("orderId"));
                        intent = RecordIntentFactory.createRecordIntent(this, data.get("orderId"));
                    } else {
                        intent = RecordIntentFactory.createRecordIntent(this, "-1");
                    }
                    break;
                default:
                    intent = new Intent();
                    break;
            }
        }
        // Casting milliseconds to int gives an id that differs between messages arriving at
        // different times, so new notifications do not replace old ones. As the request code, it
        // also keeps each one-shot PendingIntent separate.
        int notificationId = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "xwallet_default_channel");
        // On O and later, how the notification appears is set by the channel's IMPORTANCE_HIGH.
        // The builder priority matters only on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setPriority(4);
        } else {
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.ic_new_notification);
        } else {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }
        // A large icon is set only before O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }
        notificationBuilder.setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel with an id that already exists updates that channel instead of adding
        // a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "xwallet_default_channel",
                    "xwallet",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
