package com.meltetec.android.mcm.ui.commerce.products.edit

import com.meltetec.android.mcm.ui.commerce.arch.Loadable
import com.meltetec.android.mcm.ui.commerce.data.MutableProduct
import com.meltetec.android.mcm.ui.commerce.data.MutableProductValidation
import com.meltetec.android.mcm.ui.commerceproducts.R
import quaravo.v1.Product

/**
 * Combines the product load, the user's edits and the completion result; toUi reduces them to one
 * screen state in priority order: complete, then load error or loading, then saving, then editing.
 */
data class FormState(
    val productToLoad: Loadable<Product?> = Loadable.Loading,
    val formData: FormData = FormData(),
    val complete: ProductFormComplete? = null,
) {

    /**
     * Prints only the loaded product's id and load status, not the whole product.
     */
    override fun toString(): String {
        return "ProductFormState(" +
                "loadStatus=(${productToLoad.loaded()?.productId}, isDone=${productToLoad is Loadable.Success}" +
                ",formData=$formData, complete=$complete)"
    }

    fun toUi(): FormUiState {
        // If edit is complete, or bubbling up an error, ignore other state flags.
        if (complete != null) {
            return FormUiState.Complete(complete)
        }

        // Handle product load in progress or error since it's an independent load to creating an edit.
        when (productToLoad) {
            is Loadable.Error -> {
                return FormUiState.FailureToLoad(
                    ErrorToShow(
                        productToLoad.error,
                        userFacingErrorMessage = R.string.product_edit_error_loading
                    )
                )
            }
            Loadable.Loading -> return FormUiState.Loading
            is Loadable.Success -> {
                // Ignore other states while applying edits.
                if (formData.isSaving)
                    return FormUiState.Saving

                // existingProduct is never null on this path, though Editing allows null.
                return FormUiState.Editing(
                    formData.edits,
                    productToLoad.data,
                    formData.validation,
                    formData.error
                )
            }
        }
    }
}
