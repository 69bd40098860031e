/*
 * Screen states FormState.toUi picks: Complete first, then load failure or Loading, then Saving,
 * else Editing.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

import com.meltetec.android.mcm.ui.commerce.data.MutableProduct
import com.meltetec.android.mcm.ui.commerce.data.MutableProductValidation
import quaravo.v1.Product

sealed interface FormUiState {
    object Loading : FormUiState

    data class FailureToLoad(val error: ErrorToShow) : FormUiState

    /**
     * Only built once the product load succeeded, yet existingProduct may still be null.
     */
    data class Editing(
        val edits: MutableProduct,
        val existingProduct: Product?,
        val validation: MutableProductValidation?,
        val error: Throwable?,
    ) : FormUiState

    object Saving : FormUiState

    data class Complete(val reason: ProductFormComplete) : FormUiState
}
