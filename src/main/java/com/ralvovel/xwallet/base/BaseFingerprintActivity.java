/*
 * Fingerprint authentication base activity: while resumed it keeps a platform fingerprint session
 * open and reports results through three abstract hooks. onStart creates the manager and the
 * disposable container; onResume finishes when fingerprint authentication is unavailable and
 * otherwise re-enables retries and starts a session; onPause stops the timer and cancels the
 * session. Each session also starts a 200 ms timer, and when it fires while retryEnabled is true
 * the session is cancelled and a new one started. This continues until any callback other than a
 * cancellation error stops the timer. The callbacks share retryEnabled and cancelled with these
 * lifecycle methods.
 */
package com.ralvovel.xwallet.base;

import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.FingerprintUtils2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

public abstract class BaseFingerprintActivity extends BaseAppCompatActivity {

    /**
     * Handle for the open session; null when none is open, which makes stopListening a no-op.
     */
    private CancellationSignal cancellationSignal;
    private FingerprintManagerCompat fingerprintManager;
    /**
     * Set by stopListening and cleared when the next session starts.
     */
    private boolean cancelled;
    private boolean retryEnabled = true;
    /**
     * Holds only the current timer; it is created in onStart, so startTimer must not run before
     * onStart.
     */
    private CompositeDisposable disposables;
    private DisposableObserver<Long> timerObserver;

    private void startListening() {
        // The timer starts before the session, so a session that gets no callback is still
        // restarted after 200 ms.
        startTimer();
        cancelled = false;
        cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(null, 0,
                cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        // Any error or help callback turns off retries until the next onResume, but
                        // FINGERPRINT_ERROR_CANCELED, which a restart's cancel of the previous session
                        // sends, leaves retries and the new session's timer alone.
                        if (errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                            retryEnabled = false;
                            stopTimer();
                        }
                        DebugLogger.logInfo("指纹状态:" + errMsgId);
                        // FINGERPRINT_ERROR_CANCELED is never reported, and neither is any error arriving after
                        // stopListening set cancelled. FINGERPRINT_ERROR_LOCKOUT additionally calls the lockout hook.
                        if (!cancelled && errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                            BaseFingerprintActivity.this.onAuthenticationError(getResources().getString(R.string.action_0093));
                        }
                        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                            BaseFingerprintActivity.this.onAuthenticationErrorLockOut();
                        }
                        DebugLogger.logInfo("onAuthenticationError");
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        DebugLogger.logInfo(helpMsgId + "onAuthenticationHelp" + helpString);
                        retryEnabled = false;
                        stopTimer();
                        // help codes 1021-1023 are not reported as an error
                        if (helpMsgId != 1021 && helpMsgId != 1023 && helpMsgId != 1022) {
                            BaseFingerprintActivity.this.onAuthenticationError(getResources().getString(R.string.action_0093));
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        DebugLogger.logInfo("onAuthenticationFailed");
                        // A finger that is not recognized stops the timer but leaves retryEnabled
                        // as it is.
                        stopTimer();
                        BaseFingerprintActivity.this.onAuthenticationError(getResources().getString(R.string.action_0092));
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        stopTimer();
                        DebugLogger.logInfo("onAuthenticationSucceeded");
                        BaseFingerprintActivity.this.onAuthenticationSucceeded(result);
                    }
                }, null);
    }

    private void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
            cancelled = true;
        }
    }

    /**
     * On authentication error.
     */
    protected abstract void onAuthenticationError(String message);

    /**
     * On authentication error lock out.
     */
    protected abstract void onAuthenticationErrorLockOut();

    /**
     * On authentication succeeded.
     */
    protected abstract void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result);

    /**
     * Neither the base class nor the framework back handling runs, so the back key does nothing on
     * these screens.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
        stopListening();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!FingerprintUtils2.canAuthenticateWithFingerprint(context, false)) {
            finish();
            // Returning here prevents a session from starting on an activity that is finishing.
            return;
        }
        retryEnabled = true;
        // Clears any timer left over before the new session adds its own.
        stopTimer();
        startListening();
    }

    @Override
    protected void onStart() {
        super.onStart();
        fingerprintManager = FingerprintManagerCompat.from(context);
        disposables = new CompositeDisposable();
    }

    public void startTimer() {
        timerObserver = new DisposableObserver<Long>() {
            @Override
            public void onNext(Long value) {
                // Works as a one-shot timer: it clears itself first, then restarts the session
                // only while retryEnabled is true.
                stopTimer();
                if (retryEnabled) {
                    stopListening();
                    startListening();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // The timer result arrives on the main thread; keeping the observer in disposables lets
        // stopTimer cancel it.
        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(timerObserver);
        disposables.add(timerObserver);
    }

    public void stopTimer() {
        if (disposables != null && disposables.size() > 0) {
            // clear disposes the held timers but leaves the container usable for the next
            // startTimer.
            disposables.clear();
        }
    }
}
