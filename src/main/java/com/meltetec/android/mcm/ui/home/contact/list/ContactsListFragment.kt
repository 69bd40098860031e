/*
 * Shows one audience's contacts as a paged list that can be filtered by status, sorted, and
 * searched. Depending on the path, it either lets the user pick an inbox message recipient or lets
 * them select contacts and tag them in bulk. onCreate injects dependencies, binds arguments and
 * restores saved state, then builds the adapter, a ContactsListApiCall and a
 * PositionalPagingDelegate that loads pages into that adapter. onViewCreated attaches the delegate
 * to the recycler layout and wires up the toolbar, search, sort bar and menu. A filter or sort
 * change swaps a freshly built api call into the delegate. A tag-selected event sends the selected
 * emails to the view model, and a successful tagging clears the selection.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import br.com.mauker.materialsearchview.MaterialSearchView
import br.com.mauker.materialsearchview.db.model.History
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.R as McmR
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.data.events.ContactSelected
import com.meltetec.android.mcm.data.events.eventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.paging.PagingState
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.ui.bottomsheets.TooltipBottomSheetFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.ContactComponent
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ContactsListEmptyHeaderViewBinding
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentContactsListBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.R as UiComponentsR
import com.meltetec.android.uicomponents.resourceproviders.PrimaryTextResourceProvider
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class ContactsListFragment :
        BaseFragment(),
        SelectableContactsListAdapter.SelectableContactClickListener {
  private val binding by viewBinding(FragmentContactsListBinding::inflate)

  @Inject lateinit var featureNavigator: FeatureNavigator
  @Inject lateinit var webservice: ApiV3KotlinWebService
  @Inject lateinit var flagManager: FlagManager
  @Inject lateinit var viewModel: ContactsListViewModel

  /**
   * Each entry pairs a contact's email, which is sent to the bulk tag call, with its adapter
   * position, which is used to redraw the checkmarks. Because the Pair compares both parts, the
   * same email at a different position counts as a separate entry.
   */
  @State var selectedContactsForTagging: HashSet<Pair<String, Int>> = hashSetOf()
  @State var contactSelectionModeEnabled = false

  @Argument("All\$Paths", "InboxCompose") lateinit var audienceId: String
  @Argument("SpecificFilter") lateinit var selectedContactsFilter: ContactsListFilter
  @State var sortOption = ContactSortOption.NEWEST
  @State var status = ContactsListFilter.ALL
  @Path lateinit var path: String
  /**
   * Chooses the adapter type, the click handling, the search destination and whether the tag menu
   * item can appear.
   */
  private val isSelectingInboxMessageRecipient get() = path == "InboxCompose"
  private lateinit var pagingDelegate: PositionalPagingDelegate<ContactUiItem, Int>
  private lateinit var contactsListApiCall: ContactsListApiCall
  private lateinit var contactsListAdapter: ContactsListAdapter
  private lateinit var customEmptyView: ContactsListEmptyHeaderViewBinding
  private val onItemClickPublisher: PublishSubject<ContactUiItem> = PublishSubject.create()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The order matters: state must be restored before the adapter and api call are built, because
    // both capture status, sortOption and contactSelectionModeEnabled when they are constructed.
    ContactComponent.INITIALIZER(this).inject(this)
    ContactsListFragment_Arguments.bind(this)
    StateSaver.restoreInstanceState(this, savedInstanceState)
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)

    // This runs after state restore, so on this path the filter from the arguments replaces any
    // restored status.
    if (path == "SpecificFilter")
      status = selectedContactsFilter

    // The inbox adapter reports row taps through onItemClickPublisher. The selectable adapter
    // calls onContactClicked on this fragment instead.
    contactsListAdapter = if (isSelectingInboxMessageRecipient) {
      InboxContactsListAdapter(
              requireContext(), onItemClickPublisher, View.OnClickListener { showConsentInfoBottomSheet() }, status)
    } else {
      SelectableContactsListAdapter(requireContext(), status, contactSelectionModeEnabled, this)
    }
    // This first call captures status and sortOption as they are now. Later changes build a new
    // call through the apiCall getter.
    contactsListApiCall = ContactsListApiCall(webservice, audienceId, status, sortOption)
    // Receives the total item count from the delegate's metadata and redraws only position 0 of
    // the adapter.
    val totalCountSubscription = Observer<Int> { count ->
      contactsListAdapter.setTotalItems(count)
      contactsListAdapter.notifyItemChanged(0)
    }
    pagingDelegate = PositionalPagingDelegate(
            this,
            contactsListAdapter,
            pagedApiCall = contactsListApiCall,
            metaDataObserver = totalCountSubscription)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Writes the fields marked @State, so selection mode, the selected contacts, the sort and the
    // filter survive recreation.
    StateSaver.saveInstanceState(this, outState)
  }

  override fun onRestart() {
    super.onRestart()

    // When edit or delete events arrive, all pages are reloaded, because the changed contact's
    // data or position may no longer match the loaded pages. A tag-selected event runs the bulk
    // tag call on the current selection.
    subscribeToEvents(
            eventViewModel.contactEditedLiveData,
            eventViewModel.contactDeletedLiveData,
            eventViewModel.tagSelectedLiveData) {
      editedEvent,
      deletedEvent,
      tagSelectedEvent ->

      editedEvent?.let {
        pagingDelegate.refreshData(refreshAll = true)
      }
      deletedEvent?.let {
        pagingDelegate.refreshData(refreshAll = true)
      }
      tagSelectedEvent?.let {
        bulkTagContacts(it.tag)
      }
    }
  }

  @SuppressLint("CheckResult")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setHasOptionsMenu(true)

    // The empty view is inflated without a parent, and the delegate is given its root.
    customEmptyView = ContactsListEmptyHeaderViewBinding.inflate(LayoutInflater.from(context))
    // Whenever the delegate invokes this callback, tagging mode is turned off if it is on. The
    // selected set itself is kept.
    pagingDelegate.attach(binding.pagingRecyclerLayout, customEmptyView.root) {
      if(contactSelectionModeEnabled) {
        toggleTaggingMode(false)
      }
    }

    setupToolbar()
    // Inbox-mode row taps reach onItemClick only while the view exists.
    onItemClickPublisher.compose(bindUntilDestroyView2()).subscribe { onItemClick(it) }
    // A filter sheet that the fragment manager restored after recreation has no subscriber left,
    // so it is subscribed again here.
    checkForBottomSheetRecreation()

    setupSortSelections()
    updateEmptyState()

    binding.searchView.setVoiceIcon(0)
    binding.searchView.setOnQueryTextListener(queryTextListener)
    binding.searchView.setOnItemClickListener(suggestionClickListener)
    binding.searchView.setSearchViewListener(searchViewListener)

    // The sort bar is hidden for EMPTY and ERROR. For SUCCESS it is shown only outside selection
    // mode. Any other state leaves it unchanged.
    pagingDelegate.pagingState().compose(bindUntilDestroyView2()).subscribe {
      when (it) {
        PagingState.EMPTY, PagingState.ERROR -> showSortView(false)
        PagingState.SUCCESS -> showSortView(!contactSelectionModeEnabled)
      }
    }

    // Rebuilds the selection UI after recreation: the count, the checkmarks from the stored
    // positions, and the indicator bar. setupToolbar above has already chosen the selection-mode
    // toolbar.
    if (contactSelectionModeEnabled) {
      renderTaggingCount(selectedContactsForTagging.size)
      (contactsListAdapter as? SelectableContactsListAdapter)?.apply {
        toggleSelectionMode(true, ArrayList(selectedContactsForTagging.map { item -> item.second }))
      }
      showTaggingIndicatorView(true)
    }

    binding.selectTagButton.setOnClickListener {
      // An empty selection does nothing here. renderTaggingCount also disables the button when the
      // count is 0.
      if (selectedContactsForTagging.size > 0) {
        featureNavigator.goToAudienceTagsFromContactsList(this, audienceId)
      }
    }
  }

  override fun onBackPressed(): Boolean {
    // Back presses are handled in this order: an open search closes first, then selection mode is
    // left and cleared. Returning false lets the caller handle the press.
    if (binding.searchView.isOpen) {
      binding.searchView.closeSearch()
      return true
    } else if (contactSelectionModeEnabled) {
      clearSelectedContacts()
      return true
    }
    return false
  }

  override fun onContactClicked(contact: ContactUiItem, position: Int) {
    // In selection mode, a tap toggles the contact instead of opening it. For example, tapping an
    // unselected contact with email E at position 3 marks it, adds (E, 3) and shows a count of 1.
    // Tapping it again removes (E, 3).
    if (contactSelectionModeEnabled) {
      if (contact.isSelectableForTagging) {
        val isSelected = contact.isSelected
        contact.isSelected = !isSelected
        (contactsListAdapter as? SelectableContactsListAdapter)?.notifyItemChanged(position)

        // Throws if the contact has no email.
        val contactToTag = Pair(contact.email()!!, position)
        if (!isSelected) {
          selectedContactsForTagging.add(contactToTag)
        } else {
          selectedContactsForTagging.remove(contactToTag)
        }
        renderTaggingCount(selectedContactsForTagging.size)
      } else {
        // Contacts that cannot be tagged stay unselected, and only a short message is shown.
        Toast.makeText(
                requireContext(),
                R.string.contacts_list_only_subscribed_can_be_tagged,
                Toast.LENGTH_SHORT).show()
      }
    } else {
      // Outside selection mode, the detail screen opens only when the contact has an audience id.
      contact.rawItem().audienceId?.let {
        featureNavigator.goToContactDetail(this, contact.id()!!, it)
      }
    }
  }

  private fun onItemClick(item: ContactUiItem) {
    val contact = item.rawItem()
    // Only contacts that consent to one-on-one messaging can be picked. Picking one posts its id
    // and name as ContactSelected and pops back to the target screen. Taps on other contacts are
    // ignored here.
    if (isSelectingInboxMessageRecipient) {
      if (contact.consentsToOneOnOneMessaging) {
        val contactName = item.fullName(requireContext())
                ?: contact.email // If no contact name, show the contact's email
        contact.contactId?.let { contactId ->
          eventViewModel.contactSelectedLiveData.value =
                  ContactSelected(contactId = contactId, name = contactName)
        }
        featureNavigator.popToTargetFragmentOrRoot(this)
      }
    } else {
      contact.audienceId?.let { featureNavigator.goToContactDetail(this, contact.id, it) }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_contacts_list, menu)
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    super.onPrepareOptionsMenu(menu)

    // Search and filter are hidden while contacts are being selected.
    menu.findItem(R.id.contacts_list_search_item)?.setVisible(!contactSelectionModeEnabled)
    menu.findItem(R.id.contacts_list_filter_item)?.setVisible(!contactSelectionModeEnabled)

    // The tag item appears only outside inbox picking, only for the ALL or SUBSCRIBED filter, and
    // only when not already selecting.
    val isTaggingEnabled = !isSelectingInboxMessageRecipient && currentStatusFilterSupportsTagging() && !contactSelectionModeEnabled
    menu.findItem(R.id.contacts_list_tag_item)?.setVisible(isTaggingEnabled)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.contacts_list_search_item -> {
        binding.searchView.openSearch()
        true
      }
      R.id.contacts_list_filter_item -> {
        showFilterBottomSheet()
        true
      }
      R.id.contacts_list_tag_item -> {
        toggleTaggingMode(true)
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  private fun setupToolbar() {
    // In selection mode the toolbar shows a close icon that clears the selection and uses the
    // selection color. Otherwise it shows a back icon, is tied to the recycler for the title fade,
    // and uses the normal color.
    if (contactSelectionModeEnabled) {
      ToolbarSetupUtils.setupToolbar(
              this,
              binding.toolbar,
              status.primaryTextString(requireContext()),
              McmR.drawable.close)
      binding.toolbar.setNavigationOnClickListener { clearSelectedContacts() }
      binding.toolbar.setBackgroundColor(
              ContextCompat.getColor(
                      requireContext(), UiComponentsR.color.toolbar_with_selection_color))
    } else {
      ToolbarSetupUtils.setupToolbar(
              this,
              binding.toolbar,
              status.primaryTextString(requireContext()),
              McmR.drawable.ic_back_primary_action,
              binding.pagingRecyclerLayout.recyclerView)
      binding.toolbar.setBackgroundColor(
              ContextCompat.getColor(
                      requireContext(), UiComponentsR.color.toolbar_without_selection_color))
      binding.toolbar.bindWithTitleFade(binding.pagingRecyclerLayout.recyclerView)
    }
    // Makes onPrepareOptionsMenu run again, so item visibility follows the new mode.
    requireActivity().invalidateOptionsMenu()
  }

  private fun showConsentInfoBottomSheet() {
    val consentBottomSheet =
            TooltipBottomSheetFragment_Arguments.newInstance(
                    requireContext().getString(R.string.inbox_consent_opt_out_title),
                    requireContext().getString(R.string.inbox_consent_opt_out_message))
    consentBottomSheet.show(
            childFragmentManager, TAG_INBOX_CONSENT_INFO_BOTTOM_SHEET)
  }

  /**
   * Every ContactsListFilter value is offered, with the current status preselected.
   */
  private fun showFilterBottomSheet() {
    val filterOptions = ArrayList<TwoLineCellResourceProvider>()
    filterOptions.addAll(ContactsListFilter.values())

    var filterFragment =
            childFragmentManager.findFragmentByTag(TAG_FILTER_BOTTOM_SHEET)
                    as? ContactsListFilterBottomsheetFragment
    // If a sheet is already showing under this tag, nothing happens, so repeated taps never stack
    // a second sheet or a second subscription.
    if (filterFragment == null) {
      filterFragment =
              ContactsListFilterBottomsheetFragment_Arguments.newInstance(
                      getString(R.string.contact_type), filterOptions, status)
      filterFragment.show(childFragmentManager, TAG_FILTER_BOTTOM_SHEET)
      subscribeToBottomsheet(filterFragment)
    }
  }

  /**
   * Hides the toolbar while the search view is open and shows it again when the search closes.
   */
  private val searchViewListener =
          object : MaterialSearchView.SearchViewListener {
            override fun onSearchViewOpened() {
              binding.toolbar.visibility = View.GONE
            }

            override fun onSearchViewClosed() {
              binding.toolbar.visibility = View.VISIBLE
            }
          }

  private val queryTextListener =
          object : MaterialSearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
              // Blank queries are ignored. The listener is removed before closing, so closing the
              // search does not make the toolbar visible again before navigating. Returning false
              // leaves the search view's default submit handling in place.
              if (query.isNotBlank()) {
                binding.searchView.setSearchViewListener(null)
                binding.searchView.closeSearch()
                navigateToSearchResults(query)
              }
              return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
              return false
            }
          }

  private val suggestionClickListener =
          object : MaterialSearchView.OnHistoryItemClickListener {
            override fun onClick(history: History) {
              // Tapping a history entry submits its query exactly as if it had been typed. Long
              // presses do nothing.
              queryTextListener.onQueryTextSubmit(history.query)
            }

            override fun onLongClick(history: History) {
            }
          }

  private fun navigateToSearchResults(searchStartingPhrase: String) {
    // The search screen is chosen to match the mode: recipient search from the inbox, or normal
    // list search.
    if (isSelectingInboxMessageRecipient) {
      featureNavigator.goToSubscriberSearchFromInbox(this, searchStartingPhrase, audienceId)
    } else {
      featureNavigator.goToSubscriberSearchFromListSearch(this, searchStartingPhrase, audienceId)
    }
  }

  /**
   * Runs from onViewCreated so that a filter sheet which outlived the old view still drives filter
   * changes.
   */
  private fun checkForBottomSheetRecreation() {
    val filterFragment =
            childFragmentManager.findFragmentByTag(TAG_FILTER_BOTTOM_SHEET)
                    as? ContactsListFilterBottomsheetFragment
    filterFragment?.let { subscribeToBottomsheet(it) }
  }

  private fun handleFilterSelection() {
    // Rebuilds the api call from the new status and reloads the list. It then updates the adapter,
    // title, empty texts, analytics and menu. The menu refresh is needed because tagging is
    // allowed only for some filters.
    pagingDelegate.switchApiCall(apiCall)
    contactsListAdapter.updateFilterOption(status)

    setToolbarTitle(status.primaryTextString(requireContext()))
    updateEmptyState()
    binding.pagingRecyclerLayout.updateEmptyState(
            getString(status.emptyStateResId),
            McmR.drawable.illo_empty_state_general)

    Analytics.audienceFiltered(AUDIENCE_OVERVIEW_SCREEN, status.queryParam)
    requireActivity().invalidateOptionsMenu()
  }

  /**
   * Fills the custom empty view's title, subtitle and description from the current status.
   */
  private fun updateEmptyState() {
    customEmptyView.emptyViewTitleText.text =
            getString(R.string.contacts_lists_empty_state, status.primaryTextString(requireContext()))
    customEmptyView.emptyViewSubtitleText.text = getString(status.subtitleTextResId)
    customEmptyView.emptyView.setDescription(status.emptyStateResId)
  }

  private fun subscribeToBottomsheet(
          filterFragment: ContactsListFilterBottomsheetFragment
  ) {
    // Each chosen cell becomes the new status, triggers a reload, and dismisses the sheet. The
    // cast assumes the sheet only emits ContactsListFilter values.
    filterFragment
            .cellSelected()
            .compose(bindUntilDestroyView())
            .subscribe { newFilterOption ->
              status = newFilterOption as ContactsListFilter
              handleFilterSelection()
              filterFragment.dismiss()
            }
  }

  private fun showSortView(show: Boolean) {
    binding.sortView.visibleElseGone(show)
    binding.sortShadowView.visibleElseGone(show)
  }

  private fun showTaggingIndicatorView(show: Boolean) {
    binding.taggingShadowView.visibleElseGone(show)
    binding.taggingIndicatorContainer.visibleElseGone(show)
  }

  /**
   * Builds a new call on every access, so it always reflects the current status and sortOption.
   */
  private val apiCall: ContactsListApiCall
    get() = ContactsListApiCall(webservice, audienceId, status, sortOption)

  private fun setupSortSelections() {
    // Every ContactSortOption value is offered, and the current sortOption is shown as selected.
    val sortOptions = ArrayList<PrimaryTextResourceProvider>()
    sortOptions.addAll(ContactSortOption.values())
    binding.sortView.setSelections(sortOption, sortOptions)

    binding.sortView
            .onSelectionChanged()
            .compose<PrimaryTextResourceProvider>(bindToOldLifecycle())
            .subscribe { newSortOption ->
              sortOption = newSortOption as ContactSortOption
              pagingDelegate.switchApiCall(apiCall)
              Analytics.audienceSorted(AUDIENCE_OVERVIEW_SCREEN, this.status.queryParam)
            }
  }

  /**
   * Turning the mode off keeps selectedContactsForTagging; only clearSelectedContacts empties it.
   * The adapter receives the stored positions so it can mark those rows.
   */
  private fun toggleTaggingMode(enable: Boolean) {
    renderTaggingCount(selectedContactsForTagging.size)

    contactSelectionModeEnabled = enable

    (contactsListAdapter as? SelectableContactsListAdapter)?.apply {
      toggleSelectionMode(enable, ArrayList(selectedContactsForTagging.map { item -> item.second }))
    }

    setupToolbar()

    // Hide the sort button
    showSortView(!enable)
    // Show the tagging indicator
    showTaggingIndicatorView(enable)
  }

  /**
   * Leaves selection mode first and then empties the set, so the next time tagging starts it
   * begins with no contacts.
   */
  private fun clearSelectedContacts() {
    toggleTaggingMode(false)
    selectedContactsForTagging.clear()
  }

  private fun setToolbarTitle(title: String) {
    binding.toolbar.title = title
  }

  /**
   * Tagging is offered only for these two filters. onContactClicked still checks each contact's
   * own isSelectableForTagging.
   */
  private fun currentStatusFilterSupportsTagging() =
          status == ContactsListFilter.ALL || status == ContactsListFilter.SUBSCRIBED

  private fun renderTaggingCount(numContactsBeingTagged: Int) {
    // The count picks the plural form and is also the format argument. For example, 3 gives the
    // plural text with "3", and 0 also disables the select-tag button.
    binding.taggingCount.secondaryText =
            resources.getQuantityString(
                    R.plurals.tagging_contacts_num_contacts,
                    numContactsBeingTagged, // quantity
                    numContactsBeingTagged.toString()) // format
    binding.selectTagButton.isEnabled = numContactsBeingTagged > 0
  }

  private fun bulkTagContacts(tag: Tag) {
    // Only the emails are sent. The positions are used only to draw the selection.
    val contactEmails = ArrayList(selectedContactsForTagging.map { it.first })
    viewModel.bulkTagContacts(
            requireContext(),
            audienceId,
            tag,
            contactEmails
    )
  }

  fun bulkTagContactsResourceView(): SnackbarResourceView<Boolean> {

    // Progress is shown only while selecting. On success, a snackbar confirms the tagging and the
    // selection is cleared.
    return object : SnackbarResourceView<Boolean>() {

      override fun snackbarAnchor(): ConstraintLayout = binding.root

      override fun showProgress(show: Boolean) {
        if (contactSelectionModeEnabled) {
          binding.pagingRecyclerLayout.setRefreshing(show)
        }
      }

      override fun showData(data: Boolean) {
        themeAndMakeSnackbar(binding.root, R.string.contacts_tagged_successfully, Snackbar.LENGTH_SHORT).show()
        clearSelectedContacts()
      }
    }
  }

  companion object {
    /**
     * These tags identify the sheets in childFragmentManager, which is how an existing filter
     * sheet is found again. AUDIENCE_OVERVIEW_SCREEN is the screen name sent with the analytics
     * events.
     */
    private const val TAG_INBOX_CONSENT_INFO_BOTTOM_SHEET =
            "ContactsListFragment.Tag.ConsentBottomSheet"
    private const val TAG_FILTER_BOTTOM_SHEET = "ContactsListFragment.Tag.FilterBottomSheet"
    private const val AUDIENCE_OVERVIEW_SCREEN = "audience_overview"
  }
}
