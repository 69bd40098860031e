/*
 * Binds an outreach to a homepage list cell, filling in its title, a status line, a short list of
 * stats, an optional replicate action and a colored type icon. onBind stores the outreach, wraps
 * it in an OutreachesUiItem and branches on its type and status to build the text. Each stats
 * helper returns value-to-label pairs, and the cell shows them in list order. The icon background
 * color is chosen by type and then by the outreach's webId, so cells of the same type do not all
 * share one color. Clicks on the cell are pushed to the shared subject that the constructor
 * receives.
 */
package com.meltetec.android.mcm.homepage

import android.content.Context
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.account.OutreachPermissionsUiItem
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.ui.home.master.campaigns.OutreachesUiItem
import com.meltetec.android.uicomponents.R.color
import com.meltetec.android.uicomponents.cells.featurecells.HomepageOutreachCell
import io.reactivex.subjects.PublishSubject

class HomepageOutreachCellViewHolder(
    private val homepageOutreachCell: HomepageOutreachCell,
    publishSubject: PublishSubject<Outreach>,
    private val role: Role
) : RecyclerView.ViewHolder(homepageOutreachCell) {

    /**
     * Taken once from the cell and used by every string, plural and resource lookup in this
     * holder.
     */
    val context: Context = homepageOutreachCell.context
    /**
     * Set by onBind before anything else. Both the click listener and the background-color lookup
     * read it, so it must always hold the outreach currently shown in this recycled cell.
     */
    lateinit var outreach: Outreach

    init {
        // The listener reads the field when the click happens, not when it is registered. It
        // therefore emits whichever outreach was bound most recently, which keeps it correct after
        // the holder is rebound.
        homepageOutreachCell.setOnClickListener { publishSubject.onNext(outreach) }
    }

    fun onBind(outreach: Outreach, onReplicateClicked: ((Outreach) -> Unit)?) {
        // This must come first, because getCampaignCellIconBackgroundColor below reads the field
        // rather than taking the outreach as a parameter.
        this.outreach = outreach
        val outreachUiItem = OutreachesUiItem(outreach)
        // The type can be null. A null type falls into the else branches here and below, and later
        // falls back to the email icon and cucumber color.
        val outreachType = outreachUiItem.outreachType()
        val status = OutreachStatus.fromOutreach(outreach)
        val statusString = when (status) {
            // Finished or withdrawn outreaches show when they ran. Regular and campaign manager
            // emails show "type • date", SMS shows "type • elapsed time", and every other type
            // shows only the elapsed time.
            OutreachStatus.COMPLETE, OutreachStatus.SENT,
            OutreachStatus.CANCELED, OutreachStatus.UNPUBLISHED -> {
                when (outreachType) {
                    OutreachType.REGULAR, OutreachType.CAMPAIGN_MANAGER_EMAIL ->
                        "${outreachUiItem.typeString(context)} • ${outreachUiItem.dateText(context)}"
                    OutreachType.SMS -> "${outreachUiItem.typeString(context)} • ${outreachUiItem.elapsedTimeSinceCompleted(context)}"
                    else -> outreachUiItem.elapsedTimeSinceCompleted(context)
                }
            }
            // Published surveys show elapsed time and other published types show their type name.
            // Any status not listed, such as a draft, shows only the type name.
            OutreachStatus.PUBLISHED -> {
                when (outreachType) {
                    OutreachType.SURVEY -> outreachUiItem.elapsedTimeSinceCompleted(context)
                    else -> outreachUiItem.typeString(context)
                }
            }
            else -> outreachUiItem.typeString(context)
        }

        // Each branch returns value-to-label pairs in display order. Unlisted types and a null
        // type use the open/click/revenue campaign stats.
        val stats = when (outreachType) {
            OutreachType.LANDING_PAGE -> getLandingPageStats(outreachUiItem)
            OutreachType.WEBSITE -> getWebsiteStats(outreachUiItem)
            OutreachType.POSTCARD -> getPostCardStats(outreachUiItem)
            OutreachType.FACEBOOK, OutreachType.GOOGLE -> getAdsStats(outreachUiItem)
            OutreachType.SOCIAL_POST -> getSocialPostStats(outreachUiItem)
            OutreachType.SURVEY -> getSurveyStats(outreachUiItem)
            OutreachType.CUSTOMER_JOURNEY -> getCustomerJourneyStats(outreachUiItem)
            OutreachType.SMS -> getSmsStats(outreachUiItem)
            else -> getCampaignStats(outreachUiItem)
        }
        // The replicate lambda is always passed. When the caller gives no callback, a tap does
        // nothing, and showReplicate controls whether the action is shown at all.
        homepageOutreachCell.setContent(
            title = outreachUiItem.title(context),
            detail = statusString,
            stats = stats,
            showReplicate = showReplicate(outreach, role),
            onReplicateClicked = {
                onReplicateClicked?.invoke(outreach)
            }
        )

        homepageOutreachCell.setPreviewImageVisible(true)
        homepageOutreachCell.previewImageView.apply {
            // CENTER draws the icon at its own size, unscaled, over the solid background color set
            // below.
            scaleType = ImageView.ScaleType.CENTER
            setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    outreachType?.let { getCampaignCellIconDrawable(it) } ?: R.drawable.ic_outreach_email_open
                )
            )
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    outreachType?.let { getCampaignCellIconBackgroundColor(it) } ?: color.cucumber
                )
            )
        }
    }

    private fun showReplicate(
        outreach: Outreach,
        role: Role
    ): Boolean {
        // The type is resolved again from the raw outreach here, instead of reusing the value
        // computed in onBind.
        val campaignPermissionsUiItem =
            OutreachPermissionsUiItem(
                role, OutreachStatus.fromOutreach(outreach),
                OutreachType.fromOutreach(outreach)
            )
        // The action is shown only when the role allows replicating and the permissions item also
        // allows it for this status and type.
        return role.canReplicateCampaign() &&
                campaignPermissionsUiItem.shouldShowReplicateCampaign()
    }

    /**
     * Maps each type to its icon. Types that share a family share an icon, for example Facebook
     * and Google ads, or the variate and A/B split types.
     */
    @DrawableRes
    private fun getCampaignCellIconDrawable(outreachType: OutreachType) =
        when (outreachType) {
            OutreachType.LANDING_PAGE -> R.drawable.ic_outreach_landing_page
            OutreachType.WEBSITE -> R.drawable.ic_outreach_site_banner
            OutreachType.POSTCARD -> R.drawable.ic_outreach_post_card
            OutreachType.FACEBOOK, OutreachType.GOOGLE -> R.drawable.ic_outreach_ad
            OutreachType.SOCIAL_POST -> R.drawable.ic_outreach_social_post
            OutreachType.SURVEY -> R.drawable.ic_outreach_survey
            OutreachType.AUTOMATION_EMAIL, OutreachType.CUSTOMER_JOURNEY ->
                R.drawable.ic_outreach_split
            OutreachType.SMS -> R.drawable.ic_outreach_phone
            OutreachType.REGULAR, OutreachType.AUTORESPONDER,
            OutreachType.PLAIN_TEXT, OutreachType.RECONFIRMATION,
            OutreachType.TRANSACTIONAL -> R.drawable.ic_outreach_email_open
            OutreachType.CAMPAIGN_MANAGER_EMAIL -> R.drawable.ic_outreach_draft
            OutreachType.VARIATE, OutreachType.VARIATE_CHILD,
            OutreachType.AB_SPLIT -> R.drawable.ic_outreach_ab_test
            OutreachType.RSS -> R.drawable.ic_outreach_campaign_rss
            else -> R.drawable.ic_outreach_email_open
        }

    /**
     * Each type has its own list of three colors, and assignBackgroundColor picks one of them from
     * the bound outreach's webId. Unmapped types get cucumber.
     */
    @ColorRes
    private fun getCampaignCellIconBackgroundColor(outreachType: OutreachType) =
        when (outreachType) {
            OutreachType.LANDING_PAGE -> assignBackgroundColor(
                outreach.webId(),
                color.squash,
                color.yam,
                color.cornflower
            )
            OutreachType.WEBSITE -> assignBackgroundColor(
                outreach.webId(),
                color.apricot,
                color.cucumber,
                color.radish
            )
            OutreachType.POSTCARD -> assignBackgroundColor(
                outreach.webId(),
                color.apricot,
                color.yam,
                color.squash
            )
            OutreachType.SOCIAL_POST -> assignBackgroundColor(
                outreach.webId(),
                color.cornflower,
                color.squash,
                color.radish
            )
            OutreachType.FACEBOOK, OutreachType.GOOGLE -> assignBackgroundColor(
                outreach.webId(),
                color.cornflower,
                color.radish,
                color.squash
            )
            OutreachType.SMS -> assignBackgroundColor(
                outreach.webId(),
                color.radish,
                color.cornflower,
                color.cucumber
            )
            OutreachType.CUSTOMER_JOURNEY, OutreachType.AUTOMATION_EMAIL ->
                assignBackgroundColor(
                    outreach.webId(),
                    color.cucumber,
                    color.squash,
                    color.radish
                )
            OutreachType.REGULAR, OutreachType.AUTORESPONDER,
            OutreachType.TRANSACTIONAL, OutreachType.RECONFIRMATION,
            OutreachType.PLAIN_TEXT -> assignBackgroundColor(
                outreach.webId(),
                color.cucumber,
                color.cornflower,
                color.apricot
            )
            OutreachType.CAMPAIGN_MANAGER_EMAIL -> assignBackgroundColor(
                outreach.webId(),
                color.cornflower,
                color.radish,
                color.cucumber
            )
            OutreachType.VARIATE, OutreachType.VARIATE_CHILD,
            OutreachType.AB_SPLIT -> assignBackgroundColor(
                outreach.webId(),
                color.cucumber,
                color.cornflower,
                color.yam
            )
            OutreachType.RSS -> assignBackgroundColor(
                outreach.webId(),
                color.radish,
                color.apricot,
                color.cornflower
            )
            else -> color.cucumber
        }

    /**
     * Static colors used as background colors are assigned based on expected webId patterns.
     */
    @ColorRes
    private fun assignBackgroundColor(
        webId: Int,
        @ColorRes vararg colors: Int
    ): Int {
        // A negative webId always takes the first color in the list.
        return if (webId < 0) {
            colors[0]
        } else {
            // webId / 4 groups four consecutive ids onto the same color before cycling through the
            // list. With three colors, ids 12 to 15 give 3 % 3 = 0, the first color, and ids 20 to
            // 23 give 5 % 3 = 2, the third color.
            colors.getOrNull((webId / 4) % colors.size) ?: colors[0]
        }
    }

    /**
     * Visits are always shown. Subscribes and revenue are added only when they are above zero, so
     * this returns between one and three pairs.
     */
    private fun getWebsiteStats(outreachesUiItem: OutreachesUiItem): List<Pair<String, String>> {
        val subscribes = outreachesUiItem.subscribes()
        val totalRevenue = outreachesUiItem.totalRevenue()
        val stats = mutableListOf(
            outreachesUiItem.visitsCountString() to
                    outreachesUiItem.visitsString(context)
        )

        if (subscribes > 0) {
            stats.add(
                outreachesUiItem.subscribesCountString() to
                        outreachesUiItem.subscribesString(context)
            )
        }

        if (totalRevenue > 0f) {
            stats.add(
                (outreachesUiItem.truncatedRevenueString(MAX_CELL_LABEL_LENGTH)) to
                        context.getString(R.string.campaign_item_revenue)
            )
        }

        return stats
    }

    /**
     * Starts the same way as website stats, with visits plus any positive subscribes and revenue.
     */
    private fun getLandingPageStats(outreachesUiItem: OutreachesUiItem): List<Pair<String, String>> {
        val subscribes = outreachesUiItem.subscribes()
        val totalRevenue = outreachesUiItem.totalRevenue()
        val stats = mutableListOf(
            outreachesUiItem.visitsCountString() to
                    outreachesUiItem.visitsString(context)
        )

        if (subscribes > 0) {
            stats.add(
                outreachesUiItem.subscribesCountString() to
                        outreachesUiItem.subscribesString(context)
            )
        }

        if (totalRevenue > 0f) {
            stats.add(
                (outreachesUiItem.truncatedRevenueString(MAX_CELL_LABEL_LENGTH)) to
                        context.getString(R.string.campaign_item_revenue)
            )
        }

        // Clicks fill the slot only when neither subscribes nor revenue was added. For example, 0
        // subscribes and 0 revenue give visits and clicks, while 2 subscribes give visits and
        // subscribes.
        if (totalRevenue == 0.0 && subscribes == 0) {
            stats.add(
                outreachesUiItem.clicksCountString() to
                        outreachesUiItem.clicksString(context)
            )
        }

        return stats
    }

    private fun getPostCardStats(outreachesUiItem: OutreachesUiItem): List<Pair<String, String>> {
        // The total sent count is read straight from the raw item's report summary and is null
        // when there is no summary or no count.
        val quantity = outreachesUiItem.rawItem().reportSummary()?.totalSent()

        return when {
            // Stats appear only once the postcard is SENT and a count exists. The plural suffix is
            // chosen from that same count, and every other case returns no stats.
            outreachesUiItem.status() == OutreachStatus.SENT && quantity != null -> {
                listOf(
                    quantity.toString() to
                            // TODO: Does this work by default for 'Postcards'?
                            homepageOutreachCell.resources.getQuantityString(
                                R.plurals.postcard_count_suffix,
                                quantity
                            )
                )
            }
            else -> emptyList()
        }
    }

    private fun getAdsStats(outreachesUiItem: OutreachesUiItem): List<Pair<String, String>> {
        // With no impressions value the cell shows no stats at all, even if clicks or revenue
        // exist.
        val impressions = outreachesUiItem.impressions() ?: return emptyList()
        // Impressions and click percentage are always shown together. Revenue is added as a third
        // pair only when it is above zero.
        val stats = mutableListOf(
            impressions to context.getString(R.string.campaign_item_impressions),
            outreachesUiItem.percentClicks() to context.getString(R.string.campaign_item_click)
        )

        if (outreachesUiItem.totalRevenue() > 0f) {
            stats.add(
                (outreachesUiItem.truncatedRevenueString(MAX_CELL_LABEL_LENGTH)) to
                        context.getString(R.string.revenue)
            )
        }

        return stats
    }

    private fun getSocialPostStats(outreachesUiItem: OutreachesUiItem): List<Pair<String, String>> {
        // Reach and impressions are read only when the UI item reports a summary. Otherwise the
        // cell gets an empty stats list.
        return if (outreachesUiItem.hasReportSummary()) {
            val reach = outreachesUiItem.rawItem().reportSummary()?.reach()
            val impressions = outreachesUiItem.rawItem().reportSummary()?.impressions()
            listOf(
                reach.toString() to
                        context.getString(R.string.campaign_item_reach),
                impressions.toString() to
                        context.getString(R.string.campaign_item_impressions)
            )
        } else {
            emptyList()
        }
    }

    private fun getSurveyStats(outreachesUiItem: OutreachesUiItem): List<Pair<String, String>> {
        val responses = outreachesUiItem.totalResponses()
        // The plural form follows the response count, so 1 and 3 responses can get different
        // labels.
        val campaignItemResponse = context.resources.getQuantityString(
            R.plurals.campaign_item_responses, responses
        )
        return listOf(
            responses.toString() to
                    campaignItemResponse
        )
    }

    private fun getCustomerJourneyStats(outreachesUiItem: OutreachesUiItem): List<Pair<String, String>> {
        // A paused journey shows only its completed count. An active one shows in-progress and
        // then completed, and every other status shows nothing.
        return when (outreachesUiItem.status()) {
            OutreachStatus.PAUSED -> {
                listOf(
                    outreachesUiItem.rawItem().completed().toString() to
                            context.getString(R.string.completed)
                )
            }
            OutreachStatus.ACTIVE -> {
                listOf(
                    outreachesUiItem.rawItem().inProgress().toString() to
                            context.getString(R.string.in_progress),
                    outreachesUiItem.rawItem().completed().toString() to
                            context.getString(R.string.completed)
                )
            }
            else -> emptyList()
        }
    }

    private fun getSmsStats(outreachesUiItem: OutreachesUiItem): List<Pair<String, String>> {
        return when (outreachesUiItem.status()) {
            // Drafts and scheduled messages have no delivery data yet, so they get no stats. Every
            // other status shows delivered and then clicks.
            OutreachStatus.DRAFT,
            OutreachStatus.DRAFT_AUTORESPONDER,
            OutreachStatus.SCHEDULED -> {
                emptyList()
            }
            else -> {
                mutableListOf<Pair<String, String>>().apply {
                    add(
                        outreachesUiItem.deliveredString() to
                                context.getString(R.string.delivered)
                    )

                    add(
                        outreachesUiItem.clickedString() to
                                context.getString(R.string.clicks)
                    )
                }
            }
        }
    }

    /**
     * This is the default for email-style and unmapped types. Open and click percentages are
     * always shown, and revenue is added only when it is above zero.
     */
    private fun getCampaignStats(outreachesUiItem: OutreachesUiItem): List<Pair<String, String>> {
        val stats = mutableListOf(
            outreachesUiItem.percentOpens() to context.getString(R.string.campaign_item_open),
            outreachesUiItem.percentClicks() to context.getString(R.string.campaign_item_click)
        )

        if (outreachesUiItem.totalRevenue() > 0f) {
            stats.add(
                (outreachesUiItem.truncatedRevenueString(MAX_CELL_LABEL_LENGTH)) to
                        context.getString(R.string.revenue)
            )
        }

        return stats
    }

    companion object {
        /**
         * The length limit passed to truncatedRevenueString for each revenue value shown in a
         * cell.
         */
        private const val MAX_CELL_LABEL_LENGTH = 5
    }
}
