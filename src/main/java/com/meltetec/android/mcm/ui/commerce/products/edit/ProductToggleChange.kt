/*
 * Turns a switch change into a product copy with only isInventoried set to the new value.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

import com.meltetec.android.mcm.ui.commerce.data.MutableProduct

private class ProductToggleChange(
    private val onValueChange: (MutableProduct) -> Unit,
    private val product: MutableProduct,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        onValueChange(product.copy(isInventoried = it))
    }
}
