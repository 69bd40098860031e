/*
 * Holds the store attached to the homepage payload; currencyCode may be null.
 */
package com.meltetec.android.mcm.api.value.homepage

import com.google.gson.annotations.SerializedName

data class Store(
    val id: String,
    val status: String,
    @SerializedName("currency_code")
    val currencyCode: String?
)
