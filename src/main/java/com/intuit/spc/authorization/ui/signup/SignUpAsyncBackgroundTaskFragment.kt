/*
 * Runs the sign-up requests for one sign-up attempt without a screen of its own. It shows a
 * progress dialog while the view model works, then turns each of the view model's LiveData events
 * into a dialog, a metric or a pushed fragment. onCreate wires the observers and then starts at
 * most one request chosen from the arguments: consent sign-in when an AuthResult is passed,
 * otherwise account update or one of the sign-up flows. Challenge screens are pushed onto the
 * parent back stack, so the fragment listens for back-stack changes and attaches observers to
 * whichever one-time-password or evaluate-auth challenge is on top, routing pass, skip, fail and
 * abort outcomes onward. The duplicate-account dialogs use this fragment as their click listener,
 * so their buttons land in onClick.
 */
package com.intuit.spc.authorization.ui.signup

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.intuit.identity.InternalEvent
import com.intuit.identity.InternalSignOutReason
import com.intuit.identity.Logger
import com.intuit.identity.SignUpInitiationContext
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.internal.signinup.creditkarma.BroadcastCreditKarmaCollisionMetrics
import com.intuit.identity.internal.signinup.creditkarma.CreditKarmaCollisionFragment
import com.intuit.identity.internal.signinup.signup.SignUpConfigurationInternal
import com.intuit.identity.listeners.SignOutCompletionHandler
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.DialogWrapper
import com.intuit.iip.common.util.CommonUtil
import com.intuit.iip.common.util.safePopParentBackStack
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException
import com.intuit.spc.authorization.handshake.internal.http.data.UpdatePasswordFlow
import com.intuit.spc.authorization.ui.AsyncBackgroundTaskFragment
import com.intuit.spc.authorization.ui.captcha.CaptchaConfiguration
import com.intuit.spc.authorization.ui.captcha.CaptchaFragment
import com.intuit.spc.authorization.ui.challenge.evaluateauth.EvaluateAuthChallengeFragment
import com.intuit.spc.authorization.ui.challenge.evaluateauth.EvaluateAuthContext
import com.intuit.spc.authorization.ui.challenge.onetimepassword.EditBehaviour
import com.intuit.spc.authorization.ui.challenge.onetimepassword.OneTimePasswordChallengeFragment
import com.intuit.spc.authorization.ui.challenge.onetimepassword.OneTimePasswordChallengeFragmentForSignUpMinimal
import com.intuit.spc.authorization.ui.challenge.onetimepassword.editor.ConfirmationEditorData
import com.intuit.spc.authorization.ui.challenge.onetimepassword.updateuserinfo.UpdateUserDelegate
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.SignUpOneTimePasswordHandler
import com.intuit.spc.authorization.ui.signin.identifierfirst.AccountIdentifier
import com.intuit.spc.authorization.ui.signin.identifierfirst.IdentifierFirstSignInFragment
import com.intuit.spc.authorization.ui.signin.identifierfirst.IdentifierType
import com.intuit.spc.authorization.ui.signup.viewmodel.SignUpViewModel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A headless [androidx.fragment.app.Fragment] that runs the sign up requests and routes their results.
 */
