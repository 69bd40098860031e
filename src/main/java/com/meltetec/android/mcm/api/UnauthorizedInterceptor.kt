package com.meltetec.android.mcm.api

import com.google.gson.Gson
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Hands every 401 answer of the API to the [UnauthorizedInterceptorListener], which signs the
 * rejected account out. The response itself is passed on unchanged.
 */
class UnauthorizedInterceptor @Inject constructor(
    private val gson: Gson,
    private val listener: UnauthorizedInterceptorListener
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == HTTP_UNAUTHORIZED) listener.onUnauthorized()
        return response
    }

    companion object {
        private const val HTTP_UNAUTHORIZED = 401
    }
}
