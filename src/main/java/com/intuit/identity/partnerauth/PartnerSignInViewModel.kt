/*
 * Runs sign-in with a partner identity token and then decides which screen comes next. Building
 * the view model calls the federation service at once. handleTokenResult then stores the prefill
 * data, the token, the linking flag, the next-step action and a deferred action in shared fields.
 * The deferred action runs straight away, or is held back while a link disclosure fragment is
 * shown. The host collects the fragment and result flows. It later calls
 * callPreCreateAccountLinkAction, challengeComplete or finishSuccess, and these reach finish(),
 * which emits the final result.
 */
package com.intuit.identity.partnerauth

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.intuit.identity.CallContext
import com.intuit.identity.IdentityClient
import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.IdentityProviderOption
import com.intuit.identity.IdentityProviderSignInUpResult
import com.intuit.identity.InitiationContext
import com.intuit.identity.IntentFeatureName
import com.intuit.identity.LinkDisclosureBehavior
import com.intuit.identity.Logger
import com.intuit.identity.OptionRoute
import com.intuit.identity.SecurityCategory
import com.intuit.identity.SignInConfiguration
import com.intuit.identity.SignUpConfiguration
import com.intuit.identity.SignUpInitiationContext
import com.intuit.identity.account.AccountIdentifierGroup
import com.intuit.identity.feature.contactinfostatus.ContactInfoStatusResult
import com.intuit.identity.feature.federation.http.FederationNextStepData
import com.intuit.identity.feature.federation.http.IdentityProviderTokenResult
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.feature.federation.http.createIntuitInitiationContextBaggage
import com.intuit.identity.feature.federation.http.RequestFederationAccessTokenResponse
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.feature.sio.http.graphql.models.common.FederationNextStep
import com.intuit.identity.feature.sio.http.graphql.models.common.FederationNextStepData as SioFederationNextStepData
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInFederationNextStepOption
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInFederationNextStepType
import com.intuit.identity.internal.signinup.SignInUpUtil
import com.intuit.identity.internal.signinup.creditkarma.CreditKarmaLinkDisclosureFragment
import com.intuit.identity.internal.signinup.signup.SignUpConfigurationInternal
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.ErrorUtil
import com.intuit.iip.common.LiveEvent
import com.intuit.iip.common.util.TimedMeasurement
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.IdentityProviderResult
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsIdentityProvider
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.handshake.internal.configuration.ConfigurationUtil
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException
import com.intuit.spc.authorization.handshake.internal.http.requests.SessionState
import com.intuit.spc.authorization.handshake.internal.security.saveUserInfoAsync
import com.intuit.spc.authorization.ui.signin.identifierfirst.IdentifierFirstSignInFragment
import com.intuit.spc.authorization.ui.signup.SignUpFragment
import com.intuit.spc.authorization.ui.welcomeback.WelcomeBackFragment

import java.util.EnumMap

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * The constructor values are fixed for the view model's life. identityProvider,
 * linkDisclosureBehavior and intentFeatureName feed every metric and the choice of whether to show
 * the disclosure. partnerIdToken is read only by callApi, so retry sends the same token again.
 */
