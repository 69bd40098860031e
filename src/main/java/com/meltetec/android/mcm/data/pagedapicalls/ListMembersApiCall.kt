/*
 * Fetches one page of a list's members from the web service and wraps each returned Contact in a
 * ContactUiItem for positional paging. The constructor fields fix the filters and sort options for
 * every page, and only offset and requestSize change between calls.
 */
package com.meltetec.android.mcm.data.pagedapicalls

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Contact
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

/**
 * Because this is a data class, two calls built with the same filters compare equal.
 */
data class ListMembersApiCall(
  val webService: ApiV3KotlinWebService,
  val listId: String,
  val status: String?,
  val vipOnly: Boolean = false,
  val sinceTimestampOpt: String? = null,
  val sinceLastCampaign: String? = null,
  val unsubscribedSince: String? = null,
  val sortField: String? = null,
  val sortDir: String? = null
) : PositionalPagedApiCall<ContactUiItem, Int> {

  override suspend fun call(offset: Int,
                            requestSize: Int,
                            metaData: MutableLiveData<Int>
                           ): List<ContactUiItem> {

    // The metaData holder is never written here, and an empty members list gives an empty page.
    return webService.getMembers(listId, status, vipOnly, sinceTimestampOpt, sinceLastCampaign,
        unsubscribedSince, sortField, sortDir, offset, requestSize).members.map {
      ContactUiItem(it)
    }
  }

}
