/*
 * Draws the action steps of a customer journey as a vertical list of Compose rows. ListOfActions
 * sends each CustomerJourneyStep by its stepType to a composable for that step. That composable
 * reads the step's actionDetails, actionSettings and stats, then picks one of two layouts.
 * DraftJourneyActionStep is used while the journey is a draft and shows a title and an optional
 * subtitle. JourneyActionStep is used otherwise and adds a tinted icon, an optional status pill
 * and a content slot for stats. Only the email, survey and tag steps pass clicks back up, and each
 * step draws its own divider unless it renders nothing.
 */
package com.meltetec.android.mcm.ui.customerjourneys.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.customerjourneys.ActionStep
import com.meltetec.android.mcm.api.value.customerjourneys.CustomerJourneyStep
import com.meltetec.android.mcm.api.value.customerjourneys.StepType
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.ui.customerjourneys.R
import com.meltetec.android.mcm.ui.badge
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.cjb_action_icon_archive_contact
import com.meltetec.android.uicomponents.compose.theme.cjb_action_icon_email
import com.meltetec.android.uicomponents.compose.theme.cjb_action_icon_group
import com.meltetec.android.uicomponents.compose.theme.cjb_action_icon_merge
import com.meltetec.android.uicomponents.compose.theme.cjb_action_icon_sub_contact
import com.meltetec.android.uicomponents.compose.theme.cjb_action_icon_survey
import com.meltetec.android.uicomponents.compose.theme.cjb_action_icon_tag
import com.meltetec.android.uicomponents.compose.theme.cjb_action_icon_unsub_contact
import com.meltetec.android.uicomponents.compose.theme.cjb_divider_color
import com.meltetec.android.uicomponents.compose.theme.neutral_badge_background_color
import com.meltetec.android.uicomponents.compose.theme.tuna
import com.meltetec.android.uicomponents.compose.theme.window_background_white
import com.meltetec.android.uicomponents.compose.widget.TextPill
import java.util.Locale

/**
 * Renders the steps in list order with no spacing of its own; the step composables draw the
 * dividers between rows.
 */
@Composable
fun ListOfActions(
    actions: List<CustomerJourneyStep>,
    isDraft: Boolean,
    onClickEmail: (id: String, audienceId: String?, status: OutreachStatus, type: OutreachType) -> Unit,
    onClickSurvey: (id: String?, audienceId: String?, status: OutreachStatus?) -> Unit,
    onClickTag: (tagId: String, tagName: String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each branch decides on its own whether to draw anything, so a step with missing details
        // can produce no row at all.
        actions.forEach { step ->
            when (step.stepType) {
                StepType.ACTION_SEND_EMAIL,
                StepType.ACTION_SEND_EMAIL_TX -> EmailActionStep(step, isDraft, onClickEmail)
                StepType.ACTION_SEND_SURVEY -> SurveyActionStep(step, isDraft, onClickSurvey)
                StepType.ACTION_ADD_REMOVE_TAG -> TagActionStep(step, isDraft, onClickTag)
                StepType.ACTION_ARCHIVE_CONTACT -> ArchiveContactActionStep(isDraft)
                StepType.ACTION_ADD_REMOVE_GROUP -> GroupActionStep(step, isDraft)
                StepType.ACTION_UPDATE_MERGE -> MergeActionStep(step, isDraft)
                StepType.ACTION_SUB_UNSUB_CONTACT -> SubContactActionStep(step, isDraft)
                // Unrecognised or absent step types emit nothing, not even a divider.
                StepType.UNKNOWN -> {}
                null -> {}
            }
        }
    }
}

/**
 * Row used for draft journeys: a 24dp icon box, a weighted text column, and a disclosure chevron
 * that appears only when onClick is given, so the chevron always matches whether the row can be
 * tapped.
 */
