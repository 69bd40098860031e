/*
 * Gson-parsed counts of contacts tagged and contacts that failed from a bulk tag request.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class BulkTagContactsResponse(
        @SerializedName("total_added") val totalAdded: Int,
        @SerializedName("error_count") val errorCount: Int)
