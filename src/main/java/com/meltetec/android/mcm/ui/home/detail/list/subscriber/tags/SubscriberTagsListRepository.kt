/*
 * Wraps the API v3 web service calls for one subscriber's tags within a list: fetching them
 * sorted, creating a list tag, replacing the subscriber's tag assignments, and searching tags by
 * name. Each method forwards its arguments to the matching service call and hands back the
 * service's Observable. Fetch and search both cap their results with the same MAX_TAGS_COUNT.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.CreateTagRequest
import com.meltetec.android.mcm.api.value.SearchTagsResponse
import com.meltetec.android.mcm.api.value.SubscriberTagsResponse
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.api.value.UpdateTagsRequest
import com.meltetec.android.mcm.api.value.UpdateTagsRequestData
import com.meltetec.android.mcm.util.mapResponseToBoolean

import io.reactivex.Observable

import javax.inject.Inject

class SubscriberTagsListRepository @Inject constructor(
    @JvmField val webService: ApiV3WebService
) {

    /**
     * The sort option supplies both the sort field and the sort direction parameters, so one value
     * fixes both the order and its direction.
     */
    fun getTags(listId: String, subscriberId: String, sortOption: TagsSortOption):
            Observable<SubscriberTagsResponse> {
        return webService.getSubscriberTags(
            listId,
            subscriberId,
            MAX_TAGS_COUNT,
            sortOption.sortFieldParam,
            sortOption.sortDirectionParam
        )
    }

    /**
     * The tag is created on the list, not on a subscriber; assigning it to a subscriber takes a
     * separate updateTags call.
     */
    fun createTag(listId: String, tagName: String): Observable<Tag> {
        return webService.createTag(
            listId,
            CreateTagRequest(tagName)
        )
    }

    fun updateTags(
        listId: String,
        subscriberId: String,
        requestData: List<UpdateTagsRequestData>
    ): Observable<Boolean> {
        // The raw update response is reduced by mapResponseToBoolean, so callers receive an
        // Observable<Boolean> rather than the service response.
        return webService.updateSubscriberTags(
            listId,
            subscriberId,
            UpdateTagsRequest(
                requestData
            )
        ).mapResponseToBoolean()
    }

    /**
     * subscriberId is nullable here, unlike in the other calls, and is passed to the service
     * unchanged.
     */
    fun searchTags(listId: String, tagName: String, subscriberId: String?): Observable<SearchTagsResponse> {
        return webService.searchTags(
            listId,
            tagName,
            subscriberId,
            MAX_TAGS_COUNT
        )
    }

    companion object {
        /**
         * Sent as the count limit by both getTags and searchTags, so each request asks for at most
         * 500 tags.
         */
        private const val MAX_TAGS_COUNT = 500
    }
}
