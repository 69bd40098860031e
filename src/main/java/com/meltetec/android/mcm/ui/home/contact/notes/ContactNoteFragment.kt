/*
 * Runs a screen that adds a note to a contact or edits an existing one; a non-null note argument
 * selects edit mode, and null selects add mode. Each text change updates a remaining-character
 * counter, enables or disables the done button and recomputes hasUnsavedChanges. That flag decides
 * whether back is intercepted by a discard dialog. Saving goes to ContactNoteViewModel, whose
 * result comes back through noteResourceView(). On success the view posts a NoteEdited event and
 * pops the navigation stack.
 */
package com.meltetec.android.mcm.ui.home.contact.notes

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.api.value.Note
import com.meltetec.android.mcm.data.events.NoteEdited
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.home.contact.ContactComponent
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentContactNoteBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.EmojiFilter
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.R as UiComponentsR
import com.meltetec.android.uicomponents.utils.ViewUtils
import javax.inject.Inject

/**
 * Injection and argument binding in onCreate must finish before onViewCreated, which reads note,
 * viewModel and featureNavigator.
 */
class ContactNoteFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: ContactNoteViewModel

    @Argument
    lateinit var audienceId: String

    @Argument
    lateinit var contactId: String

    @Argument("EditNote")
    @ParcelableArgument
    @JvmField var note: Note? = null

    @Argument
    lateinit var analyticsSource: String

    @Path
    @JvmField var path: String? = null

    val binding by viewBinding(FragmentContactNoteBinding::inflate)

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    var hasUnsavedChanges = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContactComponent.INITIALIZER.invoke(this).inject(this)
        ContactNoteFragment_Arguments.bind(this)
        // The instance the factory returns replaces the injected one, so every later call goes
        // through the returned instance.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val titleResId =
            if (isEditingNote()) R.string.contact_detail_edit_note else R.string.contact_detail_add_note
        ToolbarSetupUtils.setupToolbar(this, binding.toolbar, getString(titleResId), true)
        setHasOptionsMenu(true)

        // The focus and keyboard are only requested on first creation, not when the view is
        // rebuilt from saved state.
        if (savedInstanceState == null) {
            binding.editText.requestFocus()
            ViewUtils.showKeyboard(binding.editText)
        }

        val emojiFilter = EmojiFilter()
        binding.editText.setFilters(arrayOf<InputFilter>(emojiFilter))
        val editTextObservable = RxTextView.afterTextChangeEvents(binding.editText)
        editTextObservable.subscribe { onChangeNoteText() }
        RxView.clicks(binding.doneFab).subscribe { onClickSave() }

        if (isEditingNote()) {
            // The note is populated after the text listener is subscribed, so setText fires
            // onChangeNoteText. The text then equals note.note, so the counter and done button are
            // set and hasUnsavedChanges stays false.
            populateExistingNote(note!!)
        }

        // Runs on every view creation, so a discard dialog restored by the fragment manager gets
        // its click handler again.
        checkForUnsavedChangesDialogRecreation()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun inputMode(): Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press while the dialog decides.
        return if (hasUnsavedChanges) {
            showUnsavedChangesDialog()
            true
        } else {
            super.onBackPressed()
        }
    }

    fun onChangeNoteText() {
        val text = binding.editText.text.toString()
        updateCharacterCounter(text)
        binding.doneFab.isEnabled = !text.isBlank()

        // In edit mode, any difference from the original counts, including a whitespace change or
        // clearing the text. In add mode, only non-blank text counts.
        val hasEditedNote = if (isEditingNote()) text != note?.note else false
        val hasNewNote = if (!isEditingNote()) text.isNotBlank() else false
        hasUnsavedChanges = hasEditedNote || hasNewNote
    }

    fun updateCharacterCounter(inputText: String) {
        // For example, 1000 characters give 0 remaining and the error colour. 1005 characters give
        // -5, which is shown as a negative count rather than clamped.
        val remainingCharacters = MAX_CHARS - inputText.length
        val characterCountTextColor =
            if (remainingCharacters < 1) {
                ContextCompat.getColor(requireContext(), UiComponentsR.color.error_text)
            } else {
                ContextCompat.getColor(requireContext(), UiComponentsR.color.primary_text)
            }
        binding.characterCount.text =
            resources.getQuantityString(
                R.plurals.contact_note_character_count_remaining,
                remainingCharacters,
                remainingCharacters.toString()
            )
        binding.characterCount.setTextColor(characterCountTextColor)
    }

    fun onClickSave() {
        val text = binding.editText.text.toString()
        // Exactly MAX_CHARS characters are allowed; only longer text opens the warning instead of
        // saving. Blank text cannot reach here through the button because the done FAB is
        // disabled.
        if (text.length > MAX_CHARS) {
            showCharacterCountWarningDialog()
        } else if (isEditingNote()) {
            // copy keeps the other fields of the original note and replaces only its text.
            val editedNote = note!!.copy(note = text)
            viewModel.editNote(audienceId, contactId, editedNote, analyticsSource)
        } else {
            viewModel.createNote(audienceId, contactId, text, analyticsSource)
        }
    }

    fun populateExistingNote(note: Note) {
        binding.editText.setText(note.note)
        // Places the cursor after the existing text.
        binding.editText.setSelection(binding.editText.text.length)
    }

    fun isEditingNote(): Boolean = note != null

    fun showCharacterCountWarningDialog() {
        AlertDialogFragment.Builder()
            .setTitleResId(R.string.contact_note_char_limit_title)
            .setMessageResId(R.string.contact_note_char_limit_body)
            .setPositiveButtonResId(R.string.contact_note_char_limit_button)
            .build()
            .show(parentFragmentManager, null)
    }

    fun showUnsavedChangesDialog() {
        val dialog =
            AlertDialogFragment.Builder()
                .setTitleResId(R.string.contact_note_unsaved_changes_title)
                .setMessageResId(R.string.contact_note_unsaved_changes_body)
                .setPositiveButtonResId(R.string.contact_note_unsaved_changes_positive)
                .setNegativeButtonResId(R.string.contact_note_unsaved_changes_negative)
                .build()

        subscribeToUnsavedChangesDialogClicks(dialog)
        dialog.show(parentFragmentManager, DIALOG_TAG_UNSAVED_CHANGES)
    }

    fun subscribeToUnsavedChangesDialogClicks(dialog: AlertDialogFragment) {
        dialog
            .positiveClicked()
            .subscribe {
                // The flag is cleared before the back press is re-sent. If that press reaches this
                // fragment's onBackPressed, it is let through instead of reopening the dialog.
                hasUnsavedChanges = false
                dialog.dismiss()
                ViewUtils.hideKeyboard(binding.noteRoot)
                requireActivity().onBackPressed()
            }
    }

    // Re-attaches the click handling to a dialog restored after recreation
    fun checkForUnsavedChangesDialogRecreation() {
        // The lookup uses the same tag passed to show() in showUnsavedChangesDialog.
        val unsavedChangesDialog =
            parentFragmentManager.findFragmentByTag(DIALOG_TAG_UNSAVED_CHANGES)
        if (unsavedChangesDialog is AlertDialogFragment) {
            subscribeToUnsavedChangesDialogClicks(unsavedChangesDialog)
        }
    }

    fun noteResourceView(): SnackbarResourceView<Note> = object : SnackbarResourceView<Note>() {
        // A null result only hides the keyboard. A non-null result also notifies listeners through
        // NoteEdited and leaves the screen.
        override fun showData(data: Note?) {
            ViewUtils.hideKeyboard(binding.editText)
            if (data != null) {
                val event = getEventViewModel().noteEditedLiveData
                event.value = NoteEdited()
                featureNavigator.popToTargetFragmentOrRoot(this@ContactNoteFragment)
            }
        }

        // Intentionally empty; no progress indicator is shown.
        override fun showProgress(progress: Boolean) {
        }

        override fun snackbarAnchor(): ViewGroup = binding.noteRoot
    }

    companion object {
        /**
         * The limit is shared by the counter and the save check, but it is not enforced while
         * typing.
         */
        private const val MAX_CHARS = 1000
        private const val DIALOG_TAG_UNSAVED_CHANGES = "ContactNoteFragment.Tag.UnsavedChangesDialog"
    }
}
