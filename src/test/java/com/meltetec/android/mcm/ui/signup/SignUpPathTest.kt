/*
 * Walks sign-up through StartDriver against StandInServers. The first test opens sign-up from the
 * intro, fills the credentials page, and hands the later pages to finishPages. The other two tests
 * start from a sign-in that lands on the verification screen or on SignUpActivity. In every path,
 * entering the texted code on TwoFactorAccountVerificationFragment leads to the next started
 * activity. The helpers page, text, next and confirm wait for a pager page, set a field or tap
 * Next and then idle the looper, or press the latest dialog's positive button. Each test first
 * clears LoggedInService's static instance, so none starts signed in.
 */
package com.meltetec.android.mcm.ui.signup

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.meltetec.android.mcm.LoggedInService
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.ui.address.ManualAddressEntryDialog
import com.meltetec.android.mcm.ui.customview.PhoneNumberView
import com.meltetec.android.mcm.ui.signup.twofactor.TwoFactorAccountVerificationFragment
import com.meltetec.standin.AccountsStandIn
import com.meltetec.standin.StandInServers
import com.meltetec.standin.StandInUsers
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Sign-up from the intro's Sign up button through its pages to a new stand-in user, and its phone verification. */
@RunWith(RobolectricTestRunner::class)
class SignUpPathTest {

