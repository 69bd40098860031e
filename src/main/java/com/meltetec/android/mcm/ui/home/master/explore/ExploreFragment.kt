/*
 * Runs the Explore screen, which lists suggested actions and suggested content fed by
 * ExploreViewModel through the ResourceView built in exploreFeedResourceView. A long press selects
 * one content item and puts the screen into selection mode. Selection mode changes the toolbar,
 * back handling and which menu items show. A normal tap opens the item, or only clears the
 * selection if one exists. The selection survives recreation through StateSaver, and the scroll
 * offset survives stop and resume as a fraction of the content height. Pull to refresh, the error
 * footer and events observed after a restart all refresh the feed, and every refresh clears the
 * selection.
 */
package com.meltetec.android.mcm.ui.home.master.explore

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.Snackbar
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.R as McmR
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.Recommendation
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.RecommendationSource
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.SuggestedAction
import com.meltetec.android.mcm.api.value.SuggestedContent
import com.meltetec.android.mcm.data.events.eventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.LogoManagerEntryPoint
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint
import com.meltetec.android.mcm.ui.home.CollapsingToolbarDelegate
import com.meltetec.android.mcm.ui.home.R
import com.meltetec.android.mcm.ui.home.databinding.FragmentExploreBinding
import com.meltetec.android.mcm.ui.home.master.explore.recycler.ExploreSuggestedContentAdapter
import com.meltetec.android.mcm.ui.home.master.explore.recycler.SuggestedActionExploreAdapter
import com.meltetec.android.mcm.ui.home.master.explore.recycler.SuggestedActionExploreUiItem
import com.meltetec.android.mcm.util.checkArgument
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.R as UiComponentsR
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import timber.log.Timber
import java.lang.reflect.Field
import javax.inject.Inject

