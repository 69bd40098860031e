/*
 * Shows a form for adding a contact to an audience or editing one, and `path` picks the flow:
 * Edit, ContactScanning, ContactsApp, WithList, Widget or any other. onCreate injects
 * dependencies, binds arguments, restores saved fields and starts a load. The *ResourceView()
 * methods render each loaded result: the form, tags, VIP switch, status buttons and privacy link
 * are built inside containerView. mergeFieldSet and interestSet record which dynamic views are
 * already present, so repeated loads skip them. The done button's validator gates
 * addOrEditContact, which gathers field values and sends them to the view model.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit

import android.Manifest
import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.R as McmR
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.AddressInfo
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.Contact
import com.meltetec.android.mcm.api.value.ContactDetailResponse
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.ScannedContactInfo
import com.meltetec.android.mcm.api.value.Status
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.data.events.ContactAddedViaScanning
import com.meltetec.android.mcm.data.events.ContactDeleted
import com.meltetec.android.mcm.data.events.ContactEdited
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.PressAndHoldDialog
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.contact.ContactComponent
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.AddressMergeFieldView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.NumberMergeFieldView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.SingleChoiceFormView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.TextMergeFieldView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.UrlMergeFieldView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base.InterestCategoryView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base.MergeFieldView
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentAddEditContactBinding
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ViewAddContactTagsBinding
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.SubscriberTagsListMode
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.mcm.widgets.addsubscribers.AddSubscriberWidgetProvider
import com.meltetec.android.uicomponents.R as UiComponentsR
import com.meltetec.android.uicomponents.cells.accessories.SwitchAccessory
import com.meltetec.android.uicomponents.compose.theme.MCMTheme
import com.meltetec.android.uicomponents.messaging.PrivacyLink
import com.meltetec.android.uicomponents.messaging.TagsLayout
import com.meltetec.android.uicomponents.utils.dpToPx
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.meltetec.android.uicomponents.validator.Validator
import com.meltetec.android.uicomponents.validator.ValidatorPage
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import javax.inject.Inject

/**
 * As a ValidatorPage, the fragment receives setForwardNavEnabled calls, which turn the done button
 * on or off.
 */
