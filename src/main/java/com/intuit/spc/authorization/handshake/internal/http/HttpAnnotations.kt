package com.intuit.spc.authorization.handshake.internal.http

import com.intuit.identity.network.AuthChallenge

// Marks on service methods that ErrorHandlingCallAdapterFactory turns into per-call flags.

/** The call carries the user's access token (refreshed first when needed). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthorizationRequired

/** The call carries the risk profiling headers. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RiskProfilingRequired

/** The call carries the risk profiling headers, the profiling timed under [riskProfilerCallingContext]. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RiskProfilingRequiredWithTimeMeasurement(val riskProfilerCallingContext: RiskProfilerCallingContext)

/** The server may answer the call with these challenges. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AcceptedAuthChallenges(vararg val authChallenges: AuthChallenge)

/** A new flow identifier is generated before the call. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class GenerateFlowIdentifier

/** A flow identifier is generated before the call when none is held. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class GenerateFlowIdentifierIfRequired

/** The call carries the current flow identifier. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class FlowIdentifierRequired

/** The call carries the device profiling id. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class IntuitProfilingIdRequired
