/*
 * Shows a bottom sheet of quick actions: contact import, scanning, file import, manual add, email,
 * landing page, content studio, social post and audience creation. onCreate injects dependencies
 * through Dagger and starts the view model's initial load. onViewCreated wires the cell listeners
 * and hides cells according to feature flags and the account. Each tapped cell logs analytics,
 * navigates through the navigator from fromFragment() and dismisses the sheet. The default-list
 * response given to defaultListResource decides whether the contact cells stay enabled and whether
 * defaultList and the landing-page click handler get set.
 */
package com.meltetec.android.mcm.ui.home.master.quickactions

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.DefaultListResponse
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.prefersNuniEditor
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.FileUploadEntryPoint
import com.meltetec.android.mcm.ui.bottomsheets.setToExpandOnOpen
import com.meltetec.android.mcm.ui.bottomsheets.setWhiteNavigationBar
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.databinding.FragmentQuickActionsBottomSheetBinding
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.PermissionUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell
import com.meltetec.android.uicomponents.utils.visibleElseGone
import dagger.Component
import javax.inject.Inject

class QuickActionsBottomSheetFragment : BaseBottomSheetDialogFragment() {
    @Component(dependencies = [LoggedInComponent::class])
    interface QuickActionsComponent {
        companion object {
            /**
             * Takes the LoggedInComponent from fragment.context, so it is only called from
             * onCreate, when the fragment is attached.
             */
            val INITIALIZER: (QuickActionsBottomSheetFragment) -> QuickActionsComponent = { fragment ->
                DaggerQuickActionsBottomSheetFragment_QuickActionsComponent.builder()
                    .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
                    .build()
            }
        }
        fun inject(fragment: QuickActionsBottomSheetFragment)
    }

    val binding by viewBinding(FragmentQuickActionsBottomSheetBinding::inflate)
    /**
     * The injected instance is replaced in onCreate by the one returned from ViewModelFactory, and
     * every later call uses that returned instance.
     */
    @Inject lateinit var viewModel: QuickActionsViewModel
    @Inject lateinit var account: MCMAccount
    @Inject lateinit var flagManager: FlagManager
    @Inject lateinit var navigator: FeatureNavigator
    @Inject lateinit var mcmAnalytics: McmAnalytics

    /**
     * Stays null until the default-list response arrives with at least one list; the cells whose
     * navigation needs it are disabled in that state.
     */
    var defaultList: Audience? = null
    private var oneShotProgressDialog: OneShotProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because the next line reads viewModel, and a lateinit property
        // throws if it is read before it is set.
        QuickActionsComponent.INITIALIZER(this).inject(this)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNavigationListeners()

        oneShotProgressDialog = OneShotProgressDialog(context)

        // Landing-page creation is gated by a flag, so its cell and divider are hidden together
        // when the flag is off.
        val showLandingPageCreation = flagManager.getBoolean(FeatureFlags.LANDING_PAGE_CREATION)

        binding.landingPageCell.visibleElseGone(showLandingPageCreation)
        binding.dividerLandingPage.visibleElseGone(showLandingPageCreation)

        // Content studio is shown only when the account's role can upload files to it.
        val shouldShowContentStudio = account.role().canUploadFilesToContentStudio()
        binding.contentStudioCell.visibleElseGone(shouldShowContentStudio)

