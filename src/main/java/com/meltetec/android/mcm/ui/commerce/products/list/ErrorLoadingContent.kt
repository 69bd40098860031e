/*
 * Shows the product-loading error view, whose retry refreshes the paged products. When the flags
 * show no change and the composer may skip, it jumps to the group end instead of redrawing.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems
import quaravo.v1.Product

private class ErrorLoadingContent(
    private val products: LazyPagingItems<Product>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        dirty: Int,
    ) {
        if (dirty and 81 xor 16 != 0 || !composer.skipping) {
            ProductList.ErrorLoadingProductsView(
                { products.refresh() },
                composer,
                48,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
