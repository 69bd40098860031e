package com.intuit.spc.authorization.ui.signup

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.android.material.textfield.TextInputLayout
import com.intuit.identity.IdentitySignInScreens
import com.intuit.identity.common.Country
import com.intuit.identity.internal.signinup.signup.SignUpConfigurationInternal
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.Offerings
import com.meltetec.android.mcm.StartDriver
import com.meltetec.standin.StandInServers
import com.meltetec.standin.identity.IdentityAccountStandIn
import com.meltetec.standin.identity.IdentityStandIn
import java.util.UUID
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The identity SDK's sign-up screen, started as AuthorizationClient starts it, against the identity stand-in: a new
 * user signs up with email, password, phone and security answer, verifies the phone with the texted code and is
 * signed in; an app whose users have user IDs asks for one and signs it up; where the region asks for marketing
 * consent, the user's choice is sent; the phone's countries are the supported ones.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var driver: StartDriver

    @Before
    fun setUp() {
        StandInServers.start()
        driver = StartDriver(compose)
    }

    private fun enter(activity: Activity, field: Int, text: String) = activity.findViewById<EditText>(field).setText(text)

    /** Fills the form (a new email, the password twice, [phone] (required), the security answer) and creates the account. */
    private fun signUp(activity: Activity, phone: String): Pair<Activity, String> {
        val email = "new-" + UUID.randomUUID().toString().take(8) + "@example.com"
        enter(activity, R.id.emailEditText, email)
        enter(activity, R.id.password_edit_text, "Stand-in-pass-9!")
        enter(activity, R.id.confirm_password_edit_text, "Stand-in-pass-9!")
        enter(activity, R.id.phoneEditText, phone)
        enter(activity, R.id.securityAnswerEditText, "Sourdough")
        return driver.tap(activity, activity.getString(R.string.intuit_identity_alert_create_new_account)) to email
    }

    @Test
    fun aNewUserSignsUpAndVerifiesItsPhone() {
        val screens = IdentitySignInScreens(driver)
        val phone = "650555" + Random.nextInt(1000, 10000)
        var (activity, email) = signUp(screens.start(SignUpConfigurationInternal()), phone)
        // Signed up, the phone is verified with the code the stand-in texted to it.
        assertEquals(email, screens.signedInUser())
        enter(activity, R.id.codeEntryEditText, IdentityAccountStandIn.texts["+1$phone"]!!)
        driver.settle()
        activity = driver.tap(activity, activity.getString(R.string.intuit_identity_maybe_later))
        assertTrue("the sign-up screen closes", activity.isFinishing)
        assertEquals(email, screens.signedInUser())
    }

    @Test
    fun anAppWhoseUsersHaveUserIdsSignsUpTheUserIdTyped() {
        // The offering whose users sign in with a user ID rather than their email: the form asks for one.
        val screens = IdentitySignInScreens(driver, Offerings.Product.entries.first { Offerings.isUnitedStatesTaxOffering(it.offeringId) }.offeringId)
        val form = screens.start(SignUpConfigurationInternal())
        assertTrue(form.findViewById<EditText>(R.id.userIdEditText).isShown)
        val userId = "new-" + UUID.randomUUID().toString().take(8)
        enter(form, R.id.userIdEditText, userId)
        signUp(form, "650555" + Random.nextInt(1000, 10000))
        repeat(100) { if (screens.signedInUser() == null) driver.settle() }
        assertEquals(userId, screens.signedInUser())
    }

    @Test
    fun anEmailClearedAfterAValidOneIsRefusedOnCreate() {
        val screens = IdentitySignInScreens(driver)
        val form = screens.start(SignUpConfigurationInternal())
        val email = form.findViewById<EditText>(R.id.emailEditText)
        // A valid email checked as the user leaves the field, then cleared.
        email.requestFocus()
        email.setText("new-" + UUID.randomUUID().toString().take(8) + "@example.com")
        form.findViewById<EditText>(R.id.password_edit_text).requestFocus()
        driver.settle()
        email.setText("")
        enter(form, R.id.password_edit_text, "Stand-in-pass-9!")
        enter(form, R.id.confirm_password_edit_text, "Stand-in-pass-9!")
        enter(form, R.id.phoneEditText, "650555" + Random.nextInt(1000, 10000))
        enter(form, R.id.securityAnswerEditText, "Sourdough")
        driver.tap(form, form.getString(R.string.intuit_identity_alert_create_new_account))
        // The empty email is refused on the form; no account is made.
        assertEquals(form.getString(R.string.intuit_identity_invalid_email_address), form.findViewById<TextInputLayout>(R.id.emailTextInputLayout).error?.toString())
        assertNull(screens.signedInUser())
    }

    @Test
    fun theAppsReleaseBuildOffersTheSupportedPhoneCountriesOnly() {
        val form = IdentitySignInScreens(driver).start(SignUpConfigurationInternal())
        val countries = form.findViewById<Spinner>(R.id.phone_country_spinner).adapter
        val iso2 = (0 until countries.count).map { (countries.getItem(it) as Country).iso2 }
        assertTrue(iso2.contains("US"))
        assertFalse("India is added for debuggable builds only", iso2.contains("IN"))
    }

    @Test
    @Config(qualifiers = "en-rGB")
    fun whereTheRegionAsksForMarketingConsentTheChoiceIsSent() {
        val screens = IdentitySignInScreens(driver)
        val form = screens.start(SignUpConfigurationInternal())
        val consent = form.findViewById<CheckBox>(R.id.marketing_consent_Switch)
        assertTrue("the consent is asked", consent.isShown)
        assertFalse("not given until the user gives it", consent.isChecked)
        consent.performClick()
        // A British mobile number.
        val email = signUp(form, "7400123456").second
        repeat(100) { if (IdentityStandIn.consents["$email MARKETING_PREFERENCES"] == null) driver.settle() }
        assertEquals(true, IdentityStandIn.consents["$email MARKETING_PREFERENCES"])
    }
}
