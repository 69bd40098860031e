package com.meltetec.android.mcm.ui.customerjourneys.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.ui.customerjourneys.CustomerJourneyState
import com.meltetec.android.mcm.ui.customerjourneys.JourneyStatType
import com.meltetec.android.uicomponents.compose.theme.primary_action_color
import com.meltetec.android.uicomponents.compose.widget.SheetActions
import com.meltetec.android.uicomponents.compose.widget.TooltipView

/**
 * Holds cached composable lambdas used by the customer journey report.
 */
object `ComposableSingletons$CustomerJourneyReportKt` {

  /**
   * [TooltipView] with the journey stat glossary; closes the sheet when dismissed.
   */
  internal var lambda_1: @Composable (SheetActions) -> Unit = { sheetActions ->
    TooltipView(
        Modifier,
        R.string.tooltip_header,
        R.string.tooltip_done,
        JourneyStatType.glossary,
        { sheetActions.close() },
    )
  }

  /**
   * Empty toolbar row content.
   */
  internal var lambda_2: @Composable RowScope.() -> Unit = {}

  /**
   * Back arrow icon.
   */
  internal var lambda_3: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = stringResource(R.string.back),
        tint = primary_action_color,
    )
  }

  /**
   * Journey report with the initial state and no-op callbacks.
   */
  internal var lambda_4: @Composable () -> Unit = {
    JourneyReport(
        CustomerJourneyState.initialState(),
        { _, _ -> },
        {},
        {},
        {},
        { _, _, _, _ -> },
        { _, _, _ -> },
        { _, _, _ -> },
        {},
    )
  }

  /**
   * Journey report with the initial state and no-op callbacks.
   */
  internal var lambda_5: @Composable () -> Unit = {
    JourneyReport(
        CustomerJourneyState.initialState(),
        { _, _ -> },
        {},
        {},
        {},
        { _, _, _, _ -> },
        { _, _, _ -> },
        { _, _, _ -> },
        {},
    )
  }
}
