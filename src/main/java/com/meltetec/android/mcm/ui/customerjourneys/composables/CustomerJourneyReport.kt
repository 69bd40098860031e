/*
 * Renders a customer journey report screen from a CustomerJourneyState whose four Loadable parts
 * (header, performance stats, actions, status) load independently. JourneyReport first switches on
 * the header. Error shows a full-screen retry view. Loading shows a stacked skeleton of the
 * header, performance and actions loading views. Loaded shows a collapsing toolbar with a
 * scrolling report and a start/pause button pinned over its bottom. Inside the report each section
 * switches on its own Loadable, so one part can still be loading or failed while others render.
 * The screen keeps only two pieces of state, which bottom sheet is chosen and whether it is open,
 * and every user action leaves through a callback parameter.
 */
package com.meltetec.android.mcm.ui.customerjourneys.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.ui.customerjourneys.CJBActionsUiItem
import com.meltetec.android.mcm.ui.customerjourneys.CJBHeaderUiItem
import com.meltetec.android.mcm.ui.customerjourneys.CJBPerformanceUiItem
import com.meltetec.android.mcm.ui.customerjourneys.CJBStatusUiItem
import com.meltetec.android.mcm.ui.customerjourneys.CustomerJourneyState
import com.meltetec.android.mcm.ui.customerjourneys.JourneyStatType
import com.meltetec.android.mcm.ui.customerjourneys.R as JourneyR
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.IconButtonSecondary
import com.meltetec.android.uicomponents.compose.theme.RoundedButtonFlatPrimary
import com.meltetec.android.uicomponents.compose.theme.cjb_divider_color
import com.meltetec.android.uicomponents.compose.theme.cjb_secondary_background_color
import com.meltetec.android.uicomponents.compose.theme.coconut
import com.meltetec.android.uicomponents.compose.theme.window_background_white
import com.meltetec.android.uicomponents.compose.widget.CollapsingToolbarOnScroll
import com.meltetec.android.uicomponents.compose.widget.ErrorStateView
import com.meltetec.android.uicomponents.compose.widget.OneLineTextDataCell
import com.meltetec.android.uicomponents.compose.widget.SimpleModalBottomSheet
import com.meltetec.android.uicomponents.compose.widget.TextPill
import com.meltetec.android.uicomponents.compose.widget.TooltipView

/**
 * Tags passed to Modifier.testTag so Compose UI tests can find these nodes; since they are
 * private, tests must match the string values themselves.
 */
private const val TAG_PERFORMANCE_LOADING_VIEW = "performanceLoadingView"
private const val TAG_ACTIONS_LOADING_VIEW = "actionsLoadingView"
private const val TAG_BUTTON_LOADING_VIEW = "buttonLoadingView"
private const val TAG_BUTTON_CONTAINER = "buttonContainer"
private const val TAG_FULL_SCREEN_LOADING_VIEW = "fullScreenLoadingView"
private const val TAG_FULL_SCREEN_ERROR_VIEW = "fullScreenErrorView"
private const val TAG_ACTIONS_SECTION = "actionsSection"
private const val TAG_PERFORMANCE_SECTION = "performanceSection"
private const val TAG_ACTIONS_HEADER_TEXT = "actionsHeaderText"
private const val TAG_REPORT_CONTAINER = "reportContainer"

