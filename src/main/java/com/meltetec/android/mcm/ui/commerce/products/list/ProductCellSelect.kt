/*
 * Binds a selection callback to one product, giving a no-argument click handler that reports that
 * product.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import quaravo.v1.Product

class ProductCellSelect(
  val onProductSelected: (Product) -> Unit,
  val product: Product
) : () -> Unit {

  override fun invoke() {
    onProductSelected(product)
  }
}
