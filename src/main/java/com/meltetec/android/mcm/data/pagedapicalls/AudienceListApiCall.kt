/*
 * Fetches pages of audiences from the web service for a paging base class that is given
 * initialItems at construction; each fetched page also posts the response's constraints to the
 * metadata LiveData.
 */
package com.meltetec.android.mcm.data.pagedapicalls

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.Constraints
import com.meltetec.android.mcm.paging.pagedapicalls.InitialLoadFromCacheApiCall

data class AudienceListApiCall(
    val webService: ApiV3KotlinWebService,
    val initialItems: List<Audience> = emptyList()
) : InitialLoadFromCacheApiCall<Audience, Constraints>(initialItems) {
    override suspend fun networkCall(
        offset: Int,
        requestSize: Int,
        metaData: MutableLiveData<Constraints>
    ): List<Audience> {
        return webService.getAudiences(offset, requestSize).run {
            // postValue rather than setValue, because this suspend call may run off the main
            // thread.
            metaData.postValue(constraints)
            lists
        }
    }
}
