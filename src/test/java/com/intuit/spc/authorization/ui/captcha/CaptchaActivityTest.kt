/*
 * Starts CaptchaActivity from CaptchaActivity.createIntent for a fresh test client and collects
 * that client's internal events. redirect() hands URLs straight to the activity's WebViewClient.
 * The tests show that a captcha_token is percent-decoded exactly once into a ReCaptcha.Completed
 * event. They also show that an error parameter opens a dialog, and that confirming a load error's
 * dialog reports ReCaptcha.Canceled.
 */
package com.intuit.spc.authorization.ui.captcha

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.intuit.identity.IdentityTestSession
import com.intuit.identity.InternalEvent
import com.intuit.spc.authorization.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

/** Hands [url] to [webView]'s client as the page's redirect (CaptchaFragmentTest uses it too). */
internal fun redirect(webView: WebView, url: String) = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
    // A main-frame GET redirect with no gesture and no headers, which is the shape of request the
    // client's override receives for a page redirect.
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = true
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
})

/** The captcha screen as IntuitCaptchaProvider starts it; the page's redirects are handed to its web view client. */
@RunWith(RobolectricTestRunner::class)
class CaptchaActivityTest {

    // The collecting coroutine appends to this list, and the assertions filter it for ReCaptcha
    // events.
    private val events = mutableListOf<InternalEvent>()

    private fun webView(): WebView {
        // A random suffix gives each test its own client, so another test's events never reach
        // this list.
        val client = IdentityTestSession.client("captcha-" + UUID.randomUUID())
        // Collection starts before the activity is built. Because the dispatcher is Unconfined,
        // each event is appended on the emitting thread without being posted elsewhere.
        CoroutineScope(Dispatchers.Unconfined).launch { client.internalEvents.collect { events += it } }
        val intent = CaptchaActivity.createIntent(ApplicationProvider.getApplicationContext(), client.configuration.appToken.value,
            "offering", "https://captcha.example/page", "https://redirect.example/r", null, false)
        return Robolectric.buildActivity(CaptchaActivity::class.java, intent).setup().get().findViewById(R.id.webview)
    }

    @Test
    fun aTokenWithAPlusAndAPercentSignIsHandedOnAsTheRedirectGaveIt() {
        // %2B decodes to + and %25 to %, so a token decoded once is a+b%. Decoding it twice, or
        // reading + as a space, would give a different value.
        redirect(webView(), "https://redirect.example/r?captcha_token=a%2Bb%25")
        assertEquals(listOf(InternalEvent.ReCaptcha.Completed("a+b%")), events.filterIsInstance<InternalEvent.ReCaptcha>())
    }

    @Test
    fun anErrorReturnedByTheCaptchaPageShowsTheErrorDialog() {
        redirect(webView(), "https://redirect.example/r?error=expired")
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun theErrorDialogsCancelReportsTheCaptchaCanceled() {
        val webView = webView()
        // A load error on the page that was last loaded raises the error dialog that is confirmed
        // next.
        shadowOf(webView).webViewClient.onReceivedError(webView, -2, "offline", shadowOf(webView).lastLoadedUrl)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work the button click posted before the events are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(InternalEvent.ReCaptcha.Canceled), events.filterIsInstance<InternalEvent.ReCaptcha>())
    }
}
