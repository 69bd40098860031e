/*
 * Shows the campaign-type picker, with email, Nuni email, social post and, when allowed, landing
 * page entries, each routing through FeatureNavigator. onCreate injects dependencies, binds
 * arguments and swaps in the attached view model. Only when the landing-page flag is on and the
 * role may publish does it ask the view model for the default list. That result comes back through
 * the defaultList view. Progress toggles a one-shot dialog, failure shows retryable error text
 * anchored to the root layout, and success reveals the landing page button when the account has at
 * least one list. The remaining buttons are wired in onViewCreated.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns.createcampaign

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.DefaultListResponse
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.prefersNuniEditor
import com.meltetec.android.mcm.databinding.FragmentCreateCampaignBinding
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.RetryResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.R as UiR
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory
import com.meltetec.android.uicomponents.utils.visibleElseGone
import javax.inject.Inject

class CreateCampaignFragment : BaseFragment() {
    @Inject
    lateinit var viewModel: CreateCampaignViewModel

    @Inject
    lateinit var currentAccount: MCMAccount

    @Inject
    lateinit var navigator: FeatureNavigator

    @Inject
    lateinit var flagManager: FlagManager

    /**
     * Filled by the generated argument binder in onCreate and passed as the source when navigating
     * to template selection.
     */
    @Argument
    lateinit var analyticsSource: String

    /**
     * Created in onViewCreated and used only by the defaultList view's showProgress.
     */
    lateinit var oneShotProgressDialog: OneShotProgressDialog

    val binding: FragmentCreateCampaignBinding by viewBinding(FragmentCreateCampaignBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the following lines read the injected view model,
        // account and flag manager.
        CreateCampaignComponent.INITIALIZER(this).inject(this)
        CreateCampaignFragment_Arguments.bind(this)
        // The instance returned by the factory replaces the injected one, so the request below
        // goes to the attached view model.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)

        val isLandingPageFeatureEnabled = flagManager.getBoolean(FeatureFlags.LANDING_PAGE_CREATION)
        val canPublishLandingPage = currentAccount.role().canPublishLandingPage()
        // Both checks must pass. Otherwise no request is made and this class never shows the
        // landing page button.
        if (isLandingPageFeatureEnabled && canPublishLandingPage) {
            viewModel.getDefaultList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()

        oneShotProgressDialog = OneShotProgressDialog(context)

        // The close button behaves like the system back press.
        RxView.clicks(binding.ccCloseBtn).subscribe { systemOnBackPressed() }
        binding.ccEmailButton.setLeftAccessory(
            IconAccessory(context).setContent(
                drawable = R.drawable.ic_email, iconTint = UiR.color.primary_action_color
            )
        )
        binding.ccEmailButton.setRightAccessory(
            IconAccessory(context).setContent(
                drawable = UiR.drawable.ic_disclosure, iconTint = UiR.color.icon_descriptive_color
            )
        )
        binding.ccEmailButton.setOnClickListener { navigateToTemplateSelection() }

        val prefersNuniEditor = currentAccount.prefersNuniEditor()
        // Visible only when the account does not prefer the Nuni editor. The Nuni button's own
        // visibility is not set here.
        binding.ccEmailButton.visibleElseGone(!prefersNuniEditor)

        binding.ccNuniEmailButton.setLeftAccessory(
            IconAccessory(context).setContent(
                drawable = R.drawable.ic_email,
                iconTint = UiR.color.primary_action_color
            )
        )
        binding.ccNuniEmailButton.setRightAccessories(
            listOf(
                IconAccessory(context).setContent(
                    drawable = UiR.drawable.ic_disclosure,
                    iconTint = UiR.color.icon_descriptive_color
                )
            )
        )
        binding.ccNuniEmailButton.setOnClickListener { navigateToNuniSelectCampaignTemplate() }

        binding.ccSocialPostCreateButton.setOnClickListener { navigateToSocialPostCreation() }
    }

    /**
     * Each read builds a new view object. The view model reads it when it attaches its LiveData.
     */
    val defaultList: RetryResourceView<DefaultListResponse>
        get() = object : RetryResourceView<DefaultListResponse>() {
            override fun showData(data: DefaultListResponse) {
                // The landing page option is only offered when the account has an audience
                if (data.lists.isNotEmpty()) {
                    binding.ccLandingPageButton.visibility = View.VISIBLE
                    binding.ccLandingPageButton.setLeftAccessory(
                        IconAccessory(context!!).setContent(
                            drawable = R.drawable.ic_landing_pages,
                            iconTint = UiR.color.primary_action_color
                        )
                    )
                    binding.ccLandingPageButton.setRightAccessory(
                        IconAccessory(context!!).setContent(
                            drawable = UiR.drawable.ic_disclosure,
                            iconTint = UiR.color.icon_descriptive_color
                        )
                    )
                    binding.ccLandingPageButton.setOnClickListener {
                        Analytics.landingPageStarted("campaign_creation_type_prompt", "false")
                        // Index 0 exists because of the emptiness check above, so the first list's
                        // eepUrl is passed to landing page creation.
                        navigator.goToLandingPageCreationFragment(this@CreateCampaignFragment, data.lists[0].eepUrl)
                    }
                }
            }

            override fun snackbarAnchor(): ViewGroup {
                return binding.ccConstraintRoot
            }

            // Retry re-issues the same request through the view model.
            override fun refresh() {
                viewModel.getDefaultList()
            }

            override fun showProgress(progress: Boolean) {
                // The isShowing checks keep repeated signals from stacking. For example, true
                // twice displays one dialog, and false with no dialog showing does nothing.
                if (progress && !oneShotProgressDialog.isShowing) {
                    oneShotProgressDialog.display(R.string.create_campaign_landing_page_progress)
                } else if (!progress && oneShotProgressDialog.isShowing) {
                    oneShotProgressDialog.dismiss()
                }
            }

            override fun errorText(): String {
                return getString(R.string.create_campaign_landing_page_error)
            }
        }

    fun navigateToTemplateSelection() {
        // Returns without navigating when the fragment has no context.
        if (context == null) {
            return
        }
        navigator.goToCampaignTemplateSelectionFragment(
            this,
            analyticsSource
        )
    }

    private fun navigateToNuniSelectCampaignTemplate() {
        // Passes a fixed source string here rather than analyticsSource.
        navigator.goToNuniSelectCampaignTemplate(
            this,
            "campaign_detail"
        )
    }

    private fun navigateToSocialPostCreation() {
        navigator.goToSocialPostCreation(this)
        // The analytics event is logged after navigation has been requested.
        Analytics.socialPostStarted("campaign_creation_type_prompt")
    }
}
