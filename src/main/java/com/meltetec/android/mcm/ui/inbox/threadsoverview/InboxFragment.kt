/*
 * Shows one audience's inbox as a paged thread list, with status filtering, multi-select bulk
 * status changes, composing and opening threads. The view model supplies paging data and thread
 * counts as flows, collected while the view is resumed. The adapter's load states then choose
 * between the list, the empty state and the full-screen error. Selection lives in selectedThreads
 * as (threadId, adapter position) pairs, and a non-empty list is selection mode, which swaps the
 * toolbar and menu. The swipe-refresh spinner serves as the busy flag that blocks clicks and bulk
 * actions.
 */
package com.meltetec.android.mcm.ui.inbox.threadsoverview

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.account.UserPlanFeaturePolicies
import com.meltetec.android.mcm.api.value.inbox.ThreadStatus
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.fcm.InboxNotification
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.ui.inbox.InboxComponent
import com.meltetec.android.mcm.ui.inbox.R
import com.meltetec.android.mcm.ui.inbox.databinding.FragmentInboxBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.utils.visibleElseGone
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.meltetec.android.mcm.R as McmR
import com.meltetec.android.uicomponents.R as UiComponentsR

class InboxFragment : BaseFragment(), InboxThreadListener {

    val binding: FragmentInboxBinding by viewBinding(FragmentInboxBinding::inflate)

    @Inject
    lateinit var userPlanFeaturePolicies: UserPlanFeaturePolicies

    @Inject
    lateinit var flagManager: FlagManager

    @Argument
    lateinit var audienceId: String

    /**
     * Compared with "MessageNotification" in checkShouldNavigateToThread to detect a launch from a
     * push notification.
     */
    @Path
    internal lateinit var path: String

    /**
     * Opened once after a notification launch, then cleared so it is not opened again.
     */
    @Argument("MessageNotification")
    @JvmField var threadIdToOpen: String? = null

    @Inject
    lateinit var viewModelFactory: InboxViewModel.Factory

    /**
     * Lazy, so it must not be touched before onCreate has injected viewModelFactory and bound
     * audienceId.
     */
    val viewModel: InboxViewModel by viewModels {
        viewModelFactory.creator(this, audienceId)
    }

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    /**
     * Current status filter, kept across recreation and read by the refresh, menu and empty-state
     * logic.
     */
    @State
    var selectedStatus: ThreadStatus = InboxViewModel.defaultThreadStatus

    /**
     * Each pair is (threadId, adapter position), and equality needs both to match. A non-empty
     * list is what defines selection mode.
     */
    @State
    var selectedThreads: ArrayList<Pair<String, Int>> = arrayListOf()

    /**
     * Last InboxUiItem delivered to inboxDataResourceView. While it is null, opening a thread
     * passes null from-name values.
     */
    private var uiItem: InboxUiItem? = null

    /**
     * Rebuilt in each onViewCreated and null before the first view exists.
     */
    private var pagedThreadsAdapter: InboxThreadsPagingAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection and argument binding must come before any viewModel access, because the lazy
        // view model reads viewModelFactory and audienceId. State restore precedes anything that
        // reads selectedStatus.
        InboxComponent.INITIALIZER.invoke(this).inject(this)
        InboxFragment_Arguments.bind(this)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        setHasOptionsMenu(true)
        viewModel.attachLiveData(this)
        viewModel.initialLoad(audienceId)
        observeMsgNotifs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        binding.pagedSwipeRefresh.setOnRefreshListener {
            refreshInbox()
        }

        // Both footer subscriptions are disposed with the view, so a recreated view does not stack
        // listeners.
        binding.emptyStateView
            .onFooterClicked()
            .compose(bindUntilDestroyView())
            .subscribe { navigateToComposeMessage() }

        binding.fullScreenErrorStateView
            .onFooterClicked()
            .compose(bindUntilDestroyView())
            .subscribe {
                refreshInbox()
            }

        // Reattaches to a filter sheet that the child fragment manager restored after recreation,
        // which would otherwise have no subscriber.
        checkForFilterBottomSheetRecreation()

        // Runs only on first creation, so a recreated view does not open the notification thread a
        // second time.
        if (savedInstanceState == null) {
            checkShouldNavigateToThread()
        }

