package com.ralvovel.xwallet.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.ralvovel.jsbridge.R;

import java.io.File;

public class NotificationUtils {

	private static NotificationCompat.Builder buildNotification(Context context, int smallIcon, String title,
			String summary) {
		// The notification is ongoing and not auto-cancelled, so the user cannot swipe it away
		// while progress shows.
		return new NotificationCompat.Builder(context, "")
				.setSmallIcon(smallIcon)
				.setContentTitle(title)
				.setWhen(System.currentTimeMillis())
				.setContentText(summary)
				.setAutoCancel(false)
				.setOngoing(true);
	}

	public static void showProgressNotification(Context context, int smallIcon, String title, String content,
			int progress, int maxProgress) {
		// From Android 8.0, notifications need a channel, so that path creates one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			//8.0
			showProgressChannelNotification(context, smallIcon, title, content, progress, maxProgress);
		} else {
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationCompat.Builder builder = buildNotification(context, smallIcon, title, content);
			// Reusing id 1 updates the same notification on each call instead of stacking new
			// ones. DownloadFileService passes (100, percent), so progress holds the maximum.
			manager.notify(1, builder.setProgress(progress, maxProgress, false).build());
		}
	}

	public static void showInstallNotification(Context context, int smallIcon, String title, String content,
											   String authority, File apkFile) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// This removes the progress notification. Deleting its channel cancels notifications
			// posted under it on 8.0+, and id 1 is cancelled on older versions.
			manager.deleteNotificationChannel("com.ralvovel.xwallet");
		} else {
			manager.cancel(1);
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setAction(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		Uri contentUri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			contentUri = FileProvider.getUriForFile(context, authority, apkFile);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			contentUri = Uri.fromFile(apkFile);
		}
		intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Notification notification = buildNotification(context, smallIcon, title, content).setContentIntent(pendingIntent).build();
		// Auto-cancel is added after build, overriding the builder's false, so tapping clears it.
		// Id 2 keeps it apart from the progress notification.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		manager.notify(2, notification);
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private static void showProgressChannelNotification(Context context, int smallIcon, String title, String content,
														int progress, int maxProgress) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		//channel id
		String CHANNEL_ID = "com.ralvovel.xwallet";
		// The title becomes the channel name shown in system settings. Re-creating an existing
		// channel keeps its original importance.
		NotificationChannel channel = new NotificationChannel(CHANNEL_ID, title,
				NotificationManager.IMPORTANCE_LOW);
		channel.enableLights(true);
		channel.setLightColor(Color.GREEN);
		channel.setShowBadge(true);
		manager.createNotificationChannel(channel);

		//create notification
		Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID);
		builder.setSmallIcon(smallIcon)
				.setContentTitle(title)
				.setContentText(content)
				.setProgress(progress, maxProgress, false)
				.setAutoCancel(true);
		Notification notification = builder.build();

		PendingIntent pendingIntent = PendingIntent.getActivity(context, R.string.app_name,
				new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = pendingIntent;
		//add ongoing flag
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		// Posts under the same id replace each other, so repeated calls update one notification.
		manager.notify(0x1234, notification);
	}
}
