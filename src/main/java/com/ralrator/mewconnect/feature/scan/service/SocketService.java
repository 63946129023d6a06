package com.ralrator.mewconnect.feature.scan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import javax.inject.Inject;

/**
 * The background link to the wallet-connection signalling host. No such host can be reached from
 * this build, so each start ends at once.
 */
public class SocketService extends Service {
    @Inject
    PreferencesManager preferences;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