@Composable
fun DraftJourneyActionStep(
    title: String,
    subtitle: String?,
    @DrawableRes iconRes: Int,
    iconDescription: String,
    onClick: (() -> Unit)? = null
) {
    // clickable comes first in the chain, so the touch area and ripple cover the whole padded,
    // full-width row rather than only the content inside the padding.
    val clickableModifier =
        if (onClick != null) {
            Modifier.clickable(onClick = onClick)
        } else Modifier

    Row(
        modifier = clickableModifier
            .background(color = window_background_white)
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Box(modifier = Modifier
            .size(24.dp)) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = iconDescription,
                modifier = Modifier.align(Alignment.Center),
                tint = tuna)
        }
        // weight(1f) gives the text column all the width the icon does not use, which keeps the
        // chevron pinned to the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Titles are capped at two lines and ellipsised so long email or survey titles cannot
            // grow the row without limit.
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = ExtendedTheme.typography.subHeadingPrimary
            )
            // Leaving the subtitle out when it is null also removes the 8dp spacedBy gap, because
            // spacing is only added between children that exist.
            subtitle?.let {
                Text(
                    text = subtitle,
                    style = ExtendedTheme.typography.caption2Secondary,
                )
            }
        }
        if (onClick != null) {
            Icon(
                painter = painterResource(id = com.meltetec.android.mcm.R.drawable.ic_disclosure_grey),
                contentDescription = title,
                modifier = Modifier.align(Alignment.CenterVertically))
        }
    }
}

/**
 * Row used for journeys that are not drafts. It has the same frame as the draft row plus a
 * caller-chosen icon tint, an optional pill beside the title, and a content slot below the title
 * for per-step details.
 */
@Composable
fun JourneyActionStep(
    title: String,
    @DrawableRes iconRes: Int,
    iconTint: Color,
    iconDescription: String,
    pillText: String? = null,
    pillColor: Color? = null,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit = {}
) {
    val clickableModifier =
        if (onClick != null) {
            Modifier.clickable(onClick = onClick)
        } else Modifier

    Row(
        modifier = clickableModifier
            .background(color = window_background_white)
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Box(modifier = Modifier
            .size(24.dp)) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = iconDescription,
                modifier = Modifier.align(Alignment.Center),
                tint = iconTint)
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title takes the weighted width so the pill stays at the trailing edge; 4dp of
            // bottom padding separates this row from the content slot.
            Row(
                modifier = Modifier.padding(bottom = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = ExtendedTheme.typography.subHeadingPrimary
                )
                // The pill appears only when pillText is non-null; pillColor alone has no effect,
                // and a null colour falls back to the neutral badge background.
                pillText?.let {
                    TextPill(text = pillText, containerColor = pillColor ?: neutral_badge_background_color)
                }
            }

            // Callers put their stats rows here; the default empty lambda leaves only the title
            // row.
            content()
        }
        if (onClick != null) {
            Icon(
                painter = painterResource(id = com.meltetec.android.mcm.R.drawable.ic_disclosure_grey),
                contentDescription = title,
                modifier = Modifier.align(Alignment.CenterVertically))
        }
    }
}

/**
 * Returns before drawing anything, divider included, when the tag name is missing. The row is
 * tappable only when the settings carry a non-blank tag id.
 */
