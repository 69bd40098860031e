/*
 * Lets the user pick an integer text size by typing or with plus and minus buttons, checks it
 * against inclusive bounds, and publishes each in-range value on textSizeSubject.
 * initializeProperties sets the bounds and starting value and only then attaches the text watcher,
 * so edits before that call publish nothing. The buttons go through updateTextSize, which writes
 * clamped text into the field. That change reaches the watcher, which refreshes the error label
 * and button states through afterTextChanged(Int?) and publishes the value if it is valid.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.databinding.ViewEditorTextSizeBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.subjects.PublishSubject

class EditorTextSizeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    val binding: ViewEditorTextSizeBinding
    /**
     * Inclusive bounds; until initializeProperties replaces them, these defaults only feed the
     * error text built in init.
     */
    var minTextSizePx = 8
    var maxTextSizePx = 72
    val textSizeSubject = PublishSubject.create<Int>()

    init {
        binding = ViewEditorTextSizeBinding.inflate(LayoutInflater.from(context), this)

        val invalidSizeErrorString = context.getString(
            R.string.nuni_text_size_error, minTextSizePx.toString(), maxTextSizePx.toString()
        )
        binding.invalidSizeErrorETS.text = invalidSizeErrorString

        binding.decreaseSizeETS.setOnClickListener {
            decrementSizeInput()
        }

        binding.increaseSizeETS.setOnClickListener {
            incrementSizeInput()
        }
    }

    val textChangeListenerWithPublish = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(textEditable: Editable?) {
            val inputSize = textEditable?.toString()?.toIntOrNull()
            // Empty or unparsable text gives null, which is never in the range, so it shows the
            // error and publishes nothing.
            val isInputValid = inputSize in minTextSizePx..maxTextSizePx
            afterTextChanged(inputSize)

            if (isInputValid) {
                textSizeSubject.onNext(inputSize!!)
            }
        }
    }

    fun incrementSizeInput() {
        updateTextSize(1)
    }

    fun decrementSizeInput() {
        updateTextSize(-1)
    }

    @SuppressLint("SetTextI18n")
    fun updateTextSize(delta: Int) {
        val currentSize = binding.textSizeETS.text.toString().toIntOrNull()

        // Empty or unparsable text counts as the minimum. With bounds 8..72, an empty field plus
        // one gives 9, and minus one gives 7, which is clamped to 8. A typed 100 plus one gives
        // 72.
        val newSize = ((currentSize ?: minTextSizePx) + delta)
            .coerceIn(minTextSizePx, maxTextSizePx)
        binding.textSizeETS.setText(newSize.toString())
    }

    // call this function to seed dynamic data
    fun initializeProperties(
        currentValue: Int?,
        minValue: Int,
        maxValue: Int
    ) {
        // remove the listener so we do not trigger follow-on calls
        binding.textSizeETS.removeTextChangedListener(textChangeListenerWithPublish)

        // The bounds must change before the error text and the state refresh below, so that both
        // use the new range.
        this.minTextSizePx = minValue
        this.maxTextSizePx = maxValue
        binding.invalidSizeErrorETS.text = context.getString(
            R.string.nuni_text_size_error, minTextSizePx.toString(), maxTextSizePx.toString()
        )
        // A null value leaves the field's existing text untouched, while the refresh below still
        // treats the size as null.
        currentValue?.let {
            binding.textSizeETS.setText(currentValue.toString())
        }

        // These are not needed for regular usage of the TextSize control, as they are hit
        // if text is changed by the user with the +/- controls, or via text editing that
        // triggers calls to afterTextChanged
        afterTextChanged(currentValue)

        binding.textSizeETS.addTextChangedListener(textChangeListenerWithPublish)
    }

    /**
     * With null, the error shows but both buttons stay enabled, because updateTextSize can still
     * start from the minimum.
     */
    fun afterTextChanged(inputPx: Int?) {
        val isInputValid = inputPx in minTextSizePx..maxTextSizePx
        binding.invalidSizeErrorETS.visibleElseGone(!isInputValid)
        // A button disables at its bound: with 8..72 and a size of 72, plus is off and minus stays
        // on.
        binding.increaseSizeETS.isEnabled = inputPx == null || inputPx < maxTextSizePx
        binding.decreaseSizeETS.isEnabled = inputPx == null || inputPx > minTextSizePx
    }
}
