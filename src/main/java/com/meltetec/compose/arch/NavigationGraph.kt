package com.meltetec.compose.arch

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder

interface NavigationGraph {
    /**
     * Implementations add their destinations to navGraph, given the host's fragment, scaffold and
     * controller.
     */
    fun build(navGraph: NavGraphBuilder, hostFragment: Fragment, hostScaffold: FeatureScaffoldState, navController: NavController)
}
