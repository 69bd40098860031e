/*
 * Lists past contact imports for listId by feeding an ImportHistoryApiCall into a
 * PositionalPagingDelegate, and turns row clicks into undo or view-contacts actions through a
 * PublishSubject shared with the adapter. Undo goes through a press-and-hold dialog whose positive
 * click calls viewModel.undoImport, and undoImportResourceView dismisses that dialog and reloads
 * every page on success. When opened from the import-complete deep link, the fragment briefly
 * presses the completed import's row once, after the first successful page load. The
 * hasScheduledHighlight, importId and listId values survive recreation through the saved-state
 * helper.
 */
package com.meltetec.android.mcm.ui.home.contact.importhistory

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Imports
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.pager.ImportHistoryItemClick
import com.meltetec.android.mcm.paging.PagingState
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.ui.PressAndHoldDialog
import com.meltetec.android.mcm.ui.home.contact.ContactComponent
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ImportHistoryFragmentBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import com.meltetec.android.mcm.util.viewBinding
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import retrofit2.Response
import timber.log.Timber

/**
 * Screen that shows the history of contact imports. This Fragment also handles displaying
 * the undo import dialog.
 */
class ImportHistoryFragment : BaseFragment() {

    /**
     * onCreate replaces this injected instance with the one ViewModelFactory returns attached to
     * this fragment.
     */
    @Inject
    lateinit var viewModel: ImportHistoryViewModel

    @Inject
    lateinit var navigator: FeatureNavigator

    @State
    @Argument(value = ["All\$Paths", "FileImport", "ImportCompleteDeeplink"])
    lateinit var listId: String

    /**
     * Only bound for the deep-link path, and only read by the highlight runnable, which is
     * scheduled only on that path.
     */
    @Argument("ImportCompleteDeeplink")
    lateinit var completedImportId: String

    /**
     * Holds the last clicked row's import, and is saved so that a recreated undo dialog still
     * undoes that same import.
     */
    @State
    lateinit var importId: String

