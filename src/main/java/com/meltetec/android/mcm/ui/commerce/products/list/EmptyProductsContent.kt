/*
 * Draws the empty-products view inside a column scope, giving it an add-product action and a retry
 * that refreshes the paged products. In select-only mode the add action opens product management.
 * Otherwise it logs an analytics event and calls onProductSelected with null. The composer keeps
 * the add lambda in a remembered slot across recompositions and rebuilds it only when the mode or
 * either callback changes.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems
import com.meltetec.android.mcm.log.Analytics
import quaravo.v1.Product

private class EmptyProductsContent(
    private val isSelectOnlyMode: Boolean,
    private val onManageProductsTapped: () -> Unit,
    private val onProductSelected: (Product?) -> Unit,
    private val dirty: Int,
    private val dirty1: Int,
    private val products: LazyPagingItems<Product>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // The body runs when the masked change flags differ from the expected pattern or when the
        // composer cannot skip; otherwise the earlier output is kept.
        if (changed and 81 xor 16 != 0 || !composer.skipping) {
            // Add-product action is remembered, keyed on the select mode and both callbacks
            composer.startReplaceableGroup(1618982084)
            val invalid = composer.changed(isSelectOnlyMode as Any?) or
                composer.changed(onManageProductsTapped) or
                composer.changed(onProductSelected)
            var onAddProduct = composer.rememberedValue()
            // Composer.Empty marks a slot that has never been filled, so the first composition
            // builds the lambda even when nothing reports a change.
            if (invalid || onAddProduct == Composer.Empty) {
                onAddProduct = {
                    if (isSelectOnlyMode) {
                        onManageProductsTapped()
                    } else {
                        Analytics.manageProductAddProductLaunched()
                        onProductSelected(null)
                    }
                }
                composer.updateRememberedValue(onAddProduct)
            }
            // Each startReplaceableGroup needs a matching end; the empty view is emitted after
            // this, outside the remembered group.
            composer.endReplaceableGroup()
            // The retry only refreshes the paged items; the final argument combines shifted bits
            // of dirty with fixed bits.
            ProductList.EmptyProductsView(
                isSelectOnlyMode,
                onAddProduct as () -> Unit,
                { products.refresh() },
                composer,
                (dirty shr 27 and 14) or 3072,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
