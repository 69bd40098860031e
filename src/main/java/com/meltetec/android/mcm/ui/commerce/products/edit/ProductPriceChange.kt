/*
 * Turns a price field edit into a product copy whose price is parsed from the field text by
 * calling fromInputString on the current price. The cursor and selection in the TextFieldValue are
 * dropped.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

import androidx.compose.ui.text.input.TextFieldValue
import com.meltetec.android.mcm.ui.commerce.data.MutablePrice.Companion.fromInputString
import com.meltetec.android.mcm.ui.commerce.data.MutableProduct

private class ProductPriceChange(
    private val onValueChange: (MutableProduct) -> Unit,
    private val product: MutableProduct,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        onValueChange(product.copy(price = product.price.fromInputString(it.text)))
    }
}
