/*
 * Fetches one page of an audience's static segments for positional paging, passing offset and
 * requestSize straight through to getSegments. metaData is never written. Factory creates one call
 * for each audience id.
 */
package com.meltetec.android.mcm.ui.home.contact.list.tags

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Segment
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

data class AudienceTagsApiCall(
    private val webService: ApiV3KotlinWebService,
    private val audienceId: String
) : PositionalPagedApiCall<Segment, Irrelevant> {

    override suspend fun call(
        offset: Int,
        requestSize: Int,
        metaData: MutableLiveData<Irrelevant>
    ): List<Segment> {
        // Tags are the audience's static segments
        return webService.getSegments(audienceId, offset, requestSize, "static").segments
    }

    interface Factory {

        fun create(audienceId: String): AudienceTagsApiCall
    }
}
