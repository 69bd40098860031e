/*
 * Maps the MIME types of imported files to enum constants, both when Gson reads JSON through the
 * SerializedName annotations and when code calls fromString. Each constant also yields a
 * feature-name string.
 */
package com.meltetec.android.mcm.api.value.fileimport

import com.google.gson.annotations.SerializedName

enum class ImportFileType(val serverValue: String) {
    @SerializedName("text/csv")
    CSV("text/csv"),

    @SerializedName("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
    XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),

    @SerializedName("text/plain")
    PLAIN_TEXT("text/plain");

    /**
     * Returns a label equal to the constant's own enum name.
     */
    fun toFeatureName(): String {
        return when (this) {
            CSV -> "CSV"
            XLSX -> "XLSX"
            PLAIN_TEXT -> "PLAIN_TEXT"
        }
    }

    companion object {
        /**
         * Unlike the Gson mapping, this also accepts "text/comma-separated-values" as CSV.
         * Matching is exact and case-sensitive, so "TEXT/CSV" or any unlisted type returns null.
         */
        fun fromString(value: String): ImportFileType? {
            return when (value) {
                "text/csv", "text/comma-separated-values" -> CSV
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> XLSX
                "text/plain" -> PLAIN_TEXT
                else -> null
            }
        }
    }
}
