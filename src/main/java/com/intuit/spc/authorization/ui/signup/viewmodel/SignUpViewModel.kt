/*
 * Runs the background work behind the account-creation screen: sign-up, duplicate-account checks,
 * account updates after a verifier-token sign-in, and consent-based sign-in. Each action runs on
 * viewModelScope, reads its input from the SignUpDataObject given at construction, and reports
 * outcomes by posting to LiveEvent fields instead of returning or throwing. The minimal flows
 * first ask whether the phone or email can already sign in, and when it cannot they start
 * signUp(true). Successful calls write usernames, phones, tokens and realm ids into the
 * authorization client's secure data. One lazily built SignUpSignInInfoObject is shared by
 * accountUpdate and signUp, so changes made by one appear in what the other posts.
 */
package com.intuit.spc.authorization.ui.signup.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.intuit.identity.IdentityClient
import com.intuit.identity.IntuitAppReference
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.Logger
import com.intuit.identity.SignUpConfiguration
import com.intuit.identity.SignUpInitiationContext
import com.intuit.identity.feature.signup.SignUpFeature
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithVerifierTokenRequest
import com.intuit.identity.feature.sio.http.graphql.models.common.mapSignInOptionsToChallengeOptions
import com.intuit.identity.http.graphql.GraphQLException
import com.intuit.identity.internal.signinup.signup.CanSignInInput
import com.intuit.identity.internal.signinup.signup.CanSignInResponse
import com.intuit.identity.internal.signinup.signup.SignUpConfigurationInternal
import com.intuit.identity.signinup.SignUpSignInInfoObject
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.identity.util.ISOCountryCodeUtil
import com.intuit.iip.common.LiveEvent
import com.intuit.networking.remediation.RemediationCanceledException
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.handshake.internal.Offerings
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext
import com.intuit.spc.authorization.handshake.internal.http.requests.ConsentType
import com.intuit.spc.authorization.handshake.internal.http.requests.collectConsentAsync
import com.intuit.spc.authorization.handshake.internal.security.addSignInDateTime
import com.intuit.spc.authorization.handshake.internal.security.saveRealmIds
import com.intuit.spc.authorization.ui.signup.SignUpDataObject
import com.intuit.spc.authorization.ui.signup.model.SignUpResult
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * federationToken and initiationContext are only forwarded to the sign-up call. Each public action
 * launches its own coroutine, and nothing guards against overlap, so calling an action twice
 * starts two independent requests.
 */
