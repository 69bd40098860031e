/*
 * On a 401 the interceptor closes the rejected body, forces a fresh token from the repository,
 * swaps it into the Authorization header and sends the request again; any other status passes
 * through untouched.
 */
package com.meltetec.android.mcm.api

import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.HttpInterceptorChain
import com.meltetec.android.mcm.api.repository.XApiTokenRepository

/**
 * A query rejected as unauthorized (its X-API token expired) is sent once more with a freshly
 * fetched token.
 */
class CdpApolloAuthInterceptor(private val xApiTokenRepository: XApiTokenRepository) : HttpInterceptor {

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        val response = chain.proceed(request)
        if (response.statusCode != HTTP_UNAUTHORIZED) return response
        response.body?.close()
        val token = xApiTokenRepository.getToken(forceRefresh = true)
        // Case-insensitive filtering leaves exactly one Authorization header: a request carrying
        // "authorization: Bearer old" goes out with only "Authorization: Bearer" and the new
        // token.
        val headers = request.headers.filterNot { it.name.equals(AUTHORIZATION, ignoreCase = true) } +
            HttpHeader(AUTHORIZATION, "Bearer $token")
        // The status of the retry is not checked, so each request is sent at most twice.
        return chain.proceed(request.newBuilder().headers(headers).build())
    }

    companion object {
        private const val HTTP_UNAUTHORIZED = 401
        private const val AUTHORIZATION = "Authorization"
    }
}
