/*
 * One entry of Product.productImages, with variant_ids kept as a nullable list of strings.
 */
package com.meltetec.android.mcm.api.value

data class ProductImage(
    val id: String?,
    val url: String?,
    val variant_ids: List<String>?
)
