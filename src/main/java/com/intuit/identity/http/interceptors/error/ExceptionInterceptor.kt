/*
 * Wraps the rest of the interceptor chain so that any Exception thrown downstream is logged with
 * the request URL and rethrown as whatever the error handler maps it to.
 */
package com.intuit.identity.http.interceptors.error

import com.intuit.identity.Logger
import com.intuit.identity.error.ErrorHandler
import com.intuit.networking.InterceptorChain
import com.intuit.networking.NetworkInterceptor
import com.intuit.networking.NetworkResponse
import com.intuit.networking.proceed

internal class ExceptionInterceptor(
    private val errorHandler: ErrorHandler,
    private val logger: Logger = Logger
) : NetworkInterceptor {
    override suspend fun intercept(chain: InterceptorChain): NetworkResponse {
        return try {
            chain.proceed()
        } catch (e: Exception) {
            logger.logError("Exception occurred during network call to ${chain.request.url}")
            // The handler's result is thrown, not returned, so callers see the mapped exception
            // instead of the original.
            throw errorHandler.handleError(e)
        }
    }
}
