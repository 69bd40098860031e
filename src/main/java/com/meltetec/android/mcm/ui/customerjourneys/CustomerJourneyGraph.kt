/*
 * Registers two screens of the customer journey feature, draft details and report, each built by a
 * mediator with a view model bound to this graph's journey. Clicks on emails, surveys and tags in
 * either screen go to other features through the injected FeatureNavigator. The outreach status
 * picks whether an email or survey opens its report or its detail screen. Both lateinit fields are
 * read only inside the route and click lambdas, so they must be injected before those screens are
 * shown, or access throws. A file-level extension turns enum constants into their Gson names,
 * which are passed as strings to the report navigation.
 */
package com.meltetec.android.mcm.ui.customerjourneys

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.compose.arch.NavigationGraph
import com.meltetec.compose.arch.routeForMediator
import com.meltetec.compose.navigation.ScreenRoute
import javax.inject.Inject
import org.joda.time.DateTime

/**
 * Holds the journey identity that every view model made by getViewModel is created with;
 * journeyCreatedTime may be null and is passed on as is.
 */
class CustomerJourneyGraph(
    val journeyId: String,
    val journeyCreatedTime: DateTime?
) : NavigationGraph {

    interface Factory {
        fun create(journeyId: String, journeyCreatedTime: DateTime?): CustomerJourneyGraph
    }

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    @Inject
    lateinit var viewModelFactory: CustomerJourneyViewModel.Factory

    override fun build(
        navGraph: NavGraphBuilder,
        hostFragment: Fragment,
        hostScaffold: FeatureScaffoldState,
        navController: NavController
    ) {
        // Both screens go into the same navGraph; the draft screen reaches the report through
        // journeyReportRoute.path.
        routeForDraftJourneyDetails(navGraph, navController, hostScaffold, hostFragment)
        routeForJourneyReport(navGraph, hostScaffold, hostFragment)
    }

    fun routeForDraftJourneyDetails(
        navGraph: NavGraphBuilder,
        navController: NavController,
        hostScaffold: FeatureScaffoldState,
        hostFragment: Fragment
    ) {
        navGraph.routeForMediator(journeyDetailRoute, hostScaffold) {
            // When the journey starts, the draft screen's own entry is popped before the report is
            // pushed, so Back from the report skips the draft details.
            DraftCustomerJourneyDetailMediator(
                viewModel = getViewModel(it),
                onJourneyStarted = {
                    navController.popBackStack()
                    navController.navigate(journeyReportRoute.path)
                },
                onClickEmailAction = { emailId, listId, status, type ->
                    navigateToEmail(hostFragment, emailId, listId, type, status)
                },
                onClickSurveyAction = { surveyId, listId, status ->
                    navigateToSurvey(hostFragment, surveyId, listId, status)
                },
                onClickTagAction = { tagId, tagName, listId ->
                    navigateToTagMembers(hostFragment, tagId, tagName, listId)
                },
                onExit = {
                    featureNavigator.popToTargetFragmentOrRoot(hostFragment)
                }
            )
        }
    }

    fun routeForJourneyReport(
        navGraph: NavGraphBuilder,
        hostScaffold: FeatureScaffoldState,
        hostFragment: Fragment
    ) {
        navGraph.routeForMediator(journeyReportRoute, hostScaffold) {
            // Takes the same email, survey, tag and exit handlers as the draft screen, but has no
            // journey-start callback.
            CustomerJourneyReportMediator(
                viewModel = getViewModel(it),
                onClickEmailAction = { emailId, listId, status, type ->
                    navigateToEmail(hostFragment, emailId, listId, type, status)
                },
                onClickSurveyAction = { surveyId, listId, status ->
                    navigateToSurvey(hostFragment, surveyId, listId, status)
                },
                onClickTagAction = { tagId, tagName, listId ->
                    navigateToTagMembers(hostFragment, tagId, tagName, listId)
                },
                onExit = {
                    featureNavigator.popToTargetFragmentOrRoot(hostFragment)
                }
            )
        }
    }

    fun navigateToEmail(
        fromFragment: Fragment,
        emailId: String,
        listId: String,
        type: OutreachType,
        status: OutreachStatus
    ) {
        // A DRAFT email opens campaign detail with only its id. Any other status, such as a sent
        // one, opens the report with the list id plus the Gson names of type and status.
        if (shouldNavigateEmailToReport(status)) {
            featureNavigator.goToRegularReportDetail(
                fromFragment,
                emailId,
                listId,
                type.getSerializedName(),
                status.getSerializedName()
            )
        } else {
            featureNavigator.goToCampaignDetailFromCustomerJourney(fromFragment, emailId)
        }
    }

    fun navigateToSurvey(
        fromFragment: Fragment,
        surveyId: String,
        listId: String,
        status: OutreachStatus
    ) {
        // DRAFT or DRAFT_AUTORESPONDER opens survey detail with the list id; any other status
        // opens the report, which gets the status name but not the list id.
        if (shouldNavigateSurveyToReport(status)) {
            featureNavigator.goToSurveyReport(
                fromFragment,
                surveyId,
                status.getSerializedName()
            )
        } else {
            featureNavigator.goToSurveyDetail(
                fromFragment,
                surveyId,
                listId
            )
        }
    }

    fun navigateToTagMembers(
        fromFragment: Fragment,
        tagId: String,
        tagName: String,
        listId: String
    ) {
        // The navigator takes listId first, ahead of tagId and tagName, unlike this method's
        // parameters.
        featureNavigator.goToTagMembers(fromFragment, listId, tagId, tagName)
    }

    /**
     * Surveys test both DRAFT and DRAFT_AUTORESPONDER. A survey with any other status opens
     * the report.
     */
    fun shouldNavigateSurveyToReport(status: OutreachStatus) =
        status != OutreachStatus.DRAFT_AUTORESPONDER && status != OutreachStatus.DRAFT

    /**
     * Only DRAFT counts here, so a DRAFT_AUTORESPONDER email opens its report, whereas a survey
     * with that status opens its detail.
     */
    fun shouldNavigateEmailToReport(status: OutreachStatus) =
        status != OutreachStatus.DRAFT

    /**
     * The view model is scoped to the back stack entry. The provider calls create only when that
     * entry has no stored instance, so recompositions of the same screen reuse it.
     */
    private fun getViewModel(backStackEntry: NavBackStackEntry) =
        ViewModelProvider(
            backStackEntry,
            object : AbstractSavedStateViewModelFactory(backStackEntry, Bundle()) {
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T {
                    // The factory ignores key, modelClass and the SavedStateHandle. Every instance
                    // is built from journeyId and journeyCreatedTime, and the only class requested
                    // is CustomerJourneyViewModel.
                    @Suppress("UNCHECKED_CAST")
                    return viewModelFactory.create(journeyId, journeyCreatedTime) as T
                }
            }
        )[CustomerJourneyViewModel::class.java]

    companion object {
        val journeyReportRoute = ScreenRoute("/customer-journeys/report")
        val journeyDetailRoute = ScreenRoute("/customer-journeys/draft-details")
    }
}

// Gson @SerializedName value of the enum constant, or its plain name when it has none.
private fun <E : Enum<E>> E.getSerializedName(): String {
    // Uses declaringJavaClass rather than javaClass because a constant with its own body is a
    // subclass. Its field is still declared on the enum type.
    val field = declaringJavaClass.getField(name)
    // The lookup goes by the constant's name on the enum class. A missing or null annotation value
    // falls back to that name.
    return if (field.isAnnotationPresent(SerializedName::class.java)) {
        field.getAnnotation(SerializedName::class.java)?.value ?: name
    } else {
        name
    }
}