class ExploreFragment :
  SuggestedContentFragment() {
  companion object {
    /**
     * Request code for the share activity; onActivityResult matches it to end selection mode after
     * a share that was not cancelled.
     */
    private const val RC_SHARE_SUGGESTED_CONTENT = 1
  }

  @Inject lateinit var exploreViewModel: ExploreViewModel
  @Inject lateinit var suggestedContentVM: SuggestedContentViewModel
  @Inject lateinit var currentAccount: MCMAccount
  @Inject lateinit var featureNavigator: FeatureNavigator
  @Inject lateinit var flagManager: FlagManager
  @Inject lateinit var mcmAnalytics: McmAnalytics

  /**
   * Adapter position of the selected item, null when nothing is selected; showData reapplies it to
   * the rebuilt list, so a restored selection is highlighted again.
   */
  @State var selectedContentPosition: Int? = null
  /**
   * Non-null exactly when the screen is in selection mode, since isContentSelected only checks
   * this field.
   */
  @State override var selectedContent: SuggestedContent? = null

  val binding by viewBinding(FragmentExploreBinding::inflate)
  private var suggestedActionsAdapter: SuggestedActionExploreAdapter? = null
  private var suggestedContentAdapter: ExploreSuggestedContentAdapter? = null

  /**
   * Scroll offset divided by the scroll child's height, so scrollY 300 over height 1200 stores
   * 0.25; zero means there is nothing to restore.
   */
  private var lastPercentageScrolled = 0.0

  override val analyticsSource = "explore"

  override fun shouldSetScreenNameAutomatically() = false

  override val suggestedContentViewModel: SuggestedContentViewModel get() = suggestedContentVM
  override val snackbarContainer: CoordinatorLayout get() = binding.coordinatorLayout

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection has to come first, because the next lines read lateinit fields that are unset
    // until inject runs.
    ExploreComponent.INITIALIZER.init(this).inject(this)
    StateSaver.restoreInstanceState(this, savedInstanceState)
    // Each injected view model is passed through ViewModelFactory, and the field is reassigned to
    // the result, so later calls go to the returned instance.
    exploreViewModel = ViewModelFactory.createAndAttachToFragment(this, exploreViewModel)
    suggestedContentVM = ViewModelFactory.createAndAttachToFragment(this, suggestedContentVM)
    exploreViewModel.initialLoad()
  }

  override fun onStop() {
    super.onStop()
    // Pairs with onResume, which scrolls back to the fraction recorded here.
    saveScrollViewPosition()
  }

  override fun onResume() {
    super.onResume()
    checkShouldRestoreScrollViewPosition()
  }

  override fun onBackPressed(): Boolean {
    // While content is selected, back only leaves selection mode and consumes the event instead of
    // passing it on.
    return if (isContentSelected) {
      deselectSuggestedContent()
      true
    } else {
      super.onBackPressed()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.refreshLayout.setOnRefreshListener { refreshData() }
    binding.refreshLayout.bind(binding.scrollView)
    // Retrying from the error state runs the same refresh as pull to refresh.
    binding.errorState.onFooterClicked().subscribe { refreshData() }
    setupToolbar()
    binding.collapsingToolbarLayout.title = getString(McmR.string.explore)

    CollapsingToolbarDelegate(requireContext(), binding.collapsingToolbarLayout, binding.appBar)
      .setupCollapsingToolbarLayout()
    setHasOptionsMenu(true) // allow fragment to handle options menu
    // The adapters are rebuilt with empty lists each time the view is created; rows arrive later
    // through showData.
    setupSuggestedActions()
    setupSuggestedContent()
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_explore, menu)
    // Both menus are always inflated; onPrepareOptionsMenu then decides which of their items are
    // visible.
    inflater.inflate(R.menu.menu_suggested_content, menu)
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    super.onPrepareOptionsMenu(menu)
    val contentSelected = isContentSelected

    // The selection group is visible only in selection mode, and the saved articles shortcut only
    // outside it.
    menu.setGroupVisible(R.id.menu_explore_group_content_selected, contentSelected)
    menu.findItem(R.id.explore_saved_articles_navigate)?.isVisible = !contentSelected

    // Runs only while content is selected: the save and like icons mirror the item's current
    // state, and share is hidden when no share intent can be built.
    selectedContent?.let { selectedContent ->
      val saveIconRes =
        if (selectedContent.isSaved()) {
          R.drawable.ic_save_filled_pressable
        } else {
          R.drawable.ic_save_unfilled_pressable
        }

      menu.findItem(R.id.explore_save_suggested_content)?.setIcon(saveIconRes)

      val likeIconRes =
        if (selectedContent.isLiked()) {
          R.drawable.ic_like_filled_pressable
        } else {
          R.drawable.ic_like_unfilled_pressable
        }

      menu.findItem(R.id.explore_like_suggested_content)?.setIcon(likeIconRes)
      menu.findItem(R.id.explore_share_suggested_content)?.isVisible = shareIntent() != null
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.explore_saved_articles_navigate) {
      featureNavigator.goToSavedSuggestedContent(this)
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    StateSaver.saveInstanceState(this, outState)
  }

  override fun onRestart() {
    super.onRestart()

    // These subscriptions are made only when the fragment restarts after being stopped, and any
    // non-null event among them triggers a full refresh.
    subscribeToEvents(eventViewModel.domainVerifiedLiveData) { onResultRequiringRefresh(it) }
    subscribeToEvents(eventViewModel.logoChangedLiveData) { onResultRequiringRefresh(it) }
    subscribeToEvents(eventViewModel.rtnoCampaignDraftedLiveData) {
      onResultRequiringRefresh(it)
    }
    subscribeToEvents(eventViewModel.rtnoCampaignSentLiveData) { onResultRequiringRefresh(it) }
    subscribeToEvents(eventViewModel.suggestedContentInteractedLiveData) {
      onResultRequiringRefresh(it)
    }
  }

  private fun <T> onResultRequiringRefresh(event: T?) {
    if (event != null) refreshData()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Any result other than RESULT_CANCELED counts as a finished share and clears the selection.
    if (requestCode == RC_SHARE_SUGGESTED_CONTENT && resultCode != Activity.RESULT_CANCELED) {
      deselectSuggestedContent()
    }
  }

  private fun setupToolbar() {
    // Selection mode uses a close icon that clears the selection and a selection colour, and
    // invalidates the menu so onPrepareOptionsMenu shows the content actions.
    if (isContentSelected) {
      ToolbarSetupUtils.setupToolbar(this, binding.toolbar, getString(McmR.string.explore), McmR.drawable.close)
      binding.toolbar.setNavigationOnClickListener { deselectSuggestedContent() }
      binding.toolbar.setBackgroundColor(
        ContextCompat.getColor(requireContext(), UiComponentsR.color.toolbar_with_selection_color))
      requireActivity().invalidateOptionsMenu()
    } else {
      // Outside selection mode the toolbar is tied to the scroll view; this branch does not
      // invalidate the menu, so deselectSuggestedContent does that itself.
      ToolbarSetupUtils.setupToolbar(this, binding.toolbar, getString(McmR.string.explore), true, binding.scrollView)
      binding.toolbar.setBackgroundColor(
        ContextCompat.getColor(requireContext(), UiComponentsR.color.toolbar_without_selection_color))
    }
  }

  override fun refreshData() {
    // The selection is cleared before fetching, so a stored position cannot point into a rebuilt
    // list.
    this.deselectSuggestedContent()
    this.exploreViewModel.fetchExploreFeed()
  }

  fun setupSuggestedActions() {
    suggestedActionsAdapter =
      SuggestedActionExploreAdapter(
        items = mutableListOf(),
        isEcommUser = currentAccount.isEcommerceAccount,
      )
    binding.rvSuggestedActions.layoutManager = LinearLayoutManager(activity)
    binding.rvSuggestedActions.adapter = suggestedActionsAdapter
    binding.rvSuggestedActions.isNestedScrollingEnabled = false
    // The actions list is hidden whenever its adapter reports it is empty.
    binding.rvSuggestedActions.setOnEmptyListener { isEmpty ->
      binding.rvSuggestedActions.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    suggestedActionsAdapter!!.itemClick.subscribe { this.onSuggestedActionClick(it) }
  }

  fun setupSuggestedContent() {
    suggestedContentAdapter = ExploreSuggestedContentAdapter(items = mutableListOf())
    binding.rvSuggestedContent.layoutManager = LinearLayoutManager(activity)
    binding.rvSuggestedContent.adapter = suggestedContentAdapter
    binding.rvSuggestedContent.isNestedScrollingEnabled = false

    suggestedContentAdapter!!.contentClicks.subscribe { this.onSuggestedContentClick(it) }
    suggestedContentAdapter!!.contentLongClicks.subscribe { this.onSuggestedContentLongClick(it) }
  }

  fun saveScrollViewPosition() {
    // Example: scrollY 450 with a child 1800 tall stores 0.25.
    lastPercentageScrolled =
      binding.scrollView.scrollY.toDouble() / binding.scrollView.getChildAt(0).height
  }

  fun checkShouldRestoreScrollViewPosition() {
    // Restores only when onStop recorded a positive offset. The scroll runs 50 ms after onResume
    // and reads the child height again at that time; a fraction of 0.25 on a 1600 tall child
    // scrolls to 400.
    if (lastPercentageScrolled > 0) {
      binding.scrollView?.postDelayed(
        {
          binding.scrollView ?: return@postDelayed
          val height: Int = binding.scrollView.getChildAt(0).height
          val targetY: Int = Math.round(lastPercentageScrolled * height).toInt()

          binding.scrollView.scrollTo(0, targetY)
          // Reset so that the saved offset is applied only once.
          lastPercentageScrolled = 0.0
        },
        50)
    }
  }

  /**
   * Callbacks the feed view model reports to: progress drives the refresh spinner, data fills both
   * lists, and errors swap the lists for the error state.
   */
  fun exploreFeedResourceView(): ResourceView<ExploreUiItem> =
      object : ResourceView<ExploreUiItem> {
        override fun showProgress(loading: Boolean) {
          binding.refreshLayout.isRefreshing = loading
        }

        override fun showData(item: ExploreUiItem) {
          binding.rvSuggestedContent.visibility = View.VISIBLE
          binding.rvSuggestedActions.visibility = View.VISIBLE
          suggestedActionsAdapter?.updateList(item.suggestedActions)
          suggestedContentAdapter?.updateList(item.suggestedContentAndHeadersAsFlatList())

          // Reapplies a stored or restored selection after updateList replaces the rows.
          selectedContentPosition?.let { suggestedContentAdapter?.selectItem(it) }

          // Each action in the feed that maps to a known kind logs a recommendationPresented
          // event; any other kind logs nothing.
          item.suggestedActions.forEach { suggestedAction ->
            when (SuggestedActionExploreUiItem.fromSuggestedAction(suggestedAction)) {
              SuggestedActionExploreUiItem.VERIFY_DOMAIN -> {
                Analytics.recommendationPresented(
                  Recommendation.DOMAIN_VERIFICATION, RecommendationSource.EXPLORE)
              }
              SuggestedActionExploreUiItem.ADD_LOGO -> {
                Analytics.recommendationPresented(
                  Recommendation.SET_LOGO, RecommendationSource.EXPLORE)
              }
              SuggestedActionExploreUiItem.RESEND_TO_NON_OPENERS -> {
                Analytics.recommendationPresented(
                  Recommendation.RESEND_TO_NON_OPENERS, RecommendationSource.EXPLORE)
              }
              else -> {}
            }
          }
        }

        override fun showError(item: ExploreUiItem?, e: Throwable?) {
          Timber.e(e)
          // The error is always logged, but the views change only while the fragment is visible.
          if (isVisible) {
            binding.errorState.visibility = View.VISIBLE
            binding.rvSuggestedActions.visibility = View.GONE
            binding.rvSuggestedContent.visibility = View.GONE
          }
        }

        override fun hideError() {
          if (isVisible) {
            binding.errorState?.visibility = View.GONE
          }
        }
      }

  val isContentSelected
    get() = selectedContent != null

  /**
   * Enters selection mode: stores the item and its position, highlights the row and rebuilds the
   * toolbar.
   */
  fun selectSuggestedContent(suggestedContent: SuggestedContent, position: Int) {
    this.selectedContent = suggestedContent
    this.selectedContentPosition = position
    this.suggestedContentAdapter?.selectItem(position)
    this.setupToolbar()
  }

  /**
   * Invalidates the menu explicitly because the non-selected branch of setupToolbar does not.
   */
  override fun deselectSuggestedContent() {
    selectedContent = null
    selectedContentPosition = null
    this.suggestedContentAdapter?.clearItemSelection()
    this.setupToolbar()
    requireActivity().invalidateOptionsMenu()
  }

  fun onSuggestedActionClick(item: SuggestedAction) {
    Analytics.suggestedActionOpened(item.name, this.analyticsSource)
    // Each known action navigates to its feature and logs recommendationOpened; verify domain also
    // logs two more events.
    when (SuggestedActionExploreUiItem.fromSuggestedAction(item)) {
      SuggestedActionExploreUiItem.VERIFY_DOMAIN -> {
        Analytics.verifiedDomainEmailEntry("homepage")
        featureNavigator.goToDomainVerificationEmailFromSuggestedAction(
          this,
          MarketingTipsEntryPoint.EXPLORE)
        Analytics.recommendationOpened(Recommendation.DOMAIN_VERIFICATION, RecommendationSource.EXPLORE)
        mcmAnalytics.logDynamicEvent(McmEcsEvent.ExploreVerifyDomainTapped)
      }
      SuggestedActionExploreUiItem.ADD_LOGO -> {
        featureNavigator.goToLogoManager(this, LogoManagerEntryPoint.EXPLORE)
        Analytics.recommendationOpened(Recommendation.SET_LOGO, RecommendationSource.EXPLORE)
      }
      SuggestedActionExploreUiItem.RESEND_TO_NON_OPENERS -> {
        // Needs a non-null context on the action; its id identifies what the resend flow opens
        // with.
        featureNavigator.goToResendToNonOpenersFromExplore(this, item.context!!.id)
        Analytics.recommendationOpened(Recommendation.RESEND_TO_NON_OPENERS, RecommendationSource.EXPLORE)
      }
      SuggestedActionExploreUiItem.UNKNOWN -> {
        // Fails the argument check for an action name that maps to UNKNOWN.
        checkArgument(false, "Unknown SuggestedAction Name clicked on.")
      }
    }
  }

  fun onSuggestedContentClick(pair: Pair<SuggestedContent, Int>) {
    val (suggestedContent, position) = pair

    // A tap in selection mode only leaves selection mode and does not open the tapped item.
    if (isContentSelected) {
      deselectSuggestedContent()
      return
    }

    // analytics use the type's @SerializedName value, falling back to the enum name
    val type = suggestedContent.type
    // Enum constants are public static fields named after the constant, so getField finds the
    // field for this value.
    val field: Field = type.declaringJavaClass.getField(type.name)
    val typeName =
      if (field.isAnnotationPresent(SerializedName::class.java)) {
        field.getAnnotation(SerializedName::class.java)?.value ?: type.name
      } else {
        type.name
      }

    // The source is the literal "explore", the same value as analyticsSource.
    Analytics.suggestedContentOpened(typeName, "explore")
    featureNavigator.goToSuggestedContentDetail(this, suggestedContent)
  }

  fun onSuggestedContentLongClick(pair: Pair<SuggestedContent, Int>) {
    val (suggestedContent, position) = pair
    // Mailchimp Presents content can't be selected
    if (suggestedContent.isMailchimpPresentsContent) {
      return
    }
    // Any other long-pressed item becomes the selection, replacing an earlier one.
    selectSuggestedContent(suggestedContent, position)
  }

  override fun onShareContentClick() {
    super.onShareContentClick()
    val shareIntent = this.shareIntent()
    // Without a share intent, a snackbar reports the error and no activity starts.
    if (shareIntent != null) {
      startActivityForResult(shareIntent, RC_SHARE_SUGGESTED_CONTENT)
    } else {
      themeAndMakeSnackbar(binding.scrollView, R.string.explore_content_share_error, Snackbar.LENGTH_LONG).show()
    }
  }
}