    /**
     * Chooses the deep-link highlight in onViewCreated and the back behaviour in onBackPressed.
     */
    @Path
    internal lateinit var path: String

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pagingDelegate.attach(binding.pagingRecyclerLayout)

        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, "", true, binding.pagingRecyclerLayout.recyclerView)

        binding.pagingRecyclerLayout.setEmptyStateButtonOnClick {
            Analytics.fileImportLaunched()
            navigator.goToFileImport(this, account)
        }

        // Waits for the first SUCCESS state. The saved hasScheduledHighlight flag stops later
        // refreshes or a recreated view from highlighting again.
        if (path == "ImportCompleteDeeplink") {
            pagingDelegate.pagingState()
                    .compose(bindUntilDestroyView2())
                    .subscribe { state ->
                        if (state == PagingState.SUCCESS && !hasScheduledHighlight) {
                            scheduleRowHighlight()
                            hasScheduledHighlight = true
                        }
                    }
        }

        // Dialog subscriptions end with the view, so a dialog still held by childFragmentManager
        // needs a new subscription here.
        checkForUndoDialogRecreation()

        // Each click arrives as a pair of import id and click type; errors are only logged.
        actionClickPublisher.compose(bindUntilDestroyView2())
                .subscribe(
                        { result -> handleOnItemClick(result.first, result.second) },
                        { throwable -> Timber.e(throwable) }
                )
    }

    lateinit var adapter: ImportHistoryAdapter

    private lateinit var pagingDelegate: PositionalPagingDelegate<Imports, Irrelevant>

    private lateinit var actionClickPublisher: PublishSubject<Pair<String, ImportHistoryItemClick>>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: state is restored, dependencies injected and arguments bound before the
        // lines below read webService and listId.
        super.onCreate(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        ContactComponent.INITIALIZER(this).inject(this)
        ImportHistoryFragment_Arguments.bind(this)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        actionClickPublisher = PublishSubject.create<Pair<String, ImportHistoryItemClick>>()
        adapter = ImportHistoryAdapter(actionClickPublisher)
        importHistoryApiCall = ImportHistoryApiCall(webService, listId)
        pagingDelegate = PositionalPagingDelegate(this, adapter, pagedApiCall = importHistoryApiCall)
        // The no-argument Handler uses the looper of the calling thread, which here is the one
        // running onCreate.
        animationHandler = Handler()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending highlight so the runnable cannot touch binding after the view is gone.
        selectionRunnable?.let {
            animationHandler.removeCallbacks(it)
            selectionRunnable = null
        }
    }

    override fun onBackPressed(): Boolean {
        // From the file import path, back pops to the home tabs instead of returning into that
        // flow; true marks the press as handled.
        if (path == "FileImport") {
            navigator.popToHomeTabsOrLast(this)
            return true
        }
        return super.onBackPressed()
    }

    @State
    var hasScheduledHighlight = false
    private lateinit var animationHandler: Handler
    private var selectionRunnable: Runnable? = null

    /** After a short delay, briefly presses the visible row of the just-completed import. */
    fun scheduleRowHighlight() {
        // Only one highlight may be pending: debug builds throw, and otherwise the older runnable
        // is cancelled.
        selectionRunnable?.let {
            throwExceptionOnDebug(IllegalStateException("Should not be trying to schedule the row highlight more than once"))
            animationHandler.removeCallbacks(it)
            selectionRunnable = null
        }
        selectionRunnable = Runnable {
            // Each lookup returns RecyclerView.NO_POSITION when nothing is laid out, and then the
            // loop is skipped. With rows 2 to 5 visible, positions 2, 3, 4 and 5 are checked.
            val firstVisibleIndex = binding.pagingRecyclerLayout.layoutManager.findFirstVisibleItemPosition()
            val lastVisibleIndex = binding.pagingRecyclerLayout.layoutManager.findLastVisibleItemPosition()
            val hasVisibleItems = !(firstVisibleIndex == RecyclerView.NO_POSITION || lastVisibleIndex == RecyclerView.NO_POSITION)
                    && lastVisibleIndex >= firstVisibleIndex && firstVisibleIndex <= lastVisibleIndex
            if (hasVisibleItems) {
                for (i in firstVisibleIndex..lastVisibleIndex) {
                    val currentItem = adapter.getItem(i)
                    if (currentItem != null && currentItem.importId != null && currentItem.importId == completedImportId) {
                        val viewHolder = binding.pagingRecyclerLayout.recyclerView.findViewHolderForAdapterPosition(i)
                        viewHolder?.itemView?.apply {
                            // Setting pressed and then clearing it flashes the row's pressed
                            // state.
                            isPressed = true
                            isPressed = false
                        }
                    }
                }
            }
        }
        // Runs after 1000 ms, giving the list time to lay out its rows.
        animationHandler.postDelayed(selectionRunnable!!, TimeUnit.SECONDS.toMillis(1))
    }

    fun handleOnItemClick(importID: String, click: ImportHistoryItemClick) {
        // Stored before either branch so the undo dialog and the contacts screen both use this id.
        // Other click types only store it.
        importId = importID

        if (click == ImportHistoryItemClick.UNDO) {
            showUndoImportDialog()
        }
        if (click == ImportHistoryItemClick.VIEW_CONTACTS) {
            Analytics.importHistoryViewSelected()
            navigator.goToImportHistoryContactsList(this, importId, listId)
        }
    }

    /**
     * Builds a new view on each call. showProgress does nothing; success dismisses the undo dialog
     * and reloads all pages, and failure shows the error snackbar and dismisses the dialog.
     */
    fun undoImportResourceView(): SnackbarResourceView<Response<Void>> =
        object : SnackbarResourceView<Response<Void>>() {
            override fun snackbarAnchor(): ViewGroup {
                return binding.pagingRecyclerLayout
            }

            override fun showProgress(progress: Boolean) {}

            override fun showData(data: Response<Void>) {
                Analytics.importHistoryUndoSelected()
                // Looked up by tag because the dialog shown earlier may have been recreated since.
                childFragmentManager.findFragmentByTag(IMPORT_HISTORY_UNDOIMPORT_DIALOG_TAG)
                        ?.let {
                            (it as? PressAndHoldDialog)?.dismiss()
                        }
                pagingDelegate.refreshData(refreshAll = true)
            }

            override fun showError(throwable: Throwable) {
                super.showError(throwable)
                childFragmentManager.findFragmentByTag(IMPORT_HISTORY_UNDOIMPORT_DIALOG_TAG)
                        ?.let {
                            (it as? PressAndHoldDialog)?.dismiss()
                        }
            }

            override fun errorText(): String {
                return getString(R.string.import_history_undo_error)
            }
        }

    fun showUndoImportDialog() {
        val deleteDialog = PressAndHoldDialog.Builder()
                .setTitle(R.string.import_history_undo_dialog_header)
                .setMessage(R.string.import_history_undo_dialog_description)
                .setPositiveButtonTitle(R.string.import_history_undo_dialog_button)
                .setNegativeButtonTitle(R.string.cancel)
                .setProgressBarDrawable(com.meltetec.android.uicomponents.R.drawable.touch_and_hold_background_negative)
                .build()

        // Subscribes before showing, so a positive click cannot happen before it is observed.
        subscribeToUndoImportDialog(deleteDialog)

        deleteDialog.show(childFragmentManager, IMPORT_HISTORY_UNDOIMPORT_DIALOG_TAG)
    }

    @SuppressLint("CheckResult")
    fun subscribeToUndoImportDialog(deleteDialog: PressAndHoldDialog) {
        deleteDialog.onPositiveButtonClicked()
                .compose(bindUntilDestroyView2())
                .subscribe { viewModel.undoImport(listId, importId) }
    }

    fun checkForUndoDialogRecreation() {
        (childFragmentManager.findFragmentByTag(IMPORT_HISTORY_UNDOIMPORT_DIALOG_TAG) as PressAndHoldDialog?)?.let {
            subscribeToUndoImportDialog(it)
        }
    }

    /**
     * Usable only while the view exists, which is why the highlight runnable is removed in
     * onDestroyView.
     */
    val binding by viewBinding(ImportHistoryFragmentBinding::inflate)

    private lateinit var importHistoryApiCall: ImportHistoryApiCall

    @Inject
    lateinit var account: MCMAccount

    @Inject
    lateinit var webService: ApiV3KotlinWebService

    companion object {
        /**
         * The same tag is used to show, find again and dismiss the undo dialog.
         */
        private const val IMPORT_HISTORY_UNDOIMPORT_DIALOG_TAG = "ImportHistory.Tag.UndoImportDialog"
    }
}
