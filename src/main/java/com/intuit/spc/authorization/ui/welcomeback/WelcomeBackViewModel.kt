/*
 * Runs a screen where the user confirms or edits name, email and phone, or skips, and it also
 * finishes a sign-in by redeeming a verifier token. The public fields hold the user's edits.
 * continueButton and skip lead into recordContactInfoStatus, which copies those edits into the
 * shared WelcomeBackDataObject and sends them from viewModelScope.
 * recordContactInfoStatusCompleted then turns the outcome into one-shot LiveEvents for error
 * dialogs, one-time-password entry or post-sign-in. signInWithVerifierToken is a separate path: it
 * stores tokens and realm ids and publishes an AuthResult, or a thrown exception, through
 * signInComplete.
 */
package com.intuit.spc.authorization.ui.welcomeback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.intuit.identity.IdentityClient
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.Logger
import com.intuit.identity.common.Country
import com.intuit.identity.feature.contactinfostatus.ContactInfoStatusResult
import com.intuit.identity.feature.federation.http.createIntuitInitiationContextBaggage
import com.intuit.identity.feature.sio.exception.AccessDeniedException
import com.intuit.identity.feature.sio.exception.DigitalIdentityLockedException
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithVerifierTokenRequest
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.LiveEvent
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.handshake.internal.http.data.RecordContactInfoStatusAction
import com.intuit.spc.authorization.handshake.internal.http.data.UserIdentifierInfo
import com.intuit.spc.authorization.handshake.internal.http.services.AuthorizationService
import com.intuit.spc.authorization.handshake.internal.security.addSignInDateTime
import com.intuit.spc.authorization.handshake.internal.security.saveRealmIds
import com.intuit.spc.authorization.handshake.internal.security.saveUserInfoAsync
import com.intuit.spc.authorization.ui.async.AsyncResult
import com.intuit.spc.authorization.ui.async.launchForAsyncResult
import java.util.Date
import kotlinx.coroutines.launch

/**
 * welcomeBackDataObject is shared, mutable state: recordContactInfoStatus writes the user's edits
 * and the chosen action into it, and the navigation events pass that same instance on.
 */
