/*
 * Shows the device's contacts so the user can pick which ones to import. The picks live in a
 * selection state that the list adapter shares. onCreate injects dependencies, restores saved
 * fields and builds the adapter around that state. It then subscribes to the adapter's selection
 * and select-all events and asks the view model to load contacts through the content resolver.
 * Results come back through the two resource views, which set uiState and fill the list. The
 * toolbar title, the select-all label and the next menu item are all worked out from the current
 * selection, so each selection event refreshes them; choosing next hands the selection to the
 * import manager and navigates on.
 */
package com.meltetec.android.mcm.ui.home.contact.deviceimport

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.R as AppR
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.data.PartialDeviceContact
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.onboarding.OnboardingManager
import com.meltetec.android.mcm.paging.adapter.MultipleSelectableItemsAdapterState
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.home.contact.ContactComponent
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentContactImportSelectionBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ContactImportManager
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone
import javax.inject.Inject

class ContactImportSelectionFragment : BaseFragment() {
  @Inject
  lateinit var viewModel: ContactImportSelectionViewModel

  @Inject
  lateinit var importManager: ContactImportManager

  @Inject
  lateinit var customTabsManager: CustomTabsManager

  @Inject
  lateinit var featureNavigator: FeatureNavigator

  @Inject
  lateinit var onboardingManager: OnboardingManager

  val binding by viewBinding(FragmentContactImportSelectionBinding::inflate)

  lateinit var adapter: SelectableContactAdapter

  /**
   * Selected items are kept here rather than in the adapter, so they survive recreation; onCreate
   * builds the adapter around this same object.
   */
  @State
  var multipleSelectableItemsAdapterState = MultipleSelectableItemsAdapterState<PartialDeviceContact>()

  @State
  var buttonIsSelectAll = true

  /**
   * Number of loaded items whose isSelectable() is true, set in renderContacts; it is compared
   * with the selection size to decide when the button switches to deselect all.
   */
  @State
  var totalSelectableItems: Int = 0

  /**
   * renderContacts runs on every data delivery, and this flag stops it from adding a second
   * subscription to permission clicks.
   */
  private var permissionsClicksSubscribed = false

  var uiState: ContactImportSelectionUIState = Progress
    set(value) {
      field = value
      ifBound { binding }?.apply {
        emptyCIS.visibleElseGone(value is Empty)
        errorCIS.visibleElseGone(value is Error)
        showContentView(value is Data)
        progressCIS.visibleElseGone(value is Progress)
        progressLabelCIS.visibleElseGone(value is Progress)
      }
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ContactComponent.INITIALIZER(this).inject(this)

    // Restoring after injection and before the adapter is built makes the adapter receive the
    // restored selection state instead of a fresh one.
    StateSaver.restoreInstanceState(this, savedInstanceState)

    // A fresh open clears any earlier import in progress; a recreation keeps it.
    if (savedInstanceState == null) {
      importManager.clearImportInProgress()
    }

    adapter = SelectableContactAdapter(multipleSelectableItemsAdapterState)
      .also {
        // Any selection change refreshes the title and menu. Clearing everything resets the button
        // to select all, and selecting every selectable item flips it to deselect all; with 5
        // selectable and 5 selected, the label becomes deselect all.
        it.contactSelections()
          .subscribe { anySelected ->
            updateSelectedContactsCount()

            if (!anySelected) {
              toggleSelectAllButton(true)
            } else if (anySelected && numSelectedContacts() == totalSelectableItems) {
              toggleSelectAllButton(false)
            }
          }
        // Each select-all toggle flips the label, except an event that reports a selection while
        // nothing is selected, which is ignored.
        it.selectAllToggles().subscribe { anySelected ->
          if (anySelected && numSelectedContacts() == 0) return@subscribe

          toggleSelectAllButton(!buttonIsSelectAll)
          updateSelectedContactsCount()
        }
      }

    // The injected instance is replaced by the one the factory attaches to this fragment, so later
    // calls use the attached instance.
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)

    val contentResolver = requireActivity().contentResolver
    viewModel.initialLoad(contentResolver)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    ToolbarSetupUtils.setupToolbar(
      fragment = this,
      toolbar = binding.toolbarCIS,
      title = toolbarTitle,
      upButtonResId = AppR.drawable.close
    )

    setHasOptionsMenu(true)

    // Onboarding is shown only on a first creation. After recreation the existing dialog is looked
    // up by the same tag and its dismiss stream is subscribed again, so dismissing it still marks
    // onboarding as seen.
    if (onboardingManager.shouldSeeContactImportOnboarding() && savedInstanceState == null) {
      showContactImportOnboarding()
    } else {
      (childFragmentManager.findFragmentByTag(
        "ContactImportSelectionFragment.Tag.ContactImportOnboardingDialog"
      ) as? ContactImportOnboardingDialog)?.onDismissClick()
        ?.subscribe {
          onboardingManager.markContactImportOnboardingAsSeen()
        }
    }

    binding.selectAllButtonCIS.text = selectButtonString
    binding.selectAllButtonCIS.setOnClickListener {
      // The button's current label decides the action: it checks all items while it reads select
      // all, otherwise it unchecks them.
      val selectableAdapter = binding.contactsCIS.adapter as? SelectableContactAdapter
      if (buttonIsSelectAll) {
        selectableAdapter?.checkAllItems()
      } else {
        selectableAdapter?.uncheckAllItems()
      }
    }