    /**
     * Unused by the tests directly; StartDriver is built on it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Lazy, so the driver is created on first use inside a test, after the rule is applied.
     */
    private val driver by lazy { StartDriver(compose) }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            // Started once before any test in the class, so sign-in and sign-up calls in every
            // test have servers to reach.
            StandInServers.start()
        }
    }

    @Before
    fun signedOut() {
        // Clearing the static instance by reflection makes each test begin signed out, whatever an
        // earlier test left.
        LoggedInService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun signUpFromTheIntroMakesTheUserAndTheTextedCodeVerifiesItsPhone() {
        val signUp = openSignUp()

        // The email check refuses a full address (its patterns are empty in this build) and keeps the page.
        val credentials = page(signUp, 0)
        credentials.text(R.id.credentials_email, "newbaker@example.com")
        credentials.text(R.id.credentials_username, "newbaker")
        credentials.text(R.id.credentials_password, "Stand-in-pass-9!")
        // The first Next only validates the page; the assertions below show it stayed on page 0
        // with the email error set.
        credentials.next()
        assertEquals(app().getString(R.string.email_format_error_message),
            credentials.requireView().findViewById<TextInputLayout>(R.id.credentials_email).error)
        assertEquals(0, signUp.signUpPager.currentItem)

        // The one entry the check lets through: two characters. The Next button takes one tap in 1.5 s.
        credentials.text(R.id.credentials_email, "n@")
        // 1600 ms is 100 ms past the 1.5 s window, so this Next tap is counted rather than
        // dropped.
        Thread.sleep(1600)
        credentials.next()
        // The email confirmation dialog must be accepted before the pager moves on to page 1.
        confirm()
        waitFor { signUp.signUpPager.currentItem.takeIf { it == 1 } }

        // Starts finishPages at 1 because credentials took page 0: name is page 1, business 2,
        // address 3 and phone 4.
        val fragment = finishPages(signUp, 1, "New", "New Bakery", "2015550111")
        // The user must exist in StandInUsers once the pages are done; `!!` fails the test
        // otherwise.
        val user = StandInUsers.find("newbaker")!!
        assertEquals("New Bakery", user.accounts.single().accountName)
        // The pages alone leave the phone unverified; only the code entered below verifies it.
        assertTrue(!user.phoneVerified)

        // No button is pressed: the next line waits for a started activity, so entering the text
        // alone moves the screen on.
        fragment.requireView().findViewById<EditText>(R.id.two_factor_code_edit_text).setText("246810")

        val home = waitFor { shadowOf(driver.app).nextStartedActivity }
        // Only the component is compared, against the navigator's intent for the sign-up exit with
        // false.
        assertEquals(driver.app.navigator.intentFromSignup(driver.app, false).component, home.component)
        assertTrue(user.phoneVerified)
        assertEquals("newbaker", driver.app.appComponent.currentAccount().username())
    }

    @Test
    fun aUserWhoseSignUpLeftThePhoneUnverifiedVerifiesItFromTheLogInScreen() {
        // As sign-up leaves a user that has not entered the texted code yet.
        StandInUsers.users.add(StandInUsers.User(1099, "latebaker", "stand-in-pass-9", "Lea", "lea@example.com", "1", "2015550109",
            AccountsStandIn.SIGN_UP_CODE, twoFactor = false, accounts = listOf(StandInUsers.Account(2099, "Late Bakery")), phoneVerified = false))

        val verification = driver.signIn(driver.launch(), "latebaker", "stand-in-pass-9") as androidx.fragment.app.FragmentActivity
        // singleOrNull gives null both while the fragment is absent and if two exist, so waitFor
        // waits for exactly one.
        val fragment = waitFor { verification.supportFragmentManager.fragments.filterIsInstance<TwoFactorAccountVerificationFragment>().singleOrNull() }
        fragment.requireView().findViewById<EditText>(R.id.two_factor_code_edit_text).setText(AccountsStandIn.SIGN_UP_CODE)

        waitFor { shadowOf(driver.app).nextStartedActivity }
        assertTrue(StandInUsers.find("latebaker")!!.phoneVerified)
        assertEquals("latebaker", driver.app.appComponent.currentAccount().username())
    }

    @Test
    fun aSignUpStartedOnTheWebIsFinishedFromTheLogInScreen() {
        // The seeded user "webstart" signed up on the web, which left the account's setup to the app: no credentials page.
        val signUp = driver.signIn(driver.launch(), "webstart", "stand-in-pass-4") as SignUpActivity
        // Starts at page 0, because this path has no credentials page.
        val fragment = finishPages(signUp, 0, "Wes", "Web Bakery", "2015550104")
        val user = StandInUsers.find("webstart")!!
        assertEquals("Web Bakery", user.accounts.single().accountName)
        assertEquals("2015550104", user.phoneNumber)

        fragment.requireView().findViewById<EditText>(R.id.two_factor_code_edit_text).setText(AccountsStandIn.SIGN_UP_CODE)

        waitFor { shadowOf(driver.app).nextStartedActivity }
        // Both flags must hold: the code verifies the phone and also completes the account's
        // setup.
        assertTrue(user.phoneVerified && user.accounts.single().setupComplete)
        assertEquals("Web Bakery", driver.app.appComponent.currentAccount().accountName())
    }

    /** The name, business, address (entered by hand: no Places service) and phone pages from [first] on; the verification screen that follows. */
    private fun finishPages(signUp: SignUpActivity, first: Int, firstName: String, organization: String, phoneNumber: String): TwoFactorAccountVerificationFragment {
        // The four pages follow each other from first: name, business (+1), address (+2), phone
        // (+3).
        val name = page(signUp, first)
        name.text(R.id.name_first, firstName)
        name.text(R.id.name_last, "Baker")
        name.next()
        val business = page(signUp, first + 1)
        business.text(R.id.business_organization, organization)
        business.next()

        val address = page(signUp, first + 2)
        // A tap on the manual entry field opens ManualAddressEntryDialog as a child fragment of
        // the address page, which waitFor then finds.
        address.requireView().findViewById<View>(R.id.address_manual_edit_text).performClick()
        val manual = waitFor {
            address.childFragmentManager.fragments.filterIsInstance<ManualAddressEntryDialog>().firstOrNull()
        }
        // The fields live in the fragment's dialog, not in its view, so they are looked up through
        // dialog.
        val form = manual.dialog!!
        form.findViewById<TextInputLayout>(R.id.address_address_1_layout).editText!!.setText("1 Main St")
        form.findViewById<TextInputLayout>(R.id.address_city_layout).editText!!.setText("Atlanta")
        form.findViewById<TextInputLayout>(R.id.address_state_layout).editText!!.setText("GA")
        form.findViewById<TextInputLayout>(R.id.address_zipcode_layout).editText!!.setText("30303")
        // Runs the work posted by the setText calls before the positive button is pressed.
        idle()
        (form as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        address.next()

        val phone = page(signUp, first + 3).requireView().findViewById<PhoneNumberView>(R.id.phone_phone_number_view)
        phone.phoneEditText.setText(phoneNumber)
        // The page is looked up again, which returns the same registered fragment once it has a
        // view.
        page(signUp, first + 3).next()
        // Accepts the phone number confirmation dialog that Next raises.
        confirm()

        // Polls until an activity has been started, then lets the driver follow the intent into
        // that activity.
        val verification = waitFor {
            shadowOf(driver.app).nextStartedActivity?.let { driver.follow(it) }
        }
        // single throws unless the verification activity holds exactly one
        // TwoFactorAccountVerificationFragment.
        return (verification as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<TwoFactorAccountVerificationFragment>().single()
    }

    private fun app() = driver.app

    /**
     * Launches the intro, taps Sign up and follows the intent it started; `!!` fails if the tap
     * started nothing.
     */
    private fun openSignUp(): SignUpActivity {
        val intro = driver.launch()
        intro.findViewById<View>(R.id.intro_sign_up).performClick()
        return driver.follow(driver.nextStarted()!!) as SignUpActivity
    }

    /**
     * The adapter gives null for a page it has not created yet, and a page without a view is
     * treated the same, so callers always get a page with a view.
     */
    private fun page(signUp: SignUpActivity, index: Int): Fragment =
        waitFor { (signUp.adapter.getRegisteredFragment(index) as Fragment?)?.takeIf { it.view != null } }

    /**
     * Sets the TextInputLayout's inner EditText and then idles, so text listeners and validation
     * run before the next step.
     */
    private fun Fragment.text(layout: Int, text: String) {
        requireView().findViewById<TextInputLayout>(layout).editText!!.setText(text)
        idle()
    }

    /**
     * Idling after the tap lets the page's validation, dialogs and pager move take effect before
     * the caller checks them.
     */
    private fun Fragment.next() {
        requireView().findViewById<View>(R.id.sign_up_navigation_next).performClick()
        idle()
    }

    /** The dialog that asks to confirm the entry (email, phone number): its positive button. */
    private fun confirm() {
        // Covers both the AppCompat and the framework AlertDialog; any other dialog, or none at
        // all, fails the cast in the else branch.
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else -> (dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to 300 rounds of 20 ms looper time plus 20 ms real sleep, about 12 s at most,
     * driving the main looper directly rather than through the driver.
     */
    private fun <T : Any> waitFor(found: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
