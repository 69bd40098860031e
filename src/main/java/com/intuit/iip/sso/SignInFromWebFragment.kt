/*
 * Shows a screen that offers to continue into the app with an account already signed in on the
 * web, or to sign in with a different one. On view creation it fills the subtitle and legal text,
 * then checks the client's authorization state: it may show a dialog for a different signed-in
 * user or send a signed-out cached user straight to sign-in. The continue button checks the
 * session, activates the client first if required, and then starts the session transfer. Every
 * failure path, and the choice of a different account, ends in navigateToSignIn, which only
 * updates the activity-scoped view model. onResume shows a pending web error once, or finishes the
 * activity when no web user pseudonym is stored.
 */
package com.intuit.iip.sso

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.intuit.identity.AppearanceConfiguration
import com.intuit.identity.AuthorizationState
import com.intuit.identity.InternalSignOutReason
import com.intuit.identity.Logger
import com.intuit.iip.common.DialogWrapper
import com.intuit.spc.authorization.AuthorizationClientActivityViewModel
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.databinding.FragmentSignInFromWebBinding
import com.intuit.spc.authorization.handshake.internal.getInternalUserIdPseudonym
import com.intuit.spc.authorization.handshake.internal.http.requests.activateClientAsync
import com.intuit.spc.authorization.ui.FragmentWithConfig
import kotlinx.parcelize.Parcelize

