/*
 * Top-level list result wrapping Products, and total_items reads 0 when its key is absent.
 */
package com.meltetec.android.mcm.api.value

data class ProductResponse(
    val products: List<Product>?,
    val store_id: String?,
    val total_items: Int = 0
)
