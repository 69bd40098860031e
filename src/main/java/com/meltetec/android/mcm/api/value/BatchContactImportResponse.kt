/*
 * Holds the Gson-parsed result of a batch contact import and re-counts it, so duplicate-contact
 * errors move from the failure tally to the success tally.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class BatchContactImportResponse(
    @SerializedName("total_created")
    private val totalCreated: Int,

    @SerializedName("error_count")
    private val errorCount: Int,

    private val errors: List<ImportError>
) {

    // Contacts that already existed count as successful imports, not as failures
    fun numDuplicateErrors(): Int = errors.count { it.isDuplicateError() }
    /**
     * Example: 5 created plus 2 duplicate errors gives 7 successful imports.
     */
    fun numSuccessfulImports(): Int = totalCreated + numDuplicateErrors()
    /**
     * Same example: an error_count of 3 minus 2 duplicates gives 1 failed import.
     */
    fun numFailedImports(): Int = errorCount - numDuplicateErrors()

    data class ImportError(
        @SerializedName("email_address")
        val emailAddress: String,

        @SerializedName("error_code")
        val errorCode: String) {

        // Only the exact string ERROR_CONTACT_EXISTS counts, and the match is case-sensitive.
        fun isDuplicateError(): Boolean {
            return errorCode == "ERROR_CONTACT_EXISTS"
        }
    }
}
