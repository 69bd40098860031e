package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.divider_light_color
import com.meltetec.android.uicomponents.compose.widget.OneStatBarGraphCell

// Draws the opens and clicks stat bars of an email report.
@Composable
fun OpensAndClickBarView(
    item: EmailReportUiItem,
    proxyExcluded: Boolean,
    anomaly: Boolean,
    onOpensClick: (() -> Unit)?,
    onOpensAction: () -> Unit,
    onClicksClick: (() -> Unit)?,
    onClicksAction: () -> Unit
) {
    // All three opens values follow the proxyExcluded toggle together.
    val uniqueOpens = remember(proxyExcluded) {
        if (proxyExcluded) item.proxyExcludedUniqueOpens else item.uniqueOpens
    }
    val opensPercentage = remember(proxyExcluded) {
        if (proxyExcluded) item.proxyExcludedOpensPercentage else item.opensPercentage
    }
    val opensPercentageString = remember(proxyExcluded) {
        if (proxyExcluded) item.proxyExcludedOpensPercentageString else item.opensPercentageString
    }
    // The plural form follows the proxy-adjusted opens count, so label, bar width and percentage
    // text always come from the same source.
    val openText = pluralStringResource(
        id = R.plurals.report_detail_unique_opens_label, count = uniqueOpens, uniqueOpens
    )
    val clickText = pluralStringResource(
        id = R.plurals.report_detail_unique_clicks_label,
        count = item.uniqueClicks,
        item.uniqueClicks
    )

    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // With zero opens the row gets no detail handler and is drawn as secondary. Because
        // invoke() returns Unit, which is never null, onOpensAction runs only when click is null.
        val click = if (uniqueOpens > 0) onOpensClick else null
        OneStatBarGraphCell(
            modifier = Modifier.testTag("OPENS"),
            label = openText,
            value = opensPercentageString,
            widthPercentage = opensPercentage,
            secondary = click == null,
            onClick = { click?.invoke() ?: onOpensAction() })

        HorizontalDivider(thickness = 1.dp, color = divider_light_color)

        // When an anomaly is flagged, clicks stay tappable even at zero unique clicks. Otherwise
        // the same zero-count fallback to onClicksAction applies.
        val clickValue = if (item.uniqueClicks > 0 || anomaly) onClicksClick else null
        OneStatBarGraphCell(
            modifier = Modifier.testTag("CLICKS"),
            label = clickText,
            value = item.clicksPercentageString,
            widthPercentage = item.clicksPercentage,
            anomalyFillColour = if (anomaly) ExtendedTheme.colors.anomalyBackgroundColor else null,
            errorIcon = if (anomaly) {
                {
                    // Drawn only when anomaly is set, together with the anomaly fill colour.
                    Image(
                        painter = painterResource(id = R.drawable.ic_emergency),
                        contentDescription = stringResource(id = R.string.email_report_warning_desc),
                        modifier = Modifier.padding(end = ExtendedTheme.spacing.S)
                    )
                }
            } else null,
            secondary = clickValue == null,
            onClick = { clickValue?.invoke() ?: onClicksAction() })
    }
}