internal class SignInFromWebFragment @JvmOverloads constructor(
    factoryProducer: (() -> ViewModelProvider.Factory)? = null
) : FragmentWithConfig<SignInFromWebFragment.Config>()
{
    /**
     * The userIdPseudonym is compared with the client's cached pseudonym in configureView. When it
     * is null, no pseudonym attribute is added to metrics.
     */
    @Parcelize
    data class Config(
        val userIdPseudonym: String?,
        val appDisplayName: String,
        val productLogos: List<AppearanceConfiguration.IntuitBrand>
    ) : Parcelable

    companion object {
        /**
         * The config is set before the fragment is attached, because the lazy fields and
         * configureView read fragmentConfig.
         */
        fun newInstance(
            config: Config,
            factoryProducer: (() -> ViewModelProvider.Factory)? = null
        ): SignInFromWebFragment = SignInFromWebFragment(factoryProducer).apply {
            fragmentConfig = config
        }
    }

    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private var _viewBinding: FragmentSignInFromWebBinding? = null

    /**
     * Scoped to the fragment, so didStartWebSession survives configuration changes.
     */
    val viewModel: SignInFromWebFragmentViewModel by viewModels()
    override val fragmentLayout: Int
        get() = R.layout.fragment_sign_in_from_web
    /**
     * Holds the pseudonym entry only when it is non-null. For example, a null pseudonym gives an
     * empty map.
     */
    private val additionalScreenAttributes: Map<MetricsAttributeName, String> by lazy {
        mutableMapOf<MetricsAttributeName, String>().apply {
            if (fragmentConfig.userIdPseudonym != null) {
                this[MetricsAttributeName.WEB_USER_ID_PSEUDONYM] = fragmentConfig.userIdPseudonym!!
            }
        }
    }
    /**
     * Lazy, so it is built on first use, after fragmentConfig and authorizationClient are
     * available.
     */
    private val metricsContext: MetricsContext by lazy { MetricsContext(MetricsScreenId.WEB_TO_APP_SSO.value, authorizationClient.offeringId,additionalScreenAttributes ) }
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val viewBinding: FragmentSignInFromWebBinding get() = _viewBinding!!
    /**
     * Lazy, and requireContext throws if the fragment is not attached, so the first use must
     * happen while attached.
     */
    val dialogWrapper by lazy { DialogWrapper(requireContext()) }

    /**
     * Shared with the host activity. This is the only channel navigateToSignIn uses.
     */
    private val activityViewModel by activityViewModels<AuthorizationClientActivityViewModel>(factoryProducer = factoryProducer)

    /**
     * Clears the web-session flag before leaving, so a later run of the view model does not see a
     * stale value.
     */
    override fun backButtonClicked(backButton: ImageButton) {
        if (viewModel.didStartWebSession) {
            identityClient.identityPerformanceInteraction
            viewModel.didStartWebSession = false
        }
        requireActivity().finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _viewBinding = FragmentSignInFromWebBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the click listeners are set, so its dialogs or redirect can happen before
        // the user can tap anything.
        configureView()
        // Track screen load
        if (savedInstanceState == null) {
            metricsContext.broadcastScreenLoaded(
                authorizationClient.experimentConfiguration?.metricAttributes() ?: mapOf()
            )
        }

        viewBinding.apply {
            signInFromWebSignInWithDifferentAccountTextView.setOnClickListener {
                metricsContext.broadcastTap("Sign in with a different account")
                navigateToSignIn()
            }
            continueToSignInFromWebButton.setOnClickListener {
                metricsContext.broadcastTap("Continue with web account")
                // An invalid session never reaches activation or transfer. It goes straight to the
                // error dialog below.
                if (SignInFromWebAuthorizationClient.isValidSession(authorizationClient)) {
                    // Activation runs asynchronously. The transfer starts only from onComplete,
                    // and a failure shows the same error dialog as an invalid session.
                    if (authorizationClient.isActivationRequiredInternal) {
                        authorizationClient.httpClientInternal.activateClientAsync(
                            onComplete = { startWebSessionTransfer() },
                            onFailure = {
                                dialogWrapper.showCancelableDialog(
                                    title = getString(R.string.intuit_identity_sign_in_from_web_session_transfer_error_title),
                                    message = getString(R.string.intuit_identity_sign_in_from_web_session_transfer_error_message),
                                    onDismiss = { navigateToSignIn() }
                                )
                            })
                    } else {
                        startWebSessionTransfer()
                    }
                } else {
                    // Dismissing this dialog routes to sign-in rather than leaving the user on
                    // this screen.
                    dialogWrapper.showCancelableDialog(
                        title = getString(R.string.intuit_identity_sign_in_from_web_session_transfer_error_title),
                        message = getString(R.string.intuit_identity_sign_in_from_web_session_transfer_error_message),
                        onDismiss = { navigateToSignIn() }
                    )
                }
            }
        }
    }

    /**
     * Sets the flag before the transfer so that backButtonClicked can reset it.
     */
    fun startWebSessionTransfer() {
        viewModel.didStartWebSession = true
        identityClient.identityPerformanceInteraction
        startReverseHydration()
    }

    /**
     * Performs no navigation itself. It only disables sign-in-from-web on the activity's view
     * model.
     */
    fun navigateToSignIn() {
        activityViewModel.setSignInFromWebEnabled(false)
    }

    private fun configureView() {
        configureSubTitleText()
        configureLegalText()
        // The when has no else, so a state matching neither case leaves the screen as it is. The
        // first case also matches when the config pseudonym is null and the client's is not,
        // because null differs from any string.
        when {
            // If a different user is currently signed in, just show a dialog offering to go back or sign out
            authorizationClient.authorizationState == AuthorizationState.SIGNED_IN && authorizationClient.getInternalUserIdPseudonym() != fragmentConfig.userIdPseudonym ->  {
                // Both dialog buttons finish the activity. Only the positive button signs the
                // current user out first.
                Logger.getInstance().logDebug("SignInFromWebFragment - configureView - CURRENTLY_SIGNED_IN_DIFFERENT_USER")
                metricsContext.broadcastApiEvent(MetricsEventName.CURRENTLY_SIGNED_IN_DIFFERENT_USER)

                dialogWrapper.showDialog(
                    getString(R.string.intuit_identity_sign_in_from_web_already_signed_in_different_user_title),
                    getString(R.string.intuit_identity_sign_in_from_web_already_signed_in_different_user_message),
                    getString(R.string.intuit_identity_sign_in_from_web_already_signed_in_different_user_sign_out_button),
                    getString(R.string.intuit_identity_sign_in_from_web_already_signed_in_different_user_go_back_button),
                    onPositive = {
                        metricsContext.broadcastTap("Currently Signed In Different User - Sign out button")
                        authorizationClient._signOutInternal(InternalSignOutReason.UserInitiated)
                        requireActivity().finish()
                    },
                    onNegative = {
                        metricsContext.broadcastTap("Currently Signed In Different User - Go back button")
                        requireActivity().finish()
                    })
            }

            // If the current user is signed out and the SSO user is still cached, send the user back to sign in
            authorizationClient.authorizationState == AuthorizationState.SIGNED_OUT && authorizationClient.getInternalUserIdPseudonym() != null && authorizationClient.getInternalUserIdPseudonym() == fragmentConfig.userIdPseudonym -> {
                // This case needs a non-null client pseudonym equal to the config's. For example,
                // if both are null while signed out, no case matches.
                Logger.getInstance().logDebug("SignInFromWebFragment - configureView - CURRENTLY_SIGNED_OUT_SAME_USER")
                // The activity can suppress this automatic redirect, which leaves the user on this
                // screen.
                if (!activityViewModel.shouldNotAutoRedirectToSignIn) {
                    navigateToSignIn()
                }
            }
        }
    }

    fun configureSubTitleText() {
        // The app display name fills the placeholder in the subtitle string.
        viewBinding.signInFromWebSubTitleTextView.text = getString(R.string.intuit_identity_web_to_app_subtitle, fragmentConfig.appDisplayName)
    }

    fun configureLegalText() {
        // Both views come from the included legal privacy layout, which configureLegalLinks fills
        // using the resolved terms-and-privacy text.
        val legalPrivacyTv = viewBinding.signInFromWebLegalPrivacyLayout.legalPrivacyTv
        val updatedOnTextView = viewBinding.signInFromWebLegalPrivacyLayout.updatedOnTextView
        val text = getString(R.string.intuit_identity_continue_intuit_account_terms_privacy)
        configureLegalLinks(
            legalCopyLinksTextView = legalPrivacyTv,
            privacyUpdateTextView = updatedOnTextView,
            stringId = text
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        // viewBinding throws from here on.
        _viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        // Show error dialog for unknown error
        if (authorizationClient.signInFromWebErrorOccurred) {
            dialogWrapper.showDialog(
                getString(R.string.intuit_identity_sign_in_from_web_sso_failure_title),
                getString(R.string.intuit_identity_sign_in_from_web_sso_failure_message),
                getString(R.string.intuit_identity_sign_in_from_web_sso_failure_positive_button),
                null,
                onPositive = { navigateToSignIn() }
            )
            // Reset straight after showing, so the dialog appears once per error and not on every
            // resume.
            authorizationClient.signInFromWebErrorOccurred = false
        } else if (authorizationClient.secureDataInternal.signInFromWebUserIdPseudonym == null) {
            requireActivity().finish()
        }
    }
}
