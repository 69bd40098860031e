/*
 * Hosts the email report navigation inside a fragment. onCreate binds the arguments, injects
 * dependencies and builds one navigation graph from them. onCreateView wraps that graph in a
 * navigation view that starts at the report route. onCreate must run first, because navGraph is
 * lateinit and is assigned only there.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.compose.arch.NavigationGraph
import com.meltetec.compose.arch.mailchimpNavigationView
import javax.inject.Inject

class EmailReportFragment : BaseFragment() {

  @Argument @ParcelableArgument lateinit var origination: EmailReportOrigination
  @Argument lateinit var outreachId: String
  @Argument @JvmField var audienceId: String? = null

  @Inject lateinit var emailReportGraphFactory: EmailReportGraph.Factory

  private lateinit var navGraph: List<NavigationGraph>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Binding must come first: outreachId and origination are lateinit and are read when the graph
    // is built below.
    EmailReportFragment_Arguments.bind(this)

    // Injection must precede the create call, or emailReportGraphFactory is still uninitialized.
    EmailReportComponent.INITIALIZER(requireContext()).inject(this)
    navGraph =
      listOf(
        emailReportGraphFactory.create(
          outreachId = outreachId,
          audienceId = audienceId,
          origination = origination
        )
      )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View =
    mailchimpNavigationView(
      startRoute = EmailReportGraph.emailReportRoute.path,
      navigationGraphs = navGraph
    )
}