    // The adapter is built once in onCreate and attached again each time the view is created.
    binding.contactsCIS.adapter = adapter
    binding.contactsCIS.layoutManager = LinearLayoutManager(context)
  }

  fun showContactImportOnboarding() {
    val dialog = ContactImportOnboardingDialog.newInstance()

    dialog.onDismissClick()
      .subscribe {
        onboardingManager.markContactImportOnboardingAsSeen()
      }

    dialog.show(
      childFragmentManager,
      "ContactImportSelectionFragment.Tag.ContactImportOnboardingDialog"
    )
  }

  override fun onStart() {
    super.onStart()
    // Paired with the unbind in onStop, so the service is bound only while the fragment is
    // started.
    customTabsManager.bindCustomTabsService(activity)
  }

  override fun onStop() {
    super.onStop()
    customTabsManager.unbindCustomTabsService(activity)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    StateSaver.saveInstanceState(this, outState)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)

    inflater.inflate(R.menu.menu_contact_import_selection, menu)
    // Next shows only when at least one contact is selected; updateSelectedContactsCount
    // invalidates the menu so this check runs again.
    menu.findItem(R.id.contact_import_selection_next)?.isVisible = hasSelectedContacts()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.contact_import_selection_next -> {
        navigateToImportConfirmationScreen()
        true
      }

      else -> super.onOptionsItemSelected(item)
    }
  }

  val selectButtonString: String
    get() = when (buttonIsSelectAll) {
      true -> getString(R.string.contact_import_select_all)
      false -> getString(R.string.contact_import_deselect_all)
    }

  fun toggleSelectAllButton(makeSelectAll: Boolean) {
    buttonIsSelectAll = makeSelectAll
    binding.selectAllButtonCIS.text = selectButtonString
  }

  fun hasSelectedContacts() = selectedContacts().isNotEmpty()

  fun selectedContacts(): List<PartialDeviceContact> {
    return multipleSelectableItemsAdapterState.getSelectedItems()
  }

  fun numSelectedContacts(): Int {
    return selectedContacts().size
  }

  fun updateSelectedContactsCount() {
    binding.toolbarCIS.title = toolbarTitle
    // Invalidating makes onCreateOptionsMenu run again, which recomputes whether next is visible.
    activity?.invalidateOptionsMenu()
  }

  val toolbarTitle: String
    get() {
      // With no selection the default title is used; otherwise the count is placed into the
      // selections string, e.g. 3 selected gives the text for "3".
      return when (val count = numSelectedContacts()) {
        0 -> getString(R.string.contact_import_toolbar_title_default)
        else -> getString(R.string.contact_import_toolbar_title_selections, count.toString())
      }
    }

  fun renderContacts(contacts: List<DeviceContactUiItem>) {
    if (contacts.isEmpty()) {
      uiState = Empty
      return
    }

    // Only selectable items count here; the header added below is not a contact and is left out.
    totalSelectableItems = contacts.count { it.isSelectable() }
    uiState = Data

    // The header row is placed first, ahead of all contacts.
    val items = mutableListOf<ContactSelectionItem>(ContactSelectionHeader()).apply { addAll(contacts) }
    adapter.setData(items)

    // Called on every render; the flag inside limits it to a single subscription.
    intentToPermissionsArticle()
  }

  /**
   * Opens the permissions help article when the adapter reports a click on it.
   */
  @SuppressLint("CheckResult")
  fun intentToPermissionsArticle() {
    if (permissionsClicksSubscribed) return
    permissionsClicksSubscribed = true
    adapter.permissionsClicked().subscribe {
      customTabsManager.launchUrl(requireContext(),
        "https://support.example/help/the-importance-of-permission/")
    }
  }

  fun showContentView(show: Boolean) {
    binding.contactsCIS.visibleElseGone(show)
    binding.selectAllContainerCIS.visibleElseGone(show)
    binding.selectAllShadowCIS.visibleElseGone(show)
  }

  fun navigateToImportConfirmationScreen() {
    Analytics.contactImportProgress(
      BaseGeneratedAnalytics.ContactImportScreens.ORGANIZE,
      BaseGeneratedAnalytics.ImportTypes.ADDRESS_BOOK_IMPORT
    )

    // The import manager carries the selection over to the confirmation screen.
    importManager.selectedContacts = selectedContacts()
    featureNavigator.goToContactImportConfirmation(this)
  }

  val contactsResourceView: SnackbarResourceView<List<DeviceContactUiItem>>
    get() = object : SnackbarResourceView<List<DeviceContactUiItem>>() {
      override fun snackbarAnchor() = binding.containerCIS

      override fun showProgress(loading: Boolean) {
        // Only the start of loading changes the state; the end of loading is left to showData or
        // showError, which set the final state.
        if (loading) {
          uiState = Progress
        }
      }

      override fun showData(contacts: List<DeviceContactUiItem>) = renderContacts(contacts)

      override fun showError(e: Throwable) {
        super.showError(e)
        // After the base error handling, the error view takes the place of whatever was shown
        // before.
        uiState = Error
      }
    }

  fun numContactsResourceView(): ResourceView<Int> =
    object : ResourceView<Int> {
      // Progress needs no handling here; the label this view fills is visible only while uiState
      // is Progress.
      override fun showProgress(loading: Boolean) {
      }

      override fun showData(numContacts: Int) {
        // Counts below 700 use the normal message and 700 or more use the large one, e.g. 699
        // gives the normal text and 700 the large.
        val text = when {
          // Large contact counts get a different loading message
          numContacts < 700 -> R.string.contact_import_loading_contacts_with_num
          else -> R.string.contact_import_loading_contacts_with_large_num
        }

        binding.progressLabelCIS.text = getString(text, numContacts.toString())
      }

      override fun hideError() {

      }

      override fun showError(data: Int?, e: Throwable?) {

      }
    }
}
