/*
 * Screen where the user enters a verification code for a domain whose name arrives as a fragment
 * argument. onCreate must inject dependencies and bind arguments before anything reads viewModel
 * or domainName. Tapping the button sends the domain name and typed code to the view model, and
 * the results come back through the ResourceView from domainResourceView. Progress swaps the
 * button for a spinner. Failure restores the button and shows a snackbar. Success records
 * analytics, publishes a DomainVerified event and pops back.
 */
package com.meltetec.android.mcm.ui.domainverification.code

import android.os.Bundle
import android.view.View
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.api.value.domainverification.Domain
import com.meltetec.android.mcm.data.events.DomainVerified
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.domainverification.DomainsComponent
import com.meltetec.android.mcm.ui.domainverification.R
import com.meltetec.android.mcm.ui.domainverification.databinding.FragmentVerifyDomainCodeBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.validator.Validator
import com.meltetec.android.uicomponents.validator.ValidatorPage
import javax.inject.Inject

class VerifyDomainCodeFragment : BaseFragment(), ValidatorPage {

    val binding by viewBinding(FragmentVerifyDomainCodeBinding::inflate)

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    @Inject
    lateinit var viewModel: VerifyDomainCodeViewModel

    @Argument
    lateinit var domainName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DomainsComponent.INITIALIZER(requireContext()).inject(this)
        // Fills domainName from the fragment arguments; onViewCreated and sendCodeClicked read it,
        // and reading the lateinit before this line would throw.
        VerifyDomainCodeFragment_Arguments.bind(this)
        // Replaces the injected instance with the one ViewModelFactory returns for this fragment,
        // so it must run after injection, because the injected value is its input.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, "", true)
        binding.btnSendCode.setOnClickListener { sendCodeClicked() }
        val bodyText = resources.getString(R.string.verify_domain_code_description, domainName)
        binding.textSubHeader.text = bodyText
        // Watches the code field; setForwardNavEnabled is the ValidatorPage hook that enables or
        // disables the send button.
        Validator(this).monitor(binding.txtLayoutCode).beginPrimary()
    }

    override fun setForwardNavEnabled(enable: Boolean) {
        binding.btnSendCode.isEnabled = enable
    }

    fun sendCodeClicked() {
        ViewUtils.hideKeyboard(binding.container)
        val code = binding.editTxtCode.text.toString()
        viewModel.sendVerificationCode(domainName, code)
    }

    fun showError(e: Throwable?) {
        // Falls back to the generic error text when there is no throwable or when the view model
        // parses no message from it.
        val msg = e?.let { viewModel.tryParseErrorMessage(e) }
            ?: requireContext().getString(com.meltetec.android.mcm.R.string.error_generic)
        themeAndMakeSnackbar(binding.container, msg, 0).show()
    }

    fun showProgressForButton(show: Boolean) {
        // INVISIBLE rather than GONE keeps each view's layout space, so the spinner and the button
        // swap in place.
        if (show) {
            binding.progressSendEmail.visibility = View.VISIBLE
            binding.btnSendCode.visibility = View.INVISIBLE
        } else {
            binding.progressSendEmail.visibility = View.INVISIBLE
            binding.btnSendCode.visibility = View.VISIBLE
        }
    }

    fun domainResourceView(): ResourceView<Domain> =
        object : ResourceView<Domain> {
            override fun showProgress(show: Boolean) {
                // Progress is only turned on here; the error path restores the button itself
                if (show) {
                    showProgressForButton(show)
                }
            }

            override fun showError(data: Domain?, error: Throwable?) {
                Analytics.verifiedDomainVerifyFailure()
                // Needed because showProgress above never turns the spinner off.
                showProgressForButton(false)
                this@VerifyDomainCodeFragment.showError(error)
            }

            override fun hideError() {

            }

            override fun showData(data: Domain) {
                Analytics.verifiedDomainVerifySuccess()
                // Set on the shared event view model so that observers of domainVerifiedLiveData
                // learn the domain was verified.
                getEventViewModel().domainVerifiedLiveData.value = DomainVerified()
                featureNavigator.popToTargetFragmentOrRoot(this@VerifyDomainCodeFragment)
            }
        }
}