class AddEditContactFragment : BaseFragment(),
    ValidatorPage {

    // ==
    // region properties

    enum class AddContactSource {
        /**
         * Passed to addContact as the source: WIDGET when wasOpenedFromWidget() is true, APP
         * otherwise.
         */
        APP,
        WIDGET
    }

    /**
     * Read only by showUnsubscribeDialog, where wholeAudience() picks the dialog message.
     */
    @Inject
    lateinit var currentAccount: MCMAccount

    /**
     * The injected instance is replaced in onCreate by the one returned from
     * ViewModelFactory.createAndAttachToFragment, so code after onCreate uses the attached
     * instance.
     */
    @Inject
    lateinit var viewModel: AddEditContactViewModel

    @Inject
    lateinit var navigator: FeatureNavigator

    @Inject
    lateinit var flagManager: FlagManager

    /**
     * Keys are merge-field tags. Values are whatever each view's mergeFieldValue() returns, such
     * as an AddressInfo for address fields. It is filled by saveMergeFieldsState and
     * prefillContactInfo, and read back by restoreMergeFieldsState after the views are rebuilt.
     */
    @State
    var mergeFieldsMap = HashMap<String, Any?>()

    /**
     * Written only while the fragment is visible. An empty value means restoreMergeFieldsState
     * leaves the email field alone.
     */
    @State
    var emailText: String = ""

    /**
     * Null means no choice has been recorded yet, so initVipStatus falls back to the loaded
     * contact's value or false. The switch's toggle subscription keeps it current.
     */
    @State
    var isVip: Boolean? = null

    /**
     * Tags chosen for a new contact. In the Edit flow tags are reloaded from the view model
     * instead, and this list is not sent.
     */
    @State
    var newContactTags: ArrayList<Tag> = ArrayList()

    /**
     * Holds the current state, but expandAndCollapseImage treats its argument true as "collapse".
     * Callers therefore pass the inverse at start and the old value on a click before flipping it.
     */
    @State
    var photoExpanded: Boolean = false

    /**
     * Id of the status-buttons ComposeView. initStatusButtons uses it to avoid adding a second
     * copy. Because the view has a real id, removeMergeFieldViews leaves it in place.
     */
    @State
    var statusButtonsId = View.NO_ID

    val binding by viewBinding(FragmentAddEditContactBinding::inflate)

    /**
     * Replaced by newly created views on each showFormData. saveMergeFieldsState and
     * addOrEditContact read values from this list.
     */
    private var mergeFieldViews = emptyList<MergeFieldView>()
    /**
     * Holds the tags of merge-field views already added, plus the TAGS_LINK_ID and PRIVACY_LINK_ID
     * markers. It is cleared when the view is destroyed, because the views it tracks are gone.
     */
    private val mergeFieldSet = HashSet<String>()

    private var interestCategoryViews = emptyList<InterestCategoryView>()
    /**
     * Holds the ids of interest-category views already added, plus INTEREST_HEADER_ID, so the
     * header appears once.
     */
    private val interestSet = HashSet<String>()

    /**
     * Set only in the Edit flow from the loaded contact. shouldShowEmailPermissionDialog compares
     * the typed email against it.
     */
    private var existingContactEmail: String? = null

    /**
     * Filled by showContactDetailData. Its name is passed to deleteContact and archiveContact, or
     * null if details never loaded.
     */
    private var contactStatus: Status? = null
    /**
     * Created in onViewCreated, so the add, archive and unsubscribe progress callbacks must not
     * run before the first view exists.
     */
    private lateinit var oneShotProgressDialog: OneShotProgressDialog
    /**
     * Stays null before an import and also when parseVCard fails. showFormData prefills from it
     * only when it is set.
     */
    private var importedContactInfo: ScannedContactInfo? = null

    /**
     * Listed only for the Edit path. The delete, archive, unsubscribe and tag-edit flows that read
     * it are reached from the Edit form.
     */
    @Argument("Edit")
    lateinit var contactHash: String

    @Argument(
        "ContactScanning",
        "WithList",
        "Edit",
        "Widget"
    )
    @ParcelableArgument
    @State
    @JvmField var selectedAudience: Audience? = null

    /**
     * The route string that every branch in this fragment compares against.
     */
    @Path
    lateinit var path: String

    /**
     * Used to prefill the email and merge fields, and forwarded unchanged to addContact.
     */
    @Argument("ContactScanning")
    @ParcelableArgument
    @JvmField var scannedContactInfo: ScannedContactInfo? = null

    /**
     * Scanned photo shown in the preview area. When it is null the preview is hidden.
     */
    @Argument("ContactScanning")
    @ParcelableArgument
    @JvmField var image: Uri? = null

    /**
     * Read only on the ContactsApp path, by importContactFromApp.
     */
    @Argument("ContactsApp")
    @ParcelableArgument
    lateinit var vCardUri: Uri

    /**
     * Inflated by showTagsView. Code that touches it checks isInitialized first, because forms
     * without the tags view never inflate it.
     */
    private lateinit var addContactBinding: ViewAddContactTagsBinding

    /**
     * Null or 0 means the screen was not opened from a widget; see wasOpenedFromWidget.
     */
    @Argument("Widget")
    @JvmField var widgetId: Int? = null

    // endregion

    // ==
    // region dependency injection and bindings

    private val requestReadContactsPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            // The permission was just granted, so the vCard can be read now.
            importContactFromApp()
        } else {
            // When the user denies the permission, no import happens and the form stays empty
            // apart from the snackbar.
            themeAndMakeSnackbar(binding.root, R.string.contact_permission_denied_message, Snackbar.LENGTH_LONG).show()
        }
    }
    // endregion

    // ==
    // region lifecycle methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first so viewModel exists before it is attached below.
        ContactComponent.INITIALIZER(this).inject(this)
        AddEditContactFragment_Arguments.bind(this)
        // Runs after argument binding, so saved @State values, including selectedAudience, take
        // precedence over the arguments.
        StateSaver.restoreInstanceState(this, savedInstanceState)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        // Needs both path and selectedAudience, so it must stay after binding and restore.
        loadData()

        // The launch is logged only on first creation, not when the fragment is restored after
        // recreation.
        if (path == "Widget" && savedInstanceState == null) {
            Analytics.contactAddLaunched("widget", "manual")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new dialog is made for each view, because the previous one belonged to the destroyed
        // view.
        oneShotProgressDialog = OneShotProgressDialog(context)
        // The title is "edit" only for the Edit path; every other path uses the add title.
        ToolbarSetupUtils.setupToolbar(
            this,
            binding.toolbar,
            getString(if (path == "Edit") R.string.edit_contact_title else R.string.add_contact_title),
            true,
            binding.scrollView
        )

        // Three cases: import at once if granted, explain first if the system asks for a
        // rationale, otherwise request the permission directly.
        if (path == "ContactsApp") {
            val permissionGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
            val shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)

            when {
                permissionGranted -> importContactFromApp()
                shouldShowRationale -> showContactsPermissionRationale()
                else -> requestReadContactsPermission.launch(Manifest.permission.READ_CONTACTS)
            }
        }

        // Scanned email is written here right away, before the form data arrives; showFormData
        // writes it again through prefillContactInfo.
        setupImagePreview()
        scannedContactInfo?.let {
            binding.emailEditText.setText(it.emailAddress)
        }

        binding.doneValidatorFab.setFabSize(FloatingActionButton.SIZE_NORMAL)
        binding.doneValidatorFab.elevation = resources.getDimension(McmR.dimen.fab_elevation_default)

        // The subscription ends when the view is destroyed. Adds always ask for email permission,
        // and edits ask only when the email changed; addOrEditContact runs directly only when no
        // dialog is needed.
        binding.doneValidatorFab.onProceed()
            .compose(bindUntilDestroyView<Void>())
            .subscribe {
                if (shouldShowEmailPermissionDialog()) {
                    val permissionDialog = AlertDialogFragment.Builder()
                        .setMessage(getString(McmR.string.add_subscriber_permission))
                        .setPositiveButtonResId(McmR.string.yes)
                        .setNegativeButtonResId(McmR.string.no)
                        .build()
                    // The tag lets checkForDialogRecreation find this dialog again after
                    // recreation.
                    permissionDialog.show(childFragmentManager, TAG_EMAIL_PERMISSION_DIALOG)
                    subscribeToEmailPermissionDialog(permissionDialog)
                } else {
                    addOrEditContact()
                }
            }

        // Retry on the error state reloads with forceRefresh set to true.
        binding.errorState.onFooterClicked()
            .compose(bindUntilDestroyView<Void>())
            .subscribe {
                loadData(true)
            }
        // Dialogs kept by the child fragment manager outlive the view, but their subscriptions
        // ended with it, so they are wired again here.
        checkForDialogRecreation()
        // Passes the inverse because the argument true means "apply collapsed height". Example:
        // photoExpanded false gives true, which sets the collapsed height and the expand icon.
        expandAndCollapseImage(!photoExpanded)
    }

    override fun onRestart() {
        super.onRestart()

        // Both events are checked on their own, so one callback can handle both a tag change and a
        // list change.
        subscribeToEvents(
            getEventViewModel(this).tagsEditedLiveData,
            getEventViewModel(this).audienceSelectedLiveData
        ) { tagsEditedEvent, audienceSelectedEvent ->
            if (tagsEditedEvent != null) {
                if (path == "Edit") {
                    // In Edit, tags are stored on the contact, so they are fetched again and shown
                    // through manageTagsResourceView.
                    viewModel.reloadTags(selectedAudience!!.id, contactHash)
                } else {
                    // For a new contact, the event's tags replace the local list; a null list
                    // becomes empty.
                    newContactTags = tagsEditedEvent.tags?.let { ArrayList(it) } ?: ArrayList()
                    updateTags(newContactTags)
                }
            }
            if (audienceSelectedEvent != null) {
                // A different list invalidates all list-specific fields; see switchLists.
                switchLists(audienceSelectedEvent.list)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // View values must be copied into the @State fields before StateSaver writes them out.
        saveMergeFieldsState()
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Captures typed values before the views go away. The sets are then cleared so the next
        // view rebuilds every dynamic view.
        saveMergeFieldsState()
        mergeFieldSet.clear()
        interestSet.clear()
    }

    /**
     * Returns true only when the activity is finished here. Returning false leaves back handling
     * to the caller.
     */
    override fun onBackPressed(): Boolean {
        ViewUtils.hideKeyboard(binding.container)
        when {
            wasOpenedFromWidget() -> {
                // A widget launch owns its own activity, so leaving the form closes it.
                requireActivity().finish()
                return true
            }
            path == "ContactsApp" -> {
                requireActivity().finishAffinity()
                return true
            }
        }
        return false
    }
    // endregion

    // ==
    // region container implementation

    override fun setForwardNavEnabled(enable: Boolean) {
        // Called by the validator to reflect whether the form is currently valid.
        binding.doneValidatorFab.enableNext(enable)
    }

    fun setupImagePreview() {
        if (image != null) {
            binding.previewLayout.visibility = View.VISIBLE
            // Loads without disk or memory caching, so the same Uri is always read fresh.
            Glide.with(requireContext())
                .load(image)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.imagePreview)
        } else {
            binding.previewLayout.visibility = View.GONE
        }
        // Children of contactDetailContainer are excluded so only the preview's size change is
        // animated.
        val transition = AutoTransition().excludeChildren(binding.contactDetailContainer, true)
        binding.expandPreviewButton.setOnClickListener {
            // Sets the height for the current state, animates it, then flips the flag. Example:
            // from false, the view expands and the flag becomes true.
            expandAndCollapseImage(photoExpanded)
            TransitionManager.beginDelayedTransition(binding.containerView, transition)
            photoExpanded = !photoExpanded
        }
    }

    fun importContactFromApp() {
        // The result is kept so showFormData can prefill merge fields after the form views exist.
        importedContactInfo = viewModel.parseVCard(requireContext(), vCardUri)
        if (importedContactInfo == null) {
            themeAndMakeSnackbar(binding.root, R.string.contact_import_error, Snackbar.LENGTH_LONG).show()
        } else {
            // Only the email is shown here; merge fields wait for showFormData.
            binding.emailEditText.setText(importedContactInfo?.emailAddress)
        }
    }

    fun showContactsPermissionRationale() {
        // OK launches the permission request, while Cancel does nothing and leaves the form
        // without an import.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.contact_permission_rationale_title)
            .setMessage(R.string.contact_permission_rationale_message)
            .setPositiveButton(McmR.string.okay) { _, _ ->
                requestReadContactsPermission.launch(Manifest.permission.READ_CONTACTS)
            }
            .setNegativeButton(McmR.string.cancel) { _, _ -> }
            .show()
    }

    /**
     * The parameter means "is currently expanded": true applies the collapsed height and the
     * expand icon, false the expanded height and the collapse icon.
     */
    fun expandAndCollapseImage(photoExpanded: Boolean) {
        if (photoExpanded) {
            binding.expandPreviewButton.setImageResource(R.drawable.ic_expand_image)
            binding.previewLayout.layoutParams = binding.previewLayout.layoutParams.apply {
                // Falls back to height 0 if the fragment has no context.
                height = context?.resources?.getDimension(R.dimen.contact_scanning_collapsed_preview_height)?.toInt() ?: 0
            }
        } else {
            binding.expandPreviewButton.setImageResource(R.drawable.ic_collapse_image)
            binding.previewLayout.layoutParams = binding.previewLayout.layoutParams.apply {
                height = context?.resources?.getDimension(R.dimen.contact_scanning_expanded_preview_height)?.toInt() ?: 0
            }
        }
    }

    fun switchLists(newList: Audience) {
        // Must be set before the view-model call below, which reads its id.
        selectedAudience = newList
        // Clearing the map, sets and tags keeps fields from the old list out of the new form.
        // emailText is kept, so the typed email carries over.
        mergeFieldsMap.clear()
        mergeFieldSet.clear()
        interestSet.clear()
        newContactTags.clear()
        removeMergeFieldViews()
        viewModel.switchLists(selectedAudience!!.id)
    }

    /**
     * Edit loads the contact itself. ContactScanning loads by list only when one was passed.
     * WithList and Widget always load by list id. Every other path uses the plain initial load.
     */
    fun loadData(forceRefresh: Boolean = false) {
        when (path) {
            "Edit" -> {
                viewModel.initialLoadForEdit(selectedAudience!!.id, contactHash, forceRefresh)
            }
            "ContactScanning" -> {
                if (selectedAudience?.id != null) {
                    viewModel.initialLoadWithListId(selectedAudience!!.id, forceRefresh)
                } else {
                    viewModel.initialLoad(forceRefresh)
                }
            }
            "WithList", "Widget" -> {
                viewModel.initialLoadWithListId(selectedAudience!!.id, forceRefresh)
            }
            else -> viewModel.initialLoad(forceRefresh)
        }
    }
    // endregion

    // ==
    // region resource views

    fun resourceView(): ResourceView<AddEditContactUiItem> = object : ResourceView<AddEditContactUiItem> {
        // Shows the progress bar for either value of the flag. showFormData hides it once data
        // arrives.
        override fun showProgress(progress: Boolean) {
            binding.progressBar.visibility = View.VISIBLE
        }

        override fun showData(data: AddEditContactUiItem) {
            showFormData(data)
        }

        // On failure the progress bar and done button are hidden and the error state with its
        // retry footer is shown.
        override fun showError(data: AddEditContactUiItem, e: Throwable) {
            binding.errorState.visibility = View.VISIBLE
            binding.progressBar.visibility = View.INVISIBLE
            binding.doneValidatorFab.visibility = View.INVISIBLE
        }

        // The done button comes back together with the removal of the error state.
        override fun hideError() {
            binding.errorState.visibility = View.GONE
            binding.doneValidatorFab.visibility = View.VISIBLE
        }
    }

    fun contactDetailResourceView(): ResourceView<ContactDetailResponse> = object : ResourceView<ContactDetailResponse> {
        // Works like resourceView, but for the contact-detail load that follows an Edit form.
        override fun showProgress(progress: Boolean) {
            binding.progressBar.visibility = View.VISIBLE
        }

        override fun showData(data: ContactDetailResponse) {
            showContactDetailData(data)
        }

        override fun showError(data: ContactDetailResponse, e: Throwable) {
            binding.errorState.visibility = View.VISIBLE
            binding.progressBar.visibility = View.INVISIBLE
            binding.doneValidatorFab.visibility = View.INVISIBLE
        }

        override fun hideError() {
            binding.errorState.visibility = View.GONE
            binding.doneValidatorFab.visibility = View.VISIBLE
        }
    }

    /**
     * Renders tag reloads triggered in the Edit flow from onRestart. Errors are shown as a
     * snackbar on containerView.
     */
    fun manageTagsResourceView(): ResourceView<EditContactTagsUiItem> = object : SnackbarResourceView<EditContactTagsUiItem>() {
        override fun snackbarAnchor() = binding.containerView

        override fun showProgress(progress: Boolean) {
            if (progress) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.INVISIBLE
            }
        }

        override fun showData(data: EditContactTagsUiItem) {
            updateTags(data.tags)
        }
    }

    /**
     * Progress is drawn inside the press-and-hold dialog, found by its tag. On success a
     * ContactDeleted event is posted before leaving the screen.
     */
    fun contactDeleteResourceView(): SnackbarResourceView<Boolean> = object : SnackbarResourceView<Boolean>() {
        override fun snackbarAnchor() = binding.containerView

        override fun showProgress(progress: Boolean) {
            (findActiveDialog(TAG_DELETE) as? PressAndHoldDialog)?.showProgress(progress)
        }

        override fun showData(data: Boolean) {
            getEventViewModel(this@AddEditContactFragment).contactDeletedLiveData.value = ContactDeleted(contactHash)
            navigator.popToTargetFragmentOrRoot(this@AddEditContactFragment)
        }

        // The dialog is dismissed on error so the user sees the snackbar and can try again.
        override fun showError(throwable: Throwable) {
            super.showError(throwable)
            (findActiveDialog(TAG_DELETE) as? PressAndHoldDialog)?.dismiss()
        }

        override fun errorText() = getString(R.string.contact_detail_delete_error)
    }

    /**
     * Success posts ContactEdited, not ContactDeleted, because the contact still exists with a new
     * status.
     */
    fun contactArchiveResourceView(): SnackbarResourceView<Boolean> = object : SnackbarResourceView<Boolean>() {
        override fun snackbarAnchor() = binding.containerView

        override fun showProgress(progress: Boolean) {
            when (progress) {
                true -> oneShotProgressDialog.display(R.string.contact_detail_archive_progress)
                false -> oneShotProgressDialog.dismiss()
            }
        }

        override fun showData(data: Boolean) {
            getEventViewModel(this@AddEditContactFragment).contactEditedLiveData.value = ContactEdited(contactHash)
            navigator.popToTargetFragmentOrRoot(this@AddEditContactFragment)
        }

        override fun showError(throwable: Throwable) {
            super.showError(throwable)
            (findActiveDialog(TAG_ARCHIVE) as? AlertDialogFragment)?.dismiss()
        }

        override fun errorText() = getString(R.string.contact_detail_archive_error)
    }

    /**
     * Unsubscribing is reported as an edit of the same contact hash.
     */
    fun contactUnsubscribeResourceView(): SnackbarResourceView<Contact> = object : SnackbarResourceView<Contact>() {
        override fun snackbarAnchor() = binding.containerView

        override fun showProgress(progress: Boolean) {
            when (progress) {
                true -> oneShotProgressDialog.display(R.string.contact_detail_unsub_progress)
                false -> oneShotProgressDialog.dismiss()
            }
        }

        override fun showData(data: Contact) {
            getEventViewModel(this@AddEditContactFragment).contactEditedLiveData.value = ContactEdited(contactHash)
            navigator.popToTargetFragmentOrRoot(this@AddEditContactFragment)
        }

        override fun showError(throwable: Throwable) {
            super.showError(throwable)
            (findActiveDialog(TAG_UNSUBSCRIBE) as? AlertDialogFragment)?.dismiss()
        }

        override fun errorText() = getString(R.string.contact_detail_unsub_error)
    }

    fun addContactResourceView(): ResourceView<AddContactActionUiItem> = object : SnackbarResourceView<AddContactActionUiItem>() {

        override fun snackbarAnchor() = binding.containerView

        override fun showProgress(progress: Boolean) {
            // Dismisses first so two progress dialogs are never stacked. The loading text depends
            // on add or edit.
            oneShotProgressDialog.dismiss()
            if (progress) oneShotProgressDialog.display(loadingString())
        }

        override fun showData(data: AddContactActionUiItem) {
            ViewUtils.hideKeyboard(binding.container)
            // Scanning flows get an extra event with the new contact id. The list id is empty when
            // no list is selected.
            if (path == "ContactScanning") {
                getEventViewModel(this@AddEditContactFragment).contactAddedViaScanningLiveData.value =
                    ContactAddedViaScanning(data.id, selectedAudience?.id ?: "")
            }
            when {
                wasOpenedFromWidget() -> finishAndUpdateWidget()
                path == "ContactsApp" -> requireActivity().finishAffinity()
                canPerformFragmentTransactions() -> {
                    getEventViewModel(this@AddEditContactFragment).contactEditedLiveData.value = ContactEdited(data.id)
                    navigator.popToTargetFragmentOrRoot(this@AddEditContactFragment)
                }
            }
        }

        override fun showError(throwable: Throwable) {
            super.showError(throwable)
            // Re-enables the button that addOrEditContact disabled, so the user can resubmit.
            binding.doneValidatorFab.isEnabled = true
        }

        // Uses the view model's parsed message with the typed email as context, falling back to a
        // generic add or edit error when it is empty.
        override fun errorText(throwable: Throwable): String {
            val errorMessage =
                viewModel.parseErrorMessage(requireContext(), throwable, binding.emailEditText.text.toString())
            return errorMessage
                .ifEmpty {
                    getString(if (path == "Edit") McmR.string.add_subscriber_edit_error else McmR.string.add_subscriber_error)
                }
        }
    }

    /**
     * Order matters: views are created and added, then saved values are restored into them, and
     * the validator is built last so it monitors the new views.
     */
    fun showFormData(data: AddEditContactUiItem) {
        binding.containerView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.INVISIBLE
        setupListName(data)

        // Without a form only the validator is set up, so email and list are still checked.
        if (!data.hasForm()) {
            setupValidator()
            return
        }

        // assign imported info
        scannedContactInfo?.let { prefillContactInfo(it) }
        // Runs after the scanned prefill. prefillContactInfo never overwrites an existing key, so
        // saved and scanned merge values win. For example, scanned FNAME=A and imported FNAME=B
        // keeps A, while the imported email replaces the text.
        importedContactInfo?.let { prefillContactInfo(it) }
        val interestGroupDefaults = data.editContactUiItem?.interestDefaults

        // only set email on edit
        if (path == "Edit") {
            // Stored so a later email change can be detected. restoreMergeFieldsState may still
            // replace the text with the saved emailText.
            existingContactEmail = data.editContactUiItem?.defaultEmail
            binding.emailEditText.setText(existingContactEmail)
        }

        // create views and add views
        mergeFieldViews = AddContactViewFactory.createMergeFieldViews(requireActivity(), data.addEditContactFormUiItem!!.mergeFields)
        // Interest defaults exist only for an edited contact; for adds they are null.
        interestCategoryViews = AddContactViewFactory.createInterestCategoryViews(requireActivity(), data.addEditContactFormUiItem.interestCategories, interestGroupDefaults)

        // Only views whose tag is not yet in mergeFieldSet are attached.
        addMergeFieldViews(mergeFieldViews)

        // add tags view
        initTags(data.editContactUiItem?.tags ?: emptyList())
        // Placed after the tags view, so the form order is merge fields, tags, interests, VIP.
        addInterestCategoryViews(interestCategoryViews)

        // The saved choice comes first, then the loaded contact's value, then false.
        initVipStatus(isVip ?: data.editContactUiItem?.vip ?: false)

        // In Edit, the privacy link is added by showContactDetailData after the status buttons, so
        // it stays last.
        when (path) {
            "Edit" -> viewModel.getContactDetails(selectedAudience!!.id, contactHash)
            else -> addPrivacyLink()
        }
        restoreMergeFieldsState()
        setupValidator()
    }

    /**
     * Both calls skip their work if their view is already present, so a repeated detail load adds
     * nothing twice.
     */
    fun showContactDetailData(data: ContactDetailResponse) {
        binding.progressBar.visibility = View.INVISIBLE
        contactStatus = data.status
        initStatusButtons(data.status)
        addPrivacyLink()
    }

    /**
     * The email is always replaced, but merge values fill only keys that have no value yet.
     */
    fun prefillContactInfo(contactInfo: ScannedContactInfo) {
        binding.emailEditText.setText(contactInfo.emailAddress)
        contactInfo.mergeFields?.forEach { (key, value) ->
            if (!mergeFieldsMap.containsKey(key)) mergeFieldsMap[key] = value
        }
    }

    fun saveMergeFieldsState() {
        // emailText and isVip are read only while the fragment is visible. Merge-field values are
        // always copied from the current views.
        if (isVisible) {
            emailText = binding.emailEditText.text.toString()
            isVip = getVipStatus()
        }
        mergeFieldViews.forEach {
            mergeFieldsMap[it.tag()] = it.mergeFieldValue()
        }
    }

    fun restoreMergeFieldsState() {
        if (emailText.isNotEmpty()) {
            binding.emailEditText.setText(emailText)
        }

        // Each value is shown as its string form, except addresses, which must be AddressInfo and
        // are formatted for display. Example: a number field holding 42 shows "42".
        if (mergeFieldsMap.isNotEmpty()) {
            mergeFieldViews.forEach { mergeFieldView ->
                val mergeFieldValue = mergeFieldsMap[mergeFieldView.tag()]
                if (mergeFieldValue != null) {
                    when (mergeFieldView) {
                        is UrlMergeFieldView -> {
                            val urlString = mergeFieldValue.toString()
                            mergeFieldView.editText.setText(urlString)
                        }

                        is NumberMergeFieldView -> {
                            val numberStr = mergeFieldValue.toString()
                            mergeFieldView.editText.setText(numberStr)
                        }

                        is TextMergeFieldView -> {
                            val text = mergeFieldValue.toString()
                            mergeFieldView.editText.setText(text)
                        }

                        is SingleChoiceFormView -> {
                            val choice = mergeFieldValue.toString()
                            mergeFieldView.editText.setText(choice)
                        }

                        is AddressMergeFieldView -> {
                            val addressInfo = mergeFieldValue as AddressInfo
                            mergeFieldView.addressInfo = addressInfo
                            mergeFieldView.editText.setText(mergeFieldView.formatAddressInfo(addressInfo))
                        }
                    }
                }
            }
        }

        // Does nothing until the VIP switch has been added.
        isVip?.let { getVipSwitchView()?.checked = it }
    }

    fun shouldShowEmailPermissionDialog(): Boolean {
        // Returns true for every non-Edit path. For Edit it returns true only when the typed email
        // differs from the loaded one.
        return if (path != "Edit") {
            // always show if adding a new contact
            true
        } else {
            // only show if editing a contact and the email is being changed
            existingContactEmail != binding.emailEditText.text.toString()
        }
    }

    /**
     * The marker in mergeFieldSet tells whether the tags view already exists, so it is inflated at
     * most once per view.
     */
    fun initTags(contactTags: List<Tag>) {
        // on edit the tags view is added if it isn't shown yet (!contains) or
        // updated with the contact's tags if it is already shown (contains)
        // on add the tags view is only added if it isn't shown yet (!contains)
        if (path == "Edit") {
            if (!mergeFieldSet.contains(TAGS_LINK_ID)) {
                showTagsView(contactTags)
                return
            }
            if (mergeFieldSet.contains(TAGS_LINK_ID)) {
                updateTags(contactTags)
                return
            }
        } else {
            if (!mergeFieldSet.contains(TAGS_LINK_ID)) {
                showTagsView(newContactTags)
                return
            }
        }
    }

    fun showTagsView(tags: List<Tag>) {
        // Attached directly to containerView. This binding's container is later removed explicitly
        // by removeMergeFieldViews.
        addContactBinding = ViewAddContactTagsBinding.inflate(layoutInflater, binding.containerView, true)

        mergeFieldSet.add(TAGS_LINK_ID)
        updateTags(tags)
    }

    fun initVipStatus(initialValue: Boolean) {
        // Presence of the switch view is the guard, so a repeated load keeps the existing switch
        // and its subscription.
        if (getVipSwitchView() != null) return

        isVip = initialValue
        val vipStatusView = layoutInflater.inflate(R.layout.view_vip_status, binding.containerView, false)
        binding.containerView.addView(vipStatusView)
        getVipSwitchView()?.checked = initialValue
        // Keeps isVip in sync so the choice survives saveMergeFieldsState and switchLists.
        getVipSwitchView()?.onToggle()?.subscribe {
            isVip = it
        }
    }

    fun initStatusButtons(status: Status) {
        // If a view with the saved id already exists, the buttons are not added again; after
        // recreation the lookup fails and a new id is generated.
        if (binding.containerView.findViewById<View>(statusButtonsId) != null) return

        statusButtonsId = ViewCompat.generateViewId()
        binding.containerView.addView(
            ComposeView(requireContext()).apply {
                id = statusButtonsId
                setContent {
                    MCMTheme {
                        StatusButtonsContent(fragment = this@AddEditContactFragment, status = status).Content()
                    }
                }
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // 16dp horizontal and 4dp vertical margins around the buttons.
                    val margin = 16.dpToPx(requireContext())
                    val marginVertical = 4.dpToPx(requireContext())
                    setMargins(margin, marginVertical, margin, marginVertical)
                }
            }
        )
    }

    fun showDeleteDialog() {
        val deleteDialog = PressAndHoldDialog.Builder()
            .setTitle(R.string.contact_detail_delete_title)
            .setMessage(R.string.contact_detail_delete_description)
            .setPositiveButtonTitle(McmR.string.touch_and_hold_to_delete)
            .setNegativeButtonTitle(McmR.string.cancel)
            .setProgressBarDrawable(UiComponentsR.drawable.touch_and_hold_background_negative)
            .build()
        // Subscribed before showing, so a quick press is not missed.
        subscribeToDeleteDialog(deleteDialog)
        deleteDialog.show(childFragmentManager, TAG_DELETE)
    }

    fun showArchiveDialog() {
        val archiveDialog = AlertDialogFragment.Builder()
            .setTitleResId(R.string.contact_detail_archive_title)
            .setMessageResId(R.string.contact_detail_archive_description)
            .setPositiveButtonResId(R.string.contact_detail_archive_positive_button)
            .setNegativeButtonResId(R.string.contact_detail_archive_negative_button)
            .build()
        subscribeToArchiveDialog(archiveDialog)
        archiveDialog.show(childFragmentManager, TAG_ARCHIVE)
    }

    fun showUnsubscribeDialog() {
        val message =
            if (currentAccount.wholeAudience())
                getString(
                    R.string.contact_detail_unsub_description_line1,
                    getString(R.string.contact_detail_unsub_description_line2)
                )
            else getString(R.string.contact_detail_unsub_description_line2)
        val unsubscribeDialog = AlertDialogFragment.Builder()
            .setTitleResId(R.string.contact_detail_unsub_title)
            .setMessage(message)
            .setPositiveButtonResId(R.string.contact_detail_unsub_positive_button)
            .setNegativeButtonResId(R.string.contact_detail_unsub_negative_button)
            .build()
        subscribeToUnsubscribeDialog(unsubscribeDialog)
        unsubscribeDialog.show(childFragmentManager, TAG_UNSUBSCRIBE)
    }

    @SuppressLint("CheckResult")
    fun subscribeToDeleteDialog(deleteDialog: PressAndHoldDialog) {
        deleteDialog.onPositiveButtonClicked()
            .compose(bindUntilDestroyView2<Irrelevant>())
            .subscribe {
                // The status name is null if contact details never loaded.
                val status = contactStatus?.name
                viewModel.deleteContact(selectedAudience!!.id, contactHash, status)
            }
    }

    @SuppressLint("CheckResult")
    fun subscribeToArchiveDialog(archiveDialog: AlertDialogFragment) {
        archiveDialog.positiveClicked()
            .compose(bindUntilDestroyView2<Irrelevant>())
            .subscribe {
                val status = contactStatus?.name
                viewModel.archiveContact(selectedAudience!!.id, contactHash, status)
            }
    }

    @SuppressLint("CheckResult")
    fun subscribeToUnsubscribeDialog(unsubscribeDialog: AlertDialogFragment) {
        unsubscribeDialog.positiveClicked()
            .compose(bindUntilDestroyView2<Irrelevant>())
            .subscribe { viewModel.unsubscribeContact(selectedAudience!!.id, contactHash) }
    }

    /**
     * Dialogs are looked up in the child fragment manager by the tags in the companion object.
     */
    fun findActiveDialog(dialogTag: String): Fragment? {
        return childFragmentManager.findFragmentByTag(dialogTag)
    }

    /**
     * Each dialog is re-wired only if one with that tag is still present and of the expected type.
     */
    private fun checkForDialogRecreation() {
        (findActiveDialog(TAG_EMAIL_PERMISSION_DIALOG) as? AlertDialogFragment)?.let { subscribeToEmailPermissionDialog(it) }
        (findActiveDialog(TAG_DELETE) as? PressAndHoldDialog)?.let { subscribeToDeleteDialog(it) }
        (findActiveDialog(TAG_ARCHIVE) as? AlertDialogFragment)?.let { subscribeToArchiveDialog(it) }
        (findActiveDialog(TAG_UNSUBSCRIBE) as? AlertDialogFragment)?.let { subscribeToUnsubscribeDialog(it) }
    }

    @SuppressLint("CheckResult")
    fun subscribeToEmailPermissionDialog(permissionDialog: AlertDialogFragment) {
        // A positive answer runs the same submission as the no-dialog branch.
        permissionDialog.positiveClicked()
            .subscribe {
                addOrEditContact()
            }
    }

    // ==
    // region private methods

    fun addPrivacyLink() {
        // The marker keeps the link to one instance per view. It is cleared with mergeFieldSet in
        // onDestroyView and switchLists.
        if (!mergeFieldSet.contains(PRIVACY_LINK_ID)) {
            binding.containerView.addView(
                PrivacyLink(requireContext()).apply {
                    // Padding of 21dp on the left and 24dp on top.
                    setPadding(21.dpToPx(requireContext()), 24.dpToPx(requireContext()), 0, 0)
                }
            )
            mergeFieldSet.add(PRIVACY_LINK_ID)
        }
    }

    fun removeMergeFieldViews() {
        // Walks backwards so removing a child does not shift indices not yet visited. Only views
        // without an id are removed. Example: children A(no id), B(id), C(no id) leave only B.
        for (i in binding.containerView.childCount - 1 downTo 0) {
            val view = binding.containerView.getChildAt(i)
            if (view.id == View.NO_ID) {
                binding.containerView.removeView(view)
            }
        }
        // The tags container is removed separately, because the id check above would keep it.
        if (this::addContactBinding.isInitialized) binding.containerView.removeView(addContactBinding.container)
    }

    fun setupListName(data: AddEditContactUiItem) {
        // Edit hides the list picker because the contact's list is fixed. Otherwise a single list
        // is chosen automatically, and several lists show a picker cell.
        when (path) {
            "Edit" -> {
                binding.listNameTextView.visibility = View.GONE
                binding.audienceCell.visibility = View.GONE
            }
            else -> when {
                    data.selectAudienceUiItem!!.hasSingleList() -> {
                        binding.audienceCell.visibility = View.GONE
                        // The only list becomes selectedAudience, so the `!!` uses elsewhere have
                        // a value.
                        val audience = data.selectAudienceUiItem.audiences[0]
                        binding.listNameTextView.text = audience.name
                        selectedAudience = audience
                    }
                    else -> {
                        binding.listNameTextView.visibility = View.GONE
                        if (selectedAudience == null) {
                            binding.audienceCell.setEmpty()
                        } else {
                            binding.audienceCell.setListName(selectedAudience?.name ?: "")
                        }

                        // Each click hides the keyboard and opens list selection with a copy of
                        // the audiences, passing the current list id when there is one.
                        RxView.clicks(binding.audienceCell)
                            .subscribe {
                                ViewUtils.hideKeyboard(binding.container)
                                val copyList = ArrayList(data.selectAudienceUiItem.audiences)
                                if (selectedAudience == null) {
                                    navigator.goToSelectAudience(this, copyList)
                                } else {
                                    navigator.goToSelectAudienceWithListId(this, selectedAudience!!.id, copyList)
                                }
                            }
                    }
                }
        }
    }

    /**
     * The email layout is always monitored. Merge-field and interest views are monitored as
     * returned by factory calls, and the list cell only when it is visible.
     */
    fun setupValidator() {
        var validator =
            Validator(this)
                .monitor(binding.emailTextLayout)

        mergeFieldViews.forEach { validator = validator.monitor(it) }
        interestCategoryViews.forEach { validator = validator.monitor(it) }

        if (binding.audienceCell.visibility == View.VISIBLE) validator.monitor(binding.audienceCell)

        // Starts validation before the validator is handed to the done button.
        validator.beginPrimary()

        binding.doneValidatorFab.setPageValidator(validator)
    }

    fun updateTags(newTags: List<Tag>) {
        // Both views come from the inflated tags layout, so this must run after showTagsView.
        val tagsLayout = binding.containerView.findViewById<TagsLayout>(R.id.tagsLayout)
        val button = binding.containerView.findViewById<Button>(R.id.button)
        // With no tags, only the add button shows: for adds it opens the add-tags screen, for Edit
        // the tag editor.
        if (newTags.isEmpty()) {
            button.visibility = View.VISIBLE
            tagsLayout.visibility = View.GONE
            setTagVisibility(View.GONE)
            button.text = getString(McmR.string.edit_contact_tags_add)
            if (path != "Edit") {
                button.setOnClickListener {
                    navigateToAddTags()
                }
            } else {
                button.setOnClickListener {
                    navigateToEditTags(SubscriberTagsListMode.EDIT)
                }
            }
        } else {
            button.visibility = View.GONE
            setTagVisibility(View.VISIBLE)
            tagsLayout.visibility = View.VISIBLE
            // The names and the total count are passed together.
            tagsLayout.setTags(getTagsStrings(newTags), newTags.size)
            // With tags, adds reopen the add-tags screen. In Edit, the header button opens EDIT
            // mode and tapping the tags opens VIEW mode.
            if (path != "Edit") {
                tagsLayout.setOnClickListener {
                    navigateToAddTags()
                }
                if (this::addContactBinding.isInitialized) {
                    addContactBinding.tagsSectionHeaderButton.setOnClickListener {
                        navigateToAddTags()
                    }
                }
            } else {
                if (this::addContactBinding.isInitialized) {
                    addContactBinding.tagsSectionHeaderButton.setOnClickListener {
                        navigateToEditTags(SubscriberTagsListMode.EDIT)
                    }
                }
                tagsLayout.setOnClickListener {
                    navigateToEditTags(SubscriberTagsListMode.VIEW)
                }
            }
        }
    }

    fun setTagVisibility(visibility: Int) {
        // The header button and bottom spacing exist only once the tags binding is inflated.
        if (this::addContactBinding.isInitialized) {
            addContactBinding.tagsSectionHeaderButton.visibility = visibility
            addContactBinding.tagsBottomSpacing.visibility = visibility
        }
    }

    /**
     * Only tag names are sent to addContact and shown in the layout.
     */
    fun getTagsStrings(tags: List<Tag>): List<String> {
        val strings = ArrayList<String>(tags.size)
        tags.forEach {
            strings.add(it.name)
        }
        return strings
    }

    /**
     * Returns null until initVipStatus has inflated the VIP layout.
     */
    fun getVipSwitchView(): SwitchAccessory? {
        val prefsView = binding.containerView.findViewById<View>(R.id.vipSwitch_VSV)
        if (prefsView != null) {
            // If we found it, return it
            return prefsView as SwitchAccessory
        }
        // Otherwise return null
        return null
    }

    fun getVipStatus(): Boolean? {
        return getVipSwitchView()?.checked
    }

    /**
     * Tags already recorded are skipped, so a view with the same tag is never attached twice.
     */
    fun addMergeFieldViews(mergeFieldViews: List<MergeFieldView>) {
        mergeFieldViews.forEach {
            val tag = it.tag()
            if (!mergeFieldSet.contains(tag)) {
                binding.containerView.addView(it as View)
                mergeFieldSet.add(tag)
            }
        }
    }

    /**
     * The header is added once, before the first interest view, and only when there is at least
     * one category.
     */
    fun addInterestCategoryViews(interestCategoryViews: List<InterestCategoryView>) {
        if (interestCategoryViews.isNotEmpty()) {
            if (!interestSet.contains(INTEREST_HEADER_ID)) {
                binding.containerView.addView(
                    LayoutInflater.from(context).inflate(McmR.layout.view_interest_category_header, binding.containerView, false)
                )
                interestSet.add(INTEREST_HEADER_ID)
            }

            interestCategoryViews.forEach {
                val tag = it.id()
                if (!interestSet.contains(tag)) {
                    binding.containerView.addView(it as View)
                    interestSet.add(tag)
                }
            }
        }
    }

    /**
     * Example: null gives false, 0 gives false, and 5 gives true.
     */
    fun wasOpenedFromWidget() = widgetId?.let { it != 0 } ?: false

    fun finishAndUpdateWidget() {
        Toast.makeText(context, McmR.string.add_subscriber_success, Toast.LENGTH_SHORT).show()
        // Asks only this widget id to update, then closes the whole task.
        val i = Intent(context, AddSubscriberWidgetProvider::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        }
        val ids = intArrayOf(widgetId!!)
        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        requireContext().sendBroadcast(i)
        requireActivity().finishAffinity()
    }

    fun addOrEditContact() {
        // collect merge fields
        val mergeFields = linkedMapOf<String, Any>()
        mergeFieldViews.forEach {
            it.mergeFieldValue()?.let { value -> mergeFields[it.tag()] = value }
        }
        val interestFields = linkedMapOf<String, Any>()
        interestCategoryViews.forEach {
            interestFields.putAll(it.interestCategoryValue())
        }

        // Disabled to block a second submit while the request runs; showError in
        // addContactResourceView enables it again.
        binding.doneValidatorFab.isEnabled = false

        // REST request
        val source = if (wasOpenedFromWidget()) AddContactSource.WIDGET else AddContactSource.APP
        // A VIP state never set is sent as false.
        val vip = isVip ?: false

        if (path == "Edit") {
            viewModel.editContact(selectedAudience!!.id, binding.emailEditText.text.toString(), mergeFields, interestFields, contactHash = contactHash, vip = vip)
        } else {
            // Tag-change analytics are logged only when tags were chosen.
            if (newContactTags.isNotEmpty()) Analytics.contactTagsChanged(BaseGeneratedAnalytics.ScreenSource.ADD_CONTACT)
            viewModel.addContact(selectedAudience!!.id, binding.emailEditText.text.toString(), mergeFields, interestFields, getTagsStrings(newContactTags), vip, source, path, scannedContactInfo)
        }
    }

    fun loadingString(): Int = if (path == "Edit") R.string.edit_contact_loading else R.string.add_contact_loading
    // endregion

    // ==
    // region navigateTo methods and input mode

    fun navigateToAddTags() {
        // Passes the local tag list, because a new contact has no stored tags yet.
        navigator.goToAddTags(this, selectedAudience!!.id, newContactTags, "add_contact")
    }

    fun navigateToEditTags(mode: SubscriberTagsListMode) {
        navigator.goToEditTags(this, selectedAudience!!.id, contactHash, mode, "edit_contact")
    }

    /**
     * Resize mode keeps the form fields reachable when the keyboard opens.
     */
    override fun inputMode(): Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    // endregion
    // endregion

    companion object {
        /**
         * These tags let dialogs be found again in the child fragment manager after recreation.
         */
        private const val TAG_EMAIL_PERMISSION_DIALOG = "AddEditContactFragment.Tag.EmailPermissionDialog"
        private const val TAG_DELETE = "AddEditContactFragment.Tag.Delete"
        private const val TAG_ARCHIVE = "AddEditContactFragment.Tag.Archive"
        private const val TAG_UNSUBSCRIBE = "AddEditContactFragment.Tag.Unsubscribe"
        /**
         * Marker keys in mergeFieldSet and interestSet. They only need to differ from any
         * merge-field tag or interest id.
         */
        private const val TAGS_LINK_ID = "AddEditContactFragment.TagsLinkId"
        private const val PRIVACY_LINK_ID = "AddEditContactFragment.PrivacyLinkId"
        private const val INTEREST_HEADER_ID = "AddEditContactFragment.InterestHeaderId"
    }
}
