/*
 * Fills the action area of a collapsing toolbar with one of two controls, chosen by
 * isSelectOnlyMode. In normal mode it shows an icon button that starts adding a product, centred
 * vertically in the toolbar row. In select-only mode it shows a Select text button. That button
 * looks up the product whose id is held in selectedProductForSelectMode among the loaded paging
 * items and reports it.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

import quaravo.v1.Product

class ScreenCollapsingToolbarActions(
  val isSelectOnlyMode: Boolean,
  val onProductSelected: (Product?) -> Unit,
  val selectedProductForSelectMode: MutableState<String?>,
  val products: LazyPagingItems<Product>
) : @Composable RowScope.() -> Unit {

  @Composable
  override fun invoke(collapsingToolbarOnScroll: RowScope) {
    when {
      !isSelectOnlyMode -> {
        IconButton(
          onClick = ScreenAddProductAction(onProductSelected),
          modifier = with(collapsingToolbarOnScroll) { Modifier.align(Alignment.CenterVertically) },
          content = `ComposableSingletons$ProductListKt`.lambda_2
        )
      }
      else -> {
        // The button stays disabled while no product id is selected. Reading the shared state here
        // makes it recompose when the selection changes.
        TextButton(
          onClick = ScreenSelectProductAction(
          products, onProductSelected, selectedProductForSelectMode
          ),
          enabled = selectedProductForSelectMode.value != null,
          content = ScreenSelectButtonText(selectedProductForSelectMode)
        )
      }
    }
  }
}
