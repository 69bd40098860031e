/*
 * Creates a note on one contact through ContactNoteViewModel, waits for its noteData to settle,
 * then reads the contact's notes straight from ContactNotesApiCall to check that the new note
 * comes first and names the signed-in user. The view model's repository and the direct call are
 * both built from the same StandInSession sign-in, so they act on one account.
 */
package com.meltetec.android.mcm.ui.home.contact.notes

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.StandInSession
import com.meltetec.android.mcm.StandInSession.AUDIENCE_ID
import com.meltetec.android.mcm.data.ContactRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notes of a contact, signed in to the stand-in API through the app's own services. */
@RunWith(RobolectricTestRunner::class)
class ContactNotesTest {

    @Test
    fun aNoteAddedToAContactLeadsItsNotes() = runBlocking {
        val loggedIn = StandInSession.signIn()
        val viewModel = ContactNoteViewModel(ContactRepository(loggedIn.apiV3WebService(), loggedIn.apiV3KotlinWebService()))
        val contactId = StandInSession.contactId("ada@example.com")

        viewModel.createNote(AUDIENCE_ID, contactId, "Prefers email", "ContactDetail")

        // waitFor keeps polling until the lambda returns non-null, and takeIf turns a
        // still-loading value into null. The wait therefore ends on either a success or an error,
        // and an error then shows up in the assertions below.
        val saved = StandInSession.waitFor { viewModel.noteData.value?.takeIf { it.isSuccess || it.hasError() } }
        assertEquals("Prefers email", saved.data()!!.note)
        // The notes are queried again outside the view model, so the check rests on what the
        // server stored rather than on the view model's state.
        val notes = ContactNotesApiCall(loggedIn.apiV3KotlinWebService(), AUDIENCE_ID, contactId).call(0, 10, MutableLiveData())
        // Other tests note the same contact: the new note leads.
        assertEquals("Prefers email", notes.first().note)
        assertEquals("freddie", notes.first().createdBy)
    }
}
