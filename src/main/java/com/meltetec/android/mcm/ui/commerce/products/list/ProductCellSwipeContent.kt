/*
 * Renders one product's cell content inside a row scope by handing the stored product to
 * ProductList.ProductCellContent; the row scope itself is not used.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import quaravo.v1.Product

class ProductCellSwipeContent(val product: Product) : @Composable
RowScope.() -> Unit {

  @Composable
  override fun invoke(thisSwipeableRowWithButtons: RowScope) {
    ProductList.ProductCellContent(product)
  }
}
