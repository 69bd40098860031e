package com.meltetec.android.mcm.ui.home.master.audience

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell
import com.meltetec.standin.StandInServers
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The audience tab's jobs from the start: signed in as freddie on the stand-in, reached by the user's taps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AudienceTabTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val driver by lazy { StartDriver(compose) }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            StandInServers.start()
        }
    }

    /** Signs in, opens the audience tab and taps each of [taps] in turn. */
    private fun open(vararg taps: String): Activity {
        var activity = driver.signIn(driver.launch(), "freddie", "stand-in-pass-1")
        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.home_bottom_bar_audience
        taps.forEach { activity = driver.tap(activity, it) }
        return activity
    }

    /** Waits until a shown text (in the activity or a dialog over it) [matches]. */
    private fun assertShown(activity: Activity, matches: (String) -> Boolean) {
        repeat(150) {
            driver.idle(Duration.ofMillis(20))
            val roots = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
            if (roots.flatMap { texts(it) }.any(matches)) return
            Thread.sleep(20)
        }
        assertTrue("not shown: " + shownTexts(activity), false)
    }

    /** The shown texts, in the activity or a dialog over it, once the app has had a moment. */
    private fun shownTexts(activity: Activity): List<String> {
        driver.idle(Duration.ofSeconds(1))
        val roots = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        return roots.flatMap { texts(it) }
    }

    /** The contact detail's VIP switch, scrolled to as a user's swipes would. */
    private fun vipSwitch(activity: Activity): CompoundButton {
        repeat(40) {
            driver.idle(Duration.ofMillis(100))
            activity.findViewById<CompoundButton>(R.id.vipSwitch)?.takeIf { it.isShown }?.let { return it }
            scrollBy(activity.window.decorView)
        }
        throw AssertionError("no VIP switch: " + shownTexts(activity))
    }

    private fun scrollBy(view: View) {
        if (view is androidx.recyclerview.widget.RecyclerView && view.isShown) view.scrollBy(0, 300)
        if (view is ViewGroup) (0 until view.childCount).forEach { scrollBy(view.getChildAt(it)) }
    }

    /** Scrolls the shown lists to their ends, as a user's swipe would. */
    private fun scrollDown(view: View) {
        if (view is androidx.recyclerview.widget.RecyclerView && view.isShown) view.scrollToPosition((view.adapter?.itemCount ?: 1) - 1)
        if (view is ViewGroup) (0 until view.childCount).forEach { scrollDown(view.getChildAt(it)) }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun audienceTabShowsTheAudiencesContactsAndLabelledStats() {
        val home = open()
        assertShown(home) { it.matches(Regex("\\d+ subscribed of \\d+ contacts")) }
        assertShown(home) { it == "Total unsubscribes" }
        // The section headers are titled.
        assertShown(home) { it == "Audience growth" }
        // The average subscribe rate is the stand-in's contacts a month, shown as a number.
        val texts = shownTexts(home)
        assertTrue(texts[texts.indexOf("Avg. subscribe rate") + 1].toDouble() > 0)
    }

    @Test
    fun allContactsListsTheAudiencesContactsAndOpensOneOfThem() {
        val home = open("All contacts")
        assertShown(home) { it == "Ada Lovelace" }
        driver.tap(home, "Ada Lovelace")
        // The detail's header: when and how the contact was added.
        assertShown(home) { it.startsWith("Added ") }
        // Her engagement row under it: the campaigns that reached her and those she opened.
        assertShown(home) { it.matches(Regex("Opened \\d+ of the last \\d+ emails\\.")) }
        // Her groups, as chosen on the stand-in (below her details, VIP switch and tags).
        vipSwitch(home)
        scrollBy(home.window.decorView)
        assertShown(home) { it == "Bread, Cakes" }
    }

    @Test
    fun addContactOffersTheWaysToAddContacts() {
        val home = open("Add contact")
        listOf("Add a contact", "Import from device contacts", "Scan a business card", "Import from a file").forEach { way ->
            assertShown(home) { it == way }
        }
    }

    @Test
    fun addAContactOpensTheFormForTheAudience() {
        val home = open("Add contact", "Add a contact")
        listOf("Freddie's Bakery", "Add tags", "VIP").forEach { field -> assertShown(home) { it == field } }
    }

    @Test
    fun editOnAContactsDetailOpensTheFormFilledWithTheContact() {
        // Its save stays unreached: the app's email check refuses the address (README).
        val home = open("All contacts", "Contact 42", "Edit")
        listOf("Edit contact", "contact42@example.com", "Contact", "42").forEach { field -> assertShown(home) { it == field } }
    }

    @Test
    fun vipContactsListOnlyTheAudiencesVips() {
        // The stand-in's audience has no VIP yet.
        val home = open("VIPs")
        assertShown(home) { it == "Mark contacts as VIP to see them here." }
        assertTrue("ada@example.com" !in shownTexts(home))
    }

    @Test
    fun contactsAreFilteredByStatus() {
        val home = open("All contacts", "Filter", "Unsubscribed")
        // The list's header counts them, or its empty state says there are none.
        assertShown(home) { it.startsWith("Unsubscribed (") || it == "Unsubscribed: none yet" }
    }

    @Test
    fun searchingTheContactsListShowsTheMatchesAndOpensOne() {
        val home = open("All contacts", "Search")
        driver.type(home, "grace")
        assertShown(home) { it == "Results for grace" }
        assertShown(home) { it == "grace@example.com" }
        assertTrue("alan@example.com" !in shownTexts(home))
        driver.tap(home, "Grace Hopper")
        assertShown(home) { it.startsWith("Added ") }
    }

    @Test
    fun aSearchThatMatchesNoContactSaysSo() {
        val home = open("All contacts", "Search")
        driver.type(home, "nobody-here")
        assertShown(home) { it == "No contacts match your search." }
    }

    @Test
    fun contactsAreSortedOldestFirst() {
        val home = open("All contacts")
        assertShown(home) { it == "ada@example.com" }
        // The sort toggles between newest and oldest first.
        driver.tap(home, "Newest")
        // The contact that joined longest ago (291 days) leads the list.
        assertShown(home) { it == "Oldest" }
        assertTrue((1..10).any { shownTexts(home).firstOrNull { it.endsWith("@example.com") } == "contact41@example.com" })
    }

    @Test
    fun aNewTagSavedOnAContactComesBackAsItsTag() {
        val home = open("All contacts", "Ada Lovelace").also { vipSwitch(it); driver.tap(it, "Add tag") }
        driver.type(home, "Customer")
        driver.tap(home, "Create tag \"Customer\"")
        driver.tap(home, "Save")
        // The saved tags come back from the server as the contact's tags in use.
        assertShown(home) { it == "Tags in use" }
        assertShown(home) { it == "Customer" }
    }

    @Test
    fun aNoteAddedToAContactShowsOnItsDetailAndIsEdited() {
        val home = open("All contacts", "Ada Lovelace")
        assertShown(home) { it == "Ada Lovelace" }
        scrollDown(home.window.decorView)
        driver.tap(home, "Add note")
        driver.type(home, "Call after noon")
        driver.tap(home, "Save")
        // Saved, the note screen goes back to the contact, which lists the note from the server.
        assertShown(home) { it == "Call after noon" }
        driver.tap(home, "Call after noon")
        assertShown(home) { it == "Edit note" }
        driver.type(home, "Call before noon")
        driver.tap(home, "Save")
        assertShown(home) { it == "Call before noon" }
        assertTrue("Call after noon" !in shownTexts(home))
    }

    @Test
    fun theVipSwitchMarksAContactVipAndBack() {
        val home = open("All contacts", "Grace Hopper")
        assertShown(home) { it.startsWith("Added ") }
        listOf(true, false).forEach { vip ->
            // A user's touch presses the switch as it toggles it.
            vipSwitch(home).apply { isPressed = true; performClick(); isPressed = false }
            driver.tap(home, "Update")
            driver.idle(Duration.ofSeconds(2))
            // Opened again, the contact comes from the server with its new flag.
            driver.tap(home, "BACK")
            driver.tap(home, "Grace Hopper")
            assertShown(home) { it.startsWith("Added ") }
            assertTrue(vipSwitch(home).isChecked == vip)
        }
    }

    /** Opens the contact with address [email] from the contacts list's search. */
    private fun openContact(email: String): Activity {
        val home = open("All contacts", "Search")
        driver.type(home, email.substringBefore('@'))
        driver.tap(home, email)
        assertShown(home) { it.startsWith("Added ") }
        return home
    }

    /** The contact's status badge, at the top of its detail. */
    private fun statusShown(activity: Activity): String {
        var badge: com.meltetec.android.uicomponents.messaging.MCMessagingBadge? = null
        repeat(40) {
            driver.idle(Duration.ofMillis(100))
            badge = activity.findViewById(R.id.statusBadge)
            if (badge?.isShown == true) return badge!!.text.toString()
            scrollUp(activity.window.decorView)
        }
        throw AssertionError("no status: " + shownTexts(activity))
    }

    private fun scrollUp(view: View) {
        if (view is androidx.recyclerview.widget.RecyclerView && view.isShown) view.scrollToPosition(0)
        if (view is ViewGroup) (0 until view.childCount).forEach { scrollUp(view.getChildAt(it)) }
    }

    @Test
    fun aContactIsUnsubscribedThenArchivedFromTheButtonsAtTheEndOfItsDetail() {
        val home = openContact("contact30@example.com")
        // The status buttons (their titles in capitals) are the detail list's last row: a user scrolls down to them.
        driver.tap(home, "SCROLL")
        driver.tap(home, "UNSUBSCRIBE")
        assertShown(home) { it == "Unsubscribe contact?" }
        driver.tap(home, "Unsubscribe")
        assertTrue(statusShown(home) == "Unsubscribed")
        driver.tap(home, "SCROLL")
        driver.tap(home, "ARCHIVE")
        assertShown(home) { it == "Archive contact?" }
        driver.tap(home, "Archive")
        assertTrue(statusShown(home) == "Archived")
    }

    @Test
    fun aContactDeletedByTouchAndHoldIsGoneFromTheAudience() {
        val home = openContact("contact31@example.com")
        driver.tap(home, "SCROLL")
        driver.tap(home, "DELETE")
        assertShown(home) { it == "Touch and hold to delete" }
        // The finger stays down until the bar has filled.
        val bar = driver.dialog(home)!!.findViewById<View>(R.id.press_and_hold_progress_bar)
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        driver.idle(Duration.ofSeconds(3))
        // Deleted, the contact closes onto the search it was opened from, which finds it no more.
        assertShown(home) { it == "No contacts match your search." }
        assertTrue("contact31@example.com" !in shownTexts(home))
    }

    /** Closes the sheet that shows over home after the first sign-in (the notification prompt), as the back key does. */
    private fun closeSheet(home: Activity) = repeat(3) {
        if (driver.dialog(home) != null) driver.tap(home, "BACK")
        driver.idle(Duration.ofSeconds(1))
    }

    private fun back(home: Activity) {
        driver.tap(home, "BACK")
        driver.idle(Duration.ofSeconds(1))
    }

    @Test
    fun contactsChosenInTheListAreTaggedAtOnceAndListedByTheTag() {
        // A tag made on one contact,
        val home = open("All contacts", "Contact 83").also { vipSwitch(it); driver.tap(it, "Add tag") }
        driver.type(home, "Wholesale")
        driver.tap(home, "Create tag \"Wholesale\"")
        driver.tap(home, "Save")
        assertShown(home) { it == "Wholesale" }
        // then given to two more chosen in the contacts list (back from the contact's tags and the contact).
        closeSheet(home)
        back(home)
        back(home)
        driver.tap(home, "Tag contacts")
        driver.tap(home, "Grace Hopper")
        driver.tap(home, "Contact 84")
        // Their rows draw their boxes checked; a row not chosen, its box unchecked.
        assertTrue(rowCheckBox(home.window.decorView, "Grace Hopper")!!.isChecked)
        assertFalse(rowCheckBox(home.window.decorView, "Ada Lovelace")!!.isChecked)
        driver.tap(home, "Add tag")
        // Picked, the tag goes to the chosen contacts and the list leaves its selection.
        driver.tap(home, "Wholesale")
        assertShown(home) { it == "Sorted by" }
        // Contacts by tag lists the three under it.
        back(home)
        driver.tap(home, "Contacts by tag")
        driver.tap(home, "Wholesale")
        listOf("contact83@example.com", "grace@example.com", "contact84@example.com").forEach { email -> assertShown(home) { it == email } }
    }

    /** The check box in the row that shows [name]. */
    private fun rowCheckBox(view: View, name: String): CompoundButton? = when {
        view is com.meltetec.android.mcm.ui.customview.component.CheckListItemView && name in texts(view) -> view.findViewById(R.id.check_list_item_checkbox)
        view is TwoLineCell && view.primaryText == name -> view.rightmostAccessory as? CompoundButton
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { rowCheckBox(view.getChildAt(it), name) }
        else -> null
    }

    @Test
    fun contactsByGroupListTheContactsWhoChoseTheGroup() {
        val home = open("Contacts by group")
        assertShown(home) { it == "Favourite bakes" }
        // A group is chosen by its row's check box.
        rowCheckBox(home.window.decorView, "Bread")!!.performClick()
        // The disclosure arrow beside the match spinner opens the chosen group's contacts.
        driver.idle(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.navigation_disclosure).performClick()
        // Every second contact chose Bread: Ada did, Grace did not.
        assertShown(home) { it == "ada@example.com" }
        assertTrue("grace@example.com" !in shownTexts(home))
    }

    @Test
    fun locationsCountTheSubscribedContactsByCountry() {
        val home = open("Locations")
        assertShown(home) { it == "United States" }
        assertShown(home) { it == "United Kingdom" }
        assertShown(home) { it.matches(Regex("\\d+ \\([\\d.]+%\\)")) }
    }

    @Test
    fun emailClientsCountTheSubscribedContactsByClient() {
        val home = open("Email clients")
        assertShown(home) { it == "Gmail" }
        // Each client's name is drawn beside its count, not squeezed out by it.
        assertTrue(shownView(home.window.decorView, "Gmail")!!.width > 0)
        assertShown(home) { it.matches(Regex("\\d+")) }
    }

    private fun shownView(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownView(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun audienceSettingsSaveAChangedPermissionReminder() {
        // The settings button beside the audience's name opens its settings, loaded from the stand-in; it does
        // nothing until the audience's data has loaded, so the user taps it once the stats show.
        val home = open()
        assertShown(home) { it.matches(Regex("\\d+ subscribed of \\d+ contacts")) }
        driver.tap(home, "Audience settings")
        val reminder = "You bought bread from us ${System.nanoTime()}."
        reminderField(home).requestFocus()
        driver.type(home, reminder)
        // The save button's arrow.
        home.findViewById<View>(R.id.list_settings_submit_button).findViewById<View>(R.id.sign_up_navigation_next).performClick()
        // Saved, the settings close; opened again, their reminder field shows the saved reminder (from the stand-in).
        repeat(150) { if (home.findViewById<View>(R.id.list_settings_permission_reminder)?.isShown == true) { driver.idle(Duration.ofMillis(100)); Thread.sleep(20) } }
        assertTrue(home.findViewById<View>(R.id.list_settings_permission_reminder)?.isShown != true)
        // The save reloads the audience, and until it has loaded again a tap does nothing: the user taps again.
        repeat(100) {
            val button = home.findViewById<View>(R.id.audienceSettingsIcon)
            if (button?.isShown == true) { button.performClick(); driver.idle(Duration.ofMillis(300)); Thread.sleep(20) }
        }
        repeat(150) { if (reminderField(home).text.toString() != reminder) { driver.idle(Duration.ofMillis(100)); Thread.sleep(20) } }
        assertEquals(reminder, reminderField(home).text.toString())
    }

    /** The settings' permission reminder field, once the audience has loaded and the form shows. */
    private fun reminderField(home: Activity): TextView {
        repeat(400) {
            home.findViewById<View>(R.id.list_settings_permission_reminder)?.takeIf { it.isShown }
                ?.let { return it.findViewById(R.id.explainer_edit_text_input) }
            driver.idle(Duration.ofMillis(100)); Thread.sleep(20)
        }
        throw AssertionError("no permission reminder field: " + shownTexts(home))
    }

    @Test
    fun importHistoryListsTheAudiencesImportAndOpensItsContacts() {
        val home = open("Import history")
        assertShown(home) { it == "From spring-fair.csv" }
        // The list's header says what the list is.
        assertShown(home) { it == home.getString(R.string.import_history_subtitle) }
        driver.tap(home, "From spring-fair.csv")
        // The import's contacts (the audience's last ten), matched by their sign-up source.
        assertShown(home) { it == "contact110@example.com" }
        assertTrue("ada@example.com" !in shownTexts(home))
    }

    @Test
    fun selectAudienceListsTheAccountsAudiencesAndSwitchesToAnother() {
        // The header shows the audience's name; the audience button, shown for an account with more than one (freddie's two on
        // the stand-in), opens them.
        val home = open()
        assertShown(home) { it.matches(Regex("\\d+ subscribed of 1\\d\\d contacts")) }
        home.findViewById<View>(R.id.audienceButton).performClick()
        assertShown(home) { it == "Freddie's Bakery" }
        driver.tap(home, "Farmers market")
        // Picked, the list closes on the other audience's stats: its two contacts, one of them unsubscribed.
        assertShown(home) { it == "1 subscribed of 2 contacts" }
        assertTrue(driver.dialog(home) == null)
        assertEquals("Farmers market", home.findViewById<TextView>(R.id.headerTitle).text.toString())
    }

    @Test
    fun theQrCodeButtonShowsTheAudiencesSignUpFormAsAQrCode() {
        val home = open("QR code")
        val image = com.meltetec.android.mcm.CampaignsTab.waitFor { home.findViewById<android.widget.ImageView>(R.id.qrImage)?.drawable as? android.graphics.drawable.BitmapDrawable }.bitmap
        val pixels = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
        val decoded = com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(
            com.google.zxing.RGBLuminanceSource(image.width, image.height, pixels))))
        // The audience's sign-up form address (the stand-in's, from the audience's id), with the app's source tag.
        assertTrue(decoded.text, decoded.text.matches(Regex("https://forms\\.stand-in\\.test/subscribe\\?id=a\\d+&utm_source=mobile_qr_code")))
    }

    @Test
    fun aVcardSharedIntoTheAppOpensTheAddContactFormFilledFromItOnceAnAudienceIsPicked() {
        // Notifications allowed, and the contacts permission the form asks to read the card granted.
        org.robolectric.Shadows.shadowOf(driver.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.READ_CONTACTS)
        driver.signIn(driver.launch(), "freddie", "stand-in-pass-1")
        // A contacts app's card, shared by its content address.
        val card = android.net.Uri.parse("content://com.example.contacts/cards/7")
        org.robolectric.Shadows.shadowOf(driver.app.contentResolver).registerInputStreamSupplier(card) {
            "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Babbage;Charles;;;\r\nFN:Charles Babbage\r\nEMAIL:charles@example.com\r\nEND:VCARD\r\n".byteInputStream()
        }
        val share = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/x-vcard").putExtra(android.content.Intent.EXTRA_STREAM, card)
        // The manifest's share target is the launch screen, which goes on to the add-contact form.
        val target = driver.app.packageManager.queryIntentActivities(share, 0).single().activityInfo
        val form = driver.follow(share.setClassName(driver.app, target.name).also { while (org.robolectric.Shadows.shadowOf(driver.app).nextStartedActivity != null) Unit })
        // Freddie has two audiences: the form's audience cell opens them, and the one picked gives the form its fields.
        assertShown(form) { it == "charles@example.com" }
        driver.tap(form, "Audience")
        driver.tap(form, "Freddie's Bakery")
        listOf("Charles", "Babbage", "charles@example.com", "Freddie's Bakery").forEach { value -> assertShown(form) { it == value } }
    }
}
