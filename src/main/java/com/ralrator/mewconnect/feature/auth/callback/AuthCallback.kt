package com.ralrator.mewconnect.feature.auth.callback

interface AuthCallback {
    /**
     * password is nullable, so implementations must handle a null result.
     */
    fun onAuthResult(password: String?)

    fun onAuthCancel()
}
