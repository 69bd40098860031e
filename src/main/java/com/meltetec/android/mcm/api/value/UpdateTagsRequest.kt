/*
 * Request body carrying a list of tag entries, empty when none are given.
 */
package com.meltetec.android.mcm.api.value

data class UpdateTagsRequest(
        val tags: List<UpdateTagsRequestData> = emptyList()
)
