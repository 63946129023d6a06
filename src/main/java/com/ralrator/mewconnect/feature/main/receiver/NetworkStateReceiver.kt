/*
 * Forwards connectivity-change broadcasts to a no-argument callback; register must run before any
 * change is delivered, and unregister stops delivery.
 */
package com.ralrator.mewconnect.feature.main.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

private const val ACTION = ConnectivityManager.CONNECTIVITY_ACTION

/**
 * Listens to network connectivity changes.
 */
class NetworkStateReceiver(private val listener: () -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The action check drops any other broadcast, and the listener is told nothing about the
        // new network state.
        if (ACTION == intent.action) listener()
    }

    fun register(context: Context) {
        context.registerReceiver(this, IntentFilter().apply { addAction(ACTION) })
    }

    fun unregister(context: Context) {
        // Android throws IllegalArgumentException if this receiver is not registered, for example
        // on a second unregister call.
        context.unregisterReceiver(this)
    }
}
