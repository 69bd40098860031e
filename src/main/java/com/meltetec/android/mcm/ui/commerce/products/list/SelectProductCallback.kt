/*
 * Writes the id of whichever product it receives into the shared selection state, replacing any
 * earlier selected id.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.compose.runtime.MutableState
import quaravo.v1.Product

private class SelectProductCallback(
    private val selectedProduct: MutableState<String?>,
) : Function1<Product, Unit> {
    override fun invoke(product: Product) {
        selectedProduct.value = product.productId
    }
}
