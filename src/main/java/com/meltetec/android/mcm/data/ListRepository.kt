/*
 * Wraps two injected API services for audience data: one returns RxJava Observables and the other
 * exposes suspend functions, and several lookups exist in both styles so callers can use either.
 * The repository keeps no state beyond the two services, so calls can be made in any order.
 * Active-audience lookup prefers a matching id and otherwise falls back to the first audience of a
 * response. Both contact writes send the SUBSCRIBED status along with the given merge fields,
 * interests, tags and VIP flag.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.CampaignResponse
import com.meltetec.android.mcm.api.value.AddContactRequest
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.AudienceGrowthHistory
import com.meltetec.android.mcm.api.value.Audiences
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.Contact
import com.meltetec.android.mcm.api.value.CreateMergeFieldRequest
import com.meltetec.android.mcm.api.value.DefaultListResponse
import com.meltetec.android.mcm.api.value.EditContactRequest
import com.meltetec.android.mcm.api.value.ListActivityResponse
import com.meltetec.android.mcm.api.value.ListInterestCategoriesResponse
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse
import com.meltetec.android.mcm.api.value.SubscriberMergeFieldsResponse
import com.meltetec.android.mcm.api.value.SubscriberTagsResponse
import com.meltetec.android.mcm.api.value.UpdateContactStatus
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagsSortOption
import com.meltetec.android.mcm.util.KotlinPartialResponseHelper
import com.meltetec.android.mcm.util.PartialResponseHelper
import io.reactivex.Observable
import java.util.Locale
import javax.inject.Inject

class ListRepository @Inject constructor(
    private val webService: ApiV3WebService,
    private val kotlinWebService: ApiV3KotlinWebService
) {

    fun getDefaultList(): Observable<DefaultListResponse> =
            webService.getDefaultList()

    /**
     * A null or empty id uses the default-list response; otherwise the audiences from
     * getMCListsData are searched by id, and an id not among them falls back to the first one. If
     * the lists are empty, first() throws NoSuchElementException, which reaches subscribers as
     * onError.
     */
    fun getActiveListOrDefault(activeListId: String?): Observable<Audience> =
            if (activeListId.isNullOrEmpty()) {
                getDefaultList().map { it.lists.first() }
            } else {
                getMCListsData().map { it.lists.firstOrNull{ it.id == activeListId } ?: it.lists.first()}
            }

    /**
     * Same choice as getActiveListOrDefault, but an empty lists array makes first() throw straight
     * out of this suspend call instead of through a stream.
     */
    suspend fun getActiveListOrDefaultCoroutine(activeListId: String?): Audience {
        return if (activeListId.isNullOrEmpty()) {
            getDefaultListCoroutine().lists.first()
        } else {
            val audiences = getListOfAudiences()
            audiences
                .lists
                .firstOrNull { it.id == activeListId }
                ?: audiences.lists.first()
        }
    }

    suspend fun getDefaultListCoroutine(): DefaultListResponse {
        return kotlinWebService.getDefaultList()
    }

    suspend fun getList(listId: String): Audience {
        // The fields value is derived from Audience::class.java, so the request is tied to that
        // class's shape.
        return kotlinWebService.getList(listId, KotlinPartialResponseHelper.fieldsQueryValue(Audience::class.java))
    }

    /**
     * Only the first returned campaign is used, and null means the response held no campaigns.
     */
    suspend fun getLastSentEmailCampaign(listId: String): Campaign? {
        return kotlinWebService.getLastSentRegularCampaign(listId = listId, includeShortcutEligibility = true)
                .campaigns()
                    .firstOrNull()
    }

    suspend fun getListActivity(listId: String): ListActivityResponse {
        return kotlinWebService.getListActivity(listId, fields = KotlinPartialResponseHelper.fieldsQueryValue(ListActivityResponse::class.java))
    }

    suspend fun getListOfAudiences(): Audiences {
        // Uses the same 0 and 20 arguments as getMCListsData, so the Rx and coroutine active-list
        // lookups search the same set of audiences.
        return kotlinWebService.getLists(0, 20)
    }

    suspend fun getAudienceGrowthHistory(audienceId: String): AudienceGrowthHistory {
        return kotlinWebService.getAudienceGrowth(audienceId)
    }

    fun getMCListsData(): Observable<Audiences> =
            webService.getAudiences(0, 20)

    fun createMergeField(listId: String, name: String, type: String): Observable<ListMergeFieldsResponse.MergeField> {
        // Lowercasing with Locale.ROOT turns "TEXT" into "text" on any device; under a Turkish
        // default locale, "IMAGE" would become "ımage" with a dotless i.
        return kotlinWebService.createMergeField(listId, CreateMergeFieldRequest(name, type.lowercase(Locale.ROOT)))
    }

    fun getListMergeFields(listId: String): Observable<ListMergeFieldsResponse> =
            webService.getListMergeFields(listId, PartialResponseHelper.fieldsQueryValue(ListMergeFieldsResponse::class.java))

    suspend fun getListMergeFieldsCoroutine(listId: String): ListMergeFieldsResponse {
        // Uses PartialResponseHelper, as the Rx variant does, so both versions compute their
        // fields value the same way.
        return kotlinWebService.getListMergeFields(listId, PartialResponseHelper.fieldsQueryValue(ListMergeFieldsResponse::class.java))
    }

    fun getListInterestCategories(listId: String): Observable<ListInterestCategoriesResponse> =
            webService.getListInterestCategories(listId, "interests", null, null)


    fun getSubscriberMergeFields(listId: String, subscriberHash: String): Observable<SubscriberMergeFieldsResponse> =
            webService.getSubscriberMergeFields(listId, subscriberHash, KotlinPartialResponseHelper.fieldsQueryValue(SubscriberMergeFieldsResponse::class.java))

    /**
     * Sorting comes from TagsSortOption.RECENT, which supplies both the sort field and the
     * direction.
     */
    fun getSubscriberTags(listId: String, memberId: String): Observable<SubscriberTagsResponse> =
            webService.getSubscriberTags(listId, memberId, 500,
                    TagsSortOption.RECENT.sortFieldParam,
                    TagsSortOption.RECENT.sortDirectionParam
            )

    /**
     * The contact is addressed by contactHash, and the status is set to SUBSCRIBED even for an
     * existing contact. Here tags may be null (the default), unlike createContact, which requires
     * a list.
     */
    fun editContact(listId: String, email: String, mergeFields: Map<String, Any>, interests: Map<String, Any>, tags: List<String>? = null, contactHash: String, vip: Boolean): Observable<Contact> = webService.editContact(listId, contactHash,
            EditContactRequest(
                    emailAddress = email,
                    status = UpdateContactStatus.SUBSCRIBED,
                    mergeFields = mergeFields,
                    interests = interests,
                    tags = tags,
                    vip = vip
            )
    )

    /**
     * There is no contact hash here; the request body carries the email, and tags must be a
     * non-null list.
     */
    fun createContact(listId: String, email: String, mergeFields: Map<String, Any>, interests: Map<String, Any>, tags: List<String>, vip: Boolean): Observable<Contact> = webService.addContact(listId,
            AddContactRequest(
                    emailAddress = email,
                    status = UpdateContactStatus.SUBSCRIBED,
                    mergeFields = mergeFields,
                    interests = interests,
                    tags = tags,
                    vip = vip
            )
    )
}
