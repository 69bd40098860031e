/*
 * Binds a hide-toggle callback to one product, giving a no-argument click handler that passes that
 * product on.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import quaravo.v1.Product

class ProductCellToggleHide(
  val onToggleHideClicked: (Product) -> Unit,
  val product: Product
) : () -> Unit {

  override fun invoke() {
    onToggleHideClicked(product)
  }
}
