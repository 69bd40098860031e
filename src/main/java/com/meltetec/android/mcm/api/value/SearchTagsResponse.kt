/*
 * Response body carrying the list of tags returned by a search.
 */
package com.meltetec.android.mcm.api.value

data class SearchTagsResponse(
  val tags: List<Tag>,
)
