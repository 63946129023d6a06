package com.ralrator.mewconnect.core.platform

/**
 * Why an interactor gave no value: no connection, or the server failed or answered an error.
 */
sealed class Failure {
    object NetworkConnection : Failure()
    data class ServerError(val message: String?) : Failure()
}
