/*
 * One entry of Product.variants, with inventory_quantity and price typed as nullable strings, so
 * any arithmetic needs parsing first.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

/**
 * As in Product, the JSON key _links maps to links through SerializedName.
 */
data class ProductVariant(
    @SerializedName("_links")
    val links: List<ProductLink>?,
    val backorders: String?,
    val created_at: String?,
    val id: String?,
    val image_url: String?,
    val inventory_quantity: String?,
    val price: String?,
    val sku: String?,
    val title: String?,
    val updated_at: String?,
    val url: String?,
    val visibility: String?
)