/**
 * Holds no journey data of its own: every click goes out through a callback, and the screen
 * redraws when the caller supplies a new state. onClickTagAction takes a third argument, the list
 * id, which the actions section does not supply; it is taken from the loaded header here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun JourneyReport(
    state: CustomerJourneyState,
    onSaveHighlightedStats: (isEcomm: Boolean, stats: List<JourneyStatType>) -> Unit,
    onRefresh: () -> Unit,
    onClickStartJourney: () -> Unit,
    onClickPauseJourney: () -> Unit,
    onClickEmailAction: (
        actionId: String,
        actionName: String,
        actionStatus: OutreachStatus,
        actionType: OutreachType,
    ) -> Unit,
    onClickSurveyAction: (
        actionId: String,
        actionName: String,
        actionStatus: OutreachStatus,
    ) -> Unit,
    onClickTagAction: (
        actionType: String,
        tagId: String,
        listId: String,
    ) -> Unit,
    onNavigateUp: () -> Unit,
) {
    // Each part is a separate Loadable, so the header can be Loaded while stats, actions or status
    // are still Loading or Error.
    val journeyData = state.journeyData
    val actionsData = state.actionsData
    val statusData = state.statusData
    val performanceStatsData = state.performanceStatsData
    // Which bottom sheet is shown
    var sheetBeingShown by rememberSaveable(Unit) {
        // Defaults to the glossary sheet. rememberSaveable keeps the choice across configuration
        // changes. It is declared outside the when, so it stays while JourneyReport is composed
        // even if the header reloads.
        mutableStateOf(CustomerJourneyBottomSheet.PerformanceStatsGlossarySheet)
    }

    // The header Loadable decides the whole screen: without it there is no journey name or list
    // id, so Error and Loading replace the report entirely.
    when (journeyData) {
        is Loadable.Error -> FullScreenErrorView(onClickRetry = { onRefresh() })
        is Loadable.Loading -> FullScreenLoadingView(onClickBack = onNavigateUp)
        is Loadable.Loaded -> {
            // Read from the loaded header so that tag clicks from the actions section can carry
            // it. It is recomputed each time this branch composes.
            val listId = journeyData.data.listId()
            // Control for whether any of the bottom sheets are shown or not.
            val bottomSheetOpen = rememberSaveable { mutableStateOf(false) }
            // skipPartiallyExpanded makes the sheet open fully or not at all. confirmValueChange
            // reads sheetBeingShown through its state delegate each time it is asked, so it sees
            // the current choice. With the customize sheet showing, a request to go to Hidden
            // returns false and is refused; the glossary sheet accepts every change.
            val sheetState =
                rememberModalBottomSheetState(
                    skipPartiallyExpanded = true,
                    confirmValueChange = { sheetValue ->
                        // Prevent swiping the customize stats sheet away
                        when {
                            sheetBeingShown == CustomerJourneyBottomSheet.CustomizePerformanceStatsSheet &&
                                sheetValue == SheetValue.Hidden -> false

                            else -> true
                        }
                    },
                )

            // Only the chosen sheet is composed, and both share sheetState and the bottomSheetOpen
            // flag. That flag is remembered inside the Loaded branch, so it resets to closed if
            // journeyData leaves Loaded and returns. The section callbacks set the sheet choice
            // before setting the flag to true.
            when (sheetBeingShown) {
                // Customize stats bs
                CustomerJourneyBottomSheet.CustomizePerformanceStatsSheet -> {
                    // If the stats Loadable is not Loaded, for example when stats failed while the
                    // header loaded, the sheet gets an empty list and isEcomm false.
                    val isEcomm = performanceStatsData.dataIfLoaded()?.isEcomm ?: false
                    val stats = performanceStatsData.dataIfLoaded()?.allPerformanceStats ?: emptyList()

                    CustomizeStatsBottomSheet(
                        state = sheetState,
                        isVisible = bottomSheetOpen,
                        hasEcommStats = isEcomm,
                        stats = stats,
                        onDoneClicked = { shouldSave, highlightedStats, actions ->
                            // Save changes if Save button was clicked
                            if (shouldSave) {
                                // isEcomm is read again from the stats Loadable at click time
                                // rather than taken from the value above. actions.close() runs
                                // whether or not shouldSave is true, so the sheet is dismissed
                                // either way.
                                onSaveHighlightedStats(
                                    performanceStatsData.dataIfLoaded()?.isEcomm ?: false,
                                    highlightedStats,
                                )
                            }
                            actions.close()
                        },
                    )
                }

                // Performance metrics glossary sheet
                CustomerJourneyBottomSheet.PerformanceStatsGlossarySheet -> {
                    // The glossary content's dismiss closes the sheet through the sheet's own
                    // actions, which clears the shared open state.
                    SimpleModalBottomSheet(
                        state = bottomSheetOpen,
                        sheetState = sheetState,
                    ) { actions ->
                        JourneyStatsGlossarySheet(onDismiss = { actions.close() })
                    }
                }
            }

            // The title is the loaded journey name, up navigation forwards to onNavigateUp, and no
            // toolbar actions are added.
            CollapsingToolbarOnScroll(
                title = journeyData.data.journeyName,
                onUpClick = { onNavigateUp() },
                actions = {},
                content = {
                    ConstraintLayout(modifier = Modifier.testTag(TAG_REPORT_CONTAINER)) {
                        // The report scrolls; the button is pinned to the bottom over it.
                        val (report, button) = createRefs()

                        // The column fills the layout and scrolls, and it is linked only at the
                        // top. The button Box, declared after it and linked to the bottom, is
                        // drawn over the column's lower part instead of pushing it up.
                        Column(
                            modifier = Modifier.constrainAs(report) {
                                top.linkTo(parent.top)
                            }
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState()),
                        ) {
                            // Header section
                            JourneyHeaderSection(loadable = journeyData)

                            // Performance metrics section
                            JourneyPerformanceSection(
                                loadable = performanceStatsData,
                                onClickPerformance = {
                                    sheetBeingShown = CustomerJourneyBottomSheet.PerformanceStatsGlossarySheet
                                    bottomSheetOpen.value = true
                                },
                                onClickStats = {
                                    sheetBeingShown = CustomerJourneyBottomSheet.CustomizePerformanceStatsSheet
                                    bottomSheetOpen.value = true
                                },
                            )

                            // Actions section
                            JourneyActionsSection(
                                loadable = actionsData,
                                onClickEmailAction = onClickEmailAction,
                                onClickSurveyAction = onClickSurveyAction,
                                onClickTagAction = { actionType, tagId ->
                                    onClickTagAction(actionType, tagId, listId)
                                },
                            )
                            // Room for the last rows to scroll above the button.
                            Spacer(modifier = Modifier.height(96.dp))
                        }

                        // Play/Pause button
                        Box(
                            modifier = Modifier.constrainAs(button) {
                                bottom.linkTo(parent.bottom)
                            },
                        ) {
                            // Shows a loading view, a button or nothing, depending on status. When
                            // nothing renders, the 96dp spacer still leaves empty room at the end
                            // of the report.
                            JourneyPauseResumeButton(
                                loadable = journeyData,
                                statusLoadable = statusData,
                                onClickStart = onClickStartJourney,
                                onClickPause = onClickPauseJourney,
                            )
                        }
                    }
                },
            )
        }
    }
}

/**
 * Shows a status pill, an optional subtitle and a divider-bracketed list of audience, days active,
 * in-progress and completions rows. Error and Loading render nothing. JourneyReport passes
 * journeyData only after matching Loaded, so from there the Loaded case is the one drawn.
 */
