package com.meltetec.android.mcm.ui.auth.popup

import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.ui.bottomsheets.BlobModalFragment
import com.meltetec.standin.FunctionsStandIn
import com.meltetec.standin.StandInServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app-start forced upgrade: the stand-in's cloud function marks the app's version disabled. */
@RunWith(RobolectricTestRunner::class)
class ForceUpgradeTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val driver by lazy { StartDriver(compose) }

    @Before
    fun disableThisVersion() {
        StandInServers.start()
        System.setProperty(FunctionsStandIn.DISABLED_PROPERTY, "6.77.0")
    }

    @After
    fun enableAgain() {
        System.clearProperty(FunctionsStandIn.DISABLED_PROPERTY)
    }

    @Test
    fun aDisabledVersionLaunchesTheForcedUpgradeModalWhoseButtonOpensTheStore() {
        val upgrade = driver.launch() as androidx.fragment.app.FragmentActivity
        // The activity is matched by its simple class name.
        assertEquals("ForceUpgradeActivity", upgrade.javaClass.simpleName)
        val modal = upgrade.supportFragmentManager.findFragmentByTag("FORCED_UPGRADE_MODAL") as BlobModalFragment
        // Walks the modal's view tree one level at a time: each step replaces a level with all its
        // children, and the sequence ends at a level with none. Only the texts of shown TextViews
        // are kept.
        val texts = generateSequence(listOf(modal.requireView())) { views ->
            views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()
        assertTrue(texts.toString(), "Time to update" in texts && "Update" in texts)

        modal.requireView().findViewById<android.view.View>(com.meltetec.android.mcm.R.id.buttonBMF).performClick()

        // Robolectric does not open the store, so the intent started by the click is read back and
        // its data URL is checked.
        val store = shadowOf(upgrade.application).nextStartedActivity
        assertEquals("https://play.google.com/store/apps/details?id=${upgrade.packageName}", store.dataString)
    }
}
