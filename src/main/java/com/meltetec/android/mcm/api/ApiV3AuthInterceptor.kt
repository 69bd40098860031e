package com.meltetec.android.mcm.api

import com.meltetec.android.mcm.api.value.MCMAccount
import java.util.Locale
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * This class intercepts api v3 requests to add the "Authorization" header, which includes
 * the api key for the currently authenticated account.
 *
 * This class must implement [Interceptor].
 */
class ApiV3AuthInterceptor(private val apikey: String, private val apiEnvironment: MailchimpApiEnvironment) :
    Interceptor {

    /**
     * The key is read once here, so a later change to the account is not seen by this interceptor.
     */
    @Inject
    constructor(currentAccount: MCMAccount, currentApiEnvironment: MailchimpApiEnvironment) : this(
        currentAccount.apikey(),
        currentApiEnvironment
    )

    override fun intercept(chain: Interceptor.Chain): Response {

        // Sent as "apikey <key>". header() below replaces any Authorization the caller set.
        val authString = "$AUTHORIZATION_PREFIX$apikey"
        // Read on every request, so a locale change applies without rebuilding the client.
        val language = Locale.getDefault().toLanguageTag()
        val originalRequest: Request = chain.request()

        // Include the "Authorization" header in all requests made to api v3
        val requestBuilder: Request.Builder = originalRequest.newBuilder()
            .header(AUTHORIZATION_HEADER_KEY, authString)
            .header(ACCEPT_LANGUAGE_HEADER_KEY, language)

        // For E2E2 environment, include the namespace override header
        if (apiEnvironment == MailchimpApiEnvironment.E2E2) {
            // Added only for E2E2. Other environments send no override header.
            requestBuilder.header(NAMESPACE_OVERRIDE_HEADER_KEY, NAMESPACE_OVERRIDE_E2E2_VALUE)
        }

        val newRequest: Request = requestBuilder.build()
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
