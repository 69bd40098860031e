/*
 * Shows a paged two-column grid of content studio files and lets the user upload images, sort and
 * filter by folder, multi-select files for deletion, or pick one file to hand back through the
 * shared event view model. onCreate binds arguments, injects dependencies and restores saved state
 * before it builds the adapter, API call and paging delegate, because those read the restored
 * folder, sort and selection. Upload progress and completion arrive as local broadcasts: the
 * in-progress receiver listens from onCreate to onStart and from onStop to onDestroy, and the
 * completion receiver only while started. A non-empty selection list switches on bulk mode, which
 * changes the toolbar, the menu, the upload button, taps and back handling.
 */
package com.meltetec.android.mcm.ui.contentstudio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.ContentStudioFolder
import com.meltetec.android.mcm.data.FileManagerRepository
import com.meltetec.android.mcm.data.events.ContentStudioFileSelected
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.databinding.FragmentNativeContentStudioBinding
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.FileUploadEntryPoint
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.ui.upload.FileUploadActivity_Extras
import com.meltetec.android.mcm.ui.upload.FileUploadConstants
import com.meltetec.android.mcm.ui.upload.FileUploadResult
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.R.color
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.utils.visibleElseGone
import javax.inject.Inject

class NativeContentStudioFragment : BaseFragment(), ContentStudioFileListener {
  @Inject lateinit var flagManager: FlagManager
  @Inject lateinit var repository: FileManagerRepository
  @Inject lateinit var featureNavigator: FeatureNavigator
  /**
   * Not injected; it is assigned from the context in onCreate before any receiver is registered.
   */
  lateinit var broadcastManager: LocalBroadcastManager
  @Inject lateinit var viewModel: ContentStudioViewModel

  /**
   * Chooses the broadcast actions for both upload filters and turns on the CAMPAIGN_DETAILS
   * handling of taps and back presses.
   */
  @Argument internal lateinit var entryPoint: FileUploadEntryPoint
  /**
   * Each entry pairs a file id with its adapter position, and a non-empty list means bulk mode;
   * the positions are also handed to the adapter so that restored selections show as selected
   * again.
   */
  @State var selectedFiles: ArrayList<FileIdAndPosition> = ArrayList()
  /**
   * When true, a tap publishes the file instead of opening it, long presses are ignored and the
   * upload button stays hidden.
   */
  @Argument @JvmField var selectingFileForResult: Boolean = false

  lateinit var filesAdapter: ContentStudioFileAdapter
  lateinit var filesApiCall: ContentStudioFilesApiCall
  lateinit var pagingDelegate: PositionalPagingDelegate<ContentStudioFileUiItem, Int>

  val binding by viewBinding(FragmentNativeContentStudioBinding::inflate)

  /**
   * Null until a folder is chosen, which the label shows as all folders.
   */
  @State var currentFolderSelection: ContentStudioFolder? = null
  @State var currentSortSelection: ContentStudioSortSelection =
      ContentStudioSortSelection.NEWEST_FIRST

  /**
   * Lazy because entryPoint is only bound in onCreate, so the filter must not be built before
   * that.
   */
  val uploadProgressIntentFilter: IntentFilter by lazy {
    IntentFilter(FileUploadConstants.getFileFetchedIntentAction(entryPoint))
  }

