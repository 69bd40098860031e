/*
 * Runs the contact detail view model against a StandInSession sign-in, unsubscribing a contact and
 * then archiving it. Each result is read from the view model's LiveData through
 * StandInSession.waitFor, polling until the lambda yields a finished value. After each step the
 * test lists the audience separately through ContactsListApiCall to confirm the server's state.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.StandInSession
import com.meltetec.android.mcm.StandInSession.AUDIENCE_ID
import com.meltetec.android.mcm.api.DefaultDispatcherProvider
import com.meltetec.android.mcm.api.value.Contact.ContactStatus
import com.meltetec.android.mcm.data.ContactRepository
import com.meltetec.android.mcm.ui.home.contact.list.ContactSortOption
import com.meltetec.android.mcm.ui.home.contact.list.ContactsListApiCall
import com.meltetec.android.mcm.ui.home.contact.list.ContactsListFilter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The contact detail screen's actions on a contact, signed in to the stand-in API through the app's own services. */
@RunWith(RobolectricTestRunner::class)
class ContactDetailTest {

    @Test
    fun unsubscribingThenArchivingAContactTakesItOffTheAudience() {
        val loggedIn = StandInSession.signIn()
        val viewModel = ContactDetailViewModel(
            ContactRepository(loggedIn.apiV3WebService(), loggedIn.apiV3KotlinWebService()), DefaultDispatcherProvider()
        )
        val contactId = StandInSession.contactId("grace@example.com")
        // Lists up to 200 members from offset 0 under the given filter and returns their emails
        // sorted. The total LiveData passed in is never read.
        fun listed(filter: ContactsListFilter) = runBlocking {
            ContactsListApiCall(loggedIn.apiV3KotlinWebService(), AUDIENCE_ID, filter, ContactSortOption.NEWEST)
                .call(0, 200, MutableLiveData()).mapNotNull { it.email() }.sorted()
        }

        viewModel.unsubscribeContact(AUDIENCE_ID, contactId)

        // takeIf skips results that are neither success nor error, so waiting ends on either one.
        // An error then fails at data()!!.
        val unsubscribed = StandInSession.waitFor { viewModel.contactUnsubscribeData.value?.takeIf { it.isSuccess || it.hasError() } }
        assertEquals(ContactStatus.UNSUBSCRIBED, unsubscribed.data()!!.status)
        // After unsubscribing, this contact is the only one the unsubscribed filter lists.
        assertEquals(listOf("grace@example.com"), listed(ContactsListFilter.UNSUBSCRIBED))

        viewModel.archiveContact(AUDIENCE_ID, contactId, "unsubscribed")

        assertTrue(StandInSession.waitFor { viewModel.contactArchiveData.value?.takeIf { it.isSuccess || it.hasError() } }.isSuccess)
        // Once archived, the contact is not listed even under the ALL filter.
        assertFalse("grace@example.com" in listed(ContactsListFilter.ALL))
    }
}