internal class WelcomeBackViewModel(
    val welcomeBackDataObject: WelcomeBackDataObject,
    private val metricsContext: MetricsContext,
    private val identityClient: IdentityClient
) : ViewModel() {

    var firstNameField: String
    var lastNameField: String
    var emailField: String
    /**
     * On continue this is compared with welcomeBackDataObject.phoneNumber to detect a changed
     * phone, so it must keep the same country-code format as that value.
     */
    var phoneUnformattedWithCountryCodeField: String
    /**
     * Starts empty and is copied out only when a phone update or phone verification is required.
     */
    var phoneFormattedNationalNumberField: String
    /**
     * Stays null until set from outside; when a phone update or verification applies, it is copied
     * into phoneCountry as it stands, even if null.
     */
    var phoneCountryField: Country? = null
    var isPhoneValid = false

    val isContinueEnabled = MutableLiveData(false)
    /**
     * Set to true just before the contact-info request starts and back to false as soon as any
     * result arrives.
     */
    val isInProgress = MutableLiveData(false)

    /**
     * Fires only after a successful continue when the data object requires phone verification.
     */
    val oneTimePassword = LiveEvent<WelcomeBackDataObject>()
    /**
     * Fires from skip when phone verification is forced; in that case nothing is recorded.
     */
    val signUserOut = LiveEvent<Unit>()
    val proceedToPostSignIn = LiveEvent<WelcomeBackDataObject>()

    val showProgressDialog = LiveEvent<Unit>()
    /**
     * Fired at the start of every completion, before the success or error handling.
     */
    private val dismissProgressDialog = LiveEvent<Unit>()

    val showSkipDialog = LiveEvent<Unit>()
    /**
     * Carries the error's localized message, or "Unexpected error" when it has none; this also
     * holds for showSkipErrorDialog.
     */
    val showContinueErrorDialog = LiveEvent<String>()
    val showSkipErrorDialog = LiveEvent<String>()
    /**
     * signInWithVerifierToken publishes its outcome here through launchForAsyncResult.
     */
    val signInComplete = LiveEvent<AsyncResult<AuthResult>>()

    /**
     * The String fields above have no initializers, so each must be assigned here before use; they
     * start from the data object's current values.
     */
    init {
        firstNameField = welcomeBackDataObject.firstName
        lastNameField = welcomeBackDataObject.lastName
        emailField = welcomeBackDataObject.email
        phoneUnformattedWithCountryCodeField = welcomeBackDataObject.phoneNumber
        phoneFormattedNationalNumberField = ""
    }

    /**
     * "Bottom Button" becomes the UI element id in the click metric.
     */
    fun continueButton() =
        recordContactInfoStatus(Action.CONTINUE, "Bottom Button")

    /**
     * When verification is forced the user cannot skip: the result is a sign-out, with no click
     * metric and no request.
     */
    fun skip(triggeringButton: String) =
        if (welcomeBackDataObject.isPhoneVerificationForced) {
            signUserOut.value = Unit
        } else {
            recordContactInfoStatus(Action.SKIP, triggeringButton)
        }

    /**
     * Needs identityClient.verifierToken to be non-null, otherwise the !! throws. The token is
     * cleared only after the call returns, so an exception thrown by that call leaves the token
     * set.
     */
    fun signInWithVerifierToken() = viewModelScope.launchForAsyncResult(signInComplete) {
        val response = identityClient.signInWithVerifierToken(identityClient.verifierToken!!, false)
        identityClient.verifierToken = null

        when (response) {
            is SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenNothingElseRequired -> {
                // With a full session, the tokens are stored, the sign-in time and username are
                // recorded, and realm ids are saved under the configured asset alias before Passed
                // is returned.
                identityClient.authorizationClient.storeAccessAndRefreshTokensInternal(
                    response.oauth2Session, false
                )

                identityClient.authorizationClient.secureDataInternal.transactionAsync {
                    this.addSignInDateTime(Date())

                    username = response.oauth2Session.digitalIdentity.username
                    isUsernameAutogenerated = response.oauth2Session.digitalIdentity.usernameMachineGenerated
                }

                identityClient.authorizationClient.secureDataInternal.saveRealmIds(
                    response.oauth2Session.principalAccounts,
                    identityClient.configuration.assetAlias.value
                )

                AuthResult.Passed(
                    userIdentifierInfo = UserIdentifierInfo(
                        username = response.oauth2Session.digitalIdentity.username,
                        userIdPseudonym = response.oauth2Session.digitalIdentity.pseudonymId,
                        isUsernameAutogenerated = response.oauth2Session.digitalIdentity.usernameMachineGenerated
                    )
                )
            }

            is SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenSomethingElseRequired -> {
                // The intermediate session may be null. In that case no realm ids and no tokens
                // are stored, and the challenge result carries no user info.
                val accessAndRefreshTokenResponse = response.intermediateOAuth2Session?.let { session ->
                    identityClient.authorizationClient.secureDataInternal.saveRealmIds(
                        session.principalAccounts,
                        identityClient.configuration.assetAlias.value
                    )

                    // The session's tokens are rebuilt as a bearer token response with no id token
                    // or scope. The refresh token and its expiry stay null when the session has no
                    // refresh token.
                    AuthorizationService.AccessAndRefreshTokenResponse(
                        accessToken = session.accessToken.token,
                        tokenType = "bearer",
                        expiresIn = session.accessToken.expiresInSeconds.toLong(),
                        refreshToken = session.refreshToken?.token,
                        refreshTokenExpiresIn = session.refreshToken?.expiresInSeconds?.toLong(),
                        idToken = null,
                        scope = null
                    )
                }

                accessAndRefreshTokenResponse?.let {
                    // Stored with isAccessTokenRestricted set to true, unlike the full-session
                    // path above.
                    identityClient.authorizationClient.authProvider.storeAccessAndRefreshTokens(
                        accessAndRefreshTokenResponse = it,
                        isAccessTokenRestricted = true
                    )
                }

                // The challenge list is always empty here.
                AuthResult.ChallengeRequired(
                    challengeOptions = listOf(),
                    userIdentifierInfo = response.intermediateOAuth2Session?.digitalIdentity?.let {
                        UserIdentifierInfo(
                            username = it.username,
                            userIdPseudonym = it.pseudonymId,
                            isUsernameAutogenerated = it.usernameMachineGenerated
                        )
                    }
                )
            }

            is SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenAccessDenied -> {
                throw AccessDeniedException(
                    context = identityClient.context,
                    code = response.code,
                )
            }

            is SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenDigitalIdentityLocked -> {
                throw DigitalIdentityLockedException(
                    context = identityClient.context,
                    lockedUntil = response.lockedUntil
                )
            }

            is SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenUnauthorizedAccountAccess -> {
                // Realm data is deleted before the exception is thrown, so the failure leaves no
                // stored realm data behind.
                identityClient.authorizationClient.httpClientInternal.authProvider.deleteRealmData()
                throw IntuitIdentityException(
                    message = identityClient.context.getString(R.string.intuit_identity_unauthorized_account_access)
                )
            }

            is SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult.SignInWithVerifierTokenExpiredVerifierToken -> {
                throw IntuitIdentityException(
                    message = identityClient.context.getString(R.string.intuit_identity_verifier_token_expired)
                )
            }
        }
    }

    internal enum class Action {
        CONTINUE,
        SKIP
    }

    /**
     * Inside with(welcomeBackDataObject), unqualified names such as action, email, phoneNumber and
     * isPhoneUpdateRequired refer to the data object, while the ViewModel's own edits are the
     * fields ending in Field. The click metric uses an empty id when triggeringButton is null.
     */
    fun recordContactInfoStatus(action: Action, triggeringButton: String?): Unit = with(welcomeBackDataObject) {
        metricsContext.broadcastEvent(
            name = MetricsEventName.CLICK,
            category = "dom",
            attributes = mapOf(
                MetricsAttributeName.UI_ELEMENT_ID to triggeringButton.orEmpty()
            )
        )

        when (action) {
            Action.CONTINUE -> {
                if (isPhoneUpdateRequired || isPhoneVerificationRequired) {
                    val phoneNumber = phoneUnformattedWithCountryCodeField

                    // For example, if the stored number is +15551234567 and the edited one is
                    // +15559876543, a phone-changed event is broadcast and the stored number is
                    // replaced.
                    if (phoneNumber != welcomeBackDataObject.phoneNumber) {
                        metricsContext.broadcastEvent(
                            name = MetricsEventName.NAME_PHONE_CHANGED_AT_UPDATE,
                            category = "dom"
                        )

                        welcomeBackDataObject.phoneNumber = phoneNumber
                    }
                }

                // If any assignment in this block throws, the method logs the error and returns.
                // No request is sent and isInProgress is left unchanged, although action may
                // already be CONTINUE.
                try {
                    this.action = RecordContactInfoStatusAction.CONTINUE
                    // The email is copied only when an email update is required; otherwise the
                    // previously stored email is sent.
                    if (isEmailUpdateRequired) this.email = emailField
                    if (isPhoneUpdateRequired || isPhoneVerificationRequired) {
                        this.formattedNationalNumber = phoneFormattedNationalNumberField
                        this.phoneNumber = phoneUnformattedWithCountryCodeField
                        this.phoneCountry = phoneCountryField
                    }
                    if (isFullNameUpdateRequired) {
                        this.firstName = firstNameField
                        this.lastName = lastNameField
                    }
                } catch (exception: Exception) {
                    Logger.getInstance().logError("Failed to update account due to missing info.")
                    return
                }
            }
            Action.SKIP -> {
                this.action = RecordContactInfoStatusAction.SKIP
            }
        }

        // This is set before the launch, so the in-progress state shows even before the coroutine
        // runs.
        isInProgress.value = true
        viewModelScope.launch {
            identityClient.identityPerformanceInteraction

            // The baggage is null when there is no session state, and the request is then sent
            // without it.
            val coreContext = identityClient.authorizationClient.secureDataInternal
                .sessionState
                ?.let { sessionState ->
                    createIntuitInitiationContextBaggage(sessionState)
                }

            // Values are read from the data object when the coroutine runs.
            // phoneValidationRequired is true if verification is either forced or required; for
            // example, forced=true and required=false gives true.
            val result = identityClient.contactInfoStatusFeature.recordContactInfoStatus(
                action = this@with.action,
                email = this@with.email,
                username = this@with.username,
                firstName = this@with.firstName,
                lastName = this@with.lastName,
                phoneNumber = this@with.phoneNumber,
                emailUpdateRequired = this@with.isEmailUpdateRequired,
                usernameUpdateRequired = this@with.isUsernameUpdateRequired,
                fullNameUpdateRequired = this@with.isFullNameUpdateRequired,
                phoneUpdateRequired = this@with.isPhoneUpdateRequired,
                phoneValidationRequired = this@with.isPhoneVerificationForced || this@with.isPhoneVerificationRequired,
                intuitBaggage = coreContext
            )

            // The flag is cleared for every result.
            isInProgress.value = false

            when (result) {
                is ContactInfoStatusResult.Success -> {
                    identityClient.identityPerformanceInteraction
                    // Completion, and so navigation, is triggered before the user info below is
                    // compared or saved.
                    recordContactInfoStatusCompleted(null)

                    // Every lookup is null-safe, and only the first fullName entry is used.
                    val primaryEmailAddress = result.checkContactInfoStatusResponse?.user?.email?.address
                    val firstName = result.checkContactInfoStatusResponse?.user?.fullName?.getOrNull(0)?.firstName
                    val lastName = result.checkContactInfoStatusResponse?.user?.fullName?.getOrNull(0)?.lastName
                    // Picks the first phone whose type matches "recovery" in any case, so
                    // "RECOVERY" also matches.
                    val recoveryPhoneNumber = result.checkContactInfoStatusResponse?.user?.phone
                        ?.firstOrNull { it.type.equals("recovery", ignoreCase = true) }
                        ?.phoneNumber
                    val username = result.checkContactInfoStatusResponse?.user?.username

                    // Only persist the user info when it differs from what is already stored
                    if (identityClient.authorizationClient.secureDataInternal.run {
                            primaryEmailAddress != this.primaryEmailAddress ||
                            firstName != this.firstName ||
                            lastName != this.lastName ||
                            recoveryPhoneNumber != this.recoveryPhoneNumber ||
                            username != this.username
                        }
                    ) {
                        // All five values are written even if only one differs. If the response
                        // has no user, all five are null, so any stored non-null value counts as a
                        // difference and is overwritten with null.
                        identityClient.authorizationClient.secureDataInternal.saveUserInfoAsync(
                            userEmailAddress = primaryEmailAddress,
                            userFirstName = firstName,
                            userLastName = lastName,
                            userRecoveryPhoneNumber = recoveryPhoneNumber,
                            username = username,
                        )
                    }
                }
                is ContactInfoStatusResult.Failure -> {
                    identityClient.identityPerformanceInteraction
                    recordContactInfoStatusCompleted(result.exception)
                }
            }
        }
    }

    /**
     * This is public, so it can be called directly with null for success or with an exception for
     * failure.
     */
    fun recordContactInfoStatusCompleted(error: Exception?) {
        dismissProgressDialog.value = Unit

        if (error != null) {
            // The error domain is derived from this class's package.
            metricsContext.broadcastError(
                eventName = MetricsEventName.UPDATE_USER_FAILURE,
                errorDomain = MetricsEventBroadcaster.getErrorDomain(WelcomeBackViewModel::class.java.`package`),
                throwable = error,
            )

            // Any action other than CONTINUE or SKIP shows no dialog; the error metric is still
            // sent.
            when (welcomeBackDataObject.action) {
                RecordContactInfoStatusAction.CONTINUE ->
                    showContinueErrorDialog.value = error.localizedMessage ?: "Unexpected error"
                RecordContactInfoStatusAction.SKIP ->
                    showSkipErrorDialog.value = error.localizedMessage ?: "Unexpected error"
                else -> {}
            }

            // Returning here skips the success metric and all navigation.
            return
        }

        metricsContext.broadcastApiEvent(
            eventName = MetricsEventName.UPDATE_USER_SUCCESS
        )

        // Forced verification alone does not lead to one-time-password entry. For example,
        // CONTINUE with verification required fires oneTimePassword, while SKIP with the same flag
        // goes to post-sign-in.
        if (welcomeBackDataObject.isPhoneVerificationRequired &&
                welcomeBackDataObject.action != RecordContactInfoStatusAction.SKIP) {
            oneTimePassword.value = welcomeBackDataObject
        } else {
            proceedToPostSignIn.value = welcomeBackDataObject
        }
    }
}
