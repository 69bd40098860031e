/*
 * Gson-parsed page of brands; the JSON key for the list is the singular "brand".
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class BrandsResponse(
    @SerializedName("brand")
    val brands: List<Brand>,

    @SerializedName("total_items")
    val totalItems: Int
)
