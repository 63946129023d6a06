/*
 * Runs fingerprint authentication for an activity and reports outcomes to subclasses through
 * abstract hooks. onStart builds the FingerprintManagerCompat and the disposable container.
 * onResume either finishes the activity when FingerprintUtils reports fingerprint use as off or
 * begins a session, and onPause cancels both the timer and the session. Each session starts a 200
 * ms timer, and if it fires while isShowFingerprint is still true, the session is cancelled and a
 * new one begins. Listening is thus renewed every 200 ms until a failure, a success, a help
 * message or an error other than a cancel stops the timer.
 */
package com.ralrator.mewconnect.feature.auth.fragment;

import android.annotation.SuppressLint;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.support.v7.app.AppCompatActivity;

import com.ralrator.mewconnect.R;
import com.ralrator.mewconnect.feature.main.utils.FingerprintUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

@SuppressLint("NewApi")
public abstract class BaseFingerprintActivity extends AppCompatActivity {
    /**
     * Observer of the most recently started timer; stopTimer disposes it through
     * mCompositeDisposable rather than through this field.
     */
    private DisposableObserver<Long> mDisposableObserver;
    /**
     * Created in onStart, so startTimer must not run before onStart; stopTimer checks for null
     * instead.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Any error but a cancel, or any help callback, clears this, which stops the timer from
     * restarting listening.
     */
    private boolean isShowFingerprint = true;

    private FingerprintManagerCompat fingerprintManager;
    /**
     * Signal of the session in progress, or null once stopListening has cancelled it, which keeps
     * the same signal from being cancelled twice.
     */
    private CancellationSignal mCancellationSignal;
    /**
     * 设置中标志位，用户取消授权
     */
    private boolean isSelfCancelled;

    protected abstract Cipher getCipher();

    protected abstract void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result);


    protected abstract void onAuthenticationError(String error);

    protected abstract void onAuthenticationErrorLockOut();

    /**
     * The timer is started before the session opens, and isSelfCancelled is cleared so errors from
     * this new session show text again.
     */
    private void startListening() {
        startTimer();
        isSelfCancelled = false;
        mCancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(null, 0, mCancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // A cancel, as a restart's cancel of the previous session sends, leaves the flag
                // and the new session's timer alone.
                if (errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    isShowFingerprint = false;
                    stopTimer();
                }
                // An error caused by our own cancel shows no text, and a cancel shows none either.
                if (!isSelfCancelled) {
                    if (errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        BaseFingerprintActivity.this.onAuthenticationError(getResources().getString(R.string.touch_more_error_2));
                    }
                }
                if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    onAuthenticationErrorLockOut();
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                isShowFingerprint = false;
                stopTimer();
                // Help codes 1021, 1022 and 1023 show nothing, and any other help code shows the
                // same generic text as a hard error. Either way the timer is already stopped, so
                // no restart follows.
                if (helpMsgId == 1021 || helpMsgId == 1023 || helpMsgId == 1022) {
                } else{
                    BaseFingerprintActivity.this.onAuthenticationError(getResources().getString(R.string.touch_more_error_2));
                }

            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                stopTimer();
                BaseFingerprintActivity.this.onAuthenticationSucceeded(result);
            }

            @Override
            public void onAuthenticationFailed() {
                // A rejected finger stops the restart cycle, and no new session is started from
                // here.
                stopTimer();
                BaseFingerprintActivity.this.onAuthenticationError(getResources().getString(R.string.touch_error));
            }
        }, null);
    }

    private void stopListening() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
            isSelfCancelled = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is stopped before the cancel so that a pending tick cannot open a new session
        // after the activity has paused.
        stopTimer();
        stopListening();
    }

    @Override
    public void onResume() {
        super.onResume();

        // When fingerprint use is off, the activity closes at once and neither a session nor a
        // timer is started.
        if (!FingerprintUtils.getFingerprintIsUse(this, false)) {
            finish();
            return;
        }
        // Resetting the flag re-enables the restart cycle after an earlier error, and clearing any
        // leftover timer keeps only one tick pending.
        isShowFingerprint = true;
        stopTimer();
        startListening();
    }

    @Override
    protected void onStart() {
        super.onStart();
        fingerprintManager = FingerprintManagerCompat.from(this);
        mCompositeDisposable = new CompositeDisposable();
    }


    public void startTimer() {
        mDisposableObserver = new DisposableObserver<Long>() {

            // On a tick the timer stops, and listening restarts only if no error other than a
            // cancel, and no help callback, has arrived since.
            @Override
            public void onNext(Long value) {
                stopTimer();
                if (isShowFingerprint) {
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
        // Emits a single value after 200 ms, delivered on the main thread, where the callbacks and
        // fields are also used.
        Observable.timer(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDisposableObserver);
        mCompositeDisposable.add(mDisposableObserver);
    }

    public void stopTimer() {
        // The null check covers calls made before onStart has run, and the size check skips clear
        // when no timer is pending.
        if (mCompositeDisposable != null && mCompositeDisposable.size() > 0) {
            mCompositeDisposable.clear();
        }
    }
}
