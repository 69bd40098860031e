package com.intuit.identity

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.dorrotro.android.client.utils.WorkerActivity
import com.intuit.identity.internal.signinup.signin.SignInConfigurationInternal
import com.intuit.identity.internal.signinup.signup.SignUpConfigurationInternal
import com.meltetec.android.mcm.StartDriver
import com.meltetec.standin.StandInServers
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The identity SDK's sign-in screen, `mvn -q test -Dtest=IdentitySignInStart`: starts the stand-in servers,
 * initialises the SDK, starts AuthorizationClientActivity as AuthorizationClient does, and leaves
 * target/signin-start/screen.png and views.txt, as the app's start command does. -Dsignin.identifierFirst=true starts
 * the identifier-first sign-in, -Dsignin.signUp=true the sign-up form; -Dsignin.user=NAME -Dsignin.password=PASSWORD enter them and sign in;
 * -Dsignin.tap=LABEL;LABEL... then taps as the start command's -Dstart.tap does. The device has a screen lock, a
 * biometric sensor and the app's signing certificate (IdentityTestSession.fidoDevice), and its user answers the FIDO
 * SDK's biometric prompt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class IdentitySignInStart {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        StandInServers.start()
        IdentityTestSession.fidoDevice()
        val driver = StartDriver(compose)
        val screens = IdentitySignInScreens(driver)
        var activity = screens.start(if (System.getProperty("signin.signUp").toBoolean()) SignUpConfigurationInternal() else SignInConfigurationInternal().apply {
            isIdentifierFirst = System.getProperty("signin.identifierFirst").toBoolean()
        })
        System.getProperty("signin.user")?.takeIf { it.isNotEmpty() }?.let { user ->
            driver.settle()
            activity = screens.type(activity, user)
            System.getProperty("signin.password")?.takeIf { it.isNotEmpty() }?.let { password ->
                driver.settle()
                activity = screens.type(activity, password) { fields -> fields.last() }
            }
        }
        System.getProperty("signin.tap")?.split(";")?.filter { it.isNotBlank() }?.forEach { label ->
            driver.settle()
            val shown = driver.tap(activity, label)
            // The FIDO SDK's worker over the screen shows the biometric prompt: answered as a user's touch does, until
            // the screen ends or shows a dialog.
            if (shown is WorkerActivity) {
                IdentityTestSession.answerFidoPromptsUntil { activity.isFinishing || driver.dialog(activity) != null }
            } else activity = shown
        }
        driver.settle()
        val out = driver.record(activity, File("target/signin-start"))
        println("Sign-in start: ${activity.javaClass.simpleName}" + (if (activity.isFinishing) " (finished)" else "") +
            "; signed in: ${screens.signedInUser()}; see ${out.absolutePath}/screen.png and views.txt")
    }
}