@Composable
private fun JourneyHeaderSection(
    loadable: Loadable<CJBHeaderUiItem>,
) {
    when (loadable) {
        is Loadable.Error -> Unit
        is Loadable.Loaded -> {
            val context = LocalContext.current
            val header = loadable.data

            // subtitle and daysActive may be null; a null value drops its element (the subtitle
            // Text or the days-active row) instead of showing a blank.
            val subtitle = header.getSubheaderText(context)
            val daysActive = header.getDaysActiveString()

            Column(
                Modifier
                    .fillMaxWidth()
                    .background(window_background_white)
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                // Status and subheader text
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // The badge text and colour are resource ids on the header item, resolved here
                    // for the current configuration.
                    TextPill(
                        text = stringResource(id = header.badgeResId),
                        containerColor = colorResource(id = header.badgeColor),
                    )

                    subtitle?.let {
                        Text(
                            text = subtitle,
                            style = ExtendedTheme.typography.bodySecondary,
                        )
                    }
                }

                // Description list
                Divider(
                    thickness = 1.dp,
                    color = cjb_divider_color,
                )

                OneLineTextDataCell(
                    title = stringResource(id = JourneyR.string.cjb_report_audience),
                    data = header.audienceName,
                )

                daysActive?.let {
                    OneLineTextDataCell(
                        title = stringResource(id = JourneyR.string.cjb_report_days_active),
                        data = daysActive,
                    )
                }

                // The in-progress text needs the Context to build its string, while the
                // completions text does not.
                OneLineTextDataCell(
                    title = stringResource(id = JourneyR.string.cjb_report_in_progress),
                    data = header.getInProgressString(context),
                )

                OneLineTextDataCell(
                    title = stringResource(id = JourneyR.string.cjb_report_completions_to_date),
                    data = header.getCompletionsToDateString(),
                )

                Divider(
                    thickness = 1.dp,
                    color = cjb_divider_color,
                )
            }
        }

        is Loadable.Loading -> Unit
    }
}

