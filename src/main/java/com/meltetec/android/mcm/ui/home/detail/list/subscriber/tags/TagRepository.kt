/*
 * Wraps the tag endpoints of two web services and keeps a short recent-tags list in default shared
 * preferences as Gson JSON. Fetching, creating, updating and searching tags return Rx Observables
 * from ApiV3WebService, while bulk tagging is a suspend call on the Kotlin service.
 * saveTagsToRecentTags reads the stored list through getRecentTags, appends unseen tags, trims it
 * to three and writes it back; clearRecentTags drops the key entirely.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

import android.content.Context

import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.BulkTagContactsRequest
import com.meltetec.android.mcm.api.value.BulkTagContactsResponse
import com.meltetec.android.mcm.api.value.CreateTagRequest
import com.meltetec.android.mcm.api.value.SearchTagsResponse
import com.meltetec.android.mcm.api.value.SubscriberTagsResponse
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.api.value.UpdateTagsRequest
import com.meltetec.android.mcm.api.value.UpdateTagsRequestData
import com.meltetec.android.mcm.util.mapResponseToBoolean

import io.reactivex.Observable

import java.lang.reflect.Type

import javax.inject.Inject

import timber.log.Timber

class TagRepository @Inject constructor(
        private val webService: ApiV3WebService,
        private val kotlinWebService: ApiV3KotlinWebService,
        private val gson: Gson
) {

    /**
     * Requests up to 500 tags in one call, ordered by the sort option's field and direction
     * parameters.
     */
    fun getTags(listId: String, subscriberId: String, sortOption: TagsSortOption): Observable<SubscriberTagsResponse> {
        return webService.getSubscriberTags(listId, subscriberId, 500, sortOption.sortFieldParam, sortOption.sortDirectionParam)
    }

    fun createTag(listId: String, tagName: String): Observable<Tag> {
        return webService.createTag(listId, CreateTagRequest(tagName))
    }

    fun updateTags(listId: String, subscriberId: String, requestData: List<UpdateTagsRequestData>): Observable<Boolean> =
            webService.updateSubscriberTags(listId, subscriberId, UpdateTagsRequest(requestData)).mapResponseToBoolean()

    /**
     * subscriberId may be null; results are capped at 500.
     */
    fun searchTags(listId: String, tagName: String, subscriberId: String?): Observable<SearchTagsResponse> =
            webService.searchTags(listId, tagName, subscriberId, 500)

    suspend fun bulkTagContacts(listId: String, tagId: String, contactEmails: List<String>): BulkTagContactsResponse {
        val requestBody = BulkTagContactsRequest(contactEmails)
        return kotlinWebService.bulkTagContacts(listId, tagId, requestBody)
    }

    fun saveTagsToRecentTags(context: Context, tags: List<Tag>) {
        val recentTags = getRecentTags(context).toMutableList()

        for (tag in tags) {
            // Duplicates are found with Tag's equals, so a tag already stored keeps its old
            // position instead of moving to the end.
            if (tag !in recentTags) recentTags.add(tag)
        }

        // Keep only the three most recently added tags
        val excess = recentTags.size - 3
        // With stored [A, B] and new [C, D], the list becomes [A, B, C, D]; excess is 1, so A is
        // removed from the front, leaving [B, C, D].
        if (excess > 0) {
            for (i in 1..excess) recentTags.removeFirstOrNull()
        }

        // commit() writes synchronously on the calling thread, unlike apply().
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(RecentTagsKey, gson.toJson(recentTags))
                .commit()
    }

    fun getRecentTags(context: Context): List<Tag> {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing key, a null string or JSON that fails to parse all yield an empty list.
        if (!sharedPreferences.contains(RecentTagsKey)) {
            return listOf()
        }
        val recentTagsString = sharedPreferences.getString(RecentTagsKey, null)
                ?: return listOf()
        // The parameterized type makes Gson build a List of Tag rather than a list of generic
        // maps.
        val listType: Type = TypeToken.getParameterized(List::class.java, Tag::class.java).type
        return try {
            gson.fromJson(recentTagsString, listType)
        } catch (e: Exception) {
            Timber.e(e)
            listOf()
        }
    }

    fun clearRecentTags(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .remove(RecentTagsKey)
                .commit()
    }

    companion object {
        private const val RecentTagsKey = "TagsRepository.RecentTags"

        val FilteredTagPrefixes = setOf(
                "Subscriber Segment - ",
                "Snap - ",
                "Snap Campaign - ",
                "Campaign Pasted Segment - ")
    }
}
