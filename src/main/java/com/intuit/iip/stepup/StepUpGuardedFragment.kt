/*
 * Base fragment that guards its content behind a step-up check. On first creation it asks
 * StepUpGuardedViewModel to start the check. It then maps each StartStepUpResult to completion,
 * cancellation, launching the authorization activity, or an error dialog. Subclasses supply the
 * identity client and policy and react in stepUpCompleted and stepUpCanceled. A StepUpRequired
 * result that arrives before the fragment is CREATED is held in shouldPerformStepUpOnStart until
 * onStart. The activity's result comes back through the launcher registered at construction.
 */
package com.intuit.iip.stepup

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.intuit.authz.StepUpAuthorizationPolicy
import com.intuit.identity.IdentityClient
import com.intuit.identity.Logger
import com.intuit.identity.internal.stepup.StepUpConfigurationInternal
import com.intuit.iip.common.DialogWrapper
import com.intuit.iip.common.util.extensions.buildIntentForAuthorizationClientActivity
import com.intuit.spc.authorization.R
import androidx.activity.result.contract.ActivityResultContracts

abstract class StepUpGuardedFragment : Fragment() {

    abstract val identityClient: IdentityClient
    abstract val stepUpPolicy: StepUpAuthorizationPolicy
    open val isStepUpEnabled: Boolean
        get() = true

    private val viewModel: StepUpGuardedViewModel by viewModels()

    private val dialogWrapper by lazy { DialogWrapper(requireContext()) }

    /**
     * Set only when launching had to wait, and cleared once onStart launches.
     */
    private var shouldPerformStepUpOnStart = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isStepUpEnabled) {
            // Only a fresh creation starts the check, so recreation with a saved state does not
            // start it a second time.
            if (savedInstanceState == null) {
                viewModel.startStepUp(identityClient, stepUpPolicy)
            }

            viewModel.startStepUpResult.observe(this) { result ->
                when (result) {
                    is StartStepUpResult.Success -> stepUpCompleted()
                    is StartStepUpResult.Canceled -> stepUpCanceled()
                    is StartStepUpResult.StepUpRequired -> {
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                            startStepUp()
                        } else {
                            shouldPerformStepUpOnStart = true
                        }
                    }
                    is StartStepUpResult.Failure -> showErrorAndCancelStepUp(result.exception)
                }
            }
        } else {
            // With step-up disabled, the subclass is told at once that it completed, and no
            // observer is registered.
            stepUpCompleted()
        }
    }

    override fun onStart() {
        super.onStart()

        if (shouldPerformStepUpOnStart) {
            startStepUp()
            shouldPerformStepUpOnStart = false
        }
    }

    //region Step-Up

    private val authorizationClientWithResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Result code 1 is the authorization client's success result
        if (it.resultCode == 1) {
            // A missing intent or a missing extra counts as false, so that case ends as canceled.
            val stepUpSucceeded = it.data?.getBooleanExtra("STEP_UP_RESULT", false) ?: false
            if (stepUpSucceeded) {
                stepUpCompleted()
            } else {
                stepUpCanceled()
            }
        } else {
            stepUpCanceled()
        }
    }

    /**
     * Builds the step-up configuration from the single policy name and the client's
     * terms-of-service URL, then launches the authorization activity. requireContext throws if the
     * fragment is not attached.
     */
    fun startStepUp() {
        val authClient = identityClient.authorizationClient
        val ctx = requireContext()
        val stepUpConfig = StepUpConfigurationInternal(
            policyNames = listOf(stepUpPolicy.policyName),
            licenseUrl = identityClient.authorizationClient.termsOfServiceUrl,
            applicationDisplayName = null
        )
        val token = identityClient.configuration.appToken.value

        val intent = authClient.buildIntentForAuthorizationClientActivity(ctx, stepUpConfig, token)
        authorizationClientWithResultLauncher.launch(intent)
    }

    /**
     * Logs the exception, then shows a cancelable dialog whose callback reports cancellation to
     * the subclass.
     */
    fun showErrorAndCancelStepUp(exception: Exception) {
        Logger.getInstance().log(exception)
        dialogWrapper.showCancelableDialog(
            title = getString(R.string.intuit_identity_step_up_error_dialog_title_text),
            message = getString(R.string.intuit_identity_step_up_error_message_text)
        ) { stepUpCanceled() }
    }

    abstract fun stepUpCompleted()
    abstract fun stepUpCanceled()

    //endregion

    companion object
}
