/*
 * Merge field shown as a tappable field: bind wires the touch handling, then fills tag, hint,
 * default, validator and input type the same way TextMergeFieldView does.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base

import android.content.Context
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse.MergeField
import rx.Observable

abstract class PopupMergeFieldView(context: Context) : PopupFormView(context), MergeFieldView {

    private lateinit var tag: String
    private lateinit var isValid: Observable<Boolean>

    override fun tag(): String = tag

    override fun mergeFieldValue(): Any? = editText.text.toString()

    override fun bind(mergeField: MergeField) {
        // tag() and primaryValidatorItem() throw until this has run, because both fields they read
        // are lateinit.
        setListener()
        tag = mergeField.tag()
        bindMergeFieldDetails(mergeField)
        isValid = handleValidation(mergeField.required())
        handleInputType()
    }

    override fun primaryValidatorItem(): Observable<Boolean> = isValid

    override fun secondaryValidatorItem(): Observable<Boolean> = Observable.just(true)
}