/**
 * Used in the full-screen loading state, where CollapsingToolbarOnScroll is not composed. This
 * view therefore brings its own back button wired to onClickBack, a generic loading title, and a
 * spinner padded 72dp above and below.
 */
@Composable
internal fun JourneyHeaderLoadingView(
    onClickBack: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(window_background_white),
        verticalArrangement = Arrangement.Top,
    ) {
        IconButton(
            onClick = onClickBack,
            modifier = Modifier.padding(4.dp),
            content = {
                Icon(Icons.Filled.ArrowBack, contentDescription = "Localized description")
            },
        )
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(id = JourneyR.string.cjb_loading_title),
            style = ExtendedTheme.typography.heading1Primary,
        )
        CircularProgressIndicator(
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(vertical = 72.dp),
        )
        Divider(
            thickness = 1.dp,
            color = cjb_divider_color,
        )
    }
}

/**
 * The info button opens the glossary through onClickPerformance, and the customize entry in
 * StatCells opens the customize sheet through onClickStats. Error renders nothing; Loading shows a
 * placeholder card.
 */
@Composable
private fun JourneyPerformanceSection(
    loadable: Loadable<CJBPerformanceUiItem>,
    onClickPerformance: () -> Unit,
    onClickStats: () -> Unit,
) {
    when (loadable) {
        is Loadable.Error -> Unit
        is Loadable.Loaded -> {
            val statsData = loadable.data

            Column(
                modifier = Modifier.testTag(TAG_PERFORMANCE_SECTION),
                verticalArrangement = Arrangement.Top,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        text = stringResource(id = JourneyR.string.cjb_report_performance),
                        style = ExtendedTheme.typography.display4Primary,
                    )
                    IconButtonSecondary(
                        imageVector = Icons.Outlined.Info,
                        contentDescRes = JourneyR.string.cjb_report_performance,
                        onClick = { onClickPerformance() },
                    )
                }

                // Highlighted stats go to StatCells, which also offers the customize entry.
                // remainingPerformanceStats follow with one ReportStatCell each, so an empty
                // remainder adds no rows.
                StatCells(stats = statsData.highlightedPerformanceStats, onClickCustomize = { onClickStats() })

                // Stats that are not among the highlighted ones
                statsData.remainingPerformanceStats.forEach { stat ->
                    ReportStatCell(reportStat = stat)
                }

                Divider(
                    thickness = 1.dp,
                    color = cjb_divider_color,
                )
            }
        }

        is Loadable.Loading -> JourneyPerformanceLoadingView()
    }
}

/**
 * Keeps the section title and the closing divider of the loaded section. In between sits a
 * full-width card with 16dp rounded corners, a 1dp divider-coloured border and a centred spinner.
 */
@Composable
private fun JourneyPerformanceLoadingView() {
    Column(
        modifier = Modifier.testTag(TAG_PERFORMANCE_LOADING_VIEW),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            text = stringResource(id = JourneyR.string.cjb_report_performance),
            style = ExtendedTheme.typography.display4Primary,
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(
                    color = window_background_white,
                    shape = RoundedCornerShape(16.dp),
                )
                .border(
                    width = 1.dp,
                    color = cjb_divider_color,
                    shape = RoundedCornerShape(16.dp),
                )
                .align(alignment = Alignment.CenterHorizontally),
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(vertical = 72.dp),
            )
        }
        Divider(
            thickness = 1.dp,
            color = cjb_divider_color,
        )
    }
}

