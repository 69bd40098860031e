package com.intuit.spc.authorization.ui.signup

import android.app.Activity
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.intuit.identity.IdentitySignInScreens
import com.intuit.identity.internal.signinup.signup.SignUpConfigurationInternal
import com.intuit.spc.authorization.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.standin.StandInServers
import com.meltetec.standin.identity.IdentityAccountStandIn
import java.util.UUID
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The identity SDK's sign-up screen, started as AuthorizationClient starts it, against the identity stand-in: a new
 * user signs up with email, password, phone and security answer, verifies the phone with the texted code and is
 * signed in.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aNewUserSignsUpAndVerifiesItsPhone() {
        StandInServers.start()
        val driver = StartDriver(compose)
        val screens = IdentitySignInScreens(driver)
        var activity = screens.start(SignUpConfigurationInternal())
        val email = "new-" + UUID.randomUUID().toString().take(8) + "@example.com"
        val phone = "650555" + Random.nextInt(1000, 10000)
        fun enter(activity: Activity, field: Int, text: String) = activity.findViewById<EditText>(field).setText(text)
        enter(activity, R.id.emailEditText, email)
        enter(activity, R.id.password_edit_text, "Stand-in-pass-9!")
        enter(activity, R.id.confirm_password_edit_text, "Stand-in-pass-9!")
        enter(activity, R.id.phoneEditText, phone)
        enter(activity, R.id.securityAnswerEditText, "Sourdough")
        activity = driver.tap(activity, activity.getString(R.string.intuit_identity_alert_create_new_account))
        // Signed up, the phone is verified with the code the stand-in texted to it.
        assertEquals(email, screens.signedInUser())
        enter(activity, R.id.codeEntryEditText, IdentityAccountStandIn.texts["+1$phone"]!!)
        driver.settle()
        activity = driver.tap(activity, activity.getString(R.string.intuit_identity_maybe_later))
        assertTrue("the sign-up screen closes", activity.isFinishing)
        assertEquals(email, screens.signedInUser())
    }
}
