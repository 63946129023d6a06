package com.ralrator.mewconnect.core.extenstion

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer

fun Boolean?.isTrue(default: Boolean): Boolean = this ?: default

fun <T : Any, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T?) -> Unit) =
        liveData.observe(this, Observer<T> { body(it) })
