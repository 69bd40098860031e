/*
 * Click handler for adding a product: it first logs the launch with Analytics, then calls
 * onProductSelected with null rather than an existing product.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import com.meltetec.android.mcm.log.Analytics

import quaravo.v1.Product

class ScreenAddProductAction(val onProductSelected: (Product?) -> Unit) : () -> Unit {

  override fun invoke() {
    Analytics.manageProductAddProductLaunched()
    onProductSelected(null)
  }
}