/**
 * Error shows nothing, Loading shows the actions loading view, and Loaded with zero actions also
 * shows nothing. The lambdas below adapt the nullable arguments of ListOfActions to this screen's
 * non-null callbacks.
 */
@Composable
private fun JourneyActionsSection(
    loadable: Loadable<CJBActionsUiItem>,
    onClickEmailAction: (
        actionId: String,
        actionName: String,
        actionStatus: OutreachStatus,
        actionType: OutreachType,
    ) -> Unit,
    onClickSurveyAction: (
        actionId: String,
        actionName: String,
        actionStatus: OutreachStatus,
    ) -> Unit,
    onClickTagAction: (
        actionType: String,
        tagId: String,
    ) -> Unit,
) {
    when (loadable) {
        is Loadable.Error -> Unit
        is Loadable.Loaded -> {
            val actionsData = loadable.data

            // Nothing is rendered when there are no actions to display
            if (actionsData.totalActionsCount == 0) {
                // This leaves the composable for the current composition only. When a later state
                // has actions, the section composes again.
                return
            }

            Column(
                modifier = Modifier.testTag(TAG_ACTIONS_SECTION),
                verticalArrangement = Arrangement.Top,
            ) {
                // The header resource is formatted with totalActionsCount, so 3 actions formats it
                // with 3. The loading view fills the same argument with "...".
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp, start = 16.dp, end = 16.dp)
                        .testTag(TAG_ACTIONS_HEADER_TEXT),
                    text = stringResource(
                        id = JourneyR.string.cjb_report_actions_header,
                        actionsData.totalActionsCount,
                    ),
                    style = ExtendedTheme.typography.display4Primary,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // isDraft is fixed to false. An email click is forwarded only when its second
                // argument is non-null, and that value is passed on as actionName. A survey click
                // needs id, second argument and status all non-null, or it is dropped without
                // notice. Tag clicks pass straight to the two-argument callback that JourneyReport
                // extends with listId.
                ListOfActions(
                    actions = actionsData.getActions(),
                    isDraft = false,
                    onClickEmail = { id, listId, status, type ->
                        listId?.let { onClickEmailAction(id, it, status, type) }
                    },
                    onClickSurvey = { id, listId, status ->
                        if (id != null && listId != null && status != null) onClickSurveyAction(id, listId, status)
                    },
                    onClickTag = onClickTagAction,
                )
            }
        }

        is Loadable.Loading -> JourneyActionsLoadingView()
    }
}

/**
 * A full-width column with the actions header filled with "..." and a spinner padded 48dp
 * vertically. It is used both for the section's Loading case and inside the full-screen loading
 * view.
 */
@Composable
internal fun JourneyActionsLoadingView() {
    Column(
        modifier = Modifier
            .testTag(TAG_ACTIONS_LOADING_VIEW)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(id = JourneyR.string.cjb_report_actions_header, "..."),
            style = ExtendedTheme.typography.display4Primary,
        )
        CircularProgressIndicator(
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(vertical = 48.dp),
        )
    }
}

/**
 * Picks the primary action from the status: start when canStartJourney, otherwise pause when
 * canPauseJourney, otherwise none. Error renders nothing. Loading shows StatusActionLoadingView
 * only while the header is Loaded, which holds whenever JourneyReport calls this.
 */
