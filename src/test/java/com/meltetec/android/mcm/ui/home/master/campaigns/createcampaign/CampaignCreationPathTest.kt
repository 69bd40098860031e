/*
 * Checks the campaigns tab's create flow end to end, with Robolectric driving the real screens.
 * Before each test, CampaignsTab.newStandIn runs; each test then signs in through StartDriver,
 * taps through the create menu and polls with waitFor until the expected fragment or data appears.
 * Success is judged by asking the API for saved drafts and comparing their ids with those listed
 * before the taps. The third test checks instead that backing out of the email templates leaves no
 * WebViewFragment behind.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns.createcampaign

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.ui.home.detail.campaign.templateselection.TemplateSelectorFragment
import com.meltetec.android.mcm.ui.home.master.campaigns.selectnunicampaigntemplate.NuniEmailTemplateFragment
import com.meltetec.android.mcm.ui.webview.WebViewFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A campaign made from the campaigns tab's create button, from a template, signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class CampaignCreationPathTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Built lazily, so StartDriver receives the compose rule on first use inside a test, after
     * JUnit has applied the rule.
     */
    private val driver by lazy { StartDriver(compose) }
    /**
     * A getter, so CampaignsTab.app is read on every access rather than captured when the test
     * class is constructed.
     */
    private val app get() = CampaignsTab.app

    @Before
    fun newStandIn() = CampaignsTab.newStandIn()

    private fun drafts() = runBlocking {
        // Only outreaches whose status is "save" count as drafts; the !! throws if the response
        // carries no outreaches list.
        app.loggedInComponent.apiV3KotlinWebService().getOutreaches(0, 50, null, null, null, null, null).outreaches!!.filter { it.status() == "save" }
    }

    @Test
    fun aCampaignIsMadeFromASavedTemplate() {
        val home = CampaignsTab.signedIn(driver)
        // Ids from before the taps: a draft that was already there is never taken for the new one.
        val before = drafts().map { it.id() }
        driver.tap(home, app.getString(R.string.campaigns_create))
        driver.tap(home, app.getString(R.string.type_regular))
        // The as? cast yields null while another fragment is current, which keeps waitFor polling.
        val selector = waitFor { home.current() as? TemplateSelectorFragment }

        // The toolbar opens the template types; the account's own templates come from the stand-in.
        selector.binding.templateToolbar.performClick()
        driver.tap(home, app.getString(R.string.saved_templates_title))
        // The select button is tapped only once the saved templates list shows this entry.
        waitFor { CampaignsTab.textView(home.window.decorView, "Bakery newsletter") }
        driver.tap(home, app.getString(R.string.template_selection_button_select))

        // singleOrNull needs exactly one new id: with before [a, b] and drafts [a, b, c] it yields
        // c, while two new drafts yield null and the wait goes on.
        val made = waitFor { drafts().singleOrNull { it.id() !in before } }
        val html = (home.application as MCMApp).loggedInComponent.apiV3WebService().getCampaignContent(made.id(), null).blockingFirst().html()
        // html is also the assertion message, so a failure prints the fetched content.
        assertTrue(html, html!!.contains("Bakery newsletter"))
    }

    @Test
    fun aCampaignIsMadeFromTheEmailTemplates() {
        val home = CampaignsTab.signedIn(driver)
        val before = drafts().map { it.id() }
        driver.tap(home, app.getString(R.string.campaigns_create))
        driver.tap(home, app.getString(R.string.type_campaign_manager_email))
        waitFor { home.current() as? NuniEmailTemplateFragment }

        driver.tap(home, app.getString(R.string.template_selection_button_select))
        waitFor { drafts().singleOrNull { it.id() !in before } }
    }

    @Test
    fun leavingTheEmailTemplatesLeavesNoPagesBehind() {
        val home = CampaignsTab.signedIn(driver)
        driver.tap(home, app.getString(R.string.campaigns_create))
        driver.tap(home, app.getString(R.string.type_campaign_manager_email))
        waitFor { home.current() as? NuniEmailTemplateFragment }

        home.onBackPressed()
        // takeIf turns false into null, so waitFor polls until the templates fragment is no longer
        // current.
        waitFor { (home.current() !is NuniEmailTemplateFragment).takeIf { it } }
        // Only the activity's top-level fragments are checked, not fragments nested in child
        // managers.
        assertTrue(home.supportFragmentManager.fragments.none { it is WebViewFragment })
    }
}
