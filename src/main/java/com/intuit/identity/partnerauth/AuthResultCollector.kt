/*
 * Handles each authentication result for the partner sign-in activity. A challenge-required result
 * has its federation next step mapped to an option route and identity provider options. It then
 * logs a metric, hides the progress bar and shows the challenge fragment in the activity's
 * fragment container. A passed result asks the view model to create an account link if required,
 * and any other result is ignored. Every step goes through the activity given at construction,
 * reading its view model, identity client, view binding and fragment manager.
 */
package com.intuit.identity.partnerauth

import android.view.View
import com.intuit.identity.OptionRoute
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInFederationNextStepType
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.IdentityProviderResult
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsIdentityProvider
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.handshake.internal.http.data.UpdatePasswordFlow
import com.intuit.spc.authorization.ui.challenge.evaluateauth.EvaluateAuthChallengeFragment
import com.intuit.spc.authorization.ui.challenge.evaluateauth.EvaluateAuthContext
import kotlinx.coroutines.flow.FlowCollector

internal class AuthResultCollector(private val activity: PartnerSignInActivity): FlowCollector<AuthResult> {
    override suspend fun emit(value: AuthResult) {
        // Evaluate challenges, if required.
        if (value is AuthResult.ChallengeRequired) {
            // Stays Intuit for the Intuit type, a null federation next step or any unlisted type.
            // For example, a null federationNextStep makes the when subject null, so it reaches
            // else, giving Intuit with null options.
            var route = OptionRoute.Intuit
            val options = when (value.federationNextStep?.federationNextStepType) {
                SignInFederationNextStepType.Intuit -> null
                // The route is set before also runs, so cancelFlow receives IdentityProvider
                // together with the built options, which are then also used for the metric. The !!
                // holds because this branch is only reached when federationNextStep was non-null.
                SignInFederationNextStepType.IdentityProviderOnly -> {
                    route = OptionRoute.IdentityProvider
                    activity.identityClient.createIdentityProviderOptions(
                        value.federationNextStep!!.identityProviderOptions
                    ).also { options ->
                        activity.viewModel.cancelFlow(route, options)
                    }
                }
                // Builds options for the metric but, unlike the provider-only branch, does not
                // cancel the flow.
                SignInFederationNextStepType.IntuitOrIdentityProvider -> {
                    route =
                        OptionRoute.IntuitOrIdentityProvider
                    activity.identityClient.createIdentityProviderOptions(
                        value.federationNextStep!!.identityProviderOptions
                    )
                }
                else -> null
            }

            // Runs for every challenge, including the Intuit route with null options, always
            // recording the RequireUI result.
            MetricsIdentityProvider.broadcastEvent(
                objectEventName = MetricsEventName.ACCOUNT_ACCESS,
                actionEventName = MetricsEventName.FEDERATION_SUCCEEDED,
                identityProvider = activity.viewModel.identityProvider,
                eventAttributes = mapOf(MetricsAttributeName.SIGN_IN_WITH_IDENTITY_PROVIDER_RESULT to IdentityProviderResult.RequireUI.value),
                intuitFeatureName = activity.viewModel.intentFeatureName.text,
                intuitBaggage = activity.identityClient.intuitBaggage,
                timedMeasurement = activity.timedMeasurement,
                offeringId = activity.identityClient.configuration.assetAlias.value,
                linkDisclosureBehavior = activity.viewModel.linkDisclosureBehavior,
                signInFlow = activity.viewModel.signInFlow,
                eventProvider = activity.viewModel.eventProvider,
                expType = activity.viewModel.expType,
                screenId = MetricsScreenId.SIGN_IN_WITH_IDENTITY_PROVIDER_SCREEN,
                optionRoute = route,
                options = options,
                federationServiceAPIVersion = activity.federationServiceAPIVersion
            )

            // Hide progress bar while we show the challenge screen
            activity.viewBinding.progressBar.visibility = View.GONE
            // Replaces whatever fragment occupies the container. This happens even after the
            // provider-only branch has cancelled the flow. The challenge fragment receives the
            // whole result with sign-in password flow and identifier-first context, and all other
            // slots are null.
            activity.supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.authorization_client_activity_fragment_container,
                    EvaluateAuthChallengeFragment.newInstance(
                        EvaluateAuthChallengeFragment.Config(
                            null,
                            null,
                            UpdatePasswordFlow.SIGN_IN,
                            EvaluateAuthContext.IDENTIFIER_FIRST_SIGN_IN,
                            value,
                            null,
                            null,
                            null
                        )
                    )
                )
                .commit()
        } else if (value is AuthResult.Passed) {
            // A passed result leaves the progress bar and fragments unchanged.
            activity.viewModel.createAccountLinkIfRequired()
        }
    }
}