        // The adapter must exist before the coroutine below reads pagedThreadsAdapter, or the
        // load-state collector would see null and never start.
        setUpPagedThreadsList()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the fragment leaves RESUMED and starts again on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.threadsFlow.collect {
                        pagedThreadsAdapter?.submitData(it)
                    }
                }

                launch {
                    viewModel.threadsCountFlow.collectLatest {
                        pagedThreadsAdapter?.updateTotalThreadCount(it)
                    }
                }

                launch {
                    // Example: refresh ends as NotLoading, the adapter holds one item and the
                    // filter is the default status, so the empty state shows and the list hides.
                    // Under another filter the list stays visible instead. A refresh error shows
                    // the full-screen error, while an append error only raises a snackbar.
                    pagedThreadsAdapter?.loadStateFlow?.collectLatest { combinedLoadStates ->
                        val loadStateIsFinished = combinedLoadStates.refresh is LoadState.NotLoading
                        val isAdapterEmpty = loadStateIsFinished && isThreadsAdapterEmpty()
                        val isLoading = ((combinedLoadStates.refresh is LoadState.Loading) || combinedLoadStates.append is LoadState.Loading)
                        val isError = combinedLoadStates.refresh is LoadState.Error
                        val isAppendError = combinedLoadStates.append is LoadState.Error

                        // networkRequestsInProgress reads this same spinner state.
                        binding.pagedSwipeRefresh.isRefreshing = isLoading
                        val isDefaultThreadStatus = selectedStatus == InboxViewModel.defaultThreadStatus
                        val shouldShowEmptyState = isAdapterEmpty && isDefaultThreadStatus
                        binding.pagedThreadsList.visibleElseGone(!shouldShowEmptyState && !isError)
                        binding.emptyStateView.visibleElseGone(shouldShowEmptyState)
                        binding.fullScreenErrorStateView.visibleElseGone(isError)
                        if (isAppendError) {
                            themeAndMakeSnackbar(binding.root, "Something went wrong while loading the next page", Snackbar.LENGTH_LONG)
                                .show()
                        }
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onRestart() {
        super.onRestart()
        // Refreshes after a message was sent or a thread status changed elsewhere, then confirms
        // with a snackbar.
        subscribeToEvents(
            getEventViewModel().inboxMessageSentLiveData,
            getEventViewModel().inboxThreadStatusChangedLiveData
        ) { message, thread ->
            val messageOrStatusChanged = message != null || thread != null
            if (messageOrStatusChanged) {
                refreshInboxWithDelay()
            }
            if (message?.showSnackbar == true) {
                message.contactName?.takeIf { it.isNotEmpty() }?.let {
                    themeAndMakeSnackbar(binding.root,
                        getString(R.string.inbox_message_sent_to_contact, message.contactName),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            if (thread != null) {
                // Only COMPLETE, TRASH and NEW have a confirmation text. Other statuses refresh
                // without a snackbar.
                val messageId = when (thread.newStatus) {
                    com.meltetec.android.mcm.api.value.inbox.ThreadStatus.COMPLETE -> R.string.inbox_marked_as_completed
                    com.meltetec.android.mcm.api.value.inbox.ThreadStatus.TRASH -> R.string.inbox_marked_as_trash
                    com.meltetec.android.mcm.api.value.inbox.ThreadStatus.NEW -> R.string.inbox_marked_as_unread
                    else -> null
                }
                messageId?.let {
                    themeAndMakeSnackbar(binding.root, it, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_inbox, menu)
        // Both menus are inflated together, and onPrepareOptionsMenu decides which items show.
        inflater.inflate(R.menu.menu_inbox_thread_selection, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.inbox_filter -> {
                showFilterOptionsBottomSheet()
                true
            }

            R.id.inbox_compose_new_message -> {
                navigateToComposeMessage()
                true
            }

            R.id.inbox_mark_bulk_as_unread -> {
                markSelectedThreadsAs(com.meltetec.android.mcm.api.value.inbox.ThreadStatus.NEW)
                true
            }

            R.id.inbox_mark_bulk_as_completed -> {
                markSelectedThreadsAs(com.meltetec.android.mcm.api.value.inbox.ThreadStatus.COMPLETE)
                true
            }

            R.id.inbox_mark_bulk_as_ongoing -> {
                markSelectedThreadsAs(com.meltetec.android.mcm.api.value.inbox.ThreadStatus.ONGOING)
                true
            }

            R.id.inbox_mark_bulk_as_trash -> {
                markSelectedThreadsAs(com.meltetec.android.mcm.api.value.inbox.ThreadStatus.TRASH)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Example: while selecting threads under the TRASH filter, unread, ongoing and completed
        // show, while trash, filter and compose hide. Outside selection, compose also needs the
        // plan to allow outbound messages.
        val isInThreadSelectionMode = isUserSelectingThreads()
        menu.setGroupVisible(R.id.menu_inbox_group_thread_selected, isInThreadSelectionMode)
        menu.findItem(R.id.inbox_filter)?.isVisible = !isInThreadSelectionMode
        menu.findItem(R.id.inbox_compose_new_message)?.isVisible =
            !isInThreadSelectionMode && userPlanFeaturePolicies.canSendOutboundInboxMessage
        menu.findItem(R.id.inbox_mark_bulk_as_unread)?.isVisible =
            isInThreadSelectionMode
        menu.findItem(R.id.inbox_mark_bulk_as_trash)?.isVisible =
            isInThreadSelectionMode && selectedStatus != com.meltetec.android.mcm.api.value.inbox.ThreadStatus.TRASH
        menu.findItem(R.id.inbox_mark_bulk_as_ongoing)?.isVisible =
            isInThreadSelectionMode && selectedStatus != com.meltetec.android.mcm.api.value.inbox.ThreadStatus.INBOX
        menu.findItem(R.id.inbox_mark_bulk_as_completed)?.isVisible =
            isInThreadSelectionMode && selectedStatus != com.meltetec.android.mcm.api.value.inbox.ThreadStatus.COMPLETE
    }

    /**
     * In selection mode, back clears the selection and is consumed instead of leaving the screen.
     */
    override fun onBackPressed(): Boolean {
        return when {
            isUserSelectingThreads() -> {
                clearSelectedThreads()
                true
            }

            else -> super.onBackPressed()
        }
    }

    private fun checkForFilterBottomSheetRecreation() {
        // The tag must match the one used in showFilterOptionsBottomSheet.
        val fragment = childFragmentManager.findFragmentByTag("InboxFragment.Tag.FilterBottomSheet")
        (fragment as? TwoLineCellBottomsheetFragment)?.let {
            subscribeToFilterBottomSheet(it)
        }
    }

    /**
     * The body sits in repeatOnLifecycle, so the one-second delay and refresh run again each time
     * the fragment returns to RESUMED, for as long as lifecycleScope lives.
     */
    fun refreshInboxWithDelay() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(1000)
                refreshInbox()
            }
        }
    }

    fun refreshInbox() {
        // Passes the audience and status to the view model, then asks the paging adapter to
        // reload.
        viewModel.refreshInbox(audienceId, selectedStatus)
        pagedThreadsAdapter?.refresh()
    }

    fun observeMsgNotifs() {
        // Only an unread notification for this audience triggers a refresh. Marking it read stops
        // the latest value, which LiveData replays to new observers, from refreshing again.
        InboxNotification.latestNotificationLiveData.observe(this) { notification ->
            if (audienceId == notification?.audienceId) {
                if (!notification.isRead) {
                    refreshInbox()
                    notification.isRead = true
                }
            }
        }
    }

    fun navigateToComposeMessage() {
        featureNavigator.goToInboxComposeMessage(
            fromFragment = this,
            audienceId = audienceId,
            preselectedContact = null,
            analyticsSource = "inbox"
        )
    }

    fun showEmptyView(show: Boolean, isFiltered: Boolean) {
        // Shown only when unfiltered. The compose button follows the plan's outbound messaging
        // permission.
        binding.emptyStateView.visibleElseGone(show && !isFiltered)
        binding.emptyStateView.setButtonVisible(userPlanFeaturePolicies.canSendOutboundInboxMessage)
    }

    fun setUpPagedThreadsList() {
        // The flag reflects the ALL filter at the time the view is created.
        pagedThreadsAdapter =
            InboxThreadsPagingAdapter(selectedStatus == com.meltetec.android.mcm.api.value.inbox.ThreadStatus.ALL, this)
        with(binding.pagedThreadsList) {
            adapter = pagedThreadsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // The guard keeps dividers from stacking if the same RecyclerView is set up more than
            // once.
            if (itemDecorationCount == 0) {
                addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            }
        }
    }

    fun selectThreadForBulkAction(thread: InboxThreadUiItem, adapterPosition: Int) {
        val adapterItem = Pair(thread.thread.threadId, adapterPosition)
        selectedThreads.add(adapterItem)
        thread.isSelected = true
        pagedThreadsAdapter?.notifyItemChanged(adapterPosition)
    }

    fun unselectThreadForBulkAction(thread: InboxThreadUiItem, adapterPosition: Int) {
        val adapterItem = Pair(thread.thread.threadId, adapterPosition)

        thread.isSelected = false

        // Removing the last selected thread leaves selection mode entirely, which also restores
        // the normal toolbar and menu.
        if (selectedThreads.size == 1) {
            clearSelectedThreads()
        } else {
            // Removal matches both thread id and position.
            selectedThreads.remove(adapterItem)
        }

        pagedThreadsAdapter?.notifyItemChanged(adapterPosition)
    }

    fun markSelectedThreadsAs(status: com.meltetec.android.mcm.api.value.inbox.ThreadStatus) {
        // Ignored while a request is running. On success, bulkStatusDataResourceView clears the
        // selection and refreshes.
        if (networkRequestsInProgress()) {
            return
        }
        if (selectedThreads.isEmpty()) {
            // An empty selection still resets the toolbar and menu to normal mode.
            clearSelectedThreads()
            return
        }
        val idsToMark = ArrayList<String>(selectedThreads.size)
        selectedThreads.forEach { pair -> idsToMark.add(pair.first) }
        viewModel.bulkSetThreadStatus(audienceId, status, idsToMark)
    }

    fun clearSelectedThreads() {
        pagedThreadsAdapter?.let {
            // Positions are collected before clearing, so the adapter can redraw those rows as
            // unselected.
            val selectedPositions: List<Int> =
                ArrayList<Int>(selectedThreads.size).apply {
                    selectedThreads.forEach { pair -> add(pair.second) }
                }
            it.disableSelectionMode(selectedPositions)
        }
        selectedThreads.clear()
        // Toolbar and menu are rebuilt for the now empty selection.
        setupToolbar()
    }

    fun isUserSelectingThreads(): Boolean {
        return selectedThreads.isNotEmpty()
    }

    private fun setupToolbar() {
        // Selection mode shows a close icon that clears the selection on a highlight background.
        // Otherwise a back icon is shown, tied to the list.
        if (isUserSelectingThreads()) {
            ToolbarSetupUtils.setupToolbar(
                this,
                binding.toolbar,
                "",
                McmR.drawable.close
            )
            binding.toolbar.setNavigationOnClickListener { clearSelectedThreads() }
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), UiComponentsR.color.toolbar_with_selection_color))
        } else {
            ToolbarSetupUtils.setupToolbar(
                this,
                binding.toolbar,
                "",
                McmR.drawable.ic_back_primary_action,
                binding.pagedThreadsList
            )
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), UiComponentsR.color.toolbar_without_selection_color))
        }
        // Makes onPrepareOptionsMenu run again, so the menu items match the mode.
        requireActivity().invalidateOptionsMenu()
    }

    override fun onThreadClicked(thread: InboxThreadUiItem, adapterPosition: Int) {
        if (networkRequestsInProgress()) {
            return
        }
        // In selection mode a tap toggles membership. Outside it, the tap opens the thread.
        if (isUserSelectingThreads()) {
            val adapterItem = Pair(thread.thread.threadId, adapterPosition)
            if (selectedThreads.contains(adapterItem)) {
                unselectThreadForBulkAction(thread, adapterPosition)
            } else {
                selectThreadForBulkAction(thread, adapterPosition)
            }
        } else {
            // From-name options come from the last loaded InboxUiItem and are null before data
            // arrives.
            val defaultFromName = uiItem?.defaultFromName()
            val customFromNameOptions = uiItem?.fromNameOptions()
            featureNavigator.goToInboxThread(
                fromFragment = this,
                audienceId = audienceId,
                threadId = thread.thread.threadId,
                thread = thread.thread,
                defaultFromName = defaultFromName,
                fromNameOptions = customFromNameOptions,
                analyticsSource = "inbox"
            )
        }
    }

    override fun onThreadLongClicked(thread: InboxThreadUiItem, adapterPosition: Int) {
        if (networkRequestsInProgress()) {
            return
        }
        val adapterItem = Pair(thread.thread.threadId, adapterPosition)
        if (!selectedThreads.contains(adapterItem)) {
            selectThreadForBulkAction(thread, adapterPosition)
            // The first long-clicked thread enters selection mode, so the toolbar and menu switch.
            // Later long clicks are already in that mode.
            if (selectedThreads.size == 1) {
                setupToolbar()
            }
        }
    }

    fun onFilterChanged(filter: ThreadStatusFilter) {
        with(filter) {
            // Stored before the view model switches, so refresh and menu read the new status.
            selectedStatus = associatedStatus
            Analytics.inboxFiltered(filter.toString())
            viewModel.switchThreadStatus(associatedStatus)
        }
    }

    fun showFilterOptionsBottomSheet() {
        // Every filter value is offered, with the current status preselected.
        val filters = arrayListOf<TwoLineCellResourceProvider>(*ThreadStatusFilter.values())
        val selectedFilter = ThreadStatusFilter.mapFromThreadStatus(selectedStatus)
        val bottomSheet = TwoLineCellBottomsheetFragment_Arguments.newInstance(
            this@InboxFragment.getString(R.string.inbox_thread_status),
            filters,
            selectedFilter,
            true,
            true,
            -1
        )
        bottomSheet.show(childFragmentManager, "InboxFragment.Tag.FilterBottomSheet")
        // Subscribed right after showing. After recreation, checkForFilterBottomSheetRecreation
        // does this instead.
        subscribeToFilterBottomSheet(bottomSheet)
    }

    private fun subscribeToFilterBottomSheet(bottomSheet: TwoLineCellBottomsheetFragment) {
        bottomSheet.cellSelected()
            .compose(bindUntilDestroyView())
            .subscribe {
                // Cells here are ThreadStatusFilter values, so the cast holds for sheets built by
                // this fragment.
                onFilterChanged(it as ThreadStatusFilter)
                bottomSheet.dismiss()
            }
    }

    fun checkShouldNavigateToThread() {
        // Opens the notification's thread directly, then clears the id so it is not opened twice.
        val isFromFCM = path == "MessageNotification"
        if (isFromFCM && !threadIdToOpen.isNullOrEmpty()) {
            featureNavigator.goToInboxThread(
                fromFragment = this,
                audienceId = audienceId,
                threadId = threadIdToOpen!!,
                thread = null,
                defaultFromName = null,
                fromNameOptions = null,
                analyticsSource = "new_message_notification"
            )
            threadIdToOpen = null
        }
    }

    /**
     * Busy is read from the swipe-refresh spinner, which both resource views and the load-state
     * collector set.
     */
    private fun networkRequestsInProgress() = binding.pagedSwipeRefresh.isRefreshing

    fun inboxDataResourceView(): SnackbarResourceView<InboxUiItem> {
        return object : SnackbarResourceView<InboxUiItem>() {
            override fun showProgress(progress: Boolean) {
                binding.pagedSwipeRefresh.isRefreshing = progress
            }

            override fun showData(data: InboxUiItem) {
                // Kept for onThreadClicked, which passes its from-name values when opening a
                // thread.
                uiItem = data
                // Any status other than INBOX counts as filtered, so the empty view stays hidden.
                val isEmptyStateFilteredBasedOnStatus = data.statusFilter != com.meltetec.android.mcm.api.value.inbox.ThreadStatus.INBOX
                showEmptyView(show = isThreadsAdapterEmpty(), isEmptyStateFilteredBasedOnStatus)
            }

            override fun snackbarAnchor(): ViewGroup = binding.root
        }
    }

    // Treated as empty when the adapter holds a single item
    fun isThreadsAdapterEmpty() = pagedThreadsAdapter != null && pagedThreadsAdapter!!.itemCount == 1

    fun bulkStatusDataResourceView(): SnackbarResourceView<Boolean> {
        return object : SnackbarResourceView<Boolean>() {
            override fun showProgress(progress: Boolean) {
                binding.pagedSwipeRefresh.isRefreshing = progress
            }

            override fun showData(data: Boolean) {
                // Only a true result clears the selection and reloads. False leaves the selection
                // as it is.
                if (data) {
                    clearSelectedThreads()
                    refreshInbox()
                }
            }

            override fun snackbarAnchor(): ConstraintLayout = binding.root
        }
    }

    companion object
}
