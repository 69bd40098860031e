/*
 * Error payload whose fields all default to null.
 */
package com.meltetec.android.mcm.api.value

data class GenericErrorResponse(
    val title: String? = null,
    val detail: String? = null,
    val errors: List<Error>? = null
) {
    data class Error @JvmOverloads constructor(
        val message: String? = null
    )

    /**
     * Returns null when errors is null, otherwise the non-null messages one per line, or an empty
     * string if there are none.
     */
    fun joinErrorsToString(): String? {
        return errors
            ?.mapNotNull { it.message }
            ?.joinToString(separator = "\n")
    }
}
