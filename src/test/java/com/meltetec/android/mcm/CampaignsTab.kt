package com.meltetec.android.mcm

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.meltetec.android.mcm.api.ApiV3Defaults
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.shell.NavigationActivityArgs
import com.meltetec.android.mcm.ui.home.master.HomeSection
import com.meltetec.android.mcm.ui.home.master.campaigns.CampaignsFragment
import com.meltetec.standin.StandInServers
import com.meltetec.standin.StandInUsers
import android.os.SystemClock
import android.view.MotionEvent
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
        // The flags' defaults, as the launch's splash sets them (home opens here past the splash).
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(app.appComponent.firebaseRemoteConfigSynchronizer().firebaseDefaultValues())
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

    /** The stand-in's seeded data, as in a new run: other test classes change its campaigns. */
    fun newStandIn() {
        StandInServers::class.java.getDeclaredField("server").apply { isAccessible = true }
            .let { server -> (server.get(null) as com.sun.net.httpserver.HttpServer?)?.stop(0); server.set(null, null) }
        StandInServers.start()
    }

    /** Signs in as freddie through the log-in screen, taps the campaigns tab, then the row named [name] when given. */
    fun signedIn(driver: StartDriver, name: String? = null): NavigationActivity {
        val home = driver.signIn(driver.launch(), "freddie", "stand-in-pass-1") as NavigationActivity
        home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.home_bottom_bar_campaigns
        name?.let { row ->
            // The row is scrolled to, as a user does, once the list shows.
            val list = waitFor { (home.current() as? CampaignsFragment)?.view?.let { find<androidx.recyclerview.widget.RecyclerView>(it) }?.takeIf { it.childCount > 1 } }
            repeat(12) { if (textView(home.window.decorView, row) == null) { list.scrollBy(0, list.height / 2); driver.idle(Duration.ofMillis(300)) } }
            driver.tap(home, row)
        }
        return home
    }

    fun <T : Any> waitFor(found: () -> T?): T {
        repeat(500) {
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

    inline fun <reified T : View> find(root: View): T = waitFor {
        generateSequence(listOf(root)) { level -> level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<T>().firstOrNull()
    }

    /** Holds a finger on [view] until its press-and-hold completes, then lifts it. */
    fun pressAndHold(driver: StartDriver, view: View) {
        val at = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        driver.idle(Duration.ofMillis(1800))
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 1800, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
        driver.idle(Duration.ofSeconds(1))
    }
}
