/*
 * Shows a contact's notes as a paged list and lets the user add, edit, copy or delete them.
 * onCreate injects dependencies, binds the audience and contact ids, builds the adapter, API call
 * and paging delegate, and restores selectedNote. onViewCreated then wires the list, toolbar, FAB
 * and adapter click streams, mostly bound to the view's lifetime. A menu click stores its note in
 * selectedNote before acting, so a delete dialog that survives recreation can be subscribed again
 * to the same note. A confirmed delete is sent to the view model.
 */
package com.meltetec.android.mcm.ui.home.contact.notes

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Note
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.data.events.NoteEdited
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.paging.PagingState
import com.meltetec.android.mcm.paging.PositionalPagingDelegate
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.home.CollapsingToolbarDelegate
import com.meltetec.android.mcm.ui.home.contact.ContactComponent
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentContactNotesBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ClipboardUtils
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import javax.inject.Inject

class ContactNotesFragment : BaseFragment() {
    /**
     * Built in onCreate from notesAdapter and notesApiCall, and attached to the list view in
     * onViewCreated, so onCreate must have run before any view work.
     */
    lateinit var pagingDelegate: PositionalPagingDelegate<Note, Int>
    val binding by viewBinding(FragmentContactNotesBinding::inflate)
    private lateinit var collapsingToolbarDelegate: CollapsingToolbarDelegate
    private lateinit var notesStatusChangeProgressDialog: OneShotProgressDialog

    lateinit var notesAdapter: ContactNotesAdapter
    lateinit var notesApiCall: ContactNotesApiCall

    /**
     * Saved and restored through StateSaver so that checkForDialogRecreation still knows which
     * note a restored delete dialog refers to; only menu clicks assign it.
     */
    @field:State
    var selectedNote: Note? = null

    @Inject lateinit var viewModel: ContactNotesViewModel
    @Inject lateinit var webService: ApiV3KotlinWebService
    @Inject lateinit var featureNavigator: FeatureNavigator
    @Inject lateinit var flagManager: FlagManager

    @Argument lateinit var audienceId: String
    @Argument lateinit var contactId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection and argument binding come first: notesApiCall reads audienceId and contactId,
        // and the factory call below receives the injected viewModel.
        ContactComponent.INITIALIZER(this).inject(this)
        ContactNotesFragment_Arguments.bind(this)

