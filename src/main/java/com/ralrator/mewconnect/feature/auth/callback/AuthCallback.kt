package com.ralrator.mewconnect.feature.auth.callback

interface AuthCallback {
    /**
     * str is nullable, so implementations must handle a null result.
     */
    fun onAuthResult(str: String?)

    fun onAuthCancel()
}
