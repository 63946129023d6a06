/*
 * Checks a typed password by trying to decrypt the current wallet's stored private key with it.
 * onViewCreated shows only the password panel of the shared unlock layout and wires the field's
 * Done action to that check. A wrong password puts an error on the field. A right one goes to an
 * AuthCallback target when there is one; otherwise the activity finishes and the token screen is
 * requested. Back tells the target onAuthCancel.
 */
package com.ralrator.mewconnect.feature.auth.fragment

import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.view.View
import android.view.inputmethod.EditorInfo
import com.ralrator.mewconnect.R
import com.ralrator.mewconnect.core.di.ApplicationComponent
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment
import com.ralrator.mewconnect.core.utils.crypto.StorageCryptHelper
import com.ralrator.mewconnect.feature.auth.callback.AuthCallback
import com.ralvovel.xwallet.basemodule.event.ModuleEventBus
import org.web3j.crypto.ECKeyPair
import javax.inject.Inject

private const val KEY_TYPE = "key_type"

/**
 * Unlock with the wallet password (the password panel of the unlock screen). The password is right
 * when it decrypts the wallet's private key. With an AuthCallback target the password goes back to
 * it; without one the module hands over to the app's token screen.
 */
class AuthFragment : BaseDiFragment() {

    companion object {
        /**
         * The type is kept in the arguments so it survives recreation.
         */
        fun newInstance(type: Int) = AuthFragment().apply {
            arguments = Bundle().apply { putInt(KEY_TYPE, type) }
        }
    }

    @Inject
    lateinit var preferences: PreferencesManager

    override fun layoutId() = R.layout.fragment_auth

    override fun inject(appComponent: ApplicationComponent) = appComponent.inject(this)

    override fun onBackPressed(): Boolean {
        // Without an AuthCallback target, returning false leaves Back to the activity.
        val target = targetFragment as? AuthCallback ?: return false
        // Closing is requested before the target hears of the cancel.
        close()
        target.onAuthCancel()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.rl_password_unlock).visibility = View.VISIBLE
        // The fingerprint panel is hidden because this screen is password-only.
        view.findViewById<View>(R.id.rl_fingerpint_unlock).visibility = View.GONE
        view.findViewById<View>(R.id.auth_forgot_password).setOnClickListener {
            addFragment(ForgotPasswordFragment.newInstance())
        }
        view.findViewById<View>(R.id.btn_back_xwallet).setOnClickListener {
            // The back button reuses onBackPressed; when that doesn't handle it, the whole
            // activity finishes.
            if (!onBackPressed()) activity?.finish()
        }
        val inputLayout = view.findViewById<TextInputLayout>(R.id.auth_password_input_layout)
        view.findViewById<TextInputEditText>(R.id.auth_password_text).setOnEditorActionListener { editText, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
            val password = editText.text.toString()
            val key = StorageCryptHelper.decrypt(preferences.currentWalletPreferences.walletPrivateKey, password)
            when {
                // A null key means a wrong password or an unreadable record; the public key check
                // also derives the key pair from the decrypted bytes.
                key == null || ECKeyPair.create(key).publicKey == null ->
                    inputLayout.error = getString(R.string.auth_forgot_password_error)
                // The password, not the key, goes to the target, and this screen stays open.
                targetFragment is AuthCallback -> (targetFragment as AuthCallback).onAuthResult(password)
                else -> {
                    // Without a target, the activity is finished before the token screen is
                    // requested.
                    activity?.finish()
                    ModuleEventBus.turnToActivity(context, "app/tokenInfo")
                }
            }
            // Consumes the Done action in every handled case.
            true
        }
    }
}
