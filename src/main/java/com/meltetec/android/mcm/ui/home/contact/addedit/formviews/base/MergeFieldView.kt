package com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base

import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse.MergeField
import com.meltetec.android.uicomponents.validator.ValidatorView

/**
 * An interface for a merge field view (input field, checkboxes, dropdown)
 */
interface MergeFieldView : ValidatorView {

    /**
     * Get the tag from the merge field
     */
    fun tag(): String

    /**
     * Get the value for the merge field
     */
    fun mergeFieldValue(): Any?

    /**
     * Bind data to this view
     */
    fun bind(mergeField: MergeField)
}
