/*
 * Builds the fixed list of network interceptors that this network client exposes, creating each
 * interceptor from the constructor dependency it needs. The constructor parameters are not kept as
 * properties. They are read only while the init block runs, so nothing else in the class can reach
 * them. The list is assigned once and its order is set entirely by the listOf call at the end of
 * init.
 */
package com.intuit.identity.http

import com.intuit.identity.AssetAlias
import com.intuit.identity.ClientCredentialsProvider
import com.intuit.identity.IdentityClient
import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.IntuitAppGroup
import com.intuit.identity.error.ErrorHandler
import com.intuit.identity.http.interceptors.IntuitStandardHeadersInterceptor
import com.intuit.identity.http.interceptors.authorization.AuthorizationInterceptor
import com.intuit.identity.http.interceptors.error.ExceptionInterceptor
import com.intuit.identity.http.interceptors.error.VpnRestrictedErrorInterceptor
import com.intuit.identity.http.interceptors.fido.FidoTestInterceptor
import com.intuit.identity.http.interceptors.flowidentifier.FlowIdentifierInterceptor
import com.intuit.identity.http.interceptors.metrics.ApiRequestMetricBroadcastInterceptor
import com.intuit.identity.http.interceptors.risk.RiskProfileInterceptor
import com.intuit.identity.telemetry.data.BuildInfo
import com.intuit.identity.telemetry.data.DeviceIdentifier
import com.intuit.identity.telemetry.data.DeviceInfo
import com.intuit.identity.telemetry.data.UniqueIdentifier
import com.intuit.identity.telemetry.data.UuidFactory
import com.intuit.networking.IntuitNetworkClient
import com.intuit.networking.NetworkInterceptor
import com.intuit.networking.remediation.RemediationController
import com.intuit.networking.remediation.RemediationNetworkInterceptor
import com.intuit.spc.authorization.handshake.internal.http.AuthProvider
import com.intuit.spc.authorization.handshake.internal.http.RiskProfiler

class IdentityNetworkClient(
    assetAlias: AssetAlias,
    appGroup: IntuitAppGroup,
    uniqueIdentifier: UniqueIdentifier,
    uuidFactory: UuidFactory,
    buildInfo: BuildInfo,
    deviceInfo: DeviceInfo,
    deviceIdentifier: DeviceIdentifier,
    riskProfiler: RiskProfiler,
    authProvider: AuthProvider,
    remediationController: RemediationController,
    testingConfiguration: IdentityConfiguration.TestingConfiguration,
    clientCredentialsProvider: ClientCredentialsProvider,
    errorHandler: ErrorHandler,
    identityClient: IdentityClient
) : IntuitNetworkClient {

    /**
     * Assigned exactly once in init and never reassigned, so every caller sees the same
     * interceptors in the same order for the life of the client.
     */
    override val interceptors: List<NetworkInterceptor>

    init {
        // The header interceptor takes the most dependencies. testingConfiguration also goes to
        // the FIDO test interceptor below, so both read the same configuration object.
        val standardHeadersInterceptor = IntuitStandardHeadersInterceptor(
            buildInfo,
            deviceInfo,
            deviceIdentifier,
            uniqueIdentifier,
            assetAlias,
            appGroup,
            uuidFactory,
            testingConfiguration
        )
        val metricBroadcastInterceptor = ApiRequestMetricBroadcastInterceptor(assetAlias)
        val exceptionInterceptor = ExceptionInterceptor(errorHandler)
        val riskProfileInterceptor = RiskProfileInterceptor(riskProfiler)
        val remediationInterceptor = RemediationNetworkInterceptor(remediationController)
        // Both the client credentials provider and the identity client are passed in, so this
        // interceptor can draw on either one.
        val authorizationInterceptor = AuthorizationInterceptor(
            clientCredentialsProvider,
            identityClient,
        )
        val flowIdentifierInterceptor = FlowIdentifierInterceptor(authProvider)
        val fidoTestInterceptor = FidoTestInterceptor(testingConfiguration)

        // VpnRestrictedErrorInterceptor is named directly rather than constructed. It is a single
        // object and takes none of this client's dependencies. Changing the position of any entry
        // changes the order that consumers of interceptors see.
        interceptors = listOf(
            standardHeadersInterceptor,
            metricBroadcastInterceptor,
            exceptionInterceptor,
            VpnRestrictedErrorInterceptor,
            riskProfileInterceptor,
            remediationInterceptor,
            authorizationInterceptor,
            flowIdentifierInterceptor,
            fidoTestInterceptor
        )
    }
}
