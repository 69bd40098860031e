/*
 * Shows one audience's overview: a header, a growth chart, contact counts, engagement bars,
 * unsubscribe and cleaned slats, date-range tabs and resend shortcuts, with each tap logged to
 * Analytics and routed through FeatureNavigator. onCreate binds the arguments, injects
 * dependencies, attaches the view model and starts the first load. The view model reports back
 * through resourceView(), whose showData stores the latest AudienceOverviewUiItem and then redraws
 * from it. That stored item is the shared state here: most click handlers take the audience id
 * from it, and getCurrentOrLocalListId falls back to the account prefs' localDefaultListId while
 * it is null. Events from eventViewModel and the audience picker clear that item where needed and
 * trigger reloads.
 */
package com.meltetec.android.mcm.ui.home.master.audience

import android.annotation.SuppressLint
import android.content.Intent
import android.icu.text.CompactDecimalFormat
import android.os.Bundle
import android.view.View
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.tabs.TabLayout
import com.google.gson.internal.bind.util.ISO8601Utils
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.GlobalAppPrefs
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.account.AccountAppPrefs
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.ResendShortcuts
import com.meltetec.android.mcm.data.events.ActiveAudienceSwitched
import com.meltetec.android.mcm.data.events.eventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.ui.home.R
import com.meltetec.android.mcm.ui.home.databinding.FragmentAudienceOverviewBinding
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagRepository
import com.meltetec.android.mcm.ui.home.master.HomeSection
import com.meltetec.android.mcm.ui.home.master.audience.audiencelist.AudienceListFragment
import com.meltetec.android.mcm.ui.home.master.audience.audiencelist.AudienceListFragment_Arguments
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.HasInboxBadges
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.styleContactsString
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.LabelledIconCell
import com.meltetec.android.uicomponents.NotificationCountBadge
import com.meltetec.android.uicomponents.compose.theme.MCMTheme
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.disposables.Disposable
import java.util.Locale
import javax.inject.Inject
import rx.Subscription

class AudienceOverviewFragment : BaseFragment() {
    val binding by viewBinding(FragmentAudienceOverviewBinding::inflate)

    /**
     * Gives the view model a view to drive. showData stores the item before drawing it, because
     * code reached from setListDetails, such as the inbox count lookup in
     * subscribeToInboxUnreadCounts, reads the id from the field and not from the parameter.
     */
    fun resourceView(): ResourceView<AudienceOverviewUiItem> =
        object : ResourceView<AudienceOverviewUiItem> {
            override fun showProgress(progress: Boolean) {
                binding.swipeRefresh.isRefreshing = progress
            }

            override fun showData(data: AudienceOverviewUiItem) {
                audienceOverviewUiItem = data
                setListDetails(data)
                setupShortcuts(data)
            }

            override fun showError(data: AudienceOverviewUiItem?, e: Throwable?) {
                // A not-found HTTP error forgets the loaded audience and removes
                // localDefaultListId from the prefs (read, change, write back). A later lookup,
                // such as the error footer's retry, then does not ask for the missing list again.
                if (e is RetrofitException.Http && e.isResourceNotFound()) {
                    audienceOverviewUiItem = null

                    val prefs = accountPrefs.get()
                    prefs.localDefaultListId = null
                    accountPrefs.set(prefs)
                }

                // Every error reaches the error state, not only the not-found case.
                showErrorState()
            }

            override fun hideError() {
                hideErrorState()
            }
        }

    /**
     * Used as the list id only when path is "Standalone"; otherwise the id comes from
     * getCurrentOrLocalListId.
     */
    @Argument("Standalone")
    lateinit var listId: String

    /**
     * Chooses between the standalone mode and the remote mode in findListIdAndLoadNetworkData,
     * which does nothing while this is unset.
     */
    @Path
    lateinit var path: String

    /**
     * Drives the inbox badge, which is drawn only when the count is above 0. StateSaver carries
     * the value across recreation.
     */
    @State
    var inboxUnreadCount = 0

    @Inject
    lateinit var viewModel: AudienceOverviewViewModel

    @Inject
    lateinit var globalAppPrefs: MCPreference<GlobalAppPrefs>

    @Inject
    lateinit var accountPrefs: MCPreference<AccountAppPrefs>

    @Inject
    lateinit var currentAccount: MCMAccount

    @Inject
    lateinit var navigator: FeatureNavigator

    @Inject
    lateinit var tagRepository: TagRepository

