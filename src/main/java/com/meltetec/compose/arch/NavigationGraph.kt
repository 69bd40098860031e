package com.meltetec.compose.arch

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.meltetec.android.uicomponents.compose.theme.MCMTheme
import com.meltetec.compose.navigation.ScreenRoute

interface NavigationGraph {
    /**
     * Implementations add their destinations to navGraph, given the host's fragment, scaffold and
     * controller.
     */
    fun build(navGraph: NavGraphBuilder, hostFragment: Fragment, hostScaffold: FeatureScaffoldState, navController: NavController)
}

/**
 * Registers a [ScreenRoute] whose content is driven by a [ScreenMediator].
 *
 * The mediator is resolved per back-stack entry via [mediator] and renders
 * its screen with the host's scaffold state.
 *
 * @param route The route and its NavType argument/deep-link declarations.
 * @param hostScaffold The host screen's scaffold state.
 * @param mediator Provides the [ScreenMediator] for a back-stack entry.
 */
fun NavGraphBuilder.routeForMediator(
    route: ScreenRoute,
    hostScaffold: FeatureScaffoldState,
    mediator: @Composable (NavBackStackEntry) -> ScreenMediator
) {
    // Called inside the destination's composition, so each back-stack entry gets its own mediator
    // and can read that entry's arguments.
    composable(route.path, route.arguments, route.deepLinks) { backStackEntry ->
        mediator(backStackEntry).Screen(hostScaffold)
    }
}

/**
 * Creates a themed [ComposeView] for a Fragment that hosts a navigation graph
 * built from [navigationGraphs], starting at [startRoute], inside its own
 * Scaffold and navigation controller.
 */
fun Fragment.mailchimpNavigationView(
    startRoute: String,
    navigationGraphs: List<NavigationGraph>
): ComposeView {
    // requireContext() throws IllegalStateException if the Fragment is not attached, so call this
    // no earlier than onCreateView.
    return ComposeView(requireContext()).apply {
        // Keeps the composition until the view tree's lifecycle owner is destroyed, rather than
        // disposing it when the view is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Remembered for the life of this composition, so the back stack lasts as long as the
            // view's composition does.
            val fragmentNavController = rememberNavController()
            MCMTheme {
                val snackBarHostState = remember { SnackbarHostState() }
                val scope = rememberCoroutineScope()
                val context = LocalContext.current

                // Shared by every graph, so a snackbar shown from any screen appears in this
                // Scaffold's host.
                val nestedScaffoldState = FeatureScaffoldState(
                    snackBarHostState,
                    scope,
                    context
                )

                // Window insets are zeroed below, so this Scaffold adds no system-bar padding of
                // its own.
                Scaffold(
                    content = { paddingValues ->
                        Box(
                            modifier = Modifier.padding(paddingValues),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // startRoute must be the path of a route registered by one of
                            // navigationGraphs. The graphs are built in list order.
                            NavHost(
                                navController = fragmentNavController,
                                startDestination = startRoute,
                                builder = {
                                    navigationGraphs.forEach { navGraph ->
                                        navGraph.build(
                                            this,
                                            this@mailchimpNavigationView,
                                            nestedScaffoldState,
                                            fragmentNavController
                                        )
                                    }
                                }
                            )
                        }
                    },
                    snackbarHost = {
                        SnackbarHost(hostState = snackBarHostState)
                    },
                    contentWindowInsets = WindowInsets(0, 0, 0, 0)
                )
            }
        }
    }
}

/**
 * A generalized helper to initialize a ComposeView with our app's theme and 
 * proper view composition lifecycle.
 */
fun ComposeView.setThemedContent(content: @Composable () -> Unit) {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
        MCMTheme {
            content()
        }
    }
}
