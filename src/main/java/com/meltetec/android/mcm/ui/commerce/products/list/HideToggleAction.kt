/*
 * Passes the whole tapped product to the view model's hide toggle when called as a one-argument
 * callback.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import quaravo.v1.Product

private class HideToggleAction(
    private val viewModel: ProductListViewModel,
) : Function1<Product, Unit> {
    override fun invoke(product: Product) {
        viewModel.onHideToggled(product)
    }
}
