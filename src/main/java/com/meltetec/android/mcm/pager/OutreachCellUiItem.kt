/*
 * Builds the display model for one outreach cell in a paged list: title, badge, secondary line, a
 * short list of stats, whether the cell opens and which swipe actions apply. All values are
 * computed once during construction from the wrapped Outreach, mostly through an OutreachesUiItem
 * helper. The init block picks a stats builder by outreach type; each builder returns pairs of
 * value text and label text. Permissions and swipe flags are filled only when a role is passed in.
 */
package com.meltetec.android.mcm.pager

import android.content.Context
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.account.OutreachPermissionsUiItem
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.pager.external.PagerListUiItem
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.ui.home.master.campaigns.OutreachesUiItem

class OutreachCellUiItem(
    val context: Context,
    val outreach: Outreach,
    role: Role?
) : PagerListUiItem<Outreach>(
    outreach
) {

    /**
     * Wraps the same outreach handed to the base class; title, status, stats and type all come
     * from this helper.
     */
    val outreachesUiItem = OutreachesUiItem(outreach)
    /**
     * Must stay declared above the init block, because init calls outreachHasDetailsScreen;
     * property initializers run in declaration order, so declared below init this set would still
     * be null there.
     */
    private val outreachesWithNoDetailsScreen = hashSetOf(
        OutreachType.SOCIAL_POST,
        OutreachType.VARIATE,
        OutreachType.AB_SPLIT
    )

    val title: String = outreachesUiItem.title(context)

    val status: OutreachStatus = outreachesUiItem.status()

    val secondaryText: String

    /**
     * Resolved once from the status's string resource, so it does not follow later status changes.
     */
    val badgeText: String = context.getString(status.stringResId())

    val stats: List<Pair<String, String>>

    val canViewOutreach: Boolean

    /**
     * Recomputed on each read from the four flags; always false when no role was given, since the
     * flags then keep their false defaults.
     */
    val hasSwipeActionsAvailable: Boolean
        get() = shouldShowDeleteSwipeAction ||
            shouldShowReplicateSwipeAction ||
            shouldShowReportSwipeAction ||
            shouldShowDetailSwipeAction

    /**
     * True only when a non-null role was passed at construction.
     */
    val hasPermissions: Boolean
        get() = outreachPermissions != null

    var isAd = false
    var outreachPermissions: OutreachPermissionsUiItem? = null

    /**
     * The false initializers run before init because they are declared above it; moved below init,
     * they would overwrite the values init assigns. The setters are private, so init is the only
     * writer.
     */
    var shouldShowReplicateSwipeAction = false
        private set
    var shouldShowDeleteSwipeAction = false
        private set
    var shouldShowReportSwipeAction = false
        private set
    var shouldShowDetailSwipeAction = false
        private set

    init {
        // Joins the type label and date text with a bullet separator, for example type text, then
        // " • ", then date text.
        secondaryText = outreachesUiItem.typeString(context) + " • " + outreachesUiItem.dateText(context)
        // Each type maps to one builder; any type not listed, including UNKNOWN, falls through to
        // the generic campaign stats.
        stats = when (outreachesUiItem.outreachType()) {
            OutreachType.WEBSITE -> getWebsiteStats(outreachesUiItem)
            OutreachType.LANDING_PAGE -> getLandingPageStats(outreachesUiItem)
            OutreachType.POSTCARD,
            OutreachType.POSTCARD_ABANDONED_CART,
            OutreachType.POSTCARD_RECURRING_BULK -> getPostCardStats(outreachesUiItem)
            OutreachType.FACEBOOK,
            OutreachType.GOOGLE -> getAdsStats(outreachesUiItem)
            OutreachType.SOCIAL_POST -> getSocialPostStats(outreachesUiItem)
            OutreachType.SURVEY -> getSurveyStats(outreachesUiItem)
            OutreachType.CUSTOMER_JOURNEY -> getCustomerJourneyStats(outreachesUiItem)
            OutreachType.SMS -> getSmsStats(outreachesUiItem)
            else -> getCampaignStats(outreachesUiItem)
        }

        // An unknown status or type is never viewable. Otherwise the cell opens if its type has a
        // details screen, or if the outreach shows a report; for example a SOCIAL_POST is viewable
        // only when showReport() is true.
        canViewOutreach = !isUnknownOutreach() && (outreachHasDetailsScreen(outreachType()) || rawItem().showReport())

        isAd = outreachType().isAd

        // With a null role there is no permissions object, so hasPermissions is false and every
        // swipe flag stays false.
        if (role != null) {
            outreachPermissions = OutreachPermissionsUiItem(
                role,
                status,
                outreachesUiItem.outreachType()
            )

            // The non-null assertion holds because outreachPermissions was assigned just above and
            // nothing in between clears it.
            shouldShowReplicateSwipeAction = outreachPermissions!!.shouldShowReplicateSwipeAction()
            shouldShowDeleteSwipeAction = outreachPermissions!!.shouldShowDeleteSwipeAction()
            shouldShowReportSwipeAction = outreachPermissions!!.shouldShowReportSwipeAction()
            shouldShowDetailSwipeAction = outreachPermissions!!.shouldShowDetailSwipeAction()
        }
    }

    /**
     * Public and also used by init to block viewing; either an UNKNOWN status or an UNKNOWN type
     * is enough.
     */
    fun isUnknownOutreach(): Boolean =
        outreachStatus() == OutreachStatus.UNKNOWN || outreachType() == OutreachType.UNKNOWN

    private fun outreachType(): OutreachType = OutreachType.fromOutreach(rawItem())

    fun outreachHasDetailsScreen(outreachType: OutreachType) =
        !outreachesWithNoDetailsScreen.contains(outreachType)

    private fun outreachStatus(): OutreachStatus = OutreachStatus.fromOutreach(rawItem())

    /**
     * Shows the first stat that applies: revenue, then subscribes, then visits plus clicks. For
     * example, revenue 0.0 with 3 subscribes gives one subscribes pair, and revenue and clicks are
     * skipped.
     */
    fun getLandingPageStats(outreachesUiItem: OutreachesUiItem): List<Pair<String, String>> {
        return when {
            outreachesUiItem.totalRevenue() > 0.0 -> listOf(
                Pair(
                    outreachesUiItem.revenueString(),
                    context.getString(R.string.campaign_item_revenue)
                )
            )
            outreachesUiItem.subscribes() > 0 -> listOf(
                Pair(
                    outreachesUiItem.subscribesCountString(),
                    outreachesUiItem.subscribesString(context)
                )
            )
            else -> listOf(
                Pair(
                    outreachesUiItem.visitsCountString(),
                    outreachesUiItem.visitsString(context)
                ),
                Pair(
                    outreachesUiItem.clicksCountString(),
                    outreachesUiItem.clicksString(context)
                )
            )
        }
    }

    /**
     * Uses the same order of checks as the landing page stats, but the fallback shows visits
     * alone, without clicks.
     */
    fun getWebsiteStats(outreachesUiItem: OutreachesUiItem): List<Pair<String, String>> {
        return when {
            outreachesUiItem.totalRevenue() > 0.0 -> listOf(
                Pair(
                    outreachesUiItem.revenueString(),
                    context.getString(R.string.campaign_item_revenue)
                )
            )
            outreachesUiItem.subscribes() > 0 -> listOf(
                Pair(
                    outreachesUiItem.subscribesCountString(),
                    outreachesUiItem.subscribesString(context)
                )
            )
            else -> listOf(
                Pair(
                    outreachesUiItem.visitsCountString(),
                    outreachesUiItem.visitsString(context)
                )
            )
        }
    }

    /**
     * Returns an empty list when there is no report summary or no sent total. The sent count also
     * chooses the plural form of the label, so 1 and 5 get different suffix wording.
     */
    fun getPostCardStats(outreachesUiItem: OutreachesUiItem): List<Pair<String, String>> {
        val postcardCount = outreachesUiItem.rawItem().reportSummary()?.totalSent()
        if (postcardCount != null) {
            return listOf(
                Pair(
                    postcardCount.toString(),
                    context.resources.getQuantityString(
                        R.plurals.postcard_count_suffix,
                        postcardCount
                    )
                )
            )
        }

        return emptyList()
    }

    /**
     * Returns impressions and click percentage together, and only when the impressions text is
     * non-null and non-empty and a report summary exists; otherwise no stats.
     */
    fun getAdsStats(outreachesUiItem: OutreachesUiItem): List<Pair<String, String>> {
        val impressions = outreachesUiItem.impressions()

        if (impressions != null && outreachesUiItem.hasReportSummary() && impressions.isNotEmpty()) {
            return listOf(
                Pair(
                    impressions,
                    context.getString(R.string.campaign_item_impressions)
                ),
                Pair(
                    outreachesUiItem.percentClicks(),
                    context.getString(R.string.campaign_item_click)
                )
            )
        }

        return emptyList()
    }

    /**
     * With a report summary it always returns two pairs, reach then impressions, both read from
     * that summary; without one it returns no stats.
     */
    fun getSocialPostStats(outreachesUiItem: OutreachesUiItem): List<Pair<String, String>> {
        if (outreachesUiItem.hasReportSummary()) {
            val reach = outreachesUiItem.rawItem().reportSummary()?.reach()
            val impressions = outreachesUiItem.rawItem().reportSummary()?.impressions()
            return listOf(
                Pair(
                    reach.toString(),
                    context.getString(R.string.campaign_item_reach)
                ),
                Pair(
                    impressions.toString(),
                    context.getString(R.string.campaign_item_impressions)
                )
            )
        }

        return emptyList()
    }

    /**
     * Always returns one pair, even at zero responses; the count picks the plural form of the
     * responses label.
     */
    fun getSurveyStats(outreachesUiItem: OutreachesUiItem): List<Pair<String, String>> {
        val responses = outreachesUiItem.totalResponses()
        return listOf(
            Pair(
                responses.toString(),
                context.resources.getQuantityString(R.plurals.campaign_item_responses, responses)
            )
        )
    }

    /**
     * A paused journey shows only completed. An active one shows in progress, then completed.
     * Drafts and all other statuses show nothing.
     */
    fun getCustomerJourneyStats(outreachesUiItem: OutreachesUiItem): List<Pair<String, String>> {
        return when (outreachesUiItem.status()) {
            OutreachStatus.PAUSED -> listOf(
                Pair(
                    outreachesUiItem.rawItem().completed().toString(),
                    context.getString(R.string.completed)
                )
            )
            OutreachStatus.ACTIVE -> listOf(
                Pair(
                    outreachesUiItem.rawItem().inProgress().toString(),
                    context.getString(R.string.in_progress)
                ),
                Pair(
                    outreachesUiItem.rawItem().completed().toString(),
                    context.getString(R.string.completed)
                )
            )
            OutreachStatus.DRAFT -> emptyList()
            else -> emptyList()
        }
    }

    /**
     * The recipients pair is added only when recipients exist. Open and click percentages are
     * added together, only when a report summary exists and the open text is non-empty. For
     * example, recipients with no summary gives one pair.
     */
    fun getCampaignStats(outreachesUiItem: OutreachesUiItem): List<Pair<String, String>> {
        val stats = arrayListOf<Pair<String, String>>()

        outreachesUiItem.recipients()?.let {
            stats.add(
                Pair(it.recipientCount().toString(),
                    context.getString(R.string.recipients))
            )
        }

        if (outreachesUiItem.hasReportSummary() &&
            !outreachesUiItem.percentOpens().isNullOrEmpty()
        ) {
            stats.add(
                Pair(
                    outreachesUiItem.percentOpens(),
                    context.getString(R.string.campaign_item_open)
                )
            )
            stats.add(
                Pair(
                    outreachesUiItem.percentClicks(),
                    context.getString(R.string.campaign_item_click)
                )
            )
        }

        return stats
    }

    /**
     * Drafts, draft autoresponders and scheduled messages show nothing. Other statuses show
     * delivered and clicked, preceded by recipients when present, so two or three pairs.
     */
    fun getSmsStats(outreachesUiItem: OutreachesUiItem): List<Pair<String, String>> {
        val status = outreachesUiItem.status()

        if (status != OutreachStatus.DRAFT &&
            status != OutreachStatus.DRAFT_AUTORESPONDER &&
            status != OutreachStatus.SCHEDULED
        ) {

            val stats = arrayListOf<Pair<String, String>>()

            outreachesUiItem.recipients()?.let {
                stats.add(
                    Pair(it.recipientCount().toString(),
                        context.getString(R.string.recipients))
                )
            }

            stats.add(Pair(outreachesUiItem.deliveredString(), context.getString(R.string.delivered)))
            stats.add(Pair(outreachesUiItem.clickedString(), context.getString(R.string.clicks)))

            return stats
        }

        return emptyList()
    }

}
