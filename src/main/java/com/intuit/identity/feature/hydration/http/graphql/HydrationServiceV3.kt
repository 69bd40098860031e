/*
 * Asks the identity service, through a GraphQL mutation, to create hydration cookies for a target
 * URL, and returns the raw Set-Cookie header values from the response. createHydrationCookies
 * builds the request with user authorization, baggage, offering id, risk-profile context and a
 * metric name. It sets an Origin header computed by determineOrigin from the GraphQL server URL.
 * The nested request class holds the mutation text and its serializable variables.
 */
package com.intuit.identity.feature.hydration.http.graphql

import com.intuit.identity.AssetAlias
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import com.intuit.identity.http.graphql.GraphQLService
import com.intuit.identity.http.graphql.request
import com.intuit.identity.http.interceptors.authorization.AuthorizationCredentialType
import com.intuit.identity.util.url.UrlParser
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext
import java.net.UnknownHostException
import kotlinx.serialization.Serializable

class HydrationServiceV3(
    private val graphqlService: GraphQLService,
    private val urlParser: UrlParser,
    private val assetAlias: AssetAlias,
) {
    suspend fun createHydrationCookies(targetUrl: String, accountId: String?, ivid: String?, intuitBaggage: IntuitBaggage?): List<String> {
        // Set-Cookie is matched case-insensitively. Each matching header's value lists are
        // flattened into one list, which is empty when no cookie is set. dataAssertNoErrors is
        // read inside apply for its effect only, so the chain still passes on the response itself.
        val responseHeaders = graphqlService
            .request(CreateHydrationCookiesRequest(targetUrl, accountId, ivid))
            .authorization(AuthorizationCredentialType.User)
            .intuitBaggageHeader(intuitBaggage)
            .header("intuit_offeringid", assetAlias.value)
            .header("Origin", determineOrigin(graphqlService.serverUrl, targetUrl))
            .riskProfile(RiskProfilerCallingContext.HYDRATION_COOKIES)
            .broadcastMetric("CreateHydrationCookies")
            .execute()
            .apply { dataAssertNoErrors }
            .headers
            .filter { it.key.equals("Set-Cookie", true) }
            .values
        return responseHeaders.flatten()
    }

    /**
     * Returns `https://` plus the host of [identityEndpointUrl]; if the [targetUrl] hostname ends with `.ca`,
     * `.com` in that origin is replaced with `.ca`.
     */
    fun determineOrigin(identityEndpointUrl: String, targetUrl: String): String {
        // Either URL lacking a host throws UnknownHostException rather than producing a partial
        // origin.
        val origin = urlParser.parse(identityEndpointUrl).host ?: throw UnknownHostException(identityEndpointUrl)
        val hostname = urlParser.parse(targetUrl).host ?: throw UnknownHostException(targetUrl)
        return "https://$origin"
            .run { if (hostname.endsWith(".ca", true)) replace(".com", ".ca") else this }
    }

    /**
     * Response type is Unit because the caller uses only response headers, never the data body.
     */
    internal class CreateHydrationCookiesRequest(
        targetUrl: String,
        accountId: String?,
        ivid: String?,
    ) : GraphQLRequest<CreateHydrationCookiesRequest.CreateHydrationCookiesVariables, Unit> {
        /**
         * ${'$'} emits a literal dollar sign inside the raw string, so GraphQL receives the
         * variable $input.
         */
        override val query = GraphQLQuery(
            """
            mutation identityNativeCreateHydrationCookies(${'$'}input: Identity_CreateHydrationCookiesInput!) {
                identityNativeCreateHydrationCookies(input: ${'$'}input) {
                    void
                }
            }
            """.trimIndent(),
            CreateHydrationCookiesVariables(CreateHydrationCookiesInput(targetUrl, accountId, ivid))
        )

        @Serializable
        internal data class CreateHydrationCookiesVariables(val input: CreateHydrationCookiesInput)

        @Serializable
        internal data class CreateHydrationCookiesInput(
            val targetUrl: String,
            val accountId: String?,
            val ivid: String?,
        )
    }
}
