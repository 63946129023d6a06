/*
 * Shows the splash layout with an animated logo, then after DURATION ms finishes itself and opens
 * MainActivity with an empty user number and type 0.
 */
package com.ralrator.mewconnect.feature.main.activity

import android.os.Bundle
import android.os.Handler
import android.view.animation.AnimationUtils
import android.widget.ImageView

import com.ralrator.mewconnect.R
import com.ralrator.mewconnect.core.ui.activity.BaseActivity

private const val DURATION = 1900L

class SplashActivity : BaseActivity() {

    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }

    override fun onResume() {
        super.onResume()
        val animation = AnimationUtils.loadAnimation(this, R.anim.splash_logo)
        // The delayed launch is posted on every resume and removed in onPause. Leaving before 1900
        // ms cancels the launch, and returning restarts the full wait.
        handler.postDelayed({
            finish()
            startActivity(MainActivity.createIntent(this, "", 0))
            // Zero animation ids turn off the activity transition animation.
            overridePendingTransition(0, 0)
        }, DURATION)
        findViewById<ImageView>(R.id.splash_logo).startAnimation(animation)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }
}