    /**
     * Kept so a slat can drop its click subscription when its count turns to 0.
     */
    private var unsubscribesSlatSubscription: Subscription? = null
    private var cleanedSlatSubscription: Subscription? = null
    /**
     * Null before the first showData and after errors, deletions, edits and audience switches.
     * While it is null, ids come from the prefs.
     */
    var audienceOverviewUiItem: AudienceOverviewUiItem? = null
    /**
     * Replaced on each subscribe to a picker, and the previous subscription is disposed first.
     */
    private var audienceListResultDisposable: Disposable? = null
    /**
     * Kept so setListDetails can remove the old listener before adding a new one.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the load below, which reads path and listId.
        AudienceOverviewFragment_Arguments.bind(this)

        val audienceOverviewGraph =
            AudienceOverviewComponent.INITIALIZER.invoke(this)
        audienceOverviewGraph.inject(this)

        // The injected instance is replaced with the one returned by ViewModelFactory for this
        // fragment. This has to happen before any call into viewModel.
        viewModel =
            ViewModelFactory.createAndAttachToFragment(this, viewModel)
        // Uses initialLoad rather than refresh. Since no item is loaded yet, the id comes from the
        // argument or from the prefs.
        findListIdAndLoadNetworkData(true)

        // Restores inboxUnreadCount, which the inbox button drawn in onViewCreated then shows.
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Hide the container until data loads
        binding.container.visibility = View.INVISIBLE
        // The header stays hidden until setListDetails shows it for non-empty data.
        hideHeaderContainer()
        renderInboxButtonAndUnreadCount()

        // Opens the audience picker with the initial list items and the current audience id. This
        // handler needs a loaded audienceOverviewUiItem.
        RxView.clicks(binding.audienceButton)
            .subscribe {
                Analytics.audienceSlatTapped(
                    BaseGeneratedAnalytics.AudienceSlat.ACTION_SWITCH_AUDIENCE
                )

                AudienceListFragment_Arguments
                    .newInstance(
                        ArrayList(audienceOverviewUiItem!!.initialListItems()!!),
                        audienceOverviewUiItem!!.audienceUiItem!!.id(),
                        false
                    )
                    .also { fragment ->
                        fragment.show(childFragmentManager, "AudienceOverviewFragment.Tag.AudienceListFragment")
                        // Subscribes right after showing, so that picking another audience
                        // switches the overview.
                        subscribeToAudienceListResult(fragment)
                    }
            }
        RxView.clicks(binding.audienceSettingsIcon)
            .subscribe {
                Analytics.audienceSlatTapped(
                    BaseGeneratedAnalytics.AudienceSlat.ACTION_EDIT_AUDIENCE
                )
                // Edit settings is ignored until an audience is loaded.
                if (audienceOverviewUiItem != null &&
                    audienceOverviewUiItem!!.audienceUiItem != null
                ) {
                    navigator.goToEditAudienceSettings(
                        fragmentContainer(),
                        audienceOverviewUiItem!!.audienceUiItem!!.id(),
                        audienceOverviewUiItem!!.showListDeleteWarning(),
                        audienceOverviewUiItem!!.hasMultipleLists()
                    )
                }
            }
        RxView.clicks(binding.searchIcon)
            .subscribe {
                navigator.goToHomeSearch(this@AudienceOverviewFragment, HomeSection.AUDIENCE)
            }

        // The contacts title and the all-subscribers row both open the same contact list for the
        // current audience.
        RxView.clicks(binding.contactsTitle)
            .subscribe {
                Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.ALL_CONTACTS_TOP)
                navigator.goToContactsListFragment(
                    fragmentContainer(),
                    audienceOverviewUiItem!!.audienceUiItem!!.id()
                )
            }

        RxView.clicks(binding.navAllSubscribers)
            .subscribe {
                Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.ALL_CONTACTS)
                navigator.goToContactsListFragment(
                    fragmentContainer(),
                    audienceOverviewUiItem!!.audienceUiItem!!.id()
                )
            }

        RxView.clicks(binding.navSubscriberEmailClients)
            .subscribe {
                Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.EMAIL_CLIENTS)
                navigator.goToEmailClientsFragment(
                    fragmentContainer(),
                    audienceOverviewUiItem!!.audienceUiItem!!.id()
                )
            }

        RxView.clicks(binding.navVips)
            .subscribe {
                Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.VIPS)
                navigator.goToVipSubscribersFragment(
                    fragmentContainer(),
                    audienceOverviewUiItem!!.audienceUiItem!!.id()
                )
            }

        RxView.clicks(binding.navGroupSubscribers)
            .subscribe {
                Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.GROUPS)

                navigator.goToSelectSubscribersByGroupFragment(
                    fragmentContainer(),
                    audienceOverviewUiItem!!.audienceUiItem!!.id()
                )
            }

        RxView.clicks(binding.navSubscriberLocations)
            .subscribe {
                Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.LOCATIONS)
                navigator.goToSubscriberLocationsFragment(
                    fragmentContainer(),
                    audienceOverviewUiItem!!.audienceUiItem!!.id()
                )
            }

        // Uses safe calls, so a tap does nothing while no audience is loaded.
        binding.navAudienceTags.setOnClickListener {
            Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.TAGS)

            audienceOverviewUiItem?.audienceUiItem?.id()?.let {
                navigator.goToAudienceTags(fragmentContainer(), it)
            }
        }

        RxView.clicks(binding.importHistory)
            .subscribe {
                Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.ACTION_IMPORT_HISTORY)

                // Import history takes the current id or the prefs' default id, and is skipped
                // when both are null.
                getCurrentOrLocalListId()?.let {
                    Analytics.importHistoryLaunched("audience_overview")
                    navigator.goToImportHistory(fragmentContainer(), it)
                }
            }

        // Without permission the add-contact button is gone and gets no click handler.
        if (viewModel.canAddSubscriber()) {
            binding.addContactButton.visibility = View.VISIBLE
            RxView.clicks(binding.addContactButton)
                .subscribe {
                    Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.ACTION_ADD_CONTACT)
                    navigateToContactSelectionMenu()
                }
        } else {
            binding.addContactButton.visibility = View.GONE
        }
        RxView.clicks(binding.qrCodeButton)
            .subscribe {
                Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.ACTION_QR)
                viewModel.onOpenQr(this)
            }

        RxView.clicks(binding.signUpFormButton)
            .subscribe {
                Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.ACTION_SHARE_FORM)
                viewModel.onShareEepUrl(this)
            }

        // Pull-to-refresh calls refresh rather than initialLoad, and asks the activity to update
        // its inbox badges.
        binding.swipeRefresh.setOnRefreshListener {
            findListIdAndLoadNetworkData()
            refreshInboxBadges()
        }
        setupConstantTooltips()

        // Re-subscribe to the audience list if it's already displayed
        val fragment =
            childFragmentManager
                .findFragmentByTag("AudienceOverviewFragment.Tag.AudienceListFragment")
        // After the view is recreated the picker may still be attached under the same tag. Its old
        // subscription ended with the previous view, so it is subscribed again.
        if (fragment is AudienceListFragment) {
            subscribeToAudienceListResult(fragment)
        }
    }

    override fun onRestart() {
        super.onRestart()

        // Each non-null event is handled in turn. Where the loaded item is cleared, that happens
        // before the reload so that the id is looked up again. A deleted audience also removes
        // localDefaultListId, which leaves no stored id for the lookup. An edited audience keeps
        // the pref, so the reload uses localDefaultListId.
        subscribeToEvents(
            eventViewModel.contactEditedLiveData,
            eventViewModel.audienceDeletedLiveData,
            eventViewModel.audiencesEditedLiveData,
            eventViewModel.audienceCreatedLiveData
        ) { contactEdited, audienceDeleted, audienceEdited, audienceCreated ->
            if (contactEdited != null) {
                findListIdAndLoadNetworkData()
            }

            if (audienceDeleted != null) {
                audienceOverviewUiItem = null
                hideUiContainer()

                val prefs = accountPrefs.get()
                prefs.localDefaultListId = null
                accountPrefs.set(prefs)

                findListIdAndLoadNetworkData()
                clearRecentTagsList()
            }

            if (audienceEdited != null) {
                audienceOverviewUiItem = null
                hideUiContainer()

                findListIdAndLoadNetworkData()
            }

            if (audienceCreated != null) {
                findListIdAndLoadNetworkData()
                clearRecentTagsList()
            }
        }

        // Any of the three resend-campaign send events reloads the current audience.
        subscribeToEvents(
            eventViewModel.rtnsCampaignSentLiveData,
            eventViewModel.rtnoCampaignSentLiveData,
            eventViewModel.rtnpCampaignSentLiveData
        ) { rtnsCampaignSent, rtnoCampaignSent, rtnpCampaignSent ->
            if (rtnsCampaignSent != null) {
                findListIdAndLoadNetworkData()
            }

            if (rtnoCampaignSent != null) {
                findListIdAndLoadNetworkData()
            }

            if (rtnpCampaignSent != null) {
                findListIdAndLoadNetworkData()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        StateSaver.saveInstanceState(this, outState)
    }

    /**
     * Called again whenever inboxUnreadCount changes, and each call replaces the Compose content.
     * A tap navigates only when the current or default id is non-null and not blank.
     */
    fun renderInboxButtonAndUnreadCount() {
        if (shouldShowInbox()) {
            binding.inboxButtonComposeView.visibility = View.VISIBLE
            binding.inboxButtonComposeView.setContent {
                MCMTheme {
                    LabelledIconCell(
                        imageSrc = R.drawable.ic_inbox_thread,
                        labelText = stringResource(R.string.audience_overview_inbox),
                        content = {
                            if (inboxUnreadCount > 0) {
                                NotificationCountBadge(count = inboxUnreadCount)
                            }
                        },
                        onClick = {
                            Analytics.audienceSlatTapped(
                                BaseGeneratedAnalytics.AudienceSlat.ACTION_INBOX
                            )

                            getCurrentOrLocalListId()?.let { audienceId ->
                                if (audienceId.isNotBlank()) {
                                    navigator.goToInboxOverviewFragment(
                                        fragmentContainer(),
                                        audienceId,
                                        inboxUnreadCount
                                    )
                                }
                            }
                        }
                    )
                }
            }
        } else {
            binding.inboxButtonComposeView.visibility = View.GONE
        }
    }

