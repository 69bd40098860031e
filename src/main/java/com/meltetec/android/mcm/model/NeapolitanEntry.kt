/*
 * Maps an outreach's content type, outreach type, status and template id to one of five editing
 * modes through a single companion function. The checks run in a fixed order: HTML content wins
 * over everything, then a missing template, then the status rules for each outreach type. Anything
 * left unmatched ends as DISABLED.
 */
package com.meltetec.android.mcm.model

import com.meltetec.android.mcm.api.value.ContentType
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachStatus.DRAFT
import com.meltetec.android.mcm.api.value.OutreachStatus.PAUSED
import com.meltetec.android.mcm.api.value.OutreachStatus.SCHEDULED
import com.meltetec.android.mcm.api.value.OutreachStatus.SENDING
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.OutreachType.AUTOMATION
import com.meltetec.android.mcm.api.value.OutreachType.REGULAR
import com.meltetec.android.mcm.api.value.OutreachType.RSS

/**
 * Enum to represent how to handle different types/states of Outreaches.
 */
enum class NeapolitanEntry {
    EDIT,
    EDIT_AND_PAUSE,
    EDIT_AND_UNSCHEDULE,
    NO_TEMPLATE,
    DISABLED;

    companion object {
        fun neapolitanEntry(
            contentType: ContentType?,
            outreachType: OutreachType,
            outreachStatus: OutreachStatus,
            templateId: Long?
        ): NeapolitanEntry {

            if (contentType == ContentType.HTML) return DISABLED

            // A template id of exactly 0 means no template for these three types; a null id or
            // multichannel content skips this check and falls through to the status rules.
            if (((outreachType == RSS) || (outreachType == REGULAR) || (outreachType == AUTOMATION))
                && (templateId != null) && (templateId == 0L) && (contentType != ContentType.MULTICHANNEL)) {
                return NO_TEMPLATE
            }

            with(outreachType) {
                val editParameters = listOf(
                    outreachStatus == DRAFT,
                    outreachStatus == PAUSED
                )
                when (this) {
                    // Example: an RSS outreach that is SENDING gets EDIT_AND_PAUSE, while a
                    // SCHEDULED one matches nothing here and falls through to DISABLED.
                    RSS, AUTOMATION -> {
                        when {
                            editParameters.any { condition -> condition } -> return EDIT
                            outreachStatus == SENDING -> return EDIT_AND_PAUSE
                        }
                    }
                    REGULAR -> {
                        when {
                            editParameters.any { condition -> condition } -> return EDIT
                            // Only regular outreaches can be unscheduled for editing; a SENDING
                            // regular outreach ends as DISABLED.
                            outreachStatus == SCHEDULED -> return EDIT_AND_UNSCHEDULE
                        }
                    }
                    else -> return DISABLED
                }
            }

            return DISABLED
        }
    }
}
