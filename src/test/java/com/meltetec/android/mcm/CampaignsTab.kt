package com.meltetec.android.mcm

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.meltetec.android.mcm.api.ApiV3Defaults
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.shell.NavigationActivityArgs
import com.meltetec.android.mcm.ui.home.master.HomeSection
import com.meltetec.android.mcm.ui.home.master.campaigns.CampaignsFragment
import com.meltetec.standin.StandInServers
import com.meltetec.standin.StandInUsers
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The home screen's campaigns tab for freddie, signed in to the stand-in as its owner, and a tap on a row. */
object CampaignsTab {
    val app: MCMApp get() = ApplicationProvider.getApplicationContext()

    fun signIn() {
        StandInServers.start()
        // As in a new process: the manifest's providers, no logged-in services left by an earlier test.
        StartDriver.installProviders(app)
        val account = StandInUsers.find("freddie")!!.accounts.single()
        app.appComponent.currentAccountRepository().getLoggedInAccounts().set(listOf(
            ApiV3Defaults.LOGGED_OUT_ACCOUNT.buildUpon().apikey(StandInUsers.issueToken(account) + "-us1").datacenter("us1")
                .userId(account.userId).uniqueId(account.uniqueId).role(Role.OWNER).canSend(true).build()))
    }

    /** The outreach of the campaigns list named [name], as the stand-in lists it. */
    fun outreach(name: String) = runBlocking {
        app.loggedInComponent.apiV3KotlinWebService().getOutreaches(0, 50, null, null, null, null, null).outreaches!!.single { it.name() == name }
    }

    /** The home screen, as the launcher's start opens it, on [tab]. */
    fun home(tab: HomeSection = HomeSection.HOMEPAGE): NavigationActivity = Robolectric.buildActivity(NavigationActivity::class.java,
        Intent(app, NavigationActivity::class.java).putExtras(NavigationActivityArgs(currentTab = tab).toBundle())).setup().get()

    /** The home screen on its campaigns tab, with the row named [name] tapped. */
    fun tapRow(name: String): NavigationActivity {
        val home = home(HomeSection.CAMPAIGNS)
        waitFor { home.current() as? CampaignsFragment }.onCampaignCellClicked(outreach(name))
        return home
    }

    fun <T : Any> waitFor(found: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    fun NavigationActivity.current(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /** Waits for [T] to be the screen shown and to show [text]. */
    inline fun <reified T : Fragment> NavigationActivity.shows(text: String): T =
        waitFor { (current() as? T)?.takeIf { textView(it.requireView(), text) != null } }

    fun textView(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps the view that shows [text] as a user does: on the nearest view that takes clicks. */
    fun tap(root: View, text: String) =
        generateSequence(waitFor { textView(root, text) }) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
}
