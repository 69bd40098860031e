/*
 * Renders the detail screen of a draft customer journey from a CustomerJourneyState that carries
 * three separately loading parts: header, actions and status. The entry composable chooses one of
 * three layouts from the header and actions states: a full-screen error, a full-screen loading
 * placeholder, or the loaded layout. The loaded layout puts a scrolling column (header section,
 * then actions section) and a bottom-anchored start button inside one ConstraintLayout. Click
 * callbacks are passed down unchanged, except that tag clicks gain the journey's list id and email
 * and survey clicks are dropped when required values are null.
 */
package com.meltetec.android.mcm.ui.customerjourneys.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.ui.customerjourneys.CJBActionsUiItem
import com.meltetec.android.mcm.ui.customerjourneys.CJBHeaderUiItem
import com.meltetec.android.mcm.ui.customerjourneys.CJBStatusUiItem
import com.meltetec.android.mcm.ui.customerjourneys.CustomerJourneyState
import com.meltetec.android.mcm.ui.customerjourneys.R
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.RoundedButtonFlatPrimary
import com.meltetec.android.uicomponents.compose.theme.coconut
import com.meltetec.android.uicomponents.compose.theme.cjb_divider_color
import com.meltetec.android.uicomponents.compose.theme.cjb_secondary_background_color
import com.meltetec.android.uicomponents.compose.theme.window_background_white
import com.meltetec.android.uicomponents.compose.widget.CollapsingToolbarOnScroll
import com.meltetec.android.uicomponents.compose.widget.OneLineTextDataCell
import com.meltetec.android.uicomponents.compose.widget.TextPill

/**
 * Picks the layout by precedence: an error in either header or actions wins over everything, then
 * a loading header, then a loaded header. A status error never leads to the full-screen error.
 * When the header is loaded but actions are still loading, the loaded layout is shown and the
 * actions section draws its own placeholder.
 */
@Composable
fun DraftCustomerJourneyDetails(
    state: CustomerJourneyState,
    onNavigateUp: () -> Unit,
    onClickRetryLoading: () -> Unit,
    onClickStartJourney: () -> Unit,
    onClickEmailAction: (String, String, OutreachStatus, OutreachType) -> Unit,
    onClickSurveyAction: (String, String, OutreachStatus) -> Unit,
    onClickTagAction: (String, String, String) -> Unit
) {
    val headerState = state.journeyData
    val actionsState = state.actionsData
    val statusState = state.statusData
    // Example: header Loaded and actions Error gives the full-screen error view, even though the
    // header data could be shown.
    if (headerState is Loadable.Error || actionsState is Loadable.Error) {
        FullScreenErrorView(onClickRetryLoading)
    } else if (headerState is Loadable.Loading) {
        FullScreenLoadingView(onNavigateUp)
    } else if (headerState is Loadable.Loaded) {
        val scrollState = rememberScrollState()
        val listId = headerState.data.listId()
        CollapsingToolbarOnScroll(
            title = headerState.data.journeyName,
            onUpClick = onNavigateUp
        ) {
            ConstraintLayout(modifier = Modifier.testTag("detailsContainer")) {
                // Content and button are siblings. The content is linked to the parent top and the
                // button to the parent bottom, so the button row sits over the bottom edge of the
                // full-size scrolling column.
                val (buttonContainer, contentContainer) = createRefs()
                Column(
                    modifier = Modifier
                        .constrainAs(contentContainer) {
                            top.linkTo(parent.top)
                        }
                        .fillMaxSize()
                        .verticalScroll(scrollState, enabled = true)
                        .background(cjb_secondary_background_color),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    JourneyHeaderSection(headerState)
                    JourneyActionsSection(
                        loadable = actionsState,
                        onClickEmailAction = onClickEmailAction,
                        onClickSurveyAction = onClickSurveyAction,
                        onClickTagAction = { tagId, tagName ->
                            onClickTagAction(tagId, tagName, listId)
                        }
                    )
                    // This trailing 96dp space lets the last actions scroll up past the area
                    // covered by the bottom-anchored start button.
                    Spacer(modifier = Modifier.height(96.dp))
                }
                Row(
                    modifier = Modifier
                        .constrainAs(buttonContainer) {
                            bottom.linkTo(parent.bottom)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The header is always Loaded on this path, so the header check inside
                    // JourneyStartButton passes here; the visible result then depends only on the
                    // status state.
                    JourneyStartButton(headerState, statusState, onClickStartJourney)
                }
            }
        }
    }
}

/**
 * A full screen loading indicator.
 */
@Composable
private fun FullScreenLoadingView(
    onNavigateUp: () -> Unit
) {
    // The placeholder mirrors the loaded layout: a header placeholder over an actions placeholder,
    // on the same secondary background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(cjb_secondary_background_color)
            .testTag("fullScreenLoadingView"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header placeholder gets the up callback, so the user can still navigate away while
        // data is loading.
        JourneyHeaderLoadingView(onNavigateUp)
        JourneyActionsLoadingView()
    }
}

/**
 * Displays a section containing the actions of a customer journey block.
 */
@Composable
private fun JourneyActionsSection(
    loadable: Loadable<CJBActionsUiItem>,
    onClickEmailAction: (String, String, OutreachStatus, OutreachType) -> Unit,
    onClickSurveyAction: (String, String, OutreachStatus) -> Unit,
    onClickTagAction: (String, String) -> Unit
) {
    // An Error state draws nothing here, so the section takes no space in the column.
    when (loadable) {
        is Loadable.Error -> {
            // TODO: Error Handling
        }
        is Loadable.Loading -> {
            JourneyActionsLoadingView()
        }
        is Loadable.Loaded -> {
            val actionsData = loadable.data
            // The early return skips the title, spacer and list, so a loaded item with zero
            // actions leaves the section empty. Any other count, for example 3, is formatted into
            // the section title.
            if (actionsData.totalActionsCount == 0) return
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(
                        R.string.cjb_report_actions_header,
                        actionsData.totalActionsCount
                    ),
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    ),
                    style = ExtendedTheme.typography.display4Primary
                )
                Spacer(modifier = Modifier.height(16.dp))
                // isDraft is always true from this screen. Nullable values coming from the list
                // are filtered here before they reach the screen-level callbacks.
                ListOfActions(
                    actions = actionsData.getActions(),
                    isDraft = true,
                    onClickEmail = { id, listId, status, type ->
                        listId?.let { onClickEmailAction(id, it, status, type) }
                    },
                    onClickSurvey = { id, listId, status ->
                        if (id != null && listId != null && status != null) onClickSurveyAction(id, listId, status)
                    },
                    onClickTag = onClickTagAction
                )
            }
        }
    }
}

