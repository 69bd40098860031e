/*
 * Binds a delete callback to one product, giving a no-argument click handler that passes that
 * product on.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import quaravo.v1.Product

class ProductCellDelete(
  val onDeleteClicked: (Product) -> Unit,
  val product: Product
) : () -> Unit {

  override fun invoke() {
    onDeleteClicked(product)
  }
}
