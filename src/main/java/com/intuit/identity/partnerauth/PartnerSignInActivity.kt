package com.intuit.identity.partnerauth

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.internal.signinup.creditkarma.CreditKarmaLinkDisclosureFragment
import com.intuit.identity.ui.IdentityClientBaseActivity
import com.intuit.iip.common.provideViewModel
import com.intuit.iip.common.util.TimedMeasurement
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsIdentityProvider
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.databinding.ActivityPartnerSignInBinding
import com.intuit.spc.authorization.ui.challenge.evaluateauth.EvaluateAuthChallengeFragment
import kotlinx.coroutines.launch

class PartnerSignInActivity : IdentityClientBaseActivity() {
    lateinit var viewBinding: ActivityPartnerSignInBinding

    val viewModel: PartnerSignInViewModel by provideViewModel()

    val timedMeasurement = TimedMeasurement()

    val federationServiceAPIVersion: IdentityConfiguration.TestingConfiguration.FederationServiceAPIVersion
        get() = identityClient.configuration.testingConfiguration.federationServiceAPIVersion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The identity client may be missing when the process was recreated
        try {
            // Reading identityClient throws IllegalStateException when it was not rebuilt.
            // Returning here means viewBinding stays unset and no collectors or listeners are
            // registered.
            identityClient
        } catch (e: IllegalStateException) {
            Log.e("Identity", "identityClient was not recreated by process: $e")
            finish()
            return
        }
        // The progress bar shows from the start until a URL request or a hidePreloaderEvent
        // arrives.
        viewBinding = ActivityPartnerSignInBinding.inflate(layoutInflater).apply {
            progressBar.visibility = View.VISIBLE
        }
        setContentView(viewBinding.root)

        lifecycleScope.launch {
            // Collection stops when the activity leaves RESUMED and restarts on the next resume,
            // so no URL is loaded while paused.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.apply {
                    urlRequest.collect {
                        loadUrl(it)
                        // The preloader is hidden after every request, even one whose url is null.
                        hidePreloader()
                        // The redirect metric is sent only when there is a URL to report.
                        if (it.url != null){
                            MetricsIdentityProvider.broadcastEvent(
                                actionEventName = MetricsEventName.ACCOUNT_ACCESS,
                                featureName = MetricsEventName.REDIRECTED,
                                product = identityProvider,
                                offeringId = identityClient.configuration.assetAlias.value,
                                intuitBaggage = identityClient.intuitBaggage,
                                metricsAttributes = mapOf("intuit_redirected_to" to it.url.toString()),
                                linkDisclosureBehavior = linkDisclosureBehavior,
                                viewName = intentFeatureName.text,
                                signInFlow = signInFlow,
                                accountAccessSignInMethodAttribute = MetricsAttributeName.IDENTITY_CLIENT.value,
                                screenId = MetricsScreenId.CK_LINK_DISCLOSURE,
                                eventProvider = eventProvider,
                                expType = expType,
                                federationServiceAPIVersion = federationServiceAPIVersion
                            )
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.hidePreloaderEvent.collect {
                    hidePreloader()
                }
            }
        }

        // Unlike the other collectors, this one is not tied to RESUMED. Internal events are
        // handled while paused or stopped, until lifecycleScope is cancelled on destroy.
        lifecycleScope.launch {
            identityClient.internalEvents.collect {
                handleInternalEvent(it)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.apply {
                    signInSucceededEvent.observe(this@PartnerSignInActivity) {
                        MetricsIdentityProvider.broadcastEvent(
                            actionEventName = MetricsEventName.ACCOUNT_ACCESS,
                            featureName = MetricsEventName.SUCCEDDED,
                            product = identityProvider,
                            offeringId = identityClient.configuration.assetAlias.value,
                            intuitBaggage = identityClient.intuitBaggage,
                            timeToComplete = timedMeasurement.markCurrentTime().toString(),
                            linkDisclosureBehavior = linkDisclosureBehavior,
                            viewName = intentFeatureName.text,
                            signInFlow = signInFlow,
                            accountAccessSignInMethodAttribute = MetricsAttributeName.IDENTITY_CLIENT.value,
                            eventProvider = eventProvider,
                            expType = expType,
                            federationServiceAPIVersion = federationServiceAPIVersion
                        )
                        proceed()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.apply {
                    showCancelDialog.collect {
                        showDialog()
                    }
                }
            }
        }

        // This is registered once, outside the lifecycle loops. LiveData still delivers only while
        // the activity is at least STARTED. A null localizedMessage falls back to a generic
        // message.
        viewModel.signInFailedEvent.observe(this) {
            val message = it.localizedMessage ?: getString(R.string.intuit_identity_unexpected_error_try_again_later)
            showAlert(message)
        }

        // This also fires for fragments re-attached after recreation, so their result models are
        // wired to the new activity instance.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is EvaluateAuthChallengeFragment) {
                // A passed or skipped challenge proceeds. A failed or aborted one cancels the
                // flow.
                fragment.challengeResultModel.challengePassedEvent.observe(this) { proceed() }
                fragment.challengeResultModel.challengeFailedEvent.observe(this) { viewModel.cancelFlow() }
                fragment.challengeResultModel.challengeSkippedEvent.observe(this) { proceed() }
                fragment.challengeResultModel.challengeFlowAbortedEvent.observe(this) { viewModel.cancelFlow() }
            } else if (fragment is CreditKarmaLinkDisclosureFragment) {
                lifecycleScope.launch {
                    creditKarmaDisclosureFlow(fragment)
                }
            }
        }

        // With this callback enabled, back no longer finishes the activity directly. It records
        // abandonment, and the view model decides how the flow ends.
        onBackPressedDispatcher.addCallback(this@PartnerSignInActivity) {
            MetricsIdentityProvider.broadcastEvent(
                actionEventName = MetricsEventName.ACCOUNT_ACCESS,
                featureName = MetricsEventName.FEDERATION_ABANDONED,
                product = viewModel.identityProvider,
                offeringId = identityClient.configuration.assetAlias.value,
                intuitBaggage = identityClient.intuitBaggage,
                linkDisclosureBehavior = viewModel.linkDisclosureBehavior,
                viewName = viewModel.intentFeatureName.text,
                signInFlow = viewModel.signInFlow,
                developerMessage = "User exits the flow by pressing the back button",
                screenId = MetricsScreenId.SIGN_IN_WITH_IDENTITY_PROVIDER_SCREEN,
                eventProvider = viewModel.eventProvider,
                expType = viewModel.expType,
                federationServiceAPIVersion = federationServiceAPIVersion
            )
            viewModel.cancelFlow()
        }
    }

