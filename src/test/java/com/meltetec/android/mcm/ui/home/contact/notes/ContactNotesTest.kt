package com.meltetec.android.mcm.ui.home.contact.notes

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.api.ApiV3Defaults
import com.meltetec.android.mcm.data.ContactRepository
import com.meltetec.standin.StandInServers
import com.meltetec.standin.StandInUsers
import java.math.BigInteger
import java.security.MessageDigest
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notes of a contact, signed in to the stand-in API through the app's own services. */
@RunWith(RobolectricTestRunner::class)
class ContactNotesTest {

    @Test
    fun aNoteAddedToAContactLeadsItsNotes() = runBlocking {
        StandInServers.start()
        val app = ApplicationProvider.getApplicationContext<MCMApp>()
        val token = StandInUsers.issueToken(StandInUsers.find("freddie")!!.accounts.first())
        app.appComponent.currentAccountRepository().getLoggedInAccounts().set(
            listOf(ApiV3Defaults.LOGGED_OUT_ACCOUNT.buildUpon().apikey("$token-us1").datacenter("us1").build())
        )
        val loggedIn = LoggedInComponent.INITIALIZER.init(app)
        val viewModel = ContactNoteViewModel(ContactRepository(loggedIn.apiV3WebService(), loggedIn.apiV3KotlinWebService()))
        // The stand-in's first audience and one of its contacts.
        val audienceId = "a1000"
        val contactId = "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest("ada@example.com".toByteArray())))

        viewModel.createNote(audienceId, contactId, "Prefers email", "ContactDetail")
        repeat(200) {
            if (viewModel.noteData.value?.isSuccess != true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
        }

        assertEquals("Prefers email", viewModel.noteData.value!!.data()!!.note)
        val notes = ContactNotesApiCall(loggedIn.apiV3KotlinWebService(), audienceId, contactId).call(0, 10, MutableLiveData())
        assertEquals(listOf("Prefers email"), notes.map { it.note })
        assertEquals("freddie", notes.single().createdBy)
    }
}