/**
 * Displays a section with information about this customer journey block.
 */
@Composable
private fun JourneyHeaderSection(
    loadable: Loadable<CJBHeaderUiItem>
) {
    // Error and Loading draw nothing. Only Loaded produces the white block, the audience cell and
    // the divider.
    when (loadable) {
        is Loadable.Error -> {
            // TODO: Error Handling
        }
        is Loadable.Loading -> {
            // TODO: Loading spinner
        }
        is Loadable.Loaded -> {
            val context = LocalContext.current
            val headerData = loadable.data
            val subheaderString = headerData.getSubheaderText(context)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(window_background_white)
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The badge text and colour both come from resource ids carried on the header
                    // item, so the item decides how the status badge looks.
                    TextPill(
                        text = stringResource(id = headerData.badgeResId),
                        containerColor = colorResource(id = headerData.badgeColor)
                    )
                    if (subheaderString != null) {
                        Text(
                            text = subheaderString,
                            style = ExtendedTheme.typography.bodySecondary
                        )
                    }
                }
            }
            // The audience cell and divider sit outside the white padded column. They are siblings
            // in the caller's Column, not children of the block above.
            OneLineTextDataCell(
                title = stringResource(R.string.cjb_report_audience),
                data = headerData.audienceName
            )
            Divider(color = cjb_divider_color)
        }
    }
}

/**
 * Handles the button for starting a customer journey, depending on the block status.
 */
@Composable
fun JourneyStartButton(
    headerLoadable: Loadable<CJBHeaderUiItem>,
    statusLoadable: Loadable<CJBStatusUiItem>,
    onClickStartJourney: () -> Unit
) {
    // The button shows only when the status is Loaded and canStartJourney() is true. A loading
    // status shows a placeholder only once the header is loaded. An error, or a status that cannot
    // start, leaves the bottom row empty.
    when (statusLoadable) {
        is Loadable.Loading -> {
            if (headerLoadable is Loadable.Loaded) {
                StatusActionLoadingView()
            }
        }
        is Loadable.Loaded -> {
            val statusData = statusLoadable.data
            if (statusData.canStartJourney()) {
                // The test tag marks the button panel, so tests can tell whether the start button
                // is present.
                Column(
                    modifier = Modifier.testTag("buttonContainer"),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The divider separates the button panel from the scrolling content it
                    // overlays.
                    Divider(
                        modifier = Modifier
                            .background(cjb_divider_color)
                            .fillMaxWidth()
                    )
                    // The coconut background covers the full width behind the padded button, so
                    // content scrolling underneath does not show through the panel.
                    Box(
                        modifier = Modifier
                            .background(coconut)
                            .fillMaxWidth()
                            .padding(16.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // A tap calls onClickStartJourney directly. Nothing in this composable
                        // changes its own state on click, so any follow-up, such as a new status,
                        // must come back through the state passed in.
                        RoundedButtonFlatPrimary(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = R.string.cjb_start_journey),
                            onClick = onClickStartJourney,
                            enabled = true
                        )
                    }
                }
            }
        }
        is Loadable.Error -> {
            // TODO: Handle error (hide?)
        }
    }
}
