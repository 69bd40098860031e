/*
 * Shows the user's verified domains and routes actions on them to the view model and the
 * navigator. The view model is injected and attached in onCreate, and it starts loading there. The
 * resource-view factories map loading, data and error states onto the swipe-refresh spinner, the
 * adapter, snackbars and the options bottom sheet. Adapter clicks either start the
 * email-verification flow or open a tagged options sheet. The sheet's enter-code, resend and
 * remove streams stay subscribed until the view is destroyed.
 */
package com.meltetec.android.mcm.ui.domainverification

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.api.value.Domain
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.domainverification.databinding.FragmentVerifiedDomainsBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.getUnicodeString
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import javax.inject.Inject

class VerifiedDomainsFragment : BaseFragment() {

    @Inject lateinit var viewModel: VerifiedDomainsViewModel
    @Inject lateinit var navigator: FeatureNavigator

    private lateinit var domainsAdapter: DomainsAdapter

    val binding by viewBinding(FragmentVerifiedDomainsBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next line, which reassigns viewModel to the instance
        // returned by the factory; only then is initialLoad called.
        DomainsComponent.INITIALIZER(requireContext()).inject(this)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad()
        Analytics.verifiedDomainSettings()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, "", true)

        domainsAdapter = DomainsAdapter()
        // The subscriptions are bound to the view's lifetime, and a new adapter is built each time
        // the view is created, so stale subscriptions do not pile up.
        domainsAdapter.verifyNewDomainClicks()
            .compose(bindUntilDestroyView2())
            .subscribe { startVerifyDomainFlow() }

        domainsAdapter.domainClicks()
            .compose(bindUntilDestroyView2())
            .subscribe { showDomainOptions(it) }

        binding.recycler.adapter = domainsAdapter
        binding.recycler.layoutManager = LinearLayoutManager(context)

        binding.swipeRefresh.setOnRefreshListener { viewModel.loadDomains() }