@Composable
fun TagActionStep(step: CustomerJourneyStep, isDraft: Boolean, onClick: (tagId: String, tagName: String) -> Unit) {
    val tagName = step.actionDetails?.tag?.tagName ?: return
    // Comparing with true turns null settings into false, so a step with no settings gets the
    // generic tag label.
    val isAdding = step.actionSettings?.isAdding() == true
    val isRemoving = step.actionSettings?.isRemoving() == true
    // A blank id such as "" or "  " becomes null here, which removes both the click handler and
    // the chevron.
    val tagId = step.actionSettings?.tagId.takeIf { !it.isNullOrBlank() }

    // The outer let builds a no-argument lambda that captures the id and the name, so the rows can
    // call it without knowing about tags.
    val tagClick: (() -> Unit)? = tagId?.let { { onClick(it, tagName) } }

    if (isDraft) {
        // Adding is checked before removing, so if both report true the label reads as adding.
        val label =
            if (isAdding) {
                stringResource(R.string.cjb_step_type_add_tag)
            } else if (isRemoving) {
                stringResource(R.string.cjb_step_type_remove_tag)
            } else {
                stringResource(R.string.cjb_step_type_tag)
            }

        DraftJourneyActionStep(
            title = label,
            subtitle = tagName.ifEmpty { null },
            iconRes = com.meltetec.android.uicomponents.R.drawable.ic_add_tag,
            iconDescription = label,
            onClick = tagClick
        )
    } else {
        // The completed count is passed both as the plural quantity and as the text argument; for
        // example, 1 selects the singular form of contacts_count and fills in "1".
        val numTagged = step.stats.completed
        val label =
            if (isAdding) {
                stringResource(R.string.cjb_step_type_add_tag)
            } else if (isRemoving) {
                stringResource(R.string.cjb_step_type_remove_tag)
            } else {
                stringResource(R.string.cjb_step_type_tag)
            }

        JourneyActionStep(
            title = label,
            iconRes = com.meltetec.android.uicomponents.R.drawable.ic_add_tag,
            iconTint = cjb_action_icon_tag,
            iconDescription = label,
            onClick = tagClick
        ) {
            Text(
                text = tagName,
                style = ExtendedTheme.typography.caption2Primary
            )
            Text(
                text = pluralStringResource(
                    com.meltetec.android.mcm.R.plurals.contacts_count,
                    numTagged,
                    numTagged.toString()
                ),
                style = ExtendedTheme.typography.legal2Secondary
            )
        }
    }

    // Drawn after either layout, so the tag row always has a divider once the tag name check has
    // passed.
    Divider(color = cjb_divider_color)
}

/**
 * Works like the tag step but never takes a click. It returns early, with no divider, when the
 * group name is missing.
 */
@Composable
fun GroupActionStep(step: CustomerJourneyStep, isDraft: Boolean) {
    val groupName = step.actionDetails?.group?.groupName ?: return
    val isAdding = step.actionSettings?.isAdding() == true
    val isRemoving = step.actionSettings?.isRemoving() == true

    // The label is resolved once for both layouts, and adding takes priority over removing, as in
    // the tag step.
    val label =
        if (isAdding) {
            stringResource(R.string.cjb_step_type_add_group)
        } else if (isRemoving) {
            stringResource(R.string.cjb_step_type_remove_group)
        } else {
            stringResource(R.string.cjb_step_type_group)
        }

    if (isDraft) {
        DraftJourneyActionStep(
            title = label,
            subtitle = groupName,
            iconRes = R.drawable.ic_cjb_action_group,
            iconDescription = label
        )
    } else {
        // Reads the same completed counter as the tag step and shows it through the same
        // contacts_count plural.
        val numCompleted = step.stats.completed
        JourneyActionStep(
            title = label,
            iconRes = R.drawable.ic_cjb_action_group,
            iconTint = cjb_action_icon_group,
            iconDescription = label
        ) {
            Text(
                text = groupName,
                style = ExtendedTheme.typography.caption2Primary
            )
            Text(
                text = pluralStringResource(
                    com.meltetec.android.mcm.R.plurals.contacts_count,
                    numCompleted,
                    numCompleted.toString()
                ),
                style = ExtendedTheme.typography.legal2Secondary
            )
        }
    }

    Divider(color = cjb_divider_color)
}

/**
 * Any step that is not subscribing, including one with null settings, is drawn as an unsubscribe.
 */
@Composable
fun SubContactActionStep(step: CustomerJourneyStep, isDraft: Boolean) {
    val isSubbing = step.actionSettings?.isSubbing() == true
    val label = stringResource(
        if (isSubbing) {
            R.string.cjb_step_type_subscribe_contact
        } else {
            R.string.cjb_step_type_unsubscribe_contact
        }
    )

    // The icon and, below, the tint both switch on the same flag, so the icon, tint and label
    // always agree.
    val iconRes = if (isSubbing) {
        R.drawable.ic_cjb_action_add_contact
    } else {
        R.drawable.ic_cjb_action_contact
    }

    // Neither layout gets a subtitle or a content slot; this step only ever shows its label.
    if (isDraft) {
        DraftJourneyActionStep(title = label, subtitle = null, iconRes = iconRes, iconDescription = label)
    } else {
        JourneyActionStep(
            title = label,
            iconRes = iconRes,
            iconTint = if (isSubbing) cjb_action_icon_sub_contact else cjb_action_icon_unsub_contact,
            iconDescription = label
        )
    }

    Divider(color = cjb_divider_color)
}

