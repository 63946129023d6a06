/*
 * Unlocks the current wallet either by fingerprint or by typed password, and proves the secret by
 * decrypting the stored wallet private key and building an EC key pair from it. onViewCreated
 * chooses which panel is visible from a saved preference. While the fragment is resumed on API
 * 23+, startListening and a 200 ms timer keep restarting the biometric prompt until it succeeds or
 * reports an error. On success the fragment either hands the password to an AuthCallback target
 * fragment, or, with no target, finishes the activity and routes to "app/tokenInfo".
 */
package com.ralrator.mewconnect.feature.auth.fragment

import android.hardware.biometrics.BiometricPrompt
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ralrator.mewconnect.R
import com.ralrator.mewconnect.core.di.ApplicationComponent
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager
import com.ralrator.mewconnect.core.ui.callback.EmptyTextWatcher
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment
import com.ralrator.mewconnect.core.utils.KeyboardUtils
import com.ralrator.mewconnect.core.utils.crypto.StorageCryptHelper
import com.ralrator.mewconnect.feature.auth.callback.AuthCallback
import com.ralrator.mewconnect.feature.auth.fingerprint.BiometricPromptManager
import com.ralrator.mewconnect.feature.auth.fingerprint.KeyCache
import com.ralrator.mewconnect.feature.main.utils.FingerprintUtils
import com.ralrator.mewconnect.feature.main.utils.PreferUtils
import com.ralvovel.xwallet.basemodule.event.ModuleEventBus

import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.web3j.crypto.ECKeyPair

import rx.Observable as Timer
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers

/**
 * Hosts both unlock paths; its target fragment, if set, decides whether results go back to a
 * caller or trigger navigation.
 */
class AuthFingerprintFragment : BaseDiFragment() {

    /**
     * Gates the timer-driven restart: cleared on any biometric error and set again in onResume, so
     * errors stop the restart loop until the next resume.
     */
    private var isShowFingerprint = true
    /**
     * Holds the pending one-shot timer so stopTimer can cancel it before it fires.
     */
    private var subscription: Subscription? = null

    @Inject
    lateinit var preferences: PreferencesManager
    /**
     * Created in onStart and stays null until then, which is why each use is null-checked.
     */
    private var fingerprintManager: BiometricPromptManager? = null
    /**
     * Set only after this fragment cancels the prompt itself, so onError can skip showing a
     * message for that cancel.
     */
    private var isSelfCancelled: Boolean = false

    override fun layoutId() = R.layout.fragment_auth

    override fun inject(appComponent: ApplicationComponent) = appComponent.inject(this)


    /**
     * Consumes back only when the target is an AuthCallback; it then closes and reports the
     * cancel, otherwise the host handles back.
     */
    override fun onBackPressed(): Boolean {
        if (targetFragment != null && targetFragment is AuthCallback) {
            close()
            (targetFragment as AuthCallback).onAuthCancel()
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Finishes the whole activity when fingerprint use is not enabled, so the listener below
        // is never started in that case.
        if (!FingerprintUtils.getFingerprintIsUse(activity, false)) {
            if (activity != null)
                activity!!.finish()
            return
        }
        //渡口恢复显示指纹
        isShowFingerprint = true
        // Stopping any pending timer before listening keeps only one restart cycle alive after a
        // resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            stopTimer()
            startListening()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels both the timer and the prompt so no callback touches the views while paused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            stopTimer()
            stopListening()
        }
    }

    override fun onStart() {
        super.onStart()
        // Rebuilt on every start, so the manager always belongs to the current activity.
        fingerprintManager = BiometricPromptManager.from(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // True shows the fingerprint panel; false shows the password panel.
        val fingerprintStatus = PreferUtils.init(context)
                .getBoolean(MEWConstant.MEW_FINGERPRINT_STATUS)
        view.findViewById<TextView>(R.id.auth_forgot_password).setOnClickListener {
            addFragment(ForgotPasswordFragment.newInstance())
        }
        // Lets the user switch from the fingerprint panel to password entry and opens the keyboard
        // on the field.
        view.findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener {
            view.findViewById<LinearLayout>(R.id.rl_password_unlock).visibility = View.VISIBLE
            view.findViewById<RelativeLayout>(R.id.rl_fingerpint_unlock).visibility = View.GONE
            val editText = view.findViewById<TextInputEditText>(R.id.auth_password_text)
            KeyboardUtils.showKeyboard(editText)
        }

        view.findViewById<TextInputEditText>(R.id.auth_password_text)
                .addTextChangedListener(object : EmptyTextWatcher {
                    // Any edit clears the wrong-password error set by a failed attempt.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        view.findViewById<TextInputLayout>(R.id.auth_password_input_layout).isErrorEnabled = false
                    }
                })

        view.findViewById<TextInputEditText>(R.id.auth_password_text)
                .setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        val editText = view.findViewById<TextInputEditText>(R.id.auth_password_text)
                        val password = editText.text.toString()
                        // A wrong password is detected by checkPrivateKey on this result, not by
                        // an exception here.
                        val privateKey = StorageCryptHelper.decrypt(preferences.currentWalletPreferences.walletPrivateKey, password)
                        if (checkPrivateKey(privateKey)) {
                            // With no target, unlocking leaves this screen entirely; with an
                            // AuthCallback target the plain password is passed back instead.
                            if (targetFragment == null) {
                                jumpWalletFragment()
                            } else {
                                if (targetFragment is AuthCallback) {
                                    (targetFragment as AuthCallback).onAuthResult(password)
                                }
                            }
                        } else {
                            view.findViewById<TextInputLayout>(R.id.auth_password_input_layout).error = getString(R.string.auth_forgot_password_error)
                        }
                        // Returning true consumes the Done action; any other action returns false
                        // so the keyboard handles it.
                        return@setOnEditorActionListener true
                    }

