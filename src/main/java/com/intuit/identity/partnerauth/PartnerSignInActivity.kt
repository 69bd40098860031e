/*
 * Runs the partner sign-in screen. It first checks that the identity client is still available,
 * shows a progress bar, then connects each view-model flow to a collector object that gets this
 * activity. Collectors on view-model flows work only while the activity is resumed. The identity
 * client's internal events are collected for the whole lifecycle scope. Challenge and disclosure
 * fragments are connected as they attach, and their outcomes go back to the view model. Back
 * presses and the no-link dialog both send a metrics event before they cancel or retry through the
 * view model.
 */
package com.intuit.identity.partnerauth

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.internal.signinup.creditkarma.CreditKarmaLinkDisclosureFragment
import com.intuit.identity.ui.IdentityClientBaseActivity
import com.intuit.iip.common.util.TimedMeasurement
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsIdentityProvider
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.databinding.ActivityPartnerSignInBinding
import com.intuit.spc.authorization.ui.challenge.evaluateauth.EvaluateAuthChallengeFragment
import kotlinx.coroutines.launch

internal class PartnerSignInActivity : IdentityClientBaseActivity() {
    /**
     * Assigned in onCreate only after the identity client check passes, so reading it earlier, or
     * after the early finish, throws an uninitialized-property exception.
     */
    lateinit var viewBinding: ActivityPartnerSignInBinding

    /**
     * Built lazily by the factory on first access; the viewModels delegate keeps the same instance
     * across configuration changes.
     */
    val viewModel: PartnerSignInViewModel by viewModels { PartnerSignInViewModelFactory(this) }

    val timedMeasurement = TimedMeasurement()

    /**
     * A getter, so each metrics broadcast reads the current testing configuration rather than a
     * value cached at creation.
     */
    val federationServiceAPIVersion: IdentityConfiguration.TestingConfiguration.FederationServiceAPIVersion
        get() = identityClient.configuration.testingConfiguration.federationServiceAPIVersion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The identity client may be missing when the process was recreated
        try {
            // Reading the property throws IllegalStateException when the client is gone. Returning
            // here skips setContentView and every collector registration.
            identityClient
        } catch (e: IllegalStateException) {
            Log.e("Identity", "identityClient was not recreated by process: $e")
            finish()
            return
        }
        // The progress bar shows from the start until a sign-in or sign-up fragment is shown.
        viewBinding = ActivityPartnerSignInBinding.inflate(layoutInflater).apply {
            progressBar.visibility = View.VISIBLE
        }
        setContentView(viewBinding.root)

