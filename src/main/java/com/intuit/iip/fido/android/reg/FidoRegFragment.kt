/*
 * Runs FIDO registration for one authenticator type behind a step-up authorization gate. When
 * step-up completes, it asks the view model to start registration against the host activity. A
 * canceled step-up is passed on to the view model. In onCreate it observes the view model:
 * completion results are only logged, the in-progress flag drives a progress dialog, and each
 * non-null failure sends a problem report and shows an error dialog whose dismissal is reported
 * back. The view model and metrics context are built lazily from the same identity client.
 */
package com.intuit.iip.fido.android.reg

import android.os.Bundle
import com.intuit.authz.StepUpAuthorizationPolicy
import com.intuit.identity.IdentityClient
import com.intuit.identity.Logger
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoResult
import com.intuit.identity.getIdentityClient
import com.intuit.iip.common.DialogWrapper
import com.intuit.iip.common.provideViewModel
import com.intuit.iip.common.sendProblemReportAsync
import com.intuit.iip.fido.android.showFidoErrorDialog
import com.intuit.iip.stepup.StepUpGuardedFragment
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.handshake.internal.flightrecorder.FlightRecorder

@Suppress("TooManyFunctions")
internal class FidoRegFragment : StepUpGuardedFragment() {

    companion object {
        /**
         * Stores the type under the exact key that authenticatorType reads back, so instances must
         * be created here or reading the type throws.
         */
        fun newInstance(authenticatorType: FidoAuthenticatorType) = FidoRegFragment().apply {
            arguments = Bundle().apply {
                putSerializable("FidoAuthenticatorType", authenticatorType)
            }
        }
    }

    override val identityClient: IdentityClient by lazy {
        getIdentityClient(IdentityClient.appToken)
    }

    /**
     * Resolved on first access; a missing argument, or one that is not a FidoAuthenticatorType,
     * throws IllegalStateException.
     */
    internal val authenticatorType: FidoAuthenticatorType by lazy {
        requireArguments().getSerializable("FidoAuthenticatorType") as? FidoAuthenticatorType
            ?: throw IllegalStateException("Missing serializable argument with key \"FidoAuthenticatorType\"")
    }

    val viewModel: FidoRegViewModel by provideViewModel {
        FidoRegViewModel(
            identityClient,
            metricsContext,
            { event -> identityClient.authorizationClient.internalIdentityEvents.emit(event) },
            authenticatorType
        )
    }

    override val stepUpPolicy: StepUpAuthorizationPolicy = StepUpAuthorizationPolicy.FidoRegistration

    override val isStepUpEnabled: Boolean = false

    override fun stepUpCompleted() {
        // Registration runs against the host activity, so this throws if called while the fragment
        // is detached.
        viewModel.startRegistration(requireActivity())
    }

    override fun stepUpCanceled() {
        viewModel.stepUpCanceled()
    }

    private val dialogWrapper: DialogWrapper by lazy {
        DialogWrapper(context = requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner here, so results arrive only while it is active;
        // error UI comes from the failure stream instead.
        viewModel.fidoCompleted.observe(this) { result: FidoResult ->
            when (result) {
                is FidoResult.Success -> {
                    Logger.getInstance().logInfo("FIDO registration success")
                }

                is FidoResult.Failure -> {
                    Logger.getInstance().logInfo("FIDO registration failure")
                }

                is FidoResult.Cancel -> {
                    Logger.getInstance().logInfo("FIDO registration canceled")
                }
            }
        }

        dialogWrapper.showProgressWhen(this, viewModel.isInProgress)

        viewModel.failure.observe(this) { failure ->
            if (failure != null) {
                identityClient.authorizationClient.sendProblemReportAsync(
                    message = failure.exception.message ?: "No message",
                    topic = FlightRecorder.Topic.FIDO
                )
                dialogWrapper.showFidoErrorDialog(
                    failure.exception,
                    authenticatorType,
                    { viewModel.errorDismissed() }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any progress dialog still shown so it does not outlive the fragment.
        dialogWrapper.dismissProgressDialog()
    }

    internal val metricsContext by lazy {
        // Tags metrics with the application lock settings screen, the asset alias as offering id,
        // and a FIDO attribute set to "true".
        MetricsContext(
            screenId = MetricsScreenId.APPLICATION_LOCK_SETTINGS.value,
            offeringId = identityClient.configuration.assetAlias.value,
            screenAttributes = mapOf(MetricsAttributeName.FIDO to "true")
        )
    }
}
