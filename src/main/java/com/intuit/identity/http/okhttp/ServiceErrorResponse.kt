package com.intuit.identity.http.okhttp

import android.content.Context
import okhttp3.Response

/**
 * The decoded error body of a failed call. handleResponse gives the exception that the body
 * describes, or null when the body names no error (the caller then reports the HTTP status).
 */
interface ServiceErrorResponse {
    fun handleResponse(response: Response, context: Context): Exception?
}
