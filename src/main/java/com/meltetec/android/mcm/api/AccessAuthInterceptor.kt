package com.meltetec.android.mcm.api

import java.util.Locale
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * This class intercepts access api requests to add the "Authorization" header, which includes
 * an access api key.
 *
 * This class must implement [Interceptor].
 */
class AccessAuthInterceptor @Inject constructor(
    private val accessApiKey: String,
    private val currentEnvironment: MailchimpApiEnvironment,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        // Sent as "apikey <key>".
        val authString = "$AUTHORIZATION_PREFIX$accessApiKey"
        // Read on every request, so a locale change applies without rebuilding the client.
        val language = Locale.getDefault().toLanguageTag()
        val originalRequest = chain.request()

        // Include the "Authorization" header in all requests made to access api
        val requestBuilder = originalRequest.newBuilder()
            .header(AUTHORIZATION_HEADER_KEY, authString)
            .header(ACCEPT_LANGUAGE_HEADER_KEY, language)

        // For E2E2 environment, include the namespace override header
        if (currentEnvironment == MailchimpApiEnvironment.E2E2) {
            // Added only for E2E2. Other environments send no override header.
            requestBuilder.header(NAMESPACE_OVERRIDE_HEADER_KEY, NAMESPACE_OVERRIDE_E2E2_VALUE)
        }

        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }

    companion object {
        private const val AUTHORIZATION_PREFIX: String = "apikey "
        private const val AUTHORIZATION_HEADER_KEY: String = "Authorization"
        private const val ACCEPT_LANGUAGE_HEADER_KEY: String = "Accept-Language"
        private const val NAMESPACE_OVERRIDE_HEADER_KEY: String = "x-namespace-override"
        private const val NAMESPACE_OVERRIDE_E2E2_VALUE: String = "e2e2"
    }
}
