package com.meltetec.android.mcm.ui.auth

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.ui.SingleFragmentActivity
import com.meltetec.android.mcm.ui.auth.forgotpassword.ForgotPasswordFragment
import com.meltetec.android.mcm.ui.auth.forgotusername.ForgotUsernameFragment
import com.meltetec.android.mcm.ui.auth.selectaccount.SelectAccountFragment
import com.meltetec.android.mcm.ui.auth.twofactor.TwoFactorLoginFragment
import com.meltetec.standin.StandInServers
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The sign-in path's jobs, from the app's own login screen, against the sign-in and API stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SignInPathTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: MCMApp = ApplicationProvider.getApplicationContext()
    /**
     * Robolectric hands out each started intent only once, so every intent seen is kept here and
     * later checks can still look at earlier starts.
     */
    private val started = mutableListOf<Intent>()
    private val driver by lazy { StartDriver(compose) }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            StandInServers.start()
        }
    }

    @Test
    fun signInWithGoodPasswordOpensHomeAsThatAccount() {
        openLogin()
        signIn("freddie", "stand-in-pass-1")

        // Home counts as reached when an intent targets the component of the last intent the
        // navigator builds for home.
        waitForStart { it.component == app.navigator.intentsForHome(app, true).last().component }
        assertEquals("freddie", app.appComponent.currentAccount().username())
    }

    @Test
    fun signInWithWrongPasswordShowsTheRefusalAndStaysSignedOut() {
        openLogin()
        signIn("freddie", "not-the-password")

        waitFor { compose.onAllNodesWithText("Incorrect username or password.").fetchSemanticsNodes().firstOrNull() }
        // startedSoFar first drains any intents still queued, so this check covers every start
        // since the test began.
        assertTrue(startedSoFar().none { it.component == app.navigator.intentsForHome(app, true).last().component })
    }

    @Test
    fun twoFactorRefusesAWrongCodeThenSignsInWithTheTextedCode() {
        openLogin()
        signIn("twofactor", "stand-in-pass-2")
        val twoFactor = waitForStart { hosted(it) == TwoFactorLoginFragment::class.java.name }
        // The started intent is passed to a real SingleFragmentActivity, whose
        // ARGS_FRAGMENT_CLASS_NAME extra names the fragment it hosts.
        val activity = Robolectric.buildActivity(SingleFragmentActivity::class.java, twoFactor).setup().get()
        val code = activity.findViewById<EditText>(R.id.two_factor_code_edit_text)
        // Neither of the two two-factor buttons is visible; the test then goes on by typing codes
        // into the field alone.
        assertTrue(listOf(R.id.two_factor_button_one, R.id.two_factor_button_two).none { activity.findViewById<View>(it).visibility == View.VISIBLE })

        code.setText("000000")
        // The wrong code brings up an AlertDialog, which is dismissed before the second code is
        // entered in the same field.
        waitFor { shownDialog { it is AlertDialog } }.dismiss()
        code.setText("123456")

        waitForStart { it.component == app.navigator.intentsForHome(app, true).last().component }
        assertEquals("twofactor", app.appComponent.currentAccount().username())
    }

    @Test
    fun chooseAccountSignsInToTheChosenOne() {
        openLogin()
        signIn("agency", "stand-in-pass-3")
        val choose = waitForStart { hosted(it) == SelectAccountFragment::class.java.name }
        val activity = Robolectric.buildActivity(SingleFragmentActivity::class.java, choose).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Rows are searched among the list's current children, so waitFor keeps polling until the
        // Corner Cafe row is laid out.
        val row = waitFor {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
                it.findViewById<TextView>(R.id.select_account_name)?.text == "Corner Cafe"
            }
        }

        row.findViewById<View>(R.id.select_account_container).performClick()

        waitForStart { it.component == app.navigator.intentsForHome(app, true).last().component }
        assertEquals("Corner Cafe", app.appComponent.currentAccount().accountName())
    }

    @Test
    fun forgotPasswordSendsTheResetMail() {
        val login = openLogin()
        enterUsername("freddie")
        compose.onNodeWithText(app.getString(R.string.forgot_password)).performClick()
        val screen = waitFor { shown<ForgotPasswordFragment>(login) }

        screen.requireView().findViewById<EditText>(R.id.usernameEditText).setText("freddie")
        screen.requireView().findViewById<View>(R.id.sign_up_navigation_next).performClick()

        // ProgressDialog extends android.app.AlertDialog, so it is excluded here to skip a loading
        // dialog and match only another AlertDialog.
        waitFor { shownDialog { it is android.app.AlertDialog && it !is ProgressDialog } }
    }

    /** The log-in screen as a user reaches it: the app's start, then the intro's log-in button. */
    private fun openLogin(): FragmentActivity = driver.openLogin(driver.launch()) as FragmentActivity

    private fun enterUsername(username: String) {
        compose.onNodeWithText(app.getString(R.string.username)).performTextInput(username)
        compose.onNodeWithContentDescription(app.getString(R.string.cd_next_step)).performClick()
    }

    private fun signIn(username: String, password: String) {
        enterUsername(username)
        compose.onNodeWithText(app.getString(R.string.password)).performTextInput(password)
        compose.onNodeWithContentDescription(app.getString(R.string.cd_next_step)).performClick()
    }

    private fun shownDialog(kind: (Dialog) -> Boolean): Dialog? =
        ShadowDialog.getShownDialogs().firstOrNull { kind(it) && it.isShowing }

    private fun hosted(intent: Intent): String? = intent.getStringExtra("ARGS_FRAGMENT_CLASS_NAME")

    private inline fun <reified F : Fragment> shown(activity: FragmentActivity): F? =
        activity.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.takeIf { it.view != null }

    private fun startedSoFar(): List<Intent> {
        // nextStartedActivity returns null once no started intent is left, which ends the
        // sequence.
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { started += it }
        return started
    }

    /**
     * Returns the first matching intent among all those started so far, polling with waitFor until
     * one appears.
     */
    private fun waitForStart(matches: (Intent) -> Boolean): Intent = waitFor { startedSoFar().firstOrNull(matches) }

    /** Runs the main thread until [found] gives a value; the stand-ins answer on their own threads. */
    private fun <T : Any> waitFor(found: () -> T?): T {
        // 300 rounds of 20 ms of looper time plus a 20 ms sleep, about 6 s of each, before the
        // test fails.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