  val uploadCompleteIntentFilter: IntentFilter by lazy {
    IntentFilter(FileUploadConstants.getUploadFinishedIntentAction(entryPoint))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Arguments have to be bound first: entryPoint is read by the lazy filters registered a few
    // lines below.
    NativeContentStudioFragment_Arguments.bind(this)
    ContentStudioComponent.INITIALIZER(this).inject(this)
    // State is restored before the adapter and API call are built, since both take their initial
    // values from these fields.
    StateSaver.restoreInstanceState(this, savedInstanceState)

    setHasOptionsMenu(true)
    broadcastManager = LocalBroadcastManager.getInstance(requireContext())
    // Listening starts at creation so upload progress is noticed before the fragment starts;
    // onStart then swaps to the completion receiver.
    broadcastManager.registerReceiver(fileUploadInProgressReceiver, uploadProgressIntentFilter)

    filesAdapter = ContentStudioFileAdapter(this, selectedFiles.map(FileIdAndPosition::adapterPosition).toSet())
    filesApiCall = ContentStudioFilesApiCall(repository, currentFolderSelection?.id, currentSortSelection)
    pagingDelegate = PositionalPagingDelegate(this, filesAdapter, null, filesApiCall)

    // The injected view model is replaced by the instance the factory returns for this fragment
    // before the first load.
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    viewModel.initialLoad()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    pagingDelegate.attach(binding.files)
    // A refresh drops any bulk selection, because the stored adapter positions belong to the old
    // page contents.
    pagingDelegate.onRefresh
        .compose(bindUntilDestroyView2())
        .subscribe { if (isBulkSelectingContent()) clearSelectedContent() }
    setupToolbar()
    binding.files.recyclerView.layoutManager = GridLayoutManager(requireContext(), NUM_COLUMNS)
    binding.files.setEmptyStateButtonOnClick { launchImageChooser() }
    binding.uploadButton.setOnClickListener { launchImageChooser() }
    // No uploads while the screen is only picking a file for a result.
    showUploadButton(!selectingFileForResult)

    binding.sortButton.text = getString(currentSortSelection.labelString)
    binding.sortButton.setOnClickListener { showSortOptionsSheet() }

    // The filter button stays as laid out until the folders resource view shows it, or hides it on
    // error.
    binding.filterButton.text = getCurrentFolderLabel()
  }

  override fun onRestart() {
    super.onRestart()
    // A non-null file-updated event reloads the list, which also clears any selection.
    subscribeToEvents(getEventViewModel().contentStudioFileUpdatedLiveData) {
      if (it != null) refreshFiles()
    }
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    super.onPrepareOptionsMenu(menu)
    val bulkMode = isBulkSelectingContent()
    // Delete shows only in bulk mode; setupToolbar invalidates the menu so this runs again
    // whenever the mode changes.
    menu.findItem(R.id.delete_CST)
        ?.isVisible = bulkMode
  }

