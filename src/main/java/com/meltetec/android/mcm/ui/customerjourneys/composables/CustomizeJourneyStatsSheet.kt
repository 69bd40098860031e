/*
 * Lets the user choose which journey stats are highlighted, inside a modal bottom sheet.
 * CustomizeStatsBottomSheet holds the state: a change flag, the current mode and a mutable list of
 * highlighted stats. It passes that state to CustomizeJourneyStatsSheet, which draws either a
 * two-column grid of the highlighted stats or a list of replacement candidates, depending on
 * CustomizeStatsUiState. Tapping a grid cell switches to replacement mode, and picking a candidate
 * puts it in the same slot and returns to the grid. Pressing Done, or dismissing from the grid,
 * reports the change flag and the ordered stat types to the caller, then clears the flag.
 */
package com.meltetec.android.mcm.ui.customerjourneys.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.mapToAnalyticsEnum
import com.meltetec.android.mcm.ui.customerjourneys.CustomerJourneyReportStat
import com.meltetec.android.mcm.ui.customerjourneys.JourneyStatType
import com.meltetec.android.mcm.ui.customerjourneys.R as JourneyR
import com.meltetec.android.uicomponents.compose.theme.ButtonTextPrimary
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.IconButtonPrimary
import com.meltetec.android.uicomponents.compose.theme.cjb_divider_color
import com.meltetec.android.uicomponents.compose.theme.cjb_secondary_background_color
import com.meltetec.android.uicomponents.compose.theme.divider_light_color
import com.meltetec.android.uicomponents.compose.theme.window_background_white
import com.meltetec.android.uicomponents.compose.widget.SheetActions
import com.meltetec.android.uicomponents.compose.widget.SimpleModalBottomSheet

/**
 * Owns the sheet's state so that the dismiss handler and the sheet content read and write the same
 * values. The caller's onDoneClicked also receives the SheetActions from SimpleModalBottomSheet,
 * which lets it act on the sheet.
 */
@Composable
internal fun CustomizeStatsBottomSheet(
    state: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    ),
    isVisible: MutableState<Boolean> = remember { mutableStateOf(true) },
    hasEcommStats: Boolean,
    stats: List<CustomerJourneyReportStat>,
    onDoneClicked: (customizationMade: Boolean, selectedStats: List<JourneyStatType>, sheetActions: SheetActions) -> Unit,
) {
    // Set only when a replacement is picked. It is reset after every report, so pressing Done
    // again without edits reports false.
    val wasChangeMade = remember {
        mutableStateOf(false)
    }
    // Shared mode that decides both what the content draws and how a dismiss request is handled.
    val uiState = remember {
        mutableStateOf(CustomizeStatsUiState.INITIAL)
    }
    // Keyed on stats, so a new stats list rebuilds the selection. Only stats marked highlighted
    // start out selected, and they keep their order in stats.
    val selectedHighlightedStats = rememberSaveable(stats) {
        stats.filter {
            it.isHighlighted
        }.toMutableList()
    }

    SimpleModalBottomSheet(
        state = isVisible,
        sheetState = state,
        dragHandle = {},
        onDismissRequest = {
            when(uiState.value) {
                // In the grid, dismissing counts as Done: the caller gets the change flag and the
                // current selection.
                CustomizeStatsUiState.INITIAL -> {
                    onDoneClicked(wasChangeMade.value, selectedHighlightedStats.map { it.statType }, it)
                    wasChangeMade.value = false
                }
                // While a replacement is being chosen, dismissing does not report anything. It
                // calls open() on the sheet actions and goes back to the grid.
                CustomizeStatsUiState.SELECTING_REPLACEMENT -> {
                    it.open()
                    uiState.value = CustomizeStatsUiState.INITIAL
                }
            }
        }
    ) { sheetActions ->
        CustomizeJourneyStatsSheet(
            hasEcommStats = hasEcommStats,
            uiState = uiState,
            wasChangeMade = wasChangeMade,
            stats = stats,
            selectedStats = selectedHighlightedStats,
            onDoneClicked = { customizationMade, selectedStats ->
                onDoneClicked(customizationMade, selectedStats, sheetActions)
            }
        )
    }
}

/**
 * Draws the sheet content for the current mode. All state except the tapped stat is passed in, so
 * changes here are seen by the dismiss handler in CustomizeStatsBottomSheet.
 */
