/*
 * Holds the list of SetLogoError entries that are reported together.
 */
package com.meltetec.android.mcm.api.value

data class SetLogoErrorResponse(
    val errors: List<SetLogoError>
)
