/*
 * Registers one Compose screen at /reports/sms. When the route is shown, it gets an
 * SmsReportViewModel scoped to that back-stack entry, made from the graph's outreachId and
 * audienceId, and wraps it with the host fragment in an SmsReportMediator that draws the screen.
 */
package com.meltetec.android.mcm.ui.sms.report

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.savedstate.SavedStateRegistryOwner
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.compose.arch.NavigationGraph
import com.meltetec.compose.arch.routeForMediator
import com.meltetec.compose.navigation.ScreenRoute
import javax.inject.Inject

class SmsReportGraph(
  val outreachId: String,
  val audienceId: String?,
) : NavigationGraph {
  interface Factory {
    fun create(outreachId: String, audienceId: String?): SmsReportGraph
  }

  companion object {
    val smsReportRoute = ScreenRoute("/reports/sms")
  }

  /**
   * This lateinit field must be set before the route's lambda runs; otherwise the view model
   * cannot be created.
   */
  @Inject
  lateinit var smsReportViewModelFactory: SmsReportViewModel.Factory

  override fun build(
    navGraph: NavGraphBuilder,
    hostFragment: Fragment,
    hostScaffold: FeatureScaffoldState,
    navController: NavController,
  ) {
    navGraph.routeForMediator(smsReportRoute, hostScaffold) { navBackStackEntry ->
      val savedStateRegistryOwner: SavedStateRegistryOwner = navBackStackEntry
      // An empty default-args bundle, since the factory below never reads the SavedStateHandle.
      val defaultArgs: Bundle? = Bundle()

      // ViewModelProvider stores the view model in the back-stack entry, so create runs only the
      // first time for that entry, and later recompositions or configuration changes get the same
      // instance.
      val viewModel = ViewModelProvider(navBackStackEntry,
        object : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {
          // Ignores key, modelClass and handle and always returns an SmsReportViewModel, so only
          // SmsReportViewModel::class.java is requested through this provider.
          override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
          ): T {
            val smsReportViewModel = smsReportViewModelFactory.create(
              outreachId,
              audienceId,
            )
            @Suppress("UNCHECKED_CAST")
            return smsReportViewModel as T
          }
        },
      )[SmsReportViewModel::class.java]

      SmsReportMediator(viewModel, hostFragment)
    }
  }
}
