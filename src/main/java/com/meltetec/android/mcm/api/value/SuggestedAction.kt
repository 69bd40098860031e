/*
 * Holds one suggested action: its name, category, link and an optional context.
 */
package com.meltetec.android.mcm.api.value

data class SuggestedAction(
    val name: String,
    val category: String,
    val link: String,
    val context: SuggestedActionContext?
)
