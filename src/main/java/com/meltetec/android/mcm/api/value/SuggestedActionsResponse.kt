/*
 * Wraps the list of suggested actions held under the suggestions field.
 */
package com.meltetec.android.mcm.api.value

data class SuggestedActionsResponse(
    val suggestions: List<SuggestedAction>
)
