/*
 * Renders one report anomaly as a collapsible card framed by two dividers, with a badge, an expand
 * toggle and, when expanded, the title, the call-to-action explanation, its button and optional
 * feedback buttons. The expanded flag is the only local state; it decides the arrow icon, the
 * bottom padding and whether the body is composed. When the item carries a call to action, a
 * "presented" analytics event is sent once on entering composition. Button clicks may send an
 * "opened" event before the caller's callback runs, and feedback clicks open a survey target
 * through the Qualtrics SDK.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.anomaly

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.RecommendationSource
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem.CallToAction
import com.meltetec.android.uicomponents.compose.theme.ButtonTextPrimary
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.divider_light_color
import com.meltetec.android.uicomponents.compose.theme.primary_action_color
import com.meltetec.android.uicomponents.compose.theme.window_background_white
import com.meltetec.android.uicomponents.compose.widget.anomaly.AnomalyBadge
import com.qualtrics.digital.Qualtrics

/**
 * A view that presents details about the given [uiItem].
 */
@Composable
fun AnomalyDetailsView(
    modifier: Modifier = Modifier,
    uiItem: ReportAnomalyUiItem,
    recommendationSource: RecommendationSource,
    onCtaClicked: (CallToAction) -> Unit
) {
    // Keyed on uiItem, so a different item starts expanded again, while the same item keeps its
    // toggled state across recomposition and configuration changes.
    val expanded = rememberSaveable(uiItem) { mutableStateOf(true) }
    val expandIcon = if (expanded.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown
    // The collapsed card only shows the badge row, so it gets a tighter bottom inset: 16dp
    // expanded, 12dp collapsed.
    val bottomPadding = if (expanded.value) 16.dp else 12.dp
    val context = LocalContext.current
    // A pair whose first is the CallToAction enum and whose second is a string resource id for the
    // explanation text; null means no body text, button or feedback row.
    val callToAction = uiItem.callToAction
    // Keyed on Unit, so this runs once while the view stays in composition and does not rerun when
    // uiItem changes.
    LaunchedEffect(key1 = Unit) {
        callToAction?.let {
            (callToAction.first.analyticsRecommendation).let {
                Analytics.recommendationPresented(it, recommendationSource)
            }
        }
    }
    Column(
        modifier = modifier.background(window_background_white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(color = divider_light_color)
        Column(
            modifier = Modifier
                .background(color = ExtendedTheme.colors.anomalyBackgroundColor)
                .padding(top = 16.dp, bottom = bottomPadding)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only a start inset is set; the IconButton at the far end supplies its own touch area
            // against the right edge.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Badge
                AnomalyBadge()
                // Expand
                IconButton(
                    onClick = { expanded.value = !expanded.value }
                ) {
                    Icon(
                        imageVector = expandIcon,
                        contentDescription = null,
                        tint = primary_action_color
                    )
                }
            }
            // When collapsed, only the badge row is composed; title, text, button and feedback are
            // skipped entirely.
            if (expanded.value) {
                // Card's title text
                uiItem.getTitleText(context, false)?.let { title ->
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        text = title,
                        style = ExtendedTheme.typography.caption1Primary
                    )
                }
                callToAction?.let {
                    // Both strings are resolved from resource ids on each recomposition of the
                    // expanded body.
                    val anomalyText = context.getString(callToAction.second)
                    val anomalyButtonText = context.getString(callToAction.first.buttonStringResId)
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        text = anomalyText,
                        style = ExtendedTheme.typography.caption2Primary
                    )
                    // Button
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The trailing lambda is the click handler: it logs first for some
                        // actions, then always forwards to the caller.
                        ButtonTextPrimary(
                            Modifier.padding(horizontal = 16.dp),
                            anomalyButtonText
                        ) {
                            // Only the two KB actions send a "recommendation opened" event; any
                            // other action goes straight to onCtaClicked with no analytics.
                            when (callToAction.first) {
                                CallToAction.KB_UNSUBSCRIBE_RATES,
                                CallToAction.KB_OPEN_CLICK_RATES -> {
                                    (callToAction.first.analyticsRecommendation).let {
                                        Analytics.recommendationOpened(it, recommendationSource)
                                    }
                                }
                                else -> {}
                            }
                            // Runs for every action, after any analytics logging.
                            onCtaClicked(callToAction.first)
                        }
                        // Feedback
                        if (uiItem.userConsentedToSurveys && uiItem.positiveFeedbackSurveyUrl.isNotEmpty()) {
                            // Each choice opens its own survey target, positive or negative, using
                            // the current context.
                            HelpfulFeedbackView(onHelpfulClicked = {
                                Qualtrics.instance().displayTarget(
                                    context,
                                    uiItem.positiveFeedbackSurveyUrl
                                )
                            }, onNotHelpfulClicked = {
                                Qualtrics.instance().displayTarget(
                                    context, uiItem.negativeFeedbackSurveyUrl
                                )
                            })
                        }
                    }
                }
            }
        }
        // Matches the top divider so consecutive cards are separated by a line on each side.
        Divider(color = divider_light_color)
    }
}
