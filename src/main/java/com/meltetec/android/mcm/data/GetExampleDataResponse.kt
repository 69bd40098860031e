/*
 * Carries sample column values plus contact and column totals that Gson reads from a JSON response
 * into privately settable fields, with equality and hashing over all three fields.
 */
package com.meltetec.android.mcm.data

import com.google.gson.annotations.SerializedName

class GetExampleDataResponse {
    @SerializedName("example_columns")
    lateinit var exampleColumns: List<List<String>>
        private set

    @SerializedName("estimated_total_contacts")
    var estimatedTotalContacts: Int = 0
        private set

    @SerializedName("total_columns")
    var totalColumns: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetExampleDataResponse) return false

        if (exampleColumns != other.exampleColumns) return false
        if (estimatedTotalContacts != other.estimatedTotalContacts) return false
        if (totalColumns != other.totalColumns) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the three hashes with multiplier 31, e.g. list hash h with counts 5 and 3 gives
        // (31h + 5) * 31 + 3.
        var result = exampleColumns.hashCode()
        result = 31 * result + estimatedTotalContacts
        result = 31 * result + totalColumns
        return result
    }

    override fun toString(): String {
        return "GetExampleDataResponse(" +
                "exampleColumns=$exampleColumns, " +
                "estimatedTotalContacts=$estimatedTotalContacts, " +
                "totalColumns=$totalColumns)"
    }
}
