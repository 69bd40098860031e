/*
 * Supplies audience pages through a base class that is given initialItems when it is constructed.
 */
package com.meltetec.android.mcm.data.pagedapicalls

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.paging.pagedapicalls.InitialLoadFromCacheApiCall

data class MCAudienceListApiCall(val webService: ApiV3KotlinWebService,
          val initialItems: List<Audience> = listOf()) : InitialLoadFromCacheApiCall<Audience, Irrelevant>(initialItems) {

  /**
   * Only the network path is defined here: offset and requestSize go straight to getAudiences, and
   * the response's lists field is returned as the page.
   */
  override suspend fun networkCall(offset: Int,
                                   requestSize: Int,
                                   metaData: MutableLiveData<Irrelevant>): List<Audience> {
    return webService.getAudiences(offset, requestSize).lists
  }
}
