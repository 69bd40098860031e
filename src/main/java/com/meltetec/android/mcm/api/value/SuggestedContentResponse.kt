/*
 * Wraps the list of suggested content sections that make up one response.
 */
package com.meltetec.android.mcm.api.value

data class SuggestedContentResponse(
        val sections: List<SuggestedContentSection>
)
