/*
 * Renders one product row, choosing a selectable cell in select-only mode and an ordinary cell
 * otherwise. Both branches receive the same delete and hide callbacks. The selectable cell also
 * gets the shared selected-id state. The ordinary cell instead gets a tap action that logs an edit
 * analytics event and passes the product on. Each branch sits in its own replaceable group with a
 * distinct key, so switching modes replaces the row's slots rather than reusing them.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.meltetec.android.mcm.log.Analytics
import quaravo.v1.Product

private class ProductItemContent(
    private val isSelectOnlyMode: Boolean,
    private val selectedProductForSelectMode: MutableState<String?>,
    private val onDeleteClicked: (Product) -> Unit,
    private val onToggleHideClicked: (Product) -> Unit,
    private val dirty: Int,
    private val onProductSelected: (Product?) -> Unit,
) : Function4<ColumnScope, Product, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        product: Product,
        composer: Composer,
        changed: Int,
    ) {
        if (isSelectOnlyMode) {
            composer.startReplaceableGroup(1308209490)
            ProductList.SelectableProductCell(
                product,
                selectedProductForSelectMode,
                onDeleteClicked,
                onToggleHideClicked,
                composer,
                dirty shr 9 and 896 or 24584 or (dirty shr 9 and 7168),
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(1308209848)
            ProductList.ProductCell(
                product,
                {
                    Analytics.manageProductEditProductLaunched()
                    onProductSelected(product)
                },
                onDeleteClicked,
                onToggleHideClicked,
                true,
                false,
                composer,
                1597448 or (dirty shr 9 and 896) or (dirty shr 9 and 7168),
                32,
            )
            composer.endReplaceableGroup()
        }
    }
}
