/*
 * A job service for the job dispatcher that only logs when a job starts or stops.
 */
package com.ralvovel.xwallet.service;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.ralvovel.xwallet.utils.DebugLogger;

public class XwalletJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters job) {
        DebugLogger.logInfo("MyFirebaseMsgService----Performing long running task in scheduled job"+job.getService());
        // Returning false reports the work as already finished, so nothing stays running after
        // this call.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        DebugLogger.logInfo("MyFirebaseMsgService----stop");
        // Returning false means the stopped job is not retried.
        return false;
    }
}
