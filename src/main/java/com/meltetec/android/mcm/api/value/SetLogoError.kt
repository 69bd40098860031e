/*
 * One error entry that pairs a field name with its message.
 */
package com.meltetec.android.mcm.api.value

data class SetLogoError(
    val field: String,
    val message: String
)
