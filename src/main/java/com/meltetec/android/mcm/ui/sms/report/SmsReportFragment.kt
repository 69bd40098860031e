/*
 * Hosts the SMS report screen inside a fragment. onCreate binds the outreachId and audienceId
 * arguments, injects the graph factory and builds a single navigation graph for those ids.
 * onCreateView then renders that graph as a navigation view that starts at the SMS report route,
 * so onCreate must have run first.
 */
package com.meltetec.android.mcm.ui.sms.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.compose.arch.NavigationGraph
import com.meltetec.compose.arch.mailchimpNavigationView
import javax.inject.Inject

class SmsReportFragment : BaseFragment() {
  @Inject
  lateinit var smsReportGraphFactory: SmsReportGraph.Factory
  private lateinit var navGraph: List<NavigationGraph>

  @Argument
  lateinit var outreachId: String

  @Argument
  @JvmField var audienceId: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This must come before the graph is built on the last line of onCreate, because outreachId is
    // lateinit and reading it unbound throws.
    SmsReportFragment_Arguments.bind(this)
    // Injection has to come before smsReportGraphFactory is read just below, because the field is
    // lateinit.
    SmsReportComponent.INITIALIZER(requireContext()).inject(this)
    navGraph = listOf(smsReportGraphFactory.create(outreachId, audienceId))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = mailchimpNavigationView(
    startRoute = SmsReportGraph.smsReportRoute.path,
    navigationGraphs = navGraph,
  )
}