/**
 * Uses no step data at all; the isDraft flag alone chooses the layout.
 */
@Composable
fun ArchiveContactActionStep(isDraft: Boolean) {
    val label = stringResource(R.string.cjb_step_type_archive_contact)
    if (isDraft) {
        DraftJourneyActionStep(
            title = label,
            subtitle = null,
            iconRes = R.drawable.ic_cjb_action_contact,
            iconDescription = label
        )
    } else {
        JourneyActionStep(
            title = label,
            iconRes = R.drawable.ic_cjb_action_contact,
            iconTint = cjb_action_icon_archive_contact,
            iconDescription = label
        )
    }

    Divider(color = cjb_divider_color)
}

/**
 * Returns early, with no divider, when the merge field name is missing. Updating is checked before
 * deleting for the label.
 */
@Composable
fun MergeActionStep(step: CustomerJourneyStep, isDraft: Boolean) {
    val mergeFieldName = step.actionDetails?.mergeField?.name ?: return
    val isUpdating = step.actionSettings?.isUpdating() == true
    val isDeleting = step.actionSettings?.isDeleting() == true

    val label =
        if (isUpdating) {
            stringResource(R.string.cjb_step_type_update_merge)
        } else if (isDeleting) {
            stringResource(R.string.cjb_step_type_delete_merge)
        } else {
            stringResource(R.string.cjb_step_type_merge)
        }

    // The field name is the subtitle in the draft row and the content text in the other row, so
    // the same name shows in both layouts.
    if (isDraft) {
        DraftJourneyActionStep(
            title = label,
            subtitle = mergeFieldName,
            iconRes = R.drawable.ic_cjb_action_update_contact,
            iconDescription = label
        )
    } else {
        JourneyActionStep(
            title = label,
            iconRes = R.drawable.ic_cjb_action_update_contact,
            iconTint = cjb_action_icon_merge,
            iconDescription = label
        ) {
            Text(
                text = mergeFieldName,
                style = ExtendedTheme.typography.caption2Primary
            )
        }
    }

    Divider(color = cjb_divider_color)
}

/**
 * Returns early when the step has no email details. Otherwise the row is tappable in both layouts,
 * passing the email id, the list id (which may be null), the status and the type.
 */
@Composable
fun EmailActionStep(
    step: CustomerJourneyStep,
    isDraft: Boolean,
    onClick: (id: String, audienceId: String?, status: OutreachStatus, type: OutreachType) -> Unit
) {
    val email = step.actionDetails?.email ?: return
    val id = email.id
    // Only a null settings object or a null title falls back to the default label; an empty title
    // is kept and shown as-is.
    val titleOrDefault = email.settings?.title ?: stringResource(R.string.cjb_step_type_email)
    val listId = email.recipients?.listId
    val status = email.status
    val type = email.type

    if (isDraft) {
        DraftJourneyActionStep(
            title = titleOrDefault,
            subtitle = null,
            iconRes = R.drawable.ic_cjb_action_email,
            iconDescription = stringResource(R.string.cjb_step_type_email),
            onClick = { onClick(id, listId, status, type) }
        )
    } else {
        // A missing send count or missing rates show as 0, so the stats row always has three
        // values.
        val numRecipients = email.emailsSent ?: 0
        val openRate = email.reportsSummary.openRate ?: 0.0
        val clickRate = email.reportsSummary.clickRate ?: 0.0
        // remember keeps a single formatter across recompositions, built with the default Locale
        // read at first composition.
        val formatter = remember { NumberFormatter(Locale.getDefault()) }
        val openRateString = formatter.percent(openRate, false)
        val clickRateString = formatter.percent(clickRate, false)
        // The status supplies both the pill text, through stringResId, and the pill colour,
        // through the backgroundTint resource of its badge.
        val resource = status.badge
        val color = colorResource(resource.backgroundTint)

        JourneyActionStep(
            title = titleOrDefault,
            iconRes = R.drawable.ic_cjb_action_email,
            iconTint = cjb_action_icon_email,
            iconDescription = stringResource(R.string.cjb_step_type_email),
            pillText = stringResource(status.stringResId()),
            pillColor = color,
            onClick = { onClick(id, listId, status, type) }
        ) {
            // Three fixed cells spaced 16dp apart from the start: recipients, open rate, click
            // rate.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                verticalAlignment = Alignment.Top
            ) {
                StatSubcell(stringResource(R.string.cjb_report_recipients), numRecipients.toString())
                StatSubcell(stringResource(R.string.cjb_report_open_rate), openRateString)
                StatSubcell(stringResource(R.string.cjb_report_click_rate), clickRateString)
            }
        }
    }

    Divider(color = cjb_divider_color)
}

