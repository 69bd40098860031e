/*
 * Shows one contact of an audience as a list of detail rows and turns taps on those rows into
 * navigation, external intents, option bottom sheets and confirmation dialogs. The view model
 * loads the contact for audienceId and contactId, and each result reaches the screen through one
 * of the SnackbarResourceView factories below, which toggle the list and error views, keep the
 * loaded item in contactDetailUiItem and refresh the options menu. Adapter clicks are routed by
 * row type to handler methods, most of which read contactDetailUiItem and so do nothing until a
 * load has succeeded. Status-changing actions go through dialogs shown under fixed tags on the
 * child fragment manager, and after recreation checkForDialogRecreation finds them by the same
 * tags and subscribes to them again, using the @State fields for the pending note id and VIP
 * value. Successful edits are posted to the shared event view model so that listening screens,
 * this one included, reload.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.api.value.Contact
import com.meltetec.android.mcm.api.value.ContactActivityAction
import com.meltetec.android.mcm.api.value.ContactActivityCustomEventType
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.Note
import com.meltetec.android.mcm.api.value.Status
import com.meltetec.android.mcm.data.events.ContactEdited
import com.meltetec.android.mcm.data.events.InboxMessageSent
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.model.PreselectedContact
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.PressAndHoldDialog
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.contact.ContactComponent
import com.meltetec.android.mcm.ui.home.contact.detail.ContactDetailListItem.DetailListItemType
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentContactDetailBinding
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.SubscriberTagsListMode
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ClipboardUtils
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.throwIllegalArgumentExceptionOnDebug
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import javax.inject.Inject

/**
 * Screen-level fragment; its injected fields are filled in onCreate before anything else reads
 * them.
 */
class ContactDetailFragment : BaseFragment() {

    @Inject lateinit var navigator: FeatureNavigator
    @Inject lateinit var currentAccount: MCMAccount
    /**
     * Injected, then replaced in onCreate by the instance that ViewModelFactory attaches to this
     * fragment, so later calls go to that attached instance.
     */
    @Inject lateinit var viewModel: ContactDetailViewModel
    @Inject lateinit var customTabsManager: CustomTabsManager
    @Inject lateinit var flagManager: FlagManager

    /**
     * Created in onViewCreated, before setupSubscriptions reads its click stream.
     */
    lateinit var adapter: ContactDetailAdapter
    val binding by viewBinding(FragmentContactDetailBinding::inflate)
    /**
     * One progress dialog shared by the unsubscribe, VIP, archive and delete-note result views,
     * each showing its own message while its request runs.
     */
    lateinit var contactStatusChangeProgressDialog: OneShotProgressDialog

    /**
     * Id of the note last tapped; StateSaver keeps it so a delete-note dialog restored after
     * recreation still knows which note to delete.
     */
    @State
    var selectedNoteId: Int? = null

    /**
     * Filled by ContactDetailFragment_Arguments.bind in onCreate and overwritten by newContactId
     * once an edit has changed the id.
     */
    @Argument lateinit var contactId: String
    @Argument lateinit var audienceId: String

    /**
     * Last contact data shown; null before the first load finishes and again after a load error,
     * which is why most handlers guard on it.
     */
    private var contactDetailUiItem: ContactDetailUiItem? = null
    /**
     * Set when an edit reports a new contact id; saved state brings it back so a recreated
     * fragment loads the edited id and not the original argument.
     */
    @State
    var newContactId: String? = null
    // Pending VIP status, kept so a recreated VIP dialog can be subscribed again
    @State
    var newVipStatus: Boolean = false

    /**
     * Order matters: injection first, then arguments, then saved state, so that a restored
     * newContactId can replace the bound argument before the first load uses contactId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContactComponent.INITIALIZER(this).inject(this)
        ContactDetailFragment_Arguments.bind(this)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        // After an edit, e.g. argument "a1" and restored newContactId "b2", the screen loads "b2";
        // with no edit it keeps "a1".
        contactId = newContactId ?: contactId
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        // Starts the load with the id chosen above; results are rendered through
        // contactDetailResourceView.
        viewModel.initialLoad(audienceId, contactId)
        // Built once per fragment instance and reused by every status-change result view.
        contactStatusChangeProgressDialog = OneShotProgressDialog(context)
    }

    /**
     * Wires the list, toolbar, menu and pull-to-refresh once the view exists; setupSubscriptions
     * must follow the adapter assignment because it subscribes to that adapter's clicks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = ContactDetailAdapter()
        binding.recyclerView.adapter = adapter
        setupSubscriptions()
        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, getString(R.string.contact_detail_title), true, binding.recyclerView)
        // Fades the toolbar title in step with the list's scroll position.
        binding.toolbar.bindTransparentWithTitleFade(binding.recyclerView)
        setHasOptionsMenu(true)
        // Runs after the adapter and toolbar are set, so any dialog or sheet kept across
        // recreation gets its click handlers back.
        checkForDialogRecreation()

        // Pull-to-refresh reloads the whole contact; the loading flag from
        // contactDetailResourceView stops the spinner.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.reload(audienceId, contactId)
        }
    }

    /**
     * Listens to the shared edit, delete, tag, note and inbox events; the subscription is made
     * when the fragment restarts, that is, when it comes back into view from a stopped state.
     */
    @Suppress("LongMethod")
    override fun onRestart() {
        super.onRestart()
        subscribeToEvents(getEventViewModel(this).contactEditedLiveData,
            getEventViewModel(this).contactDeletedLiveData,
            getEventViewModel(this).tagsEditedLiveData, getEventViewModel(this).noteEditedLiveData,
            getEventViewModel(this).inboxMessageSentLiveData) {
            // The when picks a single branch: an edit takes priority over a delete, and a delete
            // over tag or note changes, so at most one of these reactions runs per emission.
            contactEdited, contactDeleted, tagsEdited, noteEdited, inboxMessageSent ->
            when {
                contactEdited != null -> onContactEdited(contactEdited)
                // The contact no longer exists, so the screen leaves instead of reloading.
                contactDeleted != null -> navigator.popToTargetFragmentOrRoot(this)
                tagsEdited != null || noteEdited != null -> viewModel.reload(audienceId, contactId)
            }
            // Only a message event flagged showSnackbar with a non-empty name shows the snackbar;
            // the empty-name case is skipped so the text never lacks a recipient.
            if (inboxMessageSent?.showSnackbar == true && !inboxMessageSent.contactName.isNullOrEmpty()) {
                val snackbarText = getString(R.string.contact_detail_message_sent_to_contact, inboxMessageSent.contactName)
                themeAndMakeSnackbar(binding.root, snackbarText, Snackbar.LENGTH_SHORT).show()
                // Posts the same name back with showSnackbar false so a later emission of this
                // LiveData does not show the snackbar a second time.
                getEventViewModel(this).inboxMessageSentLiveData.value = InboxMessageSent(showSnackbar = false,
                    contactName = inboxMessageSent.contactName)
            }
        }
    }

