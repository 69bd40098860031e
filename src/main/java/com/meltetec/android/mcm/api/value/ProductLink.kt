/*
 * One entry of the links lists in Product and ProductVariant, every field nullable.
 */
package com.meltetec.android.mcm.api.value

data class ProductLink(
    val href: String?,
    val method: String?,
    val rel: String?,
    val schema: String?,
    val targetSchema: String?
)
