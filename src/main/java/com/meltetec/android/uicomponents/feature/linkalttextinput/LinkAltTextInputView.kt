/*
 * A text field paired with a preview label: each edit publishes the field's full text on one
 * subject and marks the preview label selected only while that text has a non-whitespace
 * character. Tapping the preview label publishes the field's text at that moment on a second
 * subject. Both constructors inflate the layout and attach the same two listeners, so a change to
 * that wiring must be made in both.
 */
package com.meltetec.android.uicomponents.feature.linkalttextinput

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.meltetec.android.uicomponents.databinding.ViewLinkAltTextInputViewBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LinkAltTextInputView : ConstraintLayout {

    /**
     * PublishSubject replays nothing, so subscribers see only edits made after they subscribe.
     */
    private val inputTextSubject: PublishSubject<String> = PublishSubject.create()
    private val previewSubject: PublishSubject<String> = PublishSubject.create()

    private val binding: ViewLinkAltTextInputViewBinding

    constructor(context: Context) : super(context) {
        binding = ViewLinkAltTextInputViewBinding
            .inflate(LayoutInflater.from(context), this)

        binding.inputEditTextLATI.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                inputTextSubject.onNext(s.toString())
                // Selected state follows isNotBlank, so "  " gives false and " a" gives true.
                binding.previewTextLATI.isSelected = s.toString().isNotBlank()
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        binding.previewTextLATI.setOnClickListener {
            // Reads the field at tap time, so the emitted text may be empty or blank.
            previewSubject.onNext(binding.inputEditTextLATI.getText().toString())
        }
    }

    /**
     * Used when the view is inflated from XML; the body repeats the first constructor's wiring.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = ViewLinkAltTextInputViewBinding
            .inflate(LayoutInflater.from(context), this)

        binding.inputEditTextLATI.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                inputTextSubject.onNext(s.toString())
                binding.previewTextLATI.isSelected = s.toString().isNotBlank()
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        binding.previewTextLATI.setOnClickListener {
            previewSubject.onNext(binding.inputEditTextLATI.getText().toString())
        }
    }

    fun onInputTextUpdated(): Observable<String> = inputTextSubject

    fun onPreviewTextClicked(): Observable<String> = previewSubject

    fun setInputText(inputText: String) {
        // setText fires the TextWatcher, so text set here is also published through
        // onInputTextUpdated and updates the preview's selected state.
        binding.inputEditTextLATI.setText(inputText)
    }

    fun setHintText(hint: String) {
        binding.inputEditTextLATI.setHint(hint)
    }

    fun hasPreview(isPreview: Boolean) {
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift when
        // the preview is hidden.
        binding.previewTextLATI.setVisibility(if (isPreview) View.VISIBLE else View.INVISIBLE)
    }
}
