/*
 * Keeps a reconnecting socket open for the service's lifetime and turns each incoming JSON message
 * into an EventBus event. onCreate builds the socket, registers the message callback and connects.
 * onDestroy closes it. Each message's integer "type" selects the event class, and most types carry
 * their "data" string into the event.
 */
package com.ralvovel.xwallet.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralvovel.xwallet.bean.FxUpdateBean;
import com.ralvovel.xwallet.bean.PayingBean;
import com.ralvovel.xwallet.bean.PayingFailBean;
import com.ralvovel.xwallet.bean.PayingSuccessBean;
import com.ralvovel.xwallet.bean.RegisterBounsBean;
import com.ralvovel.xwallet.helper.MessageCallback;
import com.ralvovel.xwallet.helper.ReconnectingSocket;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayingService extends Service {

    /**
     * Created in onCreate and closed in onDestroy, so it is null before onCreate runs.
     */
    ReconnectingSocket socket;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        socket = new ReconnectingSocket();
        socket.init(new MessageCallback() {
            @Override
            public void onMessage(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // getInt throws JSONException when "type" is missing or not numeric, and the
                    // catch below only prints it. Type values not listed in the switch post
                    // nothing.
                    int type = jsonObject.getInt("type");
                    // Types 1001, 1002, 1003 and 3001 read a required "data" string. Type 4001
                    // posts an event with no payload.
                    switch (type) {
                        case 1001:
                            EventBus.getDefault().post(new PayingBean(jsonObject.getString("data")));
                            break;
                        case 1002:
                            EventBus.getDefault().post(new PayingSuccessBean(jsonObject.getString("data")));
                            break;
                        case 1003:
                            EventBus.getDefault().post(new PayingFailBean(jsonObject.getString("data")));
                            break;
                        case 4001:
                            EventBus.getDefault().post(new FxUpdateBean());
                            break;
                        case 3001:
                            EventBus.getDefault().post(new RegisterBounsBean(jsonObject.getString("data")));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final Throwable e) {

            }
        });
        socket.connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        socket.close();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true asks the system to call onRebind when clients bind again after all have
        // unbound.
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. Recreation runs
        // onCreate again, which builds and connects a new socket.
        return START_STICKY;
    }

}