@Composable
private fun JourneyPauseResumeButton(
    loadable: Loadable<CJBHeaderUiItem>,
    statusLoadable: Loadable<CJBStatusUiItem>,
    onClickStart: () -> Unit,
    onClickPause: () -> Unit,
) {
    when (statusLoadable) {
        is Loadable.Error -> Unit
        is Loadable.Loading -> {
            // Only show loading view if header is already loaded
            if (loadable is Loadable.Loaded) {
                StatusActionLoadingView()
            }
        }

        is Loadable.Loaded -> {
            // If canStartJourney is false and canPauseJourney is true, this becomes onClickPause;
            // if both are false it becomes null and no button is shown. Start wins when both are
            // true, because the pause check runs only when starting is not allowed.
            var zeroStateView: (() -> Unit)? = onClickStart

            if (!statusLoadable.data.canStartJourney()) {
                zeroStateView = if (statusLoadable.data.canPauseJourney()) {
                    onClickPause
                } else {
                    // Neither startable nor pausable: show nothing
                    null
                }
            }

            val context = LocalContext.current
            val journeyActionText = statusLoadable.data.journeyPrimaryActionText(context)

            // The button needs both a chosen callback and non-blank text. Null, empty or
            // whitespace-only text from journeyPrimaryActionText hides the whole container,
            // divider included.
            if (zeroStateView != null && !journeyActionText.isNullOrBlank()) {
                Column(
                    modifier = Modifier.testTag(TAG_BUTTON_CONTAINER),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Divider(
                        modifier = Modifier
                            .background(color = cjb_divider_color)
                            .fillMaxWidth(),
                    )
                    Box(
                        modifier = Modifier
                            .background(color = coconut)
                            .fillMaxWidth()
                            .padding(16.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // zeroStateView is smart cast to non-null here because it is a local var
                        // checked by the enclosing if.
                        RoundedButtonFlatPrimary(
                            modifier = Modifier.fillMaxWidth(),
                            text = journeyActionText,
                            onClick = zeroStateView,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Uses the same divider and coconut, 16dp-padded box as the button container, with a 40dp spinner
 * where the button would be.
 */
@Composable
internal fun StatusActionLoadingView() {
    Column(
        modifier = Modifier.testTag(TAG_BUTTON_LOADING_VIEW),
        verticalArrangement = Arrangement.Top,
    ) {
        Divider(
            modifier = Modifier
                .background(color = cjb_divider_color)
                .fillMaxWidth(),
        )
        Box(
            modifier = Modifier
                .background(color = coconut)
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(40.dp)
                    .align(alignment = Alignment.Center),
            )
        }
    }
}

/**
 * Fills the screen with the shared generic error title, message and illustration. The retry button
 * calls onClickRetry, which JourneyReport wires to onRefresh.
 */
@Composable
internal fun FullScreenErrorView(
    onClickRetry: () -> Unit,
) {
    ErrorStateView(
        modifier = Modifier
            .fillMaxSize()
            .testTag(TAG_FULL_SCREEN_ERROR_VIEW),
        headerText = stringResource(id = R.string.generic_error_message_title),
        detailText = stringResource(id = R.string.generic_error_message),
        iconRes = R.drawable.illo_error_state_general,
        buttonText = stringResource(id = R.string.retry),
        onClickButton = onClickRetry,
    )
}

/**
 * Stacks the header, performance and actions loading views on the secondary background. No toolbar
 * is shown in this state, so the back button in the header loading view is the only in-screen
 * navigation.
 */
@Composable
private fun FullScreenLoadingView(
    onClickBack: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = cjb_secondary_background_color)
            .testTag(TAG_FULL_SCREEN_LOADING_VIEW),
        verticalArrangement = Arrangement.Top,
    ) {
        JourneyHeaderLoadingView(
            onClickBack = onClickBack,
        )
        JourneyPerformanceLoadingView()
        JourneyActionsLoadingView()
    }
}

/**
 * The glossary of the performance stats: each stat's name with its tooltip text.
 */
@Composable
private fun JourneyStatsGlossarySheet(onDismiss: () -> Unit) {
    // Every JourneyStatType entry is listed, so the glossary covers all stat types regardless of
    // which are highlighted or whether the journey has ecomm stats.
    TooltipView(
        titleId = R.string.tooltip_header,
        dismissTextId = R.string.tooltip_done,
        glossary = JourneyStatType.entries,
        onDismiss = onDismiss,
    )
}
