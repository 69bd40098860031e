package com.dorrotro.android.client.appsdk

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK's bridge for a web page in a web view: each call answers the page's callback. */
@RunWith(RobolectricTestRunner::class)
class WebAppSDKTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = WebView(activity)
    private val sdk = WebAppSDK(null, AppSDK2(activity, ProtocolType.UAF)).also { it.init(activity, webView) }

    /** The script that called the page's [callback], waiting for the task's answer. */
    private fun answer(callback: String): String? {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(webView).lastLoadedUrl?.takeIf { it.startsWith("javascript:$callback(") }?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun aFailedCallAnswersThePageWithAFailure() {
        sdk.initOperation("SIGN", "{}", "done")
        assertEquals("javascript:done(${ResultType.FAILURE.ordinal},'')", answer("done"))
        sdk.process("{", "{}", "again")
        assertEquals("javascript:again(${ResultType.FAILURE.ordinal},'')", answer("again"))
        sdk.process("{", "last")
        assertEquals("javascript:last('FAILURE','null')", answer("last"))
    }
}
