/*
 * Fetches pages of outreaches for positional paging. The bucket, type, sort and optional list
 * filters are fixed in the constructor and sent unchanged with each offset and request size.
 */
package com.meltetec.android.mcm.data.pagedapicalls

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach

data class OutreachApiCall(
    val webService: ApiV3KotlinWebService,
    val bucket: String?,
    val type: String?,
    val sortField: String?,
    val sortDirection: String?,
    val listId: String? = null
) : PositionalPagedApiCall<Outreach, Irrelevant> {

  override suspend fun call(offset: Int,
                            requestSize: Int,
                            metaData: MutableLiveData<Irrelevant>
  ): List<Outreach> {

    // orEmpty turns a null outreaches field into an empty page rather than a null list.
    return webService.getOutreaches(offset, requestSize, bucket, type, sortField, sortDirection, listId).outreaches.orEmpty()
  }
}
