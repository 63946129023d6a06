package lib.notification.core.channel.creator;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import lib.notification.core.channel.ChannelException;

/**
 * Creates the app's default notification channel (the one push messages post to), so it exists
 * before the first message. Creating it again keeps the user's settings.
 */
public class ChannelCreator {
    public static final String CHANNEL_ID = "xwallet_default_channel";

    public void createChannel(Context context) throws ChannelException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new ChannelException("notification channels need Android 8.0");
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            throw new ChannelException("no notification service");
        }
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "xwallet", NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("this is xwallet_default_channel!");
        manager.createNotificationChannel(channel);
    }
}
