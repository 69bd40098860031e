package com.intuit.iip.fido.android.auth

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.intuit.identity.IdentityClient
import com.intuit.identity.Logger
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoResult
import com.intuit.identity.getIdentityClient
import com.intuit.iip.common.DialogWrapper
import com.intuit.iip.common.booleanArg
import com.intuit.iip.common.provideViewModel
import com.intuit.iip.common.requireSerializableArg
import com.intuit.iip.fido.android.showFidoErrorDialog
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsScreenId
import kotlinx.coroutines.runBlocking

internal class FidoAuthFragment : Fragment() {

    companion object {

        private const val ARG_FIDO_AUTHENTICATOR_TYPE = "FidoAuthenticatorType"
        private const val ARG_METRICS_SCREEN_ID = "MetricsScreenId"
        private const val ARG_HIDE_PROGRESS_DIALOG = "HideProgressDialog"
        private const val ARG_HIDE_ERROR_DIALOG = "HideErrorDialog"
        private const val ARG_FIDO_FLOW = "FidoFlow"

        /**
         * Creates a new [FidoAuthFragment] with [fidoAuthenticatorType].
         *
         * @param fidoAuthenticatorType Represents the FIDO authenticator user authentication
         * mechanism (e.g. fingerprint verification).
         * @param metricsScreenId Identifies the screen which triggered FIDO sign-in for analytics.
         * @param hideProgressDialog false by default. If true, a progress dialog will not be shown
         * during authentication.
         * @param hideErrorDialog false by default, if true FIDO errors will not be shown and the
         * failure is passed on as the completion result instead.
         * @param fidoFlow optional FIDO flow passed on to the view model.
         */
        fun newInstance(
            fidoAuthenticatorType: FidoAuthenticatorType,
            metricsScreenId: MetricsScreenId,
            hideProgressDialog: Boolean = false,
            hideErrorDialog: Boolean = false,
            fidoFlow: String? = null
        ): FidoAuthFragment =
            FidoAuthFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_FIDO_AUTHENTICATOR_TYPE, fidoAuthenticatorType)
                    putSerializable(ARG_METRICS_SCREEN_ID, metricsScreenId)
                    putBoolean(ARG_HIDE_PROGRESS_DIALOG, hideProgressDialog)
                    putBoolean(ARG_HIDE_ERROR_DIALOG, hideErrorDialog)
                    putString(ARG_FIDO_FLOW, fidoFlow)
                }
            }

    }

    /**
     * This runs at construction, before arguments are attached, so it must not read any argument.
     */
    private val identityClient = getIdentityClient(IdentityClient.appToken)

    val fidoAuthenticatorType: FidoAuthenticatorType by lazy {
        requireSerializableArg<FidoAuthenticatorType>(ARG_FIDO_AUTHENTICATOR_TYPE).value
    }

    val viewModel: FidoAuthViewModel by provideViewModel {
        // The flow is null when newInstance was called without one, because putString keeps the
        // null.
        FidoAuthViewModel(identityClient, metricsContext, fidoAuthenticatorType, fidoFlow = arguments?.getString(ARG_FIDO_FLOW))
    }

    val metricsScreenId: MetricsScreenId by requireSerializableArg(ARG_METRICS_SCREEN_ID)

    val hideProgressDialog: Boolean by booleanArg(ARG_HIDE_PROGRESS_DIALOG, false)

    val hideErrorDialog: Boolean by booleanArg(ARG_HIDE_ERROR_DIALOG, false)

    internal val metricsContext: MetricsContext by lazy {
        MetricsContext(
            screenId = metricsScreenId.value,
            offeringId = identityClient.configuration.assetAlias.value,
            screenAttributes = mutableMapOf(
                MetricsAttributeName.FIDO to "true"
            ).apply {
                if (metricsScreenId == MetricsScreenId.SIGN_IN) {
                    // This blocks the calling thread until the current user is read. The view
                    // model factory first touches metricsContext inside onCreate, so this happens
                    // on the main thread. On the sign-in screen a current user must exist, or the
                    // !! throws.
                    this[MetricsAttributeName.EVENT_AUTH_STATE] = runBlocking {
                        identityClient.getCurrentUser()!!.authorizationState.toString()
                    }
                }
            }.toMap()
        )
    }

    private val dialogWrapper: DialogWrapper by lazy {
        DialogWrapper(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Authentication starts only on first creation. After recreation the view model and its
        // running flow are retained, so starting again would launch a second prompt.
        if (savedInstanceState == null) {
            viewModel.startAuthentication(requireActivity())
        }

        if (!hideProgressDialog) {
            // This is also registered after recreation, so the dialog follows isInProgress again
            // once the fragment is rebuilt.
            dialogWrapper.showProgressWhen(owner = this, liveData = viewModel.isInProgress)
        }

        // Observers are registered on every onCreate, so after recreation a pending failure is
        // delivered again. A null value means there is no failure to report and is ignored.
        viewModel.failure.observe(this) { result ->
            if (result != null) {
                metricsContext.broadcastApiEvent(
                    MetricsEventName.BIOMETRIC_SIGN_IN_COMPLETED,
                    mapOf(MetricsAttributeName.FIDO_SUCCESS to "false")
                )
                Logger.getInstance().logInfo("FIDO sign in failed")

                if (hideErrorDialog) {
                    // Since we are not going to display any error, simply send the result back
                    viewModel.fidoCompleted.value = result
                    viewModel.failure.value = null
                } else {
                    handleError(result)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are forwarded so the view model can track whether the fragment is
        // visible.
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * Displays an error dialog with an appropriate error message.
     *
     * [FidoAuthViewModel.errorDismissed] is called after dismissing the error so that it will not
     * be re-shown.
     *
     * @param result FIDO result containing the error details.
     */
    fun handleError(result: FidoResult.Failure) {
        dialogWrapper.showFidoErrorDialog(result.exception, fidoAuthenticatorType, {
            viewModel.errorDismissed()
        })
    }

}
