/*
 * Hosts the domain verification screen as a Compose navigation view. onCreate injects the
 * navigator, account and graph, then wraps the graph in the list that onCreateView hands to the
 * navigation host, starting at the domain verification route. Injection must finish first, because
 * navGraph is read in onCreateView. On restart, the fragment subscribes to the "verification email
 * sent" event and reloads domains through the graph's view model.
 */
package com.meltetec.android.mcm.ui.domainverification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.domainverification.compose.DomainVerificationGraph
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.compose.arch.NavigationGraph
import com.meltetec.compose.arch.mailchimpNavigationView
import javax.inject.Inject

class DomainVerificationFragment : BaseFragment() {
    @Inject
    lateinit var navigator: FeatureNavigator

    @Inject
    lateinit var account: MCMAccount

    @Inject
    lateinit var domainVerificationGraph: DomainVerificationGraph

    lateinit var navGraph: List<NavigationGraph>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before navGraph is built below, or the lateinit graph would be read before
        // it is set.
        DomainsComponent.INITIALIZER(requireContext())
            .inject(this)
        navGraph = listOf(domainVerificationGraph)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return mailchimpNavigationView(
            startRoute = DomainVerificationGraph.domainVerificationRoute.path,
            navigationGraphs = navGraph
        )
    }

    override fun onRestart() {
        super.onRestart()
        // Each event triggers a refresh, which reloads the domains while asking to keep the
        // current state.
        subscribeToEvents(this, getEventViewModel(this).domainVerificationEmailSent) {
            domainVerificationGraph.domainVerificationViewModel.refresh()
        }
    }
}