class PartnerSignInViewModel(
    internal val identityClient: IdentityClient,
    private val partnerIdToken: String,
    internal val intentFeatureName: IntentFeatureName,
    internal val linkDisclosureBehavior: String,
    internal val identityProvider: String
) : ViewModel() {

    /**
     * Carries the final outcome: Success, Canceled or RequireWebUI. The flow has no replay, so an
     * outcome emitted while nothing collects it is not kept.
     */
    private val _resultFlow = MutableSharedFlow<IdentityProviderSignInUpResult>()
    internal val resultFlow = _resultFlow.asSharedFlow()

    /**
     * Internal visibility lets code in the same module emit auth results here. This class never
     * emits into it. It only reads challenge results from it through challengeRequiredResults.
     */
    internal val _authResultFlow = MutableSharedFlow<AuthResult>()
    internal val authResultFlow = _authResultFlow.asSharedFlow()
    // The last challenge result is kept, so its next step can be read after the challenge shows.
    private val challengeRequiredResults = _authResultFlow.filterIsInstance<AuthResult.ChallengeRequired>()
        .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    /**
     * Set to true only by a NO_LINK_FOUND server error. callApi clears it at the start of every
     * attempt, so a retry hides the error state again.
     */
    private val _noLinkFoundError = MutableStateFlow(false)
    val noLinkFoundError = _noLinkFoundError.asStateFlow()

    /**
     * Receives either the sign-up fragment or the sign-in fragment. Both go through the same
     * stream, so one collector handles both.
     */
    private val _showSignInUp = MutableSharedFlow<Fragment>()
    val showSignInUp = _showSignInUp.asSharedFlow()

    /**
     * Gets every failure that is not turned into a no-link state, and every exception thrown while
     * finish() emits. postValue lets it be posted from inside a coroutine.
     */
    val signInFailedEvent = LiveEvent<Exception>()

    /**
     * The four fixed labels are sent with the metrics. flowCoordinator is used as eventProvider
     * only for the account-link metrics, and eventProvider everywhere else.
     */
    internal val signInFlow: String = "signInWithIdentityProvider"
    internal val eventProvider: String = "IdentityProviderSignIn"
    internal val expType: String = "identity_provider"
    internal val flowCoordinator: String = "FlowCoordinator"

    /**
     * Prefill values saved from the last federation next-step data. The sign-in and sign-up
     * screens read them when they are built.
     */
    data class NextStepData(
        val emailAddress: String?,
        val phoneNumber: String?,
        val federationToken: String?
    )
    /**
     * Stays null until setPrefillData first runs. While it is null, both fragment builders pass
     * null prefills.
     */
    private var nextStepData: NextStepData? = null
    /**
     * Token sent to createAccountLink. It is set only in handleTokenResult, so signUp's later call
     * to setPrefillData does not change it.
     */
    private var federationToken: String? = null
    /**
     * True only when accountLinkInfo is present and isRequired is true.
     * createAccountLinkIfRequired uses it to choose between linking and going straight to finish.
     */
    private var isLinkingRequired: Boolean = false
    /**
     * Read by the sign-up lambda, by createAccountLinkIfRequired and by the metrics. It must be
     * set by handleTokenResult or signUp before those run. Reading it earlier throws Kotlin's
     * uninitialized-property exception.
     */
    private lateinit var nextStepAction: RequestFederationAccessTokenResponse.NextStep.Action
    /**
     * Holds the step that follows the optional link disclosure. handleTokenResult sets it for each
     * handled result type, and callPreCreateAccountLinkAction runs it.
     */
    private var preCreateAccountLinkAction: (suspend (Boolean) -> Unit)? = null

    /**
     * Emits a welcome-back fragment when the contact-info check finds that an update or
     * verification is needed.
     */
    private val _showWelcomeBack: MutableSharedFlow<Fragment> = MutableSharedFlow()
    val showWelcomeBack: SharedFlow<Fragment> = _showWelcomeBack.asSharedFlow()

    /**
     * Emits the link disclosure fragment. When this fires, handleTokenResult does not run the
     * stored action itself.
     */
    private val _showCreditKarmaLinkDisclosure: MutableSharedFlow<Fragment> = MutableSharedFlow()
    val showCreditKarmaLinkDisclosure: SharedFlow<Fragment> = _showCreditKarmaLinkDisclosure.asSharedFlow()

    /**
     * Read once from the feature name. It is joined into expType, for example "identity_provider|"
     * followed by this text.
     */
    internal val intentFeatureNameText = intentFeatureName.text

    /**
     * The init block comes after every property that has an initializer, so callApi finds the
     * flows, constants and intentFeatureNameText already set.
     */
    init {
        callApi()
    }

    /**
     * A null argument still gives a NextStepData whose three fields are null, not a null object.
     * Later reads of nextStepData then just give null prefills.
     */
    private fun setPrefillData(nextStepData: FederationNextStepData?) {
        val emailAddress = nextStepData?.userInfo?.emailAddress
        val phoneNumber = nextStepData?.userInfo?.phoneNumber
        val federationToken = nextStepData?.federationToken
        this.nextStepData = NextStepData(emailAddress, phoneNumber, federationToken)
    }

    /**
     * A getter with no stored value, so every metric reads the current testing configuration at
     * the moment it is sent.
     */
    val federationServiceAPIVersion: IdentityConfiguration.TestingConfiguration.FederationServiceAPIVersion
        get() = identityClient.configuration.testingConfiguration.federationServiceAPIVersion

    /**
     * The lambda runs the continue-authentication sign-in with this view model, the result, the
     * baggage from the result's own authentication session and a new measurement. It does not use
     * the client's current baggage.
     */
    private fun preCreateAccountLinkActionFor(
        result: IdentityProviderTokenResult.ContinueAuthentication
    ): suspend (Boolean) -> Unit = {
        ContinueAuthenticationSignIn(this, result, result.authenticationSession.intuitBaggage, TimedMeasurement()).execute()
    }

    /**
     * With no further step needed, the stored action goes straight to linking the account (or to
     * finishing) through createAccountLinkIfRequired.
     */
    private fun preCreateAccountLinkActionNothingElse(): suspend (Boolean) -> Unit = {
        createAccountLinkIfRequired()
    }

    private fun preCreateAccountLinkActionSignIn(): suspend (Boolean) -> Unit = {
        showSignInFragment()
    }

    /**
     * The lambda reads the nextStepAction property when it runs, not when it is built. It then
     * hands the result's next-step data to signUp.
     */
    private fun preCreateAccountLinkActionSignUp(
        result: IdentityProviderTokenResult.SignUpRequired
    ): suspend (Boolean) -> Unit = {
        signUp(result.nextStepData, nextStepAction)
    }

    /**
     * Does nothing when no result has been handled yet, because the stored action is still null.
     * In the shown code the argument is false only when the disclosure was skipped.
     */
    internal suspend fun callPreCreateAccountLinkAction(wasLinkDisclosureShown: Boolean) {
        preCreateAccountLinkAction?.invoke(wasLinkDisclosureShown)
    }

    /**
     * Each call makes a new measurement and new initiation baggage, and stores the baggage on the
     * client before the request. retry() therefore starts a completely new attempt.
     */
    private fun callApi() {
        val timedMeasurement = TimedMeasurement()
        val intuitBaggage =
            createIntuitInitiationContextBaggage(InitiationContext.User(intentFeatureName))
        identityClient.intuitBaggage = intuitBaggage

        MetricsIdentityProvider.broadcastEvent(
            objectEventName = MetricsEventName.ACCOUNT_ACCESS,
            actionEventName = MetricsEventName.FEDERATION_ATTEMPTED,
            identityProvider = identityProvider,
            offeringId = identityClient.configuration.assetAlias.value,
            intuitBaggage = intuitBaggage,
            timedMeasurement = timedMeasurement,
            linkDisclosureBehavior = linkDisclosureBehavior,
            intuitFeatureName = intentFeatureNameText,
            signInFlow = signInFlow,
            eventProvider = eventProvider,
            expType = "$expType|$intentFeatureNameText",
            federationServiceAPIVersion = federationServiceAPIVersion
        )
        // The network call and all its error handling run in viewModelScope, so they are cancelled
        // when the view model is cleared.
        viewModelScope.launch {
            try {
                // Cleared first, so an earlier no-link state does not stay shown during this
                // attempt.
                _noLinkFoundError.value = false

                // If the configuration has no security category, Orange is used. Missing scopes
                // become an empty list. The same baggage is sent that was just stored on the
                // client.
                val result = identityClient.federationFeature.signInWithIdentityProvider(
                    intendedSecurityCategory = identityClient.configuration.intendedSecurityCategory
                        ?: SecurityCategory.Orange,
                    partnerIdToken = partnerIdToken,
                    scopes = identityClient.configuration.scopes ?: listOf(),
                    intuitBaggage = intuitBaggage,
                    intentFeatureName = intentFeatureNameText,
                    initiationContext = InitiationContext.User(intentFeatureName),
                    callContext = CallContext.UIContext
                )

                // Any exception thrown while the result is handled, including the one for an
                // unexpected result type, falls into the catch below. It is reported like a
                // request failure.
                handleTokenResult(result, timedMeasurement)
            } catch (ex: Exception) {
                Logger.getInstance().log(ex)
                // Only a server error of type NO_LINK_FOUND becomes a user-facing state. Every
                // other server error and every non-server exception is reported as a failed
                // federation.
                if (ex is IdentityServerException) {
                    when (ex.identityServerErrorType) {
                        IdentityServerException.IdentityServerErrorType.NO_LINK_FOUND -> {
                            // The baggage from the server error replaces the client's baggage, so
                            // the metric below and any later calls carry it.
                            identityClient.intuitBaggage = ex.intuitBaggage

                            _noLinkFoundError.value = true

                            // A missing link is sent as a federation success whose result is
                            // RequireWebUI. It is not sent as a failure, and signInFailedEvent is
                            // not posted.
                            MetricsIdentityProvider.broadcastEvent(
                                objectEventName = MetricsEventName.ACCOUNT_ACCESS,
                                actionEventName = MetricsEventName.FEDERATION_SUCCEEDED,
                                identityProvider = identityProvider,
                                eventAttributes = mapOf(
                                    MetricsAttributeName.SIGN_IN_WITH_IDENTITY_PROVIDER_RESULT to IdentityProviderResult.RequireWebUI.value
                                ),
                                offeringId = identityClient.configuration.assetAlias.value,
                                intuitBaggage = identityClient.intuitBaggage,
                                timedMeasurement = timedMeasurement,
                                linkDisclosureBehavior = linkDisclosureBehavior,
                                intuitFeatureName = intentFeatureNameText,
                                signInFlow = signInFlow,
                                screenId = MetricsScreenId.SIGN_IN_WITH_IDENTITY_PROVIDER_SCREEN,
                                eventProvider = eventProvider,
                                expType = "$expType|$intentFeatureNameText",
                                federationServiceAPIVersion = federationServiceAPIVersion
                            )
                        }

                        else -> {
                            // Unlike the no-link branch, this one reports the baggage made at the
                            // start of callApi, plus the exception itself.
                            MetricsIdentityProvider.broadcastEvent(
                                objectEventName = MetricsEventName.ACCOUNT_ACCESS,
                                actionEventName = MetricsEventName.FEDERATION_FAILED,
                                identityProvider = identityProvider,
                                offeringId = identityClient.configuration.assetAlias.value,
                                intuitBaggage = intuitBaggage,
                                timedMeasurement = timedMeasurement,
                                linkDisclosureBehavior = linkDisclosureBehavior,
                                intuitFeatureName = intentFeatureNameText,
                                signInFlow = signInFlow,
                                screenId = MetricsScreenId.SIGN_IN_WITH_IDENTITY_PROVIDER_SCREEN,
                                throwable = ex,
                                eventProvider = eventProvider,
                                expType = "$expType|$intentFeatureNameText",
                                federationServiceAPIVersion = federationServiceAPIVersion
                            )
                            // Posted after the metric, so the failure is recorded even if the
                            // observer reacts at once.
                            signInFailedEvent.postValue(ex)
                        }
                    }
                } else {
                    // A failure that is not a server error gets the same metric and event as an
                    // unknown server error.
                    MetricsIdentityProvider.broadcastEvent(
                        objectEventName = MetricsEventName.ACCOUNT_ACCESS,
                        actionEventName = MetricsEventName.FEDERATION_FAILED,
                        identityProvider = identityProvider,
                        offeringId = identityClient.configuration.assetAlias.value,
                        intuitBaggage = intuitBaggage,
                        timedMeasurement = timedMeasurement,
                        linkDisclosureBehavior = linkDisclosureBehavior,
                        intuitFeatureName = intentFeatureNameText,
                        signInFlow = signInFlow,
                        screenId = MetricsScreenId.SIGN_IN_WITH_IDENTITY_PROVIDER_SCREEN,
                        throwable = ex,
                        eventProvider = eventProvider,
                        expType = "$expType|$intentFeatureNameText",
                        federationServiceAPIVersion = federationServiceAPIVersion
                    )
                    signInFailedEvent.postValue(ex)
                }
            }
        }
    }

    /**
     * Each result type sets nextStepAction, updates the shared fields and picks the deferred
     * action. Then it either emits the disclosure fragment or runs that action with false.
     * SignUpRequired never shows the disclosure.
     */
    private suspend fun handleTokenResult(
        result: IdentityProviderTokenResult,
        timedMeasurement: TimedMeasurement
    ) {
        // ContinueAuthentication and NothingElseRequired have nullable next-step data.
        // SignInRequired and SignUpRequired read theirs without safe calls.
        when (result) {
            is IdentityProviderTokenResult.ContinueAuthentication -> {
                // STEP_UP is set before the metric, so the metric and the disclosure config both
                // carry it.
                nextStepAction = RequestFederationAccessTokenResponse.NextStep.Action.STEP_UP

                // Sent before the client's baggage is replaced below, so this metric carries the
                // baggage that callApi stored.
                MetricsIdentityProvider.broadcastEvent(
                    objectEventName = MetricsEventName.ACCOUNT_ACCESS,
                    actionEventName = MetricsEventName.FEDERATION_SUCCEEDED,
                    identityProvider = identityProvider,
                    offeringId = identityClient.configuration.assetAlias.value,
                    linkDisclosureBehavior = linkDisclosureBehavior,
                    intuitFeatureName = intentFeatureNameText,
                    signInFlow = signInFlow,
                    intuitBaggage = identityClient.intuitBaggage,
                    screenId = MetricsScreenId.SIGN_IN_WITH_IDENTITY_PROVIDER_SCREEN,
                    timedMeasurement = timedMeasurement,
                    eventAttributes = mapOf(
                        MetricsAttributeName.SIGN_IN_WITH_IDENTITY_PROVIDER_RESULT
                                to
                                IdentityProviderResult.Complete.value
                    ),
                    eventProvider = eventProvider,
                    expType = "$expType|$intentFeatureNameText",
                    accountLinkRequired = result.nextStepData?.accountLinkInfo?.isRequired,
                    federationNextStepAction = nextStepAction,
                    federationServiceAPIVersion = federationServiceAPIVersion,
                    isFederationEmailPrefillAvailable = !result.nextStepData?.userInfo?.emailAddress.isNullOrEmpty(),
                    isFederationPhoneNumberPrefillAvailable = !result.nextStepData?.userInfo?.phoneNumber.isNullOrEmpty()
                )

                // These five steps must all finish before the disclosure is emitted or the action
                // runs, because both depend on the fields set here.
                setPrefillData(result.nextStepData)
                identityClient.intuitBaggage = result.authenticationSession.intuitBaggage
                federationToken = result.nextStepData?.federationToken
                // Example: accountLinkInfo present with isRequired false gives false, and
                // accountLinkInfo missing also gives false.
                isLinkingRequired = (result.nextStepData?.accountLinkInfo != null && result.nextStepData?.accountLinkInfo?.isRequired == true)
                preCreateAccountLinkAction = preCreateAccountLinkActionFor(result)

                // The disclosure appears only when linking is required and the behavior text
                // equals RequireIfNeeded. Any other behavior value skips it, even when linking is
                // required.
                if (
                    result.nextStepData?.accountLinkInfo?.isRequired == true
                    && linkDisclosureBehavior == LinkDisclosureBehavior.RequireIfNeeded.text
                ) {
                    // After the isRequired check, nextStepData is known to be non-null, so
                    // userInfo is read without a safe call. The stored action is not run here. It
                    // waits for callPreCreateAccountLinkAction.
                    _showCreditKarmaLinkDisclosure.emit(CreditKarmaLinkDisclosureFragment.newInstance(
                        CreditKarmaLinkDisclosureFragment.Config(
                            identityProvider = identityProvider,
                            intuitBaggage = identityClient.intuitBaggage,
                            intentFeatureName = intentFeatureNameText,
                            nextStepAction = nextStepAction,
                            initiationContext = InitiationContext.User().value,
                            emailAddress = result.nextStepData.userInfo?.emailAddress,
                            phoneNumber = result.nextStepData.userInfo?.phoneNumber
                    ))
                    )
                } else {
                    // No disclosure was shown, so the step-up sign-in runs at once.
                    callPreCreateAccountLinkAction(false)
                }
            }

            is IdentityProviderTokenResult.NothingElseRequired -> {
                // The order differs from ContinueAuthentication: the fields and baggage are set
                // before the metric, so this metric carries the session's baggage.
                nextStepAction = RequestFederationAccessTokenResponse.NextStep.Action.NONE

                setPrefillData(result.nextStepData)
                identityClient.intuitBaggage = result.authenticationSession.intuitBaggage
                federationToken = result.nextStepData?.federationToken
                isLinkingRequired = (result.nextStepData?.accountLinkInfo != null && result.nextStepData?.accountLinkInfo?.isRequired == true)

                MetricsIdentityProvider.broadcastEvent(
                    objectEventName = MetricsEventName.ACCOUNT_ACCESS,
                    actionEventName = MetricsEventName.FEDERATION_SUCCEEDED,
                    identityProvider = identityProvider,
                    offeringId = identityClient.configuration.assetAlias.value,
                    signInFlow = signInFlow,
                    linkDisclosureBehavior = linkDisclosureBehavior,
                    intuitFeatureName = intentFeatureNameText,
                    intuitBaggage = identityClient.intuitBaggage,
                    screenId = MetricsScreenId.SIGN_IN_WITH_IDENTITY_PROVIDER_SCREEN,
                    timedMeasurement = timedMeasurement,
                    eventAttributes = mapOf(
                        MetricsAttributeName.SIGN_IN_WITH_IDENTITY_PROVIDER_RESULT
                                to
                                IdentityProviderResult.Complete.value
                    ),
                    eventProvider = eventProvider,
                    expType = "$expType|$intentFeatureNameText",
                    accountLinkRequired = result.nextStepData?.accountLinkInfo?.isRequired,
                    federationNextStepAction = nextStepAction,
                    federationServiceAPIVersion = federationServiceAPIVersion,
                    isFederationEmailPrefillAvailable = !result.nextStepData?.userInfo?.emailAddress.isNullOrEmpty(),
                    isFederationPhoneNumberPrefillAvailable = !result.nextStepData?.userInfo?.phoneNumber.isNullOrEmpty()
                )

                // Unlike the other branches, the deferred action is set after the metric.
                preCreateAccountLinkAction = preCreateAccountLinkActionNothingElse()

                if (
                    result.nextStepData?.accountLinkInfo?.isRequired == true
                    && linkDisclosureBehavior == LinkDisclosureBehavior.RequireIfNeeded.text
                ) {
                    // This disclosure config is the same as the ContinueAuthentication one except
                    // for the NONE action.
                    _showCreditKarmaLinkDisclosure.emit(CreditKarmaLinkDisclosureFragment.newInstance(
                        CreditKarmaLinkDisclosureFragment.Config(
                            identityProvider = identityProvider,
                            intuitBaggage = identityClient.intuitBaggage,
                            intentFeatureName = intentFeatureNameText,
                            nextStepAction = nextStepAction,
                            initiationContext = InitiationContext.User().value,
                            emailAddress = result.nextStepData.userInfo?.emailAddress,
                            phoneNumber = result.nextStepData.userInfo?.phoneNumber
                    ))
                    )
                } else {
                    // With no disclosure, this goes straight into createAccountLinkIfRequired,
                    // which links the account if needed and always ends in finish().
                    callPreCreateAccountLinkAction(false)
                }
            }

            is IdentityProviderTokenResult.SignInRequired -> {
                // SIGN_IN makes getScopeArea return "account_sign_in" in the later account-link
                // metrics.
                nextStepAction = RequestFederationAccessTokenResponse.NextStep.Action.SIGN_IN

                MetricsIdentityProvider.broadcastEvent(
                    objectEventName = MetricsEventName.ACCOUNT_ACCESS,
                    actionEventName = MetricsEventName.FEDERATION_SUCCEEDED,
                    identityProvider = identityProvider,
                    offeringId = identityClient.configuration.assetAlias.value,
                    linkDisclosureBehavior = linkDisclosureBehavior,
                    intuitFeatureName = intentFeatureNameText,
                    signInFlow = signInFlow,
                    intuitBaggage = identityClient.intuitBaggage,
                    screenId = MetricsScreenId.SIGN_IN_WITH_IDENTITY_PROVIDER_SCREEN,
                    timedMeasurement = timedMeasurement,
                    eventAttributes = mapOf(
                        MetricsAttributeName.SIGN_IN_WITH_IDENTITY_PROVIDER_RESULT
                                to
                                IdentityProviderResult.Complete.value
                    ),
                    eventProvider = eventProvider,
                    expType = "$expType|$intentFeatureNameText",
                    accountLinkRequired = result.nextStepData.accountLinkInfo?.isRequired,
                    federationNextStepAction = nextStepAction,
                    federationServiceAPIVersion = federationServiceAPIVersion,
                    isFederationEmailPrefillAvailable = !result.nextStepData.userInfo?.emailAddress.isNullOrEmpty(),
                    isFederationPhoneNumberPrefillAvailable = !result.nextStepData.userInfo?.phoneNumber.isNullOrEmpty()
                )

                setPrefillData(result.nextStepData)
                // For this result type the baggage comes from the next-step data itself, because
                // there is no authentication session to take it from.
                identityClient.intuitBaggage = result.nextStepData.intuitBaggage
                federationToken = result.nextStepData.federationToken
                isLinkingRequired = (result.nextStepData.accountLinkInfo != null && result.nextStepData.accountLinkInfo?.isRequired == true)
                // The deferred step only shows the sign-in screen. Linking and finishing are left
                // to whatever that screen leads to.
                preCreateAccountLinkAction = preCreateAccountLinkActionSignIn()

                if (
                    result.nextStepData.accountLinkInfo?.isRequired == true
                    && linkDisclosureBehavior == LinkDisclosureBehavior.RequireIfNeeded.text
                ) {
                    _showCreditKarmaLinkDisclosure.emit(CreditKarmaLinkDisclosureFragment.newInstance(
                        CreditKarmaLinkDisclosureFragment.Config(
                            identityProvider = identityProvider,
                            intuitBaggage = identityClient.intuitBaggage,
                            intentFeatureName = intentFeatureNameText,
                            nextStepAction = nextStepAction,
                            initiationContext = InitiationContext.User().value,
                            emailAddress = result.nextStepData.userInfo?.emailAddress,
                            phoneNumber = result.nextStepData.userInfo?.phoneNumber
                    ))
                    )
                } else {
                    callPreCreateAccountLinkAction(false)
                }
            }

            is IdentityProviderTokenResult.SignUpRequired -> {
                // SIGN_UP makes getScopeArea return "account_creation" in the later account-link
                // metrics.
                nextStepAction = RequestFederationAccessTokenResponse.NextStep.Action.SIGN_UP

                MetricsIdentityProvider.broadcastEvent(
                    objectEventName = MetricsEventName.ACCOUNT_ACCESS,
                    actionEventName = MetricsEventName.FEDERATION_SUCCEEDED,
                    identityProvider = identityProvider,
                    offeringId = identityClient.configuration.assetAlias.value,
                    linkDisclosureBehavior = linkDisclosureBehavior,
                    intuitFeatureName = intentFeatureNameText,
                    signInFlow = signInFlow,
                    intuitBaggage = identityClient.intuitBaggage,
                    screenId = MetricsScreenId.SIGN_IN_WITH_IDENTITY_PROVIDER_SCREEN,
                    timedMeasurement = timedMeasurement,
                    eventAttributes = mapOf(
                        MetricsAttributeName.SIGN_IN_WITH_IDENTITY_PROVIDER_RESULT
                                to
                                IdentityProviderResult.Complete.value
                    ),
                    eventProvider = eventProvider,
                    expType = "$expType|$intentFeatureNameText",
                    accountLinkRequired = result.nextStepData.accountLinkInfo?.isRequired,
                    federationNextStepAction = nextStepAction,
                    federationServiceAPIVersion = federationServiceAPIVersion,
                    isFederationEmailPrefillAvailable = !result.nextStepData.userInfo?.emailAddress.isNullOrEmpty(),
                    isFederationPhoneNumberPrefillAvailable = !result.nextStepData.userInfo?.phoneNumber.isNullOrEmpty()
                )

                setPrefillData(result.nextStepData)
                identityClient.intuitBaggage = result.nextStepData.intuitBaggage
                federationToken = result.nextStepData.federationToken
                isLinkingRequired = (result.nextStepData.accountLinkInfo != null && result.nextStepData.accountLinkInfo?.isRequired == true)
                // The action passes this result's next-step data on to signUp.
                preCreateAccountLinkAction = preCreateAccountLinkActionSignUp(result)

                // Sign-up never shows the disclosure, so the action runs straight away whatever
                // linkDisclosureBehavior is.
                callPreCreateAccountLinkAction(false)
            }

            is IdentityProviderTokenResult.UserInitiationContextRequired -> {
                // The exception propagates to callApi's catch, where it is logged, reported as a
                // failed federation and posted to signInFailedEvent.
                throw IllegalStateException("Unexpected state")
            }
        }
    }

    /**
     * Records the retry tap on the error screen, then repeats the whole request with new baggage
     * and a new measurement.
     */
    fun retry() {
        MetricsIdentityProvider.broadcastEvent(
            objectEventName = MetricsEventName.ACCOUNT_ACCESS,
            actionEventName = MetricsEventName.FEDERATION_SELECTED,
            identityProvider = identityProvider,
            offeringId = identityClient.configuration.assetAlias.value,
            intuitBaggage = identityClient.intuitBaggage,
            linkDisclosureBehavior = linkDisclosureBehavior,
            intuitFeatureName = intentFeatureNameText,
            signInFlow = signInFlow,
            uiObjectDetail = MetricsAttributeName.IDENTITY_CLIENT_RETRY.value,
            screenId = MetricsScreenId.SIGN_IN_WITH_IDENTITY_PROVIDER_ERROR,
            eventProvider = eventProvider,
            expType = "$expType|$intentFeatureNameText",
            federationServiceAPIVersion = federationServiceAPIVersion
        )
        callApi()
    }

    /**
     * Both arguments are optional. The Canceled result carries whatever route and options the
     * caller passes, including nulls.
     */
    fun cancelFlow(
        optionRoute: OptionRoute? = null,
        options: List<IdentityProviderOption>? = null
    ) {
        viewModelScope.launch {
            _resultFlow.emit(IdentityProviderSignInUpResult.Canceled(optionRoute, options))
        }
    }

    /**
     * Records the abandon on the error screen, then ends with RequireWebUI rather than Canceled.
     */
    fun cancelNoLinkFoundFlow() {
        MetricsIdentityProvider.broadcastEvent(
            objectEventName = MetricsEventName.ACCOUNT_ACCESS,
            actionEventName = MetricsEventName.FEDERATION_ABANDONED,
            identityProvider = identityProvider,
            offeringId = identityClient.configuration.assetAlias.value,
            intuitBaggage = identityClient.intuitBaggage,
            linkDisclosureBehavior = linkDisclosureBehavior,
            intuitFeatureName = intentFeatureNameText,
            signInFlow = signInFlow,
            uiObjectDetail = MetricsAttributeName.IDENTITY_CLIENT_CANCEL.value,
            screenId = MetricsScreenId.SIGN_IN_WITH_IDENTITY_PROVIDER_ERROR,
            eventProvider = eventProvider,
            expType = "$expType|$intentFeatureNameText",
            federationServiceAPIVersion = federationServiceAPIVersion
        )
        viewModelScope.launch {
            _resultFlow.emit(IdentityProviderSignInUpResult.RequireWebUI)
        }
    }

    /**
     * Public and returns the launched Job. It overwrites the prefill data and nextStepAction
     * before the sign-up fragment is built, so the fragment sees these values.
     */
    fun signUp(
        nextStepData: FederationNextStepData?,
        nextStepAction: RequestFederationAccessTokenResponse.NextStep.Action
    ) = viewModelScope.launch {
        setPrefillData(nextStepData)
        this@PartnerSignInViewModel.nextStepAction = nextStepAction
        showSignUpFragment()
    }

    /**
     * Runs the contact-info check after a challenge. If the check throws, the exception is logged
     * and the flow still ends in finish().
     */
    fun challengeComplete() {
        viewModelScope.launch {
            try {
                checkContactInfoStatus()
            } catch (ex: Exception) {
                Logger.getInstance().log(ex)
                // the flow still continues when the check fails
                finish()
            }
        }
    }

    fun finishSuccess() {
        viewModelScope.launch {
            finish()
        }
    }

    /**
     * Emits Success when the client has a current user. Otherwise it emits Canceled with the route
     * and options from the last challenge, or with the IdentityProvider route and null options
     * when no challenge was seen.
     */
    private suspend fun finish() {
        try {
            _resultFlow.emit(
                identityClient.getCurrentUser()?.let { IdentityProviderSignInUpResult.Success(it) }
                    ?: IdentityProviderSignInUpResult.Canceled(
                        optionRoute = getFederationNextStepData()?.optionRoute
                            ?: OptionRoute.IdentityProvider,
                        options = getFederationNextStepData()?.options
                    )
            )
        } catch (ex: Exception) {
            // A failure while building or emitting the result is posted as a sign-in failure
            // instead of being rethrown.
            Logger.getInstance().log(ex)
            signInFailedEvent.postValue(ex)
        }
    }

    private suspend fun checkContactInfoStatus() {
        // The baggage is built from the stored session state. With no session state, null is
        // passed to the check.
        val sessionState: SessionState? = identityClient.authorizationClient.secureDataInternal.sessionState
        val intuitBaggage: IntuitBaggage? = sessionState?.let { createIntuitInitiationContextBaggage(it) }
        // A Failure result goes to the failure reporter and then to finish(). A Success result
        // reaches the welcome-back decision.
        when (val result = identityClient.contactInfoStatusFeature.checkContactInfoStatus(intuitBaggage)) {
            is ContactInfoStatusResult.Failure -> onCheckContactInfoStatusFailed(result.exception)
            is ContactInfoStatusResult.Success -> {
                val checkContactInfoStatusResponse = result.checkContactInfoStatusResponse!!

                // Each of the four flags below follows one rule. Suppress forces false, Require
                // uses the configured value, and anything else uses the server's answer. Example:
                // Require with emailUpdate true against a server value of false gives true.
                val accountReviewBehavior = identityClient.configuration.testingConfiguration.accountReviewBehavior
                val isEmailUpdateRequired = when {
                    accountReviewBehavior is IdentityConfiguration.TestingConfiguration.AccountReviewBehavior.Suppress -> false
                    accountReviewBehavior is IdentityConfiguration.TestingConfiguration.AccountReviewBehavior.Require -> accountReviewBehavior.emailUpdate
                    else -> checkContactInfoStatusResponse.emailUpdateRequired
                }
                val isPhoneUpdateRequired = when {
                    accountReviewBehavior is IdentityConfiguration.TestingConfiguration.AccountReviewBehavior.Suppress -> false
                    accountReviewBehavior is IdentityConfiguration.TestingConfiguration.AccountReviewBehavior.Require -> accountReviewBehavior.phoneUpdate
                    else -> checkContactInfoStatusResponse.phoneUpdateRequired
                }
                val isPhoneConfirmationRequired = when {
                    accountReviewBehavior is IdentityConfiguration.TestingConfiguration.AccountReviewBehavior.Suppress -> false
                    accountReviewBehavior is IdentityConfiguration.TestingConfiguration.AccountReviewBehavior.Require -> accountReviewBehavior.phoneConfirmation
                    else -> checkContactInfoStatusResponse.phoneConfirmationRequired
                }
                val isFullNameUpdateRequired = when {
                    accountReviewBehavior is IdentityConfiguration.TestingConfiguration.AccountReviewBehavior.Suppress -> false
                    accountReviewBehavior is IdentityConfiguration.TestingConfiguration.AccountReviewBehavior.Require -> accountReviewBehavior.fullNameUpdate
                    else -> checkContactInfoStatusResponse.fullNameUpdateRequired
                }

                // The first full-name entry gives the first and last name. The recovery number
                // comes from the first phone whose type equals "recovery", ignoring case.
                val user = checkContactInfoStatusResponse.user

                onCheckContactInfoStatusCompleted(
                    emailUpdateRequired = isEmailUpdateRequired,
                    phoneUpdateRequired = isPhoneUpdateRequired,
                    phoneVerificationRequired = isPhoneConfirmationRequired,
                    fullNameUpdateRequired = isFullNameUpdateRequired,
                    email = user?.email?.address,
                    username = user?.username,
                    firstName = user?.fullName?.firstOrNull()?.firstName,
                    lastName = user?.fullName?.firstOrNull()?.lastName,
                    recoveryPhoneNumber = user?.phone?.firstOrNull { phone ->
                        phone.type.equals("recovery", ignoreCase = true)
                    }?.phoneNumber
                )
            }
        }
    }

    /**
     * The test forcing below can only switch flags on, never off. Phone verification cannot be
     * forced.
     */
    private suspend fun onCheckContactInfoStatusCompleted(
        emailUpdateRequired: Boolean,
        phoneUpdateRequired: Boolean,
        phoneVerificationRequired: Boolean,
        fullNameUpdateRequired: Boolean,
        email: String?,
        username: String?,
        firstName: String?,
        lastName: String?,
        recoveryPhoneNumber: String?
    ) {
        val authorizationClient = identityClient.authorizationClient
        val testingConfiguration = authorizationClient.testingConfiguration

        var fullNameUpdateRequired = fullNameUpdateRequired
        if (testingConfiguration.forceFullNameUpdate) {
            Logger.getInstance().logDebug("Forcing fullNameUpdate")
            fullNameUpdateRequired = true
        }

        var phoneUpdateRequired = phoneUpdateRequired
        if (testingConfiguration.forcePhoneUpdate) {
            Logger.getInstance().logDebug("Forcing phoneUpdate")
            phoneUpdateRequired = true
        }

        var emailUpdateRequired = emailUpdateRequired
        if (testingConfiguration.forceEmailUpdate) {
            Logger.getInstance().logDebug("Forcing emailUpdate")
            emailUpdateRequired = true
        }

        // User info is saved before the metric and before the screen decision, whether or not the
        // welcome-back screen is shown.
        authorizationClient.secureDataInternal.saveUserInfoAsync(
            userEmailAddress = email,
            userFirstName = firstName,
            userLastName = lastName,
            userRecoveryPhoneNumber = recoveryPhoneNumber,
            username = username
        )

        // An EnumMap keeps the attributes ordered by the enum's declaration order.
        val attributes: MutableMap<MetricsAttributeName, String> = EnumMap(MetricsAttributeName::class.java)
        attributes[MetricsAttributeName.SCREEN_ID] = "contact_info_success"
        attributes[MetricsAttributeName.EVENT_CATEGORY] = "api"
        MetricsEventBroadcaster.broadcastEvent(
            "contact_info_success",
            attributes,
            identityClient.configuration.assetAlias.value
        )

        // numbers without a country code are treated as US numbers
        val recoveryPhone = if (
            !recoveryPhoneNumber.isNullOrEmpty()
            && !recoveryPhoneNumber.contains("+")
        ) "+1 $recoveryPhoneNumber"
        else recoveryPhoneNumber

        // The screen is shown only when at least one flag is true. Example: only phone
        // verification is needed, the number is "+44 20 1234 5678", and its region code is not in
        // the supported SMS list; the screen is skipped and finish() runs.
        val shouldShowWelcomeBack = (
            emailUpdateRequired
            || phoneUpdateRequired
            || phoneVerificationRequired
            || fullNameUpdateRequired
        ) && (
            // phone verification alone is only offered for countries supported for SMS messaging
            !phoneVerificationRequired
            || phoneUpdateRequired
            || emailUpdateRequired
            || fullNameUpdateRequired
            || recoveryPhone == null
            || (try {
                // The parser is given US as its default region. A number without "+" has already
                // been prefixed with +1 above.
                val phone = PhoneNumberUtil.getInstance().parse(recoveryPhone, "US")
                PhoneNumberUtil.getInstance().getRegionCodeForNumber(phone)
            } catch (exception: Exception) {
                // A parse failure is logged, and its fallback code is tested against the list in
                // place of a real region code.
                Logger.getInstance().log(exception)
                ""
            }) in ConfigurationUtil.supportedCountriesForSMSMessaging
        )

        if (shouldShowWelcomeBack) {
            // The welcome-back screen takes over from here. This path does not call finish(), and
            // the recovery number is passed with its added prefix.
            _showWelcomeBack.emit(WelcomeBackFragment.newInstance(
                WelcomeBackFragment.Config(
                    isEmailUpdateRequired = emailUpdateRequired,
                    isPhoneNumberRequired = phoneUpdateRequired,
                    isPhoneVerificationRequired = phoneVerificationRequired,
                    isFullNameUpdateRequired = fullNameUpdateRequired,
                    phoneNumber = recoveryPhone,
                    userName = username!!,
                    email = email,
                    firstName = firstName,
                    lastName = lastName,
                    isPartnerSignIn = true
                )
            ))
        } else {
            finish()
        }
    }

    /**
     * Records the failed contact-info check, then finishes as usual. If the exception has no
     * message, the description is sent as an empty string.
     */
    private suspend fun onCheckContactInfoStatusFailed(exception: Exception) {
        val attributes: MutableMap<MetricsAttributeName, String> = EnumMap(MetricsAttributeName::class.java)
        attributes[MetricsAttributeName.SCREEN_ID] = "contact_info_failure"
        attributes[MetricsAttributeName.ERROR_DOMAIN] =
            MetricsEventBroadcaster.getErrorDomain(PartnerSignInViewModel::class.java.`package`)
        attributes[MetricsAttributeName.ERROR_FILE] = ErrorUtil.getFileName(2)
        attributes[MetricsAttributeName.ERROR_LINE] = ErrorUtil.getLineNumber(2)
        attributes[MetricsAttributeName.ERROR_DESCRIPTION] = exception.message ?: ""
        attributes[MetricsAttributeName.EVENT_CATEGORY] = "error"
        MetricsEventBroadcaster.broadcastEvent(
            "contact_info_failure",
            attributes,
            identityClient.configuration.assetAlias.value
        )
        finish()
    }

    /**
     * If the configuration gives no sign-up settings provider, default settings are used. The
     * settings are turned into a bundle and the arguments for this flow are added before it is
     * wrapped.
     */
    suspend fun showSignUpFragment() {
        val prefillEmail = nextStepData?.emailAddress
        val prefillPhoneNumber = nextStepData?.phoneNumber
        // This local value shadows the federationToken field. It takes the token from
        // nextStepData, which signUp may have replaced since handleTokenResult ran.
        val federationToken = nextStepData?.federationToken
        val signUpConfigurationSettings =
            identityClient.configuration.signUpConfigurationProvider?.invoke(identityClient.configuration.environment)
                ?: SignUpConfiguration()
        val signUpScreenSettings = SignInUpUtil.signUpConfigToV1SignUpConfiguration(
            signUpConfig = signUpConfigurationSettings,
            testingConfiguration = identityClient.configuration.testingConfiguration
        )
        val signUpConfigInternal = signUpScreenSettings.bundle.apply {
            putSerializable(
                "ARG_SIGN_UP_MODE",
                SignUpConfigurationInternal.SignUpMode.ACCOUNT_CREATION
            )
            putSerializable(
                "ARG_SIGN_UP_FLOW_TYPE",
                SignUpConfigurationInternal.SignUpFlowType.MINIMAL_EMAIL_AND_PHONE
            )
            // A prefill can be null. It is then stored as null in the bundle.
            putSerializable("ARG_PREFILLED_EMAIL", prefillEmail)
            putSerializable("ARG_PREFILLED_PHONENUMBER", prefillPhoneNumber)
            putString("ARG_FEDERATION_TOKEN", federationToken)
            putSerializable("ARG_INITIATION_CONTEXT", SignUpInitiationContext.User)
            putSerializable("ARG_SKIP_FIDO_SUGGESTION_PROMPT", true)
            putSerializable("ARG_IS_IDENTITY_PROVIDER_FLOW", true)
        }.let(::SignUpConfigurationInternal)

        _showSignInUp.emit(SignUpFragment.newInstance(signUpConfigInternal))
    }

    /**
     * The identifier never has a username. Email and phone come from the prefill data, and the
     * email is also passed on its own as a separate argument.
     */
    suspend fun showSignInFragment(
        autoSignInWithUsernameOverride: Boolean = false,
    ) {
        val identifier = AccountIdentifierGroup(
            username = null,
            email = nextStepData?.emailAddress,
            phone = nextStepData?.phoneNumber
        )
        // If the configuration gives no sign-in settings provider, a default SignInConfiguration
        // is used. Its allowSignUp value is the only setting taken from it here.
        val signInConfiguration = identityClient.configuration.signInConfigurationProvider?.invoke(
            identityClient.configuration.environment
        ) ?: SignInConfiguration()
        val signInFragment = IdentifierFirstSignInFragment.newInstance(
            IdentifierFirstSignInFragment.Config(
                intentFeatureName.signInAppDisplayName,
                emptyList(),
                false,
                signInConfiguration.allowSignUp,
                nextStepData?.emailAddress,
                identifier,
                null,
                null,
                null,
                false,
                false,
                false,
                true,
                autoSignInWithUsernameOverride,
                R.string.intuit_identity_looks_like_you_have_an_account_subtitle,
                false
            )
        )

        _showSignInUp.emit(signInFragment)
    }

    /**
     * Not a suspend function: each path starts its own coroutine. Both paths end in finish(), so
     * the result flow gets an outcome whether linking happens, is skipped or fails.
     */
    fun createAccountLinkIfRequired() {
        if (isLinkingRequired) {
            viewModelScope.launch {
                // Made before the attempted metric, so the succeeded and failed metrics measure
                // the whole attempt.
                val measurement = TimedMeasurement()
                try {
                    MetricsIdentityProvider.broadcastEvent(
                        objectEventName = MetricsEventName.OII_CREATE_ACCOUNT_LINK,
                        actionEventName = MetricsEventName.ATTEMPTED,
                        identityProvider = identityProvider,
                        intuitBaggage = identityClient.intuitBaggage,
                        accountLinkRequired = isLinkingRequired,
                        intuitFeatureName = intentFeatureNameText,
                        expType = "${expType}|${intentFeatureNameText}",
                        signInFlow = signInFlow,
                        federationNextStepAction = nextStepAction,
                        scopeArea = getScopeArea(nextStepAction),
                        offeringId = identityClient.configuration.assetAlias.value,
                        eventProvider = flowCoordinator,
                        federationServiceAPIVersion = federationServiceAPIVersion
                    )
                    // The link is created only when the client has baggage and a token is stored.
                    // If either is missing, no link call is made and no succeeded or failed metric
                    // is sent.
                    identityClient.intuitBaggage?.let { intuitBaggage ->
                        federationToken?.let { federationToken ->
                            identityClient.federationFeature.createAccountLink(
                                intuitBaggage,
                                federationToken,
                                intentFeatureNameText
                            )

                            MetricsIdentityProvider.broadcastEvent(
                                objectEventName = MetricsEventName.OII_CREATE_ACCOUNT_LINK,
                                actionEventName = MetricsEventName.SUCCEEDED,
                                identityProvider = identityProvider,
                                intuitBaggage = identityClient.intuitBaggage,
                                accountLinkRequired = isLinkingRequired,
                                intuitFeatureName = intentFeatureNameText,
                                expType = "${expType}|${intentFeatureNameText}",
                                signInFlow = signInFlow,
                                timedMeasurement = measurement,
                                federationNextStepAction = nextStepAction,
                                scopeArea = getScopeArea(nextStepAction),
                                offeringId = identityClient.configuration.assetAlias.value,
                                eventProvider = flowCoordinator,
                                federationServiceAPIVersion = federationServiceAPIVersion
                            )
                        }
                    }
                } catch (ex: Exception) {
                    // Any throw inside the try, including one from the attempted metric, is
                    // reported here with the same labels and then logged. It is not posted to
                    // signInFailedEvent.
                    MetricsIdentityProvider.broadcastEvent(
                        objectEventName = MetricsEventName.OII_CREATE_ACCOUNT_LINK,
                        actionEventName = MetricsEventName.FAILED,
                        identityProvider = identityProvider,
                        intuitBaggage = identityClient.intuitBaggage,
                        accountLinkRequired = isLinkingRequired,
                        intuitFeatureName = intentFeatureNameText,
                        expType = "${expType}|${intentFeatureNameText}",
                        signInFlow = signInFlow,
                        timedMeasurement = measurement,
                        federationNextStepAction = nextStepAction,
                        scopeArea = getScopeArea(nextStepAction),
                        offeringId = identityClient.configuration.assetAlias.value,
                        eventProvider = flowCoordinator,
                        federationServiceAPIVersion = federationServiceAPIVersion
                    )
                    Logger.getInstance().log(ex)
                } finally {
                    // Runs after a success, after a skipped link and after a failure alike.
                    finish()
                }
            }
        } else {
            // When no linking is needed, the flow finishes straight away without any account-link
            // metrics.
            viewModelScope.launch {
                finish()
            }
        }
    }

    /**
     * Gives the scope label for the account-link metrics. STEP_UP, NONE and null all give null.
     */
    fun getScopeArea(
        nextStepAction: RequestFederationAccessTokenResponse.NextStep.Action?
    ): String? {
        return when (nextStepAction) {
            RequestFederationAccessTokenResponse.NextStep.Action.SIGN_IN -> {
                "account_sign_in"
            }

            RequestFederationAccessTokenResponse.NextStep.Action.SIGN_UP -> {
                "account_creation"
            }

            else -> {
                null
            }
        }
    }

    /**
     * challengeRequiredResults replays at most one item, so this reads only the latest challenge.
     * It gives null when no challenge has come yet or that challenge has no federation next step.
     */
    internal suspend fun getFederationNextStepData(): SioFederationNextStepData? {
        return challengeRequiredResults.replayCache
            .mapNotNull { it.federationNextStep }
            .firstOrNull()
            ?.let(::createFederationNextStepData)
    }

    /**
     * Accepts a null step. It then returns the same route as a null step type, together with an
     * empty options list.
     */
    private fun createFederationNextStepData(
        federationNextStep: FederationNextStep?
    ): SioFederationNextStepData {
        // The when covers every step type, so a new type in that enum would stop this from
        // compiling until it is mapped.
        val optionRoute = when (federationNextStep?.federationNextStepType) {
            null -> OptionRoute.Intuit
            SignInFederationNextStepType.Intuit -> OptionRoute.Intuit
            SignInFederationNextStepType.IdentityProviderOnly -> OptionRoute.IdentityProvider
            SignInFederationNextStepType.IntuitOrIdentityProvider -> OptionRoute.IntuitOrIdentityProvider
        }

        // The options keep the server's order, and repeated entries are kept as they are.
        val identityProviderOptions: MutableList<IdentityProviderOption> = mutableListOf()

        federationNextStep?.identityProviderOptions?.forEach { identityProviderOption ->
            when (identityProviderOption.identityProviderOptionType) {
                SignInFederationNextStepOption.VerifyKnowledge -> {
                    identityProviderOptions.add(IdentityProviderOption.VerifyKnowledge)
                }

                SignInFederationNextStepOption.VerifyPossession -> {
                    identityProviderOptions.add(IdentityProviderOption.VerifyPossession)
                }

                SignInFederationNextStepOption.CollectPossession -> {
                    identityProviderOptions.add(IdentityProviderOption.CollectPossession)
                }
            }
        }

        return SioFederationNextStepData(
            optionRoute = optionRoute,
            options = identityProviderOptions
        )
    }
}
