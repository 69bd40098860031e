/*
 * Tests the labels screen's logic and its list at two levels, both against StandInServers. The
 * first test builds InboxRepository directly over Retrofit, with DebugAuthInterceptor adding the
 * issued key, and drives EditThreadLabelsViewModel through the three ResourceLiveData it writes
 * to. Each step waits with awaitData before the next call, so saves, the load and the search run
 * strictly in order. The second test signs in under MCMApp, labels a new thread, then hosts
 * EditThreadLabelsFragment in a bare activity and reads the rendered rows.
 */
package com.meltetec.android.mcm.ui.inbox.labels

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.meltetec.android.mcm.LoggedInService
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StandInSession
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.DebugAuthInterceptor
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.api.value.inbox.UpdateInboxThreadLabelsRequest.LabelUpdate
import com.meltetec.android.mcm.data.InboxRepository
import com.meltetec.android.mcm.gson
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.inbox.ThreadLabelsListMode
import com.meltetec.android.uicomponents.cells.accessories.CheckboxAccessory
import com.meltetec.android.uicomponents.cells.basiccells.OneLineCell
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.SectionHeader
import com.meltetec.standin.StandInServers
import com.meltetec.standin.StandInUsers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Editing a conversation's labels: its active labels load, saving adds and drops labels, a search finds them by name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditThreadLabelsJobTest {

    /** Waits for the next successful value after [previous]. */
    private fun <T> ResourceLiveData<T>.awaitData(previous: Any? = null): T {
        // Waits at most 5 s, running the main looper every 10 ms, until the value is a different
        // object from previous and is a success. Passing the first save's value makes the wait
        // skip it and hold out for the second.
        val until = System.currentTimeMillis() + 5000
        while ((value === previous || value?.isSuccess != true) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // After a timeout this returns whatever value is there, and !! throws if none was ever
        // set.
        return value!!.data()
    }

    @Test
    fun savedLabelsBecomeTheThreadsActiveLabelsAndAreFoundBySearch() {
        val account = StandInUsers.find("freddie")!!.accounts.single()
        // The key is the issued token, a dash and the account's data center.
        DebugAuthInterceptor.instance().setApiKey(StandInUsers.issueToken(account) + "-" + account.dataCenter)
        // The base URL is whatever StandInServers.start() returns, so requests go to that server.
        val repository = InboxRepository(
            Retrofit.Builder().baseUrl(StandInServers.start()).addConverterFactory(GsonConverterFactory.create(gson()))
                .client(OkHttpClient.Builder().addInterceptor(DebugAuthInterceptor.instance()).build())
                .build().create(ApiV3KotlinWebService::class.java)
        )
        // Sending a message creates the thread whose labels are edited below.
        val threadId = runBlocking {
            repository.sendMessage("aud1", contactId = "c1", subject = "Your order", messageBody = "Thanks!",
                fromNameSetting = null, includeConsentLink = false).thread.threadId
        }
        val active = ResourceLiveData<List<InboxThread.ThreadLabel>>()
        val found = ResourceLiveData<List<InboxThread.ThreadLabel>>()
        val saved = ResourceLiveData<Boolean>()
        // The anonymous DispatcherProvider relies only on the interface's default members.
        val viewModel = EditThreadLabelsViewModel(repository, active, found, saved, object : DispatcherProvider {})

        viewModel.saveLabels("aud1", threadId, listOf(LabelUpdate("VIP", "active"), LabelUpdate("Wholesale", "active")))
        saved.awaitData()
        val first = saved.value
        // The first save activates VIP and Wholesale and the second deactivates Wholesale, so only
        // VIP should remain active.
        viewModel.saveLabels("aud1", threadId, listOf(LabelUpdate("Wholesale", "inactive")))
        saved.awaitData(first)

        viewModel.initialLoad("aud1", threadId)
        assertEquals(listOf("VIP"), active.awaitData().map { it.name })
        // The query has spaces around it and is lowercase, yet must still find "VIP".
        viewModel.searchLabels("aud1", threadId, " vi ")
        assertEquals(listOf("VIP"), found.awaitData().map { it.name })
    }

    @Test
    @Config(application = MCMApp::class)
    fun labelsScreenShowsTheActiveLabelsCheckedAndATapUnchecksOne() {
        // Clears LoggedInService's static instance, so signing in builds one for this test's
        // application.
        LoggedInService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val repository = InboxRepository(StandInSession.signIn().apiV3KotlinWebService())
        val threadId = runBlocking {
            repository.sendMessage("aud1", contactId = "c1", subject = "Hello", messageBody = "Hi!",
                fromNameSetting = null, includeConsentLink = false).thread.threadId
                .also { repository.updateThreadLabels("aud1", it, listOf(LabelUpdate("VIP", "active"))) }
        }
        val fragment = EditThreadLabelsFragment().apply {
            arguments = bundleOf("audienceId" to "aud1", "threadId" to threadId, "mode" to ThreadLabelsListMode.EDIT)
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its binding is usable on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.binding.labelsList
        // Row 1 is the first label; row 0 is checked below as the section header.
        val row = StandInSession.waitFor { list.getChildAt(1) as OneLineCell? }
        assertEquals(activity.getString(R.string.labels_list_active_labels), (list.getChildAt(0) as SectionHeader).titleView.text)
        // The label's name is the one TextView in the row that is not the checkbox accessory;
        // single throws otherwise.
        assertEquals("VIP", (0 until row.childCount).map(row::getChildAt).filterNot { it is CheckboxAccessory }.filterIsInstance<TextView>().single().text)
        val checkbox = row.leftmostAccessory as CheckboxAccessory
        assertTrue(checkbox.isChecked)
        // The click unchecks the box synchronously, with no wait between the click and the
        // assertion.
        row.performClick()
        assertFalse(checkbox.isChecked)
    }
}
