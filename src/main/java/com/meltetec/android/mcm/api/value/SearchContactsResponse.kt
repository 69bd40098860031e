/*
 * Search response split into full-search and exact-match results, with a helper that builds the
 * member field list.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class SearchContactsResponse(
  @SerializedName("full_search")
  val fullSearch: ContactsFullSearch,
  @SerializedName("exact_matches")
  val exactMatches: ContactsSearchExactMatches,
) {
  companion object {
    @JvmStatic
    fun getSearchQueryParams(): String {
      var delimiter = ""
      val fields = ""
      // The delimiter is read before also sets it, so only later items get a leading comma: [a, b]
      // gives
      // full_search.members.a,exact_matches.members.a,full_search.members.b,exact_matches.members.b.
      return Contact.searchQueryFilterParams.joinToString(fields) { filterParam ->
        "$delimiter" + "full_search.members.$filterParam,exact_matches.members.$filterParam"
          .also { delimiter = "," }
      }
    }
  }
}
