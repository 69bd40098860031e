/*
 * Drives the audience tab's inbox through the real NavigationActivity under Robolectric, with data
 * served by StandInServers. Before each test, signIn drops any server left from a previous test,
 * starts one and stores a logged-in owner account carrying a freshly issued token. openInbox then
 * opens the activity on the audience tab and taps the inbox button until InboxFragment is the
 * current navigation fragment. Each test steps through the screens, polling with waitFor, which
 * alternates real sleeps, so network threads can progress, with main looper time. Outcomes are
 * checked on screen through the visible texts of RecyclerView rows, and by calling the API
 * directly. drawScreen saves PNG snapshots along the way.
 */
package com.meltetec.android.mcm.ui.inbox

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.api.ApiV3Defaults
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.shell.NavigationActivityArgs
import com.meltetec.android.mcm.ui.home.master.HomeSection
import com.meltetec.android.mcm.ui.home.contact.list.ContactsListFragment
import com.meltetec.android.mcm.ui.inbox.compose.ComposeMessageFragment
import com.meltetec.android.mcm.ui.inbox.threaddetails.InboxThreadFragment
import com.meltetec.android.mcm.ui.inbox.threaddetails.MessageSettingsBottomSheetFragment
import com.meltetec.android.mcm.ui.inbox.threaddetails.ThreadDetailsBottomsheetFragment
import com.meltetec.android.mcm.ui.inbox.labels.EditThreadLabelsFragment
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment
import com.meltetec.android.mcm.ui.getValueFromEnum
import com.meltetec.android.mcm.api.value.inbox.FromNameSetting
import kotlinx.coroutines.runBlocking
import com.meltetec.android.mcm.StandInSession
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.api.value.inbox.ThreadStatus
import com.meltetec.android.mcm.ui.inbox.threadsoverview.InboxFragment
import com.meltetec.standin.StandInServers
import com.meltetec.standin.StandInUsers
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Draws [activity]'s screen to target/start/[name].png, as the start command draws its screen. */
internal fun drawScreen(activity: Activity, name: String) {
    // The decor view must already be laid out: a zero width or height makes createBitmap throw.
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    // The path is relative to the working directory; a second drawing under the same name
    // overwrites the file.
    File("target/start").apply { mkdirs() }.resolve("$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** The audience tab's inbox: its threads from the stand-in, a thread's messages, a reply, a new message, labels. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class InboxPathTest {

    /**
     * An empty rule launches no activity; it is still needed for onNodeWithText to find Compose
     * nodes in the activity that Robolectric builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The cast to MCMApp fails unless the test application is MCMApp.
     */
    private val app = ApplicationProvider.getApplicationContext<MCMApp>()

    @Before
    fun signIn() {
        // The stand-in's seeded data, as in a new run.
        StandInServers::class.java.getDeclaredField("server").apply { isAccessible = true }
            .let { server -> (server.get(null) as HttpServer?)?.stop(0); server.set(null, null) }
        // start() runs only after the old server has been stopped and its static field set to null
        // by reflection.
        StandInServers.start()
        StartDriver.installProviders(app)
        // !! throws if the user is unknown, and single() throws unless that user has exactly one
        // account.
        val account = StandInUsers.find("freddie")!!.accounts.single()
        // The api key is the issued token with "-us1" appended, matching the datacenter set beside
        // it; set() replaces the logged-in accounts with just this one.
        app.appComponent.currentAccountRepository().getLoggedInAccounts().set(listOf(
            ApiV3Defaults.LOGGED_OUT_ACCOUNT.buildUpon().apikey(StandInUsers.issueToken(account) + "-us1").datacenter("us1")
                .userId(account.userId).uniqueId(account.uniqueId).role(Role.OWNER).canSend(true).build()))
    }

    /**
     * Polls at most 500 times; each miss sleeps 20 ms and then runs the main looper for 20 ms of
     * clock, about 10 s of real sleep in all. One last check decides the "timed out" assertion.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue("timed out", done())
    }

    /**
     * The nav host's primary navigation fragment is the destination on screen; it is null until
     * the graph has shown one.
     */
    private fun NavigationActivity.current(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Collects, depth-first, the text of every shown TextView in each attached row, in row order;
     * rows not bound to a view contribute nothing.
     */
    private fun texts(list: RecyclerView): List<String> = (0 until list.childCount).flatMap { i ->
        val all = mutableListOf<String>()
        fun walk(v: android.view.View) {
            if (v is android.widget.TextView && v.isShown) all += v.text.toString()
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(list.getChildAt(i)); all
    }

    /** The audience tab, then its inbox button, as a tap does. */
    private fun openInbox(): Pair<NavigationActivity, InboxFragment> {
        val intent = Intent(app, NavigationActivity::class.java)
            .putExtras(NavigationActivityArgs(currentTab = HomeSection.AUDIENCE).toBundle())
        // setup() takes the activity through create, start, resume and visible.
        val home = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
        // The button does nothing until the audience's id has loaded: tapped again until the inbox is there.
        waitFor {
            // runCatching swallows the assertion thrown while the button is not yet composed, so
            // the loop can try again.
            runCatching { compose.onNodeWithText(app.getString(R.string.audience_overview_inbox)).performClick() }
            // Half a second of looper time per attempt gives the audience load and the navigation
            // time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            home.current() is InboxFragment
        }
        val inbox = home.current() as InboxFragment
        // The tests below tap the row at index 1 of this list, so they depend on the order in
        // which it is filled.
        waitFor { texts(inbox.binding.pagedThreadsList).contains("Question about my order") }
        return home to inbox
    }

    @Test
    fun theInboxListsTheContactsThreadAndOpensItsMessages() {
        val (home, inbox) = openInbox()
        drawScreen(home, "inbox")
        inbox.binding.pagedThreadsList.getChildAt(1).performClick()
        waitFor { home.current() is InboxThreadFragment }
        val thread = home.current() as InboxThreadFragment
        val messages = thread.requireView().findViewById<RecyclerView>(R.id.messagesList)
        // A substring check, since a row's text may hold more than the message body.
        waitFor { texts(messages).any { "When will my order ship?" in it } }
        drawScreen(home, "inbox-thread")

        // A reply typed in the thread's editor is sent to the contact and listed under the question.
        thread.requireView().findViewById<jp.wasabeef.richeditor.RichEditor>(R.id.richEditor).html = "It ships tomorrow."
        thread.requireView().findViewById<android.view.View>(R.id.sendButton).performClick()
        waitFor { texts(messages).any { "It ships tomorrow." in it } }
    }

    @Test
    fun aNewMessageToAPickedContactStartsAThread() {
        val (home, inbox) = openInbox()
        shadowOf(home).clickMenuItem(R.id.inbox_compose_new_message)
        waitFor { home.current() is ComposeMessageFragment }
        val compose = home.current() as ComposeMessageFragment
        // Its fields lie one under another, below the toolbar (they lay under it, hidden).
        fun top(v: android.view.View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        // Positions are compared only after the toolbar has a height; before layout every top
        // would read the same.
        waitFor { compose.binding.toolbar.height > 0 }
        // zipWithNext compares each pair in turn: contact above from name, from name above
        // subject, subject above send.
        listOf(compose.binding.contactCell, compose.binding.fromNameCell, compose.binding.subjectLineContainer, compose.binding.sendButton)
            .zipWithNext().forEach { (a, b) -> assertTrue(top(a) < top(b)) }
        assertTrue(top(compose.binding.contactCell) >= top(compose.binding.toolbar) + compose.binding.toolbar.height)

        // The contact picker: the audience's contacts; a tap returns to the message with the contact.
        compose.binding.contactCell.performClick()
        waitFor { home.current() is ContactsListFragment }
        // The first RecyclerView found depth-first in the contacts screen.
        val picker = recyclers(home.current()!!.requireView()).first()
        waitFor { texts(picker).contains("Grace Hopper") }
        val name = CampaignsTab.textView(picker, "Grace Hopper")!!
        // Walks up from the name's TextView, starting with the TextView itself, to the first view
        // with a click listener; first throws if there is none.
        generateSequence(name) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick()
        // The same fragment instance must be back, its view recreated, and the chosen contact
        // shown.
        waitFor { home.current() === compose && compose.view != null && compose.binding.contactCell.secondaryText == "Grace Hopper" }

        // An empty message is refused on the screen; a written one is sent once the send button is held.
        compose.binding.subjectLineInput.setText("Your order")
        // Holding is simulated with an ACTION_DOWN and no ACTION_UP, then two seconds of looper
        // time so the hold can complete.
        val hold = compose.binding.sendButton.findViewById<android.view.View>(R.id.press_and_hold_progress_bar)
        fun holdSend() {
            hold.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        holdSend()
        // An identity check: the compose fragment itself must still be on screen after the hold
        // without a body.
        assertTrue(home.current() === compose)
        compose.binding.richEditor.html = "Your order ships today."
        holdSend()

        waitFor { home.current() !is ComposeMessageFragment }
        // Read back through the API with the ONGOING status; the assertion relies on the threads'
        // toString including the subject and the contact's name.
        val threads = runBlocking { app.loggedInComponent.apiV3KotlinWebService().getInboxThreads(StandInSession.AUDIENCE_ID, 20, null, ThreadStatus.ONGOING) }
        assertTrue(threads.toString(), threads.toString().contains("Your order") && threads.toString().contains("Grace Hopper"))
    }

    @Test
    fun theMessageSettingsFromNameSignsTheReplyAndSendAndMarkDoneCompletesTheThread() {
        val (home, inbox) = openInbox()
        inbox.binding.pagedThreadsList.getChildAt(1).performClick()
        // Waits for fromNameOptions too, since the from name label is read from it with !! below.
        waitFor { (home.current() as? InboxThreadFragment)?.fromNameOptions != null }
        val thread = home.current() as InboxThreadFragment
        thread.requireView().findViewById<android.view.View>(R.id.settingsButton).performClick()
        // The sheet counts as open only once it is in the thread's child fragments and its view
        // has been created.
        waitFor { thread.childFragmentManager.fragments.any { it is MessageSettingsBottomSheetFragment && it.view != null } }
        val settings = thread.childFragmentManager.fragments.filterIsInstance<MessageSettingsBottomSheetFragment>().single()

        // The from name picked from the inbox's options, and send and mark done turned on.
        settings.binding.fromNameCell.performClick()
        waitFor { settings.childFragmentManager.fragments.any { it is TwoLineCellBottomsheetFragment && it.view != null } }
        val names = settings.childFragmentManager.fragments.filterIsInstance<TwoLineCellBottomsheetFragment>().single()
        // The label for BOTH is used both to tap the option and to find it in the sent message
        // afterwards.
        val both = thread.fromNameOptions!!.getValueFromEnum(FromNameSetting.BOTH)
        waitFor { CampaignsTab.textView(names.requireView(), both) != null }
        CampaignsTab.tap(names.requireView(), both)
        // The switch is set directly rather than tapped.
        settings.binding.sendMarkDoneSwitch.isChecked = true
        settings.binding.doneButton.performClick()

        thread.requireView().findViewById<jp.wasabeef.richeditor.RichEditor>(R.id.richEditor).html = "Sent in your name and ours."
        thread.requireView().findViewById<android.view.View>(R.id.sendButton).performClick()
        val api = app.loggedInComponent.apiV3KotlinWebService()
        // Send and mark done should move the thread under COMPLETE, so the test polls until its id
        // is listed there.
        waitFor { runBlocking { api.getInboxThreads(StandInSession.AUDIENCE_ID, 20, null, ThreadStatus.COMPLETE) }.toString().contains(thread.threadId) }
        val messages = runBlocking { api.getInboxThreadMessages(StandInSession.AUDIENCE_ID, thread.threadId, 20, null, null) }.toString()
        // The chosen from name must appear in the thread's messages.
        assertTrue(messages, messages.contains(both))
    }

    @Test
    fun theThreadsDetailsOpenItsLabelsAndAThreadMarkedCompletedIsListedUnderTheCompletedFilter() {
        val (home, inbox) = openInbox()
        inbox.binding.pagedThreadsList.getChildAt(1).performClick()
        waitFor { home.current() is InboxThreadFragment }
        val thread = home.current() as InboxThreadFragment
        // The details wait for the contact's tags, fetched by the contact's id in the audience.
        waitFor { thread.activeContactTags != null }
        // The item does nothing until the thread's metadata has loaded too: tapped again until the sheet is there.
        waitFor {
            // Clicks only while no sheet exists, so a sheet added but not yet created is not
            // opened twice.
            val sheets = thread.childFragmentManager.fragments.filterIsInstance<ThreadDetailsBottomsheetFragment>()
            if (sheets.isEmpty()) shadowOf(home).clickMenuItem(R.id.inbox_view_thread_details)
            sheets.any { it.view != null }
        }
        val sheet = thread.childFragmentManager.fragments.filterIsInstance<ThreadDetailsBottomsheetFragment>().single()
        CampaignsTab.tap(sheet.requireView(), app.getString(R.string.inbox_thread_details_add_labels))
        waitFor { home.current() is EditThreadLabelsFragment }
        // Reached from the details sheet, the labels screen opens in SEARCH mode.
        assertTrue((home.current() as EditThreadLabelsFragment).mode == ThreadLabelsListMode.SEARCH)

        // Back on the thread, marked completed: the inbox's Completed filter lists it.
        backTo<InboxThreadFragment>(home)
        // Completion is checked through the API before returning to the overview, so the filter
        // below lists a thread that is already completed.
        shadowOf(home).clickMenuItem(R.id.inbox_mark_as_completed)
        val api = app.loggedInComponent.apiV3KotlinWebService()
        waitFor { runBlocking { api.getInboxThreads(StandInSession.AUDIENCE_ID, 20, null, ThreadStatus.COMPLETE) }.toString().contains(thread.threadId) }
        val overview = backTo<InboxFragment>(home)
        shadowOf(home).clickMenuItem(R.id.inbox_filter)
        waitFor { overview.childFragmentManager.fragments.any { it is TwoLineCellBottomsheetFragment && it.view != null } }
        val filters = overview.childFragmentManager.fragments.filterIsInstance<TwoLineCellBottomsheetFragment>().single()
        CampaignsTab.tap(filters.requireView(), app.getString(R.string.inbox_filter_completed))
        // Both the selected status and the listed thread must match, so a list still showing
        // ongoing threads does not pass.
        waitFor { overview.selectedStatus == ThreadStatus.COMPLETE && texts(overview.binding.pagedThreadsList).contains("Question about my order") }
    }

    /** Presses back, as a user does, until [T] shows (the labels screen's first back leaves its search). */
    private inline fun <reified T : Fragment> backTo(home: NavigationActivity): T {
        // Presses back at most four times, each only while T is not current, with half a second of
        // looper time after each; from the labels screen, two presses reach the thread.
        repeat(4) { if (home.current() !is T) { home.onBackPressed(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) } }
        // T must also have its view, since callers use its binding right away.
        waitFor { home.current() is T && home.current()!!.view != null }
        return home.current() as T
    }

    /**
     * Depth-first, so first() on the result is the outermost, earliest RecyclerView.
     */
    private fun recyclers(v: android.view.View): List<RecyclerView> = when (v) {
        is RecyclerView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { recyclers(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun textsOf(v: android.view.View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { textsOf(v.getChildAt(it)) }
        else -> emptyList()
    }
}