    /**
     * Does nothing when the activity is not a HasInboxBadges.
     */
    private fun refreshInboxBadges() {
        (requireActivity() as? HasInboxBadges)?.refreshInboxBadges()
    }

    /**
     * Picks the list id and the loading mode, then returns the id. For example, path "Standalone"
     * uses the listId argument with remote false. Any other path uses getCurrentOrLocalListId with
     * remote true, and fromSettings true forces the prefs id. isInitialLoad selects initialLoad
     * over refresh. An unset path returns "" without loading.
     */
    fun findListIdAndLoadNetworkData(isInitialLoad: Boolean = false, fromSettings: Boolean = false): String? {
        // Nothing to load while the path isn't set
        if (!::path.isInitialized) return ""

        val listId = if (path == "Standalone") {
            listId
        } else {
            getCurrentOrLocalListId(fromSettings)
        }
        val remote = path != "Standalone"

        if (isInitialLoad) {
            viewModel.initialLoad(remote, listId)
        } else {
            viewModel.refresh(remote, listId)
        }

        return listId
    }

    /**
     * Prefers the id of the loaded audience. It uses localDefaultListId when nothing is loaded or
     * when fromSettings is true. For example, a loaded "a1" with a stored "b2" gives "a1", or "b2"
     * with fromSettings. This can be null.
     */
    fun getCurrentOrLocalListId(fromSettings: Boolean = false): String? {
        val listId = this.audienceOverviewUiItem?.audienceUiItem?.id()
        return if (listId != null && !fromSettings) {
            listId
        } else {
            accountPrefs.get().localDefaultListId
        }
    }

