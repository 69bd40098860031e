/*
 * Robolectric tests that host the Compose navigation view in a fragment and read back the text it
 * shows. ReportGraph registers three routes, each building a mediator that renders text or shows a
 * snackbar. It also saves the NavController in the companion so tests can navigate. host sets the
 * start route and then attaches the fragment, whose view reads that route. shownTexts then idles
 * the looper and collects the text semantics.
 */
package com.meltetec.compose.arch

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import com.meltetec.compose.navigation.ScreenRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NavigationGraphTest {

    class ReportGraph : NavigationGraph {
        override fun build(navGraph: NavGraphBuilder, hostFragment: Fragment, hostScaffold: FeatureScaffoldState, navController: NavController) {
            // build is the only place the controller reaches this code, so it is kept in the
            // companion for the tests.
            controller = navController
            navGraph.routeForMediator(ScreenRoute("/reports"), hostScaffold) { TextMediator("reports") }
            // The {id} argument is read from the entry as a string, so "/reports/42/clicks"
            // renders "clicks of 42".
            navGraph.routeForMediator(
                ScreenRoute("/reports/{id}/clicks", listOf(navArgument("id") {})),
                hostScaffold
            ) { entry -> TextMediator("clicks of " + entry.arguments?.getString("id")) }
            navGraph.routeForMediator(ScreenRoute("/saved"), hostScaffold) { SnackbarMediator() }
        }
    }

    class TextMediator(private val text: String) : ScreenMediator {
        @Composable
        override fun Screen(scaffoldState: FeatureScaffoldState) {
            Text(text)
        }
    }

    class SnackbarMediator : ScreenMediator {
        @Composable
        override fun Screen(scaffoldState: FeatureScaffoldState) {
            // The snackbar goes through the host scaffold's state; the test expects "Saved" to be
            // the only text shown.
            scaffoldState.ShowSnackbar("Saved")
        }
    }

    class HostFragment : Fragment() {
        /**
         * The fragment takes no arguments, so its start route comes from the companion.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            mailchimpNavigationView(startRoute, listOf(ReportGraph()))
    }

    private fun shownTexts(fragment: Fragment): List<String> {
        // Advances 200 ms of scheduled main-looper work, so pending frames and navigation changes
        // run before reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Expects the fragment's view to be a ComposeView whose first child implements
        // ViewRootForTest.
        val root = (fragment.requireView() as ComposeView).getChildAt(0) as ViewRootForTest
        // With merged semantics, each node's text list is joined into one string.
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
    }

    private fun host(start: String): Fragment {
        // Must be set before the commit, because onCreateView reads it.
        startRoute = start
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HostFragment()
        // commitNow runs at once, so the view exists when the fragment is returned.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun startRouteShowsItsMediatorAndRoutesWithArgumentsReachTheirEntry() {
        val fragment = host("/reports")
        assertEquals(listOf("reports"), shownTexts(fragment))

        controller!!.navigate("/reports/42/clicks")
        assertEquals(listOf("clicks of 42"), shownTexts(fragment))

        // Popping returns to /reports and its text.
        controller!!.popBackStack()
        assertEquals(listOf("reports"), shownTexts(fragment))
    }

    @Test
    fun aScreenSnackbarShowsInTheHostScaffold() {
        assertEquals(listOf("Saved"), shownTexts(host("/saved")))
    }

    companion object {
        /**
         * Shared by every test and overwritten by each build.
         */
        var controller: NavController? = null
        var startRoute = "/reports"
    }
}
