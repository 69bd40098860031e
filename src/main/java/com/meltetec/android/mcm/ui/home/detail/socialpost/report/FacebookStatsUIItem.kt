/*
 * Turns one SocialPlatform's Facebook post metrics into display text for the Social Stats section.
 * Every count is formatted once, at construction, with the device's default locale. The update
 * date stays raw until dateUpdated is called, since the label needs a Context.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report

import android.content.Context
import com.meltetec.android.mcm.api.value.SocialPlatform
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.ui.home.detail.socialpost.R
import java.util.Locale
import org.joda.time.DateTime

/**
 * UI item that is compatible with the UI that is used by Compose in the
 * View that represents the Social Stats section.
 */
class FacebookStatsUIItem(socialPlatform: SocialPlatform) {

    /**
     * Must stay above the formatted fields: Kotlin runs initializers in textual order, so
     * declaring it lower would leave it unset when they call formatNumber.
     */
    private val numberFormatter = NumberFormatter(Locale.getDefault())

    val facebookImpressions = formatNumber(socialPlatform.impressions)
    val facebookPostClicks =  formatNumber(socialPlatform.postClicks)
    val engagement =  formatNumber(socialPlatform.engagement)
    val reactionsTotal =  formatNumber(socialPlatform.reactions)
    val comments =  formatNumber(socialPlatform.comments)
    val facebookShares =  formatNumber(socialPlatform.shares)
    val facebookPostLink =  socialPlatform.postLink
    private val lastDateUpdate: DateTime =  socialPlatform.dateUpdated

    /**
     * A missing count is formatted as 0, so null and zero show the same text.
     */
    fun formatNumber(number:Long?):String {
        return numberFormatter.number(number ?: 0)
    }

    /**
     * Joins the label resource, one space and the MEDIUM date, rebuilt on each call.
     */
    fun dateUpdated(context:Context):String {
        return context.getString(R.string.social_report_date_updated) + " " +
                DateFormatter().plainTextStringFromDate(context,
                    lastDateUpdate,
                    DateFormatter.DateFormatType.MEDIUM,
                    true,
                    true)
    }
}
