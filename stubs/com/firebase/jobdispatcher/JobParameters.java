// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, Google's repository only; needs Google Play services): JobParameters.
package com.firebase.jobdispatcher;

public interface JobParameters {
    String getService();
}
