/*
 * Registers the email report screens in a navigation graph and provides helpers to move from the
 * summary to each per-outreach sub-report. After injection fills the factory fields, build adds
 * seven routes, and each one pairs a view model taken from its back stack entry with a mediator.
 * The summary route builds its view model from the constructor values. The six sub-report routes
 * read outreachId and outreachTitleId from the back stack entry arguments instead. The companion's
 * goTo extensions format concrete paths that must match the route templates beside them, so any
 * change to a path has to be made in both places.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.mvvm.restorableViewModel
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse.AbuseReportsMediator
import com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse.AbuseReportsViewModel
import com.meltetec.android.mcm.ui.home.detail.campaign.report.bounced.ReportBouncedMediator
import com.meltetec.android.mcm.ui.home.detail.campaign.report.bounced.ReportBouncedViewModel
import com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks.ReportClicksMediator
import com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks.ReportClicksViewModel
import com.meltetec.android.mcm.ui.home.detail.campaign.report.opens.ReportOpensMediator
import com.meltetec.android.mcm.ui.home.detail.campaign.report.opens.ReportOpensViewModel
import com.meltetec.android.mcm.ui.home.detail.campaign.report.recipients.ReportRecipientsMediator
import com.meltetec.android.mcm.ui.home.detail.campaign.report.recipients.ReportRecipientsViewModel
import com.meltetec.android.mcm.ui.home.detail.campaign.report.unsubs.ReportUnsubsMediator
import com.meltetec.android.mcm.ui.home.detail.campaign.report.unsubs.ReportUnsubsViewModel
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.compose.arch.NavigationGraph
import com.meltetec.compose.arch.routeForMediator
import com.meltetec.compose.navigation.Navigation
import com.meltetec.compose.navigation.ScreenRoute
import javax.inject.Inject

/**
 * The constructor values reach only the summary screen's view model, so sub-report screens depend
 * entirely on route arguments for their ids.
 */
