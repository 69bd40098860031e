package com.meltetec.android.mcm.ui.home.master

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment

import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.account.AccountAppPrefs
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.inbox.InboxInfo
import com.meltetec.android.mcm.api.value.inbox.ThreadStatus
import com.meltetec.android.mcm.data.HomepageRepository
import com.meltetec.android.mcm.data.events.InboxUnreadCounts
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.fcm.FirebaseInstanceHelper
import com.meltetec.android.mcm.feedback.FeedbackModalManager
import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria
import com.meltetec.android.mcm.feedback.survey.QualtricsOneTrustSDKManager
import com.meltetec.android.mcm.feedback.survey.QualtricsPromptCriteria
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets.OnboardingPromoListener
import com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets.OnboardingPromoManager
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.R
import com.meltetec.android.mcm.ui.home.databinding.FragmentHomeBinding
import com.meltetec.android.mcm.ui.home.master.campaigns.CampaignsFragment
import com.meltetec.android.mcm.ui.home.master.campaigns.LandingPagePublishedDialog
import com.meltetec.android.mcm.ui.home.master.campaigns.LandingPagePublishedDialog_Arguments
import com.meltetec.android.mcm.ui.home.master.campaigns.LandingPagePublishedUiItem
import com.meltetec.android.mcm.ui.home.master.campaigns.SocialPostCreatedDialog
import com.meltetec.android.mcm.ui.home.master.campaigns.SocialPostCreatedDialog_Arguments
import com.meltetec.android.mcm.ui.home.master.campaigns.SocialPostCreatedUiItem
import com.meltetec.android.mcm.ui.home.master.explore.ExploreFragment
import com.meltetec.android.mcm.ui.home.master.quickactions.QuickActionsBottomSheetFragment
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.EmptyTarget
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import com.meltetec.android.mcm.util.loadCircleImageWithMaxSize
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.inflateLokalisedMenu
import com.meltetec.android.uicomponents.utils.dpToPx
import com.meltetec.android.uicomponents.utils.visibleElseGone
import com.meltetec.sdk.api.model.Contact
import com.meltetec.sdk.main.Mailchimp
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import javax.inject.Inject

class HomeFragment : BaseFragment(), OnboardingPromoListener {

  override fun shouldSetScreenNameAutomatically(): Boolean = false

  @State
  @Argument
  var currentTab = HomeSection.HOMEPAGE

  var inboxes = emptyList<InboxInfo>()

  @Inject
  lateinit var viewModel: HomeViewModel

  @Argument
  var toCreateList = false
  private lateinit var progressDialog: OneShotProgressDialog

  private var homeSections: List<HomeSection> = emptyList()

  @Inject
  lateinit var flagManager: FlagManager

  @Inject
  lateinit var customTabsManager: CustomTabsManager

  private var settingsImageTarget: Target? = null

  @Inject
  lateinit var firebaseInstanceHelper: FirebaseInstanceHelper

  @Inject
  lateinit var featureNavigator: FeatureNavigator

  @Inject
  lateinit var feedbackCriteria: FeedbackPromptCriteria

  private lateinit var feedbackModalManager: FeedbackModalManager

  @Inject
  lateinit var qualtricsOneTrustSDKManager: QualtricsOneTrustSDKManager

  @Inject
  lateinit var qualtricsPromptCriteria: QualtricsPromptCriteria

  @Inject
  lateinit var homePageRepo: HomepageRepository

  @Inject
  lateinit var currentAccount: MCMAccount

  @Inject
  lateinit var accountPrefs: MCPreference<AccountAppPrefs>

  @JvmField
  @Inject
  var mailchimpSdk: Mailchimp? = null

  @Inject
  internal lateinit var onboardingPromoManager: OnboardingPromoManager

  private val binding by viewBinding(FragmentHomeBinding::inflate)

