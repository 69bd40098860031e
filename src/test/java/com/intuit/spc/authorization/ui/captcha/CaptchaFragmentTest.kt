/*
 * Starts the API captcha flow through startAuthorizationClientActivity and takes the intent it
 * launched from the Robolectric application shadow. It then builds AuthorizationClientActivity
 * from that intent so the captcha web view is on screen. Redirects go through redirect() from
 * CaptchaActivityTest. An error parameter adds the CaptchaAlertDialog fragment, and a
 * percent-encoded token becomes a ReCaptcha.Completed event decoded once.
 */
package com.intuit.spc.authorization.ui.captcha

import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.intuit.identity.AuthorizationClientActivity
import com.intuit.identity.IdentityTestSession
import com.intuit.identity.InternalEvent
import com.intuit.spc.authorization.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** The captcha flow's screen (API captcha) started as AuthorizationClient starts a flow. */
@RunWith(RobolectricTestRunner::class)
class CaptchaFragmentTest {

    /**
     * Filled by the collector started in screen() and read by the token test.
     */
    private val events = mutableListOf<InternalEvent>()

    private fun screen(): FragmentActivity {
        val client = IdentityTestSession.client("captcha-" + UUID.randomUUID())
        CoroutineScope(Dispatchers.Unconfined).launch { client.internalEvents.collect { events += it } }
        // The flow type travels in the bundle under captcha_flow_type, and API_CAPTCHA selects the
        // flow under test.
        val config = CaptchaConfiguration(Bundle().apply { putSerializable("captcha_flow_type", CaptchaFragment.CaptchaFlowType.API_CAPTCHA) })
        client.authorizationClient.startAuthorizationClientActivity(ApplicationProvider.getApplicationContext(), config, client.configuration.appToken.value)
        // Robolectric records started activities instead of launching them. nextStartedActivity
        // removes that intent from the queue so the activity can be built from it.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        return Robolectric.buildActivity(AuthorizationClientActivity::class.java, intent).setup().get()
    }

    @Test
    fun anErrorReturnedByTheCaptchaPageShowsTheErrorAlert() {
        val activity = screen()
        redirect(activity.findViewById<WebView>(R.id.webview), "https://oauth2.example/nativeredirect/v1?error=expired")
        // The alert arrives as a fragment transaction, so the looper must run before the fragment
        // can be found by tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("CaptchaAlertDialog"))
    }

    @Test
    fun aTokenWithAPlusAndAPercentSignIsHandedOnAsTheRedirectGaveIt() {
        val activity = screen()
        redirect(activity.findViewById<WebView>(R.id.webview), "https://oauth2.example/nativeredirect/v1?captcha_token=a%2Bb%25")
        // With %2B as + and %25 as %, a single decode gives a+b%, the value the event must carry.
        assertEquals(listOf(InternalEvent.ReCaptcha.Completed("a+b%")), events.filterIsInstance<InternalEvent.ReCaptcha>())
    }
}
