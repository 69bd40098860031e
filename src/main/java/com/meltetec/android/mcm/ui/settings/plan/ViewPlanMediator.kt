/*
 * Shows a settings screen that describes the user's plan and offers a button to open the account
 * billing page in a browser. The constructor parses the optional plan string once into a Plan.
 * That Plan's blurb and checklist fill the scrollable body. The constructor also builds the
 * billing URL from the dc argument. Screen draws a collapsing toolbar titled with the plan name.
 * Under it, each checklist entry becomes either an included or excluded icon row or a name and
 * value text row. The button resolves an implicit intent: on success it logs an analytics event
 * and then launches; otherwise it shows a snackbar and logs an error.
 */
package com.meltetec.android.mcm.ui.settings.plan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.ui.settings.R
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.uicomponents.compose.theme.ButtonTextPrimary
import com.meltetec.android.uicomponents.compose.widget.CollapsingToolbarOnScroll
import com.meltetec.android.uicomponents.compose.widget.OneLineDataCell
import com.meltetec.android.uicomponents.compose.widget.OneLineTextDataCell
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.compose.arch.ScreenMediator

import timber.log.Timber

internal class ViewPlanMediator(
    private val planStr: String?,
    dc: String,
    private val mcmAnalytics: McmAnalytics,
    private val onUpClick: () -> Unit
) : ScreenMediator {

    /**
     * Parsed once per mediator instance, so recompositions of Screen reuse the same Plan. A null
     * planStr is passed straight to Plan.fromPlanString, so that method decides what the body
     * shows in that case.
     */
    private val plan = Plan.fromPlanString(planStr)
    /**
     * The dc value becomes the first label of the host name through the single %s placeholder. An
     * empty dc would leave the host starting with a dot.
     */
    private val accountUrl = String.format("https://%s.admin.meltetec.com/account/billing/plans/", dc)

    @Composable
    override fun Screen(scaffoldState: FeatureScaffoldState) {
        val context = LocalContext.current

        // The title uses the raw planStr rather than the parsed Plan, so the header shows the
        // string exactly as received. When planStr is null, the generic plan label is used
        // instead.
        val title = planStr?.let {
            stringResource(R.string.plan_format, it)
        } ?: stringResource(R.string.plan)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CollapsingToolbarOnScroll(
                title = title,
                onUpClick = onUpClick
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // weight(1f) gives this scrolling column all leftover height. That keeps the
                    // divider and button below it pinned at the bottom while only the blurb and
                    // checklist scroll.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 1. blurb
                        Text(
                            text = stringResource(plan.blurb),
                            modifier = Modifier
                                .padding(
                                    horizontal = 16.dp,
                                    vertical = 16.dp
                                ),
                            style = MaterialTheme.typography.bodyLarge
                        )
                        HorizontalDivider()

                        // 2. checklist
                        plan.checklist.forEach { planFactoid ->
                            when (planFactoid) {
                                is PlanFactoid.BooleanPlanFactoid -> OneLineDataCell(
                                    headline = stringResource(id = planFactoid.nameRes),
                                    leadingContent = {
                                        Icon(
                                            imageVector = if (planFactoid.included) Icons.Filled.Check else Icons.Filled.Close,
                                            contentDescription = planFactoid.included.toString(),
                                            tint = if (planFactoid.included) {
                                                // Included entries pair a check icon with the
                                                // primary color, and excluded ones pair a close icon
                                                // with the error color. The content description is
                                                // just the boolean text, true or false.
                                                MaterialTheme.colorScheme.primary
                                            } else {
                                                MaterialTheme.colorScheme.error
                                            }
                                        )
                                    }
                                )

                                is PlanFactoid.StringPlanFactoid -> OneLineTextDataCell(
                                    title = stringResource(id = planFactoid.nameRes),
                                    data = stringResource(id = planFactoid.detail)
                                )
                            }
                        }
                    }

                    HorizontalDivider()

                    ButtonTextPrimary(
                        text = "Manage Account",
                        enabled = true,
                        onClick = remember(context, this@ViewPlanMediator, scaffoldState) {
                            // The handler is remembered with context, this mediator and
                            // scaffoldState as keys. A new lambda is built only when one of them
                            // changes, not on every recomposition.
                            fun() {
                                val intent = ImplicitIntentHelper
                                    .navigateToMobileWeb(
                                        context,
                                        accountUrl
                                    )

                                // When the helper returns no intent, the user is told to use the
                                // web instead and no analytics event is logged. startActivity is
                                // reached only with a non-null intent.
                                if (intent == null) {
                                    scaffoldState.showSnackbar(
                                        "Navigate to the Mailchimp on the web to manage account",
                                        duration = SnackbarDuration.Short
                                    )
                                    Timber.e("Unable to handle Manage Account click ")
                                } else {
                                    // The event is logged before the launch, so the tap is
                                    // recorded even if startActivity throws.
                                    mcmAnalytics.logDynamicEvent(McmEcsEvent.AcctSettingButtonManagePlanTapped)
                                    context.startActivity(intent)
                                }
                            }
                        }
                    )

                    // Leaves an 8 dp gap between the button and the bottom of the screen.
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }

    companion object
}