@Composable
fun CustomizeJourneyStatsSheet(
    hasEcommStats: Boolean,
    uiState: MutableState<CustomizeStatsUiState>,
    wasChangeMade: MutableState<Boolean>,
    stats: List<CustomerJourneyReportStat>,
    selectedStats: MutableList<CustomerJourneyReportStat>,
    onDoneClicked: (customizationMade: Boolean, selectedStats: List<JourneyStatType>) -> Unit,
) {
    // The grid stat being replaced. It is set when a cell is tapped and cleared by the back button
    // or by a pick, so it is only non-null in replacement mode.
    var selectedStat: CustomerJourneyReportStat? by remember {
        mutableStateOf(null)
    }

    // Keyed on Unit, so the launch event is logged once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        Analytics.journeyCustomizeLaunched()
    }

    when (uiState.value) {
        CustomizeStatsUiState.INITIAL -> {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .background(window_background_white)
                        .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    SheetHeaders(
                        modifier = Modifier.padding(top = 12.dp),
                        title = stringResource(JourneyR.string.cjb_customize_stats_header),
                        subtitle = stringResource(JourneyR.string.cjb_customize_stats_subheader)
                    )
                    // Reports the flag and the selected stat types in their current order, then
                    // clears the flag for the next round.
                    ButtonTextPrimary(
                        text = stringResource(id = JourneyR.string.cjb_done),
                        onClick = {
                            onDoneClicked(wasChangeMade.value, selectedStats.map { it.statType })
                            wasChangeMade.value = false
                        }
                    )
                }
                Divider(
                    color = cjb_divider_color
                )
                Column(
                    modifier = Modifier
                        .background(color = cjb_secondary_background_color)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Only full pairs are drawn. With five selected stats the chunks have sizes 2,
                    // 2 and 1, so the fifth stat gets no cell.
                    selectedStats.chunked(2).forEach { statPair ->
                        if (statPair.size == 2) {
                            // IntrinsicSize.Max together with fillMaxHeight on each cell makes
                            // both cells as tall as the taller one.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(IntrinsicSize.Max),
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                statPair.forEach { stat ->
                                    StatCell(
                                        modifier = Modifier
                                            .background(
                                                color = window_background_white,
                                                shape = RoundedCornerShape(4.dp)
                                            )
                                            .border(
                                                width = 1.dp,
                                                color = cjb_divider_color,
                                                shape = RoundedCornerShape(4.dp)
                                            )
                                            .clickable {
                                                // Remembers which slot is being replaced before
                                                // switching to the candidate list.
                                                selectedStat = stat
                                                uiState.value =
                                                    CustomizeStatsUiState.SELECTING_REPLACEMENT
                                            }
                                            .fillMaxHeight(),
                                        stat = stat
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        CustomizeStatsUiState.SELECTING_REPLACEMENT -> {
            // Scrollable, because the candidate list can run longer than the sheet.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Falls back to an empty label when no stat is selected, so the subtitle still
                // formats.
                val replacedStatLabel =
                    selectedStat?.statType?.termResId?.let {
                        stringResource(id = it)
                    }.orEmpty()
                Row(
                    modifier = Modifier
                        .background(window_background_white)
                        .fillMaxWidth()
                        .padding(top = 16.dp, end = 16.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Returns to the grid without changing the selection or the change flag.
                    IconButtonPrimary(
                        drawableRes = R.drawable.ic_back_primary_action,
                        contentDescRes = R.string.back,
                        onClick = {
                            uiState.value = CustomizeStatsUiState.INITIAL
                            selectedStat = null
                        },
                        modifier = Modifier.padding(top = 8.dp)
                    )
                    SheetHeaders(
                        modifier = Modifier.padding(top = 16.dp),
                        title = stringResource(JourneyR.string.cjb_customize_stats_replacement_header),
                        subtitle = stringResource(JourneyR.string.cjb_customize_stats_replacement_subheader, replacedStatLabel)
                    )
                }
                Divider(
                    color = cjb_divider_color
                )
                // Candidates are stats not already highlighted, so picking one can never duplicate
                // a slot.
                val filteredItems =
                    stats.filter { it != selectedStat && !selectedStats.contains(it) }

                filteredItems.forEach {
                    Text(
                        text = stringResource(id = it.statType.termResId),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .clickable {
                                // The swap is logged with the old stat, the new stat and whether
                                // the journey has e-commerce stats.
                                selectedStat?.let { oldStat ->
                                    Analytics.journeyStatCustomized(
                                        oldStat = oldStat.statType.analyticsEnum,
                                        newStat = it.statType.analyticsEnum,
                                        isJourneyEcomm = hasEcommStats.mapToAnalyticsEnum()
                                    )
                                }

                                // Put the chosen stat in the slot of the one being replaced
                                val index =
                                    selectedStats.indexOfFirst { stat -> stat.statType == selectedStat?.statType }
                                // The new stat is put in the old one's slot. For example, with [A,
                                // B, C, D] and B replaced by E, index is 1; removing B gives [A,
                                // C, D], and inserting E at 1 gives [A, E, C, D].
                                if (index != -1) {
                                    selectedStats.remove(selectedStat)
                                    selectedStats.add(index, it)
                                }
                                // selectedStats is a plain list, not snapshot state. The edits
                                // above become visible through the recomposition that this mode
                                // change triggers.
                                uiState.value = CustomizeStatsUiState.INITIAL
                                selectedStat = null
                                wasChangeMade.value = true
                            },
                        style = ExtendedTheme.typography.caption2Primary
                    )
                    Divider(
                        color = divider_light_color
                    )
                }
            }
        }
    }
}

/**
 * weight(1f) makes the headers take all the row width not used by the trailing button or the
 * leading icon, which pushes the Done button to the end.
 */
@Composable
private fun RowScope.SheetHeaders(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String
) {
    Column(
        modifier = modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            style = ExtendedTheme.typography.display4Primary,
        )
        Text(
            text = subtitle,
            style = ExtendedTheme.typography.caption2Secondary,
        )
    }
}

/**
 * The two modes of the sheet: the grid of highlighted stats, and the list used to pick a
 * replacement for one of them.
 */
enum class CustomizeStatsUiState {
    INITIAL,
    SELECTING_REPLACEMENT
}