    /**
     * This is deliberately empty, so a fragment's request to finish is ignored. Finishing is
     * driven by the view model or the failure dialog.
     */
    override fun activityShouldFinish(callingFragment: Fragment) {}

    /**
     * Success paths from sign-in and from challenges all end here.
     */
    fun proceed() {
        viewModel.finishSuccess()
    }

    fun showAlert(exception: String) {
        AlertDialog
            .Builder(this, R.style.AlertDialogTheme)
            .setTitle(R.string.intuit_identity_sign_in_failure)
            .setMessage(exception)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // The failure dialog ends the flow. Confirming it closes the activity.
                finish()
            }
            ?.create()
            ?.show()
    }

    fun showDialog() {
        MetricsIdentityProvider.broadcastEvent(
            actionEventName = MetricsEventName.ACCOUNT_ACCESS,
            featureName = MetricsEventName.VIEWED,
            product = viewModel.identityProvider,
            offeringId = identityClient.configuration.assetAlias.value,
            intuitBaggage = identityClient.intuitBaggage,
            linkDisclosureBehavior = viewModel.linkDisclosureBehavior,
            viewName = viewModel.intentFeatureName.text,
            signInFlow = viewModel.signInFlow,
            accountAccessSignInMethodAttribute = MetricsAttributeName.IDENTITY_CLIENT_CANCEL.value,
            screenId = MetricsScreenId.SIGN_IN_WITH_IDENTITY_PROVIDER_ERROR,
            eventProvider = viewModel.eventProvider,
            expType = viewModel.expType,
            federationServiceAPIVersion = federationServiceAPIVersion
        )
        // The spinner is hidden while the no-link dialog is up. Retry shows it again, while cancel
        // leaves it hidden.
        viewBinding.progressBar.visibility = View.GONE
        AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setTitle(R.string.intuit_identity_no_link_found_title)
            .setMessage(R.string.intuit_identity_no_link_found_message)
            .setPositiveButton(R.string.intuit_identity_no_link_found_try_again) { dialog, _ ->
                dialog.dismiss()
                // viewModel.retry() runs before the spinner is shown again. A result delivered on
                // the main thread after this would hide it through hidePreloader.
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
