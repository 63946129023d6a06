/*
 * schedule and cancel build the same PendingIntent (request code 0 and the same explicit intent),
 * so cancel removes what schedule set. Each alarm broadcast reaches onReceive, which starts
 * SocketService.
 */
package com.ralrator.mewconnect.feature.scan.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.ralrator.mewconnect.feature.scan.service.SocketService;

/**
 * While the wallet screen is away, an alarm starts SocketService every INTERVAL.
 */
public class ServiceAlarmReceiver extends BroadcastReceiver {
    private static final long INTERVAL = AlarmManager.INTERVAL_FIFTEEN_MINUTES;

    public static void schedule(Context context) {
        // This is an inexact repeating alarm on elapsed time. The first alarm fires one INTERVAL
        // from now, the system may batch it, and ELAPSED_REALTIME does not wake the device, so an
        // alarm due during sleep waits until the device wakes.
        alarmManager(context).setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + INTERVAL, INTERVAL, alarmIntent(context));
    }

    public static void cancel(Context context) {
        alarmManager(context).cancel(alarmIntent(context));
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent alarmIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, ServiceAlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, SocketService.class));
    }
}
