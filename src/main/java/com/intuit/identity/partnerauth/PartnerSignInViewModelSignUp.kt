/*
 * Creates an account automatically for a user who arrives through a federated identity provider,
 * using the federation token and user info from the next-step data. It sends an attempt metric and
 * calls the sign-up feature. If that succeeds, it stores the user's phone and email in a
 * secure-data transaction, sends a success metric and emits a passed auth result. If any exception
 * is thrown, it sends a failure metric and tells the view model to show either the sign-in or the
 * sign-up screen. Results and navigation go through the shared view model; this class holds only
 * the inputs for one run.
 */
package com.intuit.identity.partnerauth

import com.intuit.identity.IntuitAppReference
import com.intuit.identity.SignUpInitiationContext
import com.intuit.identity.feature.federation.http.FederationNextStepData
import com.intuit.identity.feature.federation.http.RequestFederationAccessTokenResponse
import com.intuit.identity.feature.signup.SignUpFeature
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.iip.common.util.TimedMeasurement
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsIdentityProvider
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext
import com.intuit.spc.authorization.handshake.internal.http.data.UserIdentifierInfo

/**
 * Holds the inputs for one automatic sign-up attempt: the federation next-step data, the view
 * model that receives results and navigation calls, and the next-step action that is attached to
 * every metric event.
 */
