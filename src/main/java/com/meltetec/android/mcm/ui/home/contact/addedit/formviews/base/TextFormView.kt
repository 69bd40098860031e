/*
 * Base for form rows that wrap a TextInputLayout and its edit text. The init block inflates
 * layoutRes() and looks up both views by id. Subclasses call bindMergeFieldDetails,
 * handleValidation and handleInputType from their bind to set the hint, default, length cap,
 * validity stream and keyboard type.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding.widget.RxTextView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse.MergeField
import rx.Observable

abstract class TextFormView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    var inputLayout: TextInputLayout
    var editText: TextInputEditText

    init {

        // layoutRes() runs during construction, before subclass properties exist, so overrides
        // should return a constant; the layout must contain views with both ids below.
        LayoutInflater.from(context).inflate(layoutRes(), this, true)
        inputLayout = findViewById(R.id.textMergeFieldInputLayout)
        editText = findViewById(R.id.textMergeFieldEditText)
    }

    fun handleInputType() {
        editText.inputType = inputType()
    }

    @LayoutRes
    open fun layoutRes(): Int = R.layout.view_text_merge_field

    fun handleValidation(isFieldRequired: Boolean): Observable<Boolean> {
        // Required fields emit true or false as the text turns non-empty or empty, skipping
        // repeats; optional fields emit a single true.
        return if (isFieldRequired) {
            RxTextView.textChanges(editText)
                    .map { it.isNotEmpty() }
                    .distinctUntilChanged()
        } else {
            Observable.just(true)
        }
    }

    fun bindMergeFieldDetails(mergeField: MergeField) {
        val helpText = mergeField.helpText()
        val requiredSuffix = if (mergeField.required()) {
            " *"
        } else {
            ""
        }
        when {
            // Help text wins over the name; for the name "City" on a required field the hint
            // becomes "City *". With both empty the hint is left as it was.
            !helpText.isNullOrEmpty() -> inputLayout.hint = "$helpText$requiredSuffix"
            !mergeField.name().isNullOrEmpty() -> inputLayout.hint = "${mergeField.name()}$requiredSuffix"
        }
        bindMergeFieldDefault(mergeField)
    }

    open fun bindMergeFieldDefault(mergeField: MergeField) {

        editText.setText(mergeField.defaultValue().toString())

        // A positive options size caps input length, so 30 allows at most 30 characters; assigning
        // the array replaces any filters already set.
        val maxCharLength: Int? = mergeField.options()?.size()
        if (maxCharLength != null && maxCharLength > 0) {
            val filterArray = arrayOfNulls<InputFilter>(1)
            filterArray[0] = InputFilter.LengthFilter(maxCharLength)
            editText.filters = filterArray
        }
    }

    open fun inputType(): Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
}
