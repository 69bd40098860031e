/*
 * Hands a refresh request to the view model, wrapped as a no-argument callback.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

private class RefreshAction(
    private val viewModel: ProductListViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onRefreshTriggered()
}
