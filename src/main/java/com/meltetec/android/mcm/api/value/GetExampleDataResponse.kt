/*
 * Carries sample data: nested string lists from example_columns, plus the estimated_total_contacts
 * and total_columns integers.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class GetExampleDataResponse(
    @SerializedName("example_columns")
    val exampleColumns:List<List<String>>,
    @SerializedName("estimated_total_contacts")
    val estimatedTotalContacts:Int,
    @SerializedName("total_columns")
    val totalColumns:Int
)