internal class SignUpViewModel(
    private val identityClient: IdentityClient,
    private val metricsContext: MetricsContext,
    private val signUpDataObject: SignUpDataObject,
    private val federationToken: String?,
    private val initiationContext: SignUpInitiationContext?
) : ViewModel() {
    /**
     * Every event below is posted with postValue from inside launched coroutines; failure paths
     * usually also post hideProgressDialogEvent and enableCreateAccountButtonEvent so the screen
     * can be retried.
     */
    val updateUserFailureEvent = LiveEvent<Exception>()
    val phoneNumberUnavailableEvent = LiveEvent<CanSignInResponse>()
    /**
     * Posted by minimalWithEmailSignUp with the real check response, and by signUp with a built
     * response whose canSignInWithClient is false on DUPLICATE_USERNAME, so observers cannot infer
     * the flag's value from this event alone.
     */
    val emailAddressUnavailableEvent = LiveEvent<CanSignInResponse>()
    val signUpFailedEvent = LiveEvent<Exception>()
    val signUpSuccessEvent = LiveEvent<SignUpResult>()
    val showCaptchaEvent = LiveEvent<Unit>()
    val showPhoneVerification = LiveEvent<Unit>()
    val hideProgressDialogEvent = LiveEvent<Unit>()
    val enableCreateAccountButtonEvent = LiveEvent<Unit>()
    val continueToSignUpEvent = LiveEvent<Unit>()
    /**
     * Posted only when signUp fails with SignUpFeature.SignUpWithoutSignInException.
     */
    val continueToSignInEvent = LiveEvent<Unit>()
    /**
     * This event and the next are posted only by signInWithConsent.
     */
    val signInWithConsentResult = LiveEvent<AuthResult>()
    val signInWithConsentError = LiveEvent<Exception>()

    /**
     * Built once, on first access, from the values signUpDataObject holds at that moment. Later
     * changes to signUpDataObject are not copied in automatically; accountUpdate and signUp set
     * accountRecoveryPhone, defaultPhoneCountryList and userIdPseudonym on this same instance.
     */
    val signUpSignInInfoObject: SignUpSignInInfoObject by lazy {
        val signUpSignInInfoObject = SignUpSignInInfoObject()
        signUpSignInInfoObject.username = signUpDataObject.username
        signUpSignInInfoObject.emailAddress = signUpDataObject.email
        signUpSignInInfoObject.accountRecoveryPhone = signUpDataObject.phoneNumber
        signUpSignInInfoObject.country = signUpDataObject.country
        signUpSignInInfoObject.postal = signUpDataObject.postal
        signUpSignInInfoObject.forcedPhoneVerification = signUpDataObject.isForcePhoneVerifications
        signUpSignInInfoObject.defaultPhoneCountryList = signUpDataObject.defaultPhoneList
        // For example MINIMAL_PHONE maps to Flow.MinimalPhone; any flow type outside the three
        // listed leaves signUpFlowType null.
        signUpSignInInfoObject.signUpFlowType = when (signUpDataObject.flowType) {
            SignUpConfigurationInternal.SignUpFlowType.NORMAL -> SignUpConfiguration.Flow.Classic
            SignUpConfigurationInternal.SignUpFlowType.MINIMAL_PHONE -> SignUpConfiguration.Flow.MinimalPhone
            SignUpConfigurationInternal.SignUpFlowType.MINIMAL_EMAIL_AND_PHONE -> SignUpConfiguration.Flow.MinimalEmailAndPhone
            else -> null
        }
        signUpSignInInfoObject
    }

    /**
     * The verifier token is cleared only after the call returns. If the call throws, it stays set,
     * the error is logged and posted through signUpFailedEvent.
     */
    fun signInWithVerifier(verifierToken: String) = viewModelScope.launch {
        try {
            // The authorization client is read before the sign-in call, and the same reference is
            // used for every store below.
            val authClient = identityClient.authorizationClient
            val result = identityClient.signInWithVerifierToken(verifierToken, false)
            identityClient.verifierToken = null
            // Only the nothing-else-required result stores a session. Every other result type just
            // logs its class name and still posts continueToSignUpEvent, so the next step runs
            // without tokens saved by this call.
            when (result) {
                is SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenNothingElseRequired -> {
                    // store access and refresh token
                    authClient.storeAccessAndRefreshTokensInternal(result.oauth2Session, false)
                    // Sign-in time is stamped with the current date, and the username fields come
                    // from the session's digital identity.
                    authClient.secureDataInternal.transactionAsync {
                        addSignInDateTime(Date())
                        // add username and usernameMachineGenerated
                        username = result.oauth2Session.digitalIdentity.username
                        isUsernameAutogenerated = result.oauth2Session.digitalIdentity.usernameMachineGenerated
                    }

                    // add realmId and principleAccountMap
                    authClient.secureDataInternal.saveRealmIds(
                        result.oauth2Session.principalAccounts,
                        authClient.offeringId
                    )

                    // Posted only after the token store and realm-id save calls have returned.
                    continueToSignUpEvent.postValue(Unit)
                }
                else -> {
                    Logger.getInstance().logDebug("SignInWithVerifierTokenResult - ${result.javaClass.simpleName}")
                    continueToSignUpEvent.postValue(Unit)
                }
            }
        } catch (e: Exception) {
            Logger.getInstance().log(e)
            signUpFailedEvent.postValue(e)
        }
    }

    fun accountUpdate() = viewModelScope.launch {
        try {
            identityClient.identityPerformanceInteraction
            // Updates the signed-in user with the collected username, email, phone and password,
            // passing shouldIgnoreMatching as true.
            identityClient.signUpFeature.updateUser(
                username = signUpDataObject.username,
                emailAddress = signUpDataObject.email,
                phoneNumber = signUpDataObject.phoneNumber,
                newPassword = signUpDataObject.password,
                shouldIgnoreMatching = true
            )
            identityClient.identityPerformanceInteraction
            // The progress dialog is hidden as soon as updateUser returns, before secure data is
            // written.
            hideProgressDialogEvent.postValue(Unit)

            // Store username and recovery phone inside secure data
            identityClient.authorizationClient.secureDataInternal.transactionAsync {
                username = signUpDataObject.username
                // The username chosen in this flow is stored as not machine-generated.
                isUsernameAutogenerated = false
                recoveryPhoneNumber = signUpDataObject.phoneNumber
            }
            // When verification is needed, the current phone and default country list are copied
            // into the shared info object first, so the verification step reads fresh values
            // rather than those captured when the lazy object was built.
            if (signUpDataObject.isPhoneVerificationRequired) {
                signUpSignInInfoObject.accountRecoveryPhone = signUpDataObject.phoneNumber
                signUpSignInInfoObject.defaultPhoneCountryList = signUpDataObject.defaultPhoneList
                showPhoneVerification.postValue(Unit)
            } else {
                continueToSignUpEvent.postValue(Unit)
            }
        } catch (e: Exception) {
            // If updateUser throws, nothing is written to secure data; the button is re-enabled
            // and the error is posted before the dialog is hidden.
            identityClient.identityPerformanceInteraction
            enableCreateAccountButtonEvent.postValue(Unit)
            updateUserFailureEvent.postValue(e)
            hideProgressDialogEvent.postValue(Unit)
        }
    }

    fun minimalSignUp(skipDuplicateCheck: Boolean) = viewModelScope.launch {
        // With no phone number the coroutine ends at once and posts no event.
        val phoneNumber = signUpDataObject.phoneNumber ?: return@launch

        if (skipDuplicateCheck) {
            // do not check for duplicate, or account exists already
            signUp(true)
            return@launch
        }

        // On failure the check does not stop the flow. A SIGN_UP_FAILURE metric is sent and a
        // response with canSignInWithClient false is substituted, so the code below falls through
        // to signUp(true).
        val response = try {
            // duplicate check
            identityClient.identityPerformanceInteraction
            val signInResponse = identityClient.authenticationController
                .canSignInWithClient(CanSignInInput.Phone(phoneNumber))
            identityClient.identityPerformanceInteraction

            signInResponse
        } catch (e: Exception) {
            // Only network failures carry an HTTP status. Any other exception reports 0 as the
            // error code.
            val statusCode = if (e is NetworkCommunicationException) e.httpStatusCode else 0
            identityClient.identityPerformanceInteraction
            metricsContext.broadcastError(
                eventName = MetricsEventName.SIGN_UP_FAILURE,
                errorDomain = MetricsEventBroadcaster.getErrorDomain(javaClass.`package`),
                errorCode = statusCode.toString(),
                errorDescription = e.message ?: e.localizedMessage
            )

            CanSignInResponse(
                canSignInWithClient = false
            )
        }

        // True means an account already signs in with this phone, so sign-up stops and the UI is
        // unlocked for the user's choice.
        if (response.canSignInWithClient) {
            hideProgressDialogEvent.postValue(Unit)
            enableCreateAccountButtonEvent.postValue(Unit)
            // can sign in with this phone number
            phoneNumberUnavailableEvent.postValue(response)
        } else {
            // duplicate check is complete
            signUp(true)
        }
    }

    fun minimalWithEmailSignUp(skipDuplicateCheck: Boolean) = viewModelScope.launch {
        // With no email the coroutine ends at once and posts no event.
        val email = signUpDataObject.email ?: return@launch
        if (skipDuplicateCheck) {
            // do not check for duplicate, or account exists already
            signUp(true)
        } else {
            // Unlike the phone flow, a failed check here does not go on to sign up: it unlocks the
            // UI, sends the metric and posts signUpFailedEvent.
            try {
                // duplicate check
                identityClient.identityPerformanceInteraction
                val response = identityClient.authenticationController
                    .canSignInWithClient(CanSignInInput.Email(email))
                identityClient.identityPerformanceInteraction
                if (response.canSignInWithClient.not()) {
                    // duplicate check is complete
                    signUp(true)
                } else {
                    hideProgressDialogEvent.postValue(Unit)
                    enableCreateAccountButtonEvent.postValue(Unit)
                    // can sign in with this email address
                    emailAddressUnavailableEvent.postValue(response)
                }
            } catch (e: Exception) {
                hideProgressDialogEvent.postValue(Unit)
                enableCreateAccountButtonEvent.postValue(Unit)

                // For example, a NetworkCommunicationException carrying status 503 is reported as
                // "503", while any other exception is reported as "0".
                val statusCode = if (e is NetworkCommunicationException) e.httpStatusCode else 0
                identityClient.identityPerformanceInteraction
                metricsContext.broadcastError(
                    eventName = MetricsEventName.SIGN_UP_FAILURE,
                    errorDomain = MetricsEventBroadcaster.getErrorDomain(javaClass.`package`),
                    errorCode = statusCode.toString(),
                    errorDescription = e.message ?: e.localizedMessage
                )

                signUpFailedEvent.postValue(e)
            }
        }
    }

    fun signUp(minimalSignUp: Boolean) = viewModelScope.launch {
        // Email becomes the username only when the offering rule allows it and this is not a
        // minimal sign-up; for example, signUp(true) always sends signUpDataObject.username.
        val useEmailAsUsername = Offerings.useEmailAsUsername(identityClient.authorizationClient.offeringId.orEmpty())
                && !minimalSignUp
        try {
            identityClient.identityPerformanceInteraction
            // The request mixes user input with client configuration. identityTenant is null when
            // the asset alias does not resolve to an app reference, and risk-profiling headers are
            // produced for the SIGN_UP context.
            val response = identityClient.signUpFeature.signUp(
                username = if (useEmailAsUsername) signUpDataObject.email else signUpDataObject.username,
                email = signUpDataObject.email,
                phoneNumber = signUpDataObject.phoneNumber,
                password = signUpDataObject.password,
                countryCode = signUpDataObject.country?.iso2,
                postalCode = signUpDataObject.postal,
                appGroup = identityClient.configuration.resolvedIntuitAppGroup,
                assetAlias = identityClient.configuration.assetAlias,
                clientId = identityClient.oAuthClient.getClientIdAndSecret().clientId,
                securityCategory = identityClient.configuration.intendedSecurityCategory,
                identityTenant = IntuitAppReference.fromAssetAlias(
                    identityClient.configuration.assetAlias.value
                )?.identityTenant,
                riskProfilingHeaders = identityClient.authorizationClient.riskProfiler.profilingIdForHttpHeaders(
                    RiskProfilerCallingContext.SIGN_UP
                ),
                federationToken = federationToken,
                initiationContext = initiationContext,
                isAutomaticIdentityProviderSignUp = null
            )
            identityClient.identityPerformanceInteraction
            // The dialog is hidden once the account call returns, before consents and secure data
            // are handled.
            hideProgressDialogEvent.postValue(Unit)

            // update INTUIT_BRANDING consent
            if (signUpDataObject.isOneIntuitAccountConsent) {
                // Branding consent is always recorded as given, with the region taken from the
                // device locale's country.
                identityClient.authorizationClient.httpClientInternal.collectConsentAsync(
                    consentType = ConsentType.INTUIT_BRANDING,
                    region = Locale.getDefault().country,
                    isConsented = true
                )
            }

            if (signUpDataObject.isMarketingConsentShown) {
                // Marketing consent is sent only when it was shown, and records the user's choice,
                // true or false, with the country picked for that consent.
                identityClient.authorizationClient.httpClientInternal.collectConsentAsync(
                    consentType = ConsentType.MARKETING_PREFERENCES,
                    region = signUpDataObject.marketingConsentCountry ?: "",
                    isConsented = signUpDataObject.isMarketingConsentGiven
                )
            }
            // MINIMAL is always sent, and MARKETING_CONSENT_GIVEN only when consent was shown; for
            // example, a minimal sign-up without the consent screen sends just MINIMAL = "true".
            metricsContext.broadcastApiEvent(
                eventName = MetricsEventName.SIGN_UP_SUCCESS,
                attributes = mutableMapOf<MetricsAttributeName, String>().apply {
                    put(MetricsAttributeName.MINIMAL, minimalSignUp.toString())
                    if (signUpDataObject.isMarketingConsentShown) {
                        put(MetricsAttributeName.MARKETING_CONSENT_GIVEN, signUpDataObject.isMarketingConsentGiven.toString())
                    }
                }
            )

            // Store recovery phone and, when used as username, the email inside secure data
            identityClient.authorizationClient.secureDataInternal.transactionAsync {
                // Recovery phone is overwritten even when the collected phone is null.
                recoveryPhoneNumber = signUpDataObject.phoneNumber

                // Email is saved as both primary email and username only when it served as the
                // username and is not null.
                if (useEmailAsUsername && signUpDataObject.email != null) {
                    primaryEmailAddress = signUpDataObject.email
                    username = signUpDataObject.email
                }
            }
            if (signUpDataObject.isPhoneVerificationRequired.not()) {
                // userIdPseudonym is set on the shared info object through apply, so the posted
                // result carries that same instance.
                signUpSuccessEvent.postValue(SignUpResult(response.username,
                    identityClient.authorizationClient.scopes, signUpSignInInfoObject.apply {
                        userIdPseudonym = response.userIdPseudonym
                    }
                ))
            } else {
                // When phone verification is required no success event is posted here.
                showPhoneVerification.postValue(Unit)
            }
            // Runs after the success or verification event has been posted. The two-letter country
            // code is converted to three letters, for example "US" to "USA".
            if (!minimalSignUp) {
                identityClient.profileFeature.updateUserProfile(
                    iso3Country = ISOCountryCodeUtil.convertToAlpha3CountryCode(signUpDataObject.country?.iso2)
                )
            }
        } catch (e: Exception) {
            // Every failure hides the dialog, re-enables the button and broadcasts SIGN_UP_FAILURE
            // before choosing which event to post.
            identityClient.identityPerformanceInteraction
            hideProgressDialogEvent.postValue(Unit)
            enableCreateAccountButtonEvent.postValue(Unit)

            metricsContext.broadcastError(
                MetricsEventName.SIGN_UP_FAILURE, "Sign Up", e
            )

            if (e is SignUpFeature.SignUpWithoutSignInException) {
                continueToSignInEvent.postValue(Unit)
            } else if (e is GraphQLException) {
                Logger.getInstance().logVerbose("GraphQLException - ${e.errors}")
                // Only the first GraphQL error's code is checked; an error without a code, or a
                // code not listed, gets the generic creating-account message.
                when (e.errors.firstOrNull()?.extensions?.errorCode) {
                    "DUPLICATE_USERNAME" -> {
                        // A duplicate username is reported through the email-unavailable event
                        // with canSignInWithClient false.
                        emailAddressUnavailableEvent.postValue(
                            CanSignInResponse(
                                canSignInWithClient = false
                            )
                        )
                    }
                    "INVALID_USERNAME" -> {
                        signUpFailedEvent.postValue(
                            IntuitIdentityInternalException(
                                e,
                                identityClient.context,
                                R.string.intuit_identity_invalid_username
                            )
                        )
                    }
                    "ACCESS_DENIED" -> {
                        signUpFailedEvent.postValue(
                            IntuitIdentityInternalException(
                                e,
                                identityClient.context,
                                R.string.intuit_identity_access_denied
                            )
                        )
                    }
                    else -> {
                        signUpFailedEvent.postValue(
                            IntuitIdentityInternalException(
                                e,
                                identityClient.context,
                                R.string.intuit_identity_problem_creating_account
                            )
                        )
                    }
                }
            } else if (e !is RemediationCanceledException) {
                // Non-identity exceptions are logged and wrapped with the generic creating-account
                // message; identity exceptions are posted unchanged.
                if (e !is IntuitIdentityException) {
                    Logger.getInstance().log(e)
                    signUpFailedEvent.postValue(
                        IntuitIdentityInternalException(
                            e,
                            identityClient.context,
                            R.string.intuit_identity_problem_creating_account
                        )
                    )
                } else {
                    signUpFailedEvent.postValue(e)
                }
            }
        }
    }

    /**
     * True when the asset alias is a tax offering, equals the one listed alias ignoring case, or
     * the testing configuration asks for it.
     */
    fun shouldSuggestDuplicateAccountCreation(): Boolean =
        Offerings.isTaxOfferingId(identityClient.configuration.assetAlias.value)
                || "Intuit.qbshared.tsheets.android".equals(identityClient.configuration.assetAlias.value, true)
                || identityClient.configuration.testingConfiguration.shouldSuggestDuplicateAccountCreation

    fun signInWithConsent(authResult: AuthResult) {
        viewModelScope.launch {
            try {
                // The cast fails for anything but ChallengeRequired, first() fails on an empty
                // option list, and a null optionID fails the non-null assertion; each failure
                // lands in the catch and is posted to signInWithConsentError.
                val option = (authResult as AuthResult.ChallengeRequired).challengeOptions.first()
                val response = identityClient.authenticationController.signInWithConsent(option.optionID!!)

                // The challenge options come from the consent response.
                signInWithConsentResult.postValue(
                    AuthResult.ChallengeRequired(
                        challengeOptions = mapSignInOptionsToChallengeOptions(
                            response.options, response.automaticOptionSelection
                        )
                    )
                )
            } catch (e: Exception) {
                Logger.getInstance().log(e)
                signInWithConsentError.postValue(e)
            }
        }
    }
}
