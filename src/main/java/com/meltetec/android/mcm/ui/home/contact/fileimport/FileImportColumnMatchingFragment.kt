/*
 * Lets the user pair each column parsed from an uploaded contact file with an audience field, then
 * starts the import with those pairings. onCreate binds the arguments, injects dependencies and
 * asks the view model for the first load. The load's results reach fileDataResourceView, which
 * fills the column pager or shows an error state; the import's result reaches
 * startImportDataResourceView. columnPairings (pager position to field id) and audienceFields
 * (which fields are still free) are shared state that the column listener, the assign-field sheet
 * and the merge-field event handler must keep in step with each FileImportColumn's matched field.
 * The import is sent only when some column is paired with the email field.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.AutoValueGsonTypeAdapterFactory
import com.meltetec.android.mcm.R as CoreR
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.FileColumnPairing
import com.meltetec.android.mcm.api.value.GenericErrorResponse
import com.meltetec.android.mcm.api.value.InterestCategory
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentFileImportColumnMatchingBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.dpToPx
import com.meltetec.android.uicomponents.utils.visibleElseGone
import rx.Subscription
import timber.log.Timber
import javax.inject.Inject

/**
 * Shows a viewPager containing parsed columns from an imported file and allows users to map
 * those columns with their audience fields.
 */
class FileImportColumnMatchingFragment : BaseFragment() {

  /**
   * These fields are filled by FileImportColumnMatchingFragment_Arguments.bind in onCreate, and
   * reading a lateinit one before that throws.
   */
  @Argument lateinit var listId: String
  @Argument lateinit var importId: String
  @Argument @JvmField var isTagged = false
  @Argument @JvmField var isGrouped = false
  @Argument @JvmField var updateExisting = false
  @Argument lateinit var listName: String
  @Argument lateinit var audienceGroups: ArrayList<InterestCategory>

  @Inject lateinit var featureNavigator: FeatureNavigator
  @Inject lateinit var viewModel: FileImportColumnMatchingViewModel

  private lateinit var columnAdapter: FileImportColumnAdapter
  private var errorFooterSubscription: Subscription? = null
  private val binding by viewBinding(FragmentFileImportColumnMatchingBinding::inflate)
  /**
   * Maps a column's position in the pager to the id of the audience field it is paired with. A
   * column with no entry is left unmapped, and each position holds one field, so reassigning a
   * column replaces its old pairing.
   */
  private val columnPairings: HashMap<Int, String> = hashMapOf()
  /**
   * isSelectable is set to false on fields already taken by a column. This list is handed to the
   * assign sheet so that taken fields are shown as unavailable there.
   */
  private var audienceFields: ArrayList<SelectableAudienceField> = arrayListOf()
  /**
   * Set from the loaded estimated row count; it is passed both to beginImport and to the success
   * navigation.
   */
  private var numContactsImported = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Must run before initialLoad below, which reads listId, importId and audienceGroups.
    FileImportColumnMatchingFragment_Arguments.bind(this)

    FileImportComponent.INITIALIZER
        .invoke(this)
        .inject(this)

    // Replaces the injected instance with the one ViewModelFactory returns for this fragment, so
    // every later call goes to that instance.
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    viewModel.initialLoad(listId, importId, audienceGroups)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    val toolbar = binding.toolbarFICM
    ToolbarSetupUtils.setupToolbar(this, toolbar, "", false)
    setHasOptionsMenu(true)

    binding.importButtonFICM.setOnClickListener { onBeginImportClicked() }

