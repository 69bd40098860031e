/*
 * Supplies the text, icon, query value and empty-state art for each campaign status bucket, one
 * enum constant per bucket. The list-cell text and left icon reach the cell through the
 * TwoLineCellResourceProvider overrides. The query value and the empty-state ids are read directly
 * by callers.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns.filter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider

/**
 * Constructor arguments go in a fixed order: title, subtitle, left icon, query value, empty-state
 * image, empty-state title, empty-state subtitle. Each constant must pass all seven in that order,
 * because several of them share the Int type and a swap would still compile.
 */
enum class CampaignStatusFilter(
    @StringRes override val primaryTextResId: Int,
    @StringRes private val subtitleResId: Int,
    @DrawableRes private val leftImageResId: Int,
    private val queryParam: String,
    @DrawableRes val emptyStateImageResId: Int,
    @StringRes val emptyStateTitleResId: Int,
    @StringRes val emptyStateSubstitleResId: Int
) : TwoLineCellResourceProvider {
    RECENT(
        R.string.campaigns_status_recent_title,
        R.string.campaigns_status_recent_subtitle,
        R.drawable.ic_bucket_recent,
        "",
        R.drawable.illo_empty_state_campaigns,
        R.string.outreaches_empty_message_all_title,
        R.string.outreaches_empty_message_all
    ),
    DRAFTS(
        R.string.campaigns_status_drafts_title,
        R.string.campaigns_status_drafts_subtitle,
        R.drawable.ic_bucket_drafts_flag,
        "draft",
        R.drawable.illo_empty_campaigns_draft,
        R.string.outreaches_empty_message_drafts_title,
        R.string.outreaches_empty_message_drafts
    ),
    ONGOING(
        R.string.campaigns_status_ongoing_title,
        R.string.campaigns_status_ongoing_subtitle,
        R.drawable.ic_bucket_ongoing_flag,
        "ongoing",
        R.drawable.illo_empty_campaigns_ongoing,
        R.string.outreaches_empty_message_ongoing_title,
        R.string.outreaches_empty_message_ongoing
    ),
    COMPLETED(
        R.string.campaigns_status_completed_title,
        R.string.campaigns_status_completed_subtitle,
        R.drawable.ic_bucket_done_flag,
        "completed",
        R.drawable.illo_empty_campaigns_completed,
        R.string.outreaches_empty_message_completed_title,
        R.string.outreaches_empty_message_completed
    ),
    ARCHIVED(
        R.string.campaigns_status_archived_title,
        R.string.campaigns_status_archived_subtitle,
        R.drawable.ic_bucket_archived_flag,
        "archived",
        R.drawable.illo_empty_state_general,
        R.string.outreaches_empty_message_archived_title,
        R.string.outreaches_empty_message_archived
    );

    /**
     * Subtitle and left icon are private constructor values and reach the cell only through these
     * overrides.
     */
    override fun secondaryTextResId(): Int = subtitleResId

    override fun leftImageResId(): Int = leftImageResId

    /**
     * This is the only way to read the private query value outside the enum.
     */
    fun queryParam(): String = queryParam

    /**
     * Returns the same value for every constant; unlike the left image, it is not taken from the
     * constructor.
     */
    @DrawableRes
    override fun rightImageResId(): Int = 0

    /**
     * No constant supplies format arguments for its title, so the title resource is shown as is.
     */
    override fun primaryTextArgs(): Array<String>? = null
}
