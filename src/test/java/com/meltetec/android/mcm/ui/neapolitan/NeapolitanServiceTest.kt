/*
 * Drives NeapolitanService the way its page's JavaScript bridge would. The service is created and
 * bound with a URL extra, then attached to a toolbar host. Next it is told the web content loaded
 * with an empty payload. That call must reach onContentLoaded subscribers as a single false and
 * leave the service's state errored out.
 */
package com.meltetec.android.mcm.ui.neapolitan

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The editor's service, as the page's bridge calls reach it. */
@RunWith(RobolectricTestRunner::class)
class NeapolitanServiceTest {

    @Test
    fun contentLoadedWithAnEmptyPayloadIsReportedAsAFailedLoad() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val bind = Intent(activity, NeapolitanService::class.java).putExtra("extra_mobile_neapolitan_url", "about:blank")
        val service = Robolectric.buildService(NeapolitanService::class.java, bind).create().get()
        service.onBind(bind)
        service.attachToolbarTo(FrameLayout(activity), activity)
        val loaded = mutableListOf<Boolean>()
        // Subscribed before the bridge call, so the value that call produces is caught in the
        // list.
        service.onContentLoaded().subscribe { loaded.add(it) }

        service.javascriptBridge().webContentDidLoad("")
        // Runs what the bridge call posted to the main looper, so the list and state are read only
        // after that work has finished.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(false), loaded)
        assertTrue(service.state().isErroredOut)
    }
}