                    return@setOnEditorActionListener false
                }

        view.findViewById<FrameLayout>(R.id.btn_back_xwallet).setOnClickListener {
            // With a target, this only notifies an AuthCallback and does not close the fragment;
            // with no target, the activity is finished.
            if (targetFragment != null) {
                if (targetFragment is AuthCallback) {
                    (targetFragment as AuthCallback).onAuthCancel()
                }
            } else {
                if (activity != null) {
                    activity!!.finish()
                }
            }
        }

        if (fingerprintStatus) {
            view.findViewById<LinearLayout>(R.id.rl_password_unlock).visibility = View.GONE
            view.findViewById<RelativeLayout>(R.id.rl_fingerpint_unlock).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.rl_password_unlock).visibility = View.VISIBLE
            view.findViewById<RelativeLayout>(R.id.rl_fingerpint_unlock).visibility = View.GONE
            // The keyboard opens automatically only when a caller fragment is waiting on the
            // result.
            if (targetFragment != null) {
                val editText = view.findViewById<TextInputEditText>(R.id.auth_password_text)
                KeyboardUtils.showKeyboard(editText)
            }
        }
    }

    /**
     * Returns false for a null decrypt result; otherwise the bytes must build a key pair with a
     * non-null public key to count as the right password.
     */
    private fun checkPrivateKey(privateKey: ByteArray?): Boolean {
        privateKey?.let {
            val keyPair = ECKeyPair.create(privateKey)
            if (keyPair != null && keyPair.publicKey != null) {
                return true
            }
        }
        return false
    }

    /**
     * Fires once after 200 ms; the callback hops to the UI thread, cancels itself, then restarts
     * the prompt only while fingerprint is shown and the fragment is resumed. Since startListening
     * calls startTimer again, this repeats about every 200 ms until stopTimer is called from a
     * result callback or onPause.
     */
    fun startTimer() {
        subscription = Timer.timer(200, TimeUnit.MILLISECONDS).observeOn(Schedulers.io()).subscribe(object : Subscriber<Long>() {
            override fun onError(e: Throwable) {
            }

            override fun onCompleted() {
            }

            override fun onNext(t: Long) {
                activity?.runOnUiThread {
                    stopTimer()
                    //如果是在不显示的状态就不启动
                    if (isShowFingerprint && isResumed) {
                        stopListening()
                        startListening()
                    }
                }
            }
        })
    }

    /**
     * Safe to call with no timer set; the field keeps the old subscription after unsubscribing.
     */
    fun stopTimer() {
        subscription?.unsubscribe()
    }

    private fun jumpWalletFragment() {
        // Finishes the activity first, then opens the route through the module event bus using
        // this fragment's context.
        activity?.finish()
        ModuleEventBus.turnToActivity(context, "app/tokenInfo")
    }

    private fun startListening() {
        // The timer is armed before authenticate so the restart cycle runs even if the prompt
        // never reports back.
        startTimer()
        isSelfCancelled = false
        if (fingerprintManager != null)
            // The first argument is passed through to the manager unchanged; both onSucceeded
            // overloads run the same unlock steps, one for BiometricPrompt on API 28+ and one for
            // FingerprintManager on API 23+.
            fingerprintManager?.authenticate(true, object : BiometricPromptManager.OnBiometricIdentifyCallback {
                override fun onUsePassword() {
                }

                @RequiresApi(Build.VERSION_CODES.P)
                override fun onSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                    Log.i("==========>", "onSucceeded")
                    // Stops the restart cycle so the cipher from this result is not cancelled
                    // mid-use.
                    stopTimer()
                    // The password was saved in KeyCache as URL-safe Base64 ciphertext; the cipher
                    // unlocked by the fingerprint decrypts it back to the password string.
                    val encryptedText = KeyCache.get(context).getAsString(MEWConstant.MEW_FINGERPRINT_PASS)
                    val encryptedBytes = Base64.decode(encryptedText, Base64.URL_SAFE)
                    val passwordBytes = result!!.cryptoObject!!.cipher.doFinal(encryptedBytes)
                    val password = String(passwordBytes, Charset.defaultCharset())
                    val privateKey = StorageCryptHelper.decrypt(preferences.currentWalletPreferences.walletPrivateKey, password)
                    if (checkPrivateKey(privateKey)) {
                        if (targetFragment == null) {
                            jumpWalletFragment()
                        } else {
                            if (targetFragment is AuthCallback) {
                                (targetFragment as AuthCallback).onAuthResult(password)
                            }
                        }
                    } else {
                        // A decrypted password that no longer opens the key shows the same error
                        // as a wrong typed password.
                        view!!.findViewById<TextInputLayout>(R.id.auth_password_input_layout).error = getString(R.string.auth_forgot_password_error)
                    }
                }

                override fun onCancel() {

                }

                override fun onError(code: Int, reason: String?) {
                    // Any error stops the restart loop; the branches below only pick what to show.
                    isShowFingerprint = false
                    stopTimer()
                    // 101 is the manager's own lockout code: fall back to password auth
                    if (code == BiometricPromptManager.LOCKOUT_CODE) {
                        // Turns fingerprint unlock off, clears the cached encrypted password, and
                        // swaps this screen for the password auth fragment.
                        PreferUtils.init(context).saveBoolean(MEWConstant.MEW_FINGERPRINT_STATUS, false)
                        KeyCache.get(context).clear()
                        replaceFragment(AuthFragment.newInstance(0))
                    } else if (code == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT) {
                        val errorTxt = view!!.findViewById<TextView>(R.id.tv_tip)
                        errorTxt.text = resources.getString(R.string.touch_more_error)
                    } else if (!isSelfCancelled && code != BiometricPrompt.BIOMETRIC_ERROR_CANCELED) {
                        val errorTxt = view!!.findViewById<TextView>(R.id.tv_tip)
                        errorTxt.text = resources.getString(R.string.touch_more_error_2)
                    }
                }

                override fun onFailed() {
                    // A non-matching finger stops the timer but not the prompt, and shows a retry
                    // tip.
                    stopTimer()
                    val errorTxt = view!!.findViewById<TextView>(R.id.tv_tip)
                    errorTxt.text = resources.getString(R.string.touch_error)

                }

                @RequiresApi(Build.VERSION_CODES.M)
                override fun onSucceeded(result: FingerprintManager.AuthenticationResult?) {

                    Log.i("======onSucceeded====>", "onSucceeded")
                    stopTimer()
                    // Same decrypt and validation steps as the BiometricPrompt success handler,
                    // using the cipher from the FingerprintManager result.
                    val encryptedText = KeyCache.get(context).getAsString(MEWConstant.MEW_FINGERPRINT_PASS)
                    val encryptedBytes = Base64.decode(encryptedText, Base64.URL_SAFE)
                    val passwordBytes = result!!.cryptoObject!!.cipher.doFinal(encryptedBytes)
                    val password = String(passwordBytes, Charset.defaultCharset())
                    val privateKey = StorageCryptHelper.decrypt(preferences.currentWalletPreferences.walletPrivateKey, password)
                    if (checkPrivateKey(privateKey)) {
                        if (targetFragment == null) {
                            jumpWalletFragment()
                        } else {
                            if (targetFragment is AuthCallback) {
                                (targetFragment as AuthCallback).onAuthResult(password)
                            }
                        }
                    } else {
                        view!!.findViewById<TextInputLayout>(R.id.auth_password_input_layout).error = getString(R.string.auth_forgot_password_error)
                    }
                }
            })
    }

    private fun stopListening() {
        if (fingerprintManager != null) {
            // The flag is set after cancel, so any error that cancel delivers synchronously would
            // still see the flag as false.
            fingerprintManager!!.cancel()
            isSelfCancelled = true
        }
    }

    companion object {
        /**
         * Lives in the companion, so all instances share the value from the latest newInstance
         * call.
         */
        private var jumpType = 0
        fun newInstance(type: Int): AuthFingerprintFragment {
            jumpType = type
            return AuthFingerprintFragment()
        }
    }
}
