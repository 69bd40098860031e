/*
 * Tells the view model an error has been shown, wrapped as a no-argument callback.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

private class ErrorShownAction(
    private val viewModel: ProductListViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onErrorShown()
    }
}
