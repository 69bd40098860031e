/*
 * Adds the empty-products placeholder to a lazy list. When invoked on a LazyListScope, it
 * registers exactly one item, an EmptyProductsItem built from the same five values, which are
 * passed through unchanged.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.annotation.StringRes
import androidx.compose.foundation.lazy.LazyListScope

class EmptyProductsLazyColumn(
  @StringRes val headerText: Int,
  val onAddProductClick: () -> Unit,
  val isSelectOnlyMode: Boolean,
  val onRefreshClick: () -> Unit,
  @StringRes val buttonText: Int
) : LazyListScope.() -> Unit {

  override fun invoke(lazyColumn: LazyListScope) {
    lazyColumn.item(
      content = EmptyProductsItem(
        headerText,
        onAddProductClick,
        isSelectOnlyMode,
        onRefreshClick,
        buttonText
      )
    )
  }
}
