package com.meltetec.android.mcm.ui.commerce.products.edit

import com.meltetec.android.mcm.ui.commerce.data.MutableProduct

private class ProductFlagChange(
    private val onValueChange: (MutableProduct) -> Unit,
    private val product: MutableProduct,
) : (Boolean) -> Unit {
    /**
     * A true switch value means the product is hidden.
     */
    override fun invoke(it: Boolean) {
        onValueChange(product.copy(hidden = it))
    }
}
