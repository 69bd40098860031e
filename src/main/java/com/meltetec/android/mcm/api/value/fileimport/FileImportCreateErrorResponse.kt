/*
 * Error body for a failed import creation, where every field may be absent.
 */
package com.meltetec.android.mcm.api.value.fileimport

data class FileImportCreateErrorResponse(
    val title: String?,
    val detail: String?,
    val errors: List<FileImportError>?
) {
    /**
     * Null when errors is null or empty.
     */
    val firstFileImportError get() = errors?.firstOrNull()
}
