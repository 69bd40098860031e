/*
 * Gson model of one interest, with its name, id and display_order.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class ContactDetailInterest(
    val id: String,
    val name: String,

    @SerializedName("display_order")
    val displayOrder: Int,
)
