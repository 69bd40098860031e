/*
 * Holds one form's state: the current edits, an optional validation result, an optional error, and
 * whether a save is in progress.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

import com.meltetec.android.mcm.ui.commerce.data.MutableProduct
import com.meltetec.android.mcm.ui.commerce.data.MutableProductValidation

data class FormData(
    val edits: MutableProduct = MutableProduct(),
    val validation: MutableProductValidation? = null,
    val error: Throwable? = null,
    val isSaving: Boolean = false
)