        // Each collection runs while the activity is resumed and restarts on the next resume.
        lifecycleScope.launch {
            // Each collector takes the activity itself, so it can reach the view binding, the view
            // model and methods such as showDialog or proceed.
            repeatOnLifecycle(Lifecycle.State.RESUMED) { viewModel.showSignInUp.collect(FragmentCollector(this@PartnerSignInActivity)) }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) { viewModel.authResultFlow.collect(AuthResultCollector(this@PartnerSignInActivity)) }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) { viewModel.resultFlow.collect(IdentityProviderResultCollector(this@PartnerSignInActivity)) }
        }
        lifecycleScope.launch {
            // Only true values show the no-link dialog.
            repeatOnLifecycle(Lifecycle.State.RESUMED) { viewModel.noLinkFoundError.collect(DialogFlagCollector(this@PartnerSignInActivity)) }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) { ShowWelcomeBackCollection(this@PartnerSignInActivity).collectWelcomeBack() }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) { CreditKarmaLinkDisclosureCollection(this@PartnerSignInActivity).collectDisclosure() }
        }

        // Not wrapped in repeatOnLifecycle, so internal events are handled while paused or stopped
        // too, until the lifecycle scope is cancelled on destroy.
        lifecycleScope.launch {
            identityClient.internalEvents.collect(InternalEventCollector(this@PartnerSignInActivity))
        }

        viewModel.signInFailedEvent.observe(this) {
            // Falls back to a generic retry-later string when the throwable has no localized
            // message. Whichever text is used, the alert's OK button finishes the activity.
            val message = it.localizedMessage ?: getString(R.string.intuit_identity_unexpected_error_try_again_later)
            showAlert(message)
        }

        // Only fragments attached after this listener is added are caught. Each attach registers
        // new observers owned by the activity, not the fragment, so they stay live until the
        // activity is destroyed.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is EvaluateAuthChallengeFragment) {
                // A passed challenge links the account if required and checks the contact info; a
                // failed one cancels the flow and an aborted one reports the abandonment first.
                fragment.challengeResultModel.challengePassedEvent.observe(this) { ChallengeCompletedHandler(this)(it) }
                fragment.challengeResultModel.challengeFailedEvent.observe(this) { viewModel.cancelFlow() }
                // A skipped challenge is treated the same as success and completes the flow
                // through proceed.
                fragment.challengeResultModel.challengeSkippedEvent.observe(this) { proceed() }
                fragment.challengeResultModel.challengeFlowAbortedEvent.observe(this) { ChallengeAbortedHandler(this)(it) }
            } else if (fragment is CreditKarmaLinkDisclosureFragment) {
                lifecycleScope.launch {
                    // Starts one coroutine per attached disclosure fragment in the activity's
                    // scope.
                    RepeatOnResumedSuspendLambda(this@PartnerSignInActivity, fragment).run()
                }
            }
        }

        // Owned by this activity and always enabled, so back never finishes the activity directly.
        // It records the abandonment with the current view-model attributes, then cancels the
        // flow.
        onBackPressedDispatcher.addCallback(this@PartnerSignInActivity) {
            MetricsIdentityProvider.broadcastEvent(
                objectEventName = MetricsEventName.ACCOUNT_ACCESS,
                actionEventName = MetricsEventName.FEDERATION_ABANDONED,
                identityProvider = viewModel.identityProvider,
                offeringId = identityClient.configuration.assetAlias.value,
                intuitBaggage = identityClient.intuitBaggage,
                linkDisclosureBehavior = viewModel.linkDisclosureBehavior,
                intuitFeatureName = viewModel.intentFeatureName.text,
                signInFlow = viewModel.signInFlow,
                abandonedDescription = "User exits the flow by pressing the back button",
                screenId = MetricsScreenId.SIGN_IN_WITH_IDENTITY_PROVIDER_SCREEN,
                eventProvider = viewModel.eventProvider,
                expType = viewModel.expType,
                federationServiceAPIVersion = federationServiceAPIVersion
            )
            viewModel.cancelFlow()
        }
    }

    /**
     * Empty on purpose in effect: a fragment that asks through this hook does not finish the
     * activity.
     */
    override fun activityShouldFinish(callingFragment: Fragment?) {}

    fun proceed() {
        viewModel.finishSuccess()
    }

    /**
     * The parameter holds message text, not a throwable. Pressing OK dismisses the dialog and ends
     * the activity, whatever state the flow is in.
     */
    fun showAlert(exception: String) {
        AlertDialog
            .Builder(this, R.style.AlertDialogTheme)
            .setTitle(R.string.intuit_identity_sign_in_failure)
            .setMessage(exception)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            ?.create()
            ?.show()
    }

    fun showDialog() {
        // Records that the no-link error screen was viewed before the dialog appears.
        MetricsIdentityProvider.broadcastEvent(
            objectEventName = MetricsEventName.ACCOUNT_ACCESS,
            actionEventName = MetricsEventName.VIEWED,
            identityProvider = viewModel.identityProvider,
            offeringId = identityClient.configuration.assetAlias.value,
            intuitBaggage = identityClient.intuitBaggage,
            linkDisclosureBehavior = viewModel.linkDisclosureBehavior,
            intuitFeatureName = viewModel.intentFeatureName.text,
            signInFlow = viewModel.signInFlow,
            uiObjectDetail = MetricsAttributeName.IDENTITY_CLIENT_CANCEL.value,
            screenId = MetricsScreenId.SIGN_IN_WITH_IDENTITY_PROVIDER_ERROR,
            eventProvider = viewModel.eventProvider,
            expType = viewModel.expType,
            federationServiceAPIVersion = federationServiceAPIVersion
        )
        // Hides the progress bar while the dialog is up. Try again turns it back on. If the dialog
        // is dismissed by back or an outside tap, neither button runs, so the bar stays hidden and
        // no retry or cancel happens.
        viewBinding.progressBar.visibility = View.GONE
        AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setTitle(R.string.intuit_identity_no_link_found_title)
            .setMessage(R.string.intuit_identity_no_link_found_message)
            .setPositiveButton(R.string.intuit_identity_no_link_found_try_again) { dialog, _ ->
                dialog.dismiss()
                // Retry runs before the progress bar reappears, so the spinner covers the new
                // attempt.
                viewModel.retry()
                viewBinding.progressBar.visibility = View.VISIBLE
            }
            .setNegativeButton(R.string.intuit_identity_no_link_found_cancel) { dialog, _ ->
                dialog.dismiss()
                viewModel.cancelNoLinkFoundFlow()
            }
            .show()
    }

    companion object {
    }
}