/**
 * Combines the survey details with the email details of the same step: the list id, the sent count
 * and the pill status come from the email, while the id, the title and the responses come from the
 * survey.
 */
@Composable
fun SurveyActionStep(
    step: CustomerJourneyStep,
    isDraft: Boolean,
    onClick: (id: String?, audienceId: String?, status: OutreachStatus?) -> Unit
) {
    val survey = step.actionDetails?.survey
    val email = step.actionDetails?.email
    val listId = email?.recipients?.listId

    if (isDraft) {
        // Draft rows use the step's displayText as the title, not the survey title.
        val displayText = step.displayText
        val id = survey?.id
        val status = survey?.status

        // A draft row is tappable only with a non-blank survey id, a non-null status and a
        // non-null list id; an empty list id passes this null check, while the live branch below
        // treats blank as missing.
        val surveyClick: (() -> Unit)? =
            if (id.isNullOrBlank() || status == null || listId == null) {
                null
            } else {
                { onClick(id, listId, status) }
            }

        DraftJourneyActionStep(
            title = displayText,
            subtitle = null,
            iconRes = com.meltetec.android.mcm.R.drawable.ic_survey,
            iconDescription = stringResource(R.string.cjb_step_type_survey),
            onClick = surveyClick
        )
        Divider(color = cjb_divider_color)
    } else if(survey != null) {
        val title = survey.title
        // A null or blank survey title falls back to the generic survey label.
        val titleOrDefault = if (title.isNullOrBlank()) {
            stringResource(R.string.cjb_step_type_survey)
        } else {
            title
        }

        val numResponses = survey.totalResponses
        val numRecipients = email?.emailsSent ?: 0
        // The pill follows the email status rather than the survey status; with no email details,
        // both the pill text and the pill colour are null and no pill is drawn.
        val status = email?.status

        val statusText = status?.let { stringResource(it.stringResId()) }
        val color = status?.let { colorResource(it.badge.backgroundTint) }
        // The click passes survey.id and survey.status unchecked, which the nullable callback
        // parameters allow.
        val listClick: (() -> Unit)? =
            if (listId.isNullOrBlank()) {
                null
            } else {
                { onClick(survey.id, listId, survey.status) }
            }

        JourneyActionStep(
            title = titleOrDefault,
            iconRes = com.meltetec.android.mcm.R.drawable.ic_survey,
            iconTint = cjb_action_icon_survey,
            iconDescription = stringResource(R.string.cjb_step_type_survey),
            pillText = statusText,
            pillColor = color,
            onClick = listClick
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                verticalAlignment = Alignment.Top
            ) {
                // Two cells, responses and recipients; recipients default to 0 when the step has
                // no email details.
                StatSubcell(stringResource(R.string.cjb_report_responses), numResponses.toString())
                StatSubcell(stringResource(R.string.cjb_report_recipients), numRecipients.toString())
            }
        }

        Divider(color = cjb_divider_color)
    }
}