        // Subscriptions made with the previous view were disposed, so a sheet still registered
        // under the tag is subscribed again here.
        val domainOptions = childFragmentManager
            .findFragmentByTag(TAG_DOMAIN_OPTIONS_BOTTOM_SHEET)
        domainOptions?.let { subscribeToDomainOptionsClicks(it as DomainOptionsBottomSheetFragment) }
    }

    override fun onRestart() {
        super.onRestart()
        // On each domain-verified event, the list is reloaded and a short success snackbar is
        // shown.
        subscribeToEvents(getEventViewModel().domainVerifiedLiveData) {
            viewModel.loadDomains()
            themeAndMakeSnackbar(binding.container,
                text = getString(R.string.success_email_verified),
                length = Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    fun showItem(item: VerifiedDomainsUiItem) {
        domainsAdapter.setDomains(item.domains)
    }

    fun showError(error: Throwable?) {
        // The view model's parsed message is used only when there is an error and parsing returns
        // non-null. A null error or a null parse result falls back to the generic error string.
        val errorText: String = error?.let { viewModel.tryParseErrorMessage(it) }
            ?: requireContext().getUnicodeString(com.meltetec.android.mcm.R.string.error_generic)
        themeAndMakeSnackbar(binding.container, errorText, Snackbar.LENGTH_LONG)
            .show()
    }

    fun onRemoveDomain() {
        // The options sheet is dismissed before the reload, because the removed domain's sheet no
        // longer applies.
        getDomainOptionsBottomSheet()?.dismiss()

        viewModel.loadDomains()

        themeAndMakeSnackbar(binding.container,
            text = getString(R.string.success_domain_removed),
            length = Snackbar.LENGTH_SHORT
        ).show()
    }

    fun onResendVerificationEmail(domain: Domain) {
        Analytics.verifiedDomainResendSuccess()
        getDomainOptionsBottomSheet()?.dismiss()

        navigator.goToDomainVerificationCodeEntry(this, domain.domain)
    }

    fun startVerifyDomainFlow() {
        Analytics.verifiedDomainEmailEntry("Settings")
        navigator.goToDomainVerificationEmail(this)
    }

    fun showDomainOptions(domain: Domain) {
        val options = DomainOptionsBottomSheetFragment_Arguments.newInstance(domain)
        options.show(childFragmentManager, TAG_DOMAIN_OPTIONS_BOTTOM_SHEET)
        subscribeToDomainOptionsClicks(options)
    }

    @SuppressLint("CheckResult")
    fun subscribeToDomainOptionsClicks(options: DomainOptionsBottomSheetFragment) {
        options.enterCodeClicks()
            .compose(bindUntilDestroyView2())
            .subscribe {
                Analytics.verifiedDomainCodeEntry("Settings")
                navigator.goToDomainVerificationCodeEntry(this, it.domain)
                options.dismiss()
            }

        options.resendClicked()
            .compose(bindUntilDestroyView2())
            .subscribe {
                val verificationEmail = it.verificationEmail
                // With a stored address, the request is sent and the sheet stays open;
                // resendResourceView dismisses it on success or failure.
                when (verificationEmail.isNotEmpty()) {
                    true -> viewModel.resendVerificationEmail(verificationEmail)
                    // No stored address, so the user has to enter one again
                    false -> {
                        navigator.goToDomainVerificationEmail(this)
                        options.dismiss()
                    }
                }
            }

        options.removeClicked()
            .compose(bindUntilDestroyView2())
            .subscribe { viewModel.removeDomain(it.domain) }
    }

    /**
     * Returns null when no sheet with the tag is attached, because the cast is to a nullable type.
     */
    fun getDomainOptionsBottomSheet() = childFragmentManager.findFragmentByTag(
        TAG_DOMAIN_OPTIONS_BOTTOM_SHEET
    ) as DomainOptionsBottomSheetFragment?

    fun domainsResourceView(): SnackbarResourceView<VerifiedDomainsUiItem> =
        object : SnackbarResourceView<VerifiedDomainsUiItem> {
            // Loading progress drives the pull-to-refresh spinner, so manual refreshes and the
            // initial load share one indicator.
            override fun showProgress(inProgress: Boolean) {
                binding.swipeRefresh.isRefreshing = inProgress
            }

            override fun showData(data: VerifiedDomainsUiItem) { showItem(data) }

            override fun errorText(): String = requireContext()
                .getUnicodeString(com.meltetec.android.mcm.R.string.error_generic)

            override fun snackbarAnchor(): ConstraintLayout = binding.container
        }

    fun removeResourceView(): ResourceView<Boolean> = object : ResourceView<Boolean> {
        override fun showProgress(inProgress: Boolean) {
            // The sheet's buttons are disabled while the removal runs, which blocks repeated taps,
            // and are re-enabled afterwards.
            getDomainOptionsBottomSheet()?.enableButtons(!inProgress)
        }

        // A false result does nothing, so no analytics are logged and the sheet stays open.
        override fun showData(data: Boolean) = when (data) {
            true -> {
                Analytics.verifiedDomainDeleteSuccess()
                onRemoveDomain()
            }
            false -> {
            }
        }

        override fun showError(input: Boolean?, error: Throwable?) {
            // The sheet is dismissed before the snackbar appears. The one-argument showError call
            // resolves to the fragment's method, not to this two-argument override.
            Analytics.verifiedDomainDeleteFailure()
            getDomainOptionsBottomSheet()?.dismiss()
            showError(error)
        }

        override fun hideError() { }
    }

    fun resendResourceView(): ResourceView<Domain> = object : ResourceView<Domain> {
        override fun showProgress(inProgress: Boolean) {
            getDomainOptionsBottomSheet()?.enableButtons(!inProgress)
        }

        // On success, the resend analytics are logged, the sheet is dismissed and code entry opens
        // for the returned domain.
        override fun showData(data: Domain) = onResendVerificationEmail(data)

        override fun showError(input: Domain?, error: Throwable?) {
            Analytics.verifiedDomainResendFailure()
            getDomainOptionsBottomSheet()?.dismiss()
            showError(error)
        }

        override fun hideError() { }
    }

    companion object {
        /**
         * The same tag is used to show, find and restore the options sheet.
         */
        private const val TAG_DOMAIN_OPTIONS_BOTTOM_SHEET =
            "VerifiedDomainsFragment.Tag.DomainOptionsBottomSheet"

        fun newInstance(): VerifiedDomainsFragment {
            // Arguments are set to an empty Bundle, so they are non-null from creation.
            return VerifiedDomainsFragment().apply { arguments = Bundle() }
        }
    }
}
