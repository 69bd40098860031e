/*
 * Turns edited text into a product copy with only its name replaced, and hands it to
 * onValueChange.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

import com.meltetec.android.mcm.ui.commerce.data.MutableProduct

private class ProductNameChange(
    private val onValueChange: (MutableProduct) -> Unit,
    private val product: MutableProduct,
) : (String) -> Unit {
    override fun invoke(it: String) {
        onValueChange(product.copy(name = it))
    }
}
