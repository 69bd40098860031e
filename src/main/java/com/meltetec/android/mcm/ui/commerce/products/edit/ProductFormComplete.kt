/*
 * Form end result; once set, toUi shows only Complete.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

import quaravo.v1.Product

data class ProductFormComplete(
    val createdProduct: Product? = null,
    val errorToShow: ErrorToShow? = null,
)
