/*
 * Drives an authentication evaluation step and turns its outcome into the next screen. On create
 * it either replays a supplied AuthResult or asks the view model to evaluate auth, and the async
 * result comes back through a LiveData observer to onEvaluateAuthComplete. A passed result
 * publishes the user identifier info and reports success to the parent. A challenge-required
 * result is mapped by getChallengeFragmentForChallengeOptions to one dedicated sub-challenge
 * fragment, or to an options list when the options are not exactly one. When a sub-challenge ends,
 * the onSubChallenge callbacks either finish sign-in through a model call or loop back to a fresh
 * evaluation, so the fragment can cycle through several challenges while sharing the context
 * flags, the logo id and the model's remembered state.
 */
package com.intuit.spc.authorization.ui.challenge.evaluateauth

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.intuit.identity.Logger
import com.intuit.identity.account.AccountFilter
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.internal.signinup.creditkarma.CreditKarmaCollisionFragment
import com.intuit.identity.network.AuthChallenge
import com.intuit.identity.transactions.dataobjects.ChallengeOption
import com.intuit.iip.common.provideViewModel
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.handshake.internal.http.CaptchaCanceledException
import com.intuit.spc.authorization.handshake.internal.http.data.UpdatePasswordFlow
import com.intuit.spc.authorization.handshake.internal.http.data.UserIdentifierInfo
import com.intuit.spc.authorization.handshake.internal.http.data.ius.Policy
import com.intuit.spc.authorization.handshake.internal.http.requests.ConsentType
import com.intuit.spc.authorization.mfa.data.ConfirmationCodeEntryType
import com.intuit.spc.authorization.mfa.data.GoogleAuthenticatorConfirmationType
import com.intuit.spc.authorization.mfa.data.getSingleConfirmationTypeFromChallengeOption
import com.intuit.spc.authorization.ui.async.AsyncResult
import com.intuit.spc.authorization.ui.challenge.AdditionalChallenge
import com.intuit.spc.authorization.ui.challenge.BaseChallengeFragment
import com.intuit.spc.authorization.ui.challenge.BaseChallengeWithSubChallengesFragment
import com.intuit.spc.authorization.ui.challenge.ChallengeAnalyticsProvider
import com.intuit.spc.authorization.ui.challenge.challengeoptionslist.ChallengeOptionsListFragment
import com.intuit.spc.authorization.ui.challenge.collectcontactinfo.CollectContactInfoChallengeFragment
import com.intuit.spc.authorization.ui.challenge.collectcontactinfo.ContactInfoField
import com.intuit.spc.authorization.ui.challenge.collectcontactinfo.VerificationType
import com.intuit.spc.authorization.ui.challenge.consent.ConsentChallengeFragment
import com.intuit.spc.authorization.ui.challenge.onetimepassword.EditBehaviour
import com.intuit.spc.authorization.ui.challenge.onetimepassword.OneTimePasswordChallengeFragment
import com.intuit.spc.authorization.ui.challenge.onetimepassword.sender.GoogleAuthenticatorSender
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.GraphQLVerifySession
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.VerifySession
import com.intuit.spc.authorization.ui.challenge.passkey.PasskeyChallengeFragment
import com.intuit.spc.authorization.ui.challenge.phoneproofing.PhoneProofingChallengeFragment
import com.intuit.spc.authorization.ui.challenge.selectaccount.SelectAccountChallengeFragment
import com.intuit.spc.authorization.ui.challenge.updatepassword.UpdatePasswordChallengeFragment
import com.intuit.spc.authorization.ui.challenge.verifypassword.VerifyPasswordChallengeFragment
import com.intuit.spc.authorization.ui.signin.identifierfirst.AccountIdentifier
import com.intuit.spc.authorization.ui.signin.identifierfirst.IdentifierType
import kotlinx.parcelize.Parcelize

/**
 * Hosts one sub-challenge at a time through the base class's add and remove calls, reports its own
 * outcome to its parent through notifyChallengePassed and notifyChallengeFailed, and adds screen
 * attributes for analytics.
 */
