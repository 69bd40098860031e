package com.meltetec.android.mcm.shell

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.navArgs
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.account.AccountAppPrefs
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.HomeTabName
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.inbox.InboxInfo
import com.meltetec.android.mcm.api.value.inbox.ThreadStatus
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.data.InboxRepository
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.data.events.InboxThreadStatusChanged
import com.meltetec.android.mcm.data.events.InboxUnreadCounts
import com.meltetec.android.mcm.data.events.LandingPageCreated
import com.meltetec.android.mcm.data.events.SocialPostCreated
import com.meltetec.android.mcm.fcm.FirebaseInstanceHelper
import com.meltetec.android.mcm.feedback.FeedbackRepository
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.shell.databinding.ActivityNavigationBinding
import com.meltetec.android.mcm.ui.BaseActivity
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.home.master.HomeSection
import com.meltetec.android.mcm.ui.home.master.campaigns.LandingPagePublishedDialog
import com.meltetec.android.mcm.ui.home.master.campaigns.LandingPagePublishedDialogArgs
import com.meltetec.android.mcm.ui.home.master.campaigns.LandingPagePublishedUiItem
import com.meltetec.android.mcm.ui.home.master.campaigns.SocialPostCreatedDialog
import com.meltetec.android.mcm.ui.home.master.campaigns.SocialPostCreatedDialog_Arguments
import com.meltetec.android.mcm.ui.home.master.campaigns.SocialPostCreatedUiItem
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import com.meltetec.android.mcm.util.FragmentBackPressedListener
import com.meltetec.android.mcm.util.HasInboxBadges
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.uicomponents.utils.dpToPx
import com.meltetec.android.uicomponents.utils.visibleElseGone
import com.meltetec.mailchimp.R
import com.meltetec.sdk.api.model.Contact
import com.meltetec.sdk.main.Mailchimp
import com.squareup.picasso.Target
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class NavigationActivity : BaseActivity(), HasInboxBadges {

    @Inject lateinit var currentAccount: MCMAccount
    @Inject lateinit var customTabsManager: CustomTabsManager
    @Inject lateinit var featureNavigator: FeatureNavigator
    @Inject lateinit var inboxRepository: InboxRepository
    @Inject lateinit var accountPrefs: MCPreference<AccountAppPrefs>
    @Inject lateinit var firebaseInstanceHelper: FirebaseInstanceHelper
    @JvmField @Inject var mailchimpSdk: Mailchimp? = null
    @Inject lateinit var mcmAnalytics: McmAnalytics
    @Inject lateinit var flagManager: FlagManager
    @Inject lateinit var feedbackRepository: FeedbackRepository
    @Inject lateinit var dispatcherProvider: DispatcherProvider
    @Inject lateinit var campaignRepository: CampaignRepository

    @State
    var currentTab = HomeSection.HOMEPAGE
    private val args: NavigationActivityArgs by navArgs()

    private lateinit var binding: ActivityNavigationBinding
    private var homeSections: List<HomeSection> = emptyList()

    private var inflateTopLevelMenu = true
    private var inboxes = emptyList<InboxInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNavigationBinding.inflate(layoutInflater)
        NavigationHomeComponent.INITIALIZER.invoke(this).inject(this)
        firebaseInstanceHelper.syncPrefsToServer(true)
        // Restores the @State fields, currentTab included, before anything reads them, so a
        // recreated activity keeps the tab it was on.
        StateSaver.restoreInstanceState(this, savedInstanceState)
        setContentView(binding.root)
        val isFirstCreation = savedInstanceState == null

        // Registered before the bottom bar is wired so that every destination change, the first
        // included, updates currentTab, bar visibility and the top-level menu flag.
        navigationController.addOnDestinationChangedListener(destinationChangedListener)

        // Nav args only seed the tab on first creation; after recreation the restored value wins.
        if(isFirstCreation) {
            currentTab = args.currentTab
        }

        setUpBottomNavigationBar()
        setUpTabContent(isFirstCreation, args.toCreateList)
        getInboxes()

        // One-time work, kept out of recreation so it does not repeat on rotation.
        if(isFirstCreation) {
            checkIfHasOneCampaignForFeedback()
            createOrUpdateSdkContact()
        }

        checkForDialogRecreation()

        subscribeToEvents(this, getEventViewModel(this).activeAudienceSwitchedLiveData) {
            // Redraws the badge from the cached inboxes for the newly active audience.
            it?.let { renderInboxUnreadBadges(inboxes, it.audience.id) }
        }

        // A destination of -1 means none was requested. Navigating only on first creation keeps
        // recreation from pushing the same screen again.
        if(args.destination != -1 && isFirstCreation) {
            navigationController.navigate(args.destination, args.destinationArgs)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the image target so it does not outlive the activity.
        settingsImageTarget = null
    }

    private val navHostFragment: NavHostFragment
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)

    private val navigationController: NavController
        get() = navHostFragment.navController

    private fun setUpBottomNavigationBar() {
        binding.bottomNav.inflateMenu(R.menu.menu_home_bottom_nav)
        // The spacer item leaves room for the quick actions button and is disabled so it can never
        // be selected as a tab.
        binding.bottomNav.menu.findItem(R.id.home_bottom_bar_space)?.isEnabled = false
        binding.quickActionsFab.setOnClickListener { showQuickActionsBottomSheet() }
        NavigationUI.setupWithNavController(binding.bottomNav, navigationController)
    }

    private fun setUpTabContent(isFirstCreation: Boolean, toCreateList: Boolean) {
        setMenuRoleRestrictions()
        homeSections = getRoleRestrictedHomeSections()
        // If the role allows no home section, homeSections is empty and first() throws
        // NoSuchElementException.
        if (!homeSections.contains(currentTab)) {
            currentTab = homeSections.first()
        }

        // Opening the create-list screen takes precedence over jumping to a non-home tab.
        if(isFirstCreation && toCreateList) {
            featureNavigator.goToCreateList(currentVisibleFragment, false)
        } else if(isFirstCreation && currentTab != HomeSection.HOMEPAGE ) {
            tabToSectionIfRoleAllows(currentTab)
        }
    }

    private fun setMenuRoleRestrictions() {
        val role = currentAccount.role()
        if (!role.canViewHomepage()) {
            binding.bottomNav.menu.removeItem(HomeSection.HOMEPAGE.id())
        }
        if (!role.canViewLists()) {
            binding.bottomNav.menu.removeItem(HomeSection.AUDIENCE.id())
        }
        if (!role.canViewCampaignsTab()) {
            binding.bottomNav.menu.removeItem(HomeSection.CAMPAIGNS.id())
        }
        if (!role.canViewAnalyticsTab()) {
            binding.bottomNav.menu.removeItem(HomeSection.ANALYTICS.id())
        }
        if (!role.canViewQuickActionsButton()) {
            binding.quickActionsFab.visibleElseGone(false)
            // Without the button the spacer has nothing to make room for, so it is removed with
            // it.
            binding.bottomNav.menu.removeItem(R.id.home_bottom_bar_space)
        }
    }

    private fun getRoleRestrictedHomeSections(): List<HomeSection> {
        // The order here sets the fallback tab when currentTab is not allowed: HOMEPAGE, then
        // AUDIENCE, CAMPAIGNS, ANALYTICS. These checks must match setMenuRoleRestrictions.
        val restrictedSections = mutableListOf<HomeSection>()
        val role = currentAccount.role()
        if (role.canViewHomepage()) {
            restrictedSections.add(HomeSection.HOMEPAGE)
        }
        if (role.canViewLists()) {
            restrictedSections.add(HomeSection.AUDIENCE)
        }
        if (role.canViewCampaignsTab()) {
            restrictedSections.add(HomeSection.CAMPAIGNS)
        }
        if (role.canViewAnalyticsTab()) {
            restrictedSections.add(HomeSection.ANALYTICS)
        }
        return restrictedSections.toList()
    }

    fun tabToSectionIfRoleAllows(homeSection: HomeSection) {
        if (homeSections.contains(homeSection)) {
            currentTab = homeSection
            // Setting the selected item goes through NavigationUI, so the destination listener
            // sees the change too and sets the same tab again.
            binding.bottomNav.selectedItemId = homeSection.id()
        } else Toast.makeText(this, getString(R.string.home_tab_disallowed), Toast.LENGTH_SHORT)
            .show()
    }

    // Pushes the content above the bottom bar while the bottom bar is shown
    private fun setNavHostPadding(showBottomNav: Boolean) {
        binding.navHostFragment.setPadding(
            0, 0, 0,
            if (showBottomNav) getActionBarSize() else 0
        )
    }

    fun onReturnToTopLevelDestination() {
        subscribeToEvents(
            this,
            getEventViewModel(this).landingPageCreatedLiveData,
            getEventViewModel(this).inboxThreadStatusChangedLiveData,
            getEventViewModel(this).socialPostCreatedLiveData
        ) { landingPageCreatedEvent: LandingPageCreated?, inboxThreadStatusChangedEvent: InboxThreadStatusChanged?, socialPostCreatedEvent: SocialPostCreated? ->
            landingPageCreatedEvent?.let {
                showLandingPageSuccessDialog(
                    landingPageCreatedEvent.landingPagePublishedUiItem
                )
            }
            inboxThreadStatusChangedEvent?.let {
                if (it.newStatus == ThreadStatus.ONGOING) {
                    refreshInboxBadges()
                }
            }
            socialPostCreatedEvent?.let {
                showSocialPostSuccessDialog(
                    socialPostCreatedEvent.socialPostCreatedUiItem
                )
            }
            // Each event is handled once, then its observers are dropped; the next return to a
            // top-level destination subscribes again. This removes every observer that this
            // activity registered on these LiveData.
            getEventViewModel(this).inboxThreadStatusChangedLiveData.removeObservers(this)
            getEventViewModel(this).landingPageCreatedLiveData.removeObservers(this)
            getEventViewModel(this).socialPostCreatedLiveData.removeObservers(this)
        }
    }

    private fun getActionBarSize(): Int {
        val styledAttributes =
            theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        // Falls back to 56dp when the theme does not define actionBarSize. The bar height drives
        // the nav host bottom padding.
        val bottomNavHeight = styledAttributes.getDimension(0, 56.dpToPx(this).toFloat()).toInt()
        // TypedArray must be recycled after reading.
        styledAttributes.recycle()
        return bottomNavHeight
    }

    override fun onBackPressed() {
        (currentVisibleFragment as? FragmentBackPressedListener)?.let {
            // A fragment that returns true has handled back itself, and the default handling is
            // skipped.
            if (it.onBackPressed()) return
        }

        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Returning false shows no options menu on screens that are not top level; the flag is set
        // by the destination listener.
        if (!inflateTopLevelMenu) return false
        menuInflater.inflate(
            when (currentTab) {
                // The homepage tab gets its own menu and every other tab shares one, so the menu
                // follows currentTab.
                HomeSection.HOMEPAGE -> R.menu.menu_homepage
                else -> R.menu.menu_home_other
            },
            menu
        )
        setSearchRoleRestriction(menu)
        return true
    }

    private fun setSearchRoleRestriction(menu: Menu) {
        val role = currentAccount.role()
        if (!role.canViewSearch()) {
            menu.removeItem(R.id.home_search_item)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.home_search_item -> {
                featureNavigator.goToHomeSearch(currentVisibleFragment, currentTab)
                true
            }
            R.id.home_settings_item -> {
                mcmAnalytics.logDynamicEvent(McmEcsEvent.AccountProfileSettingsCogTapped)
                featureNavigator.goToSettings(currentVisibleFragment)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    private fun showQuickActionsBottomSheet() {
        Analytics.quickActionsOpened()
        navigationController.navigate(R.id.action_global_quickActions)
    }

    private fun logTabAnalytics(itemId: Int) {
        val tabName = when (itemId) {
            R.id.home_bottom_bar_analytics -> HomeTabName.REPORTS
            R.id.home_bottom_bar_audience -> HomeTabName.AUDIENCE
            R.id.home_bottom_bar_campaigns -> HomeTabName.CAMPAIGNS
            R.id.home_bottom_bar_homepage -> HomeTabName.HOME
            else -> HomeTabName.HOME.also { throwExceptionOnDebug(Exception("Unexpected home tab")) }
        }
        Analytics.navigationTabTapped(tabName)
    }

    private fun getInboxes() {
        lifecycleScope.launch {
            try {
                val inboxes = inboxRepository.getInboxes().inboxes
                // With no local default audience no badge is drawn and no unread counts are
                // published.
                val localAudienceId = accountPrefs.get().localDefaultListId ?: return@launch
                renderInboxUnreadBadges(inboxes, localAudienceId)
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
    }

    private fun checkIfHasOneCampaignForFeedback() {
        // Runs on the IO dispatcher because blockingFirst blocks the thread until the repository
        // emits.
        lifecycleScope.launch(dispatcherProvider.io()) {
            try {
                // Once the flag has been stored as true, the campaign query is not run again.
                if (!feedbackRepository.appUsage.hasSentOneCampaign) {
                    val hasSentOneCampaign = campaignRepository.hasCurrentUserSentAtLeastOneCampaign().blockingFirst()
                    feedbackRepository.setHasSentOneCampaign(hasSentOneCampaign)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun renderInboxUnreadBadges(
        inboxes: List<InboxInfo>,
        currentAudienceId: String,
    ) {
        // Cached so an audience switch can redraw the badge without fetching again.
        this.inboxes = inboxes
        val bottomNavigationBadge = binding.bottomNav.getOrCreateBadge(R.id.home_bottom_bar_audience)
        bottomNavigationBadge.verticalOffset = 4.dpToPx(this)
        bottomNavigationBadge.backgroundColor =
            ContextCompat.getColor(this, R.color.unread_badge_background_color)
        val localAudienceActiveInbox =
            inboxes.firstOrNull { it.audienceId == currentAudienceId }
        // The badge is hidden when the audience has no inbox or no unread messages. Example: 3
        // unread shows a badge with 3, 0 unread hides it.
        if (localAudienceActiveInbox != null && localAudienceActiveInbox.unreadMessages > 0) {
            bottomNavigationBadge.isVisible = true
            bottomNavigationBadge.number = localAudienceActiveInbox.unreadMessages
        } else {
            bottomNavigationBadge.isVisible = false
        }

        // Other screens read unread counts for all inboxes from this LiveData, not just the active
        // audience's.
        getEventViewModel(this).inboxUnreadCountsLiveData.value = InboxUnreadCounts(inboxes = inboxes)
    }

    override fun refreshInboxBadges() {
        getInboxes()
    }

    private fun showLandingPageSuccessDialog(uiItem: LandingPagePublishedUiItem) {
        val dialogArgs = LandingPagePublishedDialogArgs(uiItem.id, uiItem.url)
        val dialog = LandingPagePublishedDialog()

        dialog.arguments = dialogArgs.toBundle()
        subscribeToLandingPagePublishedDialogActions(dialog)

        dialog.show(
            supportFragmentManager,
            "NavigationActivity.Tag.LandingPagePublishedDialog"
        )
    }

    @SuppressLint("CheckResult")
    private fun subscribeToLandingPagePublishedDialogActions(dialog: LandingPagePublishedDialog) {
        dialog.onViewUrlClick().subscribe {
            customTabsManager.launchUrl(this, it)
            dialog.dismiss()
        }
        dialog.onViewCampaignClick().subscribe {
            featureNavigator.goToLandingPageDetailFromCampaigns(
                currentVisibleFragment,
                it
            )
            dialog.dismiss()
        }
    }

    private fun showSocialPostSuccessDialog(socialPostCreatedUiItem: SocialPostCreatedUiItem){
        val dialog = SocialPostCreatedDialog_Arguments.newInstance(socialPostCreatedUiItem.id, socialPostCreatedUiItem.title, socialPostCreatedUiItem.platforms, socialPostCreatedUiItem.isScheduled, socialPostCreatedUiItem.scheduledTime)
        subscribeToSocialPostDialogActions(dialog)
        dialog.show(
            supportFragmentManager,
            "HomeFragment.Tag.SocialPostPublishedDialog"
        )
    }
    @SuppressLint("CheckResult")
    private fun subscribeToSocialPostDialogActions(dialog: SocialPostCreatedDialog) {
        dialog.onViewCampaignClick().subscribe {
            featureNavigator.goToSocialPostReport(
                currentVisibleFragment,
                it.first,
                it.second.toString(),
                it.third.toString()
            )
            dialog.dismiss()
        }
    }

    /**
     * FragmentManager restores shown dialogs after recreation, but their click subscriptions are
     * gone and must be attached again. These tags must match the ones passed to show().
     */
    private fun checkForDialogRecreation() {
        (supportFragmentManager
            .findFragmentByTag("NavigationActivity.Tag.LandingPagePublishedDialog") as LandingPagePublishedDialog?)
            ?.let { subscribeToLandingPagePublishedDialogActions(it) }
        (supportFragmentManager
            .findFragmentByTag("HomeFragment.Tag.SocialPostPublishedDialog") as SocialPostCreatedDialog?)
            ?.let { subscribeToSocialPostDialogActions(it) }
    }

    val currentVisibleFragment: Fragment get() {
        // Throws NoSuchElementException if the nav host has no child fragment yet.
        return navHostFragment.childFragmentManager.fragments.first()
    }

    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            val isQuickActions = destination.id == R.id.quickActionsBottomSheetFragment
            val isTopLevel = destination.id in homeTabIds || isQuickActions

            // The bar is still gone here only when coming back from a non-top-level screen. This
            // must be checked before visibleElseGone below changes it.
            if (destination.id in homeTabIds && binding.bottomAppBar.isGone) {
                onReturnToTopLevelDestination()
            }

            inflateTopLevelMenu = isTopLevel

            // Animates only when visibility actually flips, not on moves between tabs.
            if ((binding.bottomAppBar.visibility == View.VISIBLE) != isTopLevel) {
                val slideResId =
                    if (isTopLevel) android.R.anim.slide_in_left else R.anim.slide_out_left
                val animation = AnimationUtils.loadAnimation(this, slideResId)
                binding.quickActionsFab.startAnimation(animation)
                binding.bottomAppBar.startAnimation(animation)
            }

            binding.bottomAppBar.visibleElseGone(isTopLevel)
            binding.quickActionsFab.visibleElseGone(
                isTopLevel && currentAccount.role().canViewQuickActionsButton()
            )
            setNavHostPadding(isTopLevel)

            // Quick actions and other destinations leave currentTab unchanged.
            when (destination.id) {
                R.id.home_bottom_bar_analytics -> currentTab = HomeSection.ANALYTICS
                R.id.home_bottom_bar_audience -> currentTab = HomeSection.AUDIENCE
                R.id.home_bottom_bar_campaigns -> currentTab = HomeSection.CAMPAIGNS
                R.id.home_bottom_bar_homepage -> currentTab = HomeSection.HOMEPAGE
            }

            // Logged on every arrival at a tab destination, whether from a tap or from a
            // programmatic selection.
            if (destination.id in homeTabIds) {
                logTabAnalytics(destination.id)
            }
        }

    private fun createOrUpdateSdkContact() {
        val contact = Contact.Builder(currentAccount.email())
            .addTag("mobile_user")
            .build()

        // Skipped when no SDK instance was injected.
        mailchimpSdk?.createOrUpdateContact(contact)
    }
    companion object {
        /**
         * These ids serve as bottom bar item ids and as nav destination ids; the destination
         * listener and logTabAnalytics depend on both matching.
         */
        val homeTabIds = listOf(
            R.id.home_bottom_bar_homepage,
            R.id.home_bottom_bar_audience,
            R.id.home_bottom_bar_campaigns,
            R.id.home_bottom_bar_analytics
        )
    }
    var settingsImageTarget: Target? = null
}
