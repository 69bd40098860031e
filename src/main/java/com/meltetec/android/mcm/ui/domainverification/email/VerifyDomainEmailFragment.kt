/*
 * Lets the user enter an email address that a domain verification message is sent to. The fragment
 * checks the typed address, logs analytics that depend on the screen's path, and passes the
 * address to VerifyDomainEmailViewModel. The view model's results come back through the object
 * built by domainResourceView. That object swaps the send button for a progress indicator, shows
 * failures in a snackbar, or opens code entry and posts an event. onCreate must bind the arguments
 * and inject before the view model is created.
 */
package com.meltetec.android.mcm.ui.domainverification.email

import android.os.Bundle
import android.view.View

import com.google.android.material.snackbar.Snackbar

import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.domainverification.Domain
import com.meltetec.android.mcm.data.events.DomainVerificationEmailSent
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint
import com.meltetec.android.mcm.ui.domainverification.DomainsComponent
import com.meltetec.android.mcm.ui.domainverification.R
import com.meltetec.android.mcm.ui.domainverification.databinding.FragmentVerifyDomainEmailBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.validator.EmailValidationPredicate
import com.meltetec.android.uicomponents.validator.Validator
import com.meltetec.android.uicomponents.validator.ValidatorPage

import javax.inject.Inject

class VerifyDomainEmailFragment : BaseFragment(), ValidatorPage {
    @Path
    lateinit var path: String

    @Argument("WithEmail")
    lateinit var emailAddress: String

    @Argument("SuggestedAction")
    lateinit var source: MarketingTipsEntryPoint

    @Inject
    lateinit var navigator: FeatureNavigator

    @Inject
    lateinit var viewModel: VerifyDomainEmailViewModel

    val binding by viewBinding(FragmentVerifyDomainEmailBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This binds path, emailAddress and source. onViewCreated and sendEmailClicked read path,
        // so binding has to happen here before the view exists.
        VerifyDomainEmailFragment_Arguments.bind(this)
        DomainsComponent.INITIALIZER.invoke(requireContext()).inject(this)
        // The injected instance is replaced by the one ViewModelFactory returns for this fragment.
        // All later calls go to that replacement.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, "", true)

        binding.btnSendEmail.setOnClickListener { sendEmailClicked() }

        // The validator is given this page, and setForwardNavEnabled below is the page method that
        // enables or disables the send button.
        Validator(this).monitor(binding.txtLayoutEmail).beginPrimary()

        // The field is prefilled only on the "WithEmail" path. On other paths emailAddress is
        // never read here.
        if ("WithEmail" == path) {
            binding.editTxtEmail.setText(emailAddress)
        }
    }

    fun sendEmailClicked() {
        val email = binding.editTxtEmail.text.toString()

        // An address that fails the predicate only gets an error on the field, and nothing is
        // sent. Analytics are logged only for the "SuggestedAction" path, and
        // recommendationCompleted is also logged when source is EXPLORE.
        if (EmailValidationPredicate().apply(email)) {
            if (path == "SuggestedAction") {
                Analytics.suggestedActionLaunched(source.analyticsSource(), "verify-domain")
                if (source == MarketingTipsEntryPoint.EXPLORE) {
                    Analytics.recommendationCompleted(
                        BaseGeneratedAnalytics.Recommendation.DOMAIN_VERIFICATION,
                        BaseGeneratedAnalytics.RecommendationSource.EXPLORE
                    )
                }
            }

            ViewUtils.hideKeyboard(binding.container)
            // Progress, success and failure arrive later through the callbacks in
            // domainResourceView, not as a return value.
            viewModel.sendVerificationEmail(email)
        } else {
            binding.editTxtEmail.error = getString(R.string.invalid_email)
        }
    }

    fun onSuccess(domain: Domain) {
        Analytics.verifiedDomainCodeEntry("Flow")
        // Only the domain string inside the returned Domain is passed to the code entry screen.
        navigator.goToDomainVerificationCodeEntry(this, domain.domain)
    }

    override fun setForwardNavEnabled(enable: Boolean) {
        binding.btnSendEmail.isEnabled = enable
    }

    fun showError(throwable: Throwable?) {
        // Show error message
        val errorMsg = throwable?.let { viewModel.tryParseErrorMessage(it) }

        val snack = themeAndMakeSnackbar(binding.container,
            if (errorMsg != null) errorMsg else requireContext().getString(com.meltetec.android.mcm.R.string.error_generic),
            Snackbar.LENGTH_LONG
        )
        snack.show()
    }

    /**
     * INVISIBLE, rather than GONE, keeps each view's layout space, so the indicator takes the
     * button's place without moving other views.
     */
    private fun showProgressForButton(state: Boolean) {
        if (state) {
            binding.progressSendEmail.visibility = View.VISIBLE
            binding.btnSendEmail.visibility = View.INVISIBLE
        } else {
            binding.progressSendEmail.visibility = View.INVISIBLE
            binding.btnSendEmail.visibility = View.VISIBLE
        }
    }

    /**
     * The nested showError shadows the fragment's method, so the qualified this is needed to reach
     * the snackbar version.
     */
    fun domainResourceView(): ResourceView<Domain> = object : ResourceView<Domain> {
        override fun showError(data: Domain?, e: Throwable?) {
            Analytics.verifiedDomainRequestEmailFailure()
            showProgressForButton(false)
            this@VerifyDomainEmailFragment.showError(e)
        }

        override fun showData(data: Domain) {
            Analytics.verifiedDomainRequestEmailSuccess()

            onSuccess(data)
            // The event is posted after navigation starts, so other observers of the event view
            // model learn that an email went out.
            getEventViewModel().domainVerificationEmailSent.value = DomainVerificationEmailSent()
        }

        override fun showProgress(progress: Boolean) {
            // Only true is handled here. The button comes back in the error path, and on success
            // it stays hidden while the screen navigates away.
            if (progress) {
                showProgressForButton(progress)
            }
        }

        override fun hideError() {}
    }

    companion object
}
