/*
 * Holds a column mapping that Gson reads from JSON, with value equality and hashing over that one
 * list.
 */
package com.meltetec.android.mcm.data

import com.google.gson.annotations.SerializedName

class GetColumnMappingResponse {
    @SerializedName("column_mapping")
    lateinit var mapping: List<FileColumnPairing>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetColumnMappingResponse) return false

        if (mapping != other.mapping) return false

        return true
    }

    override fun hashCode(): Int {
        return mapping.hashCode()
    }

    override fun toString(): String {
        return "GetColumnMappingResponse(mapping=$mapping)"
    }
}