internal class EvaluateAuthChallengeFragment :
    BaseChallengeWithSubChallengesFragment<EvaluateAuthChallengeFragment.Config>(),
    ChallengeAnalyticsProvider {

    companion object {
        /**
         * Builds the fragment with its configuration assigned before it is attached, so every lazy
         * flag below reads the given context on first use.
         */
        fun newInstance(
            config: Config
        ) = EvaluateAuthChallengeFragment().apply {
            fragmentConfig = config
        }
    }

    /**
     * Parcelize generates the Parcelable implementation, so every field must itself be parcelable.
     * Only updatePasswordFlow and evaluateAuthContext are required. targetAal and policies are
     * forwarded to every evaluation, initialEvaluateAuthResult replaces the first network
     * evaluation, accountIdentifier is the fallback identity for sub-challenges and is required by
     * the federated and branding-consent branches, and accountExclusionFilter reaches only the
     * select-account challenge.
     */
    @Parcelize
    data class Config(
        val targetAal: Int? = null,
        val policies: List<Policy>? = null,
        val updatePasswordFlow: UpdatePasswordFlow,
        val evaluateAuthContext: EvaluateAuthContext,
        val initialEvaluateAuthResult: AuthResult? = null,
        val accountIdentifier: AccountIdentifier? = null,
        val accountExclusionFilter: AccountFilter? = null,
        @StringRes val legalPrivacyTextResId: Int? = null
    ) : Parcelable

    override val initialChallengeLayout: Int = 0

    /**
     * The model comes from provideViewModel and is built with the identity client; flags such as
     * didPerformInitialEvaluateAuth and all the observable values live there rather than in fields
     * of this fragment.
     */
    private val evaluateAuthChallengeModel: EvaluateAuthChallengeModel by provideViewModel { EvaluateAuthChallengeModel(identityClient) }

    /**
     * Set only in the sign-up collision context or after a partner consent challenge; while null,
     * the list and one-time-password fragments receive no logo. A change affects only fragments
     * built afterwards.
     */
    @DrawableRes
    private var logoId: Int? = null

    /**
     * True for both the plain and the identifier-first sign-in contexts; it also decides
     * restricted-token mode and the consent header flag.
     */
    private val isSignIn: Boolean by lazy {
        fragmentConfig.evaluateAuthContext == EvaluateAuthContext.SIGN_IN ||
                (fragmentConfig.evaluateAuthContext == EvaluateAuthContext.IDENTIFIER_FIRST_SIGN_IN)
    }

    private val isIdentifierFirstSignIn: Boolean by lazy {
        fragmentConfig.evaluateAuthContext == EvaluateAuthContext.IDENTIFIER_FIRST_SIGN_IN
    }

    private val isCreditKarmaCollision: Boolean by lazy {
        fragmentConfig.evaluateAuthContext == EvaluateAuthContext.SIGN_UP_CREDIT_KARMA_COLLISION
    }

    /**
     * Restricted mode follows sign-in, so in sign-up or collision contexts the update-password
     * fragments get isTokenRestricted false.
     */
    private val forceRestrictedModeWhenChallengePresent: Boolean by lazy { isSignIn }

    /**
     * A getter, not lazy: each read runs a blocking secure-data transaction, so the value turns
     * false once an access token is stored. Example: identifier-first sign-in with no token gives
     * true, the same context after a token is saved gives false, and plain sign-in always gives
     * false.
     */
    private val useClientCredentials get() =
        (isIdentifierFirstSignIn || isCreditKarmaCollision) &&
                authorizationClient.secureDataInternal.transactionBlocking { accessToken } == null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isCreditKarmaCollision) {
            logoId = R.drawable.intuit_identity_ck_logo
        }
        // The observer is registered before the first evaluation starts, so the result of
        // evaluateAuthAsync below reaches onEvaluateAuthComplete.
        evaluateAuthChallengeModel.evaluateAuthEvent.observe(this) { asyncResult ->
            onEvaluateAuthComplete(asyncResult)
        }
        // The flag is kept in the model, so a fragment created again with the same model does not
        // start a second evaluation and relies on the observer above for the outcome.
        if (!evaluateAuthChallengeModel.didPerformInitialEvaluateAuth) {
            evaluateAuthChallengeModel.didPerformInitialEvaluateAuth = true
            // With a supplied result the model is updated and the result handled right away; the
            // return skips both the progress dialog and the network call.
            fragmentConfig.initialEvaluateAuthResult?.let { authResult ->
                // Do not perform evaluateAuth and use the initial authResult directly.
                evaluateAuthChallengeModel.handleAuthResult(authResult)
                onEvaluateAuthComplete(AsyncResult.Success(authResult))
                return
            }
            // The dialog is dismissed in onEvaluateAuthComplete on an error or when a challenge is
            // required.
            showProgressDialog()
            evaluateAuthAsync(useClientCredentials = useClientCredentials)
        }
    }

    /**
     * Every evaluation, the first or a repeat after a sub-challenge, sends the same target AAL,
     * policies and restricted-mode flag from the config; only useClientCredentials is supplied by
     * the caller.
     */
    private fun evaluateAuthAsync(useClientCredentials: Boolean) {
        evaluateAuthChallengeModel.evaluateAuthAsync(
            targetAal = fragmentConfig.targetAal,
            policies = fragmentConfig.policies,
            forceRestrictedModeWhenChallengePresent = forceRestrictedModeWhenChallengePresent,
            useClientCredentials = useClientCredentials
        )
    }

    /**
     * Builds analytics attributes from the config. Policies are sorted by id and joined with the
     * default comma-and-space separator, so ids b and a become "a, b". Any exception is logged and
     * the attributes gathered so far are still returned as a read-only copy.
     */
    override fun provideAdditionalScreenAttributes(): Map<MetricsAttributeName, String> {
        return mutableMapOf<MetricsAttributeName, String>().apply {
            try {
                if (!fragmentConfig.policies.isNullOrEmpty()) {
                    put(MetricsAttributeName.POLICIES, fragmentConfig.policies!!.sortedBy { it.id }.joinToString { it.id })
                }
                fragmentConfig.targetAal?.let { targetAal ->
                    put(MetricsAttributeName.TARGET_AAL, targetAal.toString())
                }
            } catch (e: Exception) {
                Logger.getInstance().log(e)
            }
        }.toMap()
    }

    /**
     * These observe methods let a host subscribe to the model's values with its own lifecycle
     * owner, so delivery stops with that owner; the values are written in onEvaluateAuthComplete
     * and the onSubChallenge callbacks below.
     */
    fun observeUserIdentifierInfo(lifecycleOwner: LifecycleOwner, observer: Observer<in UserIdentifierInfo?>) {
        evaluateAuthChallengeModel.userIdentifierInfo.observe(lifecycleOwner, observer)
    }

    fun observePasswordChallengeCompleted(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean?>) {
        evaluateAuthChallengeModel.passwordChallengeCompleted.observe(lifecycleOwner, observer)
    }

    fun observePasskeyChallengeCompleted(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean?>) {
        evaluateAuthChallengeModel.passkeyChallengeCompleted.observe(lifecycleOwner, observer)
    }

    fun observeIdentityProviderChallengeCompleted(lifecycleOwner: LifecycleOwner, observer: Observer<AuthChallenge?>) {
        evaluateAuthChallengeModel.identityProviderChallengeCompleted.observe(lifecycleOwner, observer)
    }

    fun observeIdentityProviderChallengeSkipped(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean?>) {
        evaluateAuthChallengeModel.identityProviderChallengeSkipped.observe(lifecycleOwner, observer)
    }

    /**
     * Receives every evaluation outcome, whether it comes from the observer or from the replayed
     * initial result.
     */
    private fun onEvaluateAuthComplete(asyncResult: AsyncResult<AuthResult>) {
        when (asyncResult) {
            is AsyncResult.Error -> {
                // If the captcha was canceled, fail the identity transaction
                dismissProgressDialog()
                val error = asyncResult.exception
                // A canceled captcha fails the challenge at once with no dialog; any other error
                // shows a dialog whose callback fails it, so that failure is reported only after
                // the user dismisses the dialog.
                if (error is CaptchaCanceledException) {
                    notifyChallengeFailed()
                } else {
                    showCancelableDialog(
                        getString(R.string.intuit_identity_default_error),
                        error.localizedMessage,
                        { notifyChallengeFailed() }
                    )
                }
            }
            is AsyncResult.Success -> {
                when (val authResult = asyncResult.result) {
                    is AuthResult.Passed -> {
                        // Publishing the identifier info before notifyChallengePassed lets
                        // observers of observeUserIdentifierInfo already have it when the parent
                        // reacts.
                        evaluateAuthChallengeModel.userIdentifierInfo.value = authResult.userIdentifierInfo
                        // If a passkey challenge was offered, enable passkey authentication
                        val userIdPseudonym = authResult.userIdentifierInfo.userIdPseudonym
                        // The passkey setting is written asynchronously and only when the model
                        // recorded a passkey option earlier and the result carries a pseudonym;
                        // success is reported without waiting for that write.
                        if (evaluateAuthChallengeModel.wasPasskeyInChallengeList && userIdPseudonym != null) {
                            identityClient.authorizationClient.secureDataInternal.transactionAsync {
                                this.isFidoPasskeyAuthEnabled = true
                            }
                        }
                        notifyChallengePassed()
                    }
                    is AuthResult.ChallengeRequired -> {
                        // getChallengeFragmentForChallengeOptions reads the username from this
                        // temporary info, so it has to be stored before the fragment is built.
                        evaluateAuthChallengeModel.temporaryUserIdentifierInfo = authResult.userIdentifierInfo
                        dismissProgressDialog()
                        // Removing the current sub-challenge before adding the new one keeps a
                        // single child, so repeated evaluations replace the old screen instead of
                        // stacking.
                        removeSubChallengeFragment()
                        addSubChallengeFragment(getChallengeFragmentForChallengeOptions(authResult.challengeOptions))
                    }
                }
            }
        }
    }

    /**
     * Picks the sub-challenge screen for the options of a challenge-required result. After the
     * care adjustment, exactly one option maps to a dedicated fragment by its type; zero or
     * several options go to the options list.
     */
    private fun getChallengeFragmentForChallengeOptions(challengeOptions: List<ChallengeOption>): BaseChallengeFragment<*> {
        val username = evaluateAuthChallengeModel.temporaryUserIdentifierInfo?.username
        // A username from the latest result wins and is typed USERNAME, keeping isUserInput from
        // the config (false when there is none); without a username the config identifier is used
        // as is, which may be null.
        val accountIdentifier = username
            ?.let { username ->
                AccountIdentifier(
                    identifier = username,
                    type = IdentifierType.USERNAME,
                    isUserInput = fragmentConfig.accountIdentifier?.isUserInput ?: false,
                )
            }
            ?: fragmentConfig.accountIdentifier

        var shouldShowBackButton: Boolean =
            !evaluateAuthChallengeModel.primaryVerifyPasswordChallengePresented

        // Remember whether the password challenge is offered as the primary option
        evaluateAuthChallengeModel.primaryVerifyPasswordChallengePresented =
            challengeOptions.firstOrNull { it.type == AuthChallenge.PASSWORD }?.primary ?: false
        // Check if CARE challenge option is included in the response
        var optionsList = challengeOptions
        // The primary-password flag above was taken from the unadjusted options. Next, when care
        // is offered with exactly one other option, that option is made primary and placed first.
        // Example: [SMS_OTP(primary=false), CARE] becomes [SMS_OTP(primary=true), CARE]; two
        // entries remain, so the list fragment is shown. [PASSWORD, SMS_OTP, CARE] or a lone
        // [CARE] are left unchanged.
        val careChallengeOption = optionsList.firstOrNull { it.type == AuthChallenge.CARE }
        // if there is care available with one other challenge option, change primary flag to true for that option
        val nonCareOptions = optionsList.filter { it.type != AuthChallenge.CARE }

        if (careChallengeOption != null && nonCareOptions.size == 1) {
            val challengeOption = nonCareOptions.first()
            optionsList = listOf(
                challengeOption.copy(primary = true),
                careChallengeOption
            )
        }

        // singleOrNull is null for an empty list or for more than one entry, and the early return
        // then yields the list fragment with the adjusted options and the logo. Otherwise run
        // executes with the single option as this, so type, optionID and value below are that
        // option's fields.
        return (optionsList.singleOrNull() ?: return ChallengeOptionsListFragment.newInstance(
            ChallengeOptionsListFragment.Config(
                challengeOptions = optionsList,
                accountIdentifier = accountIdentifier,
                useClientCredentials = useClientCredentials,
                forgotPasswordGoesToAccountRecovery = fragmentConfig.evaluateAuthContext != EvaluateAuthContext.IDENTIFIER_FIRST_SIGN_IN,
                legalPrivacyTextResId = fragmentConfig.legalPrivacyTextResId,
                logoId = logoId
            )
        )).run {
            // The when is an expression over a nullable enum with no else branch, so it must list
            // every AuthChallenge value plus null, and a new enum value needs a branch here.
            when (type) {
                AuthChallenge.PASSWORD -> {
                    // Password verification is marked as a sign-in flow in every context except
                    // identifier-first sign-in.
                    VerifyPasswordChallengeFragment.newInstance(
                        VerifyPasswordChallengeFragment.Config(
                            challengeOptionId = optionID,
                            accountIdentifier = accountIdentifier,
                            legalPrivacyTextResId = fragmentConfig.legalPrivacyTextResId,
                            isSignInFlow = fragmentConfig.evaluateAuthContext != EvaluateAuthContext.IDENTIFIER_FIRST_SIGN_IN,
                            useClientCredentials = useClientCredentials
                        )
                    )
                }
                // Reset uses the configured update flow, while COLLECT_PASSWORD below forces
                // COLLECT; both are token-restricted only in sign-in contexts.
                AuthChallenge.PASSWORD_RESET -> {
                    UpdatePasswordChallengeFragment.newInstance(
                        UpdatePasswordChallengeFragment.Config(
                            updatePasswordFlow = fragmentConfig.updatePasswordFlow,
                            isTokenRestricted = forceRestrictedModeWhenChallengePresent,
                            legalPrivacyTextResId = fragmentConfig.legalPrivacyTextResId,
                        )
                    )
                }
                AuthChallenge.COLLECT_PASSWORD -> {
                    UpdatePasswordChallengeFragment.newInstance(
                        UpdatePasswordChallengeFragment.Config(
                            updatePasswordFlow = UpdatePasswordFlow.COLLECT,
                            isTokenRestricted = forceRestrictedModeWhenChallengePresent,
                            legalPrivacyTextResId = fragmentConfig.legalPrivacyTextResId,
                        )
                    )
                }
                AuthChallenge.PASSKEY -> {
                    // Built with isAutoTriggered false. When it passes, onSubChallengePassed sets
                    // passkeyChallengeCompleted and then starts a new evaluation.
                    PasskeyChallengeFragment.newInstance(
                        PasskeyChallengeFragment.Config(
                            optionId = optionID,
                            useClientCredentials = useClientCredentials,
                            isAutoTriggered = false
                        )
                    )
                }
                AuthChallenge.SMS_OTP,
                AuthChallenge.EMAIL_OTP,
                AuthChallenge.VOICE_OTP,
                AuthChallenge.TIME_BASED_OTP -> {
                    // The cast throws ClassCastException if the helper returns any other
                    // confirmation type for these four one-time-password kinds.
                    val confirmationCodeEntryType = getSingleConfirmationTypeFromChallengeOption(
                        challengeOption = this,
                        context = context
                    ) as ConfirmationCodeEntryType

                    // The verify session is created on every path but handed over only when the
                    // entry type fails the type check below; the matching type gets its own sender
                    // built from the same option.
                    val verifySession: VerifySession = GraphQLVerifySession(this, useClientCredentials)
                    val oneTimePasswordChallengeFragment = OneTimePasswordChallengeFragment.newInstance(
                        OneTimePasswordChallengeFragment.Config(
                            capableChallengeHandler = if (confirmationCodeEntryType is GoogleAuthenticatorConfirmationType) {
                                GoogleAuthenticatorSender(confirmationCodeEntryType, useClientCredentials, this)
                            } else {
                                verifySession
                            },
                            editBehaviour = EditBehaviour.NotEditable,
                            challengeType = confirmationCodeEntryType.challengeType,
                            logoId = logoId
                        )
                    )
                    oneTimePasswordChallengeFragment
                }
                // Asks for a required email with no verification; the confirm variant further down
                // differs only in requireVerification being true.
                AuthChallenge.COLLECT_RECOVERY_EMAIL -> {
                    createCollectContactInfoChallengeFragment(
                        title = getString(R.string.intuit_identity_step_up_add_email_title),
                        message = getString(R.string.intuit_identity_step_up_add_email_message),
                        metricsScreenId = MetricsScreenId.ADD_EMAIL,
                        fields = setOf(ContactInfoField.Email(isRequired = true, requireConfirmation = false, requireVerification = false)),
                        challengeType = type
                    )
                }
                // Uses the same title, message and screen id as COLLECT_CONFIRM_RECOVERY_PHONE,
                // with the phone field built as not required.
                AuthChallenge.COLLECT_RECOVERY_PHONE -> {
                    createCollectContactInfoChallengeFragment(
                        title = getString(R.string.intuit_identity_step_up_add_phone_title),
                        message = getString(R.string.intuit_identity_step_up_add_phone_message),
                        metricsScreenId = MetricsScreenId.ADD_PHONE,
                        fields = setOf(
                            ContactInfoField.Phone(
                                isRequired = false,
                                verificationType = if (type == AuthChallenge.COLLECT_CONFIRM_RECOVERY_PHONE) VerificationType.REQUIRED else VerificationType.DEFAULT
                            )
                        ),
                        challengeType = type
                    )
                }
                // Positional Email(false, false, false) builds an email field with isRequired,
                // requireConfirmation and requireVerification all false, and the phone field is
                // not required with verification NONE, so neither field is marked required.
                AuthChallenge.COLLECT_RECOVERY_EMAIL_OR_PHONE -> {
                    createCollectContactInfoChallengeFragment(
                        title = getString(R.string.intuit_identity_step_up_update_info_title),
                        message = getString(R.string.intuit_identity_step_up_update_info_message),
                        metricsScreenId = MetricsScreenId.ADD_EMAIL_OR_PHONE,
                        fields = setOf(ContactInfoField.Email(false, false, false), ContactInfoField.Phone(isRequired = false, verificationType = VerificationType.NONE)),
                        challengeType = type
                    )
                }
                // Here the type check is true, so the phone field is built with REQUIRED
                // verification while still not being required.
                AuthChallenge.COLLECT_CONFIRM_RECOVERY_PHONE -> {
                    createCollectContactInfoChallengeFragment(
                        title = getString(R.string.intuit_identity_step_up_add_phone_title),
                        message = getString(R.string.intuit_identity_step_up_add_phone_message),
                        metricsScreenId = MetricsScreenId.ADD_PHONE,
                        fields = setOf(
                            ContactInfoField.Phone(
                                isRequired = false,
                                verificationType = if (type == AuthChallenge.COLLECT_CONFIRM_RECOVERY_PHONE) VerificationType.REQUIRED else VerificationType.DEFAULT
                            )
                        ),
                        challengeType = type
                    )
                }
                AuthChallenge.COLLECT_CONFIRM_RECOVERY_EMAIL -> {
                    createCollectContactInfoChallengeFragment(
                        title = getString(R.string.intuit_identity_step_up_add_email_title),
                        message = getString(R.string.intuit_identity_step_up_add_email_message),
                        metricsScreenId = MetricsScreenId.ADD_EMAIL,
                        fields = setOf(ContactInfoField.Email(isRequired = true, requireConfirmation = false, requireVerification = true)),
                        challengeType = type
                    )
                }
                // A username change collects a single required username field under the
                // update-user-id screen id.
                AuthChallenge.USERNAME_RESET -> {
                    createCollectContactInfoChallengeFragment(
                        title = getString(R.string.intuit_identity_step_up_update_username_title),
                        message = getString(R.string.intuit_identity_step_up_update_username_message),
                        metricsScreenId = MetricsScreenId.UPDATE_USER_ID,
                        fields = setOf(ContactInfoField.Username(isRequired = true)),
                        challengeType = type
                    )
                }

                // A lone care or knowledge-based option still opens the list fragment, built from
                // the unadjusted challengeOptions parameter and without a logo.
                AuthChallenge.CARE,
                AuthChallenge.AR_OOW_KBA -> {
                    ChallengeOptionsListFragment.newInstance(
                        ChallengeOptionsListFragment.Config(
                            challengeOptions = challengeOptions,
                            accountIdentifier = accountIdentifier,
                            useClientCredentials = useClientCredentials,
                            forgotPasswordGoesToAccountRecovery = fragmentConfig.evaluateAuthContext != EvaluateAuthContext.IDENTIFIER_FIRST_SIGN_IN,
                            legalPrivacyTextResId = fragmentConfig.legalPrivacyTextResId
                        )
                    )
                }

                // The exclusion filter from the config and the option's digital identities are
                // passed through; passing this challenge counts as a password completion in
                // onSubChallengePassed.
                AuthChallenge.SELECT_ACCOUNT -> {
                    SelectAccountChallengeFragment.newInstance(
                        accountExclusionFilter = fragmentConfig.accountExclusionFilter,
                        optionId = this.optionID,
                        digitalIdentities = this.digitalIdentities
                    )
                }

                // Both federated types need the option value to equal a fixed provider string and
                // an account identifier in the config; otherwise an Exception is thrown that
                // nothing in this class catches. The boolean argument is true only for the
                // already-consented type.
                AuthChallenge.FEDERATED_SSO,
                AuthChallenge.FEDERATED_SSO_ALREADY_CONSENTED -> {
                    if ((value != "creditkarma") || fragmentConfig.accountIdentifier == null) {
                        throw Exception("Invalid challenge type")
                    }
                    CreditKarmaCollisionFragment.newInstance(
                        fragmentConfig.accountIdentifier!!,
                        this.initiateSsoQueryParams,
                        this.type == AuthChallenge.FEDERATED_SSO_ALREADY_CONSENTED,
                        initiatingContext = when (fragmentConfig.evaluateAuthContext) {
                            // The metrics context is SignUp only for the sign-up collision
                            // context; every other context reports SignIn.
                            EvaluateAuthContext.SIGN_UP_CREDIT_KARMA_COLLISION -> CreditKarmaCollisionFragment.InitiatingMetricsContext.SignUp
                            else -> CreditKarmaCollisionFragment.InitiatingMetricsContext.SignIn
                        }
                    )
                }

                // The branding-consent type also requires an option id, checked here before the
                // non-null assertion below.
                AuthChallenge.INTUIT_BRANDING_CONSENT_FOR_IDENTITY_PROVIDER_PARTNER -> {
                    if ((value != "creditkarma") || fragmentConfig.accountIdentifier == null || this.optionID == null) {
                        throw Exception("Invalid challenge type")
                    }
                    CreditKarmaCollisionFragment.newInstance(
                        fragmentConfig.accountIdentifier!!,
                        this.optionID!!,
                        initiatingContext = when (fragmentConfig.evaluateAuthContext) {
                            EvaluateAuthContext.SIGN_UP_CREDIT_KARMA_COLLISION -> CreditKarmaCollisionFragment.InitiatingMetricsContext.SignUp
                            else -> CreditKarmaCollisionFragment.InitiatingMetricsContext.SignIn
                        }
                    )
                }

                // Phone proofing gets a default config and no data from the option.
                AuthChallenge.SMS_OOW -> PhoneProofingChallengeFragment.newInstance(PhoneProofingChallengeFragment.Config())
                // The consent id is a fixed literal, the post-auth header flag is set only in
                // sign-in contexts, and on success onSubChallengePassed continues with
                // signInWithAccessToken.
                AuthChallenge.CONSENT_7216_TY18 -> ConsentChallengeFragment.newInstance(
                    ConsentChallengeFragment.Config(
                        consentType = ConsentType.INTUIT_BRANDING,
                        consentId = "CONSENT_7216_TY18",
                        titleResId = R.string.intuit_identity_irs_consent_7216_title,
                        messageResId = R.string.intuit_identity_irs_consent_7216_body,
                        agreeResId = R.string.intuit_identity_consent_challenge_agree,
                        declineResId = R.string.intuit_identity_consent_challenge_decline,
                        sendPostAuthChallengesHeader = isSignIn
                    )
                )

                // These types, or an option with no type, are not offered as sub-challenges and
                // end in an Exception that nothing here catches.
                null,
                AuthChallenge.POST_AUTH_CHALLENGES,
                AuthChallenge.VOICE_OOW,
                AuthChallenge.IDENTITY_PROOFING,
                AuthChallenge.CAPTCHA,
                AuthChallenge.COLLECT_CONTACT_INFO -> {
                    throw Exception("Invalid challenge type")
                }
            }
        }
    }

    /**
     * Shared builder for contact-info screens. challengeType is asserted non-null, which holds for
     * every caller because each passes the type its branch has already matched.
     */
    private fun createCollectContactInfoChallengeFragment(
        title: String,
        message: String,
        metricsScreenId: MetricsScreenId,
        fields: Set<ContactInfoField>,
        challengeType: AuthChallenge?
    ): CollectContactInfoChallengeFragment =
        CollectContactInfoChallengeFragment.newInstance(
            CollectContactInfoChallengeFragment.Config(
                title = title,
                message = message,
                metricsScreenId = metricsScreenId,
                fields = fields,
                legalPrivacyTextResId = fragmentConfig.legalPrivacyTextResId,
                authChallenge = challengeType!!
            )
        )

    /**
     * Two independent steps: the first when publishes completion flags for observers, the second
     * chooses how to continue. Example: PASSWORD sets passwordChallengeCompleted and then calls
     * signInChallengeCompleted; PASSWORD_RESET sets the same flag but signs in with the access
     * token; SMS_OTP sets nothing and starts a new evaluation.
     */
    override fun onSubChallengePassed(challengeType: AuthChallenge?) {
        when (challengeType) {
            // SELECT_ACCOUNT is counted as a password completion alongside the three password
            // types.
            AuthChallenge.PASSWORD, AuthChallenge.PASSWORD_RESET, AuthChallenge.COLLECT_PASSWORD, AuthChallenge.SELECT_ACCOUNT -> {
                evaluateAuthChallengeModel.passwordChallengeCompleted.value = true
            }
            AuthChallenge.PASSKEY -> {
                evaluateAuthChallengeModel.passkeyChallengeCompleted.value = true
            }
            else -> {}
        }
        when (challengeType) {
            // Only these two finish through signInChallengeCompleted; the other one-time-password
            // kinds fall through to a new evaluation.
            AuthChallenge.PASSWORD, AuthChallenge.TIME_BASED_OTP -> {
                evaluateAuthChallengeModel.signInChallengeCompleted()
            }
            AuthChallenge.CONSENT_7216_TY18, AuthChallenge.PASSWORD_RESET, AuthChallenge.COLLECT_CONTACT_INFO, AuthChallenge.COLLECT_PASSWORD, AuthChallenge.SELECT_ACCOUNT -> {
                // These sub challenges continue by signing in with the access token
                evaluateAuthChallengeModel.signInWithAccessToken()
            }
            // FEDERATED_SSO reports success straight to the parent with its type instead of
            // continuing sign-in; FEDERATED_SSO_ALREADY_CONSENTED is not listed and so triggers a
            // new evaluation.
            AuthChallenge.FEDERATED_SSO -> {
                evaluateAuthChallengeModel.identityProviderChallengeCompleted.value = challengeType
                notifyChallengePassed(challengeType)
            }
            // Any other challenges will require a new evaluate/auth result
            else -> evaluateAuthAsync(useClientCredentials = useClientCredentials)
        }
    }

    /**
     * Any sub-challenge failure fails this whole challenge, with no retry here.
     */
    override fun onSubChallengeFailed() {
        notifyChallengeFailed()
    }

    /**
     * The current sub-challenge is removed first, so the screen produced by the next result
     * replaces it.
     */
    override fun onSubChallengeAdditionalChallengeRequired(additionalChallenge: AdditionalChallenge) {
        removeSubChallengeFragment()
        when (additionalChallenge) {
            is AdditionalChallenge.PostAuthChallenges -> {
                // Post auth challenges are followed by a new evaluateAuth call
                evaluateAuthAsync(useClientCredentials = useClientCredentials)
            }
            is AdditionalChallenge.PostAuthDigitalIdentityChallenge -> evaluateAuthChallengeModel.signInWithChallengeOptions(
                challengeOptions = additionalChallenge.challengeOptions,
                userIdentifierInfo = additionalChallenge.userIdentifierInfo
            )
            is AdditionalChallenge.PostGoogleAuthenticatorChallenge -> evaluateAuthChallengeModel.signInWithChallengeOptions(
                challengeOptions = additionalChallenge.challengeOptions,
                userIdentifierInfo = additionalChallenge.userIdentifierInfo
            )
            is AdditionalChallenge.PostAuthPasswordChallenge -> {
                // The password flag is set before the model call that signs in with the
                // post-challenge result.
                evaluateAuthChallengeModel.passwordChallengeCompleted.value = true
                evaluateAuthChallengeModel.signInWithPasswordPostChallenge(additionalChallenge.authResult)
            }
            is AdditionalChallenge.PostCreditKarmaConsentChallenge -> {
                // Setting the logo here makes every sub-challenge built after this consent show
                // it; the identity-provider value is published with the consent type, and no
                // identifier info is passed on.
                logoId = R.drawable.intuit_identity_ck_logo
                evaluateAuthChallengeModel.identityProviderChallengeCompleted.value =
                    AuthChallenge.INTUIT_BRANDING_CONSENT_FOR_IDENTITY_PROVIDER_PARTNER
                evaluateAuthChallengeModel.signInWithChallengeOptions(
                    challengeOptions = additionalChallenge.challengeOptions,
                    userIdentifierInfo = null
                )
            }
        }
    }

    override fun onSubChallengeSkipped(skipReason: String?) {
        // Only this exact reason is recorded. Any other reason, or null, is ignored, and nothing
        // is removed or reported to the parent here.
        if (skipReason == "IDENTITY_PROVIDER_SKIP") {
            evaluateAuthChallengeModel.identityProviderChallengeSkipped.value = true
        }
    }
}
