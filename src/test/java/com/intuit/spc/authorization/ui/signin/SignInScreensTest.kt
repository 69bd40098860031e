package com.intuit.spc.authorization.ui.signin

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.dorrotro.android.client.utils.AppUtils
import com.google.android.material.tabs.TabLayout
import com.intuit.authz.StepUpAuthorizationPolicy
import com.intuit.identity.IdentityTestSession
import com.intuit.identity.http.remediation.SecurityCategoryRemediationActivity
import com.intuit.identity.http.remediation.handlers.CollectConfirmEmailCredentialRemediationActivity
import com.intuit.identity.http.remediation.handlers.CollectConfirmPhoneCredentialRemediationActivity
import com.intuit.identity.http.remediation.handlers.CollectCredentialRemediationActivity
import com.intuit.identity.http.remediation.handlers.SessionHasRecentAuthRemediationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import com.intuit.identity.IdentitySignInScreens
import com.intuit.identity.SignOutReason
import com.intuit.spc.authorization.R
import com.intuit.identity.internal.signinup.signin.SignInConfigurationInternal
import com.meltetec.android.mcm.StartDriver
import com.meltetec.standin.StandInServers
import com.meltetec.standin.identity.IdentityAccountStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The identity SDK's classic sign-in screen, started as AuthorizationClient starts it, against the identity stand-in:
 * signing in, a wrong password, signing out (the next sign-in screen offers the name again); the identifier-first
 * sign-in; a two-step user's texted code, the code of a call and of his authenticator app (identifier-first and classic); the choice between two accounts of one email; a password that must be changed (identifier-first and classic); a phone asked for; a consent that is due;
 * a captcha; identity proofing questions; a passkey suggested after a password sign-in, created and signed in with; a
 * step-up's phone, verified-phone, email, verified-email, recent-authentication, password and security-category remediations.
 */
