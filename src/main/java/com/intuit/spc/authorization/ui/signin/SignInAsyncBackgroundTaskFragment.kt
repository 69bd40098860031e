package com.intuit.spc.authorization.ui.signin

import com.intuit.spc.authorization.ui.common.AlertDialogFragment.Companion.ARG_ALERT_ADDITIONAL_LAYOUT_RES_ID
import com.intuit.spc.authorization.ui.common.AlertDialogFragment.Companion.ARG_ALERT_DIALOG_MESSAGE_STRING_VALUE
import com.intuit.spc.authorization.ui.common.AlertDialogFragment.Companion.ARG_ALERT_DIALOG_TITLE_RES_ID
import com.intuit.spc.authorization.ui.common.AlertDialogFragment.Companion.ARG_ALERT_EXCEPTION_OBJECT
import com.intuit.spc.authorization.ui.common.AlertDialogFragment.Companion.ARG_ALERT_NEGATIVE_BUTTON_LABEL_RES_ID
import com.intuit.spc.authorization.ui.common.AlertDialogFragment.Companion.ARG_ALERT_POSITIVE_BUTTON_LABEL_RES_ID
import com.intuit.spc.authorization.ui.common.AlertDialogFragment.Companion.ARG_ALERT_STACKED_BUTTON0_LABEL_ID
import com.intuit.spc.authorization.ui.common.AlertDialogFragment.Companion.ARG_ALERT_STACKED_BUTTON1_LABEL_ID
import com.intuit.spc.authorization.ui.common.AlertDialogFragment.Companion.ARG_ALERT_STACKED_BUTTON2_LABEL_ID
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels

import com.intuit.identity.InternalEvent
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.IntuitIdentityWrappedException
import com.intuit.identity.Logger
import com.intuit.identity.internal.signinup.signin.SignInConfigurationInternal
import com.intuit.identity.internal.signinup.signin.model.AuthenticationResult
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.util.CommonUtil
import com.intuit.iip.common.util.safePopParentBackStack
import com.intuit.networking.remediation.RemediationCanceledException
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException.IdentityServerErrorType
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException
import com.intuit.spc.authorization.ui.AsyncBackgroundTaskFragment
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment
import com.intuit.spc.authorization.ui.common.AlertDialogFragment
import com.intuit.spc.authorization.ui.signin.viewmodel.SignInViewModel

/**
 * Fragment without a UI of its own that performs Sign In. If Sign In needs the user to answer
 * challenges (e.g. MFA codes), then this Fragment triggers the navigation to the
 * [SignInChallengeOrchestratorFragment], which will allow the user to answer them.
 *
 * Once Sign In is complete, the contact info status check is started via
 * [BaseAuthorizationClientActivityFragment.startCheckContactInfoStatusAsyncBackgroundTaskFragment].
 */