  private var isFirstLaunch = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    HomeFragment_Arguments.bind(this)
    HomeComponent.INITIALIZER(this).inject(this)

    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel) as HomeViewModel
    viewModel.initialLoad()
    firebaseInstanceHelper.syncPrefsToServer(register = true)

    StateSaver.restoreInstanceState(this, savedInstanceState)

    isFirstLaunch = savedInstanceState == null

    feedbackModalManager = FeedbackModalManager(
      fragment = this,
      featureNavigator = featureNavigator,
      feedbackCriteria = feedbackCriteria
    )

    if (flagManager.getBoolean(FeatureFlags.AUDIENCE_SDK_V3) && savedInstanceState == null) {
      val contact = Contact.Builder(email = currentAccount.email())
        .addTag("mobile_user")
        .build()

      mailchimpSdk?.createOrUpdateContact(contact)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setHasOptionsMenu(true)
    setupBottomNavigationBar()
    setupTabContent(isFirstLaunch, toCreateList)
    isFirstLaunch = false

    checkForDialogRecreation()
    checkForSocialPostPublishedDialogRecreation()

    progressDialog = OneShotProgressDialog(context)

    subscribeToEvents(
      getEventViewModel().activeAudienceSwitchedLiveData,
      getEventViewModel().productForCampaignLiveData
    ) { activeAudienceSwitched, productForCampaign ->
      activeAudienceSwitched?.let {
        renderInboxUnreadBadges(inboxes, it.audience.id)
      }

      productForCampaign?.let {
        viewModel.createCampaignForProduct(
          storeId = it.storeId,
          product = it.product
        )
      }
    }

    onboardingPromoManager.attemptPromoLaunch(this, this)
  }

  private fun removePaddingFromBottomBar(bottomBar: BottomNavigationView) {
    val bottomNavigationMenuView = bottomBar.getChildAt(0) as BottomNavigationMenuView

    // iterate through each child to modify padding of the text label to be 0
    for (i in 0..bottomNavigationMenuView.childCount) {
      val iconView =
        bottomNavigationMenuView.getChildAt(i) as BottomNavigationItemView?
      val textLabel = iconView?.findViewById<View>(R.id.navigation_bar_item_large_label_view)

      if (textLabel is TextView) {
        textLabel.setPadding(0, 0, 0, 0)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    settingsImageTarget = null
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)

    inflater.inflate(
      when (currentTab) {
        HomeSection.HOMEPAGE -> R.menu.menu_homepage
        else -> R.menu.menu_home_other
      },
      menu
    )
    setSearchRoleRestriction(menu)
    loadAvatarIntoMenu(menu)
  }

  override fun onResume() {
    super.onResume()
    feedbackModalManager.reattachModal()
    if (feedbackCriteria.shouldShowPromptBecauseTriggerOccurred()) {
      feedbackModalManager.showModal()
    }

    if (flagManager.getBoolean(FeatureFlags.QUALTRICS_SURVEY) &&
      qualtricsPromptCriteria.showSurveyPostTriggers()
    ) {
      qualtricsOneTrustSDKManager.executeSurveyFlow(activity as AppCompatActivity)
    }
  }

  override fun onRestart() {
    super.onRestart()
    subscribeToEvents(
      getEventViewModel().landingPageCreatedLiveData,
      getEventViewModel().inboxThreadStatusChangedLiveData,
      getEventViewModel().socialPostCreatedLiveData
    ) {
      landingPageCreatedEvent,
      inboxThreadStatusChangedEvent,
      socialPostCreatedEvent ->

      landingPageCreatedEvent?.let {
        showLandingPageSuccessDialog(it.landingPagePublishedUiItem)
      }

      inboxThreadStatusChangedEvent?.let {
        if (it.newStatus == ThreadStatus.ONGOING) {
          refreshInboxBadges()
        }
      }

      socialPostCreatedEvent?.let {
        showSocialPostSuccessDialog(it.socialPostCreatedUiItem)
      }
    }
  }

  override fun onBackPressed(): Boolean {
    if ((currentFragment as? ExploreFragment)?.onBackPressed() == true) {
      return true
    }
    return super.onBackPressed()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.home_settings_item -> {
        featureNavigator.goToSettingsForResult(this, 1)
        true
      }
      R.id.home_search_item -> {
        featureNavigator.goToHomeSearch(this, currentTab)
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    StateSaver.saveInstanceState(this, outState)
    super.onSaveInstanceState(outState)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    currentFragment?.onActivityResult(requestCode, resultCode, data)
  }

  fun removeRoleRestrictedMenuItem(homeSection: HomeSection) {
    binding.bottomNav.menu.removeItem(homeSection.id())
  }

  fun hideQuickActionsButton() {
    binding.quickActionsFab.visibleElseGone(makeVisible = false)
    binding.bottomNav.menu.removeItem(R.id.home_bottom_bar_space)
  }

  private fun showLandingPageSuccessDialog(item: LandingPagePublishedUiItem) {
    val dialog =
      LandingPagePublishedDialog_Arguments.newInstance(item.id, item.url)

    subscribeToDialogActions(dialog)
    dialog.show(childFragmentManager, LANDING_PAGE_PUBLISHED_DIALOG_TAG)
  }

  private fun checkForDialogRecreation() {
    (childFragmentManager.findFragmentByTag(LANDING_PAGE_PUBLISHED_DIALOG_TAG) as? LandingPagePublishedDialog)?.let { dialog ->
      subscribeToDialogActions(dialog)
    }
  }

  @SuppressLint("CheckResult")
  private fun subscribeToDialogActions(dialog: LandingPagePublishedDialog) {
    dialog.onViewUrlClick().subscribe {
      customTabsManager.launchUrl(activity, it)
      dialog.dismiss()
    }

    dialog.onViewCampaignClick().subscribe {
      featureNavigator.goToLandingPageDetailFromCampaigns(this, it)
      dialog.dismiss()
    }
  }

  private fun showSocialPostSuccessDialog(item: SocialPostCreatedUiItem) {
    val dialog =
      SocialPostCreatedDialog_Arguments.newInstance(item.id, item.title, item.platforms, item.isScheduled, item.scheduledTime)
    subscribeToSocialPostDialogActions(dialog)
    dialog.show(childFragmentManager, SOCIAL_POST_PUBLISHED_DIALOG_TAG)
  }

  private fun checkForSocialPostPublishedDialogRecreation() {
    (childFragmentManager.findFragmentByTag(SOCIAL_POST_PUBLISHED_DIALOG_TAG) as? SocialPostCreatedDialog)?.let { dialog ->
      subscribeToSocialPostDialogActions(dialog)
    }
  }

  @SuppressLint("CheckResult")
  private fun subscribeToSocialPostDialogActions(dialog: SocialPostCreatedDialog) {
    dialog.onViewCampaignClick().subscribe { (postId, postType, status) ->
      featureNavigator.goToSocialPostReport(
        fromFragment = this@HomeFragment,
        outreachId = postId,
        type = postType.toString(),
        status = status.toString()
      )
      dialog.dismiss()
    }
  }

  private fun loadAvatarIntoMenu(menu: Menu) {
    val imageUrl = currentAccount.avatarUrl()
    if (imageUrl.isNullOrBlank() || (menu.findItem(R.id.home_settings_item) == null)) return

    val target = object : EmptyTarget() {
      override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom) {
        val context = context ?: return
        val resizedDrawable = BitmapDrawable(context.resources, bitmap)
        menu.findItem(R.id.home_settings_item)?.apply {
          MenuItemCompat.setIconTintList(this, null)
          icon = resizedDrawable
        }
      }
    }
    settingsImageTarget = target

    target.loadCircleImageWithMaxSize(context = requireContext(), imageUrl = imageUrl.orEmpty())
  }

  private fun setSearchRoleRestriction(menu: Menu) {
    if (!currentAccount.role().canViewSearch()) {
      menu.removeItem(R.id.home_search_item)
    }
  }

  fun tabToSectionIfRoleAllows(homeSection: HomeSection) {
    if (homeSection in homeSections) {
      currentTab = homeSection
      navigateToSection(homeSection)
      binding.bottomNav.menu.findItem(homeSection.id())?.isChecked = true
    } else {
      Toast.makeText(context, getString(R.string.home_tab_disallowed), Toast.LENGTH_SHORT).show()
    }
  }

  private fun setupBottomNavigationBar() {
    val lokalised = (requireContext().applicationContext as MCMApp).isLokalised
    if (lokalised) {
      binding.bottomNav.inflateLokalisedMenu(R.menu.menu_home_bottom_nav)
    } else {
      binding.bottomNav.inflateMenu(R.menu.menu_home_bottom_nav)
    }
    binding.bottomNav.menu.findItem(R.id.home_bottom_bar_space)?.isEnabled = false
    removePaddingFromBottomBar(binding.bottomNav)

    binding.quickActionsFab.setOnClickListener { showQuickActionsBottomSheet() }
  }

  private fun setupTabContent(firstLaunch: Boolean, toCreateList: Boolean = false) {
    viewModel.setMenuRoleRestrictions(this)
    val roleRestrictedSections = viewModel.getRoleRestrictedHomeSections()
    homeSections = ArrayList(roleRestrictedSections.values)
    if (currentTab !in homeSections) {
      currentTab = homeSections[0]
    }
    val tabNavigatingFrom: HomeSection = currentTab
    binding.bottomNav.setOnNavigationItemSelectedListener {
      if (it.itemId == R.id.home_bottom_bar_space) return@setOnNavigationItemSelectedListener false

      onNavigationItemSelected(it, tabNavigatingFrom)
    }
    if (firstLaunch && toCreateList) {
      featureNavigator.goToCreateList(this, false)
    } else if (firstLaunch && currentTab != HomeSection.HOMEPAGE) {
      tabToSectionIfRoleAllows(currentTab)
    } else if (firstLaunch) {
      navigateToSection(currentTab)
    }
  }

  private fun onNavigationItemSelected(
    menuItem: MenuItem,
    tabNavigatingFrom: HomeSection
  ): Boolean {
    currentTab = when (menuItem.itemId) {
      R.id.home_bottom_bar_homepage -> HomeSection.HOMEPAGE
      R.id.home_bottom_bar_audience -> HomeSection.AUDIENCE
      R.id.home_bottom_bar_campaigns -> HomeSection.CAMPAIGNS
      R.id.home_bottom_bar_analytics -> HomeSection.ANALYTICS
      else -> currentTab
    }
    val isSectionNavigationSuccessful = navigateToSection(currentTab)
    if (isSectionNavigationSuccessful) {
      logTabAnalytics(menuItem.itemId)
    } else {
      currentTab = tabNavigatingFrom
    }

    return isSectionNavigationSuccessful
  }

  private fun logTabAnalytics(itemId: Int) {
    val homeTabName = when (itemId) {
      R.id.home_bottom_bar_homepage -> BaseGeneratedAnalytics.HomeTabName.HOME
      R.id.home_bottom_bar_audience -> BaseGeneratedAnalytics.HomeTabName.AUDIENCE
      R.id.home_bottom_bar_campaigns -> BaseGeneratedAnalytics.HomeTabName.CAMPAIGNS
      R.id.home_bottom_bar_analytics -> BaseGeneratedAnalytics.HomeTabName.REPORTS
      else -> {
        throwExceptionOnDebug(Exception("Unexpected home tab"))
        BaseGeneratedAnalytics.HomeTabName.HOME
      }
    }

    Analytics.navigationTabTapped(homeTabName)
  }

  private val currentFragment: Fragment?
    get() = childFragmentManager.findFragmentById(R.id.masterContainer)

  private fun navigateToSection(section: HomeSection): Boolean {
    if (childFragmentManager.isStateSaved) return false
    val tag = section.screenName()
    val fragment = childFragmentManager.findFragmentByTag(tag) ?: when (section) {
      HomeSection.HOMEPAGE -> featureNavigator.newInstanceHomepage()
      HomeSection.AUDIENCE -> featureNavigator.newInstanceAudienceOverview()
      HomeSection.CAMPAIGNS -> CampaignsFragment.newInstance()
      HomeSection.ANALYTICS -> ReportsFragment.newInstance()
    }

    childFragmentManager.beginTransaction()
      .replace(R.id.masterContainer, fragment, tag)
      .addToBackStack(null)
      .commit()
    return true
  }

  private fun showQuickActionsBottomSheet() {
    Analytics.quickActionsOpened()
    QuickActionsBottomSheetFragment()
      .show(childFragmentManager, QUICK_ACTIONS_BOTTOM_SHEET_TAG)
  }

  fun refreshInboxBadges() {
    viewModel.getInboxes()
  }

  override fun onOnboardingGetStartedClicked() {
    showQuickActionsEmphasisAnimation()
  }

  override fun onOnboardingSheetDismissed() {
    // nothing to do
  }

  private fun showQuickActionsEmphasisAnimation() {
    val animationDurationMs = 750L
    val threeHundredMS = 300L
    val angle = 360f
    val animation = binding.quickActionsFab.animate()
    animation
      .rotation(angle)
      .setStartDelay(threeHundredMS)
      .setDuration(animationDurationMs)
      .interpolator = AccelerateDecelerateInterpolator()

    val unselectedColor = ContextCompat.getColor(
      requireContext(),
      R.color.icon_fab_color
    )

    val pressedColor = ContextCompat.getColor(
      requireContext(),
      R.color.pressed_icon_fab_color
    )

    val colorAnimation =
      ValueAnimator.ofArgb(
        unselectedColor,
        pressedColor,
        unselectedColor
      )

    colorAnimation.interpolator = AccelerateDecelerateInterpolator()
    colorAnimation.duration = animationDurationMs
    colorAnimation.startDelay = threeHundredMS
    colorAnimation.addUpdateListener {
      binding.quickActionsFab.backgroundTintList =
        ColorStateList.valueOf(it.animatedValue as Int)
    }

    animation.start()
    colorAnimation.start()
  }

  fun renderInboxUnreadBadges(
    inboxes: List<InboxInfo>,
    audienceId: String
  ) {
    this.inboxes = inboxes
    val badgeDrawable = binding.bottomNav.getOrCreateBadge(R.id.home_bottom_bar_audience)
    badgeDrawable.verticalOffset = 4.dpToPx(requireContext())
    badgeDrawable.backgroundColor =
      ContextCompat.getColor(requireContext(), R.color.unread_badge_background_color)
    val unreadInbox = inboxes.firstOrNull { it.audienceId == audienceId }
    if (unreadInbox != null && unreadInbox.unreadMessages > 0) {
      badgeDrawable.isVisible = true
      badgeDrawable.number = unreadInbox.unreadMessages
    } else {
      badgeDrawable.isVisible = false
    }
    getEventViewModel().inboxUnreadCountsLiveData.value = InboxUnreadCounts(inboxes)
  }

  fun inboxesResourceView(): SnackbarResourceView<List<InboxInfo>> {
    return object : SnackbarResourceView<List<InboxInfo>>() {
      override fun showProgress(inProgress: Boolean) {}

      override fun showData(inboxes: List<InboxInfo>) {
        val audienceId = accountPrefs.get().localDefaultListId ?: return
        renderInboxUnreadBadges(inboxes, audienceId)
      }

      override fun snackbarAnchor(): CoordinatorLayout {
        return binding.container
      }
    }
  }

  fun campaignDataResource(): ResourceView<CampaignForProduct?> {
    return object : SnackbarResourceView<CampaignForProduct?>() {
      override fun showProgress(inProgress: Boolean) {
        if (inProgress) {
          progressDialog.display(R.string.home_creating_a_product_campaign)
        } else {
          progressDialog.hide()
        }
      }

      override fun showData(campaignForProduct: CampaignForProduct?) {
        if (campaignForProduct != null) {
          featureNavigator.goToCampaignEditorForProduct(
            fragment = this@HomeFragment,
            campaign = campaignForProduct.campaign,
            storeId = campaignForProduct.storeId,
            productId = campaignForProduct.productId
          )
          viewModel.campaignCreationConsumed()
        }
      }

      override fun snackbarAnchor(): ViewGroup {
        return binding.container
      }
    }
  }

  companion object {
    private const val LANDING_PAGE_PUBLISHED_DIALOG_TAG = "HomeFragment.Tag.LandingPagePublishedDialog"
    private const val SOCIAL_POST_PUBLISHED_DIALOG_TAG = "HomeFragment.Tag.SocialPostPublishedDialog"
    private const val QUICK_ACTIONS_BOTTOM_SHEET_TAG = "HomeFragment.Tag.QuickActionsBottomSheet"
  }
}
