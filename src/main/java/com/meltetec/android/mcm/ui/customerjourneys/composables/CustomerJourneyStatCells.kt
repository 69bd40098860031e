/*
 * Lays out customer journey report stats as Compose UI. StatCells splits the list into pairs,
 * draws each pair as a row of two equal-width StatCell columns inside a rounded, bordered card,
 * and ends with a customize button that calls the given callback. StatSubcell and ReportStatCell
 * are separate layouts for a single label and value.
 */
package com.meltetec.android.mcm.ui.customerjourneys.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.ui.customerjourneys.CustomerJourneyReportStat
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.IconTextButtonPrimary
import com.meltetec.android.uicomponents.compose.theme.cjb_divider_color
import com.meltetec.android.uicomponents.compose.theme.window_background_white
import com.meltetec.android.uicomponents.compose.widget.OneLineTextDataCell

@Composable
fun StatCells(stats: List<CustomerJourneyReportStat>, onClickCustomize: () -> Unit) {
  // Padding comes before background and border in the chain, so the 16dp outer margin stays
  // outside the rounded card instead of inside its fill.
  Column(modifier = Modifier
    .fillMaxWidth()
    .padding(start = 16.dp, top = 8.dp, bottom = 16.dp, end = 16.dp)
    .background(window_background_white, RoundedCornerShape(16.dp))
    .border(1.dp, cjb_divider_color, RoundedCornerShape(16.dp)),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally) {
    // chunked(2) yields pairs in list order, and an odd count leaves a final one-element chunk, so
    // five stats give [2, 2, 1] and only four are drawn.
    val statRows = stats.chunked(2)

    // Only full rows of two stats are shown.
    statRows.forEach { row ->
      if(row.size == 2) {
        Row(modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 8.dp),
          horizontalArrangement = Arrangement.spacedBy(16.dp),
          verticalAlignment = Alignment.Top) {

          row.forEach{ stat ->
            StatCell(stat = stat)
          }
        }
      }
    }

    val editButtonString = stringResource(com.meltetec.android.mcm.ui.customerjourneys.R.string.cjb_report_customize)
    // The button sits below all rows and forwards taps straight to onClickCustomize, and its label
    // also serves as the icon's content description.
    IconTextButtonPrimary(
      text = editButtonString,
      imageContentDescription = editButtonString,
      imageResId = R.drawable.ic_edit_cjb,
      imageSize = 16.dp,
      onClick = onClickCustomize,
    )

    Spacer(Modifier.height(4.dp))
  }
}

@Composable
fun RowScope.StatCell(modifier: Modifier = Modifier, stat: CustomerJourneyReportStat) {
  Column(modifier = modifier
    .padding(16.dp)
    .weight(1f),
    horizontalAlignment = Alignment.Start) {

    Text(text = stringResource(id = stat.statType.termResId),
      maxLines = 2,
      style = ExtendedTheme.typography.caption1Secondary )
    Text(modifier = Modifier.padding(top = 8.dp),
      text = stat.statValue,
      maxLines = 1,
      style = ExtendedTheme.typography.heading3Primary )
  }
}

@Composable
fun StatSubcell(label: String, value: String) {
  Column(modifier = Modifier,
    horizontalAlignment = Alignment.Start) {
    Text(text = value,
      style = ExtendedTheme.typography.caption2Primary )

    Text(text = label,
      style = ExtendedTheme.typography.legal2Secondary )
  }
}

@Composable
fun ReportStatCell(reportStat: CustomerJourneyReportStat) {
  OneLineTextDataCell(title = stringResource(reportStat.statType.termResId), data = reportStat.statValue,)
}
