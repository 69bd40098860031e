/*
 * Wraps each Retrofit call in an ErrorHandlingCall and turns the service method's annotations into
 * settings for it. The factory holds the collaborators and the error body type, and passes them to
 * every call. The inner Adapter reads the annotations each time adapt runs.
 */
package com.intuit.spc.authorization.handshake.internal.http

import android.content.Context

import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.network.AuthChallenge

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class ErrorHandlingCallAdapterFactory(
    private val errorBodyType: Type,
    private val context: Context,
    private val authProvider: AuthProvider,
    private val riskProfiler: RiskProfiler,
    private val captchaProvider: CaptchaProvider,
    private val testingConfiguration : IdentityConfiguration.TestingConfiguration?
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Takes the first type argument as the body type, so ErrorHandlingCall<User> gives User.
        // Retrofit decodes successful bodies as this type.
        val responseBodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        // Returns an Adapter for every return type and never returns null, so this factory claims
        // every method it is asked about.
        return Adapter<Any?>(retrofit, responseBodyType, annotations)
    }

    inner class Adapter<R>(
        private val retrofit: Retrofit,
        private val responseBodyType: Type,
        private val annotations: Array<Annotation>
    ) : CallAdapter<R, ErrorHandlingCall<R>> {

        override fun responseType(): Type {
            return responseBodyType
        }

        override fun adapt(call: Call<R>): ErrorHandlingCall<R> {
            // If AcceptedAuthChallenges is absent, the list is empty. Only the first matching
            // annotation is used.
            val authChallenges =
                annotations.filterIsInstance(AcceptedAuthChallenges::class.java).firstOrNull()?.authChallenges?.toList() ?:
                listOf<AuthChallenge>()

            // This is null unless the timed risk-profiling annotation is present.
            val riskProfilerCallingContext =
                annotations.filterIsInstance(RiskProfilingRequiredWithTimeMeasurement::class.java).firstOrNull()?.riskProfilerCallingContext

            // Risk profiling is on if either risk annotation is present. The test header flag is
            // false when there is no testing configuration.
            return ErrorHandlingCall(
                call,
                responseBodyType,
                errorBodyType,
                retrofit,
                context,
                authProvider,
                riskProfiler,
                captchaProvider,
                annotations.filterIsInstance(AuthorizationRequired::class.java).isNotEmpty(),
                annotations.filterIsInstance(RiskProfilingRequired::class.java).isNotEmpty() ||
                        annotations.filterIsInstance(RiskProfilingRequiredWithTimeMeasurement::class.java).isNotEmpty(),
                riskProfilerCallingContext,
                authChallenges,
                annotations.filterIsInstance(GenerateFlowIdentifier::class.java).isNotEmpty(),
                annotations.filterIsInstance(GenerateFlowIdentifierIfRequired::class.java).isNotEmpty(),
                annotations.filterIsInstance(FlowIdentifierRequired::class.java).isNotEmpty(),
                testingConfiguration?.enableIntuitTestRequestHeader ?: false,
                annotations.filterIsInstance(IntuitProfilingIdRequired::class.java).isNotEmpty()
            )
        }
    }
}