  override fun onCreateOptionsMenu(
    menu: Menu,
    inflater: MenuInflater
  ) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_content_studio_native, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.delete_CST -> {
        showDeleteConfirmationDialog()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onStart() {
    super.onStart()
    // While started, progress broadcasts are not received and only completion is handled.
    broadcastManager.unregisterReceiver(fileUploadInProgressReceiver)
    broadcastManager.registerReceiver(fileUploadCompleteReceiver, uploadCompleteIntentFilter)
  }

  override fun onStop() {
    super.onStop()
    broadcastManager.unregisterReceiver(fileUploadCompleteReceiver)
    // After stopping, completion broadcasts are missed, but a later progress broadcast still sets
    // the refreshing indicator.
    broadcastManager.registerReceiver(fileUploadInProgressReceiver, uploadProgressIntentFilter)
  }

  override fun onDestroy() {
    broadcastManager.unregisterReceiver(fileUploadInProgressReceiver)
    super.onDestroy()
  }

  /**
   * Checks run in order: while a refresh or upload is showing, the base handling applies;
   * otherwise a selection is cleared first; then a campaign-details picker publishes a null file
   * to end the pick.
   */
  override fun onBackPressed(): Boolean {
    return when {
      networkRequestsInProgress() -> super.onBackPressed()
      isBulkSelectingContent() -> {
        clearSelectedContent()
        true
      }
      entryPoint == FileUploadEntryPoint.CAMPAIGN_DETAILS -> {
        getEventViewModel().contentStudioFileSelected.value = ContentStudioFileSelected(null)
        true
      }
      else -> super.onBackPressed()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    StateSaver.saveInstanceState(this, outState)
  }

  /**
   * Taps are ignored while refreshing. In bulk mode a tap toggles the file by matching both id and
   * position; outside a pick it opens the file; in a pick it publishes the file and, except for
   * campaign details, pops back.
   */
  override fun onFileClicked(
    file: ContentStudioFileUiItem,
    adapterPosition: Int
  ) {
    if (networkRequestsInProgress()) return
    when {
      isBulkSelectingContent() -> {
        val fileIdAndPosition = FileIdAndPosition(file.file.id, adapterPosition)
        if (selectedFiles.contains(fileIdAndPosition)) {
          removeContentFromSelection(file, adapterPosition)
        } else {
          addContentToSelection(file, adapterPosition)
        }
      }
      !selectingFileForResult -> {
        featureNavigator.goToContentStudioFile(this, file.file)
      }
      else -> {
        getEventViewModel().contentStudioFileSelected.value = ContentStudioFileSelected(file.file)
        if (entryPoint != FileUploadEntryPoint.CAMPAIGN_DETAILS) {
          featureNavigator.popToTargetFragmentOrRoot(this)
        }
      }
    }
  }

  /**
   * A long press only adds an unselected file; bulk-mode styling is applied when the count becomes
   * exactly one, so a press refused at the cap of ten changes nothing.
   */
  override fun onFileLongClicked(
    file: ContentStudioFileUiItem,
    adapterPosition: Int
  ) {
    if (networkRequestsInProgress() || selectingFileForResult) return
    val fileIdAndPosition = FileIdAndPosition(file.file.id, adapterPosition)
    if (!selectedFiles.contains(fileIdAndPosition)) {
      addContentToSelection(file, adapterPosition)
      if (selectedFiles.size == 1) {
        setupToolbar()
        showUploadButton(false)
      }
    }
  }

  fun getCurrentFolderLabel(): String {
    return currentFolderSelection?.name ?: getString(R.string.content_studio_all_folders)
  }

  fun networkRequestsInProgress(): Boolean {
    // The refreshing indicator doubles as the busy flag: the upload receivers and the delete
    // progress callback set it too.
    return binding.files.isRefreshing
  }

  fun launchImageChooser() {
    // Check to be sure there's at least one implicit intent that can fill this one before launching
    if (ImplicitIntentHelper.imagePickerIntent(requireContext()) != null) {
      // "image/*" for all images
      getContentHandler.launch("image/*")
    } else {
      // Shown when the device has no app that handles the image picker intent.
      showSnackbar(R.string.content_studio_no_image_picker, Snackbar.LENGTH_LONG)
    }
  }

  fun refreshFiles() {
    // The selection is cleared before reloading, as its positions would no longer match the new
    // items.
    if (isBulkSelectingContent()) clearSelectedContent()
    pagingDelegate.refreshData(true)
  }

  /**
   * Reads the upload result and an optional error text from the broadcast extras and passes them
   * on.
   */
  private val fileUploadCompleteReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(
      context: Context,
      intent: Intent
    ) {
      val fileUploadResult = intent.getSerializableExtra("FileUploadActivity.Extra.UploadFileResult") as FileUploadResult
      val errorPayload = intent.getStringExtra("FileUploadActivity.Extra.UploadFileError")
      onFileUploadFinished(fileUploadResult, errorPayload)
    }
  }

  private val fileUploadInProgressReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(
      context: Context,
      intent: Intent
    ) {
      // Setting refreshing blocks taps, long presses and the back shortcuts until
      // onFileUploadFinished clears it.
      binding.files.isRefreshing = true
      showSnackbar(R.string.content_studio_uploading)
    }
  }

  /**
   * Registered when the fragment is constructed, as the Activity Result API requires registration
   * before the fragment starts. An empty list, such as when the picker is dismissed, starts no
   * upload.
   */
  private val getContentHandler =
    registerForActivityResult<String, List<Uri>>(
        ActivityResultContracts.GetMultipleContents()
    ) { uriList: List<Uri> ->
      if (uriList.isNotEmpty()) {
        startActivity(FileUploadActivity_Extras.newIntent(requireContext(), ArrayList(uriList), true, entryPoint))
      }
    }

  /**
   * Always clears the busy indicator first. Success reloads the list, failure shows only when an
   * error text came with it, and cancel does nothing more.
   */
  fun onFileUploadFinished(
    fileUploadResult: FileUploadResult,
    errorPayload: String?
  ) {
    binding.files.isRefreshing = false
    when (fileUploadResult) {
      FileUploadResult.SUCCESS -> {
        showSnackbar(R.string.content_studio_upload_successful)
        refreshFiles()
      }
      FileUploadResult.FAILURE -> if (errorPayload != null) showSnackbar(errorPayload, Snackbar.LENGTH_LONG)
      FileUploadResult.CANCEL -> {}
    }
  }

  fun addContentToSelection(
    fileUiItem: ContentStudioFileUiItem,
    adapterPosition: Int
  ) {
    // Ten is the cap, so the eleventh file is refused with a message and neither list nor adapter
    // changes.
    if (hasSelectedMaxNumberOfFiles()) {
      showSnackbar(R.string.content_studio_max_files_selected)
      return
    }
    val fileIdAndPosition = FileIdAndPosition(fileUiItem.file.id, adapterPosition)
    selectedFiles.add(fileIdAndPosition)
    filesAdapter.selectItem(adapterPosition)
  }

