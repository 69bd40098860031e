/*
 * Shows a consent prompt whose title, body and button texts come from the string resource ids in
 * its Config, and passes the user's choice to ConsentChallengeViewModel. The fragment must be
 * created through newInstance so that fragmentConfig is set before the lazy metricsContext or the
 * view model reads it. A tap on either control is logged through metricsContext and then sent to
 * the view model. onCreate watches the view model's consented and declined events to report the
 * challenge as passed or failed. onViewCreated links progress, interaction and error state to the
 * views.
 */
package com.intuit.spc.authorization.ui.challenge.consent

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.annotation.StringRes
import androidx.core.view.isVisible

import com.intuit.identity.network.AuthChallenge
import com.intuit.iip.common.provideViewModel
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.databinding.FragmentChallengeConsentBinding
import com.intuit.spc.authorization.handshake.internal.http.requests.ConsentType
import com.intuit.spc.authorization.ui.challenge.BaseChallengeFragment

import kotlinx.parcelize.Parcelize

/**
 * Fragment to collect consent.
 */
internal class ConsentChallengeFragment : BaseChallengeFragment<ConsentChallengeFragment.Config>() {
    /**
     * Built lazily, so fragmentConfig is read on first use and not at construction. The consent id
     * is added to additionalScreenAttributes, and if that map already has a CONSENT_ID key, the
     * value from the config replaces it.
     */
    internal val metricsContext by lazy {
        MetricsContext(
            MetricsScreenId.COLLECT_CONSENT.value,
            authorizationClient.offeringId,
            additionalScreenAttributes + mapOf(
                MetricsAttributeName.CONSENT_ID to fragmentConfig.consentId
            )
        )
    }

    @Parcelize
    data class Config(
        val consentType: ConsentType,
        val consentId: String,
        @StringRes val titleResId: Int,
        @StringRes val messageResId: Int,
        @StringRes val agreeResId: Int,
        @StringRes val declineResId: Int,
        val sendPostAuthChallengesHeader: Boolean
    ) : Parcelable

    /**
     * Created on first access from the config's consent type and header flag. It is given the
     * fragment's own metricsContext, so both report with the same screen attributes.
     */
    val viewModel: ConsentChallengeViewModel by provideViewModel {
        ConsentChallengeViewModel(
            authorizationClient.httpClientInternal,
            fragmentConfig.consentType,
            fragmentConfig.sendPostAuthChallengesHeader,
            metricsContext
        )
    }

    override val fragmentLayout: Int = R.layout.fragment_challenge_consent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These events are observed with the fragment as owner in onCreate, not in onViewCreated.
        // Because of that, recreating the view does not add a second observer for the outcome.
        viewModel.consented.observe(this) {
            notifyChallengePassed(AuthChallenge.CONSENT_7216_TY18)
        }
        viewModel.declined.observe(this) { notifyChallengeFailed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentChallengeConsentBinding = FragmentChallengeConsentBinding.bind(view)
        with(fragmentChallengeConsentBinding) {
            // getString throws Resources.NotFoundException if a config id does not name a string
            // resource.
            titleTextView.setText(getString(fragmentConfig.titleResId))
            bodyTextView.setText(getString(fragmentConfig.messageResId))
            agreeButton.setText(getString(fragmentConfig.agreeResId))
            declineTextView.setText(getString(fragmentConfig.declineResId))
            agreeButton.setOnClickListener {
                metricsContext.broadcastTap("Agree Button")
                viewModel.agree()
            }
            declineTextView.setOnClickListener {
                metricsContext.broadcastTap("Decline Button")
                viewModel.decline()
            }
            // While a request runs, the progress bar takes the agree button's place. The decline
            // text stays visible and is controlled only by isInteractionEnabled.
            viewModel.isInProgress.observe(viewLifecycleOwner) { isInProgress ->
                progressBar.isVisible = isInProgress
                agreeButton.isVisible = isInProgress.not()
            }
            viewModel.isInteractionEnabled.observe(viewLifecycleOwner) { canInteract ->
                agreeButton.isEnabled = canInteract
                declineTextView.isEnabled = canInteract
            }
            // A null value means no error is pending. Dismissing the dialog calls errorDismissed
            // on the view model.
            viewModel.error.observe(viewLifecycleOwner) { throwable ->
                if (throwable != null) {
                    showCancelableDialog(
                        getString(R.string.intuit_identity_default_error),
                        throwable.localizedMessage,
                        viewModel::errorDismissed
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Sets the config on the instance before any lifecycle callback. onCreate then triggers
         * creation of the view model and metricsContext, and both of those depend on it.
         */
        fun newInstance(config: Config): ConsentChallengeFragment {
            val fragment = ConsentChallengeFragment()
            fragment.fragmentConfig = config
            return fragment
        }
    }
}
