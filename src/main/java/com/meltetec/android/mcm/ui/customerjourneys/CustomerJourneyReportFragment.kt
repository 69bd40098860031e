/*
 * Hosts the customer journey screen as a navigation view. In onCreate, arguments are bound and
 * dependencies injected, and then the journey graph is built from the web id and creation time. In
 * onCreateView, the stored status chooses the start route. Draft journeys open the detail route,
 * while any other status opens the report route and logs a report-viewed event.
 */
package com.meltetec.android.mcm.ui.customerjourneys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.compose.arch.NavigationGraph
import com.meltetec.compose.arch.mailchimpNavigationView

import javax.inject.Inject

import org.joda.time.DateTime

class CustomerJourneyReportFragment : BaseFragment() {
    @Inject
    lateinit var journeyReportGraphFactory: CustomerJourneyGraph.Factory

    @Argument
    lateinit var journeyOutreachId: String

    @Argument
    lateinit var journeyWebId: String

    @Argument
    @JvmField var journeyCreatedTime: DateTime? = null

    @Argument
    lateinit var journeyStatus: String

    @Argument
    @JvmField var screenSource: BaseGeneratedAnalytics.ScreenSource? = null

    private lateinit var navGraph: List<NavigationGraph>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be bound before the graph is created, since the graph factory reads
        // journeyWebId and journeyCreatedTime, and the lateinit fields would throw if read
        // unbound.
        CustomerJourneyReportFragment_Arguments.bind(this)
        CustomerJourneyComponent.INITIALIZER(requireContext()).inject(this)
        navGraph = listOf(
            journeyReportGraphFactory.create(
                journeyWebId,
                journeyCreatedTime
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // journeyOutreachId is used only for the analytics event below; the route itself depends
        // only on the status.
        val route = when (OutreachStatus.fromString(journeyStatus)) {
            OutreachStatus.DRAFT_AUTORESPONDER -> {
                CustomerJourneyGraph.journeyDetailRoute.path
            }
            else -> {
                Analytics.outreachReportViewed(
                    outreachId = journeyOutreachId,
                    outreachType = "customer_journey",
                    outreachStatus = journeyStatus
                )
                CustomerJourneyGraph.journeyReportRoute.path
            }
        }
        return mailchimpNavigationView(
            startRoute = route,
            navigationGraphs = navGraph
        )
    }
}