internal class SignUpAsyncBackgroundTaskFragment : AsyncBackgroundTaskFragment(),
    DialogInterface.OnClickListener, FragmentManager.OnBackStackChangedListener {

    /**
     * Created on first use, so requireContext() runs only once the fragment is attached. Every
     * progress-dialog show and dismiss in this class goes through this one wrapper, which is why a
     * dismiss from any observer closes the dialog shown in onCreate.
     */
    private val dialogWrapper by lazy { DialogWrapper(requireContext()) }

    /**
     * Set to true only by goToShowBrandConsent. It is read when an evaluate-auth challenge passes,
     * to decide whether branding-success metrics are sent.
     */
    var isIdentityProviderConsentFlow = false

    /**
     * Read lazily from the arguments under ARG_SIGN_UP_DATA_OBJECT. A missing value, or one of
     * another type, throws IllegalStateException on first access. The view model factory touches
     * it, so creating signUpViewModel fails the same way.
     */
    val signUpDataObject: SignUpDataObject by lazy {
        // Grab what we stashed away when we showed this frag
        val sdo = requireArguments().getSerializable("ARG_SIGN_UP_DATA_OBJECT")
        // and make sure we were given a SignUpDataObject
        sdo?.let { it as? SignUpDataObject }
            ?: throw IllegalStateException("Missing sign up data object")
    }

    /**
     * An AuthResult under ARG_SIGN_UP_GO_TO_CK_COLLISION switches onCreate into the consent
     * sign-in path instead of sign-up. It is null when the key is absent or when there are no
     * arguments at all.
     */
    val canSignInWithClientArg: AuthResult? by lazy {
        // The typed getParcelable overload exists only from API 33 (TIRAMISU), so older releases
        // fall back to the deprecated untyped call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("ARG_SIGN_UP_GO_TO_CK_COLLISION", AuthResult::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("ARG_SIGN_UP_GO_TO_CK_COLLISION")
        }
    }

    /**
     * An optional federation token passed in the arguments.
     */
    val federationToken: String? by lazy {
        // Uses requireArguments(), so unlike canSignInWithClientArg this throws if the fragment
        // has no arguments; a missing key just gives null.
        requireArguments().getString("ARG_FEDERATION_TOKEN")
    }

    /**
     * The context that account creation is initiated from.
     */
    val initiationContext: SignUpInitiationContext? by lazy {
        // A value of any other type under this key becomes null through the safe cast rather than
        // throwing.
        requireArguments().getSerializable("ARG_INITIATION_CONTEXT") as? SignUpInitiationContext
    }

    val metricsContext by lazy {
        // Metrics sent through metricsContext carry the "Sign Up" screen name and the client's
        // offering id.
        MetricsContext("Sign Up", authorizationClient.offeringId)
    }

    // View model scoped to this fragment.
    val signUpViewModel: SignUpViewModel by ViewModelLazy(
        SignUpViewModel::class,
        { viewModelStore },
        {
            // A factory is needed because SignUpViewModel takes constructor arguments. It runs
            // only when the store holds no instance yet, so a kept view model keeps the values it
            // was first built with.
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Only SignUpViewModel is supported; any other class reaching this factory
                    // ends in the IllegalArgumentException below.
                    if (modelClass.isAssignableFrom(SignUpViewModel::class.java)) {
                        return SignUpViewModel(
                            identityClient = identityClient,
                            metricsContext = metricsContext,
                            signUpDataObject = signUpDataObject,
                            federationToken = federationToken,
                            initiationContext = initiationContext
                        ) as T
                    }
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before any challenge fragment can be pushed, so onBackStackChanged sees each
        // one arrive. onDestroy removes it from the same manager.
        parentFragmentManager.addOnBackStackChangedListener(this)

        // The consent observers are attached first because the consent path below returns early
        // and skips every later observer.
        with(signUpViewModel) {
            // On consent sign-in success, the progress dialog closes and an evaluate-auth
            // challenge for the collision context is pushed with the returned AuthResult and a
            // null account identifier. goToShowBrandConsent builds the same config but passes an
            // identifier.
            signInWithConsentResult.observe(this@SignUpAsyncBackgroundTaskFragment) { authResult ->
                dialogWrapper.dismissProgressDialog()
                val config = EvaluateAuthChallengeFragment.Config(
                    identityClient.configuration.intendedSecurityCategory?.targetAal,
                    null,
                    UpdatePasswordFlow.SIGN_IN,
                    EvaluateAuthContext.SIGN_UP_CREDIT_KARMA_COLLISION,
                    authResult,
                    null,
                    null,
                    null,
                )

                authorizationClientActivityInteraction.pushFragmentOntoStack(
                    fragment = EvaluateAuthChallengeFragment.newInstance(config),
                    shouldAddToBackStack = true,
                    allowStateLoss = false,
                )
            }
            // On failure the progress dialog stays behind the alert and is dismissed only when the
            // user taps OK.
            signInWithConsentError.observe(this@SignUpAsyncBackgroundTaskFragment) {
                AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                    .setTitle(R.string.intuit_identity_mfa_error_alert_dialog_title)
                    .setMessage(it.localizedMessage)
                    .setPositiveButton(R.string.intuit_identity_alert_ok) { dialog, _ ->
                        dialogWrapper.dismissProgressDialog()
                        dialog.dismiss()
                    }.show()
            }
        }

        // Shown before any request starts, including the consent path. It is closed by the hide
        // event, by the consent observers or by the OK button of the consent error alert.
        dialogWrapper.showProgressDialog(R.string.intuit_identity_creating_account)

        // When an AuthResult was passed in, this fragment only signs in with consent; none of the
        // sign-up observers below are registered and no sign-up request is started.
        canSignInWithClientArg?.let {
            signUpViewModel.signInWithConsent(it)
            /*
            return to skip executing the normal sign up part of the flow, since we are
            going to sign in into an existing account instead
             */
            return
        }

        // Each of these observers is tied to this fragment's lifecycle, so its handler runs only
        // while the fragment is at least started.
        signUpViewModel.signUpFailedEvent.observe(this) { exception ->
            handleSignUpError(exception)
        }
        // A successful sign-up takes the username, scopes and sign-in info from the result, not
        // from signUpDataObject.
        signUpViewModel.signUpSuccessEvent.observe(this) { signUpResult ->
            proceedToPostSignUpTasks(
                signUpResult.username, signUpResult.scopes, signUpResult.signUpSignInInfoObject
            )
        }
        signUpViewModel.showCaptchaEvent.observe(this) {
            showCaptcha()
        }
        signUpViewModel.hideProgressDialogEvent.observe(this) {
            dialogWrapper.dismissProgressDialog()
        }
        signUpViewModel.enableCreateAccountButtonEvent.observe(this) {
            enabledCreateAccountButton()
        }
        signUpViewModel.showPhoneVerification.observe(this) {
            showPhoneVerification()
        }
        signUpViewModel.continueToSignUpEvent.observe(this) {
            // ARG_SKIP_FIDO_SUGGESTION_PROMPT picks the route. True goes straight to the signed-up
            // finish through CommonUtil; false goes through proceedToPostSignUpTasks. Both get the
            // same username, scopes and info object.
            if (requireArguments().getBoolean("ARG_SKIP_FIDO_SUGGESTION_PROMPT")) {
                CommonUtil.proceedToSignedUp(
                    username = signUpDataObject.username,
                    scopes = signUpDataObject.scopes,
                    signUpInfoObject = signUpViewModel.signUpSignInInfoObject,
                    authorizationClientActivityInteraction = authorizationClientActivityInteraction,
                    callingFragment = this
                )
            } else {
                proceedToPostSignUpTasks(
                    username = signUpDataObject.username,
                    scopes = signUpDataObject.scopes,
                    signUpInfoObject = signUpViewModel.signUpSignInInfoObject
                )
            }
        }
        // The failure is shown in a cancelable dialog and also reported as a SIGN_UP_UPDATE_USER
        // error metric.
        signUpViewModel.updateUserFailureEvent.observe(this) { exception ->
            dialogWrapper.showCancelableDialog(
                getString(R.string.intuit_identity_alert_dialog_update_user_failure),
                exception.localizedMessage
            )

            // Only NetworkCommunicationException carries an HTTP status. For example, a 404 is
            // reported as "404", while any other exception type is reported as "0".
            val code =
                (exception as? NetworkCommunicationException)?.httpStatusCode ?: 0
            metricsContext.broadcastError(
                eventName = MetricsEventName.SIGN_UP_UPDATE_USER,
                errorDomain = MetricsEventBroadcaster.getErrorDomain(javaClass.`package`),
                errorCode = code.toString(),
                errorDescription = exception.message ?: exception.localizedMessage,
            )
        }
        // identityProviderRequired splits the duplicate-phone case: true sends the user to brand
        // consent with the phone as identifier, false shows the phone-found dialog. The failure
        // metric is broadcast in both cases with an empty error code.
        signUpViewModel.phoneNumberUnavailableEvent.observe(this) {
            val description = if (it.identityProviderRequired) {
                "Looks like you have an account with Credit Karma"
            } else {
                "We found an Intuit account with your phone number."
            }

            metricsContext.broadcastError(
                eventName = MetricsEventName.SIGN_UP_FAILURE,
                errorDomain = MetricsEventBroadcaster.getErrorDomain(javaClass.`package`),
                errorCode = "",
                errorDescription = description,
                attributes = emptyMap()
            )
            if (it.identityProviderRequired) {
                // With no formatted national number, this handler pushes nothing and shows no
                // dialog.
                signUpDataObject.formattedNationalNumber?.let { nationalNumber ->
                    goToShowBrandConsent(
                        accountIdentifier = AccountIdentifier(
                            nationalNumber,
                            IdentifierType.PHONE,
                            true,
                        ),
                        authResult = it.signInResponse,
                    )
                }
            } else {
                showPhoneFoundDialog()
            }
        }
        // Mirrors the phone handler, using the email address and IdentifierType.USERNAME_OR_EMAIL
        // as the identifier.
        signUpViewModel.emailAddressUnavailableEvent.observe(this) {
            val description = if (it.identityProviderRequired) {
                "Looks like you have an account with Credit Karma"
            } else {
                "We found an Intuit account with your email address."
            }

            metricsContext.broadcastError(
                eventName = MetricsEventName.SIGN_UP_FAILURE,
                errorDomain = MetricsEventBroadcaster.getErrorDomain(javaClass.`package`),
                errorCode = "",
                errorDescription = description,
                attributes = emptyMap()
            )
            if (it.identityProviderRequired) {
                // A null email means this handler pushes no consent screen.
                signUpDataObject.email?.let { email ->
                    goToShowBrandConsent(
                        accountIdentifier = AccountIdentifier(
                            email,
                            IdentifierType.USERNAME_OR_EMAIL,
                            true,
                        ),
                        authResult = it.signInResponse,
                    )
                }
            } else {
                showEmailFoundDialog()
            }
        }
        // Hands control to sign-in by emitting SignInRequested with this fragment's own arguments,
        // so sign-in receives the same bundle. tryEmit does not suspend and returns false if the
        // event cannot be buffered.
        signUpViewModel.continueToSignInEvent.observe(this) {
            identityClient.internalEvents.tryEmit(InternalEvent.SignUp.SignInRequested(arguments))
        }

        // When isNotFromAppKillRestore is false, only an error is logged and no request is
        // started. The progress dialog shown above is left as it is.
        if (!CommonUtil.isNotFromAppKillRestore(arguments)) {
            Logger.getInstance()
                .logError("Missing SignUpDataObject in SignUpAsyncBackgroundTaskFragment.onCreate")
        } else {
            // ACCOUNT_UPDATE mode overrides the flow type. Any other mode, or no mode in the
            // arguments, runs one of the sign-up requests.
            if (requireArguments().getSerializable("ARG_SIGN_UP_MODE") as? SignUpConfigurationInternal.SignUpMode == SignUpConfigurationInternal.SignUpMode.ACCOUNT_UPDATE) {
                signUpViewModel.accountUpdate()
            } else {
                // Passed only to the two minimal flows; the full sign-up call below does not use
                // ARG_SKIP_DUPLICATE_CHECK.
                val skipDuplicateCheck =
                    requireArguments().getBoolean("ARG_SKIP_DUPLICATE_CHECK", false)
                // MINIMAL_PHONE and MINIMAL_EMAIL_AND_PHONE call their own minimal requests. Every
                // other flow type, including null, runs the full sign-up with minimalSignUp =
                // false.
                when (signUpDataObject.flowType) {
                    SignUpConfigurationInternal.SignUpFlowType.MINIMAL_PHONE -> {
                        signUpViewModel.minimalSignUp(skipDuplicateCheck = skipDuplicateCheck)
                    }

                    SignUpConfigurationInternal.SignUpFlowType.MINIMAL_EMAIL_AND_PHONE -> {
                        signUpViewModel.minimalWithEmailSignUp(skipDuplicateCheck = skipDuplicateCheck)
                    }

                    else -> {
                        signUpViewModel.signUp(minimalSignUp = false)
                    }
                }
            }
        }
    }

    /**
     * Runs after each change to the parent back stack and checks only the fragment currently in
     * the activity's container. Observers are therefore attached when a challenge becomes the top
     * fragment, not when it is created.
     */
    override fun onBackStackChanged() {
        val currentFragment = parentFragmentManager.findFragmentById(R.id.authorization_client_activity_fragment_container)

        // For the one-time-password challenge, a pass signs in with the verifier token. A skip or
        // fail picks the next step from the flow type, forced verification and
        // ARG_SKIP_FIDO_SUGGESTION_PROMPT.
        if (currentFragment is OneTimePasswordChallengeFragment) {
            // Read once here and captured by both the skip and the fail handlers.
            val skipFidoSuggestionPrompt = requireArguments().getBoolean("ARG_SKIP_FIDO_SUGGESTION_PROMPT")
            with(currentFragment.challengeResultModel) {
                challengePassedEvent.observe(this@SignUpAsyncBackgroundTaskFragment) {
                    // With no verifier token on the client, nothing happens after a passed
                    // challenge.
                    identityClient.verifierToken?.let {
                        signUpViewModel.signInWithVerifier(it)
                    }
                }
                challengeSkippedEvent.observe(this@SignUpAsyncBackgroundTaskFragment) {
                    // Order matters: a minimal flow goes to the user update step even when phone
                    // verification was forced, so only non-minimal flows reach the
                    // forced-verification sign-out.
                    if (signUpDataObject.flowType?.isMinimal == true) {
                        CommonUtil.proceedToUserUpdate(
                            authorizationClientActivityInteraction = authorizationClientActivityInteraction,
                            skipFidoSuggestionPrompt = skipFidoSuggestionPrompt,
                        )
                    } else if (signUpViewModel.signUpSignInInfoObject.forcedPhoneVerification) {
                        // Skipping a forced verification signs the user out. The completion
                        // handler does not check e, so it emits Bailout, finishes the activity and
                        // records a sign-out metric with the reason whether or not sign-out
                        // reported an error.
                        authorizationClient._signOutAsyncInternal(
                            InternalSignOutReason.LibraryInitiated("Skipped forced verification"),
                            object : SignOutCompletionHandler {
                                override fun onSignOutCompleted(e: Throwable?) {
                                    authorizationClientActivityInteraction.authorizationClient
                                        .internalIdentityEvents
                                        .tryEmit(InternalEvent.SignUp.Bailout)
                                    authorizationClientActivityInteraction.activityShouldFinish(
                                        this@SignUpAsyncBackgroundTaskFragment
                                    )
                                    metricsContext.broadcastApiEvent(
                                        MetricsEventName.SIGN_OUT,
                                        mapOf(MetricsAttributeName.REASON to "Skipped forced verification")
                                    )
                                }
                            }
                        )
                    } else if (skipFidoSuggestionPrompt) {
                        CommonUtil.proceedToSignedUp(
                            username = signUpDataObject.username,
                            scopes = signUpDataObject.scopes,
                            signUpInfoObject = signUpViewModel.signUpSignInInfoObject,
                            authorizationClientActivityInteraction = authorizationClientActivityInteraction,
                            callingFragment = this@SignUpAsyncBackgroundTaskFragment
                        )
                    } else {
                        // Unlike the fail path, the skip path passes skipFidoSuggestionPrompt
                        // explicitly; inside this else branch its value is always false.
                        proceedToPostSignUpTasks(
                            username = signUpDataObject.username,
                            scopes = signUpDataObject.scopes,
                            signUpInfoObject = signUpViewModel.signUpSignInInfoObject,
                            skipFidoSuggestionPrompt = skipFidoSuggestionPrompt,
                        )
                    }
                }
                // A failed challenge is handled like a skip, except that there is no minimal-flow
                // branch and the finish steps get null username and scopes.
                challengeFailedEvent.observe(this@SignUpAsyncBackgroundTaskFragment) {
                    if (signUpViewModel.signUpSignInInfoObject.forcedPhoneVerification) {
                        authorizationClient._signOutAsyncInternal(
                            InternalSignOutReason.LibraryInitiated("Failed forced verification"),
                            object : SignOutCompletionHandler {
                                override fun onSignOutCompleted(e: Throwable?) {
                                    authorizationClientActivityInteraction.authorizationClient
                                        .internalIdentityEvents
                                        .tryEmit(InternalEvent.SignUp.Bailout)
                                    authorizationClientActivityInteraction.activityShouldFinish(
                                        this@SignUpAsyncBackgroundTaskFragment
                                    )
                                    metricsContext.broadcastApiEvent(
                                        MetricsEventName.SIGN_OUT,
                                        mapOf(MetricsAttributeName.REASON to "Failed forced verification")
                                    )
                                }
                            }
                        )
                    } else if (skipFidoSuggestionPrompt) {
                        CommonUtil.proceedToSignedUp(
                            username = null,
                            scopes = null,
                            signUpInfoObject = signUpViewModel.signUpSignInInfoObject,
                            authorizationClientActivityInteraction = authorizationClientActivityInteraction,
                            callingFragment = this@SignUpAsyncBackgroundTaskFragment
                        )
                    } else {
                        proceedToPostSignUpTasks(
                            username = null,
                            scopes = null,
                            signUpInfoObject = signUpViewModel.signUpSignInInfoObject,
                        )
                    }
                }
            }
        }

        // For the evaluate-auth challenge, an abort pops the parent back stack and a pass checks
        // contact info. An identity-provider skip falls back to creating the account.
        if (currentFragment is EvaluateAuthChallengeFragment) {
            with(currentFragment.challengeResultModel) {
                challengeFlowAbortedEvent.observe(this@SignUpAsyncBackgroundTaskFragment) {
                    safePopParentBackStack()
                }

                challengePassedEvent.observe(this@SignUpAsyncBackgroundTaskFragment) {
                    // Launched on the main dispatcher in lifecycleScope, so the work is cancelled
                    // if this fragment is destroyed before it runs.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Only a challenge reached through goToShowBrandConsent records branding
                        // success; the consent path from onCreate leaves the flag false.
                        if (isIdentityProviderConsentFlow) {
                            val collisionMetrics = BroadcastCreditKarmaCollisionMetrics(
                                identityClient.metricEventBroadcaster,
                                BroadcastCreditKarmaCollisionMetrics.CollisionFlow.BrandingConsent,
                                CreditKarmaCollisionFragment.InitiatingMetricsContext.SignUp,
                            )
                            collisionMetrics.brandingSucceeded()
                        }

                        // Scopes are passed as null. The default phone country list is copied into
                        // an ArrayList, or passed as null when the sign-in info has none.
                        startCheckContactInfoStatusAsyncBackgroundTaskFragment(
                            scopes = null,
                            phoneCountriesListProvided = signUpViewModel.signUpSignInInfoObject.defaultPhoneCountryList?.let { ArrayList(it) }
                        )
                    }
                }
            }

            // Skipping the identity-provider step shows the creating-account progress again and
            // runs sign-up. It is minimal when the flow type says so, and full when the type is
            // null or not minimal.
            currentFragment.observeIdentityProviderChallengeSkipped(
                lifecycleOwner = this,
                observer = Observer {
                    dialogWrapper.showProgressDialog(R.string.intuit_identity_creating_account)
                    signUpViewModel.signUp(minimalSignUp = signUpDataObject.flowType?.isMinimal ?: false)
                },
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the destroyed fragment no longer receives
        // back-stack changes.
        parentFragmentManager.removeOnBackStackChangedListener(this)
    }

    /**
     * Both buttons route to onClick through this listener. shouldSuggestDuplicateAccountCreation
     * picks between the sign-in / create-another-account labels and the not-allowed sign-in /
     * dismiss labels.
     */
    fun showPhoneFoundDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.intuit_identity_minimal_sign_up_duplicate_account_phone_title)
            .setMessage(R.string.intuit_identity_minimal_sign_up_duplicate_account_recommend_message)

        if (signUpViewModel.shouldSuggestDuplicateAccountCreation()) {
            dialogBuilder
                .setPositiveButton(R.string.intuit_identity_minimal_sign_up_duplicate_account_sign_in, this)
                .setNegativeButton(R.string.intuit_identity_minimal_sign_up_duplicate_account_create_another_account, this)
        } else {
            dialogBuilder
                .setPositiveButton(R.string.intuit_identity_minimal_sign_up_duplicate_account_not_allowed_sign_in, this)
                .setNegativeButton(R.string.intuit_identity_alert_dismiss, this)
        }

        // A touch outside does not close the dialog, so the user leaves it through a button or by
        // cancelling.
        dialogBuilder.create().apply {
            setCanceledOnTouchOutside(false)
        }.show()
    }

    /**
     * Same as showPhoneFoundDialog but with the email title. onClick branches on flow type, not on
     * which dialog was shown, so both dialogs' buttons are handled alike.
     */
    fun showEmailFoundDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.intuit_identity_minimal_sign_up_duplicate_account_email_title)
            .setMessage(R.string.intuit_identity_minimal_sign_up_duplicate_account_recommend_message)

        if (signUpViewModel.shouldSuggestDuplicateAccountCreation()) {
            dialogBuilder
                .setPositiveButton(R.string.intuit_identity_minimal_sign_up_duplicate_account_sign_in, this)
                .setNegativeButton(R.string.intuit_identity_minimal_sign_up_duplicate_account_create_another_account, this)
        } else {
            dialogBuilder
                .setPositiveButton(R.string.intuit_identity_minimal_sign_up_duplicate_account_not_allowed_sign_in, this)
                .setNegativeButton(R.string.intuit_identity_alert_dismiss, this)
        }

        dialogBuilder.create().apply {
            setCanceledOnTouchOutside(false)
        }.show()
    }

    fun handleSignUpError(exception: Exception) {
        // An error that arrives after this fragment is detached is dropped without any alert.
        if (!CommonUtil.isFragmentNotNullAndAttached(this)) {
            // Nothing to show once this fragment is no longer attached.
            return
        }

        // The bundle carries the alert arguments. Title and message are set for every case, then
        // each branch adds its own buttons.
        val bundle = Bundle()

        bundle.putInt("ARG_ALERT_DIALOG_TITLE_RES_ID", R.string.intuit_identity_sign_up_failure)
        // localizedMessage is preferred, falling back to message; if both are null, the alert gets
        // a null message string.
        bundle.putString(
            "ARG_ALERT_DIALOG_MESSAGE_STRING_VALUE",
            exception.localizedMessage ?: exception.message
        )

        when {
            // A duplicate user with an attached target gets three stacked buttons at indexes 0 to
            // 2: sign-in help, dismiss, then sign in. The target SignUpFragment presents the
            // alert.
            exception is IdentityServerException && exception.identityServerErrorType == IdentityServerException.IdentityServerErrorType.DUPLICATE_USER && isTargetFragmentNotNullAndAttached() -> {
                bundle.putInt(
                    "ARG_ALERT_ADDITIONAL_LAYOUT_RES_ID",
                    R.layout.alert_three_vertically_layed_out_buttons
                )

                bundle.putInt(
                    "ARG_ALERT_STACKED_BUTTON0_LABEL_ID", R.string.intuit_identity_alert_sign_in_help
                )
                bundle.putInt(
                    "ARG_ALERT_STACKED_BUTTON1_LABEL_ID", R.string.intuit_identity_alert_dismiss
                )
                bundle.putInt(
                    "ARG_ALERT_STACKED_BUTTON2_LABEL_ID", R.string.intuit_identity_alert_sign_in
                )

                authorizationClientActivityInteraction.presentAlertDialog(
                    alertDialogFragmentArguments = bundle,
                    fragmentPresentingAlertDialog = targetFragment as SignUpFragment?,
                    alertDialogFragmentTag = "SignUpAsyncBackgroundTaskAlertDialog"
                )
            }
            // An invalid username asks the alert to make the user id field editable again, with
            // only an OK button. The target SignUpFragment presents it.
            exception is IdentityServerException && exception.identityServerErrorType == IdentityServerException.IdentityServerErrorType.INVALID_USERNAME && isTargetFragmentNotNullAndAttached() -> {
                bundle.putBoolean("ARG_MAKE_EFFECTIVE_USER_ID_FIELD_EDITABLE", true)
                bundle.putInt(
                    "ARG_ALERT_POSITIVE_BUTTON_LABEL_RES_ID",
                    R.string.intuit_identity_alert_ok
                )

                authorizationClientActivityInteraction.presentAlertDialog(
                    alertDialogFragmentArguments = bundle,
                    fragmentPresentingAlertDialog = targetFragment as SignUpFragment?,
                    alertDialogFragmentTag = "SignUpAsyncBackgroundTaskAlertDialog"
                )
            }
            else -> {
                // Any other error, or either server error when no target is attached, gets a plain
                // OK alert with no presenting fragment. The type argument is given explicitly
                // because the fragment parameter is null.
                bundle.putInt(
                    "ARG_ALERT_POSITIVE_BUTTON_LABEL_RES_ID", R.string.intuit_identity_alert_ok
                )
                authorizationClientActivityInteraction.presentAlertDialog<SignUpFragment>(
                    alertDialogFragmentArguments = bundle,
                    fragmentPresentingAlertDialog = null,
                    alertDialogFragmentTag = "SignUpAsyncBackgroundTaskAlertDialog"
                )
            }
        }
    }

    fun showCaptcha() {
        // Both this fragment and its target must be attached; otherwise no captcha is shown and
        // nothing else happens.
        if (CommonUtil.isFragmentNotNullAndAttached(this) && isTargetFragmentNotNullAndAttached()) {
            // The flow type is written into this fragment's own arguments. Those arguments are
            // then handed whole to CaptchaConfiguration, so the captcha gets every sign-up
            // argument plus this key.
            requireArguments().putSerializable(
                "captcha_flow_type",
                CaptchaFragment.CaptchaFlowType.SIGN_UP_CAPTCHA
            )
            Logger.getInstance().logDebug("Captcha - sign up challenge required")
            val captchaFragment = CaptchaFragment.newInstance(
                config = CaptchaConfiguration(bundle = requireArguments()))
            // The captcha's target is this fragment's target, not this fragment, with request code
            // 0.
            captchaFragment.setTargetFragment(targetFragment, 0)
            authorizationClientActivityInteraction.pushFragmentOntoStack(
                fragment = captchaFragment,
                shouldAddToBackStack = true,
                allowStateLoss = false
            )
        }
    }

    fun showPhoneVerification() {
        // Both the handler and the editor data read accountRecoveryPhone with !!, so this must
        // only run once the sign-in info holds a recovery phone.
        val handler =
            SignUpOneTimePasswordHandler(signUpViewModel.signUpSignInInfoObject.accountRecoveryPhone!!)

        // The editor timer starts from the current time in epoch milliseconds, read through
        // Calendar.
        val data =
            ConfirmationEditorData(
                confirmationPhone = signUpViewModel.signUpSignInInfoObject.accountRecoveryPhone!!,
                defaultPhoneCountryList = signUpViewModel.signUpSignInInfoObject.defaultPhoneCountryList,
                phoneEditorTimerStartTime = Calendar.getInstance().time.time
            )

        val dialog = EditBehaviour.ShowEditorDialog(
            confirmationEditorData = data,
            updateUserInfoDelegate = UpdateUserDelegate()
        )

        // Minimal flows get a secondary skip-link label; full flows pass null.
        val alternateText = if (signUpDataObject.flowType?.isMinimal == true) {
            R.string.intuit_identity_fido_registration_suggestion_prompt_progressive_profile_secondary_button_text
        } else {
            null
        }

        // Only MINIMAL_EMAIL_AND_PHONE sets a secondary action delay, 5_000L; MINIMAL_PHONE and
        // full flows pass null.
        val initialDelayBeforeAlternateFlow =
            if (signUpDataObject.flowType == SignUpConfigurationInternal.SignUpFlowType.MINIMAL_EMAIL_AND_PHONE) {
                5_000L
            } else {
                null
            }

        val config = OneTimePasswordChallengeFragment.Config(
            capableChallengeHandler = handler,
            editBehaviour = dialog,
            skipLinkTextResId = alternateText,
            secondaryCtaDelayTime = initialDelayBeforeAlternateFlow,
        )

        // Minimal flows use OneTimePasswordChallengeFragmentForSignUpMinimal; both screens are
        // built from the same config.
        val fragment =
            if (signUpDataObject.flowType?.isMinimal == true) {
                OneTimePasswordChallengeFragmentForSignUpMinimal.newInstance(config)
            } else {
                OneTimePasswordChallengeFragment.newInstance(config)
            }

        // The pushed screen's outcomes are observed in onBackStackChanged once it is the top
        // fragment in the container.
        authorizationClientActivityInteraction.pushFragmentOntoStack(
            fragment = fragment,
            shouldAddToBackStack = true,
            allowStateLoss = false
        )
    }

    /**
     * Shared listener for both duplicate dialogs. On positive, the two minimal flows record a tap
     * and go to sign-in, the email flow also prefilling the email; other flow types do nothing. On
     * negative, only minimal flows act, either creating another account or recording a dismiss.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            when (signUpDataObject.flowType) {
                SignUpConfigurationInternal.SignUpFlowType.MINIMAL_PHONE -> {
                    metricsContext.broadcastTap(
                        "Account Exists With Phone Number - Sign In Button",
                        mapOf(MetricsAttributeName.MINIMAL to "true")
                    )
                    goToSignIn()
                }

                SignUpConfigurationInternal.SignUpFlowType.MINIMAL_EMAIL_AND_PHONE -> {
                    metricsContext.broadcastTap(
                        "Account Exists With email - Sign In Button",
                        mapOf(MetricsAttributeName.MINIMAL to "true")
                    )
                    // A static prefill for the sign-in screen, set before goToSignIn, which then
                    // also sets the phone prefill.
                    IdentifierFirstSignInFragment.emailAddressPrefill =
                        signUpDataObject.email
                    goToSignIn()
                }

                else -> {
                    // no-op
                }
            }
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (signUpDataObject.flowType?.isMinimal == true) {
                // Rechecked here rather than stored when the dialog was built. Its answer decides
                // whether the negative button meant create-another-account or dismiss, matching
                // the labels chosen in the dialog.
                if (signUpViewModel.shouldSuggestDuplicateAccountCreation()) {
                    metricsContext.broadcastTap(
                        "Account Exists With Phone Number - Create Another Account Button",
                        mapOf(MetricsAttributeName.MINIMAL to "true")
                    )
                    dialogWrapper.showProgressDialog(R.string.intuit_identity_creating_account)
                    // Creates the account anyway as a minimal sign-up, showing the progress dialog
                    // again first.
                    signUpViewModel.signUp(minimalSignUp = true)
                } else {
                    metricsContext.broadcastTap(
                        "Dismiss",
                        mapOf(MetricsAttributeName.MINIMAL to "true")
                    )
                }
            }
        }
    }

    fun goToSignIn() {
        // The activity is told to finish first. Then the phone prefill is set and SignInRequested
        // is emitted with this fragment's arguments for sign-in to pick up.
        authorizationClientActivityInteraction.activityShouldFinish(
            callingFragment = this@SignUpAsyncBackgroundTaskFragment
        )
        IdentifierFirstSignInFragment.phoneNumberPrefill =
            signUpDataObject.phoneNumber
        authorizationClientActivityInteraction.authorizationClient.internalIdentityEvents
            .tryEmit(
                InternalEvent.SignUp.SignInRequested(
                    data = arguments
                )
            )
    }

    override fun backButtonClicked(backButton: ImageButton) {
        // Not used
    }

    override fun setButtonsAndLinksEnabled() {
        // Not used
    }

    fun goToShowBrandConsent(accountIdentifier: AccountIdentifier, authResult: AuthResult?) {
        // Set before the push, so the passed-challenge observer attached in onBackStackChanged
        // records branding success.
        isIdentityProviderConsentFlow = true

        // Same config as the consent path in onCreate, except that the account identifier is
        // filled in.
        val configuration = EvaluateAuthChallengeFragment.Config(
            identityClient.configuration.intendedSecurityCategory?.targetAal,
            null,
            UpdatePasswordFlow.SIGN_IN,
            EvaluateAuthContext.SIGN_UP_CREDIT_KARMA_COLLISION,
            authResult,
            accountIdentifier,
            null,
            null,
        )
        authorizationClientActivityInteraction.pushFragmentOntoStack(
            fragment = EvaluateAuthChallengeFragment.newInstance(configuration),
            shouldAddToBackStack = true,
            allowStateLoss = false,
        )
    }

    /**
     * Enables the button on the target SignUpFragment; with a null target the safe call does
     * nothing.
     */
    fun enabledCreateAccountButton() {
        (targetFragment as SignUpFragment?)?.setCreateAccountButtonEnabled(true)
    }

    companion object
}
