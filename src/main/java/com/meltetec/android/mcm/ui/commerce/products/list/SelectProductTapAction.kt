/*
 * Writes the captured product's id into the shared selection state when tapped, replacing any
 * previous selection so readers recompose.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.compose.runtime.MutableState
import quaravo.v1.Product

private class SelectProductTapAction(
    private val selectedProduct: MutableState<String?>,
    private val product: Product,
) : () -> Unit {
    override fun invoke() {
        selectedProduct.value = product.productId
    }
}