    /**
     * Hides the empty state and the content before showing the error. The footer clears the loaded
     * item so that the retry reads the id from the prefs.
     */
    private fun showErrorState() {
        hideEmptyState()
        hideUiContainer()
        binding.errantStateView.visibility = View.VISIBLE
        binding.errantStateView.onFooterClicked().subscribe {
            // Clear the current audience so the list id is looked up again
            audienceOverviewUiItem = null
            findListIdAndLoadNetworkData()
        }
    }

    fun hideErrorState() {
        binding.errantStateView.visibility = View.GONE
    }

    /**
     * The footer of the empty state opens list creation, shown in fragmentContainer().
     */
    private fun showEmptyState() {
        hideErrorState()
        hideUiContainer()
        binding.emptyStateView.visibility = View.VISIBLE
        binding.emptyStateView.onFooterClicked().subscribe {
            navigator.goToCreateList(fragmentContainer(), false)
        }
    }

    fun hideEmptyState() {
        binding.emptyStateView.visibility = View.GONE
    }

    /**
     * Paired with hideUiContainer: showing the content starts observing inbox counts, and hiding
     * it stops that observation.
     */
    fun showUiContainer() {
        hideEmptyState()
        hideErrorState()
        binding.container.visibility = View.VISIBLE
        subscribeToInboxUnreadCounts()
    }

    /**
     * Also hides the audience button, which setListDetails shows again only when there are
     * multiple lists.
     */
    fun hideUiContainer() {
        binding.container.visibility = View.GONE
        binding.audienceButton.visibility = View.INVISIBLE
        unsubscribeFromInboxUnreadCounts()
    }

