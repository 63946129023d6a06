// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid, Google's repository only; a service): InstanceIdResult.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