    /**
     * Paired with onStop so the custom tabs service is bound only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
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

    /**
     * Shows a long toast with the custom toast_layout view centered vertically and shifted up by
     * 170, used as the edit confirmation.
     */
    fun editContactConfirmationToast() {
        Toast(context).apply {
            duration = Toast.LENGTH_LONG
            view = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.toast_layout, null)
            setGravity(Gravity.CENTER_VERTICAL, 0, -170)
            show()
        }
    }

    /**
     * Rebuilt whenever showData or showError invalidates the options menu; the edit item is made
     * visible only for a loaded contact whose status is SUBSCRIBED, and left as inflated while no
     * contact is loaded.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_contact_detail, menu)
        contactDetailUiItem?.let {
            if (it.status() == Status.SUBSCRIBED) {
                menu.showMenuEdit()
            }
        }
    }

    /**
     * The edit item opens the edit screen; the super result is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ContactAction.EDIT.menuItemId -> navigateToEditContact()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Stores the possibly new id both in contactId and in the saved newContactId, so the reload
     * here and any later recreation use the edited contact.
     */
    fun onContactEdited(contactEdited: ContactEdited) {
        newContactId = contactEdited.contactId
        contactId = contactEdited.contactId
        editContactConfirmationToast()
        viewModel.reload(audienceId, contactId)
    }

    /**
     * Renders the contact load: the loading flag drives the swipe-refresh spinner, data fills the
     * list, and errors swap the list for the error state.
     */
    fun contactDetailResourceView(): SnackbarResourceView<ContactDetailUiItem> {
        return object : SnackbarResourceView<ContactDetailUiItem>() {

            override fun snackbarAnchor(): ViewGroup {
                return binding.recyclerView
            }

            override fun showProgress(isLoading: Boolean) {
                binding.swipeRefresh.isRefreshing = isLoading
            }

            override fun showData(data: ContactDetailUiItem?) {
                // Nullable because of generics, a ContactDetail should always be passed
                data?.let {
                    // Keeping the item here lets click handlers and the menu read the contact
                    // without asking the view model again.
                    contactDetailUiItem = data
                    adapter.setItems(data.adapterItems)
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.errorState.visibility = View.GONE
                    // Reruns onCreateOptionsMenu so the edit item follows the newly loaded status.
                    activity!!.invalidateOptionsMenu()
                }
            }

            override fun showError(throwable: Throwable?) {
                // Clearing the item makes the menu and the data-dependent handlers treat the
                // contact as not loaded.
                contactDetailUiItem = null
                binding.recyclerView.visibility = View.GONE
                binding.errorState.visibility = View.VISIBLE
                checkForContactDeletedError(throwable)
                activity!!.invalidateOptionsMenu()

                // The error footer retries the load; the subscription ends when the view is
                // destroyed.
                binding.errorState.onFooterClicked()
                    .compose(bindUntilDestroyView())
                    .subscribe {
                        viewModel.reload(audienceId, contactId)
                    }
            }
        }
    }

    /**
     * Only an HTTP not-found error swaps in the deleted-contact header and description; any other
     * error leaves the error state's texts as they are.
     */
    fun checkForContactDeletedError(throwable: Throwable?) {
        if (throwable is RetrofitException.Http && throwable.isResourceNotFound()) {
            binding.errorState.setHeader(R.string.contact_detail_deleted_contact_error_header)
            binding.errorState.setDescription(R.string.contact_detail_deleted_contact_error_description)
        }
    }

    /**
     * Routes every list click by the row's view type to one handler; any other type goes to
     * throwIllegalArgumentExceptionOnDebug.
     */
    fun setupSubscriptions() {
        adapter.clicks()
            .compose(bindUntilDestroyView2())
            .subscribe {

                when {
                    it.contactDetailListItem.viewType == DetailListItemType.HEADER -> handleHeaderButtonClick(it)

                    it.contactDetailListItem.viewType == DetailListItemType.SECTION_HEADER -> handleSectionHeaderClick(it)

                    it.contactDetailListItem.viewType == DetailListItemType.TAGS -> handleTagsLayoutClick()

                    it.contactDetailListItem.viewType == DetailListItemType.NAVBUTTON -> handleNavButtonClick(it)

                    it.contactDetailListItem.viewType == DetailListItemType.ACTIVITY_STATE -> handleActivityStateAction(it)

                    it.contactDetailListItem.viewType == DetailListItemType.EDIT_STATUS -> handleEditContactStatusClick(it)

                    it.contactDetailListItem.viewType == DetailListItemType.NOTES_EMPTY_STATE -> navigateToAddNote()

                    it.contactDetailListItem.viewType == DetailListItemType.NOTES -> handleNoteClick(it)

                    it.contactDetailListItem.viewType == DetailListItemType.VIP -> handleSectionVipClick(it)

                    it.contactDetailListItem.viewType == DetailListItemType.DETAIL -> handleDetailAction(it)

                    it.contactDetailListItem.viewType == DetailListItemType.ACTIVITY -> handleActivityClick(it)

                    else -> throwIllegalArgumentExceptionOnDebug("Contact detail click event sent without being handled")
                }
            }
    }

    /**
     * Handles the buttons in the contact header; email, call and text act only if the loaded
     * contact has the needed value and the helper returns an intent, otherwise nothing is started
     * and no analytics are sent.
     */
    fun handleHeaderButtonClick(headerClick: ContactDetailClick) {
        when (headerClick.headerAction) {
            ContactDetailHeaderActions.NOTE -> {
                Analytics.contactHeaderActionInitiated("add_note")
                navigateToAddNote()
            }
            ContactDetailHeaderActions.EMAIL -> {
                contactDetailUiItem?.email()?.let { email ->
                    ImplicitIntentHelper.emailIntent(requireActivity(), email)?.let {
                        Analytics.contactHeaderActionInitiated("email")
                        startActivity(it)
                    }
                }
            }
            ContactDetailHeaderActions.CALL -> {
                contactDetailUiItem?.phone()?.let { phone ->
                    viewModel.createContactEvent(audienceId, contactId, ContactActivityCustomEventType.CALL)
                    ImplicitIntentHelper.phoneIntent(requireActivity(), phone)?.let {
                        Analytics.contactHeaderActionInitiated("call")
                        startActivity(it)
                    }
                }
            }
            ContactDetailHeaderActions.TEXT -> {
                contactDetailUiItem?.phone()?.let { phone ->
                    viewModel.createContactEvent(audienceId, contactId, ContactActivityCustomEventType.TEXT)
                    ImplicitIntentHelper.phoneTextIntent(requireActivity(), phone)?.let {
                        Analytics.contactHeaderActionInitiated("text")
                        startActivity(it)
                    }
                }
            }
            ContactDetailHeaderActions.INBOX -> {
                Analytics.contactHeaderActionInitiated("inbox")
                navigateToComposeInboxMessage()
            }
        }
    }

    /**
     * A section header row must carry sectionHeaderUiItem; the TAGS header opens tag editing and
     * the NOTES header opens a new note.
     */
    fun handleSectionHeaderClick(sectionClick: ContactDetailClick) {
        when (sectionClick.contactDetailListItem.sectionHeaderUiItem!!.sectionHeaderType) {
            ContactSectionHeaderUiItem.SectionHeaderType.TAGS -> navigateToManageTags()
            ContactSectionHeaderUiItem.SectionHeaderType.NOTES -> navigateToAddNote()
            else -> throwIllegalArgumentExceptionOnDebug("section detail click event sent without being handled")
        }
    }

    /**
     * Passes the opposite of the row's current VIP flag, e.g. a VIP contact leads to a dialog that
     * sets VIP to false.
     */
    fun handleSectionVipClick(sectionClick: ContactDetailClick) {
        showVipDialog(!sectionClick.contactDetailListItem.vipStatus)
    }

    /**
     * Opens tags in VIEW mode, unlike navigateToManageTags which opens them in EDIT mode.
     */
    fun handleTagsLayoutClick() {
        navigator.goToEditTags(
            this,
            audienceId,
            contactId,
            SubscriberTagsListMode.VIEW,
            "contact_detail"
        )
    }

    /**
     * NO_OP rows are clickable but deliberately start nothing.
     */
    fun handleEditContactStatusClick(click: ContactDetailClick) {
        when (click.editContactAction) {
            ContactDetailClick.EditContactAction.UNSUBSCRIBE -> showUnsubscribeDialog()
            ContactDetailClick.EditContactAction.ARCHIVE -> showArchiveDialog()
            ContactDetailClick.EditContactAction.DELETE -> showDeleteDialog()
            ContactDetailClick.EditContactAction.NO_OP -> { }
        }
    }

    fun navigateToManageTags() {
        navigator.goToEditTags(
            this,
            audienceId,
            contactId,
            SubscriberTagsListMode.EDIT,
            "contact_detail"
        )
    }

    /**
     * A nav button row must carry navButtonUiItem; its type picks tag editing, the full notes list
     * or the full activity list.
     */
    fun handleNavButtonClick(navActionClick: ContactDetailClick) {
        when (navActionClick.contactDetailListItem.navButtonUiItem!!.navButtonType) {
            NavButtonUiItem.NavButtonType.ADD_TAGS -> navigateToManageTags()
            NavButtonUiItem.NavButtonType.VIEW_MORE_NOTES -> navigator.goToContactNotes(this, contactId, audienceId)
            NavButtonUiItem.NavButtonType.VIEW_MORE_ACTIVITY -> {
                navigator.goToContactActivity(this, contactId, audienceId)
            }
        }
    }

    fun navigateToEditContact() {
        Analytics.contactEditLaunched("contact_detail")
        navigator.goToEditContact(this, audienceId, contactId)
    }

    /**
     * Only a row in the ERROR state retries, and it reloads just the activity data rather than the
     * whole contact.
     */
    fun handleActivityStateAction(errorClick: ContactDetailClick) {
        val activityStateUiItem = errorClick.contactDetailListItem.activityStateUiItem!!
        if (activityStateUiItem.state == ContactDetailListItem.ActivityState.ERROR) {
            viewModel.reloadActivityData(audienceId, contactId)
        }
    }

    fun navigateToAddNote() {
        navigator.goToAddContactNote(this, audienceId, contactId, "contact_detail")
    }

    fun navigateToComposeInboxMessage() {
        contactDetailUiItem?.let {
            val name = it.name().let { name ->
                if (name.isEmpty()) it.email() else name
            }
            navigator.goToInboxComposeMessage(this, audienceId, PreselectedContact(it.contactId(), name),
                "contact_detail")
        }
    }

    fun navigateToEditNote(note: Note) {
        navigator.goToEditContactNote(this, audienceId, contactId, note, "contact_detail")
    }

    private fun navigateToCampaignDetail(campaignId: String) {
        navigator.goToCampaignDetail(this, campaignId)
    }

    /**
     * A detail row must carry detailUiItem; its type string picks the phone or email options
     * sheet.
     */
    fun handleDetailAction(detailClick: ContactDetailClick) {
        when (detailClick.contactDetailListItem.detailUiItem!!.type) {
            "phone" -> showPhoneOptionsBottomSheet()
            "email" -> showEmailOptionsBottomSheet()
            else -> throwIllegalArgumentExceptionOnDebug("Contact detail click event sent without being handled")
        }
    }

    /**
     * The EMAIL option is offered only when an email exists and the helper can build an intent for
     * it; COPY and OPEN are always offered.
     */
    fun showEmailOptionsBottomSheet() {
        val options = ArrayList<TwoLineCellResourceProvider>()
        contactDetailUiItem?.email()?.let { email ->
            ImplicitIntentHelper.emailIntent(requireActivity(), email)?.let {
                options.add(ContactEmailAction.EMAIL)
            }
        }
        options.add(ContactEmailAction.COPY)
        // stringArgs is set on the shared OPEN constant each time the sheet opens, so its label
        // shows the current domain, or an empty argument when none is known.
        options.add(ContactEmailAction.OPEN.apply {
            stringArgs = arrayOf(contactDetailUiItem?.emailDomain() ?: "")
        })
        val bottomSheet = TwoLineCellBottomsheetFragment_Arguments
            .newInstance(null, options, null, true, true, -1)
        // Shown under EMAIL_OPTIONS_BOTTOM_SHEET so checkForDialogRecreation can find it and
        // subscribe again after recreation.
        bottomSheet.show(childFragmentManager, EMAIL_OPTIONS_BOTTOM_SHEET)
        subscribeToEmailOptionsBottomSheet(bottomSheet)
    }

    /**
     * The cast holds because this sheet is only given ContactEmailAction options; the sheet is
     * dismissed after each handled choice.
     */
    fun subscribeToEmailOptionsBottomSheet(bottomSheet: TwoLineCellBottomsheetFragment) {
        bottomSheet.cellSelected()
            .compose(bindUntilDestroyView())
            .subscribe {
                handleEmailActionClick(it as ContactEmailAction)
                bottomSheet.dismiss()
            }
    }

    /**
     * Every option needs the loaded email; without it the choice does nothing.
     */
    fun handleEmailActionClick(action: ContactEmailAction) {
        contactDetailUiItem?.email()?.let { email ->
            when (action) {
                ContactEmailAction.EMAIL -> ImplicitIntentHelper.emailIntent(requireActivity(), email)?.let { intent ->
                    startActivity(intent)
                    Analytics.contactCommunicationInitiated("contact_detail", "email")
                }
                ContactEmailAction.OPEN -> {
                    contactDetailUiItem?.emailDomain()?.let {
                        customTabsManager.launchUrl(activity, "https://$it")
                    }
                }
                ContactEmailAction.COPY -> {
                    // Copies the full email with a fixed clip label, then confirms with a short
                    // toast.
                    ClipboardUtils.copyToClipboard(requireContext(), "ContactDetailFragment.Clipboard.Email",
                        email)
                    Toast.makeText(requireContext(), R.string.contact_email_copied,
                        Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Rows without activityUiItem are ignored; the click level decides between the main action and
     * the secondary link.
     */
    fun handleActivityClick(clickEvent: ContactDetailClick) {
        clickEvent.contactDetailListItem.activityUiItem?.let { activityUiItem ->
            when (clickEvent.actionLevel) {
                ContactDetailClick.ClickLevel.MAIN -> {
                    // A main tap navigates only when the item allows it and has a campaign id;
                    // analytics are sent only in that case.
                    if (activityUiItem.shouldNavigateToCampaignDetailOnClick()) {
                        activityUiItem.campaignId?.let {
                            Analytics.contactActivityTapped("contact_detail",
                                    activityUiItem.action.toString(),
                                    "primary")
                            navigateToCampaignDetail(it)
                        }
                    }
                }
                // Secondary taps open a help page for bounces or the clicked link for click
                // activity; analytics are sent for every secondary tap, including action types
                // that open nothing.
                ContactDetailClick.ClickLevel.SECONDARY -> {
                    when (activityUiItem.action) {
                        ContactActivityAction.BOUNCE ->
                            customTabsManager.launchUrl(activity,
                                    "https://help.example/about-bounces/")
                        ContactActivityAction.CLICK ->
                            customTabsManager.launchUrl(activity, activityUiItem.linkClicked)
                        else -> { // intentionally left blank, some action types don't have a secondary click event
                        }
                    }
                    Analytics.contactActivityTapped("contact_detail",
                            activityUiItem.action.toString(), "secondary")
                }
                else -> return
            }
        }
    }

    /**
     * A note row must carry notesUiItem; its id is saved before branching so the delete dialog,
     * possibly after recreation, knows which note to remove.
     */
    fun handleNoteClick(noteClickEvent: ContactDetailClick) {
        val selectedNote = noteClickEvent.contactDetailListItem.notesUiItem?.note
        selectedNoteId = noteClickEvent.contactDetailListItem.notesUiItem!!.note.id
        if (noteClickEvent.actionLevel == ContactDetailClick.ClickLevel.MAIN) {
            navigateToEditNote(selectedNote!!)
        } else if (noteClickEvent.actionLevel == ContactDetailClick.ClickLevel.SECONDARY) {
            // A secondary tap comes from the note's menu, and the menu item id picks copy, delete
            // or edit.
            when (noteClickEvent.notesMenuId) {
                R.id.contact_detail_notes_copy -> copyNoteToClipboard(selectedNote)
                R.id.contact_detail_notes_delete -> showDeleteNoteDialog()
                R.id.contact_detail_notes_edit -> navigateToEditNote(selectedNote!!)
            }
        }
    }

    /**
     * The sheet opens only when the loaded contact has a phone number; CALL and TEXT appear only
     * when the helper can build the matching intent, and COPY always appears.
     */
    fun showPhoneOptionsBottomSheet() {
        contactDetailUiItem?.phone()?.let { phoneNumber ->
            val options = ArrayList<TwoLineCellResourceProvider>()
            ImplicitIntentHelper.phoneIntent(requireContext(), phoneNumber)?.let {
                options.add(ContactPhoneAction.CALL)
            }
            ImplicitIntentHelper.phoneTextIntent(requireContext(), phoneNumber)?.let {
                options.add(ContactPhoneAction.TEXT)
            }
            options.add(ContactPhoneAction.COPY)
            val bottomSheet =
                TwoLineCellBottomsheetFragment_Arguments.newInstance(null, options, null, true, true, -1)
            // Shown under PHONE_OPTIONS_BOTTOM_SHEET so checkForDialogRecreation can find it and
            // subscribe again after recreation.
            bottomSheet.show(childFragmentManager, PHONE_OPTIONS_BOTTOM_SHEET)
            subscribeToPhoneOptionsBottomSheet(bottomSheet)
        }
    }

    /**
     * The cast holds because this sheet is only given ContactPhoneAction options; unlike the email
     * sheet, this handler does not call dismiss.
     */
    fun subscribeToPhoneOptionsBottomSheet(bottomSheet: TwoLineCellBottomsheetFragment) {
        bottomSheet.cellSelected()
            .compose(bindUntilDestroyView())
            .subscribe {
                handlePhoneActions(it as ContactPhoneAction)
            }
    }

    /**
     * Every option needs the loaded phone number; CALL and TEXT create the matching contact event
     * only when an intent was built, then start it and send analytics.
     */
    fun handlePhoneActions(action: ContactPhoneAction) {
        contactDetailUiItem?.phone()?.let { phone ->
            when (action) {
                ContactPhoneAction.CALL -> ImplicitIntentHelper.phoneIntent(requireActivity(), phone)?.let { intent ->
                    viewModel.createContactEvent(audienceId, contactId, ContactActivityCustomEventType.CALL)
                    startActivity(intent)
                    Analytics.contactCommunicationInitiated("contact_detail", "call")
                }
                ContactPhoneAction.TEXT -> ImplicitIntentHelper.phoneTextIntent(requireActivity(), phone)?.let { intent ->
                    viewModel.createContactEvent(audienceId, contactId, ContactActivityCustomEventType.TEXT)
                    startActivity(intent)
                    Analytics.contactCommunicationInitiated("contact_detail", "text")
                }
                ContactPhoneAction.COPY -> {
                    ClipboardUtils.copyToClipboard(requireContext(), "ContactDetailFragment.Clipboard.Phone", phone)
                    Toast.makeText(requireContext(), R.string.contact_phone_copied,
                        Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * A null note does nothing; otherwise the note text is copied and a snackbar anchored on the
     * root layout confirms it.
     */
    fun copyNoteToClipboard(note: Note?) {
        note?.let {
            ClipboardUtils.copyToClipboard(requireContext(), "ContactDetailFragmentCopiedNote", it.note)
            themeAndMakeSnackbar(binding.rootLayout, R.string.contact_detail_notes_copy_toast,
                Snackbar.LENGTH_SHORT).show()
            Analytics.noteTextCopied("contact_detail")
        }
    }

    /**
     * findItem may return null, in which case nothing is shown.
     */
    fun Menu.showMenuEdit() {
        findItem(ContactAction.EDIT.menuItemId)?.isVisible = true
    }

    /**
     * Renders the delete request inside the press-and-hold dialog found by its tag; if that dialog
     * is gone, progress is not shown anywhere.
     */
    fun contactDeleteResourceView(): SnackbarResourceView<Boolean> {
        return object : SnackbarResourceView<Boolean>() {
            override fun snackbarAnchor(): ViewGroup {
                return binding.recyclerView
            }

            override fun showProgress(isLoading: Boolean) {
                (findActiveDialog(DELETE_CONTACT) as? PressAndHoldDialog)?.showProgress(isLoading)
            }

            override fun errorText(): String {
                return getString(R.string.contact_detail_delete_error)
            }

            /**
             * On failure the base error handling runs with errorText and the delete dialog is
             * closed so the user sees the error.
             */
            override fun showError(throwable: Throwable?) {
                super.showError(throwable)
                (findActiveDialog(DELETE_CONTACT) as? PressAndHoldDialog)?.dismiss()
            }

            /**
             * The contact is gone after a successful delete, so the edit event is posted and the
             * screen pops instead of reloading.
             */
            override fun showData(data: Boolean?) {
                forwardEditContactResult(true)
            }
        }
    }

    /**
     * Renders the unsubscribe request with the shared progress dialog and closes the confirmation
     * dialog on failure.
     */
    fun contactUnsubscribeResourceView(): SnackbarResourceView<Contact> {
        return object : SnackbarResourceView<Contact>() {
            override fun snackbarAnchor(): ViewGroup {
                return binding.recyclerView
            }

            override fun showProgress(isLoading: Boolean) {
                if (isLoading) {
                    contactStatusChangeProgressDialog.display(R.string.contact_detail_unsub_progress)
                } else {
                    contactStatusChangeProgressDialog.dismiss()
                }
            }

            override fun errorText(): String {
                return getString(R.string.contact_detail_unsub_error)
            }

            override fun showError(throwable: Throwable?) {
                super.showError(throwable)
                (findActiveDialog(UNSUBSCRIBE_CONTACT) as? AlertDialogFragment)?.dismiss()
            }

            /**
             * On success the contact is reloaded to show its new status and the edit event is
             * posted without leaving the screen.
             */
            override fun showData(data: Contact?) {
                viewModel.reload(audienceId, contactId)
                forwardEditContactResult(false)
            }
        }
    }

    /**
     * Renders the VIP update; on success a snackbar reports whether VIP was added or removed, and
     * the contact is reloaded.
     */
    fun contactUpdateVipResourceView(): SnackbarResourceView<Contact> {
        return object : SnackbarResourceView<Contact>() {
            override fun snackbarAnchor(): ViewGroup {
                return binding.recyclerView
            }

            override fun showProgress(isLoading: Boolean) {
                if (isLoading) {
                    contactStatusChangeProgressDialog.display(R.string.contact_detail_vip_progress)
                } else {
                    contactStatusChangeProgressDialog.dismiss()
                }
            }

            override fun errorText(): String {
                return getString(R.string.contact_detail_vip_error)
            }

            override fun showError(throwable: Throwable?) {
                super.showError(throwable)
                (findActiveDialog(UPDATE_VIP_STATUS) as? AlertDialogFragment)?.dismiss()
            }

            /**
             * A null contact shows no snackbar but still reloads.
             */
            override fun showData(data: Contact?) {
                when {
                    data?.vip == true -> themeAndMakeSnackbar(binding.recyclerView,
                        R.string.contact_detail_vip_added, Snackbar.LENGTH_SHORT).show()

                    data?.vip == false -> themeAndMakeSnackbar(binding.recyclerView,
                        R.string.contact_detail_vip_removed, Snackbar.LENGTH_SHORT).show()
                }
                viewModel.reload(audienceId, contactId)
            }
        }
    }

    /**
     * Renders the archive request in the same way as unsubscribe: shared progress dialog,
     * confirmation dialog closed on failure, reload and edit event without leaving on success.
     */
    fun contactArchiveResourceView(): SnackbarResourceView<Boolean> {
        return object : SnackbarResourceView<Boolean>() {
            override fun snackbarAnchor(): ViewGroup {
                return binding.recyclerView
            }

            override fun showProgress(isLoading: Boolean) {
                if (isLoading) {
                    contactStatusChangeProgressDialog.display(R.string.contact_detail_archive_progress)
                } else {
                    contactStatusChangeProgressDialog.dismiss()
                }
            }

            override fun errorText(): String {
                return getString(R.string.contact_detail_archive_error)
            }

            override fun showError(throwable: Throwable?) {
                super.showError(throwable)
                (findActiveDialog(ARCHIVE_CONTACT) as? AlertDialogFragment)?.dismiss()
            }

            override fun showData(data: Boolean?) {
                viewModel.reload(audienceId, contactId)
                forwardEditContactResult(false)
            }
        }
    }

    /**
     * Renders the note delete; it has no error override, so failures get only the base handling
     * with errorText, and success reloads the contact so the note list updates.
     */
    fun contactDeleteNoteResourceView(): SnackbarResourceView<Boolean> {
        return object : SnackbarResourceView<Boolean>() {
            override fun snackbarAnchor(): ViewGroup {
                return binding.recyclerView
            }

            override fun showProgress(isLoading: Boolean) {
                if (isLoading) {
                    contactStatusChangeProgressDialog.display(R.string.contact_detail_notes_delete_progress)
                } else {
                    contactStatusChangeProgressDialog.dismiss()
                }
            }

            override fun errorText(): String {
                return getString(R.string.contact_detail_notes_delete_error)
            }

            override fun showData(data: Boolean?) {
                viewModel.reload(audienceId, contactId)
            }
        }
    }

    /**
     * Posts an edit event for the current contactId so listening screens can reload; withPop is
     * true only after a delete, when this screen has nothing left to show.
     */
    fun forwardEditContactResult(withPop: Boolean) {
        getEventViewModel(this).contactEditedLiveData.value = ContactEdited(contactId)
        if (withPop) {
            navigator.popToTargetFragmentOrRoot(this)
        }
    }

    /**
     * Accounts where wholeAudience() is true get line1 formatted with line2 inside it; other
     * accounts see line2 alone.
     */
    private fun showUnsubscribeDialog() {
        val unsubDescription: String = if (currentAccount.wholeAudience()) {
                getString(R.string.contact_detail_unsub_description_line1,
                    getString(R.string.contact_detail_unsub_description_line2))
            } else {
                getString(R.string.contact_detail_unsub_description_line2)
            }

        val unsubscribeDialog = AlertDialogFragment.Builder()
                .setTitleResId(R.string.contact_detail_unsub_title)
                .setMessage(unsubDescription)
                .setPositiveButtonResId(R.string.contact_detail_unsub_positive_button)
                .setNegativeButtonResId(R.string.contact_detail_unsub_negative_button)
                .build()
        // Subscribed before show; after recreation the same tag lets checkForDialogRecreation
        // subscribe again.
        subscribeToUnsubscribeDialog(unsubscribeDialog)
        unsubscribeDialog.show(childFragmentManager, UNSUBSCRIBE_CONTACT)
    }

    /**
     * The positive button archives the contact; see subscribeToArchiveDialog.
     */
    private fun showArchiveDialog() {
        val archiveDialog = AlertDialogFragment.Builder()
            .setTitleResId(R.string.contact_detail_archive_title)
            .setMessageResId(R.string.contact_detail_archive_description)
            .setPositiveButtonResId(R.string.contact_detail_archive_positive_button)
            .setNegativeButtonResId(R.string.contact_detail_archive_negative_button)
            .build()
        subscribeToArchiveDialog(archiveDialog)
        archiveDialog.show(childFragmentManager, ARCHIVE_CONTACT)
    }

    /**
     * Saves the requested VIP value first so a dialog restored after recreation is subscribed
     * again with the same value.
     */
    fun showVipDialog(vipStatus: Boolean) {
        newVipStatus = vipStatus
        val vipDialog = AlertDialogFragment.Builder()
            .setMessageResId(R.string.contact_detail_update_vip_description)
            .setPositiveButtonResId(R.string.contact_detail_update_vip_positive_button)
            .setNegativeButtonResId(R.string.contact_detail_update_vip_negative_button)
            .build()
        // Not cancelable, so the dialog ends only through the positive or negative button, each of
        // which is handled.
        vipDialog.isCancelable = false
        subscribeToVipDialog(vipDialog, vipStatus)
        vipDialog.show(childFragmentManager, UPDATE_VIP_STATUS)
    }

    /**
     * The press-and-hold dialog guards the irreversible delete; contactDeleteResourceView later
     * shows its progress and closes it on failure.
     */
    private fun showDeleteDialog() {
        val deleteDialog = PressAndHoldDialog.Builder()
            .setTitle(R.string.contact_detail_delete_title)
            .setMessage(R.string.contact_detail_delete_description)
            .setPositiveButtonTitle(com.meltetec.android.mcm.R.string.touch_and_hold_to_delete)
            .setNegativeButtonTitle(com.meltetec.android.mcm.R.string.cancel)
            .setProgressBarDrawable(com.meltetec.android.uicomponents.R.drawable.touch_and_hold_background_negative)
            .build()

        subscribeToDeleteDialog(deleteDialog)
        deleteDialog.show(childFragmentManager, DELETE_CONTACT)
    }

    /**
     * Deletes the note whose id handleNoteClick stored in selectedNoteId.
     */
    fun showDeleteNoteDialog() {
        val deleteNoteDialog = AlertDialogFragment.Builder()
            .setTitleResId(R.string.contact_detail_notes_dialog_title)
            .setMessageResId(R.string.contact_detail_notes_dialog_description)
            .setPositiveButtonResId(R.string.contact_detail_notes_dialog_positive)
            .setNegativeButtonResId(R.string.contact_detail_notes_dialog_negative)
            .build()
        subscribeToDeleteNoteDialog(deleteNoteDialog)
        deleteNoteDialog.show(childFragmentManager, DELETE_NOTE)
    }

    @SuppressLint("CheckResult")
    private fun subscribeToDeleteDialog(deleteDialog: PressAndHoldDialog) {
        // Passes the current status name when data is loaded, or null when it is not.
        deleteDialog.onPositiveButtonClicked()
            .compose(bindUntilDestroyView2())
            .subscribe {
                viewModel.deleteContact(audienceId, contactId, contactDetailUiItem?.status()?.name)
            }
    }

    @SuppressLint("CheckResult")
    private fun subscribeToArchiveDialog(archiveDialog: AlertDialogFragment) {
        // Reads the status of the loaded contact, so this click expects contactDetailUiItem to be
        // present.
        archiveDialog.positiveClicked()
            .compose(bindUntilDestroyView2())
            .subscribe {
                viewModel.archiveContact(audienceId, contactId, contactDetailUiItem!!.status().name)
            }
    }

    /**
     * Both buttons are handled: negative reloads the contact, positive sends the requested VIP
     * value.
     */
    @SuppressLint("CheckResult")
    fun subscribeToVipDialog(vipDialog: AlertDialogFragment, vipStatus: Boolean) {
        vipDialog.negativeClicked()
            .compose(bindUntilDestroyView2())
            .subscribe {
                viewModel.reload(audienceId, contactId)
            }
        vipDialog.positiveClicked()
            .compose(bindUntilDestroyView2())
            .subscribe {
                viewModel.updateContactVipStatus(audienceId, contactId, vipStatus)
            }
    }

    @SuppressLint("CheckResult")
    private fun subscribeToUnsubscribeDialog(unsubscribeDialog: AlertDialogFragment) {
        unsubscribeDialog.positiveClicked()
            .compose(bindUntilDestroyView2())
            .subscribe {
                viewModel.unsubscribeContact(audienceId, contactId)
            }
    }

    @SuppressLint("CheckResult")
    fun subscribeToDeleteNoteDialog(deleteDialog: AlertDialogFragment) {
        // Does nothing if no note id is stored; the Int id is sent as its decimal string, e.g. 42
        // becomes "42".
        deleteDialog.positiveClicked()
            .compose(bindUntilDestroyView2())
            .subscribe {
                if (selectedNoteId != null) {
                    viewModel.deleteNote(audienceId, contactId, selectedNoteId.toString(),
                        "contact_detail")
                }
            }
    }

    /**
     * Looks up a dialog or bottom sheet shown by this fragment under the given tag.
     */
    private fun findActiveDialog(dialogTag: String): Fragment? = childFragmentManager.findFragmentByTag(dialogTag)

    /**
     * The fragment manager restores these dialogs after recreation, but their click subscriptions
     * end with the old view, so each one found by its tag is subscribed again; the VIP dialog
     * reuses the saved newVipStatus.
     */
    private fun checkForDialogRecreation() {
        (findActiveDialog(DELETE_CONTACT) as? PressAndHoldDialog)?.also { subscribeToDeleteDialog(it) }
        (findActiveDialog(ARCHIVE_CONTACT) as? AlertDialogFragment)?.also { subscribeToArchiveDialog(it) }
        (findActiveDialog(UNSUBSCRIBE_CONTACT) as? AlertDialogFragment)?.also { subscribeToUnsubscribeDialog(it) }
        (findActiveDialog(DELETE_NOTE) as? AlertDialogFragment)?.also { subscribeToDeleteNoteDialog(it) }
        (findActiveDialog(UPDATE_VIP_STATUS) as? AlertDialogFragment)?.also { subscribeToVipDialog(it, newVipStatus) }
        (findActiveDialog(EMAIL_OPTIONS_BOTTOM_SHEET)
            as? TwoLineCellBottomsheetFragment)?.also { subscribeToEmailOptionsBottomSheet(it) }
        (findActiveDialog(PHONE_OPTIONS_BOTTOM_SHEET)
            as? TwoLineCellBottomsheetFragment)?.also { subscribeToPhoneOptionsBottomSheet(it) }
    }

    /**
     * Maps toolbar actions to their menu item ids; onOptionsItemSelected and showMenuEdit both
     * look items up through it.
     */
    enum class ContactAction(val menuItemId: Int) {
        EDIT(R.id.contact_detail_menu_edit),
    }

    /**
     * Each tag is used both to show a dialog or sheet and to find it again, so every one must stay
     * unique within this fragment.
     */
    companion object {
        private const val UNSUBSCRIBE_CONTACT = "ContactDetailFragment.Tag.Unsubscribe"
        private const val DELETE_CONTACT = "ContactDetailFragment.Tag.Delete"
        private const val ARCHIVE_CONTACT = "ContactDetailFragment.Tag.Archive"
        private const val DELETE_NOTE = "ContactDetailFragment.Tag.DeleteNote"
        private const val EMAIL_OPTIONS_BOTTOM_SHEET = "ContactDetailFragment.Tag.EmailActions"
        private const val PHONE_OPTIONS_BOTTOM_SHEET = "ContactDetailFragment.Tag.PhoneActions"
        private const val UPDATE_VIP_STATUS = "ContactDetailFragment.Tag.Vip"
    }
}