    fun showHeaderContainer() {
        binding.audienceButton.visibility = View.VISIBLE
        binding.headerTitle.visibility = View.VISIBLE
    }

    fun hideHeaderContainer() {
        binding.audienceButton.visibility = View.INVISIBLE
        binding.headerTitle.visibility = View.INVISIBLE
    }

    /**
     * Covers only the title, the all, VIP and group entries. The email client, location and tag
     * entries stay as they are.
     */
    fun enableViewSubscribers(enabled: Boolean) {
        val visibility = if (enabled) View.VISIBLE else View.GONE

        binding.apply {
            contactsTitle.visibility = visibility
            navAllSubscribers.visibility = visibility
            navVips.visibility = visibility
            navGroupSubscribers.visibility = visibility
        }
    }

    /**
     * Enables the unsubscribes slat unless its count reads exactly zero.
     */
    fun setupUnsubscribesSlat(audienceUiItem: AudienceUiItem) {
        with(binding.unsubscribes) {
            setStatsContentText(audienceUiItem.unsubscribeCountString())

            // Commas are removed before parsing. For example, "1,204" becomes 1204 and enables the
            // slat, while "0" disables it and drops its click subscription. Text that still does
            // not parse gives null, which also enables the slat.
            val unsubscribeCount = audienceUiItem.unsubscribeCountString().replace(",", "").toIntOrNull()
            if (unsubscribeCount == null || unsubscribeCount != 0) {
                setNavIconVisibility(true)
                isEnabled = true

                unsubscribesSlatSubscription =
                    RxView.clicks(this)
                        .subscribe {
                            Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.TOTAL_UNSUBS)
                            navigator.goToContactListFragmentForUnsubscribes(
                                fragmentContainer(),
                                audienceUiItem.id()
                            )
                        }
            } else {
                setNavIconVisibility(false)
                isEnabled = false

                unsubscribesSlatSubscription?.unsubscribe()
                unsubscribesSlatSubscription = null
            }
        }
    }

    /**
     * Follows the same rule as the unsubscribes slat, using cleanCountString.
     */
    fun setupCleanedSlat(audienceUiItem: AudienceUiItem) {
        with(binding.cleaned) {
            setStatsContentText(audienceUiItem.cleanCountString())

            val cleanCount = audienceUiItem.cleanCountString().replace(",", "").toIntOrNull()
            if (cleanCount == null || cleanCount != 0) {
                setNavIconVisibility(true)
                isEnabled = true

                cleanedSlatSubscription =
                    RxView.clicks(this)
                        .subscribe {
                            Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.TOTAL_CLEANED)
                            navigator.goToContactListFragmentForCleaned(
                                fragmentContainer(),
                                audienceUiItem.id()
                            )
                        }
            } else {
                setNavIconVisibility(false)
                isEnabled = false

                cleanedSlatSubscription?.unsubscribe()
                cleanedSlatSubscription = null
            }
        }
    }

    /**
     * Sends plain text built from the share_list string with the name and the url, through an
     * implicit ACTION_SEND intent.
     */
    fun shareUrl(
        url: String,
        name: String
    ) {
        val shareString = getString(R.string.share_list, name, url)

        val shareIntent =
            Intent()
                .setAction(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, shareString)
                .setType("text/plain")

        startActivity(shareIntent)
    }

    fun openQr(
        name: String,
        url: String
    ) {
        navigator.goToQrCodeForUrl(
            fragmentContainer(),
            name,
            url,
            BaseGeneratedAnalytics.QrCodeType.AUDIENCE,
            BaseGeneratedAnalytics.QrCodeSource.NAVIGATION_BAR
        )
    }

    /**
     * The elvis return leaves without navigating while no list is loaded.
     */
    fun navigateToContactSelectionMenu() {
        navigator.goToAddContactSelectionWithList(
            fragmentContainer(),
            audienceOverviewUiItem?.audienceUiItem?.list ?: return
        )
    }

    @SuppressLint("CheckResult")
    fun setListDetails(audienceOverviewUiItem: AudienceOverviewUiItem) {
        // Show the container now that data has loaded
        binding.container.visibility = View.VISIBLE

        if (audienceOverviewUiItem.shouldShowEmptyState()) {
            showEmptyState()
            return
        }

        showUiContainer()
        showHeaderContainer()

        // showHeaderContainer has just shown the button; it stays visible only for multiple lists.
        if (audienceOverviewUiItem.hasMultipleLists()) {
            binding.audienceButton.visibility = View.VISIBLE
        } else {
            binding.audienceButton.visibility = View.INVISIBLE
        }
        binding.headerTitle.text = audienceOverviewUiItem.audienceUiItem!!.name()

        enableViewSubscribers(viewModel.canViewSubscribers())

        // The chart and its header appear only when a time series exists. Axis values are cut to
        // Int and formatted in the short compact style with at most 3 significant digits, so 12345
        // reads "12K" in an English locale, since the truncation happens before formatting.
        audienceOverviewUiItem.audienceGrowthHistoryUiItem?.timeseries()?.let { timeSeries ->
            binding.audienceGrowthChart.visibility = View.VISIBLE
            binding.growthChartHeader.visibility = View.VISIBLE

            binding.audienceGrowthChart.bind(
                timeSeries,
                true
            ) { value, _ ->
                CompactDecimalFormat
                    .getInstance(Locale.getDefault(), CompactDecimalFormat.CompactStyle.SHORT)
                    .apply {
                        maximumSignificantDigits = 3
                    }
                    .format(value.toInt())
            }

            binding.audienceGrowthChart.legend.isEnabled = false
            // Extra space below the chart, taken from the companion constant.
            binding.audienceGrowthChart.extraBottomOffset = GrowthChartXAxisNumDayOffset
            binding.audienceGrowthChart.setOnClickListener {
                Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.GROWTH_CHART)
            }
            // The growth tooltip is wired here rather than in setupConstantTooltips, because the
            // info view belongs to the chart section.
            binding.growthInfo.setOnClickListener { showAudienceGrowthGlossary() }
        } ?: run {
            binding.audienceGrowthChart.visibility = View.GONE
            binding.growthChartHeader.visibility = View.GONE
        }

        // Falls back to the plain all_contacts string when styleContactsString returns null.
        binding.contactsTitle.text =
            styleContactsString(
                requireContext(),
                audienceOverviewUiItem.audienceUiItem!!.subscribersString(),
                audienceOverviewUiItem.audienceUiItem!!.totalContactsString(),
                audienceOverviewUiItem.audienceUiItem!!.totalContacts()
            ) ?: getString(R.string.all_contacts)

        binding.opensBar.setPercentage(
            audienceOverviewUiItem.audienceUiItem!!.percentOpens(),
            audienceOverviewUiItem.audienceUiItem!!.percentOpensString()
        )
        binding.opensBar.setOnClickListener {
            Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.OPEN_RATE)
        }
        binding.clicksBar.setPercentage(
            audienceOverviewUiItem.audienceUiItem!!.percentClicks(),
            audienceOverviewUiItem.audienceUiItem!!.percentClicksString()
        )
        binding.clicksBar.setOnClickListener {
            Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.CLICK_RATE)
        }

        binding.subscribeRate.setContent(audienceOverviewUiItem.audienceUiItem!!.averageSubscribeRateString())
        binding.subscribeRate.setHiddenOnClickListener {
            Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.AVG_SUB_RATE)
        }
        binding.unsubscribeRate.setContent(audienceOverviewUiItem.audienceUiItem!!.averageUnsubscribeRateString())
        binding.unsubscribeRate.setHiddenOnClickListener {
            Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.AVG_UNSUB_RATE)
        }

        setupUnsubscribesSlat(audienceOverviewUiItem.audienceUiItem!!)
        setupCleanedSlat(audienceOverviewUiItem.audienceUiItem!!)

        val audienceOverviewPagerAdapter =
            AudienceOverviewPagerAdapter(
                requireContext(),
                audienceOverviewUiItem
            )

        // A new adapter is built for each data load from the current item.
        binding.viewPager.setAdapter(audienceOverviewPagerAdapter)

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Removes the previous listener so that repeated loads do not log each tab tap more than
        // once.
        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Analytics.audienceSlatTapped(
                    BaseGeneratedAnalytics.AudienceSlat.ACTION_DATE_RANGE
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Ignore tab unselected
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                Analytics.audienceSlatTapped(
                    BaseGeneratedAnalytics.AudienceSlat.ACTION_DATE_RANGE
                )
            }
        }
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener!!)
    }

    /**
     * Navigation is done from the parent fragment when this one is nested, and from this fragment
     * otherwise.
     */
    fun fragmentContainer(): Fragment {
        val parent = parentFragment
        return if (parent === null) {
            this
        } else {
            parentFragment!!
        }
    }

    /**
     * Clears the loaded item and every visible state before reloading, so the reload takes its id
     * from localDefaultListId. newAudience is not used for that lookup; it is posted to
     * activeAudienceSwitchedLiveData after the reload is requested.
     */
    fun onActiveAudienceSwitched(newAudience: Audience) {
        audienceOverviewUiItem = null
        hideErrorState()
        hideEmptyState()
        hideUiContainer()
        findListIdAndLoadNetworkData()
        clearRecentTagsList()

        eventViewModel
            .activeAudienceSwitchedLiveData
            .value = ActiveAudienceSwitched(newAudience)
    }

    fun clearRecentTagsList() {
        tagRepository.clearRecentTags(requireContext())
    }

    fun shouldShowInbox(): Boolean {
        return currentAccount.role().canViewInbox()
    }

    /**
     * Finds the inbox whose audienceId equals the current or default id. When there is no match
     * the count is 0, and the button is drawn again either way.
     */
    fun subscribeToInboxUnreadCounts() {
        subscribeToEvents(
            eventViewModel.inboxUnreadCountsLiveData
        ) { inboxCountEvent ->
            inboxCountEvent?.let { unreadCounts ->
                unreadCounts.inboxes.firstOrNull {
                    it.audienceId == getCurrentOrLocalListId()
                }.let { inboxCount ->
                    inboxUnreadCount = inboxCount?.unreadMessages ?: 0
                    renderInboxButtonAndUnreadCount()
                }
            }
        }
    }

    /**
     * Removes every observer this fragment registered on the inbox counts.
     */
    fun unsubscribeFromInboxUnreadCounts() {
        eventViewModel.inboxUnreadCountsLiveData.removeObservers(this)
    }

    /**
     * Disposes any earlier picker subscription, and the new one ends when the view is destroyed.
     * The audience is switched only when the chosen id differs from the loaded one, so picking the
     * same audience changes nothing.
     */
    @SuppressLint("CheckResult")
    private fun subscribeToAudienceListResult(fragment: AudienceListFragment) {
        // Disconnect from the previous subscription
        audienceListResultDisposable?.dispose()
        audienceListResultDisposable =
            fragment
                .listSelectionResult()
                .compose<Audience>(bindUntilDestroyView2())
                .subscribe { result: Audience ->
                    if (result.id != audienceOverviewUiItem?.audienceUiItem?.id()) {
                        onActiveAudienceSwitched(result)
                    }
                }
    }

    /**
     * All three shortcuts are hidden first, then only those listed are shown, so a shortcut that
     * has gone away disappears. Each shortcut needs latestCampaign with an id. For RSTNS, a
     * missing name or id becomes "", and the latest campaign's send time is passed as an ISO 8601
     * string.
     */
    fun setupShortcuts(data: AudienceOverviewUiItem) {
        if (data.shortcuts.isEmpty()) {
            binding.shortcutsContainer.visibleElseGone(false)
        } else {
            binding.shortcutsContainer.visibleElseGone(true)
            binding.rtnpShortcut.visibleElseGone(false)
            binding.rstnoShortcut.visibleElseGone(false)
            binding.rstnsShortcut.visibleElseGone(false)
            data.shortcuts.forEach { shortcut ->
                when (shortcut) {
                    ResendShortcuts.RSTNP -> {
                        enableRTNP(data.latestCampaign?.id()!!)
                    }

                    ResendShortcuts.RSTNS -> {
                        val audienceName = data.audienceUiItem?.name() ?: ""
                        val audienceId = data.audienceUiItem?.id() ?: ""
                        val audienceCreatedAt = ISO8601Utils.format(data.latestCampaign?.sendTime()?.toDate())
                        enableRSTNS(audienceId, audienceCreatedAt, audienceName, data.latestCampaign?.id()!!)
                    }

                    ResendShortcuts.RSTNO -> {
                        enableRSTO(data.latestCampaign?.id()!!)
                    }
                    else -> {
                        // Don't do anything
                    }
                }
            }
        }
    }

    /**
     * Logs the recommendation each time it is shown, which happens again on every data load that
     * lists it. The button then navigates from this fragment, not from fragmentContainer().
     */
    fun enableRTNP(campaignId: String) {
        Analytics.recommendationPresented(
            BaseGeneratedAnalytics.Recommendation.RESEND_TO_NON_PURCHASERS,
            BaseGeneratedAnalytics.RecommendationSource.AUDIENCE
        )
        binding.rtnpShortcut.visibleElseGone(true)
        binding.rtnpShortcut.setButtonClickListener {
            Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.RESEND_TO_NON_PURCHASERS)
            navigator.goToResendToNonPurchasers(
                this,
                campaignId,
                BaseGeneratedAnalytics.RecommendationSource.AUDIENCE
            )
        }
    }

    /**
     * Follows the same pattern as enableRTNP, for the non-openers shortcut.
     */
    fun enableRSTO(campaignId: String) {
        Analytics.recommendationPresented(
            BaseGeneratedAnalytics.Recommendation.RESEND_TO_NON_OPENERS,
            BaseGeneratedAnalytics.RecommendationSource.AUDIENCE
        )
        binding.rstnoShortcut.visibleElseGone(true)
        binding.rstnoShortcut.setButtonClickListener {
            Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.RESEND_TO_NON_OPENERS)
            navigator.goToResendToNonOpeners(
                this,
                campaignId,
                BaseGeneratedAnalytics.RecommendationSource.AUDIENCE
            )
        }
    }
    /**
     * Follows the same pattern for new subscribers, passing the list id, the send timestamp and
     * the audience name through.
     */
    fun enableRSTNS(listId: String, timeStamp: String, audienceName: String, campaignId: String) {
        Analytics.recommendationPresented(
            BaseGeneratedAnalytics.Recommendation.RESEND_TO_NEW_SUBSCRIBERS,
            BaseGeneratedAnalytics.RecommendationSource.AUDIENCE
        )
        binding.rstnsShortcut.visibleElseGone(true)
        binding.rstnsShortcut.setButtonClickListener {
            Analytics.audienceSlatTapped(BaseGeneratedAnalytics.AudienceSlat.RESEND_TO_NEW_SUBSCRIBERS)
            navigator.goToResendToNewSubscribers(
                listId = listId,
                firstSentTimeStamp = timeStamp,
                audienceName = audienceName,
                fromFragment = this,
                campaignId = campaignId,
                recommendationSource = BaseGeneratedAnalytics.RecommendationSource.AUDIENCE,
            )
        }
    }

    /**
     * Wired once per view, because these headers do not depend on the loaded data.
     */
    fun setupConstantTooltips() {
        binding.subscribersInfo.setOnClickListener { showSubscribersGlossary() }
        binding.contactsHeader.setOnClickListener { showContactsGlossary() }
        binding.engagementHeader.setOnClickListener { showEngagementGlossary() }
    }

    /**
     * Every glossary sheet uses the same Tooltip tag on childFragmentManager and differs only in
     * its AudienceGlossary content.
     */
    fun showAudienceGrowthGlossary() {
        val bottomSheetFragment =
            TwoLineCellBottomsheetFragment_Arguments.newInstance(
                requireContext().getString(R.string.tooltip_glossary),
                AudienceGlossary.audienceGrowthGlossary(),
                null,
                true,
                false,
                com.meltetec.android.uicomponents.R.style.Heading1_Primary
            )

        bottomSheetFragment.show(
            childFragmentManager,
            "AudienceOverviewFragment.Tag.Tooltip"
        )
    }

    fun showSubscribersGlossary() {
        val bottomSheetFragment =
            TwoLineCellBottomsheetFragment_Arguments.newInstance(
                requireContext().getString(R.string.tooltip_glossary),
                AudienceGlossary.subscribersGlossary(),
                null,
                true,
                false,
                com.meltetec.android.uicomponents.R.style.Heading1_Primary
            )

        bottomSheetFragment.show(
            childFragmentManager,
            "AudienceOverviewFragment.Tag.Tooltip"
        )
    }

    fun showEngagementGlossary() {
        val bottomSheetFragment =
            TwoLineCellBottomsheetFragment_Arguments.newInstance(
                requireContext().getString(R.string.tooltip_glossary),
                AudienceGlossary.engagementGlossary(),
                null,
                true,
                false,
                com.meltetec.android.uicomponents.R.style.Heading1_Primary
            )

        bottomSheetFragment.show(
            childFragmentManager,
            "AudienceOverviewFragment.Tag.Tooltip"
        )
    }

    fun showContactsGlossary() {
        val bottomSheetFragment =
            TwoLineCellBottomsheetFragment_Arguments.newInstance(
                requireContext().getString(R.string.tooltip_glossary),
                AudienceGlossary.contactsGlossary(),
                null,
                true,
                false,
                com.meltetec.android.uicomponents.R.style.Heading1_Primary
            )

        bottomSheetFragment.show(
            childFragmentManager,
            "AudienceOverviewFragment.Tag.Tooltip"
        )
    }

    companion object {
        /**
         * Read only by the growth chart as its extra bottom offset.
         */
        private const val GrowthChartXAxisNumDayOffset = 12F
    }
}
