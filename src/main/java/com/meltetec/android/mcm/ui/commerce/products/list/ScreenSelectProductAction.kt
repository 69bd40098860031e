/*
 * Click handler for the select button. It searches only the items currently in the paging snapshot
 * for the first product whose productId equals the selected id. If none matches, nothing is
 * reported.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems

import quaravo.v1.Product

class ScreenSelectProductAction(
  val products: LazyPagingItems<Product>,
  val onProductSelected: (Product) -> Unit,
  val selectedProductForSelectMode: MutableState<String?>
) : () -> Unit {

  override fun invoke() {
    val product = products.itemSnapshotList.items.firstOrNull { product ->
        product.productId == selectedProductForSelectMode.value
      }
    if (product != null) {
      onProductSelected(product)
    }
  }
}
