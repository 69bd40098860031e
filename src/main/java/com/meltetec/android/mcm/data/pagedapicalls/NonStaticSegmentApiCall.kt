/*
 * Fetches pages of one audience's non-static segments for positional paging, passing offset and
 * request size through to the web service.
 */
package com.meltetec.android.mcm.data.pagedapicalls

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Segment
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

data class NonStaticSegmentApiCall(val webService: ApiV3KotlinWebService,
                                   val audienceId: String
) : PositionalPagedApiCall<Segment, Irrelevant> {

  /**
   * The metaData argument is left unwritten, and the page is the response's segments field as it
   * is.
   */
  override suspend fun call(offset: Int,
                            requestSize: Int,
                            metaData: MutableLiveData<Irrelevant>
  ): List<Segment> {
    return webService.getNonStaticSegments(audienceId, offset, requestSize).segments
  }
}
