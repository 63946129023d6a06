// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid, Google's repository only; a service):
// there is no Firebase server here to issue an id or a push token, so the task fails and says so.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE: no Firebase Instance ID service on this host"));
    }
}