  /**
   * Removing the last selected file goes through clearSelectedContent so the toolbar and upload
   * button return to normal; otherwise only that pair is removed and its cell deselected.
   */
  fun removeContentFromSelection(
    fileUiItem: ContentStudioFileUiItem,
    adapterPosition: Int
  ) = if (selectedFiles.size == 1) {
    clearSelectedContent()
  } else {
    val fileIdAndPosition = FileIdAndPosition(fileUiItem.file.id, adapterPosition)
    selectedFiles.remove(fileIdAndPosition)
    filesAdapter.deselectItem(adapterPosition)
  }

  /**
   * Adapter, list, toolbar and upload button are reset together; setupToolbar must come after the
   * list is cleared because it reads the mode from it.
   */
  fun clearSelectedContent() {
    filesAdapter.clearSelections()
    selectedFiles.clear()
    setupToolbar()
    showUploadButton(true)
  }

  fun hasSelectedMaxNumberOfFiles(): Boolean {
    // At most ten files can be selected at once
    return selectedFiles.size == 10
  }

  fun isBulkSelectingContent(): Boolean {
    return selectedFiles.isNotEmpty()
  }

  /**
   * Bulk mode shows an untitled toolbar with a close icon that clears the selection and the
   * selection colour; otherwise the titled toolbar with the back icon and the normal colour.
   */
  private fun setupToolbar() {
    when (isBulkSelectingContent()) {
      true -> {
        ToolbarSetupUtils.setupToolbar(this, binding.toolbarNCS, "", R.drawable.close)
        binding.toolbarNCS.setNavigationOnClickListener { clearSelectedContent() }
        binding.toolbarNCS.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                color.toolbar_with_selection_color
            )
        )
      }
      false -> {
        ToolbarSetupUtils.setupToolbar(
            this,
            binding.toolbarNCS,
            getString(R.string.content_studio_title),
            R.drawable.ic_back_primary_action
        )
        binding.toolbarNCS.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                color.toolbar_without_selection_color
            )
        )
      }
    }
    // Rebuilds the menu so onPrepareOptionsMenu updates the delete item for the new mode.
    requireActivity().invalidateOptionsMenu()
  }

  fun showUploadButton(show: Boolean) = binding.uploadButton.visibleElseGone(show)

  fun showSortOptionsSheet() {
    // The sheet opens with the current sort marked, and its choice is fed to onSortSelected.
    ContentStudioSortBottomSheet_Arguments.newInstance(currentSortSelection)
        .also { it.show(childFragmentManager, "") }
        .sortSelected()
        .subscribe { sortSelection: ContentStudioSortSelection -> onSortSelected(sortSelection) }
  }

  /**
   * Keeps the current folder and swaps the paging delegate to a call with the new sort.
   */
  private fun onSortSelected(sortSelection: ContentStudioSortSelection) {
    binding.sortButton.text = getString(sortSelection.labelString)
    currentSortSelection = sortSelection
    val apiCall =
        ContentStudioFilesApiCall(repository, currentFolderSelection?.id, sortSelection)
    pagingDelegate.switchApiCall(apiCall)
  }

  /**
   * The id comes from the chosen cell's primaryTextResId, which is -1 for the all-folders cell and
   * for folders without an id. Choosing all folders stores a folder named with that label, so
   * getCurrentFolderLabel returns the same text.
   */
  fun onFolderSelected(
    folderId: Int?,
    folderName: String?
  ) {
    currentFolderSelection = ContentStudioFolder(folderId, folderName.orEmpty(), null)
    binding.filterButton.text = folderName
    val apiCall =
        ContentStudioFilesApiCall(repository, currentFolderSelection?.id, currentSortSelection)
    pagingDelegate.switchApiCall(apiCall)
  }

  private fun showDeleteConfirmationDialog() {
    AlertDialog.Builder(requireContext())
        .setTitle(R.string.content_studio_confirm_delete_title)
        .setMessage(R.string.content_studio_confirm_delete_message)
        .setPositiveButton(R.string.content_studio_confirm_delete_positive) { _, _ ->
          val fileIds = selectedFiles.map { it.id }
          viewModel.deleteFiles(fileIds)
        }
        .setNegativeButton(R.string.content_studio_confirm_delete_negative) { _, _ -> }
        .show()
  }

  fun showSnackbar(
    message: String,
    length: Int = Snackbar.LENGTH_SHORT
  ) {
    // No snackbar is shown while the fragment is not visible, for example for broadcasts arriving
    // in the background.
    if (isVisible) {
      themeAndMakeSnackbar(binding.root, message, length).show()
    }
  }

  fun showSnackbar(
    @StringRes messageRes: Int,
    length: Int = Snackbar.LENGTH_SHORT
  ) {
    showSnackbar(requireContext().getString(messageRes), length)
  }

  /**
   * Loaded folders reveal the filter button and a load error hides it; progress is not shown.
   */
  fun foldersResourceView() = object : SnackbarResourceView<List<ContentStudioFolder>>() {
    override fun showProgress(progress: Boolean) {/*no-op*/}

    override fun showData(folders: List<ContentStudioFolder>) {
      renderFilterOptions(folders)
    }

    override fun snackbarAnchor(): ConstraintLayout = binding.root

    override fun showError(t: Throwable?) {
      binding.filterButton.visibleElseGone(false)
    }
  }

  fun renderFilterOptions(folders: List<ContentStudioFolder>) {
    binding.filterButton.visibleElseGone(true)
    // The click handler captures this folder list, so the sheet shows the folders from the latest
    // load.
    binding.filterButton.setOnClickListener { showFilterOptionsSheet(folders) }
  }

  fun showFilterOptionsSheet(folders: List<ContentStudioFolder>) {
    val twoLineCellResources = folders.asTwoLineCellResources()
    // An all-folders cell with id -1 is put at the top of the list.
    twoLineCellResources.add(0, object : TwoLineCellResourceProvider {
      override val primaryTextResId: Int = -1
      override fun primaryTextString(
        context: Context,
        textArgs: Array<String>?
      ): String {
        return context.getString(R.string.content_studio_all_folders)
      }
    })

    // The current cell is found by matching display text to the current label: with no folder
    // chosen the label is the all-folders text and the first cell matches; if two folders share a
    // name the first one is taken.
    val currentSelection =
        twoLineCellResources.firstOrNull { it ->
          it.primaryTextString(
              requireContext(),
              null
          ) == getCurrentFolderLabel()
        }
    val sheet = TwoLineCellBottomsheetFragment_Arguments.newInstance(
        getString(R.string.content_studio_folder),
        twoLineCellResources,
        currentSelection,
        true,
        true,
        -1
    )

    // The chosen cell's id and text become the new folder and the sheet closes; the subscription
    // ends when the view is destroyed.
    sheet
        .cellSelected()
        .compose(bindUntilDestroyView())
        .subscribe { providerCell ->
          val name = providerCell.primaryTextString(requireContext(), null)
          onFolderSelected(providerCell.primaryTextResId, name)
          sheet.dismiss()
        }
    sheet.show(childFragmentManager, "")
  }

  fun deleteResourceView(): SnackbarResourceView<Int> {
    return object : SnackbarResourceView<Int>() {
      override fun showProgress(progress: Boolean) {
        // The delete request's progress drives the refreshing indicator, which also blocks taps
        // while it runs.
        binding.files.isRefreshing = progress
      }

      /**
       * Gets the number of files that failed to delete. On full success the message counts
       * selectedFiles before clearSelectedContent empties it, so the clear must come after.
       */
      override fun showData(numFailures: Int) {
        if (numFailures > 0) {
          showSnackbar(
              getString(R.string.content_studio_files_not_deleted, numFailures.toString())
          )
        } else {
          showSnackbar(
              getString(R.string.content_studio_files_deleted, selectedFiles.size.toString())
          )
        }
        clearSelectedContent()
        refreshFiles()
      }

      override fun snackbarAnchor(): ConstraintLayout {
        return binding.root
      }
    }
  }

  companion object {
    private const val NUM_COLUMNS = 2
  }
}

/**
 * Each folder becomes a cell showing its name, with its id as primaryTextResId or -1 when it has
 * none; an ArrayList is returned so the caller can insert the all-folders cell.
 */
fun List<ContentStudioFolder>.asTwoLineCellResources(): ArrayList<TwoLineCellResourceProvider> {
    return map { folder ->
        object : TwoLineCellResourceProvider {
            override fun primaryTextString(context: Context, textArgs: Array<String>?): String =
                folder.name
            override val primaryTextResId: Int = folder.id ?: -1
        }
    }
        .toCollection(ArrayList())
}
