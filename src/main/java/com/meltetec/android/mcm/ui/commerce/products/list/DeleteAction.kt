/*
 * Forwards a product's delete tap to the view model, passing only its id and title rather than the
 * whole product.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import quaravo.v1.Product

private class DeleteAction(
    private val viewModel: ProductListViewModel,
) : Function1<Product, Unit> {
    override fun invoke(product: Product) {
        viewModel.onDeleteClicked(product.productId, product.title)
    }
}
