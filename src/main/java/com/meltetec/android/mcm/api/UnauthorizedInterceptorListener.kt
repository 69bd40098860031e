package com.meltetec.android.mcm.api

/**
 * An interface for listening on onUnauthorized events (401s from the server).
 */
interface UnauthorizedInterceptorListener {
    /**
     * Invoked on a 401 response; implementations decide how the session recovers.
     */
    fun onUnauthorized()
}
