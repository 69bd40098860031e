/*
 * Decides which campaign actions to offer by combining Role permission checks with the item's
 * status and type. It holds three immutable fields, and each predicate is computed on demand. The
 * swipe-action predicates build on the menu predicates. shouldShowReplicateSwipeAction narrows
 * shouldShowReplicateCampaign. shouldShowDeleteSwipeAction needs that replicate swipe and then
 * defers to shouldShowDeleteCampaign. shouldShowReportSwipeAction is suppressed whenever the
 * replicate swipe shows.
 */
package com.meltetec.android.mcm.account

import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.Role

class OutreachPermissionsUiItem(
    private val role: Role,
    private val status: OutreachStatus,
    private val outreachType: OutreachType,
) {
    // gate by role enum
    fun shouldShowSendTestEmail(): Boolean = role.canSendTestEmail() &&
            status == OutreachStatus.DRAFT && outreachType != OutreachType.AUTOMATION

    /**
     * Uses the same draft and non-automation gating as test email, but checks the edit-metadata
     * permission.
     */
    fun shouldShowEditMetadata(): Boolean = role.canEditMetadata() &&
            status == OutreachStatus.DRAFT && outreachType != OutreachType.AUTOMATION

    /**
     * Unlike the two checks above, there is no type exclusion, so an AUTOMATION draft qualifies.
     */
    fun shouldShowEditLogo(): Boolean = role.canViewLogoManager() && status == OutreachStatus.DRAFT

    /**
     * A REGULAR PAUSED item qualifies, but a PAUSED item of another type does not, and AUTOMATION
     * never does. For example, REGULAR with DRAFT or PAUSED gives true, and AUTOMATION with DRAFT
     * gives false.
     */
    fun shouldShowSendCampaign(): Boolean = role.canSendCampaign() &&
            (status == OutreachStatus.DRAFT || status == OutreachStatus.DRAFT_AUTORESPONDER || (
                    outreachType == OutreachType.REGULAR && status == OutreachStatus.PAUSED
                    )) && outreachType != OutreachType.AUTOMATION

    /**
     * shouldShowReports adds status and type rules to this role check. Because && binds tighter
     * than ||, FACEBOOK qualifies when PAUSED or CANCELED, and AUTOMATION when PAUSED or SENDING.
     * For example, REGULAR PAUSED gives false.
     */
    fun canViewReports(): Boolean = role.canViewReports()
    // gate by role permissions and campaign status
    fun shouldShowReports(): Boolean = canViewReports() && (
            status == OutreachStatus.SENT ||
                    status == OutreachStatus.PUBLISHED ||
                    status == OutreachStatus.COMPLETE ||
                    (status == OutreachStatus.PAUSED || status == OutreachStatus.CANCELED) && outreachType == OutreachType.FACEBOOK ||
                    outreachType == OutreachType.AUTOMATION && listOf(
                OutreachStatus.PAUSED,
                OutreachStatus.SENDING,
            ).contains(status)
            )

    fun shouldShowUnscheduleCampaign(): Boolean =
        role.canUnscheduleCampaign() && status == OutreachStatus.SCHEDULED
    /**
     * Only FACEBOOK, RSS and AUTOMATION have pausable statuses. Every other type, including ones
     * listed explicitly, maps to an empty list, so the result is false.
     */
    fun shouldShowPauseCampaign(): Boolean {
        val outreachesStatuses = when (outreachType) {
            OutreachType.REGULAR -> emptyList()
            OutreachType.AB_SPLIT -> emptyList()
            OutreachType.PLAIN_TEXT -> emptyList()
            OutreachType.VARIATE -> emptyList()
            OutreachType.VARIATE_CHILD -> emptyList()
            OutreachType.FACEBOOK -> listOf(
                OutreachStatus.PARTIAL_REJECTED,
                OutreachStatus.SCHEDULED,
                OutreachStatus.PENDING,
                OutreachStatus.ACTIVE,
            )
            OutreachType.RSS -> listOf(OutreachStatus.SENDING)
            OutreachType.AUTOMATION -> listOf(OutreachStatus.SENDING)
            else -> emptyList()
        }

        // With an empty status list, contains is false whatever the role allows.
        return (role.canPauseCampaign() && outreachesStatuses.contains(status))
    }

    /**
     * Resuming covers the paused counterparts of the RSS, AUTOMATION and FACEBOOK pause cases.
     */
    fun shouldShowResumeCampaign(): Boolean = role.canResumeCampaign() && status == OutreachStatus.PAUSED &&
            listOf(OutreachType.RSS, OutreachType.AUTOMATION, OutreachType.FACEBOOK)
                .contains(outreachType)

    /**
     * An ad that is running, paused or waiting to run can be ended.
     */
    fun shouldShowEndCampaign(): Boolean = role.canDeleteCampaign() && outreachType.isAd && listOf(
        OutreachStatus.ACTIVE,
        OutreachStatus.PAUSED,
        OutreachStatus.SCHEDULED,
        OutreachStatus.PARTIAL_REJECTED,
    ).contains(status)

    /**
     * A Facebook ad goes to preflight as a draft, or when rejected once its feedback is addressed.
     */
    fun shouldShowSendFacebookAd(hasFeedback: Boolean): Boolean = role.canSendCampaign() && (
            status == OutreachStatus.DRAFT ||
                    status == OutreachStatus.DRAFT_AUTORESPONDER ||
                    status == OutreachStatus.REJECTED && !hasFeedback
            )

    /**
     * For example, AUTOMATION_EMAIL SENT gives false, while AUTOMATION_EMAIL COMPLETE gives true
     * if the role can delete.
     */
    fun shouldShowDeleteCampaign(): Boolean {
        val statuses = listOf(
            OutreachStatus.DRAFT,
            OutreachStatus.DRAFT_AUTORESPONDER,
            OutreachStatus.PAUSED,
            OutreachStatus.SCHEDULED,
            OutreachStatus.CANCELED,
            OutreachStatus.COMPLETE,
            OutreachStatus.SENT,
        )

        // we shouldn't be able to delete sent automation emails
        val isSentAutomationEmail = status == OutreachStatus.SENT && outreachType == OutreachType.AUTOMATION_EMAIL

        return role.canDeleteCampaign() && statuses.contains(status) && !isSentAutomationEmail
    }

    /**
     * Only REGULAR, PLAIN_TEXT and RSS items in one of the five listed statuses can be replicated.
     */
    fun shouldShowReplicateCampaign(): Boolean {
        val outreachesStatuses = listOf(
            OutreachStatus.ACTIVE,
            OutreachStatus.DRAFT,
            OutreachStatus.SENT,
            OutreachStatus.PAUSED,
            OutreachStatus.CANCELED,
        )

        val outreachesTypes = listOf(
            OutreachType.REGULAR,
            OutreachType.PLAIN_TEXT,
            OutreachType.RSS,
        )

        return role.canReplicateCampaign() && outreachesTypes.contains(outreachType) && outreachesStatuses.contains(status)
    }

    /**
     * Resendability comes from the caller; only the role is checked here.
     */
    fun shouldShowResendToNonOpeners(isCampaignResendable: Boolean): Boolean = role.canResendCampaign() && isCampaignResendable

    /**
     * CAMPAIGN SWIPE ACTIONS:
     */
    fun shouldShowDeleteSwipeAction(): Boolean {
        // Requiring the replicate swipe means only types and statuses that pass
        // shouldShowReplicateCampaign can reach the delete swipe.
        if (!shouldShowReplicateSwipeAction()) return false // same logic for both

        /**
         * exclusions that apply only to deleting
         */
        if (outreachType == OutreachType.REGULAR && status == OutreachStatus.CANCELED) return false
        // Types whose isAd is true are excluded while SCHEDULED, even if the delete menu action
        // would allow it.
        if (outreachType.isAd && status == OutreachStatus.SCHEDULED) return false

        return shouldShowDeleteCampaign()
    }

    fun shouldShowReplicateSwipeAction(): Boolean {
        val excludes = listOf(
            OutreachType.POSTCARD,
            OutreachType.POSTCARD_ABANDONED_CART,
            OutreachType.POSTCARD_RECURRING_BULK,
            OutreachType.SOCIAL_POST,
            OutreachType.VARIATE,
            OutreachType.VARIATE_CHILD,
            OutreachType.AB_SPLIT,
        )

        // Both conditions must hold, so the exclusions can only narrow the menu rule.
        return shouldShowReplicateCampaign() && !excludes.contains(outreachType)
    }

    fun shouldShowReportSwipeAction(): Boolean {
        // can't show both
        if (shouldShowReplicateSwipeAction()) return false

        // The LANDING_PAGE UNPUBLISHED clause sits outside the && and does not consult the role.
        // For example, an UNPUBLISHED landing page shows the report swipe whenever the replicate
        // swipe is hidden.
        return shouldShowReports() && outreachType != OutreachType.AUTOMATION || (
                outreachType == OutreachType.LANDING_PAGE && status == OutreachStatus.UNPUBLISHED
                )
    }

    /**
     * The role is never consulted. AUTOMATION always gives true, a LANDING_PAGE only as a draft,
     * the three postcard types unless SENT, and all other types give false.
     */
    fun shouldShowDetailSwipeAction(): Boolean {
        if (outreachType == OutreachType.AUTOMATION) return true

        if (outreachType == OutreachType.LANDING_PAGE) {
            return status == OutreachStatus.DRAFT || status == OutreachStatus.DRAFT_AUTORESPONDER
        }

        val excludes = listOf(
            OutreachType.POSTCARD,
            OutreachType.POSTCARD_ABANDONED_CART,
            OutreachType.POSTCARD_RECURRING_BULK,
        )

        if (excludes.contains(outreachType) && status != OutreachStatus.SENT) return true

        return false
    }
}
