/*
 * Walks the forgot-username path from the login screen: the username step, the can't-login and
 * forgot-username links, the phone page with a number, the code screen, and then the list of
 * usernames, whose row is tapped. Fragments are found through the login activity's fragment
 * manager once their views exist. Every wait runs the main looper, so that answers arriving from
 * other threads can reach the screens. Before each test the static logged-in service is cleared,
 * so no earlier sign-in carries over.
 */
package com.meltetec.android.mcm.ui.auth

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.meltetec.android.mcm.LoggedInService
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.ui.auth.forgotusername.AuthorizeFragment
import com.meltetec.android.mcm.ui.auth.forgotusername.ForgotUsernameFragment
import com.meltetec.android.mcm.ui.auth.forgotusername.SelectUsernameFragment
import com.meltetec.android.mcm.ui.customview.PhoneNumberView
import com.meltetec.standin.StandInServers
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Forgot username, from the app's own login screen, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class ForgotUsernameTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: MCMApp = ApplicationProvider.getApplicationContext()
    private val driver by lazy { StartDriver(compose) }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            StandInServers.start()
        }
    }

    @Before
    fun signedOut() {
        // A new process starts with no logged-in services: drop the ones an earlier test class left.
        LoggedInService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun forgotUsernameByPhoneListsTheUsernamesOfTheTextedCodeForTheLogin() {
        val login = openLogin()
        val screen = openForgotUsername(login)

        // The phone number view is looked up only after the pager is switched to page 1.
        screen.binding.viewPager.currentItem = 1
        val phone = waitFor { screen.requireView().findViewById<PhoneNumberView>(R.id.phoneNumberView) }
        // The calling code is expected to read "1" before the test enters anything.
        assertEquals("1", phone.callingCode())
        phone.phoneEditText.setText("2015550100")
        screen.requireView().findViewById<View>(R.id.sign_up_navigation_next).performClick()
        val authorize = waitFor { shown<AuthorizeFragment>(login) }
        // No submit press follows: the test only sets the code text and then waits for
        // SelectUsernameFragment to appear.
        authorize.binding.codeview.editText.setText("111111")
        val usernames = waitFor { shown<SelectUsernameFragment>(login) }.binding.usernameRecycler
        // getChildAt(0) is null until the list lays out its first row, which keeps waitFor
        // polling.
        val row = waitFor { usernames.getChildAt(0)?.findViewById<TextView>(R.id.username_UF) }
        assertEquals("freddie", row.text)

        row.performClick()

        // After the tap, success is any Compose node showing the chosen username.
        waitFor { compose.onAllNodesWithText("freddie").fetchSemanticsNodes().firstOrNull() }
    }

    private fun openLogin(): FragmentActivity = driver.openLogin(driver.launch()) as FragmentActivity

    private fun openForgotUsername(login: FragmentActivity): ForgotUsernameFragment {
        enterUsername("someone")
        // These Compose nodes are clicked by invoking their OnClick semantics action directly
        // rather than through an injected touch.
        compose.onNodeWithText(app.getString(R.string.cant_login)).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText(app.getString(R.string.forgot_username)).performSemanticsAction(SemanticsActions.OnClick)
        return waitFor { shown<ForgotUsernameFragment>(login) }
    }

    private fun enterUsername(username: String) {
        compose.onNodeWithText(app.getString(R.string.username)).performTextInput(username)
        compose.onNodeWithContentDescription(app.getString(R.string.cd_next_step)).performClick()
    }

    /**
     * Only a fragment whose view has been created counts, so the requireView and binding calls
     * that follow have a view to work on.
     */
    private inline fun <reified F : Fragment> shown(activity: FragmentActivity): F? =
        activity.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.takeIf { it.view != null }

    /**
     * Up to 300 rounds of 20 ms of main-looper time plus a 20 ms real sleep, about 6 s of each,
     * before the test fails.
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
