/*
 * Signs in, then builds a SingleFragmentActivity intent that carries WebViewFragment with
 * preview-campaign arguments: a URL on the StandInServers base, a title and a close icon. The test
 * checks that the first child of frameLayout is a WebView whose last loaded URL is that URL, and
 * that the toolbar shows the title.
 */
package com.meltetec.android.mcm.ui.webview

import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StandInSession
import com.meltetec.android.mcm.ui.SingleFragmentActivity
import com.meltetec.standin.StandInServers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A campaign preview (the preview push opens it so) shows its page under its title. */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {

    @Test
    fun aCampaignPreviewLoadsItsPageUnderItsTitle() {
        StandInSession.signIn()
        val app = ApplicationProvider.getApplicationContext<MCMApp>()
        // start() returns the servers' base address, and the preview path is appended to it.
        val url = StandInServers.start() + "/preview/c1"
        val intent = SingleFragmentActivity.createIntentForTargetFragment(
            app, WebViewFragment::class.java, WebViewFragment_Arguments.argsPreviewCampaign(url, "Spring sale", R.drawable.close)
        )

        val activity = Robolectric.buildActivity(SingleFragmentActivity::class.java, intent).setup().get()

        // The cast relies on the web view being the frame's first child; anything else throws
        // ClassCastException.
        val webView = activity.findViewById<FrameLayout>(R.id.frameLayout).getChildAt(0) as WebView
        // The shadow records the URL handed to loadUrl, so this checks the requested address and
        // not any page content.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals("Spring sale", activity.findViewById<Toolbar>(R.id.toolbar).title)
    }
}
