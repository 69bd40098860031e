/*
 * Wraps two web-service clients so callers can read, edit, archive, delete and annotate contacts
 * in an audience, search contacts and undo imports. Most calls go to the RxJava-based webService
 * and return its Observable unchanged. undoImports and createContactEvent go to kotlinWebService
 * instead, and createContactEvent is a suspend call. Only getContactActivity and searchContacts
 * reshape the response: the first drops activities the app does not recognise, and the second
 * merges two result groups into one list. The class holds no state beyond the two injected
 * services, so its calls need no particular order.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.Contact
import com.meltetec.android.mcm.api.value.ContactActivityAction
import com.meltetec.android.mcm.api.value.ContactActivityCustomEventType
import com.meltetec.android.mcm.api.value.ContactDetailActivityResponse
import com.meltetec.android.mcm.api.value.ContactDetailResponse
import com.meltetec.android.mcm.api.value.CreateContactEventRequest
import com.meltetec.android.mcm.api.value.CreateContactNoteRequest
import com.meltetec.android.mcm.api.value.EditContactRequest
import com.meltetec.android.mcm.api.value.Note
import com.meltetec.android.mcm.api.value.SearchContactsResponse
import com.meltetec.android.mcm.api.value.UpdateContactStatus

import io.reactivex.Observable

import java.util.Locale

import javax.inject.Inject

import retrofit2.Response

/**
 * Both services are injected, and kotlinWebService is used only by undoImports and
 * createContactEvent.
 */
class ContactRepository @Inject constructor(
    val webService: ApiV3WebService,
    val kotlinWebService: ApiV3KotlinWebService,
) {

    fun getContactDetails(audienceId: String, contactId: String): Observable<ContactDetailResponse> =
        webService.getContactDetails(
            "YOUR_APPLICATION_KEY",
            "YOUR_VERSION_UUID",
            audienceId,
            contactId
        )

    fun getContactActivity(
        audienceId: String,
        contactId: String,
        maxCount: Int
    ): Observable<ContactDetailActivityResponse> =
        // Requests one extra activity, then keeps only activities with known actions and event types.
        webService.getContactActivity(
            audienceId,
            contactId,
            ContactActivityAction.values()
                .filter { it.isKnownType() }
                .joinToString(",")
                .lowercase(Locale.US),
            maxCount + 1
        ).flatMap { response ->
            val knownActions = response.activities.filter { it.action.isKnownType() }
            // An activity with no event is kept, while one with an event stays only if that event
            // type is known.
            val knownActivities =
                knownActions
                    .filter { activity -> activity.event == null || activity.event?.isKnownType() ?: false }

            // The second value passed to copy is the filtered count before truncation, so it can
            // be one more than maxCount: with maxCount 10 and 11 known activities returned, 10 are
            // kept and 11 is reported.
            Observable.just(response.copy(knownActivities.take(maxCount), knownActivities.size))
        }

    fun deleteContact(audienceId: String, contactId: String): Observable<Response<Void>> =
        webService.deleteContact(audienceId, contactId)

    fun archiveContact(audienceId: String, contactId: String): Observable<Response<Void>> =
        webService.archiveContact(audienceId, contactId)

    /**
     * Unsubscribing is an edit that sets only the UNSUBSCRIBED status, leaving the other request
     * fields at their defaults.
     */
    fun unsubscribeContact(audienceId: String, contactId: String): Observable<Contact> =
        webService.editContact(
            audienceId,
            contactId,
            EditContactRequest(status = UpdateContactStatus.UNSUBSCRIBED)
        )

    fun editContactVipStatus(
        audienceId: String,
        contactId: String,
        vip: Boolean
    ): Observable<Contact> =
        webService.editContact(
            audienceId,
            contactId,
            EditContactRequest(vip = vip)
        )

    fun addNoteToContact(
        audienceId: String,
        contactId: String,
        note: String
    ): Observable<Note> =
        webService.createContactNote(
            audienceId,
            contactId,
            CreateContactNoteRequest(note)
        )

    /**
     * The note's own id, turned into a string, selects which note to update, and the whole note is
     * sent as the body.
     */
    fun editContactNote(
        audienceId: String,
        contactId: String,
        editedNote: Note
    ): Observable<Note> =
        webService.editContactNote(
            audienceId,
            contactId,
            editedNote.id.toString(),
            editedNote
        )

    fun deleteNote(audienceId: String, contactId: String, noteId: String): Observable<Response<Void>> =
        webService.deleteContactNote(audienceId, contactId, noteId)

    fun searchContacts(listId: String?, query: String): Observable<List<Contact>> =
        webService.searchContacts(
            query,
            listId,
            SearchContactsResponse.getSearchQueryParams()
        ).map {
            // union keeps the exact matches first and then adds full-search contacts not already
            // present by Contact equality, so a contact found both ways appears once.
            it.exactMatches.contacts.union(it.fullSearch.contacts).toList()
        }

    fun undoImports(listId: String, importId: String): Observable<Response<Void>> =
        kotlinWebService.undoImport(listId, importId)

    suspend fun createContactEvent(
        audienceId: String,
        contactId: String,
        eventType: ContactActivityCustomEventType,
        properties: Map<String, String>? = null,
    ): Response<Void> =
        kotlinWebService.createContactEvent(
            audienceId,
            contactId,
            CreateContactEventRequest(eventType.rawEventName, properties),
        )
}