class SignInAsyncBackgroundTaskFragment : AsyncBackgroundTaskFragment(),
    AlertDialogFragment.OnClickListener,
    View.OnClickListener {

    // ===============================================================================================
    // Visibles

    internal val signInViewModel by viewModels<SignInViewModel> {
        // The factory reads this fragment's arguments and clients, so the ViewModel is created
        // with its credentials and scoped to this fragment.
        SignInViewModelFactory(this)
    }

    /**
     * Whether this Sign In was started to re-authenticate an already known user.
     */
    val isReAuthenticateMode: Boolean
        get() = SignInConfigurationInternal.SignInFlowType.Reauthenticate ==
                requireArguments().getSerializable("ARG_SIGN_IN_FLOW_TYPE")


    // ===============================================================================================
    // Lifecycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All observers are registered before signIn() below, with this fragment as lifecycle
        // owner, since it has no view; callbacks stop once the fragment is destroyed.
        signInViewModel.signInStartedEvent.observe(this) {
            signInStarted()
        }

        signInViewModel.signInCompletedEvent.observe(this) { successResult ->
            signInCompleted(successResult)
        }

        signInViewModel.signInChallengeRequiredEvent.observe(this) { challengesAvailable ->
            signInChallengeRequired(challengesAvailable)
        }

        signInViewModel.signInFailedEvent.observe(this) { failureException ->
            signInFailed(failureException)
        }

        // Initiate the Sign In process
        if (CommonUtil.isNotFromAppKillRestore(arguments)) {
            // Sign In is only started when CommonUtil.isNotFromAppKillRestore(arguments) holds;
            // otherwise the observers are registered but no request is made here.
            signInViewModel.signIn()
        }
    }


    // ===============================================================================================
    // Visible Methods

    /**
     * Handles the event received from [SignInViewModel.signInStartedEvent].
     */
    fun signInStarted() {
        displayProgressDialog(R.string.intuit_identity_signing_in)
    }

    /**
     * Handles the event received from [SignInViewModel.signInCompletedEvent].
     *
     * @param result The [AuthenticationResult.Completed] returned from the Identity
     * SDK's Sign In routine, containing the scopes of the signed in user.
     */
    internal fun signInCompleted(result: AuthenticationResult.Completed) {
        // If the conditions to continue no longer exist, stop processing...
        if (!CommonUtil.isFragmentNotNullAndAttached(this)) {
            // Events can arrive after detach; requireArguments, requireActivity and fragment
            // transactions below need an attached fragment.
            return
        }

        // Success!!!
        dismissProgressDialog()

        // Log the success
        metricsContext.broadcastApiEvent(MetricsEventName.SIGN_IN_SUCCESS)

        // Null scopes become an empty list; they are copied into an ArrayList because the call
        // below takes one.
        val authorizationHandleApplicableScopes = result.scopes ?: emptyList()

        // Now that Sign In is complete, check the user's contact info status
        startCheckContactInfoStatusAsyncBackgroundTaskFragment(
            ArrayList(authorizationHandleApplicableScopes),
            requireArguments().getStringArrayList(ARG_PHONE_COUNTRIES_LIST_PROVIDED)
        )
    }

    /**
     * Handles the event received from [SignInViewModel.signInChallengeRequiredEvent].
     *
     * @param result The challenges that need to be answered before Sign In can be completed.
     */
    internal fun signInChallengeRequired(result: AuthenticationResult.ChallengesAvailable) {
        // If the conditions to continue no longer exist, stop processing...
        if (!CommonUtil.isFragmentNotNullAndAttached(this)) {
            return
        }

        // Hide processing spinner
        dismissProgressDialog()

        // An empty list leaves the user no way to finish Sign In, so it is reported as a no-MFA
        // failure instead.
        val availableChallenges = result.challengeOptions

        // If Sign In presented at least one challenge, let the user answer it
        if (availableChallenges.isNotEmpty()) {
            // Get optional list of Auth Scopes from input parameters that we will pass to the
            // next stage of Sign In
            val authScopesList = ArrayList(result.scopes ?: emptyList())
            val phoneCountriesListProvided = requireArguments().getStringArrayList(ARG_PHONE_COUNTRIES_LIST_PROVIDED)

            val challengeOrchestratorFragment = SignInChallengeOrchestratorFragment.newInstance(
                SignInChallengeOrchestratorFragment.Config(
                    availableChallenges,
                    authScopesList,
                    phoneCountriesListProvided
                )
            )

            authorizationClientActivityInteraction.pushFragmentOntoStack(challengeOrchestratorFragment, true, false)
        } else {
            // If user has no MFA options, then raise an error...
            val activity: FragmentActivity = requireActivity()
            val exception: IntuitIdentityException = IntuitIdentityInternalException(
                null,
                activity,
                R.string.intuit_identity_no_mfa_error,
            )
            // tryEmit does not suspend, so it can run on this callback; its Boolean result is not
            // checked.
            authorizationClient.internalIdentityEvents.tryEmit(InternalEvent.SignIn.Failure(exception))

            val bundle = Bundle().apply {
                putInt(ARG_ALERT_DIALOG_TITLE_RES_ID, R.string.intuit_identity_sign_in_failure)
                putString(ARG_ALERT_DIALOG_MESSAGE_STRING_VALUE, exception.localizedMessage)
                // The three stacked buttons are handled by onClick(View) through the ids
                // stacked_button_0..2, not by the dialog button callback.
                putInt(ARG_ALERT_ADDITIONAL_LAYOUT_RES_ID, R.layout.alert_three_vertically_layed_out_buttons)
                putInt(ARG_ALERT_STACKED_BUTTON0_LABEL_ID, R.string.intuit_identity_alert_try_again)
                putInt(ARG_ALERT_STACKED_BUTTON1_LABEL_ID, R.string.intuit_identity_alert_create_new_account)
                putInt(ARG_ALERT_STACKED_BUTTON2_LABEL_ID, R.string.intuit_identity_alert_contact_us)
            }

            // Passing this fragment makes it the listener for the dialog buttons.
            authorizationClientActivityInteraction.presentAlertDialog(bundle, this, "UnableToSignInAlertDialog")
        }
    }

    /**
     * Handles the event received from [SignInViewModel.signInFailedEvent].
     *
     * @param exception The failure result.
     */
    fun signInFailed(exception: Exception) {
        // If the conditions to continue no longer exist, stop processing...
        if (!CommonUtil.isFragmentNotNullAndAttached(this)) {
            return
        }

        // Hide processing spinner
        dismissProgressDialog()

        // The count is increased before the dialog is built, so the ">= 3" check below already
        // includes this failure.
        authorizationClient.incrementSignInFailureCountInternal()

        // The user was not authenticated, so display an error
        Logger.getInstance().logError("$TAG: Unable to Sign In")
        Logger.getInstance().log(exception)

        // Notify the user of the failure via a pop-up dialog
        val bundle = Bundle()

        // Set only on the server-error and generic branches; a RemediationCanceledException
        // returns before any dialog or metrics.
        val errorMessage: String?
        if (exception is IdentityServerException
            && exception.httpStatusCode == 401
            && (IdentityServerErrorType.ACCESS_DENIED == exception.identityServerErrorType
                    || IdentityServerErrorType.INACTIVE_IDENTITY == exception.identityServerErrorType)
        ) {
            // The server's message is shown as is for denied and inactive accounts.
            errorMessage = exception.localizedMessage
            bundle.putString(ARG_ALERT_DIALOG_MESSAGE_STRING_VALUE, errorMessage)
            // Save the exception so it can be handled after the dialog is dismissed
            bundle.putSerializable(ARG_ALERT_EXCEPTION_OBJECT, exception)

            when (exception.identityServerErrorType) {
                IdentityServerErrorType.ACCESS_DENIED -> {
                    bundle.putInt(ARG_ALERT_DIALOG_TITLE_RES_ID, R.string.intuit_identity_mfa_user_login_blocked_dialog_title_text)
                    // A risk-profiling denial gets only an OK button, so no negative button exists
                    // for it.
                    if (exception.isRiskProfilingErrorAndAccessDenied) {
                        bundle.putInt(ARG_ALERT_POSITIVE_BUTTON_LABEL_RES_ID, R.string.intuit_identity_alert_ok)
                    } else {
                        bundle.putInt(ARG_ALERT_POSITIVE_BUTTON_LABEL_RES_ID, R.string.intuit_identity_mfa_user_login_blocked_dialog_dismiss_button_text)
                        bundle.putInt(ARG_ALERT_NEGATIVE_BUTTON_LABEL_RES_ID, R.string.intuit_identity_mfa_user_login_blocked_dialog_alternate_button_text)
                    }
                }

                IdentityServerErrorType.INACTIVE_IDENTITY -> {
                    bundle.putInt(ARG_ALERT_DIALOG_TITLE_RES_ID, R.string.intuit_identity_sign_in_failure)
                    bundle.putInt(ARG_ALERT_POSITIVE_BUTTON_LABEL_RES_ID, R.string.intuit_identity_alert_dismiss)
                    bundle.putInt(ARG_ALERT_NEGATIVE_BUTTON_LABEL_RES_ID, R.string.intuit_identity_mfa_user_login_inactive_dialog_alternate_button_text)
                }

                else -> {
                    // Not possible at this time
                }
            }
        } else if (exception is RemediationCanceledException) {
            // User canceled flow
            return
        } else {
            errorMessage = exception.localizedMessage

            bundle.putInt(ARG_ALERT_DIALOG_TITLE_RES_ID, R.string.intuit_identity_sign_in_failure)
            bundle.putString(ARG_ALERT_DIALOG_MESSAGE_STRING_VALUE, errorMessage)
            // If this is the 3rd failure or if the Identity Server sent an error that represents
            // a locked out / disabled account
            if ((isReAuthenticateMode.not()) &&
                (authorizationClient.getSignInFailureCountInternal() >= 3 ||
                        (exception is IdentityServerException
                                && IdentityServerErrorType.LOCKED_OUT == exception.identityServerErrorType))
            ) {
                // Offer an additional 'Sign In Help' button
                bundle.putInt(ARG_ALERT_NEGATIVE_BUTTON_LABEL_RES_ID, R.string.intuit_identity_alert_sign_in_help)
            }
            bundle.putInt(ARG_ALERT_POSITIVE_BUTTON_LABEL_RES_ID, R.string.intuit_identity_alert_ok)
            // Save the exception so it can be handled after the dialog is dismissed
            bundle.putSerializable(ARG_ALERT_EXCEPTION_OBJECT, exception)
        }

        // Show the alert dialog, using the bundle we just created
        authorizationClientActivityInteraction.presentAlertDialog(bundle, this, "UnableToSignInAlertDialog")

        // This is null for anything but a NetworkCommunicationException, and null.toString() sends
        // the string "null" as the code.
        val httpStatusCode = (exception as? NetworkCommunicationException)?.httpStatusCode
        val errorAttributes = mutableMapOf(
            MetricsAttributeName.SCREEN_ID to "Sign In",
            MetricsAttributeName.EVENT_CATEGORY to "error",
        )
        metricsContext.broadcastError(
            MetricsEventName.SIGN_IN_FAILURE,
            MetricsEventBroadcaster.getErrorDomain(SignInAsyncBackgroundTaskFragment::class.java.`package`),
            httpStatusCode.toString(),
            errorMessage,
        )
    }

    /**
     * Lazy so authorizationClient is read only on first use. The auth state attribute is taken
     * once, at that moment, and is not refreshed later.
     */
    internal val metricsContext: MetricsContext by lazy {
        MetricsContext(
            "Sign In",
            authorizationClient.offeringId,
            mapOf(
                MetricsAttributeName.EVENT_AUTH_STATE to authorizationClient.authorizationState.toString()
            )
        )
    }

    override fun onClick(dialogFragment: AlertDialogFragment, dialogArguments: Bundle, whichButtonClicked: Int) {
        // Yields null when nothing was saved or the value is not an Exception. A
        // ClassCastException thrown while reading is replaced by a generic Exception.
        val exceptionFromAlert = try {
            dialogArguments.getSerializable(ARG_ALERT_EXCEPTION_OBJECT) as? Exception
        } catch (e: ClassCastException) {
            Exception("Unrecognized exception")
        }

        // Every dialog button reports the failure first, before any navigation below.
        authorizationClientActivityInteraction.authorizationClient.internalIdentityEvents.tryEmit(
            InternalEvent.SignIn.Failure(IntuitIdentityWrappedException(exceptionFromAlert))
        )

        // If 'Help' button was clicked
        if (whichButtonClicked == DialogInterface.BUTTON_NEGATIVE) {
            // Check what exact button message is
            if (R.string.intuit_identity_alert_sign_in_help == dialogArguments.getInt(ARG_ALERT_NEGATIVE_BUTTON_LABEL_RES_ID)) {
                // The negative button carries either the Sign In Help label or an alternate label,
                // so the saved label decides the action. If SignInFragment is not on the stack,
                // the user is sent to sign in again.
                try {
                    // Try to locate sign-in fragment and trigger an Account Recovery flow
                    (parentFragmentManager.findFragmentByTag(SignInFragment::class.java.name) as SignInFragment?)?.startAccountRecovery(
                        requireArguments().getString(ARG_USERNAME),
                        startWithPii = false,
                        identifierFirst = false
                    ) ?: authorizationClientActivityInteraction.signInAgain(getString(R.string.sign_in_again_on_error_message), true)
                } catch (ex: IllegalStateException) {
                    // Thrown by requireArguments or the fragment transaction when the fragment is
                    // no longer attached; it is logged instead of crashing.
                    Logger.getInstance().log(ex)
                }
            } else {
                // This covers the alternate buttons of the blocked and inactive dialogs; only an
                // inactive identity gets the offering-specific link.
                val helpLinkPath = if (exceptionFromAlert is IdentityServerException
                    && IdentityServerErrorType.INACTIVE_IDENTITY == exceptionFromAlert.identityServerErrorType
                ) {
                    authorizationClient.configurationUtilInternal.getInactiveAccountHelpLink(offeringId)
                } else {
                    authorizationClient.configurationUtilInternal.getSignInHelpUrl()
                }

                // Access the support webpage for sign in
                val helpLink = Uri.parse(helpLinkPath)
                val helpIntent = Intent(Intent.ACTION_VIEW, helpLink)
                startActivity(helpIntent)
            }
        }
    }

    override fun backButtonClicked(backButton: ImageButton) { /* not needed in this implementation */
    }

    override fun setButtonsAndLinksEnabled() { /* not needed in this implementation */
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.stacked_button_0 -> {
                // This fragment's parent back stack is popped before the new Sign In is started.
                safePopParentBackStack()
                authorizationClientActivityInteraction.signInAgain("no MFA option for this account", false)
            }

            R.id.stacked_button_1 -> {
                // The activity is asked to finish before the sign-up request is emitted.
                authorizationClientActivityInteraction.activityShouldFinish(this)
                authorizationClient.internalIdentityEvents.tryEmit(InternalEvent.SignIn.SignUpRequested())
            }

            R.id.stacked_button_2 -> {
                // Access the support webpage for sign in
                val helpLink = Uri.parse(authorizationClient.configurationUtilInternal.getSignInHelpUrl())
                val helpIntent = Intent(Intent.ACTION_VIEW, helpLink)
                startActivity(helpIntent)
                // The help page is opened first, then the activity is asked to finish.
                authorizationClientActivityInteraction.activityShouldFinish(this)
            }
        }
    }


    // ===============================================================================================
    // Companion Methods

    companion object {
        // The username is kept under the sign-in configuration's own key.
        const val ARG_USERNAME = "ARG_USER_NAME"
        const val ARG_PASSWORD = "ARG_PASSWORD"
        const val ARG_PHONE_COUNTRIES_LIST_PROVIDED = "ARG_PHONE_COUNTRIES_LIST_PROVIDED"
    }
}
