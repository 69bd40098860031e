/*
 * Wraps a signed-in user so that outgoing network calls carry the current authorization header and
 * authorization failures are reported back to the identity client. The interceptor gets the header
 * from usersController for every request, then hands the response to AuthorizationInterceptor. The
 * other suspend methods pass work to the shared dependencies: web-session hydration goes to the
 * hydration feature with optional session baggage, resource checks go to the authorization
 * controller, and step-up policies go to usersController.
 */
package com.intuit.identity

import com.intuit.IdentityDependencies
import com.intuit.authz.Authorization
import com.intuit.authz.AuthorizationDecision
import com.intuit.authz.StepUpAuthorizationPolicy
import com.intuit.identity.feature.federation.http.createIntuitInitiationContextBaggage
import com.intuit.identity.feature.hydration.HydrationFeature
import com.intuit.identity.http.interceptors.authorization.AuthorizationInterceptor
import com.intuit.networking.InterceptorChain
import com.intuit.networking.IntuitNetworkClient
import com.intuit.networking.NetworkInterceptor
import com.intuit.networking.NetworkResponse
import com.intuit.networking.okhttp.IntuitNetworkOkHttpInterceptor
import okhttp3.OkHttpClient

class IdentityUser internal constructor(
    val userIdPseudonym: String,
    val username: String,
    private val identityDependencies: IdentityDependencies,
    private val hydrationFeature: HydrationFeature,
    val authorizationState: IdentityAuthorizationState,
    private val okHttpClientBuilder: OkHttpClient.Builder?
) {

    /**
     * Read from identityDependencies on each access instead of being stored, so it always reflects
     * the client the dependencies currently hold.
     */
    internal val identityClient: IdentityClient
        get() = identityDependencies.identityClient

    /**
     * Fetches the header value anew for every request by suspending on
     * getAuthorizationHeaderValue, so each call uses whatever the controller returns at that
     * moment.
     */
    val authorizationInterceptor: NetworkInterceptor = object: NetworkInterceptor {
        override suspend fun intercept(chain: InterceptorChain): NetworkResponse {
            val originalNetworkRequest = chain.request
            val newNetworkRequest = originalNetworkRequest.buildUpon()
                .appendHeader("Authorization", getAuthorizationHeaderValue())
                .build()
            val newNetworkResponse = chain.proceed(newNetworkRequest)
            // Runs only after proceed returns, so the failure handler sees the server's actual
            // response; the same response object is then returned to the chain.
            AuthorizationInterceptor.handleAuthorizationFailureResponse(newNetworkResponse, identityClient)
            return newNetworkResponse
        }
    }
    private val okHttpClient: OkHttpClient by lazy {
        (okHttpClientBuilder ?: OkHttpClient.Builder())
            .addInterceptor(
                IntuitNetworkOkHttpInterceptor(
                    client = object: IntuitNetworkClient {
                        override val interceptors: List<NetworkInterceptor> = listOf(authorizationInterceptor)
                    }
                )
            )
            .build()
    }

    suspend fun getAuthorizationHeaderValue(): String = identityDependencies.usersController.getAuthorizationHeader()

    @Throws(IntuitIdentityUserSignedOutException::class, IntuitIdentityException::class)
    internal suspend fun hydrateWebSessionInternal(targetUrl: String, realmId: String?) {
        // A null sessionState gives a null initiationContext, and hydration still runs without the
        // baggage.
        val initiationContext = identityClient.authorizationClient.secureDataInternal.sessionState?.let {
            createIntuitInitiationContextBaggage(it)
        }
        hydrationFeature.hydrateWebSession(targetUrl, realmId, initiationContext)
    }

    @Throws(IntuitIdentityException::class)
    internal suspend fun isAuthorizedInternal(
        resourceId: String,
        action: Authorization.Action,
        waitForRefreshIfNeeded: Boolean = true
    ): AuthorizationDecision {
        return identityClient.authZController.isAuthorized(resourceId, action, waitForRefreshIfNeeded)
    }

    @Throws(IntuitIdentityWrappedException::class)
    internal suspend fun authorize(policies: List<StepUpAuthorizationPolicy>): Boolean {
        return identityDependencies.usersController.authorize(policies)
    }
}