        notesAdapter = ContactNotesAdapter()
        notesApiCall = ContactNotesApiCall(webService, audienceId, contactId)
        pagingDelegate = PositionalPagingDelegate(this, notesAdapter, pagedApiCall = notesApiCall)

        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)

        notesStatusChangeProgressDialog = OneShotProgressDialog(context)

        // Restoring here, before onViewCreated, lets checkForDialogRecreation see the note saved
        // before recreation.
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    override fun onRestart() {
        super.onRestart()

        // Reload notes if a note was edited or deleted.
        subscribeToEvents(getEventViewModel().noteEditedLiveData) {
            pagingDelegate.refreshData(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagingDelegate.attach(binding.notes)

        collapsingToolbarDelegate = CollapsingToolbarDelegate(requireContext(), binding.collapsingToolbar, binding.appBar)
        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, getString(R.string.contact_notes_title), true, binding.notes.recyclerView)
        collapsingToolbarDelegate.setupCollapsingToolbarLayout()

        // Delete dialog subscriptions are otherwise made only in showDeleteNoteDialog, so a dialog
        // restored by the fragment manager would ignore its positive button without this step.
        checkForDialogRecreation()

        RxView.clicks(binding.fab).subscribe { navigateToAddNote() }

        binding.notes.addFabOffsetBottomPadding()
        // The FAB is hidden while the list is empty, so the empty state carries its own add
        // action.
        binding.notes.setEmptyStateButtonOnClick { navigateToAddNote() }

        // Subscriptions composed with bindUntilDestroyView2 end with the view, so a recreated view
        // subscribes afresh without doubling these handlers.
        pagingDelegate.pagingState().compose(bindUntilDestroyView2()).subscribe { onPagingStateChanged(it) }

        notesAdapter.noteMenuClicks()
            .compose<Pair<Int, Note>>(bindUntilDestroyView2())
            .subscribe {
                selectedNote = it.second
                // The note is stored before dispatch so that a delete dialog opened next can be
                // reconnected after recreation.
                onNoteMenuItemClicked(it.first, selectedNote!!)
            }

        notesAdapter.noteCellClicks()
            .compose<Note>(bindUntilDestroyView2())
            .subscribe { navigateToEditNote(it) }
    }

    /**
     * The FAB is shown only when a page loads with data; an EMPTY or ERROR state hides it.
     */
    fun onPagingStateChanged(state: PagingState) = when (state) {
        PagingState.EMPTY -> binding.fab.hide()
        PagingState.SUCCESS -> binding.fab.show()
        PagingState.ERROR -> binding.fab.hide()
    }

    /**
     * Menu ids other than copy, edit and delete do nothing.
     */
    fun onNoteMenuItemClicked(itemId: Int, note: Note) = when (itemId) {
        R.id.contact_detail_notes_copy -> copyNoteToClipboard(note)
        R.id.contact_detail_notes_edit -> navigateToEditNote(note)
        R.id.contact_detail_notes_delete -> showDeleteNoteDialog(note)
        else -> {}
    }

    private fun navigateToAddNote() {
        featureNavigator.goToAddContactNote(
            fromFragment = this,
            audienceId = audienceId,
            contactId = contactId,
            analyticsSource = "all_notes"
        )
    }

    internal fun navigateToEditNote(note: Note) {
        featureNavigator.goToEditContactNote(
            fromFragment = this,
            audienceId = audienceId,
            contactId = contactId,
            note = note,
            analyticsSource = "all_notes"
        )
    }

    /**
     * A null note does nothing; otherwise its note text is copied, a short snackbar confirms it,
     * and the copy is logged with the same "all_notes" source used for navigation.
     */
    private fun copyNoteToClipboard(note: Note?) {
        note?.also {
            ClipboardUtils.copyToClipboard(requireContext(), "ContactNotesFragmentCopiedNote", it.note)
            themeAndMakeSnackbar(binding.container, R.string.contact_detail_notes_copy_toast, Snackbar.LENGTH_SHORT).show()
            Analytics.noteTextCopied("all_notes")
        }
    }

    /**
     * Describes how a delete result is shown: on data it reloads the list and posts NoteEdited for
     * other observers, while progress uses the one-shot dialog and errors appear as a snackbar
     * anchored to the notes list.
     */
    fun deleteNoteResourceView(): SnackbarResourceView<Boolean> = object : SnackbarResourceView<Boolean>() {
        override fun showData(data: Boolean) {
            pagingDelegate.refreshData(true)
            getEventViewModel().noteEditedLiveData.value = NoteEdited()
        }

        override fun showProgress(show: Boolean) = if (show) {
            notesStatusChangeProgressDialog.display(R.string.contact_detail_notes_delete_progress)
        } else {
            notesStatusChangeProgressDialog.dismiss()
        }

        override fun snackbarAnchor(): ViewGroup = binding.notes
        override fun errorText() = getString(R.string.contact_detail_notes_delete_error)
    }

    /**
     * The dialog is subscribed before it is shown, so the positive click stream already has a
     * listener.
     */
    fun showDeleteNoteDialog(note: Note) {
        val deleteConfirmationDialog = AlertDialogFragment.Builder()
            .setTitleResId(R.string.contact_detail_notes_dialog_title)
            .setMessageResId(R.string.contact_detail_notes_dialog_description)
            .setPositiveButtonResId(R.string.contact_detail_notes_dialog_positive)
            .setNegativeButtonResId(R.string.contact_detail_notes_dialog_negative)
            .build()

        subscribeToDeleteNoteDialog(deleteConfirmationDialog, note)
        // This tag must match the one checkForDialogRecreation looks up, or a restored dialog is
        // not reconnected.
        deleteConfirmationDialog.show(childFragmentManager, "ContactNotesFragment.Tag.DeleteNote")
    }

    @SuppressLint("CheckResult")
    fun subscribeToDeleteNoteDialog(deleteDialog: AlertDialogFragment, note: Note) {
        deleteDialog.positiveClicked()
            .compose<Irrelevant>(bindUntilDestroyView2())
            .subscribe { viewModel.deleteNote(
                audienceId,
                contactId,
                note.id.toString(),
                "all_notes") }
    }

    private fun checkForDialogRecreation() {
        (childFragmentManager.findFragmentByTag("ContactNotesFragment.Tag.DeleteNote") as AlertDialogFragment?)?.also { dialog ->
            selectedNote?.also { subscribeToDeleteNoteDialog(dialog, it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes selectedNote into the same bundle that onCreate reads back through
        // StateSaver.restoreInstanceState.
        StateSaver.saveInstanceState(this, outState)
    }

    companion object
}
