/*
 * Finishes a partner sign-in that needs more authentication. It first stores the returned session
 * with a restricted access token, then signs in with that token and pushes the auth result into
 * the view model's auth result flow. Failures in the sign-in step are reported as a
 * federation-failure metric, logged, and posted to the view model's sign-in failed event.
 */
package com.intuit.identity.partnerauth

import com.intuit.identity.InitiationContext
import com.intuit.identity.Logger
import com.intuit.identity.feature.federation.http.IdentityProviderTokenResult
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.handleAuthenticationTokenSession
import com.intuit.iip.common.util.TimedMeasurement
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsIdentityProvider
import com.intuit.spc.authorization.analytics.MetricsScreenId
import kotlin.coroutines.cancellation.CancellationException

/**
 * Continue Authentication Action
 */
internal class ContinueAuthenticationSignIn(
    val model: PartnerSignInViewModel,
    private val signInWithIdentityProviderResult: IdentityProviderTokenResult,
    private val intuitBaggage: IntuitBaggage,
    private val timedMeasurement: TimedMeasurement,
) {

    /**
     * Executes the continue authentication action.
     */
    suspend fun execute() {
        // The cast requires the result to be ContinueAuthentication; any other subtype throws
        // ClassCastException. Because the property is a private val, the cast also smart-casts it
        // for the later uses. This call is outside the try, so its failures reach the caller with
        // no metric.
        model.identityClient.handleAuthenticationTokenSession(
            isAccessTokenRestricted = true,
            authenticationSession = (signInWithIdentityProviderResult as IdentityProviderTokenResult.ContinueAuthentication).authenticationSession,
            initiationContext = InitiationContext.User(intentFeatureName = model.intentFeatureName),
        )

        // The try also covers the emit, so an exception from a downstream collector is reported as
        // a sign-in failure too.
        try {
            model._authResultFlow.emit(
                model.identityClient.signInWithAccessToken(
                    intuitBaggage = signInWithIdentityProviderResult.authenticationSession.intuitBaggage,
                    federationResult = signInWithIdentityProviderResult.authenticationSession.federationToken,
                ),
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled coroutine stops normally instead of
            // being reported as a failed federation.
            throw e
        } catch (e: Exception) {
            // Report the federation failure metric when signing in with the access token throws
            MetricsIdentityProvider.broadcastEvent(
                objectEventName = MetricsEventName.ACCOUNT_ACCESS,
                actionEventName = MetricsEventName.FEDERATION_FAILED,
                identityProvider = model.identityProvider,
                offeringId = model.identityClient.configuration.assetAlias.value,
                linkDisclosureBehavior = model.linkDisclosureBehavior,
                intuitFeatureName = model.intentFeatureNameText,
                signInFlow = model.signInFlow,
                screenId = MetricsScreenId.SIGN_IN_WITH_IDENTITY_PROVIDER_SCREEN,
                intuitBaggage = intuitBaggage,
                timedMeasurement = timedMeasurement,
                eventProvider = model.eventProvider,
                expType = "${model.expType}|${model.intentFeatureNameText}",
                federationServiceAPIVersion = model.federationServiceAPIVersion,
                throwable = e,
            )

            // Logging and posting happen only after the metric has been broadcast.
            Logger.getInstance().log(e)
            // postValue can be called from a background thread, and observers get the exception
            // later on the main thread.
            model.signInFailedEvent.postValue(e)
        }
    }
}
