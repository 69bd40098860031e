package com.intuit.networking.okhttp

import java.io.IOException

/**
 * Exception wrapper that allows non-IOExceptions to be thrown through OkHttp's calling API.
 *
 * IOExceptions thrown from within an OkHttp interceptor are propagated. Exceptions from IntuitNetwork are not, so
 * we have to wrap them.
 */
internal data class IntuitNetworkOkHttpException(val source: Exception) : IOException(source.message, source)
