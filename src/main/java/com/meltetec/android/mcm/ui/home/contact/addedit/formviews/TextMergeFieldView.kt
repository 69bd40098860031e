/*
 * Plain text merge field: bind copies the field's tag, writes its hint and default through
 * TextFormView, builds the required-field validator and applies the input type. The value read
 * back is the current edit text as a string, and the secondary validator always passes.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.formviews

import android.content.Context
import android.util.AttributeSet
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse.MergeField
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base.MergeFieldView
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base.TextFormView
import rx.Observable

open class TextMergeFieldView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null
) : TextFormView(context, attributeSet), MergeFieldView {

    private lateinit var tag: String
    private lateinit var isValid: Observable<Boolean>

    override fun tag(): String = tag

    override fun mergeFieldValue(): Any = editText.text.toString()

    /**
     * Must run before tag() or primaryValidatorItem(), since both read lateinit fields that are
     * set only here.
     */
    override fun bind(mergeField: MergeField) {
        tag = mergeField.tag()
        bindMergeFieldDetails(mergeField)
        isValid = handleValidation(mergeField.required())
        handleInputType()
    }

    override fun primaryValidatorItem(): Observable<Boolean> = isValid

    override fun secondaryValidatorItem(): Observable<Boolean> = Observable.just(true)
}
