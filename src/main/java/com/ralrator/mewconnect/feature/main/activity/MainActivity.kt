/*
 * Hosts the main screen's single fragment container and picks the first fragment from the stored
 * wallet state and the launch type in the intent. createIntent and onCreate both copy a non-empty
 * user number into the shared static USERNAME. Fragments are swapped into the container through
 * three helpers: replaceFragment clears the back stack, addFragment pushes onto it, and
 * addOrReplaceFragment keeps one back stack entry per tag. Back presses go to the visible
 * BaseFragment first. The ServiceAlarmReceiver alarm is cancelled while the activity is in the
 * foreground and scheduled again when it pauses.
 */
package com.ralrator.mewconnect.feature.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import javax.inject.Inject

import com.ralrator.mewconnect.R
import com.ralrator.mewconnect.core.di.ApplicationComponent
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager
import com.ralrator.mewconnect.core.ui.activity.BaseDiActivity
import com.ralrator.mewconnect.core.ui.fragment.BaseFragment
import com.ralrator.mewconnect.feature.auth.fragment.AuthFingerprintFragment
import com.ralrator.mewconnect.feature.auth.fragment.AuthFragment
import com.ralrator.mewconnect.feature.auth.fragment.MEWConstant
import com.ralrator.mewconnect.feature.main.fragment.IntroFragment
import com.ralrator.mewconnect.feature.main.fragment.WalletFragment
import com.ralrator.mewconnect.feature.main.utils.PreferUtils
import com.ralrator.mewconnect.feature.scan.receiver.ServiceAlarmReceiver

class MainActivity : BaseDiActivity() {
    companion object {
        private const val KEY_TYPE = "key_type"
        private const val KEY_USERNUM = "key_usernum"
        @JvmStatic
        var USERNAME = ""

        /**
         * A non-empty userNum is set to USERNAME here as well as in the extra, so it holds the
         * value before the activity starts, and a recreated activity can restore it from the intent.
         */
        fun createIntent(context: Context, userNum: String, type: Int) : Intent {
            if (userNum.isNotEmpty()) {
                USERNAME = userNum
            }
            return Intent(context, MainActivity::class.java)
                    .putExtra(KEY_TYPE, type)
                    .putExtra(KEY_USERNUM, userNum)
        }
    }

    @Inject
    lateinit var preferences: PreferencesManager

    override fun inject(appComponent: ApplicationComponent) {
        appComponent.inject(this)
    }

    private fun injectMembers() {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_mew)
        // The type defaults to 0 when the extra is absent; only the value 2 is treated specially
        // below.
        val type = intent.getIntExtra(KEY_TYPE, 0)
        val userNum = intent.getStringExtra(KEY_USERNUM)

        if (userNum.isNotEmpty()) {
            USERNAME = userNum
        }

        injectMembers()

        preferences.getApplicationPreferences().setInstallTime()

        // Without a stored wallet the intro is shown. With one, type 2 opens WalletFragment
        // directly without authentication. Any other type, such as the 0 sent by the splash
        // screen, opens AuthFingerprintFragment when the fingerprint flag is true and AuthFragment
        // otherwise.
        if(preferences.getCurrentWalletPreferences().isWalletExists()) {
            if (type == 2) {
                replaceFragment(WalletFragment.newInstance(type))
            } else {
                if (PreferUtils.init(this).getBoolean(MEWConstant.MEW_FINGERPRINT_STATUS)) {
                    replaceFragment(AuthFingerprintFragment.newInstance(type))
                } else {
                    replaceFragment(AuthFragment.newInstance(type))
                }
            }
        } else {
            replaceFragment(IntroFragment.newInstance())
        }

        setStatusBarColor(R.color.mtrl_btn_transparent_bg_color)
    }


    /**
     * Cancelling here and scheduling in onPause means the alarm is only pending while this
     * activity is not in the foreground.
     */
    override fun onResume() {
        super.onResume()
        ServiceAlarmReceiver.cancel(this)
    }

    override fun onPause() {
        super.onPause()
        ServiceAlarmReceiver.schedule(this)
    }

    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.run {
            // Popping inclusively with a null name removes every back stack entry, so the new
            // fragment becomes the root and Back leaves the activity. The pop is queued before the
            // commit below, so it runs first.
            popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

            beginTransaction().run {
                // The tag is fragment.toString(), so each instance gets its own tag rather than
                // one shared per class.
                replace(R.id.main_mew_container, fragment, fragment.toString())
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                commit()
            }
        }
    }

    fun addFragment(fragment: Fragment) {
        supportFragmentManager.run {
            beginTransaction().run {
                replace(R.id.main_mew_container, fragment, fragment.toString())
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                // A null back stack name means Back simply returns to the fragment that was
                // replaced.
                addToBackStack(null)
                commit()
            }
        }
    }

    /**
     * If a fragment with this tag exists, its back stack entry and everything above it are popped
     * at once before the new one is added. For example, with stack A, B("x"), C and tag "x", C and
     * B are removed and the new "x" sits on A.
     */
    fun addOrReplaceFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.run {
            beginTransaction().run {
                if (findFragmentByTag(tag) == null) {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                } else {
                    popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                replace(R.id.main_mew_container, fragment, tag)
                addToBackStack(tag)
                commit()
            }
        }
    }

    override fun onBackPressed() {
        (supportFragmentManager.findFragmentById(R.id.main_mew_container) as? BaseFragment)?.let {
            // A BaseFragment returning true from onBackPressed has consumed the press. On false,
            // or when the container holds no BaseFragment, the default handling runs.
            if (!it.onBackPressed()) {
                super.onBackPressed()
            }
        } ?: super.onBackPressed()
    }
}