@RunWith(RobolectricTestRunner::class)
class SignInScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var driver: StartDriver
    private lateinit var screens: IdentitySignInScreens

    @Before
    fun setUp() {
        StandInServers.start()
        driver = StartDriver(compose)
        screens = IdentitySignInScreens(driver)
    }

    private fun signIn(user: String, password: String): Activity {
        var activity = screens.start(SignInConfigurationInternal())
        activity = screens.type(activity, user)
        return screens.type(activity, password) { it.last() }
    }

    /**
     * Signed in, the screen asks a user without a phone for one (here skipped: other tests may have recorded the
     * user's phone and name, then it does not ask), then offers biometrics; the user declines.
     */
    private fun decline(signedIn: Activity): Activity {
        val asked = signedIn.findViewById<View>(R.id.skipTV)?.isShown == true
        return driver.tap(if (asked) driver.tap(signedIn, "Skip") else signedIn, "Maybe later")
    }

    /** Signed in, welcome back may ask the user (without a phone) for one, then biometrics are offered: declined once shown. */
    private fun welcomedThenDecline(activity: Activity): Activity {
        val later = activity.getString(R.string.intuit_identity_maybe_later)
        repeat(100) { texts(activity.window.decorView).let { if ("Skip" !in it && later !in it) driver.settle() } }
        return driver.tap(if ("Skip" in texts(activity.window.decorView)) driver.tap(activity, "Skip") else activity, later)
    }

    private fun signInAndDecline(user: String, password: String): Activity = decline(signIn(user, password))

    @Test
    fun signsInWithNameAndPassword() {
        val signedIn = signIn("ida", "stand-in-id-pass-1")
        // ida has no phone: the contact info step (welcome back) asks for one first.
        assertEquals(signedIn.getString(R.string.intuit_identity_welcome_back_phone_only), signedIn.findViewById<TextView>(R.id.wbTitleTV).text.toString())
        val activity = decline(signedIn)
        assertTrue("the sign-in screen closes", activity.isFinishing)
        assertEquals("ida", screens.signedInUser())
    }

    @Test
    fun identifierFirstSignsInWithTheNameThenThePassword() {
        var activity = screens.start(SignInConfigurationInternal().apply { isIdentifierFirst = true })
        // Without Google sign-in configured, its button is hidden with its layout (it showed blank).
        assertFalse(activity.findViewById<View>(R.id.googleSignInButton).isShown)
        activity = driver.tap(activity, activity.getString(R.string.intuit_identity_sign_in_user_id_hint))
        activity = screens.type(activity, "ida")
        // The password step names the account found.
        assertTrue(texts(activity.window.decorView).toString(), "ida" in texts(activity.window.decorView))
        activity = screens.type(activity, "stand-in-id-pass-1")
        activity = decline(driver.tap(activity, activity.getString(R.string.intuit_identity_continue)))
        assertTrue("the sign-in screen closes", activity.isFinishing)
        assertEquals("ida", screens.signedInUser())
    }

    @Test
    fun aTwoStepUserAnswersTheTextedCode() {
        // cal's password asks for a second factor: the options list, then the code texted to cal's phone.
        var activity = driver.tap(signIn("cal", "stand-in-id-pass-3"), driver.app.getString(R.string.intuit_identity_mfa_sms_label))
        val code = IdentityAccountStandIn.texts["+16505550103"]!!
        val entry = activity.findViewById<EditText>(R.id.codeEntryEditText)
        entry.setText(if (code == "000000") "111111" else "000000")
        driver.settle()
        val refusal = driver.dialog(activity)?.let { texts(it.window!!.decorView) }.orEmpty()
        assertTrue("a wrong code is refused: $refusal", activity.getString(R.string.intuit_identity_factors_voice_sms_otp_verification_failed_error) in refusal)
        assertNull(screens.signedInUser())
        activity = driver.tap(activity, "BACK")
        entry.setText(code)
        driver.settle()
        activity = decline(activity)
        assertTrue("the sign-in screen closes", activity.isFinishing)
        assertEquals("cal", screens.signedInUser())
    }

    @Test
    fun aTwoStepUserAnswersTheCodeReadOutInACall() {
        // cal may be called instead: the call's screen, then the code read out to cal's phone signs him in.
        IdentityAccountStandIn.texts.remove("+16505550103")
        val activity = driver.tap(signIn("cal", "stand-in-id-pass-3"), driver.app.getString(R.string.intuit_identity_mfa_voice_label))
        assertTrue(texts(activity.window.decorView).toString(),
            activity.getString(R.string.intuit_identity_mfa_voice_confirmation_code_entry_title) in texts(activity.window.decorView))
        repeat(100) { if (IdentityAccountStandIn.texts["+16505550103"] == null) driver.settle() }
        activity.findViewById<EditText>(R.id.codeEntryEditText).setText(IdentityAccountStandIn.texts["+16505550103"])
        driver.settle()
        assertTrue("the sign-in screen closes", decline(activity).isFinishing)
        assertEquals("cal", screens.signedInUser())
    }

    @Test
    fun aTwoStepUserAnswersTheCodeOfHisAuthenticatorApp() {
        // Identifier-first: the code cal's authenticator app shows now (from the secret it shares with the stand-in)
        // signs him in.
        var activity = screens.start(SignInConfigurationInternal().apply { isIdentifierFirst = true })
        activity = driver.tap(activity, activity.getString(R.string.intuit_identity_sign_in_user_id_hint))
        activity = screens.type(screens.type(activity, "cal"), "stand-in-id-pass-3")
        activity = driver.tap(driver.tap(activity, activity.getString(R.string.intuit_identity_continue)), activity.getString(R.string.intuit_identity_mfa_google_label))
        assertTrue(texts(activity.window.decorView).toString(),
            activity.getString(R.string.intuit_identity_mfa_totp_confirmation_code_entry_title) in texts(activity.window.decorView))
        val code = IdentityAccountStandIn.totp(IdentityAccountStandIn.TOTP_SECRET, System.currentTimeMillis() / 30_000)
        activity.findViewById<EditText>(R.id.codeEntryEditText).setText(code)
        driver.settle()
        assertTrue("the sign-in screen closes", decline(activity).isFinishing)
        assertEquals("cal", screens.signedInUser())
    }

    @Test
    fun classicSignInTakesTheCodeOfHisAuthenticatorApp() {
        // The classic sign-in's orchestrator: the authenticator app's code signs cal in itself (no verifier token).
        val activity = driver.tap(signIn("cal", "stand-in-id-pass-3"), driver.app.getString(R.string.intuit_identity_mfa_google_label))
        activity.findViewById<EditText>(R.id.codeEntryEditText).setText(IdentityAccountStandIn.totp(IdentityAccountStandIn.TOTP_SECRET, System.currentTimeMillis() / 30_000))
        driver.settle()
        assertTrue("the sign-in screen closes", decline(activity).isFinishing)
        assertEquals("cal", screens.signedInUser())
    }

    @Test
    fun anEmailOfTwoAccountsSelectsOneThenItsPassword() {
        // dot@example.com is the email of two accounts: the screen lists both, the user picks dot-books.
        var activity = screens.start(SignInConfigurationInternal().apply { isIdentifierFirst = true })
        activity = driver.tap(activity, activity.getString(R.string.intuit_identity_sign_in_user_id_hint))
        activity = screens.type(activity, "dot@example.com")
        driver.settle()
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).containsAll(listOf("dot", "dot-books")))
        activity = screens.type(driver.tap(activity, "dot-books"), "stand-in-id-pass-4")
        activity = decline(driver.tap(activity, activity.getString(R.string.intuit_identity_continue)))
        assertTrue("the sign-in screen closes", activity.isFinishing)
        assertEquals("dot-books", screens.signedInUser())
    }

    @Test
    fun aPasswordThatMustChangeIsUpdatedAtSignIn() {
        // eve's password must be changed: after it the update-password screen takes a new one, which signs her in.
        var activity = screens.start(SignInConfigurationInternal().apply { isIdentifierFirst = true })
        activity = driver.tap(activity, activity.getString(R.string.intuit_identity_sign_in_user_id_hint))
        activity = screens.type(screens.type(activity, "eve"), "stand-in-id-pass-5")
        activity = driver.tap(activity, activity.getString(R.string.intuit_identity_continue))
        driver.settle()
        assertTrue(texts(activity.window.decorView).toString(), activity.getString(R.string.intuit_identity_update_password_title) in texts(activity.window.decorView))
        assertNull(screens.signedInUser())
        activity = welcomedThenDecline(driver.tap(screens.type(activity, "Stand-in-id-pass-6!"), activity.getString(R.string.intuit_identity_continue)))
        assertTrue("the sign-in screen closes", activity.isFinishing)
        assertEquals("eve", screens.signedInUser())
        // Next time the new password signs in and the old one is refused.
        screens.client.authorizationClient.signOut(SignOutReason.UserInitiated)
        signIn("eve", "Stand-in-id-pass-6!")
        repeat(100) { if (screens.signedInUser() == null) driver.settle() }
        assertEquals("eve", screens.signedInUser())
        screens.client.authorizationClient.signOut(SignOutReason.UserInitiated)
        activity = signIn("eve", "stand-in-id-pass-5")
        driver.settle()
        assertTrue("the old password is refused", driver.dialog(activity) != null && screens.signedInUser() == null)
    }

    @Test
    fun classicSignInUpdatesAPasswordThatMustChange() {
        // uma's password must be changed: the classic sign-in's update-password screen, then evaluate auth signs her in.
        var activity = signIn("uma", "stand-in-id-pass-19")
        driver.settle()
        assertTrue(texts(activity.window.decorView).toString(), activity.getString(R.string.intuit_identity_update_password_title) in texts(activity.window.decorView))
        activity = welcomedThenDecline(driver.tap(screens.type(activity, "Stand-in-id-pass-20!"), activity.getString(R.string.intuit_identity_continue)))
        assertTrue("the sign-in screen closes", activity.isFinishing)
        assertEquals("uma", screens.signedInUser())
    }

    @Test
    fun aUserAskedForAPhoneAtSignInGivesOneAndConfirmsIt() {
        // rae has no phone and her sign-in asks for one: after her password the contact info screen takes it, then the
        // code texted to it signs her in.
        var activity = screens.start(SignInConfigurationInternal().apply { isIdentifierFirst = true })
        activity = driver.tap(activity, activity.getString(R.string.intuit_identity_sign_in_user_id_hint))
        activity = screens.type(screens.type(activity, "rae"), "stand-in-id-pass-18")
        activity = driver.tap(activity, activity.getString(R.string.intuit_identity_continue))
        driver.settle()
        assertEquals(activity.getString(R.string.intuit_identity_step_up_add_phone_title), activity.findViewById<TextView>(R.id.titleTextView).text.toString())
        activity = driver.tap(screens.type(activity, "6505550118"), activity.getString(R.string.intuit_identity_continue))
        repeat(100) { if (IdentityAccountStandIn.texts["+16505550118"] == null) driver.settle() }
        assertNull(screens.signedInUser())
        activity.findViewById<EditText>(R.id.codeEntryEditText).setText(IdentityAccountStandIn.texts["+16505550118"])
        assertTrue("the sign-in screen closes", welcomedThenDecline(activity).isFinishing)
        assertEquals("rae", screens.signedInUser())
    }

    @Test
    fun aConsentDueIsGivenAtSignIn() {
        // fay has not consented to the use of her tax info: after her password the consent screen asks; agreed, she is signed in.
        var activity = screens.start(SignInConfigurationInternal().apply { isIdentifierFirst = true })
        activity = driver.tap(activity, activity.getString(R.string.intuit_identity_sign_in_user_id_hint))
        activity = screens.type(screens.type(activity, "fay"), "stand-in-id-pass-6")
        activity = driver.tap(activity, activity.getString(R.string.intuit_identity_continue))
        driver.settle()
        assertTrue(texts(activity.window.decorView).toString(), activity.getString(R.string.intuit_identity_irs_consent_7216_title) in texts(activity.window.decorView))
        assertNull(screens.signedInUser())
        activity = welcomedThenDecline(driver.tap(activity, activity.getString(R.string.intuit_identity_consent_challenge_agree)))
        assertTrue("the sign-in screen closes", activity.isFinishing)
        assertEquals("fay", screens.signedInUser())
        // Given once, the consent is not asked again: the next password sign-in signs her in at once.
        screens.client.authorizationClient.signOut(SignOutReason.UserInitiated)
        signIn("fay", "stand-in-id-pass-6")
        repeat(100) { if (screens.signedInUser() == null) driver.settle() }
        assertEquals("fay", screens.signedInUser())
    }

    @Test
    fun aCaptchaAnsweredOnItsPageLetsTheSignInGoOn() {
        // gil's sign-in asks for a captcha: its screen opens the stand-in's page, whose right answer gives the token.
        val signInScreen = screens.type(screens.start(SignInConfigurationInternal()), "gil")
        val captcha = screens.type(signInScreen, "stand-in-id-pass-7") { it.last() }
        val webView = captcha.findViewById<WebView>(R.id.webview)
        val page = shadowOf(webView).lastLoadedUrl.orEmpty()
        assertTrue(page, page.startsWith(screens.client.authorizationClient.configurationUtilInternal.signInCaptchaUrl))
        assertNull(screens.signedInUser())
        // The page as a browser shows and sends it: the sum answered, it redirects to the screen's redirect URL.
        val html = URL(page).readText()
        val (a, b) = Regex("What is (\\d+) \\+ (\\d+)\\?").find(html)!!.destructured
        val form = Regex("name=\"(\\w+)\" value=\"([^\"]*)\"").findAll(html).associate { it.groupValues[1] to it.groupValues[2].replace("&quot;", "\"") } +
            ("answer" to (a.toInt() + b.toInt()).toString())
        val post = (URL(page).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            doOutput = true
            outputStream.use { it.write(form.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray()) }
        }
        val location = post.getHeaderField("Location")!!
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(location)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertTrue("the captcha screen closes", captcha.isFinishing)
        val activity = welcomedThenDecline(signInScreen)
        assertTrue("the sign-in screen closes", activity.isFinishing)
        assertEquals("gil", screens.signedInUser())
    }

    /** [user] signed in through the client, his step-up (AuthZ) starts: the remediation screen that it opens, and the step-up. */
    private fun stepUp(user: String, password: String): Pair<Activity, Deferred<Boolean>> {
        IdentityTestSession.onIo { screens.client.startAuthentication(user, password) }
        return stepUp()
    }

    /** The signed-in user's step-up (AuthZ) starts: the remediation screen that it opens, and the step-up. */
    private fun stepUp(): Pair<Activity, Deferred<Boolean>> {
        val client = screens.client
        val stepUp = CoroutineScope(Dispatchers.IO).async { client.getCurrentUser()!!.authorize(listOf(StepUpAuthorizationPolicy.NativeAccountManagerAccess)) }
        return driver.follow(driver.nextStarted(30)!!) to stepUp
    }

    /** Enters the code last sent to [destination] (a phone or email) on [activity]'s code screen; the remediation ends and the step-up is permitted. */
    private fun answerCodeThenPermitted(activity: Activity, destination: String, stepUp: Deferred<Boolean>) {
        repeat(100) { if (IdentityAccountStandIn.texts.keys.none { it.endsWith(destination) }) driver.settle() }
        activity.findViewById<EditText>(R.id.codeEntryEditText).setText(IdentityAccountStandIn.texts.entries.first { it.key.endsWith(destination) }.value)
        repeat(100) { if (!stepUp.isCompleted) driver.settle() }
        assertTrue("the remediation screen closes", activity.isFinishing)
        assertTrue("the step-up is permitted", runBlocking { stepUp.await() })
    }

    @Test
    fun aStepUpAsksAUserWithoutAPhoneForOneThroughThePhoneRemediation() {
        // jay has no phone: his step-up is denied with the phone remediation, whose screen collects one and verifies it.
        var (activity, stepUp) = stepUp("jay", "stand-in-id-pass-10")
        assertTrue(activity.toString(), activity is CollectCredentialRemediationActivity)
        assertEquals(activity.getString(R.string.intuit_identity_step_up_add_phone_title), activity.findViewById<TextView>(R.id.titleTextView).text.toString())
        activity.findViewById<EditText>(R.id.phoneEditText).setText("6505550111")
        activity = driver.tap(activity, activity.getString(R.string.intuit_identity_continue))
        answerCodeThenPermitted(activity, "6505550111", stepUp)
    }

    @Test
    fun aStepUpAsksAUserToConfirmHisPhoneThroughTheVerifiedPhoneRemediation() {
        // kit's step-up asks him to confirm his phone (the verified-phone remediation): a code is texted to it.
        val (activity, stepUp) = stepUp("kit", "stand-in-id-pass-11")
        assertTrue(activity.toString(), activity is CollectConfirmPhoneCredentialRemediationActivity)
        answerCodeThenPermitted(activity, "6505550112", stepUp)
    }

    @Test
    fun aStepUpAsksAUserWithoutAnEmailForOneThroughTheEmailRemediation() {
        // max has no email: his step-up is denied with the email remediation, whose screen collects one.
        var (activity, stepUp) = stepUp("max", "stand-in-id-pass-13")
        assertTrue(activity.toString(), activity is CollectCredentialRemediationActivity)
        assertEquals(activity.getString(R.string.intuit_identity_step_up_add_email_title), activity.findViewById<TextView>(R.id.titleTextView).text.toString())
        screens.editTexts(activity.window.decorView).single().setText("max@example.com")
        activity = driver.tap(activity, activity.getString(R.string.intuit_identity_continue))
        repeat(100) { if (!stepUp.isCompleted) driver.settle() }
        assertTrue("the remediation screen closes", activity.isFinishing)
        assertTrue("the step-up is permitted", runBlocking { stepUp.await() })
    }

    @Test
    fun aStepUpAsksAUserToConfirmHerEmailThroughTheVerifiedEmailRemediation() {
        // lea's step-up asks her to confirm her email (the verified-email remediation): a code is sent to it.
        val (activity, stepUp) = stepUp("lea", "stand-in-id-pass-12")
        assertTrue(activity.toString(), activity is CollectConfirmEmailCredentialRemediationActivity)
        answerCodeThenPermitted(activity, "lea@example.com", stepUp)
    }

    @Test
    fun aStepUpAsksForARecentAuthenticationThroughTheChallengeOptions() {
        // ned's step-up asks him to authenticate again: the options list of his credentials, a code emailed to him.
        var (activity, stepUp) = stepUp("ned", "stand-in-id-pass-14")
        assertTrue(activity.toString(), activity is SessionHasRecentAuthRemediationActivity)
        activity = driver.tap(activity, activity.getString(R.string.intuit_identity_mfa_email_label))
        answerCodeThenPermitted(activity, "ned@example.com", stepUp)
    }

    @Test
    fun aStepUpAsksAUserWithoutAPasswordForOneThroughThePasswordRemediation() {
        // oli has no password: identifier-first sign-in texts him a code; his step-up's password remediation collects one.
        IdentityAccountStandIn.texts.remove("+16505550116")
        var activity = screens.start(SignInConfigurationInternal().apply { isIdentifierFirst = true })
        activity = screens.type(driver.tap(activity, activity.getString(R.string.intuit_identity_sign_in_user_id_hint)), "oli")
        repeat(100) { if (IdentityAccountStandIn.texts["+16505550116"] == null) driver.settle() }
        activity.findViewById<EditText>(R.id.codeEntryEditText).setText(IdentityAccountStandIn.texts["+16505550116"])
        assertTrue("the sign-in screen closes", welcomedThenDecline(activity).isFinishing)
        assertEquals("oli", screens.signedInUser())
        val (collect, stepUp) = stepUp()
        assertTrue(collect.toString(), collect is CollectCredentialRemediationActivity)
        assertTrue(texts(collect.window.decorView).toString(), collect.getString(R.string.intuit_identity_challenge_collect_password_title) in texts(collect.window.decorView))
        activity = driver.tap(screens.type(collect, "Stand-in-id-pass-16!"), collect.getString(R.string.intuit_identity_continue))
        repeat(100) { if (!stepUp.isCompleted) driver.settle() }
        assertTrue("the remediation screen closes", activity.isFinishing)
        assertTrue("the step-up is permitted", runBlocking { stepUp.await() })
    }

    @Test
    fun aStepUpRaisesAGreenSessionToOrangeThroughTheSecurityCategoryRemediation() {
        // pia's password alone makes a GREEN session: her step-up, which needs ORANGE, is denied with the orange
        // remediation, whose evaluate auth screen asks for a code texted to her phone; the session it signs in is ORANGE.
        val (activity, stepUp) = stepUp("pia", "stand-in-id-pass-17")
        assertTrue(activity.toString(), activity is SecurityCategoryRemediationActivity)
        answerCodeThenPermitted(activity, "6505550117", stepUp)
    }

    @Test
    fun aRemediationScreenRecreatedBeforeTheCodeStillEndsTheStepUp() {
        // pia's security-category remediation screen is recreated (as a rotation does) before she enters the code.
        IdentityAccountStandIn.texts.remove("+16505550117")
        IdentityTestSession.onIo { screens.client.startAuthentication("pia", "stand-in-id-pass-17") }
        val client = screens.client
        val stepUp = CoroutineScope(Dispatchers.IO).async { client.getCurrentUser()!!.authorize(listOf(StepUpAuthorizationPolicy.NativeAccountManagerAccess)) }
        val screen = Robolectric.buildActivity(SecurityCategoryRemediationActivity::class.java, driver.nextStarted(30)!!).setup().recreate()
        answerCodeThenPermitted(screen.get(), "6505550117", stepUp)
    }

    /** hal's password asks him to verify his identity: the options list, then the form of his details. */
    private fun proofingQuestions(): Activity {
        var activity = driver.tap(signIn("hal", "stand-in-id-pass-8"), driver.app.getString(R.string.intuit_identity_mfa_id_label))
        driver.settle()
        // The date of birth's field opens a date picker as it takes the focus; the date is typed, the picker closed.
        activity.findViewById<EditText>(R.id.birthDateEditText).apply { requestFocus(); setText("4 / 2 / 1980") }
        driver.settle()
        driver.dialog(activity)!!.onBackPressed()
        listOf(R.id.firstNameEditText to "Hal", R.id.lastNameEditText to "Moss", R.id.socialSecurityNumberEditText to "123-45-6789",
            R.id.streetEditText to "12 Alder Street", R.id.cityEditText to "Mountain View", R.id.stateEditText to "CA", R.id.zipCodeEditText to "94040")
            .forEach { (id, text) -> activity.findViewById<EditText>(id).apply { requestFocus(); setText(text) } }
        return driver.tap(activity, activity.getString(R.string.intuit_identity_continue))
    }

    @Test
    fun identityProofingQuestionsAnsweredSignIn() {
        var activity = proofingQuestions()
        driver.settle()
        assertTrue(texts(activity.window.decorView).toString(), "Which of these streets have you lived on?" in texts(activity.window.decorView))
        activity = driver.tap(driver.tap(activity, "Alder Street"), activity.getString(R.string.intuit_identity_continue))
        driver.settle()
        activity = driver.tap(driver.tap(activity, "Harbor Credit Union"), activity.getString(R.string.intuit_identity_continue))
        activity = welcomedThenDecline(activity)
        assertTrue("the sign-in screen closes", activity.isFinishing)
        assertEquals("hal", screens.signedInUser())
    }

    @Test
    fun aWrongIdentityProofingAnswerIsRefused() {
        var activity = proofingQuestions()
        driver.settle()
        activity = driver.tap(driver.tap(activity, "Birch Road"), activity.getString(R.string.intuit_identity_continue))
        driver.settle()
        activity = driver.tap(driver.tap(activity, "Harbor Credit Union"), activity.getString(R.string.intuit_identity_continue))
        driver.settle()
        val refusal = driver.dialog(activity)?.let { texts(it.window!!.decorView) }.orEmpty()
        // Refused: the failure dialog, which signs in again (under Robolectric the SDK's error handler reports any failure
        // as no internet, so the dialog is the generic one).
        val titles = listOf(R.string.intuit_identity_mfa_identity_proofing_failure_dialog_title_text, R.string.intuit_identity_mfa_error_alert_dialog_title)
        assertTrue("the answers are refused: $refusal", titles.any { activity.getString(it) in refusal })
        assertNull(screens.signedInUser())
    }

    @Test
    fun wrongPasswordShowsTheFailure() {
        val activity = signIn("ida", "not-the-password")
        driver.settle()
        val dialog = driver.dialog(activity) ?: throw AssertionError("no failure dialog")
        assertTrue(texts(dialog.window!!.decorView).toString(), texts(dialog.window!!.decorView).contains(activity.getString(com.intuit.spc.authorization.R.string.intuit_identity_sign_in_failure)))
        assertTrue(!activity.isFinishing)
        assertNull(screens.signedInUser())
    }

    @Test
    fun theSupportButtonThatAShakeShowsOpensItsDialog() {
        // No logging provider authority is configured; a shake shows the support layout.
        val activity = screens.start(SignInConfigurationInternal())
        activity.findViewById<View>(R.id.supportLayout).visibility = View.VISIBLE
        activity.findViewById<View>(R.id.hiddenDebugButton_TV).performClick()
        driver.settle()
        val dialog = driver.dialog(activity) ?: throw AssertionError("no support dialog")
        assertTrue(texts(dialog.window!!.decorView).toString(), activity.getString(R.string.intuit_identity_secret_debug_button) in texts(dialog.window!!.decorView))
    }

    @Test
    fun signOutThenTheScreenOffersTheName() {
        signInAndDecline("ben", "stand-in-id-pass-2")
        assertEquals("ben", screens.signedInUser())
        screens.client.authorizationClient.signOut(SignOutReason.UserInitiated)
        assertNull(screens.signedInUser())
        val again = screens.start(SignInConfigurationInternal())
        assertEquals("ben", screens.editTexts(again.window.decorView).first().text.toString())
    }

    @Test
    fun aPasskeyIsSuggestedAndCreatedAfterSignIn() {
        // The device: Play services new enough for passkeys, its passkey provider a library, the app's signing
        // certificate (the passkey's origin).
        shadowOf(driver.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms"; longVersionCode = 225014044 })
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        AppUtils.setSignature("30820101")
        try {
            // ivy signs in with her password; the screen suggests a passkey, which she creates.
            var activity = screens.start(SignInConfigurationInternal().apply { isIdentifierFirst = true })
            activity = driver.tap(activity, activity.getString(R.string.intuit_identity_sign_in_user_id_hint))
            activity = screens.type(screens.type(activity, "ivy"), "stand-in-id-pass-9")
            activity = driver.tap(activity, activity.getString(R.string.intuit_identity_continue))
            val create = activity.getString(R.string.intuit_identity_suggest_passkeys_accept)
            // Welcome back may first ask her (without a phone) for one: skipped.
            val suggested = { runCatching { compose.onAllNodesWithText(create).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
            repeat(100) { if (!suggested() && "Skip" !in texts(activity.window.decorView)) driver.settle() }
            if (!suggested()) activity = driver.tap(activity, "Skip")
            activity = driver.tap(activity, create)
            val secureData = screens.client.authorizationClient.secureDataInternal
            repeat(100) { if (!secureData.isFidoPasskeyAuthEnabled) driver.settle() }
            assertTrue(secureData.isFidoPasskeyAuthEnabled)
            assertEquals("ivy", screens.signedInUser())
            // Signed out, she signs in as another account by her name: her passkey is offered first and signs her in.
            screens.client.authorizationClient.signOut(SignOutReason.UserInitiated)
            activity = driver.tap(screens.start(SignInConfigurationInternal().apply { isIdentifierFirst = true }), activity.getString(R.string.intuit_identity_known_device_use_another_account))
            activity.findViewById<TabLayout>(R.id.identifierTabLayout).run { selectTab(getTabAt(1)) }
            driver.settle()
            activity.findViewById<EditText>(R.id.emailOrUsernameEditText).setText("ivy")
            activity = driver.tap(activity, activity.getString(R.string.intuit_identity_continue))
            repeat(100) { if (screens.signedInUser() == null) driver.settle() }
            assertEquals("ivy", screens.signedInUser())
        } finally {
            AppUtils.setSignature(null as String?)
        }
    }


    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView && view !is EditText -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