class EmailReportGraph(
    private val outreachId: String,
    private val audienceId: String?,
    private val origination: EmailReportOrigination
) : NavigationGraph {

    /**
     * All injected fields are lateinit, so reading any of them before injection throws
     * UninitializedPropertyAccessException. They are read inside the route lambdas and when the
     * mediators are constructed.
     */
    @Inject
    lateinit var emailReportViewModelFactory: EmailReportViewModel.Factory

    @Inject
    internal lateinit var reportRecipientsViewModelFactory: ReportRecipientsViewModel.Factory

    @Inject
    lateinit var reportClicksViewModelFactory: ReportClicksViewModel.Factory

    @Inject
    lateinit var reportOpensViewModelFactory: ReportOpensViewModel.Factory

    @Inject
    lateinit var reportBouncedViewModelFactory: ReportBouncedViewModel.Factory

    @Inject
    lateinit var reportUnsubsViewModelFactory: ReportUnsubsViewModel.Factory

    @Inject
    lateinit var abuseReportViewModelFactory: AbuseReportsViewModel.Factory

    @Inject
    lateinit var navigator: FeatureNavigator

    @Inject
    lateinit var flagManager: FlagManager

    /**
     * Analytics goes only to the summary and opens mediators; the other mediators are built
     * without it.
     */
    @Inject
    lateinit var mcmAnalytics: McmAnalytics

    /**
     * Each routeForMediator call pairs a route with a lambda that receives the matching back stack
     * entry, so every screen's view model is scoped to its own entry.
     */
    override fun build(
        navGraph: NavGraphBuilder,
        hostFragment: Fragment,
        hostScaffold: FeatureScaffoldState,
        navController: NavController
    ) {

        // The summary route takes no arguments, so its view model is built from the outreach id,
        // audience id and origination held by this graph.
        navGraph.routeForMediator(
            emailReportRoute, hostScaffold
        ) { backStackEntry ->
            val viewModel: EmailReportViewModel = backStackEntry.restorableViewModel {
                emailReportViewModelFactory.create(
                    outreachId, audienceId, origination
                )
            }

            // This is the only mediator here that receives the NavController.
            EmailReportMediator(viewModel, navController, navigator, hostFragment, mcmAnalytics)
        }

        navGraph.routeForMediator(
            clicksRoute, hostScaffold
        ) { backStackEntry ->
            val viewModel: ReportClicksViewModel = backStackEntry.restorableViewModel {
                // Both values are read by argument name from the entry. They must match the
                // placeholders in clicksRoute, so a path such as
                // /reports/email/42/clicks?outreach_title=... gives outreachId "42".
                reportClicksViewModelFactory.create(
                    outreachId = Navigation.required(argOutreachId, backStackEntry),
                    outreachTitle = Navigation.required(argOutreachTitleId, backStackEntry)
                )
            }
            ReportClicksMediator(viewModel, navigator, hostFragment)
        }

        navGraph.routeForMediator(
            opensRoute, hostScaffold
        ) { backStackEntry ->
            val viewModel: ReportOpensViewModel = backStackEntry.restorableViewModel {
                // This uses the same argument reading as the clicks route, against the
                // placeholders in opensRoute.
                reportOpensViewModelFactory.create(
                    outreachId = Navigation.required(argOutreachId, backStackEntry),
                    outreachTitle = Navigation.required(argOutreachTitleId, backStackEntry)
                )
            }
            ReportOpensMediator(viewModel, navigator, hostFragment, mcmAnalytics)
        }

        navGraph.routeForMediator(
            recipientsRoute, hostScaffold
        ) { backStackEntry ->
            val viewModel: ReportRecipientsViewModel = backStackEntry.restorableViewModel {
                // This uses the same argument reading as the clicks route, against the
                // placeholders in recipientsRoute.
                reportRecipientsViewModelFactory.create(
                    outreachId = Navigation.required(argOutreachId, backStackEntry),
                    outreachTitle = Navigation.required(argOutreachTitleId, backStackEntry)
                )
            }
            ReportRecipientsMediator(viewModel, navigator, hostFragment)
        }

        navGraph.routeForMediator(
            bouncedRoute, hostScaffold
        ) { backStackEntry ->
            val viewModel: ReportBouncedViewModel = backStackEntry.restorableViewModel {
                // This uses the same argument reading as the clicks route, against the
                // placeholders in bouncedRoute.
                reportBouncedViewModelFactory.create(
                    outreachId = Navigation.required(argOutreachId, backStackEntry),
                    outreachTitle = Navigation.required(argOutreachTitleId, backStackEntry)
                )
            }
            ReportBouncedMediator(viewModel, navigator, hostFragment)
        }

        navGraph.routeForMediator(
            unsubsRoute, hostScaffold
        ) { backStackEntry ->
            val viewModel: ReportUnsubsViewModel = backStackEntry.restorableViewModel {
                // This uses the same argument reading as the clicks route, against the
                // placeholders in unsubsRoute.
                reportUnsubsViewModelFactory.create(
                    outreachId = Navigation.required(argOutreachId, backStackEntry),
                    outreachTitle = Navigation.required(argOutreachTitleId, backStackEntry)
                )
            }
            ReportUnsubsMediator(viewModel, navigator, hostFragment)
        }

        navGraph.routeForMediator(
            abuseReportRoute, hostScaffold
        ) { backStackEntry ->
            val viewModel: AbuseReportsViewModel = backStackEntry.restorableViewModel {
                // This uses the same argument reading as the clicks route, against the
                // placeholders in abuseReportRoute.
                abuseReportViewModelFactory.create(
                    outreachId = Navigation.required(argOutreachId, backStackEntry),
                    outreachTitle = Navigation.required(argOutreachTitleId, backStackEntry)
                )
            }
            AbuseReportsMediator(viewModel, navigator, hostFragment)
        }
    }

    companion object {
        /**
         * The builder sets no type, default or nullability. The navigation library therefore
         * treats this as a non-nullable string argument, and the argument's name is what the route
         * placeholders embed.
         */
        private val argOutreachId = navArgument("outreachId") {}
        private val argOutreachTitleId = navArgument("outreachTitleId") {}

        /**
         * This is the only public route and the only one without arguments; the other routes are
         * private and reached through the goTo extensions.
         */
        val emailReportRoute = ScreenRoute(
            path = "/reports/email"
        )

        /**
         * The format call produces the template
         * "/reports/email/{outreachId}/clicks?outreach_title={outreachTitleId}". The path segment
         * and the outreach_title query value bind to the two declared arguments, and the query key
         * differs from the argument name it fills.
         */
        private val clicksRoute = ScreenRoute(
            path = "/reports/email/%s/clicks?outreach_title=%s"
                .format(
                    "{${argOutreachId.name}}",
                    "{${argOutreachTitleId.name}}"
                ),
            arguments = listOf(argOutreachId, argOutreachTitleId)
        )

        private val opensRoute = ScreenRoute(
            path = "/reports/email/%s/opens?outreach_title=%s"
                .format(
                    "{${argOutreachId.name}}",
                    "{${argOutreachTitleId.name}}"
                ),
            arguments = listOf(argOutreachId, argOutreachTitleId)
        )

        private val recipientsRoute = ScreenRoute(
            path = "/reports/email/%s/recipients?outreach_title=%s"
                .format(
                    "{${argOutreachId.name}}",
                    "{${argOutreachTitleId.name}}"
                ),
            arguments = listOf(argOutreachId, argOutreachTitleId)
        )

        private val bouncedRoute = ScreenRoute(
            path = "/reports/email/%s/bounced?outreach_title=%s"
                .format(
                    "{${argOutreachId.name}}",
                    "{${argOutreachTitleId.name}}"
                ),
            arguments = listOf(argOutreachId, argOutreachTitleId)
        )

        private val unsubsRoute = ScreenRoute(
            path = "/reports/email/%s/unsubs?outreach_title=%s"
                .format(
                    "{${argOutreachId.name}}",
                    "{${argOutreachTitleId.name}}"
                ),
            arguments = listOf(argOutreachId, argOutreachTitleId)
        )

        private val abuseReportRoute = ScreenRoute(
            path = "/reports/email/%s/abuse-report?outreach_title=%s"
                .format(
                    "{${argOutreachId.name}}",
                    "{${argOutreachTitleId.name}}"
                ),
            arguments = listOf(argOutreachId, argOutreachTitleId)
        )

        /**
         * This formats the same path as clicksRoute but with real values, so
         * goToClicksScreen("42", title) navigates to "/reports/email/42/clicks?outreach_title="
         * followed by the title after urlEncodeParam. The id is inserted unchanged and only the
         * title is encoded.
         */
        internal fun NavController.goToClicksScreen(
            outreachId: String,
            outreachTitle: String
        ) {
            val path = "/reports/email/%s/clicks?outreach_title=%s".format(
                outreachId,
                outreachTitle.urlEncodeParam()
            )
            navigate(path)
        }

        /**
         * This mirrors opensRoute: the id goes in the path segment unchanged and the title goes in
         * the query after urlEncodeParam.
         */
        internal fun NavController.goToOpensScreen(
            outreachId: String,
            outreachTitle: String
        ) {
            val path = "/reports/email/%s/opens?outreach_title=%s".format(
                outreachId,
                outreachTitle.urlEncodeParam()
            )
            navigate(path)
        }

        /**
         * This mirrors recipientsRoute, with the same handling of the id and title as the clicks
         * helper.
         */
        internal fun NavController.goToRecipientsScreen(
            outreachId: String,
            outreachTitle: String
        ) {
            val path = "/reports/email/%s/recipients?outreach_title=%s".format(
                outreachId,
                outreachTitle.urlEncodeParam()
            )
            navigate(path)
        }

        /**
         * This mirrors bouncedRoute, with the same handling of the id and title as the clicks
         * helper.
         */
        internal fun NavController.goToBouncedScreen(
            outreachId: String,
            outreachTitle: String
        ) {
            val path = "/reports/email/%s/bounced?outreach_title=%s".format(
                outreachId,
                outreachTitle.urlEncodeParam()
            )
            navigate(path)
        }

        /**
         * This mirrors unsubsRoute, with the same handling of the id and title as the clicks
         * helper.
         */
        internal fun NavController.goToUnsubsScreen(
            outreachId: String,
            outreachTitle: String
        ) {
            val path = "/reports/email/%s/unsubs?outreach_title=%s".format(
                outreachId,
                outreachTitle.urlEncodeParam()
            )
            navigate(path)
        }

        /**
         * The path segment here is "abuse-report", not a plain noun like the others. It must stay
         * identical to the segment in abuseReportRoute, or navigate will find no matching
         * destination.
         */
        internal fun NavController.goToAbuseReportsScreen(
            outreachId: String,
            outreachTitle: String
        ) {
            val path = "/reports/email/%s/abuse-report?outreach_title=%s".format(
                outreachId,
                outreachTitle.urlEncodeParam()
            )
            navigate(path)
        }
    }

    /**
     * The create parameters mirror the constructor parameters one for one, so this factory
     * supplies exactly the three values the summary route needs.
     */
    interface Factory {
        fun create(
            outreachId: String,
            audienceId: String?,
            origination: EmailReportOrigination
        ): EmailReportGraph
    }
}
