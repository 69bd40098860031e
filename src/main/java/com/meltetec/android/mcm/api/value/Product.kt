/*
 * Holds one product decoded from JSON by Gson, with its links, images and variants nested as lists
 * of the sibling value classes.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

/**
 * The JSON key _links is read into links through SerializedName, and any absent key leaves its
 * field null.
 */
data class Product(
    @SerializedName("_links")
    val links: List<ProductLink>?,
    val currency_code: String?,
    val description: String?,
    val handle: String?,
    val id: String?,
    val image_url: String?,
    val productImages: List<ProductImage>?,
    val published_at_foreign: String?,
    val title: String?,
    val type: String?,
    val url: String?,
    val variants: List<ProductVariant>?,
    val vendor: String?
)