    // If the child fragment manager still holds an exit warning dialog, for example after
    // recreation, its positive click is subscribed to again here.
    checkForExitImportWarningRecreation()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Unlock orientation
    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
  }

  override fun onCreateOptionsMenu(
    menu: Menu,
    inflater: MenuInflater
  ) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_contact_import, menu)
  }

  /**
   * The exit item only opens the confirmation dialog and consumes the click. Leaving the screen
   * happens only from that dialog's positive button.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean =
    when (item.itemId) {
      R.id.exit_import -> {
        showExitImportWarning()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }

  /**
   * Returning true consumes back presses, so back never leaves this screen directly and always
   * asks for confirmation first.
   */
  override fun onBackPressed(): Boolean {
    showExitImportWarning()
    return true
  }

  /**
   * Each onRestart subscribes to merge-field-created events. A new field is added to
   * audienceFields as selectable, so it can be chosen for a column even though the next load has
   * not run.
   */
  override fun onRestart() {
    super.onRestart()
    val channel = getEventViewModel().mergeFieldCreatedLiveData
    subscribeToEvents(channel) {
      val mergeField = it.mergeField
      val sheet =
        childFragmentManager.findFragmentByTag(FRAGMENT_TAG_ASSIGN_MERGE_FIELD) as? AssignFileColumnBottomSheetFragment
      audienceFields.add(
          SelectableAudienceField(
              id = mergeField.id(),
              name = mergeField.name(),
              isSelectable = true
          )
      )
      // Add a merge fields selector to the sheet if it's open when a merge field is added
      sheet?.appendNewMergeField(mergeField)
    }
  }

  fun setUpColumnsPager(columns: List<FileImportColumn>) {
    // Shifts each page by position times -8dp; for example, the page at position 1 moves 8dp left,
    // so neighbouring pages peek in.
    binding.columnsPagerFICM.setPageTransformer { page, position ->
      page.translationX = position * -8.dpToPx(requireContext())
    }

    binding.columnsPagerFICM.offscreenPageLimit = 3

    // A new adapter is built on every successful load, replacing any earlier one.
    columnAdapter = FileImportColumnAdapter(columns, fileColumnListener)
    binding.columnsPagerFICM.adapter = columnAdapter

    // This is used to show dots in the pager
    binding.columnIndicatorFICM.attachToViewPager2(binding.columnsPagerFICM)

    // Columns already matched by the load seed the pairings. For example, column 0 matched to "0"
    // gives {0: "0"}, which on its own passes hasSelectedEmailColumn.
    columns.forEachIndexed { index, column ->
      column.matchedFieldId?.let { columnPairings[index] = it }
    }
  }

  fun onBeginImportClicked() {
    // Without an email pairing, no request is sent and only the dialog is shown.
    if (hasSelectedEmailColumn()) {
      viewModel.beginImport(
          listId,
          importId,
          buildUpdatedColumnMapping(),
          numContactsImported, isTagged, isGrouped, updateExisting
      )
    } else {
      showEmailMissingDialog()
    }
  }

  fun showEmailMissingDialog() {
    AlertDialog.Builder(requireContext())
        .setTitle(R.string.contact_file_import_email_missing_title)
        .setMessage(R.string.contact_file_import_email_missing_body)
        .setPositiveButton(CoreR.string.ok) { dialog, _ ->
          dialog.dismiss()
        }.show()
  }

  // The email audience field has the id "0"
  fun hasSelectedEmailColumn(): Boolean = columnPairings.values.any { it == "0" }

  /**
   * Turns each entry into FileColumnPairing(position, fieldId). The list follows HashMap iteration
   * order, not column order.
   */
  fun buildUpdatedColumnMapping(): List<FileColumnPairing> {
    return columnPairings.map { columnPairing ->
      FileColumnPairing(
          columnPairing.key,
          columnPairing.value
      )
    }
  }

  private val fileColumnListener = object : FileImportColumnListener {
    override fun onColumnToggled(
      column: FileImportColumn,
      isToggled: Boolean,
      position: Int
    ) {
      // Toggling a column on changes nothing here; only toggling it off clears the column's
      // pairing.
      if (isToggled) {
        return
      }

      columnPairings.remove(position)
      // Frees the field this column held, so another column can pick it again.
      audienceFields.find { it.id == column.matchedFieldId }?.apply { isSelectable = true }
      column.matchedFieldId = null
      column.matchedFieldTitle = null
      // Redraws only this column's page.
      columnAdapter.notifyItemChanged(position)
    }

    override fun onTitleClicked(
      column: FileImportColumn,
      position: Int
    ) {
      showAssignFieldSheet(column, position)
    }
  }

  fun fileDataResourceView() =
    object : SnackbarResourceView<FileImportColumnMatchingUiItem>() {
      override fun snackbarAnchor(): ConstraintLayout = binding.containerFICM

      override fun showData(data: FileImportColumnMatchingUiItem) {
        // Starts from the freshly loaded fields, then keeps any earlier fields not among them,
        // such as merge fields added through events, matched by SelectableAudienceField equality.
        val newAudienceFields = ArrayList(data.audienceFields)
        for (audienceField in audienceFields) {
          if (!newAudienceFields.contains(audienceField)) {
            newAudienceFields.add(audienceField)
          }
        }
        // update the list
        audienceFields = newAudienceFields

        setUpColumnsPager(data.fileColumns)

        numContactsImported = data.estimatedRowCount
        val numContactsImportedStr = numContactsImported.toString()
        binding.numRowsFICM.text =
          when (data.shouldConsiderRowCountAnEstimate()) {
            true ->
              getString(
                  R.string.contact_file_import_approximate_rows_recognized,
                  numContactsImportedStr
              )
            false ->
              getString(
                  R.string.contact_file_import_rows_recognized,
                  numContactsImportedStr
              )
          }
      }

      override fun showProgress(show: Boolean) {
        binding.progressColumnsFICM.visibleElseGone(show)
        // The import button stays disabled while columns are loading.
        binding.importButtonFICM.isEnabled = !show
      }

      // Non-HTTP failures get the retryable generic error. A not-found HTTP error gets a final
      // message. "Unable to complete" errors are decided by the detail in the response body. Any
      // other HTTP error gets the generic error.
      override fun showError(throwable: Throwable) {
        when {
          throwable !is RetrofitException.Http ->
            showInitialLoadGenericError()
          throwable.isResourceNotFound() ->
            showInitialLoadUnrecoverableError(R.string.contact_file_import_column_error_file_not_found)
          throwable.isUnableToCompleteRequest() -> {
            val errorResponse =
              throwable
                .errorBodyString
                ?.let {
                  // Parses the error body into GenericErrorResponse. Malformed JSON is logged and
                  // becomes null, which falls through to the generic error.
                  val gson = GsonBuilder()
                      .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
                      .create()
                  try {
                    gson.fromJson(it, GenericErrorResponse::class.java)
                  } catch (e: JsonSyntaxException) {
                    Timber.e(e)
                    null
                  }
                }
            // The detail must match one of these texts exactly. Any other text, or a missing body,
            // shows the generic error.
            when (errorResponse?.detail) {
              "The source file for this import is too large." ->
                showInitialLoadUnrecoverableError(
                  R.string.contact_file_import_column_error_file_too_large
                )
              "The source file for this import is an invalid type." ->
                showInitialLoadUnrecoverableError(
                  R.string.contact_file_import_column_error_file_invalid_type
                )
              else -> showInitialLoadGenericError()
            }
          }
          else -> showInitialLoadGenericError()
        }
      }

      override fun hideError() {
        super.hideError()
        // Also hides the full-screen error view that the two error functions show.
        binding.errantStateViewFICM.visibility = View.GONE
      }
    }

  fun showInitialLoadGenericError() {
    // Cancels any earlier retry subscription, so at most one footer listener triggers a reload.
    errorFooterSubscription?.unsubscribe()
    binding.errantStateViewFICM.apply {
      visibility = View.VISIBLE
      description = CoreR.string.generic_error_message
      header = CoreR.string.generic_error_message_title
      buttonTitle = CoreR.string.refresh
      buttonVisible = true
    }

    errorFooterSubscription =
      binding
        .errantStateViewFICM
        .onFooterClicked()
        ?.subscribe {
          // Reloads with the same arguments as onCreate plus a trailing true.
          viewModel.initialLoad(listId, importId, audienceGroups, true)
        }
  }

  fun showInitialLoadUnrecoverableError(errorDescription: Int) {
    // Cancelling the earlier subscription leaves the footer with no retry action, and the button
    // is hidden as well.
    errorFooterSubscription?.unsubscribe()

    binding.errantStateViewFICM.apply {
      visibility = View.VISIBLE
      description = errorDescription
      header = CoreR.string.generic_error_message_title
      buttonTitle = CoreR.string.refresh
      buttonVisible = false
    }
  }

  fun startImportDataResourceView() =
    object : SnackbarResourceView<Boolean>() {
      override fun snackbarAnchor() = binding.containerFICM

      override fun showData(success: Boolean) {
        // A false result does nothing here; the user stays on this screen.
        if (success) {
          Analytics.contactImportProgress(
              BaseGeneratedAnalytics.ContactImportScreens.SUCCESS,
              BaseGeneratedAnalytics.ImportTypes.FILE_IMPORT
          )
          featureNavigator.goToImportSuccessFromFileImport(
              this@FileImportColumnMatchingFragment,
              listId,
              numContactsImported,
              listName
          )
        }
      }

      override fun showProgress(progress: Boolean) {
        // Disabling the button while the import runs stops a second beginImport for the same
        // import.
        binding.importButtonFICM.isEnabled = !progress
      }
    }

  fun showAssignFieldSheet(
    column: FileImportColumn,
    columnPosition: Int
  ) {
    // The previous field is captured before the sheet opens, so it can be freed once a new field
    // is chosen.
    val originalFieldId = column.matchedFieldId
    AssignFileColumnBottomSheetFragment_Arguments
        .newInstance(audienceFields, originalFieldId)
        .also {
          // The tag lets onRestart find this sheet and add newly created merge fields to it.
          it.show(
              childFragmentManager,
              FRAGMENT_TAG_ASSIGN_MERGE_FIELD
          )
          // Assign the selected audience field to the column
          it.audienceFieldSelectionPublisher()
              .subscribe { selectedField ->
                onAudienceFieldAssigned(originalFieldId, selectedField, column, columnPosition)
              }

          // Create a new merge field - moves you outside this screen
          it.createNewFieldPublisher()
              .subscribe { featureNavigator.goToCreateMergeField(this@FileImportColumnMatchingFragment, listId) }
        }
  }

  fun onAudienceFieldAssigned(
    originalMatchedFieldId: String?,
    selectedField: SelectableAudienceField,
    column: FileImportColumn,
    columnPosition: Int
  ) {
    // For example, if column 2 was paired with "5" and "0" is picked, then columnPairings[2]
    // becomes "0", field "0" becomes unselectable and field "5" becomes selectable again.
    columnPairings[columnPosition] = selectedField.id
    // Grey out the column name that matches the selected field
    audienceFields.find { it.id == selectedField.id }?.apply { isSelectable = false }
    // And make the original matched field, if it existed, selectable again
    if (selectedField.id != originalMatchedFieldId) {
      audienceFields.find { it.id == originalMatchedFieldId }?.apply { isSelectable = true }
    }
    // Update column field details to match the selected field
    column.matchedFieldId = selectedField.id
    column.matchedFieldTitle = selectedField.name
    // The column's matched id and title are changed in place, so the page must be redrawn to show
    // them.
    columnAdapter.notifyItemChanged(columnPosition)
  }

  private fun showExitImportWarning() {
    AlertDialogFragment.Builder()
        .setTitleResId(R.string.contact_file_import_exit_import_title)
        .setMessageResId(R.string.contact_file_import_exit_import_body)
        .setPositiveButtonResId(CoreR.string.ok)
        .setNegativeButtonResId(CoreR.string.cancel)
        .build()
        .also {
          // The subscription is set up before showing, so a click cannot be missed. The tag lets
          // checkForExitImportWarningRecreation find the dialog again.
          subscribeToExitImportWarning(it)
          it.show(childFragmentManager, FRAGMENT_TAG_EXIT_IMPORT_WARNING)
        }
  }

  @SuppressLint("CheckResult")
  private fun subscribeToExitImportWarning(dialog: AlertDialogFragment) {
    // Only the positive button has an action. Cancelling just closes the dialog and keeps the user
    // on this screen.
    dialog.positiveClicked()
        .subscribe {
          Analytics.contactImportExited(
              BaseGeneratedAnalytics.ContactImportScreens.COLUMN_MATCHING,
              BaseGeneratedAnalytics.ImportTypes.FILE_IMPORT
          )
          // Leaves the import flow, so column pairings that have not been sent are dropped.
          featureNavigator.popToHomeTabsOrLast(this)
        }
  }

  private fun checkForExitImportWarningRecreation() {
    val dialog =
      childFragmentManager
          .findFragmentByTag(FRAGMENT_TAG_EXIT_IMPORT_WARNING) as? AlertDialogFragment
    dialog?.let { subscribeToExitImportWarning(it) }
  }

  /**
   * Tags used to find child dialogs and sheets again through childFragmentManager.
   */
  companion object {
    private const val FRAGMENT_TAG_EXIT_IMPORT_WARNING =
      "FileImportColumnMatchingFragment.Tag.ExitImportWarning"
    private const val FRAGMENT_TAG_ASSIGN_MERGE_FIELD =
      "FileImportColumnMatchingFragment.Tag.AssignMergeField"
  }
}