internal class PartnerSignInViewModelSignUp(
	private val nextStepData: FederationNextStepData,
	private val viewModel: PartnerSignInViewModel,
	private val nextStepAction: RequestFederationAccessTokenResponse.NextStep.Action,
) {
	suspend fun run() {
		val identityClient = viewModel.identityClient
		// False when the next-step data has no account link info, so every metric still gets a
		// value for accountLinkRequired.
		val requiresPostAuth = nextStepData.accountLinkInfo?.isRequired ?: false
		// Lowercases the feature name, so a name of "MyFeature" gives
		// "identity_provider|myfeature" as the expType of all three events.
		val identityProviderLabel = "identity_provider|${viewModel.intentFeatureNameText.lowercase()}"
		// Created before sign-up starts and passed only to the success and failure events, not to
		// the attempt event.
		val timedMeasurement = TimedMeasurement()
		MetricsIdentityProvider.broadcastEvent(
			MetricsEventName.ACCOUNT_CREATION,
			MetricsEventName.CREATE_ATTEMPTED,
			viewModel.identityProvider,
			offeringId = identityClient.configuration.assetAlias.value,
			intuitBaggage = identityClient.intuitBaggage,
			intuitFeatureName = viewModel.intentFeatureNameText,
			signInFlow = viewModel.signInFlow,
			objectDetail = "seamless_sign_up",
			eventProvider = "SignInWithIdentityProvider",
			expType = identityProviderLabel,
			accountLinkRequired = requiresPostAuth,
			federationNextStepAction = nextStepAction,
			scopeArea = "account_creation",
			federationServiceAPIVersion = viewModel.federationServiceAPIVersion
		)
		// Both values may be null. They are read before the try block because they are needed only
		// after sign-up succeeds, for the secure-data transaction.
		val email = nextStepData.userInfo?.emailAddress
		val phone = nextStepData.userInfo?.phoneNumber
		try {
			identityClient.identityPerformanceInteraction
			// Failures arrive as exceptions, which the catch below sorts into sign-in or sign-up
			// routing. identityTenant is null when the asset alias yields no
			// IntuitAppReference.
			val signUpResponse = identityClient.signUpFeature.signUp(
				null,
				null,
				null,
				null,
				null,
				null,
				appGroup = identityClient.configuration.resolvedIntuitAppGroup,
				assetAlias = identityClient.configuration.assetAlias,
				clientId = identityClient.oAuthClient.getClientIdAndSecret().clientId,
				securityCategory = identityClient.configuration.intendedSecurityCategory,
				identityTenant = IntuitAppReference.fromAssetAlias(identityClient.configuration.assetAlias.value)?.identityTenant,
				riskProfilingHeaders = identityClient.authorizationClient.riskProfiler.profilingIdForHttpHeaders(RiskProfilerCallingContext.SIGN_UP),
				federationToken = nextStepData.federationToken,
				initiationContext = SignUpInitiationContext.User,
				isAutomaticIdentityProviderSignUp = true
			)

			identityClient.identityPerformanceInteraction
			// Runs only after signUp has returned. An exception thrown here also goes to the catch
			// below, the same way a sign-up failure does.
			identityClient.authorizationClient
				.secureDataInternal
				.transactionAsync(SignUpTransactionAction(phone, email))

			// Sends the same attributes as the attempt event, plus the timing, with the
			// CREATE_SUCCEEDED outcome.
			MetricsIdentityProvider.broadcastEvent(
				MetricsEventName.ACCOUNT_CREATION,
				MetricsEventName.CREATE_SUCCEEDED,
				viewModel.identityProvider,
				offeringId = identityClient.configuration.assetAlias.value,
				intuitBaggage = identityClient.intuitBaggage,
				timedMeasurement = timedMeasurement,
				intuitFeatureName = viewModel.intentFeatureNameText,
				signInFlow = viewModel.signInFlow,
				objectDetail = "seamless_sign_up",
				eventProvider = "SignInWithIdentityProvider",
				expType = identityProviderLabel,
				accountLinkRequired = requiresPostAuth,
				federationNextStepAction = nextStepAction,
				scopeArea = "account_creation",
				federationServiceAPIVersion = viewModel.federationServiceAPIVersion
			)

			// The passed result identifies the new account by its username and user ID pseudonym;
			// the third field of UserIdentifierInfo is left null.
			viewModel._authResultFlow.emit(AuthResult.Passed(UserIdentifierInfo(signUpResponse.username,
				signUpResponse.userIdPseudonym, null)))
		} catch(e: Exception) {
			identityClient.identityPerformanceInteraction

			// This exception type exposes an HTTP status code and message, which are added as
			// extra attributes. If the message is null, toString() records the text "null".
			if(e is SignUpFeature.SignUpWithoutSignInException) {
				MetricsIdentityProvider.broadcastEvent(
					MetricsEventName.ACCOUNT_CREATION,
					MetricsEventName.CREATE_FAILED,
					viewModel.identityProvider,
					mapOf(
						MetricsAttributeName.HTTP_STATUS_CODE to e.httpStatusCode.toString(),
						MetricsAttributeName.ERROR_DESCRIPTION to e.message.toString()
					),
					offeringId = identityClient.configuration.assetAlias.value,
					intuitBaggage = identityClient.intuitBaggage,
					timedMeasurement = timedMeasurement,
					intuitFeatureName = viewModel.intentFeatureNameText,
					signInFlow = viewModel.signInFlow,
					objectDetail = "seamless_sign_up",
					eventProvider = "SignInWithIdentityProvider",
					expType = identityProviderLabel,
					accountLinkRequired = requiresPostAuth,
					federationNextStepAction = nextStepAction,
					scopeArea = "account_creation",
					federationServiceAPIVersion = viewModel.federationServiceAPIVersion
				)
				// This exception type sends the user to the sign-in screen instead of retrying
				// sign-up.
				viewModel.showSignInFragment()
			} else {
				// Every other exception is reported with no extra error attributes and sends the
				// user to the sign-up screen.
				MetricsIdentityProvider.broadcastEvent(
					MetricsEventName.ACCOUNT_CREATION,
					MetricsEventName.CREATE_FAILED,
					viewModel.identityProvider,
					offeringId = identityClient.configuration.assetAlias.value,
					intuitBaggage = identityClient.intuitBaggage,
					timedMeasurement = timedMeasurement,
					intuitFeatureName = viewModel.intentFeatureNameText,
					signInFlow = viewModel.signInFlow,
					objectDetail = "seamless_sign_up",
					eventProvider = "SignInWithIdentityProvider",
					expType = identityProviderLabel,
					accountLinkRequired = requiresPostAuth,
					federationNextStepAction = nextStepAction,
					scopeArea = "account_creation",
					federationServiceAPIVersion = viewModel.federationServiceAPIVersion
				)
				viewModel.showSignUpFragment()
			}
		}
	}
}
