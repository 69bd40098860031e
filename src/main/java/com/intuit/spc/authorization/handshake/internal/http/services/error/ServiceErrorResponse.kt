package com.intuit.spc.authorization.handshake.internal.http.services.error

import android.content.Context
import com.intuit.spc.authorization.handshake.internal.http.AuthProvider
import okhttp3.Response

/**
 * The error body of a failed service call. handleResponse throws the exception that the body
 * describes, or returns when the body names no error.
 */
interface ServiceErrorResponse {
    fun handleResponse(response: Response, context: Context, authProvider: AuthProvider)
}
