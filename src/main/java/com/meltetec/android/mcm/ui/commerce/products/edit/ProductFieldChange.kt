/*
 * Turns edited text into a product copy with only its description replaced, and passes it to
 * onValueChange.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

import com.meltetec.android.mcm.ui.commerce.data.MutableProduct

private class ProductFieldChange(
    private val onValueChange: (MutableProduct) -> Unit,
    private val product: MutableProduct,
) : (String) -> Unit {
    override fun invoke(it: String) {
        onValueChange(product.copy(description = it))
    }
}
