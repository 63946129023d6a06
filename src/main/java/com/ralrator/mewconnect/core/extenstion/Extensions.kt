package com.ralrator.mewconnect.core.extenstion

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import com.ralrator.mewconnect.core.persist.prefenreces.WalletPreferences

fun Boolean?.isTrue(default: Boolean): Boolean = this ?: default

fun <T : Any, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T?) -> Unit) =
        liveData.observe(this, Observer<T> { body(it) })

/** The decimals of the wallet's token at CONTRACT, as the wallet's token list holds them; 18 (the coin's) when not listed. */
fun WalletPreferences.tokenDecimals(contract: String?): Int =
        tokenDataCache?.firstOrNull { it.contractAddress.equals(contract, true) }?.decimals?.toInt() ?: 18
