package com.meltetec.android.mcm.ui.commerce.products.edit

import com.meltetec.android.mcm.ui.commerce.data.MutableProduct

private class ProductFlagChange(
    private val onValueChange: (MutableProduct) -> Unit,
    private val product: MutableProduct,
) : (Boolean) -> Unit {
    /**
     * Inverted: a true switch value means the product is not visible.
     */
    override fun invoke(it: Boolean) {
        onValueChange(product.copy(isVisible = !it))
    }
}
