/*
 * Presents a bottom sheet for renaming a file, prefilled with the currentName argument. Edits to
 * the text toggle the save button, and tapping save emits the entered text on a subject and closes
 * the sheet.
 */
package com.meltetec.android.mcm.ui.contentstudio

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.databinding.BottomSheetContentStudioRenameFileBinding
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.viewBinding

import io.reactivex.subjects.PublishSubject

internal class ContentStudioRenameFileBottomSheet : BaseBottomSheetDialogFragment() {

    val binding by viewBinding { inflater, group, attach ->
        BottomSheetContentStudioRenameFileBinding.inflate(inflater, group, attach)
    }

    /**
     * This subject replays nothing, so callers must subscribe through nameSaved before the user
     * taps save, or the new name is missed.
     */
    private val saveSubject = PublishSubject.create<String>()

    @Argument
    lateinit var currentName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContentStudioRenameFileBottomSheet_Arguments.bind(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text is prefilled before the watcher is attached, so setting currentName does not by
        // itself change the save button's enabled state.
        binding.nameInput.setText(currentName)
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank or whitespace-only text, such as three spaces, disables saving; any other
                // character enables it.
                binding.saveButton.isEnabled = !s.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.saveButton.setOnClickListener {
            // Emits the text exactly as typed, without trimming, then closes the sheet.
            saveSubject.onNext(inputText)
            dismiss()
        }
    }

    fun nameSaved(): PublishSubject<String> {
        return saveSubject
    }

    val inputText: String
        get() = binding.nameInput.text.toString()
}
