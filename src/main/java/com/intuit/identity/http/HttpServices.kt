/*
 * Builds every identity HTTP service from one shared OkHttp client and one Json format, each
 * pointed at a base URL read from ConfigurationUtil. GraphQL services wrap an OkHttpService in
 * OkHttpGraphQLService, the REST services are the OkHttpService itself, and remote config gets its
 * own wrapper. Each service is created lazily on first access and then reused. The URL read at
 * that moment therefore stays fixed for the life of this object.
 */
package com.intuit.identity.http

import android.content.Context
import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.config.http.RemoteConfigService
import com.intuit.identity.config.http.okhttp.OkHttpRemoteConfigService
import com.intuit.identity.error.ErrorHandler
import com.intuit.identity.http.graphql.GraphQLService
import com.intuit.identity.http.graphql.okhttp.OkHttpGraphQLService
import com.intuit.identity.http.okhttp.OkHttpService
import com.intuit.networking.IntuitNetworkClient
import com.intuit.networking.okhttp.IntuitNetworkOkHttpInterceptor
import com.intuit.spc.authorization.handshake.internal.configuration.ConfigurationUtil
import com.intuit.spc.authorization.handshake.internal.http.HttpClient
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/** The identity servers' HTTP services that IdentityClient's features are built on. */
interface HttpServices {
    /**
     * In IdentityHttpServices several pairs share one base URL yet are separate instances:
     * graphQLService and signUpService, profileService and profileValidationService, and
     * fidoService and contactInfoStatusService.
     */
    val graphQLService: GraphQLService
    val sioGraphQLService: GraphQLService
    val signUpService: GraphQLService
    val credentialGraphQLService: GraphQLService
    val profileService: GraphQLService
    val profileValidationService: GraphQLService
    val authZService: OkHttpService
    val fidoService: OkHttpService
    val factorsService: OkHttpService
    val contactInfoStatusService: OkHttpService
    val idProofingService: OkHttpService
    val federationService: OkHttpService
    val remoteConfigService: RemoteConfigService
    /**
     * Handed in through the constructor rather than built from the OkHttp client below.
     */
    val legacyHttpClient: HttpClient
}

/**
 * Each service talks to its server of [configurationUtil]'s environment through one OkHttp client
 * that runs the identity network client's interceptors (headers, risk, remediation, authorization).
 */
internal class IdentityHttpServices(
    private val context: Context,
    identityNetworkClient: IntuitNetworkClient,
    private val configurationUtil: ConfigurationUtil,
    testingConfiguration: IdentityConfiguration.TestingConfiguration,
    override val legacyHttpClient: HttpClient,
    baseOkHttpClient: OkHttpClient,
    private val errorHandler: ErrorHandler
) : HttpServices {
    /**
     * newBuilder shares the base client's connection pool and dispatcher and copies its
     * interceptors. The network client's interceptor is appended after those, so it runs last
     * among the application interceptors. The base client itself is left unchanged.
     */
    private val okHttpClient: OkHttpClient = baseOkHttpClient.newBuilder()
        .addInterceptor(IntuitNetworkOkHttpInterceptor(identityNetworkClient))
        .build()

    /**
     * ignoreUnknownKeys skips server fields that no class declares. explicitNulls = false omits
     * null properties when encoding and decodes a missing key of a nullable property as null.
     * classDiscriminator = "__typename" makes polymorphic decoding pick the subclass from the
     * GraphQL __typename field. For example, an option with __typename
     * Identity_NativeSignInSsoOption decodes to the class whose serial name is that string.
     */
    private val format = Json { ignoreUnknownKeys = true; explicitNulls = false; classDiscriminator = "__typename" }

    /**
     * Each call builds a new OkHttpService; each lazy property below calls it once.
     */
    private fun service(serverUrl: String) = OkHttpService(context, okHttpClient, serverUrl, format, errorHandler)

    /**
     * lazy's default mode is synchronized, so two threads reading a property for the first time
     * still get a single instance.
     */
    override val graphQLService: GraphQLService by lazy { OkHttpGraphQLService(service(configurationUtil.identityGraphQLServerBaseUrl)) }
    override val sioGraphQLService: GraphQLService by lazy { OkHttpGraphQLService(service(configurationUtil.identityNativeSIOServerBaseUrl)) }
    override val signUpService: GraphQLService by lazy { OkHttpGraphQLService(service(configurationUtil.identityGraphQLServerBaseUrl)) }
    override val credentialGraphQLService: GraphQLService by lazy { OkHttpGraphQLService(service(configurationUtil.credentialGraphQLServerBaseUrl)) }
    override val profileService: GraphQLService by lazy { OkHttpGraphQLService(service(configurationUtil.profileGraphQLServerBaseUrl)) }
    override val profileValidationService: GraphQLService by lazy { OkHttpGraphQLService(service(configurationUtil.profileGraphQLServerBaseUrl)) }
    override val authZService: OkHttpService by lazy { service(configurationUtil.authZServerBaseUrl) }
    override val fidoService: OkHttpService by lazy { service(configurationUtil.identityServerBaseUrl) }
    override val factorsService: OkHttpService by lazy { service(configurationUtil.factorsServerBaseUrl) }
    override val contactInfoStatusService: OkHttpService by lazy { service(configurationUtil.identityServerBaseUrl) }
    override val idProofingService: OkHttpService by lazy { service(configurationUtil.idProofingServerBaseUrl) }
    override val federationService: OkHttpService by lazy { service(configurationUtil.federationServerBaseUrl) }
    /**
     * Remote config is the one service that wraps the OkHttpService in something other than a
     * GraphQL service.
     */
    override val remoteConfigService: RemoteConfigService by lazy {
        OkHttpRemoteConfigService(service(configurationUtil.configurationServerBaseUrl))
    }
}
