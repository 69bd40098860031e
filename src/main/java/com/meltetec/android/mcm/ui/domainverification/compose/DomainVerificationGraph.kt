/*
 * Registers the domain verification screen in a navigation graph and supplies its dependencies.
 * The four lateinit fields are filled by field injection, so build must run only after injection,
 * since reading any of them earlier throws UninitializedPropertyAccessException. When the route is
 * shown, build gets the view model through a ViewModelProvider bound to the route's back stack
 * entry. It then hands that view model, with the host fragment, navigator, account and analytics,
 * to DomainVerificationMediator.
 */
package com.meltetec.android.mcm.ui.domainverification.compose

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.domainverification.DomainVerificationViewModel
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.compose.arch.NavigationGraph
import com.meltetec.compose.arch.routeForMediator
import com.meltetec.compose.navigation.ScreenRoute
import javax.inject.Inject
import unnamed.DomainVerificationMediator

class DomainVerificationGraph @Inject constructor() : NavigationGraph {

    @Inject
    lateinit var account: MCMAccount

    @Inject
    lateinit var mcmAnalytics: McmAnalytics

    @Inject
    lateinit var domainVerificationViewModel: DomainVerificationViewModel

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    override fun build(
        navGraph: NavGraphBuilder,
        hostFragment: Fragment,
        hostScaffold: FeatureScaffoldState,
        navController: NavController
    ) {
        // The lambda receives the back stack entry for domainVerificationRoute and builds the
        // mediator for it, while hostScaffold is passed through to routeForMediator.
        navGraph.routeForMediator(
            route = domainVerificationRoute,
            hostScaffold = hostScaffold,
        ) { navBackStackEntry ->
            DomainVerificationMediator(
                viewModel = ViewModelProvider(
                    navBackStackEntry,
                    // Hands out the injected view model, scoped to this back stack entry
                    object: AbstractSavedStateViewModelFactory(navBackStackEntry, Bundle()) {
                        // Ignores key, modelClass and handle and returns the graph's injected
                        // instance. The provider keeps the result in the entry's ViewModelStore,
                        // so later lookups on the same entry reuse it without calling create
                        // again. Because the object comes from a field of the graph, every entry
                        // built by this graph gets that same object.
                        override fun <T : ViewModel> create(
                            key: String,
                            modelClass: Class<T>,
                            handle: SavedStateHandle
                        ): T {
                            return domainVerificationViewModel as T
                        }
                    }
                )[DomainVerificationViewModel::class.java],
                hostFragment = hostFragment,
                featureNavigator = featureNavigator,
                account = account,
                mcmAnalytics = mcmAnalytics,
            )
        }
    }

    companion object {
        /**
         * Kept in the companion so the route can be read without an instance of the graph.
         */
        val domainVerificationRoute = ScreenRoute("/domainverification")
    }
}
