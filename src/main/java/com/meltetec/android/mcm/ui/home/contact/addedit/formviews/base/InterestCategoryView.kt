package com.meltetec.android.mcm.ui.home.contact.addedit.formviews.base

import com.meltetec.android.mcm.api.value.InterestCategory
import com.meltetec.android.uicomponents.validator.ValidatorView

/**
 * An interface for an interest category view (checkboxes or dropdown)
 */
interface InterestCategoryView : ValidatorView {

    /**
     * Get the id from the interest category
     */
    fun id(): String

    /**
     * Get the value for the interest category
     */
    fun interestCategoryValue(): Map<String, Boolean>

    /**
     * Bind data to this view
     */
    fun bind(interestCategory: InterestCategory, defaults: Map<String, Boolean>?)
}
