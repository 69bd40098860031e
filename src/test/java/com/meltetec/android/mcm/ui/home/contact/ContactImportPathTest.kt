/*
 * Signs in through StartDriver against StandInServers and exercises the audience tab's ways to add
 * contacts: picking device contacts, leaving the file import, and importing a CSV file through to
 * the contact's new field. Robolectric content providers and a registered picker activity play the
 * other apps involved. Navigation is by tapping visible text. Screen state is read by walking the
 * activity's and the showing dialogs' view trees for visible TextView text, polling until a wanted
 * string appears. StandInServers is started once for the class before any driver exists.
 */
package com.meltetec.android.mcm.ui.home.contact

import android.app.Activity
import android.content.ContentProvider
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.standin.StandInServers
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog

/** Contacts imported from the audience tab's add-contact ways, signed in as freddie on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ContactImportPathTest {

    /**
     * This rule launches no activity of its own; StartDriver receives it and starts the app
     * itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Lazy, so the driver is created on first use inside a test, after the rule and the class
     * setup have run.
     */
    private val driver by lazy { StartDriver(compose) }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            StandInServers.start()
        }
    }

    /** Another app's content: [rows] for a query, [type] for its type. */
    private fun provider(authority: String, type: String?, rows: (Array<out String>?) -> Cursor) =
        ShadowContentResolver.registerProviderInternal(authority, object : ContentProvider() {
            override fun onCreate() = true
            // Every query returns the given rows whatever the uri, selection or sort. The caller's
            // projection is passed on so the cursor can use the caller's columns.
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) = rows(projection)
            override fun getType(uri: Uri) = type
            // Writes are refused: insert returns no uri, and delete and update report zero rows.
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        })

    private fun open(vararg taps: String): Activity {
        // Each call launches and signs in afresh, then switches the bottom navigation to the
        // audience tab. A tap may return a different activity, so the latest one is kept for the
        // next tap.
        var activity = driver.signIn(driver.launch(), "freddie", "stand-in-pass-1")
        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.home_bottom_bar_audience
        taps.forEach { activity = driver.tap(activity, it) }
        return activity
    }

    private fun assertShown(activity: Activity, matches: (String) -> Boolean) {
        // Up to 250 rounds of 20 ms driver idling plus a 20 ms sleep, roughly ten seconds. After
        // that it fails with every text that was shown.
        repeat(250) {
            driver.idle(Duration.ofMillis(20))
            if (shown(activity).any(matches)) return
            Thread.sleep(20)
        }
        assertTrue("not shown: " + shown(activity), false)
    }

    /**
     * Texts of the activity first, then of each dialog still showing, each in view-tree order.
     */
    private fun shown(activity: Activity) = (listOf(activity.window.decorView) +
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }).flatMap { texts(it) }

    /** Taps the shown [text] (in a dialog over [activity] first) without following what it starts. */
    private fun click(activity: Activity, text: String) {
        assertShown(activity) { it == text }
        // Showing dialogs are searched in the reverse of getShownDialogs' order, and the activity
        // last. A match in a dialog is therefore taken before the same text on the screen beneath.
        val roots = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.reversed() + activity.window.decorView
        // Climbs from the first shown TextView with exactly this text to the nearest clickable
        // view, itself included, and clicks it directly, so the driver follows nothing the click
        // starts. first throws if there is no such view.
        generateSequence(roots.flatMap { views(it) }.first { it.isShown && (it as? TextView)?.text?.toString() == text }) { it.parent as? View }
            .first { it.isClickable }.performClick()
    }

    /**
     * Every view in the tree, depth first with each parent before its children, shown or not;
     * click filters by isShown afterwards.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Hidden views add nothing, non-text leaves are skipped, and a TextView ends the descent.
     * EditText and Button are TextViews, so typed text and button labels are included.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun deviceContactsAreListedToPickFrom() {
        // The device's address book: two contacts with an email address each.
        provider("com.android.contacts", null) { projection ->
            MatrixCursor(projection).apply {
                // Each row carries three values, so the contacts query must project exactly three
                // columns or MatrixCursor rejects the row.
                addRow(arrayOf<Any>("7", "Grace Hopper", "grace@navy.example"))
                addRow(arrayOf<Any>("8", "Katherine Johnson", "katherine@nasa.example"))
            }
        }
        // The contacts permission is asked, and granted (the driver answers as a user's Allow does).
        val home = open("Add contact", driver.app.getString(R.string.contact_import_from_device_menu_selection))
        assertShown(home) { it == "Grace Hopper" }
        assertShown(home) { it == "Katherine Johnson" }
    }

    @Test
    fun exitImportLeavesTheFileImportForTheAudienceTab() {
        // Exit import raises a confirmation, and its OK must lead back to the audience list's All
        // contacts.
        val home = open("Add contact", driver.app.getString(R.string.contact_file_import_cell_title), "Exit import")
        click(home, driver.app.getString(R.string.ok))
        assertShown(home) { it == "All contacts" }
    }

    @Test
    fun aFileImportsItsRowsIntoANewFieldAndIsListedInTheHistory() {
        val csv = "Email Address,First Name,Last Name,Favourite bake\nlinus@bakes.example,Linus,Pauling,Rye\nmarie@bakes.example,Marie,Curie,Brioche\n"
        val file = Uri.parse("content://com.example.files/documents/bakers.csv")
        // The picked document's metadata: its display name, and the CSV's character count as its
        // size, which matches its byte count because the text is ASCII.
        provider(file.authority!!, "text/csv") { MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>("bakers.csv", csv.length)) } }
        // Each open of the uri gets a new stream over the same CSV text, so repeated reads start
        // from the top.
        shadowOf(driver.app.contentResolver).registerInputStreamSupplier(file) { csv.byteInputStream() }
        // A files app that picks a document.
        val picker = ComponentName("com.example.files", "com.example.files.Picker")
        // An activity answering ACTION_GET_CONTENT for any openable type, so the app's
        // file-choosing intent resolves to something.
        shadowOf(driver.app.packageManager).addActivityIfNotPresent(picker)
        shadowOf(driver.app.packageManager).addIntentFilterForActivity(picker, IntentFilter(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_OPENABLE); addDataType("*/*") })

        var home = open("Add contact", driver.app.getString(R.string.contact_file_import_cell_title))
        // The file cell, after the permission reminder, opens the files app (started for its result: not followed).
        listOf(driver.app.getString(R.string.contact_file_import_select_file), "Ok").forEach { click(home, it) }
        // The picker was started for a result and not followed. Handing back RESULT_OK with the
        // document uri plays the user's choice. The !! fails if nothing was started.
        val pick = driver.nextStarted()!!
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(file))
        assertShown(home) { it.startsWith("bakers.csv") }

        // Email and names are matched by their titles; the bakes get a new field.
        listOf("Next", "Will not be imported", "Add a new field", "Column label", "TYPE Favourite bake", "Save", "Field type", "Text", "Save")
            .forEach { home = driver.tap(home, it) }
        // The column still marked Will not be imported is set to the new Favourite bake field
        // before the import runs.
        listOf("Will not be imported", "Favourite bake", "Import").forEach { home = driver.tap(home, it) }
        assertShown(home) { it == "Nice work!" }

        listOf("View imports", "From bakers.csv").forEach { home = driver.tap(home, it) }
        // Opening the import from its history entry lists the contacts it created, the first data
        // row among them.
        assertShown(home) { it == "Linus Pauling" }

        // The contact has the file's value in the new field.
        listOf("BACK", "BACK", "All contacts", "Search", "TYPE linus", "Linus Pauling").forEach { home = driver.tap(home, it) }
        // Rye is the first row's Favourite bake value, so seeing it on that contact shows the new
        // field was filled from the file.
        assertShown(home) { it == "Rye" }
    }
}