        val prefersNuniEditor = account.prefersNuniEditor()
        // The classic email cell and its divider are hidden for accounts that prefer the Nuni
        // editor; this method does not change nuniEmailCell's visibility.
        binding.emailCell.visibleElseGone(!prefersNuniEditor)
        binding.dividerEmailCell.visibleElseGone(!prefersNuniEditor)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The white navigation bar is applied only on API 27 (O_MR1) and above; on older devices
        // the dialog keeps its default bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            setWhiteNavigationBar(dialog)
        }
        setToExpandOnOpen(dialog)
        return dialog
    }

    fun setNavigationListeners() {
        binding.collapse.setOnClickListener { dismiss() }

        // Unlike the other cells, this one navigates before logging its event.
        binding.nuniEmailCell.setOnClickListener {
            navigateToNuniSelectCampaignTemplate()
            mcmAnalytics.logDynamicEvent(McmEcsEvent.CreateButtonCreateEmailTapped)
        }

        binding.importCell.setOnClickListener {
            Analytics.quickActionSelected(BaseGeneratedAnalytics.QuickActions.ADDRESS_BOOK_IMPORT)
            navigateToContactImport()
        }
        binding.scanCell.setOnClickListener {
            Analytics.quickActionSelected(BaseGeneratedAnalytics.QuickActions.CONTACT_SCAN)
            navigateToContactScanning()
        }
        // When the XLSX flag is on, the secondary text is swapped for one that names both CSV and
        // XLSX; otherwise the layout's default text stays.
        if (flagManager.getBoolean(FeatureFlags.XLSX_IMPORT)) {
            binding.fileImport.secondaryText = getString(com.meltetec.android.mcm.ui.home.R.string.quick_actions_file_import_description_csv_xlsx)
        }
        binding.fileImport.setOnClickListener {
            Analytics.quickActionSelected(BaseGeneratedAnalytics.QuickActions.FILE_IMPORT)
            navigateToFileImport()
        }
        binding.addManuallyCell.setOnClickListener {
            Analytics.quickActionSelected(BaseGeneratedAnalytics.QuickActions.MANUAL_ADD)
            navigateToAddManualContact()
        }
        binding.emailCell.setOnClickListener {
            Analytics.quickActionSelected(BaseGeneratedAnalytics.QuickActions.CREATE_EMAIL)
            mcmAnalytics.logDynamicEvent(McmEcsEvent.CreateButtonCreateEmailTapped)
            navigateToCreateEmail()
        }
        
        binding.contentStudioCell.setOnClickListener {
            Analytics.quickActionSelected(BaseGeneratedAnalytics.QuickActions.CONTENT_STUDIO)
            navigateToContentStudio()
        }
        
        binding.socialPostCell.setOnClickListener {
            Analytics.quickActionSelected(BaseGeneratedAnalytics.QuickActions.CREATE_SOCIAL_POST)
            navigateToSocialPostCreation()
        }
        binding.createAudienceCell.setOnClickListener {
            Analytics.quickActionSelected(BaseGeneratedAnalytics.QuickActions.CREATE_AUDIENCE)
            navigateToCreateAudience()
        }
    }

    /**
     * With READ_CONTACTS granted, it opens contact import directly. Without the permission, it
     * goes through contact selection, which needs defaultList. If defaultList is still null, `?:
     * return` exits before dismiss(), so the sheet stays open and nothing happens.
     */
    fun navigateToContactImport() {
        if (PermissionUtils.hasPermissions(requireContext(), Manifest.permission.READ_CONTACTS)) {
            Analytics.addressbookImportLaunched()
            navigator.goToContactImport(fromFragment())
        } else {
            navigator.goToContactImportThroughContactSelection(fromFragment(), defaultList ?: return)
        }
        dismiss()
    }

    fun navigateToContactScanning() {
        Analytics.contactAddLaunched("quick_actions", "scan")
        // defaultList is passed as it stands and may still be null here, unlike the
        // contact-selection path in navigateToContactImport.
        navigator.goToCameraScanningFragment(fromFragment(), defaultList)
        dismiss()
    }

    fun navigateToFileImport() {
        Analytics.fileImportLaunched()
        navigator.goToFileImport(fromFragment(), account)
        dismiss()
    }

    fun navigateToAddManualContact() {
        Analytics.contactAddLaunched("quick_actions", "manual")
        navigator.goToAddContact(fromFragment(), defaultList)
        dismiss()
    }

    /**
     * Only reached through the landing-page click handler, which showData installs once a
     * non-empty list arrives. eepUrl comes from that list.
     */
    fun navigateToCreateLandingPage(eepUrl: String) {
        Analytics.landingPageStarted("quick_actions", "false")
        navigator.goToLandingPageCreationFragment(fromFragment(), eepUrl)
        dismiss()
    }

    fun navigateToCreateEmail() {
        navigator.goToCampaignTemplateSelectionFragment(fromFragment(), "quick_actions")
        dismiss()
    }

    fun navigateToCreateAudience() {
        navigator.goToCreateList(fromFragment(), false)
        dismiss()
    }

    fun navigateToNuniSelectCampaignTemplate() {
        navigator.goToNuniSelectCampaignTemplate(fromFragment(), "quick_actions")
        dismiss()
    }

    fun navigateToSocialPostCreation() {
        navigator.goToSocialPostCreation(fromFragment())
        Analytics.socialPostStarted("quick_actions")
        dismiss()
    }
    
    fun navigateToContentStudio() {
        navigator.goToContentStudio(fromFragment(), FileUploadEntryPoint.QUICK_ACTIONS, false)
        dismiss()
    }

    /**
     * Passing true shows the create-audience cell and disables the cells that depend on a list.
     * Passing false only hides the create-audience cell and does not re-enable cells that were
     * disabled earlier.
     */
    fun toggleNoAudienceView(show: Boolean) {
        binding.createAudienceCell.visibleElseGone(show)
        binding.createAudienceDivider.visibleElseGone(show)
        if (show) {
            renderDisabledCell(binding.importCell)
            renderDisabledCell(binding.scanCell)
            renderDisabledCell(binding.addManuallyCell)
            renderDisabledCell(binding.fileImport)
            renderDisabledCell(binding.landingPageCell)
        }
    }

    /**
     * Disables the cell and swaps in the disabled text styles. The icon tint changes only when the
     * leftmost accessory is an IconAccessory; any other accessory is left as is.
     */
    fun renderDisabledCell(cell: TwoLineCell) {
        cell.isEnabled = false
        cell.primaryTextStyle = R.style.Caption1_Primary_Disabled
        cell.secondaryTextStyle = R.style.Caption2_Secondary_Disabled
        val accessory = cell.leftmostAccessory as? IconAccessory
        accessory?.iconTint = R.color.primary_disabled_action_color
    }

    /**
     * Navigation runs from the hosting parent fragment when there is one, and from this sheet
     * otherwise.
     */
    fun fromFragment(): Fragment = parentFragment ?: this

    fun defaultListResource(): ResourceView<DefaultListResponse> =
        object : SnackbarResourceView<DefaultListResponse>() {
            override fun snackbarAnchor() = binding.container
            override fun showData(data: DefaultListResponse) {
                // An empty list count means the account has no audience. In that case defaultList
                // stays null and the landing-page cell gets no click handler.
                if (data.lists.isEmpty()) {
                    Analytics.quickActionsNoAudience()
                    toggleNoAudienceView(true)
                } else {
                    // When several lists come back, the first one is used as the default.
                    defaultList = data.lists.first()
                    toggleNoAudienceView(false)
                    binding.landingPageCell.setOnClickListener {
                        Analytics.quickActionSelected(BaseGeneratedAnalytics.QuickActions.CREATE_LANDING_PAGE)
                        // The handler reads defaultList when the cell is tapped. It was set to a
                        // non-null value just above and is never cleared, so the `!!` holds.
                        navigateToCreateLandingPage(defaultList!!.eepUrl)
                    }
                }
            }
            // Progress is ignored, so loading shows no indicator.
            override fun showProgress(progress: Boolean) = Unit
        }
}
