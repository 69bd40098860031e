/*
 * Marks the captured product as selected by writing its id into shared Compose state, so readers
 * of that state recompose.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.compose.runtime.MutableState
import quaravo.v1.Product

private class SelectProductAction(
    private val selectedProduct: MutableState<String?>,
    private val product: Product,
) : () -> Unit {
    override fun invoke() {
        selectedProduct.value = product.productId
    }
}
